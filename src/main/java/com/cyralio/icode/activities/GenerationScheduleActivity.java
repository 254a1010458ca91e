/*
 * Builds an iCalendar VEVENT text from a title, start and end date/time buttons, optional location
 * and description, and an all-day checkbox. onCreate fills all four buttons with the current date
 * and time and wires date, time, toggle and submit listeners. getContents joins SUMMARY,
 * DTSTART/DTEND, LOCATION and DESCRIPTION lines, each ending in CRLF, between BEGIN and END lines.
 * The checkbox decides whether dates are written as plain days or as UTC date-times. Each builder
 * throws GenerationException on missing or invalid input.
 */
package com.cyralio.icode.activities;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.cyralio.icode.R;
import com.cyralio.icode.activities.base.ICodeBaseActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import unnamed.BarcodeHelper;
import unnamed.DateButtonClickListener;
import unnamed.GenerationException;
import unnamed.ScheduleStartClickListener;
import unnamed.ScheduleToggleListener;
import unnamed.TextSupplier;
import unnamed.TimeButtonClickListener;

public class GenerationScheduleActivity extends ICodeBaseActivity implements TextSupplier
{
    /**
     * Created with the field initializers; onCreate attaches it to the submit button.
     */
    final View.OnClickListener clickListener = new ScheduleStartClickListener(this);

    private EditText titleInput;// 日程名称
    private Button startDateButton;// 开始日期
    private Button startTimeButton;// 开始时间
    private Button endDateButton;
    private Button endTimeButton;
    private EditText locationInput;// 地点文本框
    private EditText descriptionInput;// 描述文本框
    private CheckBox allDayCheckBox;// 全天事件

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.icode_generation_schedule);

        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from zero, so 1 is added; this text must stay parseable as
        // yyyy-MM-dd by the two date builders.
        String nowDate = (now.get(Calendar.YEAR) + "-"
                + BarcodeHelper.twoDigits(now.get(Calendar.MONTH) + 1) + "-" + BarcodeHelper.twoDigits(now
                .get(Calendar.DAY_OF_MONTH)));
        String nowTime = (BarcodeHelper.twoDigits(now.get(Calendar.HOUR_OF_DAY)) + ":" + BarcodeHelper.twoDigits(now
                .get(Calendar.MINUTE)));

        titleInput = (EditText) findViewById(R.id.schedule_title_et);
        startDateButton = (Button) findViewById(R.id.schedule_startdate_bt);
        startDateButton
                .setOnClickListener(new DateButtonClickListener(this));

        startTimeButton = (Button) findViewById(R.id.schedule_starttime_bt);
        startTimeButton.setOnClickListener(new TimeButtonClickListener(this));

        endDateButton = (Button) findViewById(R.id.schedule_enddate_bt);
        endDateButton.setOnClickListener(new DateButtonClickListener(this));

        endTimeButton = (Button) findViewById(R.id.schedule_endtime_bt);
        endTimeButton.setOnClickListener(new TimeButtonClickListener(this));

        // 设置初始值
        startDateButton.setText(nowDate);
        // The time text must stay parseable as HH:mm after the date, as buildTimedRange expects.
        startTimeButton.setText(nowTime);
        endDateButton.setText(nowDate);
        endTimeButton.setText(nowTime);

        locationInput = (EditText) findViewById(R.id.schedule_address_et);
        descriptionInput = (EditText) findViewById(R.id.schedule_content_et);

        allDayCheckBox = (CheckBox) findViewById(R.id.schedule_quantian_cb);
        allDayCheckBox.setOnCheckedChangeListener(new ScheduleToggleListener(this));

        // Called after the listener is attached, so the listener reacts if this changes the
        // checkbox from its layout state.
        allDayCheckBox.setChecked(true);

        // The submit button is looked up inline because the activity keeps no field for it.
        findViewById(R.id.schedule_bt).setOnClickListener(clickListener);

    }

    @Override
    public String getContents() throws GenerationException
    {
        // Location and description builders return "" when blank, so their lines are simply left
        // out.
        StringBuilder builder = new StringBuilder();
        builder.append("BEGIN:VEVENT\r\n");
        builder.append(buildSummary());
        builder.append(buildDateLine());
        builder.append(buildLocation());
        builder.append(buildDescription());
        builder.append("END:VEVENT\r\n");
        return builder.toString();
    }

    /**
     * Returns a new Date shifted by the given milliseconds; the argument is not modified.
     */
    private static Date addMillis(Date date, long millis)
    {
        return new Date(date.getTime() + millis);
    }

    // Combines the day of the first date with the hour and minute of the second.
    private static Date combineDateAndTime(Date day, Date time)
    {
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat timeFormat = new SimpleDateFormat("HHmm");
        SimpleDateFormat fullFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String dayText = dayFormat.format(day);
        // Seconds are fixed at "00", so a time of 09:30 plus a day text yields the 14-digit
        // "yyyyMMdd093000" form.
        String timeText = timeFormat.format(time) + "00";
        Date combined = null;
        try
        {
            combined = fullFormat.parse(dayText + timeText);
        } catch (ParseException pe)
        {
        }
        // Stays null if the combined text fails to parse.
        return combined;
    }

    // 日程名称
    private String buildSummary() throws GenerationException
    {
        // The title is required and is trimmed before the checks.
        String summaryField = titleInput.getText().toString().trim();
        if (summaryField.length() < 1)
        {
            throw new GenerationException("请填写日程名称");
        }
        // Newlines are rejected because each property must stay on its own CRLF-ended line.
        if (summaryField.contains("\n"))
        {
            throw new GenerationException("日程名称不能包含字符\\n");
        }
        return "SUMMARY:" + summaryField + "\r\n";
    }

    // 开始结束时间
    private String buildDateLine() throws GenerationException
    {
        // Checked means whole-day dates from the date buttons only; unchecked also reads both time
        // buttons.
        return allDayCheckBox.isChecked() ? buildAllDayDates()
                : buildTimedRange();
    }

    // 地点
    private String buildLocation() throws GenerationException
    {
        String locationStr = locationInput.getText().toString().trim();
        // A blank location produces no LOCATION line at all.
        if (locationStr.length() < 1)
        {
            return "";
        }
        if (locationStr.contains("\n"))
        {
            throw new GenerationException("地点不应包含字符\\n");
        }
        return "LOCATION:" + locationStr + "\r\n";
    }

    // 描述
    private String buildDescription() throws GenerationException
    {
        String descStr = descriptionInput.getText().toString().trim();
        if (descStr.length() < 1)
        {
            return "";
        }
        if (descStr.contains("\n"))
        {
            throw new GenerationException("地点不应包含字符\\n");
        }
        return "DESCRIPTION:" + descStr + "\r\n";
    }

    // 全天事件
    private String buildAllDayDates() throws GenerationException
    {
        // The time buttons are ignored here, and the date texts are expected in yyyy-MM-dd form.
        String startDate = startDateButton.getText().toString().trim();
        String endDate = endDateButton.getText().toString().trim();
        SimpleDateFormat f1 = new SimpleDateFormat("yyyy-MM-dd");

        try
        {
            Date startD = f1.parse(startDate);
            Date endD = f1.parse(endDate);
            if (startD == null || endD == null)
            {
                throw new GenerationException("开始和结束日期必须设置");
            } else if (startD.after(endD))
            {
                throw new GenerationException("开始日期必须不能大于结束日期");
            }
            // Output is the eight digits yyyyMMdd with no time part; equal start and end days pass
            // because after is strict.
            f1 = new SimpleDateFormat("yyyyMMdd");
            startDate = f1.format(startD);
            endDate = f1.format(endD);
        } catch (ParseException pe)
        {
            // Any unparseable date text is reported as a single parse error, whichever button it
            // came from.
            throw new GenerationException("日期解析错误");
        }
        return "DTSTART:" + startDate + "\r\n" + "DTEND:" + endDate + "\r\n";
    }

    // 时间区间
    private String buildTimedRange() throws GenerationException
    {
        String startDate = startDateButton.getText().toString().trim();
        String startTime = startTimeButton.getText().toString().trim();
        String endDate = endDateButton.getText().toString().trim();
        String endTime = endTimeButton.getText().toString().trim();

        // f1 checks that each date is valid on its own; f2 parses date and time together in the
        // default time zone.
        SimpleDateFormat f1 = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat f2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        try
        {
            Date startDay = f1.parse(startDate);
            Date endDay = f1.parse(endDate);
            // The date and time texts are joined with one space to match the "yyyy-MM-dd HH:mm"
            // pattern.
            Date startD = f2.parse(startDate + " " + startTime);
            Date endD = f2.parse(endDate + " " + endTime);
            if (startDay == null || endDay == null || startD == null
                    || endD == null)
            {
                throw new GenerationException("开始和结束日期/时间必须设置");
            } else if (startD.after(endD))
            {
                throw new GenerationException("开始时间必须不能大于结束时间");
            }
            // Reusing f1 for output; in a UTC+8 default zone, a local start at 09:30 is written
            // with time part 013000Z.
            f1 = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'");
            // 'Z' marks UTC, so the local times are written in UTC.
            f1.setTimeZone(TimeZone.getTimeZone("UTC"));
            startDate = f1.format(startD);
            endDate = f1.format(endD);
        } catch (ParseException pe)
        {
            // A bad date or time text from any of the four buttons ends here.
            throw new GenerationException("日期/时间解析错误");
        }
        return "DTSTART:" + startDate + "\r\n" + "DTEND:" + endDate + "\r\n";
    }

    /**
     * Static accessors that expose the title input and the two time buttons to code outside the
     * activity, such as the time picker listener.
     */
    public static EditText getTitleInput(GenerationScheduleActivity gsa)
    {
        return gsa.titleInput;
    }
    public static Button getStartTimeButton(GenerationScheduleActivity gsa)
    {
        return gsa.startTimeButton;
    }
    public static Button getEndTimeButton(GenerationScheduleActivity gsa)
    {
        return gsa.endTimeButton;
    }


}

/*
 * Local-time day boundaries, all built by getStartDate, which shifts today by a day count and then
 * zeroes the time fields.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具：某天的开始、结束时间（本地时区）
 */
public class DateUtils {

	/**
	 * 今天加 days 天的 00:00:00.000
	 */
	public static Date getStartDate(int days) {
		Calendar c = Calendar.getInstance();
		// The day is added before the time is zeroed, and Calendar rolls over month and year, so
		// days = 1 on the 31st gives midnight of the next month's 1st.
		c.add(Calendar.DAY_OF_MONTH, days);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTime();
	}

	/**
	 * 当天的结束，即次日开始，与 "> start AND <= end" 的分组首尾相接
	 */
	public static Date getEndDate(int days) {
		return getStartDate(days + 1);
	}

	/**
	 * n 天前的 00:00:00.000
	 */
	public static Date daysAgo(int n) {
		return getStartDate(-n);
	}
}

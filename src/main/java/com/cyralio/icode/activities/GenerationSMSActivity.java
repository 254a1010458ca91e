/*
 * Screen for making an SMS payload from a required phone number and an optional message. The
 * number can be typed or chosen from a picked contact: onActivityResult gathers that contact's
 * non-empty numbers, splits them into an array and shows a list dialog whose callback receives the
 * array. getContents validates both inputs and joins them as number, or number:message when a
 * message is present.
 */
package com.cyralio.icode.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.cyralio.barcode.Contents;
import com.cyralio.icode.R;
import com.cyralio.icode.activities.base.ICodeBaseActivity;

import java.util.regex.PatternSyntaxException;

import unnamed.BarcodeHelper;
import unnamed.GenerateSmsClickListener;
import unnamed.GenerationException;
import unnamed.InputValidator;
import unnamed.SmsPhoneSelectCallback;
import unnamed.PickContactListener;
import unnamed.TextSupplier;

public class GenerationSMSActivity extends ICodeBaseActivity implements TextSupplier
{
    private EditText phoneInput;// 电话文本框
    private EditText messageInput;// 短信内容
    private Button pickButton;// 选择联系人
    private Button sendButton; // 确认

    /**
     * Static accessor to the phone input, used by outside code such as the phone-selection
     * callback.
     */
    public static EditText getPhoneInput(GenerationSMSActivity activity)
    {
        return activity.phoneInput;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.icode_generation_sms);
        phoneInput = (EditText) findViewById(R.id.sms_tel_et);
        messageInput = (EditText) findViewById(R.id.sms_message_et);

        pickButton = (Button) findViewById(R.id.sms_select_bt);

        // Both listeners get this activity so they can start the contact picker and call
        // getContents.
        pickButton.setOnClickListener(new PickContactListener(this));
        sendButton = (Button) findViewById(R.id.sms_generation_bt);
        sendButton.setOnClickListener(new GenerateSmsClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
            Intent intent)
    {
        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
            case 0:
                // Only request code 0 with RESULT_OK is handled; if the contact cannot be read,
                // nothing happens.
                Bundle bundle = BarcodeHelper.readContactBundle(this, intent.getData());
                if (bundle != null)
                {
                    // The joined string ends with a comma, and split later drops that trailing
                    // empty element: "1,2," gives ["1","2"].
                    String phoneList = "";
                    for (int i = 0; i < Contents.PHONE_KEYS.length; i++)
                    {
                        String phone = bundle.getString(Contents.PHONE_KEYS[i]);

                        if (!BarcodeHelper.isEmptyString(phone))
                        {
                            phoneList = phoneList + phone + ",";
                        }
                    }

                    // No non-empty phone under any key means the joined string stays empty, so a
                    // toast is shown instead of a dialog.
                    if (BarcodeHelper.isEmptyString(phoneList))
                    {
                        showToast("此联系人无电话",Toast.LENGTH_SHORT);
                    } else
                    {
                        String[] phoneArray = null;
                        try
                        {
                            phoneArray = phoneList.split(",");
                        }catch (NullPointerException e)
                        {
                            showToast("该联系人无电话",Toast.LENGTH_SHORT);
                            return;
                        }catch (PatternSyntaxException e)
                        {
                            showToast("该联系人无电话",Toast.LENGTH_SHORT);
                            return;
                        }
                        // The callback keeps the same array so the tapped index maps back to a
                        // number.
                        showListDialog("选择电话", phoneArray,
                                new SmsPhoneSelectCallback(this, phoneArray));
                    }
                }
                break;
            default:
                break;
            }
        }
    }

    @Override
    public String getContents() throws GenerationException
    {
        // phone_number[:message]
        String phone = readPhone();
        String message = readMessage();
        // With phone "12345" and message "hi" this returns "12345:hi"; with an empty message it
        // returns just "12345".
        return message.length() > 0 ? phone + ":" + message : phone;
    }

    // Reads and validates the phone number.
    private String readPhone() throws GenerationException
    {
        String phoneField = phoneInput.getText().toString().trim();
        // Emptiness is tested on the trimmed text before formatting is stripped, and a number is
        // required.
        if (phoneField.length() < 1)
        {
            throw new GenerationException("请填写电话号");
        }
        phoneField = InputValidator.stripPhoneFormat(phoneField);
        InputValidator.checkPhoneNumber(phoneField);
        return phoneField;
    }

    // Read message field.
    private String readMessage() throws GenerationException
    {
        String messageField = messageInput.getText().toString().trim();
        // The limit is counted in chars after trimming: 150 is allowed and 151 throws.
        if (messageField.length() > 150)
        {
            throw new GenerationException("短消息不能超过150个字");
        }
        return messageField;
    }
}

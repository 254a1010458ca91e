/*
 * Screen for entering one email address to be encoded. The address can be typed, or filled by
 * picking a contact: onActivityResult gathers that contact's non-empty addresses into a
 * comma-joined string, splits it, and offers the parts in a list dialog whose callback receives
 * the array. getContents returns the trimmed address after InputValidator accepts it, or throws
 * GenerationException.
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
import unnamed.ContactPickClickListener;
import unnamed.GenerationException;
import unnamed.InputValidator;
import unnamed.SendEmailClickListener;
import unnamed.TextSupplier;
import unnamed.TokenSelectCallback;

public class GenerationEmailActivity extends ICodeBaseActivity implements TextSupplier
{
    private EditText emailInput;// 邮箱文本框
    private Button pickContactButton;// 选择联系人
    private Button confirmButton; // 确认

    /**
     * Static accessor to the email input, used by code outside the activity such as selection
     * callbacks.
     */
    public static EditText getEmailInput(GenerationEmailActivity activity)
    {
        return activity.emailInput;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.icode_generation_email);
        emailInput = (EditText) findViewById(R.id.email_et);
        pickContactButton = (Button) findViewById(R.id.email_select_bt);

        pickContactButton.setOnClickListener(new ContactPickClickListener(this));
        confirmButton = (Button) findViewById(R.id.email_generation_bt);
        confirmButton.setOnClickListener(new SendEmailClickListener(this));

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
                // Runs only for request code 0 with RESULT_OK; a null bundle means nothing is
                // shown.
                Bundle bundle = BarcodeHelper.readContactBundle(this, intent.getData());
                if (bundle != null)
                {
                    // Each found address is followed by a comma, so two addresses "a@x" and "b@x"
                    // give "a@x,b@x,".
                    String emails = "";
                    for (int i = 0; i < Contents.PHONE_KEYS.length; i++)
                    {
                        String email = bundle.getString(Contents.EMAIL_KEYS[i]);

                        if (!BarcodeHelper.isEmptyString(email))
                        {
                            emails = emails + email + ",";
                        }
                    }

                    // An empty joined string means no key held an address, so a toast is shown
                    // instead of a dialog.
                    if (BarcodeHelper.isEmptyString(emails))
                    {
                        showToast("此联系人无邮箱",Toast.LENGTH_SHORT);
                    } else
                    {
                        String[] emailArray = null;
                        try{
                        	// String.split drops trailing empty strings, so "a@x,b@x," becomes the
                        	// two-element array ["a@x","b@x"].
                        	emailArray = emails.split(",");
                        }catch(NullPointerException e){
                        	showToast("此联系人无邮箱",Toast.LENGTH_SHORT);
                        	return;
                        }catch(PatternSyntaxException e){
                        	showToast("此联系人无邮箱",Toast.LENGTH_SHORT);
                        	return;
                        }
                        // The same array is passed to the callback so that the chosen index maps
                        // back to an address.
                        showListDialog("选择邮箱", emailArray,
                                new TokenSelectCallback(this, emailArray));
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
        return readEmail();
    }

    // Reads and validates the email address.
    private String readEmail() throws GenerationException
    {
        // An address is required here, unlike the optional email on the contact screen.
        String emailField = emailInput.getText().toString().trim();
        if (emailField.length() < 1)
        {
            throw new GenerationException("请填写邮箱");
        }
        // Validation happens after trimming; any failure is reported by the GenerationException
        // thrown from InputValidator.
        InputValidator.checkEmail(emailField);
        return emailField;
    }
}

/*
 * Collects contact details from six text inputs and turns them into either a MECARD text or a
 * key/value bundle for barcode generation. getContents runs the read methods, which trim each
 * input and throw GenerationException on bad input, then passes the values to buildMeCard.
 * buildBundle runs the same checks but keeps only name, phone, email and address. The import and
 * submit buttons get listeners built with this activity. When a contact is picked with request
 * code 0, onActivityResult copies its name, first phone and email into the inputs.
 */
package com.cyralio.icode.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.cyralio.barcode.Contents;
import com.cyralio.icode.R;
import com.cyralio.icode.activities.base.ICodeBaseActivity;

import unnamed.BarcodeHelper;
import unnamed.GenerationException;
import unnamed.InputValidator;
import unnamed.TextSupplier;
import unnamed.ContactImportClickListener;
import unnamed.ContactSubmitClickListener;

//联系人生成界面

public final class GenerationContactActivity extends ICodeBaseActivity implements TextSupplier
{
    private EditText nameInput;// 姓名文本框
    private EditText phoneInput;// 手机文本框
    private EditText emailInput;// 邮箱文本框
    private EditText addressInput;// 地址文本框
    private EditText urlInput;// url文本框
    private EditText noteInput;// 备注文本框
    private Button importButton;// 导入联系人
    private Button submitButton; // 提交生成

    /**
     * Static accessor that hands the name input to code outside the activity, such as the click
     * listeners built in onCreate.
     */
    public static EditText getNameInput(GenerationContactActivity activity)
    {
        return activity.nameInput;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.icode_generation_contact);
        nameInput = (EditText) findViewById(R.id.contact_name_et);
        phoneInput = (EditText) findViewById(R.id.contact_tel_et);
        emailInput = (EditText) findViewById(R.id.contact_email_et);
        addressInput = (EditText) findViewById(R.id.contact_address_et);
        urlInput = (EditText) findViewById(R.id.contact_url_et);
        noteInput = (EditText) findViewById(R.id.contact_content_et);
        importButton = (Button) findViewById(R.id.contact_select_bt);

        // Both listeners receive this activity, so they can reach its inputs and its getContents
        // or buildBundle methods.
        importButton.setOnClickListener(new ContactImportClickListener(this));
        submitButton = (Button) findViewById(R.id.content_generation_bt);
        submitButton.setOnClickListener(new ContactSubmitClickListener(this));
    }

    // Collects the validated contact fields into a bundle.
    public Bundle buildBundle() throws GenerationException
    {
        Bundle bundle = new Bundle();
        String name = readName();
        String phoneNumber = readPhone();
        // The URL and note values are not stored in the bundle; these calls only let their checks
        // throw on bad input.
        readUrl();
        String email = readEmail();
        String address = readAddress();
        readNote();

        // Name and address use literal keys, while phone and email use the first entry of the
        // shared Contents key arrays.
        bundle.putString("name", name);
        bundle.putString(Contents.PHONE_KEYS[0], phoneNumber);
        bundle.putString(Contents.EMAIL_KEYS[0], email);
        bundle.putString("postal", address);
        return bundle;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
            Intent intent)
    {
        // Cancelled or failed picks are ignored, and only request code 0 is handled.
        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
            case 0:
                // The helper may return null, for example when the picked contact cannot be read;
                // the inputs are then left untouched.
                Bundle bundle = BarcodeHelper.readContactBundle(this, intent.getData());
                if (bundle != null)
                {
                    String name = bundle.getString("name");
                    String phone = bundle
                            .getString(Contents.PHONE_KEYS[0]);
                    String email = bundle.getString("email");
                    nameInput.setText(name);
                    phoneInput.setText(phone);
                    emailInput.setText(email);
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
        // Arguments are evaluated left to right, so the first invalid field, starting with the
        // name, decides which error the user sees.
        return buildMeCard(readName(), readPhone(), readUrl(), readEmail(),
                readAddress(), readNote());
    }

    // Builds the MECARD text from the given fields.
    private String buildMeCard(String name, String phoneNumber, String url,
            String email, String address, String note)
    {
        StringBuilder builder = new StringBuilder();
        builder.append("MECARD:");
        // Commas are dropped from the name, so "Team, Sales" becomes "Team Sales".
        String escapedName = name.replace(",", "");
        builder.append("N:").append(escapedName).append(';');
        appendField(builder, "TEL:", phoneNumber);
        appendField(builder, "URL:", url);
        appendField(builder, "EMAIL:", email);
        // Address is written only when non-empty, just like the fields that go through
        // appendField.
        if(address.length() > 0)
        {
            builder.append("ADR:");
            if(address.length() > 0)
            {
                builder.append(address);
            }
            builder.append(';');
        }
        appendField(builder, "NOTE:", note);
        // The closing semicolon follows the last field's own semicolon, so a name "A" with phone
        // "12345" and nothing else gives "MECARD:N:A;TEL:12345;;".
        builder.append(';');
        return builder.toString();
    }

    // Add field if is not empty.
    private static void appendField(StringBuilder builder, String header,
            String field)
    {
        // An empty value leaves the builder unchanged; a non-empty one is written as header, value
        // and a terminating semicolon.
        if (field.length() > 0)
        {
            builder.append(header).append(field).append(';');
        }
    }

    // Read name.
    private String readName() throws GenerationException
    {
        String nameField = nameInput.getText().toString().trim();

        // The name is the only required contact field; all the others may be empty.
        if (nameField.length() < 1)
        {
            throw new GenerationException("请填写姓名");
        }

        // readField reads the input again, so the newline and semicolon checks also apply to the
        // name.
        return readField("姓名",nameInput);
    }

    // Read phone field.
    private String readPhone() throws GenerationException
    {
        String phoneField = phoneInput.getText().toString().trim();

        // Formatting is stripped before the emptiness test, so what counts as empty is the
        // stripped text.
        phoneField = InputValidator.stripPhoneFormat(phoneField);
        
        if (phoneField.length() < 1)
        {
            phoneField = "";
        } else
        {
            InputValidator.checkPhoneNumber(phoneField);
            // The semicolon test runs only after checkPhoneNumber has accepted the number.
            if (phoneField.contains(";"))
            {
                throw new GenerationException("电话不能包含字符;");
            }
        }

        return phoneField;
    }

    // Read url field.
    private String readUrl() throws GenerationException
    {
        String urlField = urlInput.getText().toString().trim();

        if (urlField != null && urlField.length() > 0)
        {
            InputValidator.checkUrl(urlField);
        }

        return urlField;
    }

    // Read email filed.
    private String readEmail() throws GenerationException
    {
        String emailField = emailInput.getText().toString().trim();

        // An empty email is allowed and returned as an empty string; only non-empty text is
        // validated.
        if (emailField.length() < 1)
        {
            emailField = "";
        } else
        {
            InputValidator.checkEmail(emailField);

            if (emailField.contains(";"))
            {
                throw new GenerationException("电子邮件不能包含字符;");
            }
        }

        return emailField;
    }

    // Read addrfield.
    private String readAddress() throws GenerationException
    {
        return readField("地址",addressInput);
    }

    // Read notes.
    private String readNote() throws GenerationException
    {
        return readField("备注 ",noteInput);
    }

    // Reads a text field and rejects newlines and semicolons.
    private static String readField(String desc,EditText input)
            throws GenerationException
    {
        // Returns "" for blank input, otherwise the trimmed text; desc only prefixes the error
        // message.
        String field = input.getText().toString().trim();

        if (field.length() < 1)
        {
            field = "";
        } else
        {
            // Newlines are rejected before semicolons, so text containing both reports the
            // newline.
            if (field.contains("\n"))
            {
                throw new GenerationException(desc+" 字段不能包含字符\\n");
            }
            if (field.contains(";"))
            {
                throw new GenerationException(desc+" 字段不能包含字符;");
            }
        }

        return field;
    }
}

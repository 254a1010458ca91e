/*
 * Screen for encoding free text: getContents returns the trimmed input or throws
 * GenerationException when it is empty. The encode button's listener and a text watcher are built
 * with this activity and reach the input and the preview view through the static accessors.
 */
package com.cyralio.icode.activities;

import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cyralio.icode.R;
import com.cyralio.icode.activities.base.ICodeBaseActivity;

import unnamed.GenerationException;
import unnamed.PreviewTextWatcher;
import unnamed.TextEncodeClickListener;
import unnamed.TextSupplier;

public final class GenerationTextActivity extends ICodeBaseActivity implements TextSupplier
{
    private EditText textInput;// 输入框
    private Button encodeButton; // 提交生成
    private TextView previewText;// 显示内容

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.icode_generation_text);

        textInput = (EditText) findViewById(R.id.encode_text_et);
        encodeButton = (Button) findViewById(R.id.encode_text_bt);
        previewText = (TextView) findViewById(R.id.generation_barcode_show_num);

        // The listener gets this activity so it can call getContents and show any
        // GenerationException it throws.
        encodeButton.setOnClickListener(new TextEncodeClickListener(this));

        // The watcher gets this activity and can update the preview view as the text changes.
        textInput.addTextChangedListener(new PreviewTextWatcher(this));
    }

    @Override
    public String getContents() throws GenerationException
    {
        return readText();
    }

    // Reads the text and rejects empty input.
    public String readText() throws GenerationException
    {
        // Only the length of the trimmed text is checked, so whitespace-only input counts as
        // empty.
        String textField = textInput.getText().toString().trim();
        if (textField.length() == 0)
        {
            throw new GenerationException("请填写文本");
        }
        return textField;
    }

    /**
     * Static accessors that give the listener and the watcher access to the input and the preview
     * view.
     */
    public static EditText getTextInput(GenerationTextActivity gta)
    {
        return gta.textInput;
    }

    public static TextView getPreviewText(GenerationTextActivity gta)
    {
        return gta.previewText;
    }

}

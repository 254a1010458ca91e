/*
 * Lets the user type a code, with a submit button wired to a listener built from this activity.
 * Static accessors expose the input box and a stored scanned code to outside listener classes. A
 * scan result returned with request code 0 fills the input box, and Back opens the main screen.
 */
package com.cyralio.icode.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cyralio.icode.R;
import com.cyralio.icode.activities.base.ICodeBaseActivity;

import unnamed.AppUtils;
import unnamed.ScanClickListener;
import unnamed.SubmitClickListener;

/**
 * 手动输入条码Activity
 */
public class InputCodeActivity extends ICodeBaseActivity {
    private String pageName = "ExcLendProcess.aspx";
    private EditText codeInput;
  private String query,scannedCode;
    private Button submitButton = null;
    private TextView messageView;
   private int index;
   private String text1="",text2="",text3=""; 

    /** 点击“扫描”按钮*/
    public final View.OnClickListener scanClickListener = new ScanClickListener(this);
    
    /** 提交 */
    public final View.OnClickListener submitClickListener = new SubmitClickListener(this);

    public static EditText getCodeInput(InputCodeActivity activity) {
        return activity.codeInput;
    }

    /**
     * Stores the code and returns it unchanged, so a caller can store and use it in one
     * expression.
     */
    public static String setScannedCode(InputCodeActivity activity, String code) {
        activity.scannedCode = code;
        return code;
    }

    public static String getScannedCode(InputCodeActivity activity) {
        return activity.scannedCode;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
		  super.onCreate(savedInstanceState);
		  setContentView(R.layout.barcode_search);
		  
		  submitButton = (Button) findViewById(R.id.submitButton);
	        submitButton.setOnClickListener(submitClickListener);
	        codeInput=(EditText) findViewById(R.id.codeInput);

	  }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
       // Other request codes or a non-OK result, such as a cancelled scan, leave the input box as
       // it was.
       if (requestCode == 0 && resultCode == RESULT_OK) {
            String contents = data.getStringExtra("SCAN_RESULT");
            String format = data.getStringExtra("SCAN_RESULT_FORMAT");
            // Only the SCAN_RESULT text reaches the input box.
            codeInput.setText(contents);
        }

    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and the main screen opened, so default handling does not finish the
		// activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AppUtils.openMainAction(this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
    }
}

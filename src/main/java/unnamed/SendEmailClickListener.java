/*
 * Turns the email screen's input into a barcode request and starts the intent that BarcodeHelper
 * builds for it. Invalid input is reported as a toast instead.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.cyralio.icode.activities.GenerationEmailActivity;

public class SendEmailClickListener implements android.view.View.OnClickListener {
	/**
	 * GenerationEmailActivity活动
	 */
	final GenerationEmailActivity activity;

	/**
	 * 构造函数
	 * @param parentActivity GenerationEmailActivity活动
	 */
	public SendEmailClickListener(GenerationEmailActivity parentActivity) {
		this.activity = parentActivity;
	}

	/**
	 * 按钮事件被触发
	 * @param v 被点击的控件
	 */
	@Override
	public void onClick(View v) {
		String contents;
		try {
			 // A GenerationException message is shown briefly and nothing is launched.
			 contents = activity.getContents();
		} catch (GenerationException e) {
			activity.showToast(e.getMessage().toString(), Toast.LENGTH_SHORT);
			return;
		}
		// The contents are tagged with the "EMAIL_TYPE" type when the intent is built.
		Intent barcodeIntent = BarcodeHelper.createBarcodeIntent("EMAIL_TYPE", contents);
		activity.startActivity(barcodeIntent);
	}

}

/*
 * URL generation screen with an input box and two buttons, a barcode button and a QR button. Each
 * button gets a click listener built with this activity. Because the activity is a TextSupplier,
 * those listeners can get the trimmed, checked URL through getContents. A result that comes back
 * with request code 0 can refill the input box.
 */
package com.cyralio.icode.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.cyralio.icode.R;
import com.cyralio.icode.activities.base.ICodeBaseActivity;

import unnamed.BarcodeHelper;
import unnamed.GenerationException;
import unnamed.InputValidator;
import unnamed.TextSupplier;
import unnamed.UrlBarcodeClickListener;
import unnamed.UrlQrClickListener;

/**
 *<h2>URL二维码生成器</h2>
 */
public final class GenerationUrlActivity extends ICodeBaseActivity implements TextSupplier {
	private EditText urlInput;
	private Button barcodeButton;
	private Button qrButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this call comes before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.generate_url);
		urlInput = (EditText) findViewById(R.id.urlInput);

		barcodeButton = (Button) findViewById(R.id.urlBarcodeButton);
		barcodeButton.setOnClickListener(new UrlBarcodeClickListener(this));

		qrButton = (Button) findViewById(R.id.urlQrButton);
		qrButton.setOnClickListener(new UrlQrClickListener(this));
	}

	@Override
	public String getContents() throws GenerationException {
		return getUrl();
	}
	
	/** 获得输入框中的URL */
	private String getUrl() throws GenerationException {
		String url = urlInput.getText().toString().trim();
		// If checkUrl throws GenerationException, the exception passes straight out of getContents
		// and no URL is returned.
		InputValidator.checkUrl(url);
		return url;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (resultCode == RESULT_OK && requestCode == 0){
			String urlValue = intent.getStringExtra("url");
			// A missing or empty "url" extra leaves the current text as it was.
			if(!BarcodeHelper.isEmptyString(urlValue)){
				urlInput.setText(urlValue);
			}
		}
	}
}

/*
 * Builds WiFi QR contents from an SSID box, a password box and an encryption spinner. One button
 * is wired to a listener that reads the result back through getContents. Fields are escaped and
 * joined as WIFI:S:...;T:...;P:...;; and empty fields are left out.
 */
package com.cyralio.icode.activities;

import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.cyralio.icode.R;
import com.cyralio.icode.activities.base.ICodeBaseActivity;

import unnamed.BarcodeHelper;
import unnamed.GenerationException;
import unnamed.TextSupplier;
import unnamed.WifiQrClickListener;

/**
 *<h2>WIFI二维码生成器</h2>
 */
public class GenerationWifiActivity extends ICodeBaseActivity implements TextSupplier {
	private EditText ssidInput;
	private EditText passwordInput;
	
	private Spinner encryptionSpinner;

	/**
	 * Static accessor that gives outside listener classes the private SSID input box.
	 */
	public static EditText getSsidInput(GenerationWifiActivity activity) {
		return activity.ssidInput;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.generate_wifi);
		ssidInput = (EditText) findViewById(R.id.ssidInput);
		passwordInput = (EditText) findViewById(R.id.passwordInput);

		encryptionSpinner = (Spinner) findViewById(R.id.encryptionSpinner);
		// The label order here must match the value array in getEncryptionType, because only the
		// selected position is carried across.
		BarcodeHelper.fillSpinnerWithEmpty(this, encryptionSpinner, new String[] { "WEP", "WPA/WPA2", "No encryption" }, "", false);

		Button qrCard = (Button) findViewById(R.id.qrCard);
		qrCard.setOnClickListener(new WifiQrClickListener(this));
	}

	@Override
	public String getContents() throws GenerationException {
		// Java evaluates arguments left to right, so a missing SSID is reported before any
		// password error. Example: SSID "Home;Net", password "p:1" and WPA give
		// WIFI:S:Home\;Net;T:WPA;P:p\:1;;.
		return buildWifiString(getSsid(), getPassword(), getEncryptionType());
	}
	
	/** 根据ssid、password和加密方式构建完整字符串 */
	private String buildWifiString(String ssid, String password, String encryptionType) {
		StringBuilder sbResult = new StringBuilder(100);

		sbResult.append("WIFI:");
		sbResult.append("S:").append(ssid).append(';');
		appendField(sbResult, "T:", encryptionType);
		appendField(sbResult, "P:", password);
		sbResult.append(';');

		return sbResult.toString();
	}

	/** 向StringBuilder中添加字段值（忽略空字段） */
	private static void appendField(StringBuilder sb, String fieldPrefix, String value) {
		// An empty password drops the whole P field. For example, SSID "Home" with nopass gives
		// WIFI:S:Home;T:nopass;;.
		if (value.length() > 0) {
			sb.append(fieldPrefix).append(value).append(';');
		}
	}

	/** 获得输入框中的SSID */
	private String getSsid() throws GenerationException {
		String ssid = ssidInput.getText().toString().trim();
		if(ssid.length() < 1){
			throw new GenerationException("请填写SSID");
		}
		return validateField("SSID", ssid);
	}
	
	/** 获得输入框中的密码 */
	private String getPassword() throws GenerationException {
		// Unlike the SSID, the password is not trimmed, so leading and trailing spaces are kept in
		// the output.
		String password = passwordInput.getText().toString();
		return validateField("密码", password);
	}

	/** 检测输入字段，转义特殊字符 */
	private static String validateField(String fieldName, String value) throws GenerationException {
		if (value.length() < 1) {
			return "";
		}
		if (value.contains("\n")) {
			throw new GenerationException(fieldName + " 信息不能包含字符\\n");
		}
		// 先转义反斜杠，避免重复转义后续加入的反斜杠
		value = value.replace("\\", "\\\\").replace(";", "\\;").replace(":", "\\:").replace("/", "\\/");
		return value;
	}

	/** 获得加密方式（二维码中的T字段：WEP、WPA或nopass） */
	private String getEncryptionType() {
		// A position outside 0 to 2 throws ArrayIndexOutOfBoundsException. That includes -1, which
		// the spinner returns when nothing is selected.
		return new String[] { "WEP", "WPA", "nopass" }[encryptionSpinner.getSelectedItemPosition()];
	}
}

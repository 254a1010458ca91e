/*
 * Carries a message's type code and encryption flag and converts them to and from JSON under the
 * keys messagetype and isencrypt.
 */
package com.cyralio.icode.model;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageHead implements IJSON {

	/**
	 * Boxed, so it is null until set; the boolean constructor and a successful fromJSON both store
	 * a value.
	 */
	private Boolean isEncrypt;
	private int messageType;

	public MessageHead() {

	}

	public MessageHead(int messageType, boolean isEncrypt) {
		this.setMessageType(messageType);
		this.setIsEncrypt(isEncrypt);
	}

	@Override
	protected void finalize() {

	}

	@Override
	public Object fromJSON(String result) {
		MessageHead messageHead = null;
		try {
			messageHead = new MessageHead();
			JSONObject jsonobject = new JSONObject(result);
			// 解析数据
			int type = jsonobject.optInt("messagetype");
			// Missing keys fall back to 0 for the type and false for the flag.
			boolean isEncrypt = jsonobject.optBoolean("isencrypt");
			// 赋值给对象
			messageHead.setMessageType(type);
			messageHead.setIsEncrypt(isEncrypt);
		} catch (JSONException e) {
			Log.e("e=", e.toString());
		}
		return messageHead;
	}

	public Boolean getIsEncrypt() {
		return isEncrypt;
	}

	public int getMessageType() {
		return messageType;
	}

	/**
	 * Protected, so only subclasses and classes in this package can change a head after it is
	 * built.
	 */
	protected void setIsEncrypt(Boolean isEncrypt) {
		this.isEncrypt = isEncrypt;
	}

	protected void setMessageType(int messageType) {
		this.messageType = messageType;
	}

	@Override
	public String toJSON(Object obj) {
		JSONObject jsondata = null;
		try {
			jsondata = new JSONObject();
			MessageHead myhead = (MessageHead) obj;
			jsondata.put("messagetype", myhead.getMessageType());
			jsondata.put("isencrypt", myhead.getIsEncrypt());
		} catch (JSONException e) {
			Log.e("e=", e.toString());
		}
		return jsondata.toString();
	}
}

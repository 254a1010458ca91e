/*
 * Carries a message's text content and converts it to and from JSON under the single key content.
 */
package com.cyralio.icode.model;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageBody implements IJSON {
	private String content;

	public MessageBody() {

	}

	public MessageBody(String content) {

		this.setContent(content);
	}

	@Override
	public Object fromJSON(String result) {
		MessageBody messageBody = null;
		try {
			messageBody = new MessageBody();
			// A missing content key yields an empty string, while invalid JSON returns an empty
			// body whose content is still null.
			JSONObject jsonobject = new JSONObject(result);
			// 解析数据
			String content = jsonobject.optString("content");
			// 赋值给对象
			messageBody.setContent(content);
		} catch (JSONException e) {
			Log.e("e=", e.toString());
		}
		return messageBody;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	@Override
	public String toJSON(Object obj) {
		JSONObject jsondata = null;
		try {
			jsondata = new JSONObject();
			// The argument must be a MessageBody; a null content leaves the key out.
			MessageBody mybody = (MessageBody) obj;
			jsondata.put("content", mybody.getContent());
		} catch (JSONException e) {
			Log.e("e=", e.toString());
		}
		return jsondata.toString();
	}
}

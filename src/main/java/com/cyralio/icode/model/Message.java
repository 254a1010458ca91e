/*
 * Models a message as a head and a body, each serialized by its own class, and nests them as JSON
 * objects under messagehead and messagebody.
 */
package com.cyralio.icode.model;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class Message implements IJSON {
	private MessageHead messagehead;
	private MessageBody messagebody;

	public Message() {
	}

	/**
	 * Wraps the type and the encryption flag in a new head and the text in a new body.
	 */
	public Message(int messagetype, boolean isencrypt, String content) {
		this.setMessagehead(new MessageHead(messagetype, isencrypt));
		this.setMessagebody(new MessageBody(content));
	}

	/**
	 * Each nested object is turned back into a string and passed to a fresh MessageHead or
	 * MessageBody, whose fromJSON returns a new instance; on a JSONException the message is
	 * returned with only the parts set so far.
	 */
	@Override
	public Object fromJSON(String result) {
		Message message = null;
		try {
			message = new Message();
			JSONObject jsonobject = new JSONObject(result);
			// 解析数据
			JSONObject headobj = jsonobject.optJSONObject("messagehead");
			JSONObject bodyobj = jsonobject.optJSONObject("messagebody");
			// 封装对象
			MessageHead messagehead = new MessageHead();
			MessageBody messagebody = new MessageBody();

			MessageHead myhead = (MessageHead) messagehead.fromJSON(headobj
					.toString());
			MessageBody mybody = (MessageBody) messagebody.fromJSON(bodyobj
					.toString());
			// 赋值给消息头和消息体
			message.setMessagehead(myhead);
			message.setMessagebody(mybody);
		} catch (JSONException e) {
			Log.e("e=", e.toString());
		}
		return message;
	}

	public MessageBody getMessagebody() {
		return messagebody;
	}

	public MessageHead getMessagehead() {
		return messagehead;
	}

	public void setMessagebody(MessageBody messagebody) {
		this.messagebody = messagebody;
	}

	public void setMessagehead(MessageHead messagehead) {
		this.messagehead = messagehead;
	}

	@Override
	public String toJSON(Object obj) {
		JSONObject jsondata = null;
		try {
			jsondata = new JSONObject();
			Message	message = (Message) obj;
			MessageHead messagehead = message.getMessagehead();
			MessageBody messagebody = message.getMessagebody();
			// Each part's JSON string is parsed back into a JSONObject, so it nests as an object
			// rather than as an escaped string; the argument must be a Message.
			jsondata.put("messagehead", new JSONObject(
					messagehead.toJSON(messagehead)));
			jsondata.put("messagebody", new JSONObject(
					messagebody.toJSON(messagebody)));
		} catch (JSONException e) {
			Log.e("e=", e.toString());
		}
		return jsondata.toString();
	}
}

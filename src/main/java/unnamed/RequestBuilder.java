/*
 * Performs a blocking login round trip on the caller's thread. It builds a login Message around
 * the LoginInfo's JSON, posts that message's JSON through a new RequestSender for the stored url,
 * and decodes any reply as UTF-8.
 */
package unnamed;

import com.cyralio.icode.model.LoginInfo;
import com.cyralio.icode.model.Message;

import java.io.UnsupportedEncodingException;

/**
 * 登录请求：把登录信息作为login消息发送到服务器，保存应答文本（失败时为""）。
 */
public class RequestBuilder {
	private String url;
	private String response = "";

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * setUrl must come first: with a null url, RequestSender fails and returns null, leaving
	 * response empty.
	 */
	public void login(LoginInfo loginInfo) {
		RequestSender sender = new RequestSender(url);
		Message message = new Message(ActionType.login.getCode(), false, loginInfo.toJSON(loginInfo));
		byte[] reply = sender.send(message.toJSON(message));
		// Reset before decoding so a failed call never leaves the previous reply in place.
		response = "";
		if (reply != null) {
			try {
				response = new String(reply, "utf-8");
			} catch (UnsupportedEncodingException e) {
			}
		}
	}

	public String getResponse() {
		return response;
	}
}

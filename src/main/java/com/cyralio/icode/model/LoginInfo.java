/*
 * Holds a user name and password and converts them to and from JSON under the keys username and
 * userpwd. Unlike the other models, both directions work on the receiver: fromJSON fills and
 * returns this, and toJSON ignores its argument.
 */
package com.cyralio.icode.model;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginInfo  implements IJSON{
	private String username;// 用户
	private String userpwd; // 密码
	

	@Override
	public Object fromJSON(String result) {
		// On malformed JSON the fields keep their earlier values, and this is still returned.
		try {
			JSONObject jsonobject = new JSONObject(result);
			// 解析数据
			String username = jsonobject.optString("username");
			String userpwd = jsonobject.optString("userpwd");
			// 赋值给对象
			this.setUsername(username);
			this.setUserpwd(userpwd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}

	public String getUsername() {
		return username;
	}

	public String getUserpwd() {
		return userpwd;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setUserpwd(String userpwd) {
		this.userpwd = userpwd;
	}

	@Override
	public String toJSON(Object obj) {
		JSONObject jsondata = null;
		try {
			jsondata = new JSONObject();
			jsondata.put("username", this.getUsername());//用户名
			jsondata.put("userpwd", this.getUserpwd()); //用户密码
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsondata.toString();
	}
	
	
	

}

/*
 * Converts the server's new-version notice to and from JSON with org.json. fromJSON returns a new
 * Version and leaves its receiver untouched.
 */
package com.cyralio.icode.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器返回的新版本信息：下载地址和是否强制升级
 */
public class Version implements IJSON {
	private String url;
	private boolean isforceupdate;

	@Override
	public Object fromJSON(String json) {
		Version version = new Version();
		try {
			JSONObject jsonobject = new JSONObject(json);
			// A missing url gives "", a missing flag gives false; invalid JSON leaves url null and
			// the flag false.
			version.url = jsonobject.optString("url");
			version.isforceupdate = jsonobject.optBoolean("isforceupdate");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return version;
	}

	@Override
	public String toJSON(Object obj) {
		JSONObject jsondata = new JSONObject();
		try {
			// obj must be a Version; a null url is omitted from the output by org.json.
			Version version = (Version) obj;
			jsondata.put("url", version.url);
			jsondata.put("isforceupdate", version.isforceupdate);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsondata.toString();
	}

	public String getUrl() {
		return url;
	}

	public boolean getIsForceUpdate() {
		return isforceupdate;
	}
}

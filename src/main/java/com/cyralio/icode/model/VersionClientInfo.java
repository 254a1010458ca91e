/*
 * Holds a client version number and version name, and converts them to and from a JSON object with
 * the keys versioncode and version through the IJSON methods. The setters fill an instance before
 * toJSON. fromJSON always builds and returns a new instance and leaves this one unchanged.
 */
package com.cyralio.icode.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客户端版本信息：版本号和版本名
 */
public class VersionClientInfo implements IJSON {
	private int versioncode;
	private String version;

	@Override
	public Object fromJSON(String json) {
		VersionClientInfo info = new VersionClientInfo();
		try {
			JSONObject jsonobject = new JSONObject(json);
			info.versioncode = jsonobject.optInt("versioncode");
			info.version = jsonobject.optString("version");
		} catch (JSONException e) {
			// Malformed JSON is only logged, so the caller still gets an instance whose fields
			// keep their defaults or hold what was read before the failure.
			e.printStackTrace();
		}
		return info;
	}

	@Override
	public String toJSON(Object obj) {
		JSONObject jsondata = new JSONObject();
		try {
			// An argument that is not a VersionClientInfo throws ClassCastException, which the
			// JSONException catch does not take.
			VersionClientInfo info = (VersionClientInfo) obj;
			jsondata.put("versioncode", info.versioncode);
			jsondata.put("version", info.version);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsondata.toString();
	}

	public void setVersioncode(int versioncode) {
		this.versioncode = versioncode;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}

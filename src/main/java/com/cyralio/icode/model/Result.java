/*
 * Converts the server's result object to and from JSON with org.json. fromJSON ignores its
 * receiver and builds a new Result, so any instance can act as the parser.
 */
package com.cyralio.icode.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器返回的结果：结果码、结果信息和描述
 */
public class Result implements IJSON {
	private int result;
	private String resultinfo;
	private String describe;

	@Override
	public Object fromJSON(String json) {
		Result res = new Result();
		try {
			JSONObject jsonobject = new JSONObject(json);
			// opt getters return 0 or "" for a missing key; if the text is not valid JSON, the
			// fields stay 0 and null.
			res.result = jsonobject.optInt("result");
			res.resultinfo = jsonobject.optString("resultinfo");
			res.describe = jsonobject.optString("describe");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return res;
	}

	@Override
	public String toJSON(Object obj) {
		JSONObject jsondata = new JSONObject();
		try {
			// obj must be a Result, or the cast throws ClassCastException, which this catch does
			// not handle.
			Result res = (Result) obj;
			jsondata.put("result", res.result);
			// org.json drops a key whose value is null, so a null resultinfo or describe is left
			// out of the output.
			jsondata.put("resultinfo", res.resultinfo);
			jsondata.put("describe", res.describe);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsondata.toString();
	}

	public int getResult() {
		return result;
	}

	public String getResultinfo() {
		return resultinfo;
	}

	public String getDescribe() {
		return describe;
	}
}

/*
 * Describes one app installation through device, SIM, software and system details, all held as
 * strings, and converts it to and from a flat JSON object with lowercase keys. fromJSON returns a
 * new instance and toJSON serializes its argument, so the receiver serves only as a converter.
 */
package com.cyralio.icode.model;

import org.json.JSONException;
import org.json.JSONObject;

public class InstallationStatistics implements IJSON {
	
	private String imei;//手机 IMEI
	private String imsi;//sim 卡 IMSI
	private String softVersion;//安装程序版本
	private String softType;//软件类型
	/**
	 * Kept as text exactly as given; no date parsing happens here.
	 */
	private String installationDate;//安装时间
	private String phoneModel;//手机型号
	private String systemName;//系统名称
	private String systemVersion;//系统版本号
	
	/**
	 * Leaves every field null until a setter or fromJSON fills it.
	 */
	public InstallationStatistics() {}
	
	// bootReason is not stored
	public InstallationStatistics(String imei, String imsi, String softVersion,
			String softType, String installationDate, String phoneModel,
			String bootReason, String systemName, String systemVersion) {
		super();
		this.imei = imei;
		this.imsi = imsi;
		this.softVersion = softVersion;
		this.softType = softType;
		this.installationDate = installationDate;
		this.phoneModel = phoneModel;
		this.systemName = systemName;
		this.systemVersion = systemVersion;
	}
	
	@Override
	public Object fromJSON(String result) {
		InstallationStatistics installationStatistics = null;
		// Null or empty input returns null; a malformed string returns the new, still-empty
		// instance after printing the stack trace.
		if(result != null && !result.equals("")){
			try {
				installationStatistics = new InstallationStatistics();
				JSONObject jsonobject = new JSONObject(result);
				// Missing keys become empty strings through optString, so each field ends up
				// non-null after a successful parse.
				String imei = jsonobject.optString("imei");
				String imsi = jsonobject.optString("imsi");
				String softversion = jsonobject.optString("softversion");
				String softtype = jsonobject.optString("softtype");
				String installationdate = jsonobject.optString("installationdate");
				String phonemodel = jsonobject.optString("phonemodel");
				String systemname = jsonobject.optString("systemname");
				String systemversion = jsonobject.optString("systemversion");
				
				// The keys match those written by toJSON one to one, so reading that output back
				// restores every field that was non-null.
				installationStatistics.setImei(imei);
				installationStatistics.setImsi(imsi);
				installationStatistics.setSoftVersion(softversion);
				installationStatistics.setSoftType(softtype);
				installationStatistics.setInstallationDate(installationdate);
				installationStatistics.setPhoneModel(phonemodel);
				installationStatistics.setSystemName(systemname);
				installationStatistics.setSystemVersion(systemversion);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} 
		return installationStatistics;
	}
	
	public String getImei() {
		return imei;
	}

	public String getImsi() {
		return imsi;
	}

	public String getInstallationDate() {
		return installationDate;
	}

	public String getPhoneModel() {
		return phoneModel;
	}

	public String getSoftType() {
		return softType;
	}

	public String getSoftVersion() {
		return softVersion;
	}

	public String getSystemName() {
		return systemName;
	}

	public String getSystemVersion() {
		return systemVersion;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

	public void setInstallationDate(String installationDate) {
		this.installationDate = installationDate;
	}

	public void setPhoneModel(String phoneModel) {
		this.phoneModel = phoneModel;
	}

	public void setSoftType(String softType) {
		this.softType = softType;
	}

	public void setSoftVersion(String softVersion) {
		this.softVersion = softVersion;
	}

	public void setSystemName(String systemName) {
		this.systemName = systemName;
	}

	public void setSystemVersion(String systemVersion) {
		this.systemVersion = systemVersion;
	}

	@Override
	public String toJSON(Object obj) {
		JSONObject jsondata = null;
		try {
			jsondata = new JSONObject();
			// The argument must be an InstallationStatistics or the cast throws; null fields are
			// left out because put removes a key given a null value, and any JSONException is
			// ignored.
			InstallationStatistics installationStatistics = (InstallationStatistics) obj;
			jsondata.put("imei", installationStatistics.getImei());
			jsondata.put("imsi", installationStatistics.getImsi());
			jsondata.put("softversion", installationStatistics.getSoftVersion());
			jsondata.put("softtype", installationStatistics.getSoftType());
			jsondata.put("installationdate", installationStatistics.getInstallationDate());
			jsondata.put("phonemodel", installationStatistics.getPhoneModel());
			jsondata.put("systemname", installationStatistics.getSystemName());
			jsondata.put("systemversion", installationStatistics.getSystemVersion());
		} catch (JSONException e) {
		}
		return jsondata.toString();
	}
}

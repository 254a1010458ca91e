/*
 * Stand-in for the ksoap2 library (not served by any registry): a small working replacement with
 * only the members the app calls. SOAP 1.1 envelope; bodyOut is the request, bodyIn the parsed reply.
 */
package org.ksoap2;

public class SoapEnvelope {
	public static final int VER10 = 100;
	public static final int VER11 = 110;
	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	public static final String ENC = "http://schemas.xmlsoap.org/soap/encoding/";

	public int version;
	public String encodingStyle;
	public Object bodyOut;
	public Object bodyIn;

	public SoapEnvelope(int version) {
		// Only stores version; ksoap2 also sets its namespace fields from it.
		this.version = version;
	}
}

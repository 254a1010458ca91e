/*
 * Stand-in for the ksoap2 library: a SOAP Fault read from a reply; getMessage() gives its faultstring.
 */
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {
	public String faultcode;
	public String faultstring;

	public SoapFault(String faultcode, String faultstring) {
		super(faultstring);
		this.faultcode = faultcode;
		this.faultstring = faultstring;
	}
}

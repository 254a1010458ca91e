/*
 * Stand-in for the ksoap2 library: POSTs the envelope over HTTP (text/xml, SOAPAction header) and
 * parses the reply into it, also on HTTP 500, which is how faults arrive.
 */
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class HttpTransportSE {
	private final String url;

	public HttpTransportSE(String url) {
		this.url = url;
	}

	public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
		SoapSerializationEnvelope soapEnvelope = (SoapSerializationEnvelope) envelope;
		byte[] request = soapEnvelope.write().getBytes("utf-8");
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setRequestMethod("POST");
			// These are fixed 15-second limits; ksoap2 takes a timeout as a second HttpTransportSE
			// constructor argument.
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
			connection.setRequestProperty("SOAPAction", soapAction == null ? "\"\"" : soapAction);
			OutputStream out = connection.getOutputStream();
			out.write(request);
			out.close();
			int code = connection.getResponseCode();
			InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
			if (in == null) {
				throw new IOException("HTTP " + code);
			}
			try {
				XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
				factory.setNamespaceAware(true);
				XmlPullParser parser = factory.newPullParser();
				parser.setInput(in, "utf-8");
				soapEnvelope.parse(parser);
			} finally {
				in.close();
			}
		} finally {
			connection.disconnect();
		}
	}
}

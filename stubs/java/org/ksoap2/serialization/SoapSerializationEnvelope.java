/*
 * Stand-in for the ksoap2 library: writes the request SoapObject as a SOAP 1.1 envelope and reads
 * a reply's Body into a SoapObject (leaf elements become SoapPrimitives) or a SoapFault.
 */
package org.ksoap2.serialization;

import java.io.IOException;
import java.util.Vector;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SoapSerializationEnvelope extends SoapEnvelope {
	/** .NET services: the request's children are written in the method's namespace. */
	public boolean dotNet;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}

	/**
	 * The reply's result: null for no property, the property for one, a Vector for more.
	 */
	public Object getResponse() throws SoapFault {
		if (bodyIn instanceof SoapFault) {
			throw (SoapFault) bodyIn;
		}
		SoapObject result = (SoapObject) bodyIn;
		if (result == null || result.getPropertyCount() == 0) {
			return null;
		}
		if (result.getPropertyCount() == 1) {
			return result.getProperty(0);
		}
		Vector<Object> all = new Vector<Object>();
		for (int i = 0; i < result.getPropertyCount(); i++) {
			all.add(result.getProperty(i));
		}
		return all;
	}

	/**
	 * Writes bare element text with no xsi:type attributes, which ksoap2 adds unless implicitTypes
	 * is set.
	 */
	public String write() {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		xml.append("<v:Envelope xmlns:v=\"").append(ENV).append('"');
		if (encodingStyle != null) {
			xml.append(" v:encodingStyle=\"").append(escape(encodingStyle)).append('"');
		}
		xml.append("><v:Header /><v:Body>");
		SoapObject request = (SoapObject) bodyOut;
		xml.append("<n0:").append(request.getName()).append(" xmlns:n0=\"").append(escape(request.getNamespace())).append("\">");
		writeProperties(xml, request);
		xml.append("</n0:").append(request.getName()).append("></v:Body></v:Envelope>");
		return xml.toString();
	}

	private void writeProperties(StringBuilder xml, SoapObject object) {
		String prefix = dotNet ? "n0:" : "";
		PropertyInfo info = new PropertyInfo();
		for (int i = 0; i < object.getPropertyCount(); i++) {
			object.getPropertyInfo(i, info);
			Object value = object.getProperty(i);
			xml.append('<').append(prefix).append(info.getName()).append('>');
			if (value instanceof SoapObject) {
				writeProperties(xml, (SoapObject) value);
			} else if (value != null) {
				xml.append(escape(value.toString()));
			}
			xml.append("</").append(prefix).append(info.getName()).append('>');
		}
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/**
	 * Reads a whole reply envelope from a namespace-aware parser into bodyIn.
	 */
	public void parse(XmlPullParser parser) throws XmlPullParserException, IOException {
		int event = parser.getEventType();
		// Skips to the first element named Body in any namespace, without checking for an Envelope
		// root as ksoap2 does.
		while (event != XmlPullParser.END_DOCUMENT
				&& !(event == XmlPullParser.START_TAG && "Body".equals(parser.getName()))) {
			event = parser.next();
		}
		if (event == XmlPullParser.END_DOCUMENT) {
			throw new XmlPullParserException("no SOAP Body");
		}
		if (parser.nextTag() == XmlPullParser.END_TAG) {
			bodyIn = new SoapObject(ENV, "Body");
			return;
		}
		String namespace = parser.getNamespace();
		String name = parser.getName();
		Object body = readValue(parser);
		SoapObject result = body instanceof SoapObject ? (SoapObject) body : new SoapObject(namespace, name);
		if ("Fault".equals(name)) {
			bodyIn = new SoapFault(text(result, "faultcode"), text(result, "faultstring"));
		} else {
			bodyIn = result;
		}
	}

	private static String text(SoapObject fault, String name) {
		try {
			return fault.getProperty(name).toString();
		} catch (RuntimeException e) {
			return "";
		}
	}

	/** The parser is on a start tag; returns its value (SoapObject or SoapPrimitive) on its end tag. */
	private Object readValue(XmlPullParser parser) throws XmlPullParserException, IOException {
		String namespace = parser.getNamespace();
		String name = parser.getName();
		StringBuilder text = new StringBuilder();
		SoapObject nested = null;
		int event;
		while ((event = parser.next()) != XmlPullParser.END_TAG) {
			if (event == XmlPullParser.TEXT) {
				text.append(parser.getText());
			} else if (event == XmlPullParser.START_TAG) {
				if (nested == null) {
					nested = new SoapObject(namespace, name);
				}
				nested.addProperty(parser.getName(), readValue(parser));
			}
		}
		// Attributes are ignored, so href/id multi-references are not resolved as ksoap2 resolves
		// them.
		return nested != null ? nested : new SoapPrimitive(namespace, name, text.toString());
	}
}

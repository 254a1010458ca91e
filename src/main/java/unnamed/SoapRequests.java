/*
 * Wraps ksoap2 calls to a SOAP web service and turns the responses into maps and lists. A call
 * builds a request object from a parameter map, wraps it in a serialization envelope, and sends it
 * over HTTP with a SOAP action formed by joining the namespace and the method name. It then
 * returns the envelope's response. The typed helpers only cast that response: a SOAP fault comes
 * back as null, while transport and parse errors are logged and rethrown. The parsing helpers walk
 * the returned SoapObject tree, turning properties into a String map or a list of string lists.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.kobjects.base64.Base64;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class SoapRequests {
	
	/**
	 * 调用Web Service并将结果转换为Map
	 */
	public static Map<String, String> invokeToMap(Activity activity,HashMap<String, Object> params,String method) {
		SoapObject responseObj = null;
		try {
			// A failure here, including a transport error, leaves responseObj null, and that null
			// is still handed to parseResultMap. The namespace and endpoint are fixed rather than
			// taken from the caller.
			responseObj = callForObject("http://tempuri.org/", method, params, ServiceConfig.WS_URL);
		} catch (Exception e) {
			// 调用失败时按空结果处理
		}
		return SoapRequests.parseResultMap(responseObj);
	}
	
	public static Map<String, String> parseResultMap(SoapObject result) {
		SoapUtils detailUtils = new SoapUtils();
		// Takes the first entry of the nesting described at getResultItem; with a null result or a
		// shape that does not match, no item is found and null is returned instead of a map.
		SoapObject diff = getResultItem(result, 0);
		if (diff == null)
			return null;
		return SoapRequests.toMap(diff);
	}
	
	/**
	 * 参数传入结果保存于SoapObject
	 * 
	 * @param namespace
	 * @param methodName
	 * @param params
	 * @return
	 * @throws IOException
	 * @throws XmlPullParserException
	 */
	public static SoapObject callForObject(String namespace, String methodName, Map<String, Object> params, String urlStr) throws IOException, XmlPullParserException {
		// The cast only checks the runtime type. A null response from a SOAP fault passes through
		// as null, while a response of another type throws ClassCastException.
		return (SoapObject) invoke(namespace, methodName, params, urlStr);
	}

	/**
	 * 参数传入结果保存于SoapPrimitive
	 * 
	 * @param namespace
	 * @param methodName
	 * @param params
	 * @return
	 * @throws IOException
	 * @throws XmlPullParserException
	 */
	public static SoapPrimitive callForPrimitive(String namespace,String methodName,Map<String, Object> params, String urlStr) throws IOException, XmlPullParserException {
		// Same cast rule as callForObject: null on a fault, ClassCastException on any other type.
		return (SoapPrimitive) invoke(namespace, methodName,params, urlStr);
	}

	/**
	 * 参数传入结果保存于Vector<SoapObject>
	 * 
	 * @param namespace
	 * @param methodName
	 * @param params
	 * @return
	 * @throws IOException
	 * @throws XmlPullParserException
	 */
	@SuppressWarnings("unchecked")
	public static Vector<SoapObject> callForVector(String namespace, String methodName, Map<String, Object> params, String urlStr) throws IOException, XmlPullParserException {
		// The cast is unchecked, so only the Vector itself is verified; elements that are not
		// SoapObject surface later, when they are read.
		return (Vector<SoapObject>) invoke(namespace,methodName, params, urlStr);
	}

	/**
	 * 参数传入结果保存于Boolean
	 * 
	 * @param namespace
	 * @param methodName
	 * @param params
	 * @return
	 * @throws IOException
	 * @throws XmlPullParserException
	 */
	public static Boolean callForBoolean(String namespace, String methodName,Map<String, Object> params, String urlStr) throws IOException, XmlPullParserException {
		// Same cast rule as callForObject: null on a fault, ClassCastException on any other type.
		return (Boolean) invoke(namespace, methodName, params,urlStr);
	}

	/**
	 * 调用Web Service，返回原始结果
	 * 
	 * @param namespace
	 * @param methodName
	 * @param params
	 * @return
	 * @throws IOException
	 * @throws XmlPullParserException
	 */
	public static Object invoke(String namespace, String methodName, Map<String, Object> params, String urlStr) throws IOException, XmlPullParserException {
		// No separator is inserted, so the namespace must end with one; for example, namespace
		// "urn:a/" and method "Get" give the action "urn:a/Get".
		String soapAction = namespace + methodName;
		// This path uses the SOAP 1.0 envelope and sends byte arrays as plain base64 strings.
		SoapSerializationEnvelope envelope = buildEnvelopeWithBase64(namespace, methodName, params);
		return execute(soapAction, urlStr, envelope);
	}

	/**
	 * 参数传入结果保存于 字节流调用SoapPrimitive
	 * 
	 * @param namespace
	 * @param methodName
	 * @param params
	 * @param urlStr
	 * @return
	 * @throws IOException
	 * @throws XmlPullParserException
	 */
	public static SoapPrimitive callPrimitiveWithEnvelope(String namespace,String methodName, Map<String, Object> params, String urlStr) throws IOException, XmlPullParserException {
		String soapAction = namespace + methodName;
		// Unlike invoke, this path sends byte arrays as typed base64Binary values inside a SOAP
		// 1.1 envelope.
		SoapObject soapObject = buildRequestWithBytes(namespace, methodName,params);
		SoapSerializationEnvelope envelope = buildEnvelope(soapObject);
		return (SoapPrimitive) execute(soapAction, urlStr,envelope);
	}
	
	// 构造请求参数，返回SoapObject
	public static SoapObject buildRequest(String namespase, String methodName,
			Map<String, Object> parms) {

		SoapObject request = new SoapObject(namespase, methodName);
		// A null or empty map yields a request with only the method element. Properties are added
		// in the map's iteration order, so with a HashMap the order on the wire need not match the
		// order in which the caller put them.
		if (parms != null && !parms.isEmpty()) {
			for (Map.Entry<String, Object> entry : parms.entrySet()) {
				request.addProperty(entry.getKey().toString(),entry.getValue());
			}
		}
		return request;
	}

	// 构造请求参数，返回SoapObject
	public static SoapObject buildRequestWithBytes(String namespase,
			String methodName, Map<String, Object> parms) {

		SoapObject request = new SoapObject(namespase, methodName);
		/*
		 * 处理含有byte[]类型的参数，正常请求依然适用
		 */
		if (parms != null && !parms.isEmpty()) {
			for (Map.Entry<String, Object> entry : parms.entrySet()) {
				if (entry.getValue() instanceof byte[]) {
					byte[] bytes = (byte[]) entry.getValue();
					String base64Str = new String(Base64.encode(bytes));
					// Wrapping the value as a base64Binary primitive in the SOAP encoding
					// namespace makes the serializer mark its type, rather than sending a bare
					// string.
					SoapPrimitive base64_value = new SoapPrimitive(SoapEnvelope.ENC, "base64Binary", base64Str);
					request.addProperty(entry.getKey(), base64_value);
				} else {
					request.addProperty(entry.getKey().toString(),
							entry.getValue());
				}
			}
		}

		return request;
	}


	// 构建请求envelope
	public static SoapSerializationEnvelope buildEnvelopeV10(SoapObject reqObj) {
		// Sets only the version and the dotNet flag; unlike buildEnvelope, it leaves encodingStyle
		// at its default.
		SoapSerializationEnvelope envolope = new SoapSerializationEnvelope(
				SoapEnvelope.VER10);
		// 如果服务端为.net开发的则需要加入这句代码
		envolope.dotNet = true;
		envolope.setOutputSoapObject(reqObj);

		return envolope;
	}

	public static SoapSerializationEnvelope buildEnvelope(SoapObject reqObj) {
		SoapSerializationEnvelope envolope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envolope.setOutputSoapObject(reqObj);
		envolope.dotNet = true;
		// Unlike buildEnvelopeV10, the SOAP encoding style is set explicitly here.
		envolope.encodingStyle = SoapEnvelope.ENC;
		return envolope;
	}


	// 构建请求envelope
	private static SoapSerializationEnvelope buildEnvelopeWithBase64(
			String namespase, String methodName, Map<String, Object> parms) {
		SoapObject request = new SoapObject(namespase, methodName);
		/*
		 * 处理含有byte[]类型的参数，正常请求依然适用
		 */
		if (parms != null && !parms.isEmpty()) {
			for (Map.Entry<String, Object> entry : parms.entrySet()) {
				if (entry.getValue() instanceof byte[]) {
					byte[] bytes = (byte[]) entry.getValue();
					String base64Str = new String(Base64.encode(bytes));
					// Here bytes become a plain string property with no base64Binary type marking,
					// unlike in buildRequestWithBytes.
					request.addProperty(entry.getKey(), base64Str);
				} else {
					request.addProperty(entry.getKey().toString(),entry.getValue());
				}
			}
		}

		SoapSerializationEnvelope envolope = new SoapSerializationEnvelope(
				SoapEnvelope.VER10);
		envolope.setOutputSoapObject(request);
		// 如果服务端为.net开发的则需要加入这句代码
		envolope.dotNet = true;
		envolope.encodingStyle = SoapEnvelope.ENC;

		return envolope;
	}

	// 调用httpTransport
	public static Object execute(String soapAction,String ws_url,
			SoapSerializationEnvelope envelope) throws IOException,
			XmlPullParserException {
		// A new transport is made for each call.
		HttpTransportSE httpTransport = new HttpTransportSE(ws_url);
		try {
			// 调用WebService
			httpTransport.call(soapAction, envelope);
		} catch (IOException e) {
			// Both error types are logged and rethrown, so callers still receive the original
			// exception.
			Log.e("IOException:", e.getMessage());
			throw e;
		} catch (XmlPullParserException e) {
			Log.e("XmlPullParserException", e.getMessage());
			throw e;
		}
		Object object = null;
		try {
			// A SOAP fault returned by the service is logged and not rethrown, leaving null as the
			// result.
			object = envelope.getResponse();
		} catch (SoapFault e) {
			Log.e("SoapFault", e.getMessage());
		}

		return object;
	}

	/**
	 * 
	 * <pre>
	 * 方法名：toMap
	 * 参数：@param obj
	 * 参数：@return
	 * 返回值：Map<String,String>
	 * 功能：将SoapOject对象转换成Map<String,String>
	 * </pre>
	 */
	public static Map<String, String> toMap(SoapObject obj) {
		Map<String, String> map = new HashMap<String, String>();
		// Each property's name becomes a key and its toString becomes the value; a repeated name
		// keeps the later value. For example, properties Name=A and Age=3 give {Name=A, Age=3}.
		for (int i = 0; i < obj.getPropertyCount(); i++) {
			PropertyInfo propertyInfo = new PropertyInfo();
			obj.getPropertyInfo(i, propertyInfo);
			map.put(propertyInfo.getName(), obj.getProperty(i).toString());
		}
		return map;
	}

	public static List<String> parseStringList(SoapObject listObj) {
		List<String> list = new ArrayList<String>();
		try {
			// If reading a property fails, the exception is logged and the items read so far are
			// returned.
			for (int i = 0; i < listObj.getPropertyCount(); i++) {
				list.add(listObj.getProperty(i).toString());
			}
		} catch (Exception e) {
			Log.e("Exception", e.getMessage());
		}

		return list;
	}

	public static ArrayList<List<String>> parseList(SoapObject list) {
		SoapUtils detailUtils = new SoapUtils();
		// Unlike parseResultMap, the nested item is located by SoapUtils.getDiffgramItem, and a
		// null item returns null.
		SoapObject diff = SoapUtils.getDiffgramItem(list);

		if (diff == null)
			return null;

		// The cast holds because parseListOfLists builds an ArrayList.
		return (ArrayList<List<String>>) SoapRequests.parseListOfLists(diff);
	}

	public static List<List<String>> parseListOfLists(SoapObject list) {
		List<List<String>> res = new ArrayList<List<String>>();

		try {
			for (int i = 0; i < list.getPropertyCount(); i++) {
				// Every child must itself be a SoapObject. The first one that is not ends the
				// loop, and the rows read before it are kept.
				SoapObject object = (SoapObject) list.getProperty(i);
				List<String> innerList = SoapRequests.parseStringList(object);
				res.add(innerList);
			}
		} catch (Exception e) {
			Log.e("Exception", e.getMessage());
		}

		return res;
	}

	public static SoapObject getResultItem(SoapObject result, Integer index) {
		SoapObject resultItem = null;
		try {
			// Expects the response nested as the result's second property, then that property's
			// first property, from which the item at index is taken. A missing level or a wrong
			// type at any step is caught here, and the result then stays null.
			resultItem = (SoapObject) ((SoapObject) ((SoapObject) result
					.getProperty(1)).getProperty(0)).getProperty(index);
		} catch (Exception e) {
			Log.e("Exception", e.getMessage());
		}
		return resultItem;
	}

}

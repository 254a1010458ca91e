/*
 * Pulls text out of XML strings with XmlPullParser in several shapes: flat tag-text maps and
 * lists, the text of named tags, all text nodes, key-value pairs from records, and the children of
 * one element. The two static methods each create their own parser, while the instance methods
 * share the parser field and reset it with setInput on each call. Every method catches parse and
 * read errors and returns what it had collected so far. parseToList drops errors without a log.
 */
package unnamed;

import android.util.Log;
import android.util.Xml;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class XmlParser {
	/**
	 * Each instance method restarts this one parser on its own input, so calls on one instance
	 * must not overlap.
	 */
	private XmlPullParser parser= Xml.newPullParser();
	
	/**
	 * For each start tag the next event is read; if it is text, that text becomes the value, and
	 * the pair is stored unless the tag is named "xml". text is not cleared between tags, so a tag
	 * without direct text repeats the last text seen: <xml><a>1</a><b/></xml> gives {a=1, b=1}. A
	 * repeated tag keeps its last value.
	 */
	public static HashMap<String,String> parseToMap(String xmlStr)
	{
    	String tag="";
		String text="";

		XmlPullParser parser= Xml.newPullParser();
		
		Boolean isEnd=false;
		
		HashMap<String, String> hash = new HashMap<String, String>();
		
		try
		{
			parser.setInput(new StringReader(xmlStr));
			int eventType=parser.getEventType();
			
			//文档结束
			while((eventType!=XmlPullParser.END_DOCUMENT)&&!isEnd)
			{
				switch(eventType)
				{
				case XmlPullParser.START_TAG:
					tag=parser.getName();
					// The loop does not advance after this next(), so a nested start tag found
					// here is handled in the next pass rather than skipped.
					eventType=parser.next();
					if(eventType==XmlPullParser.TEXT)
						text=parser.getText();
					if(!tag.equals("xml"))
						hash.put(tag, text);
					break;
				default:
					//在二个标签之间
					eventType=parser.next();
					break;
				}
			}
		}
		catch(XmlPullParserException e)
		{
			Log.e("XmlPullParserException", e.getMessage());
		}
		catch(IOException e)
		{
			Log.e("IOException", e.getMessage());
		}
		catch(Exception e)
		{
			Log.e("Exception", e.getMessage());
		}

		return hash;
	}
	/**
	 * Like parseToMap, but it adds one single-entry map per start tag in document order, so
	 * repeated tags are all kept. text is reset on every pass: <xml><a>1</a><a/></xml> gives
	 * [{a=1}, {a=}]. With a namespace-aware parser, getName returns the name without its prefix.
	 */
	public static List<HashMap<String, String>> parseToList(String xmlStr)
	{
		String tag="";

		List<HashMap<String, String>> mapList = new ArrayList<HashMap<String,String>>();
		//创建pull解析器
		try{
			XmlPullParserFactory factory=XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser parser= factory.newPullParser();
			parser.setInput(new StringReader(xmlStr.toString()));
			int eventType=parser.getEventType();

			//文档结束
			while(eventType!=XmlPullParser.END_DOCUMENT)
			{
				String text="";
				switch(eventType)
				{
				case XmlPullParser.START_TAG:
					HashMap<String, String> map = new HashMap<String, String>();
					tag=parser.getName();
					eventType=parser.next();
					if(eventType==XmlPullParser.TEXT)
						text=parser.getText();
					if(!tag.equals("xml"))
					{
						map.put(tag, text);
						mapList.add(map);
					}

					break;
				default:
					//在二个标签之间
					eventType=parser.next();
					break;
				}
			}
		}
		catch (Exception e) {

		}
		return mapList;
	}

	/**
	 * Returns the text of the first element named tagName. It returns "" if no such element exists
	 * or parsing fails; nextText throws when that element has child elements, which also ends in
	 * "".
	 */
	public String getTagText(String xmlStr,String tagName){
		try {
			parser.setInput(new StringReader(xmlStr));
			int eventType = parser.getEventType();
			boolean endFlag = false;
			while (eventType != XmlPullParser.END_DOCUMENT && !endFlag) {
				switch (eventType) {

					case XmlPullParser.START_TAG:
						if (parser.getName().equals(tagName)) {
							return parser.nextText();
						}
						break;
					default:
						break;
				}
				eventType = parser.next();
			}
		} catch (XmlPullParserException e) {
			Log.e("XmlPullParserException", e.getMessage());
		} catch (IOException e) {
			Log.e("IOException", e.getMessage());
		} catch (Exception e) {
			Log.e("Exception", e.getMessage());
		}
		return "";
	}

	/**
	 * Collects every text event that is not all whitespace, untrimmed and in document order,
	 * whatever element encloses it.
	 */
	public List<String> getTextNodes(String xmlStr){
		List<String> nodes=new ArrayList<String>();
		try {
			parser.setInput(new StringReader(xmlStr));
			int eventType = parser.getEventType();
			boolean endFlag = false;
			while (eventType != XmlPullParser.END_DOCUMENT && !endFlag) {
				switch (eventType) {

					case XmlPullParser.TEXT:
						String text=parser.getText();
						if(!text.trim().equals("")) {
							nodes.add(text);
						}
						break;
					default:
						break;
				}
				eventType = parser.next();
			}
		} catch (XmlPullParserException e) {
			Log.e("XmlPullParserException", e.getMessage());
		} catch (IOException e) {
			Log.e("IOException", e.getMessage());
		} catch (Exception e) {
			Log.e("Exception", e.getMessage());
		}
		return nodes;
	}

	/**
	 * Adds the text of each start tag whose name is in tagList, in document order. nextText leaves
	 * the parser on the end tag, so a name listed twice makes the second nextText run on that end
	 * tag. That throws and ends the scan with the texts found so far.
	 */
	public List<String> getTextsByTags(String xmlStr,List<String> tagList){
		List<String> nodes=new ArrayList<String>();
		try {
			parser.setInput(new StringReader(xmlStr));
			int eventType = parser.getEventType();
			boolean endFlag = false;
			while (eventType != XmlPullParser.END_DOCUMENT && !endFlag) {
				switch (eventType) {

					case XmlPullParser.START_TAG:
						for (String tagName :
								tagList) {
							if (parser.getName().equals(tagName)) {
								nodes.add(parser.nextText());
							}
						}
						break;
					default:
						break;
				}
				eventType = parser.next();
			}
		} catch (XmlPullParserException e) {
			Log.e("XmlPullParserException", e.getMessage());
		} catch (IOException e) {
			Log.e("IOException", e.getMessage());
		} catch (Exception e) {
			Log.e("Exception", e.getMessage());
		}
		return nodes;
	}

	/**
	 * Each keyTag or valueTag child's text is remembered, and every closing tagName stores the
	 * latest pair. Example: <r><k>a</k><v>1</v></r><r><k>b</k><v>2</v></r> with tagName r gives
	 * {a=1, b=2}. key and value carry over, so a record lacking one reuses the previous record's.
	 */
	public Map<String,String> getKeyValueMap(String xmlStr,String tagName,String keyTag,String valueTag){
		Map<String,String> map=new HashMap<String, String>();
		try {
			parser.setInput(new StringReader(xmlStr));
			int eventType = parser.getEventType();
			boolean endFlag = false;
			String key="";
			String value="";
			while (eventType != XmlPullParser.END_DOCUMENT && !endFlag) {
				switch (eventType) {
					case XmlPullParser.START_TAG:
						if(parser.getName().equals(keyTag)){
							key=parser.nextText();
						}else if(parser.getName().equals(valueTag)){
							value=parser.nextText();
						}
						break;
					case XmlPullParser.END_TAG:
						if(parser.getName().equals(tagName)){
							map.put(key,value);
						}
						break;
					default:
						break;
				}
				eventType = parser.next();
			}
		} catch (XmlPullParserException e) {
			Log.e("XmlPullParserException", e.getMessage());
		} catch (IOException e) {
			Log.e("IOException", e.getMessage());
		} catch (Exception e) {
			Log.e("Exception", e.getMessage());
		}
		return map;
	}

	/**
	 * Collects the non-blank text inside any tagName element, including the text of its
	 * descendants.
	 */
	public List<String> getTextsInTag(String xmlStr,String tagName){
		List<String> list=new ArrayList<String>();
		Boolean inTag=false;
		try {
			parser.setInput(new StringReader(xmlStr));
			int eventType = parser.getEventType();
			boolean endFlag = false;
			while (eventType != XmlPullParser.END_DOCUMENT && !endFlag) {
				switch (eventType) {
					case XmlPullParser.START_TAG:
						if(parser.getName().equals(tagName)){
							inTag=true;
						}
						break;
					case XmlPullParser.END_TAG:
						if(parser.getName().equals(tagName)){
							inTag=false;
						}
						break;
					case XmlPullParser.TEXT:
						if(inTag){
							String text=parser.getText();
							if(!text.trim().equals("")) {
								list.add(text);
							}
						}
						break;
					default:
						break;
				}
				eventType = parser.next();
			}
		} catch (XmlPullParserException e) {
			Log.e("XmlPullParserException", e.getMessage());
		} catch (IOException e) {
			Log.e("IOException", e.getMessage());
		} catch (Exception e) {
			Log.e("Exception", e.getMessage());
		}
		return list;
	}

	/**
	 * 获取标签下的多个列表
	 * @param xmlStr xml字符串
	 * @param tagName 标签名称
	 * @return 列表
	 */
	public List<List<String>> getListsInTag(String xmlStr,String tagName){
		// Builds one list per tagName element with its non-blank texts and its descendants' texts
		// in order; an element with no text still adds an empty list. Example:
		// <g><i>x</i><i>y</i></g><g/> with tagName g gives [[x, y], []].
		List<List<String>> list=new ArrayList<List<String>>();
		List<String> current=null;
		Boolean inTag=false;
		try {
			parser.setInput(new StringReader(xmlStr));
			int eventType = parser.getEventType();
			boolean endFlag = false;
			while (eventType != XmlPullParser.END_DOCUMENT && !endFlag) {
				switch (eventType) {
					case XmlPullParser.START_TAG:
						if(parser.getName().equals(tagName)){
							current=new ArrayList<String>();
							inTag=true;
						}
						break;
					case XmlPullParser.END_TAG:
						if(parser.getName().equals(tagName)){
							list.add(current);
							inTag=false;
						}
						break;
					case XmlPullParser.TEXT:
						if(inTag){
							String text=parser.getText();
							if(!text.trim().equals("")) {
								current.add(text);
							}
						}
						break;
					default:
						break;
				}
				eventType = parser.next();
			}
		} catch (XmlPullParserException e) {
			Log.e("XmlPullParserException", e.getMessage());
		} catch (IOException e) {
			Log.e("IOException", e.getMessage());
		} catch (Exception e) {
			Log.e("Exception", e.getMessage());
		}
		return list;
	}
	public Map<String,String> getChildMap(String xmlStr,String tagName){
		Map<String, String> map = new HashMap<String, String>();
		Boolean inTag=false;
		try {
			parser.setInput(new StringReader(xmlStr));
			int eventType = parser.getEventType();
			boolean endFlag = false;
			while (eventType != XmlPullParser.END_DOCUMENT && !endFlag) {
				switch (eventType) {
					case XmlPullParser.START_TAG:
						// Each child of the first tagName element is stored by name with its text;
						// the walk ends where that element closes.
						if(inTag){
							// nextText consumes the child up to its end tag, and the next() below
							// moves past that tag, so only tagName's own end tag reaches the
							// END_TAG case. A child with element children makes nextText throw,
							// leaving the children read before it.
							map.put(parser.getName(), parser.nextText());
						}else if(parser.getName().equals(tagName)){
							inTag=true;
						}
						break;
					case XmlPullParser.END_TAG:
						endFlag=parser.getName().equals(tagName);
						break;
					default:
						break;
				}
				eventType = parser.next();
			}
		} catch (XmlPullParserException e) {
			Log.e("XmlPullParserException", e.getMessage());
		} catch (IOException e) {
			Log.e("IOException", e.getMessage());
		} catch (Exception e) {
			Log.e("Exception", e.getMessage());
		}
		return map;
	}


}

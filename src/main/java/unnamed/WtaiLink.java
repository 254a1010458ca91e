/*
 * Parses wtai link text into a make-call or add-phone record holding a number and an optional
 * name.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class WtaiLink {

	public static final String TYPE_MAKE_CALL = "mc";
	public static final String TYPE_ADD_PHONE = "ap";

	String type;
	String number;
	String name;

	public static WtaiLink parse(String wtaiText) {
		WtaiLink link = null;
		try {
			// Text without the wtai: marker, or with neither the ap nor the mc prefix, returns
			// null.
			if (wtaiText != null && wtaiText.indexOf("wtai:") >= 0) {
				if (wtaiText.indexOf("wtai://wp/ap;") >= 0) {
					link = new WtaiLink();
					// The text is split on semicolons. ap accepts two parts, a number only, or
					// three parts, a number and a URL-decoded name, so A%20B becomes A B. Any
					// other count returns null.
					String ss[] = wtaiText.split(";");
					if (ss.length == 2) {
						link.setType(TYPE_ADD_PHONE);
						link.setNumber(ss[1]);
						link.setName("");
					} else if (ss.length == 3) {
						link.setType(TYPE_ADD_PHONE);
						link.setNumber(ss[1]);
						link.setName(URLDecoder.decode(ss[2], "UTF-8"));
					} else {
						link = null;
					}
				} else if (wtaiText.indexOf("wtai://wp/mc;") >= 0) {
					link = new WtaiLink();
					String ss[] = wtaiText.split(";");
					if (ss.length == 2) {
						link.setType(TYPE_MAKE_CALL);
						link.setNumber(ss[1]);
						link.setName("");
					} else {
						link = null;
					}
				}
			} else {
				link = null;
			}

		} catch (UnsupportedEncodingException | IllegalArgumentException e) {
			e.printStackTrace();
		}
		return link;
	}

	public boolean isMakeCall() {
		// type is the receiver here, so it must be set before this call; links returned by parse
		// always have it set.
		return type.equals(TYPE_MAKE_CALL);
	}

	public void setType(String type) {
		this.type = type;
	}

	public boolean isAddPhone() {
		return type.equals(TYPE_ADD_PHONE);
	}

	public String getType() {
		return type;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getNumber() {
		return number;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}

/*
 * Stand-in for kobjects' Base64 (bundled with ksoap2, not served by any registry): standard Base64
 * through the JDK's encoder.
 */
package org.kobjects.base64;

public class Base64 {
	public static String encode(byte[] data) {
		return java.util.Base64.getEncoder().encodeToString(data);
	}
}

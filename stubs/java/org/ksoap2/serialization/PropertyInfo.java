/*
 * Stand-in for the ksoap2 library: the name of a SoapObject property.
 */
package org.ksoap2.serialization;

public class PropertyInfo {
	public String name;

	public String getName() {
		return name;
	}
}

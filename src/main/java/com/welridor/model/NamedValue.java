/*
 * Pairs a text name with an integer code in two public fields.
 */
package com.welridor.model;

public class NamedValue {
	
	public String name;
	public int code;
	
	public NamedValue(String name, int code) {
		this.name = name;
		this.code = code;
	}

}

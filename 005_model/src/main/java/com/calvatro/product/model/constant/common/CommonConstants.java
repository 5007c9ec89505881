/*
 * Two shared constants: a dot string and an Integer zero.
 */
package com.calvatro.product.model.constant.common;

public class CommonConstants {
	
	public static final String DOT = ".";
	
	public static final Integer ZERO = 0;
	
}

/*
 * Checks for null or zero length; a string of spaces is not empty.
 */
package com.lc.ibps.base.core.util.string;

public class StringUtil {
	public static boolean isEmpty(String string) {
		return string == null || string.isEmpty();
	}
}

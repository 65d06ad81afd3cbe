/*
 * Checks for null only: any non-null object counts as not empty.
 */
package com.lc.ibps.base.core.util;

public class BeanUtils {
	public static boolean isNotEmpty(Object object) {
		return object != null;
	}
}

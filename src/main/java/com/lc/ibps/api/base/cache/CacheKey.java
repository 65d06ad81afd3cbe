/*
 * Wraps one cache key string, returned unchanged by getDefKey.
 */
package com.lc.ibps.api.base.cache;

public class CacheKey {
	private final String defKey;

	public CacheKey(String defKey) {
		this.defKey = defKey;
	}

	public String getDefKey() {
		return defKey;
	}
}

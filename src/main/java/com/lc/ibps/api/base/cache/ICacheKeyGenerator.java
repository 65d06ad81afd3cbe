/*
 * Turns a raw key string into a CacheKey; AppConfig supplies the implementation.
 */
package com.lc.ibps.api.base.cache;

public interface ICacheKeyGenerator {
	CacheKey generate(String key);
}

/*
 * Contract for a typed cache whose entries expire after a given number of seconds.
 */
package com.lc.ibps.api.base.cache;

public interface ICache<T> {
	T getByKey(String key);

	void add(String key, T value, int seconds);
}

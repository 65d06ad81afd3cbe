/*
 * Stores each value with its absolute expiry time in milliseconds in a concurrent map, and each
 * read compares that time with the clock. Expired entries are not removed and stay until the same
 * key is added again.
 */
package com.lc.ibps.base.core.cache;

import com.lc.ibps.api.base.cache.ICache;

import java.util.AbstractMap.SimpleImmutableEntry;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.stereotype.Component;

/** The iCache bean: keeps each value, null too, in memory for its seconds. */
@Component("iCache")
public class MemoryCache<T> implements ICache<T> {
	private final Map<String, Entry<T, Long>> entries = new ConcurrentHashMap<String, Entry<T, Long>>();

	@Override
	public T getByKey(String key) {
		Entry<T, Long> entry = entries.get(key);
		// An entry is still returned in the millisecond equal to its expiry; a stored null reads
		// the same as a missing key.
		return entry == null || entry.getValue() < System.currentTimeMillis() ? null : entry.getKey();
	}

	@Override
	public void add(String key, T value, int seconds) {
		// Multiplying by 1000L widens to long first, so large counts don't overflow int: 7200
		// seconds gives now plus 7,200,000 ms. Zero seconds expires after the current millisecond.
		entries.put(key, new SimpleImmutableEntry<T, Long>(value, System.currentTimeMillis() + seconds * 1000L));
	}
}

package com.lanrobex.ooxml;

import java.util.HashMap;
import java.util.Map;

/**
 * The pool the models take their default attribute strings from, so that equal defaults are one
 * shared String. The callers reach it under several names.
 */
public class DefaultStringPool {
	public static final Pool INSTANCE = new Pool();
	public static final Pool defaults = INSTANCE;
	public static final Pool factory = INSTANCE;
	public static final Pool instance = INSTANCE;
	public static final Pool stringConverter = INSTANCE;
	public static final BooleanConverter booleanConverter = new BooleanConverter();

	public static final class BooleanConverter {
		public Boolean convert(String value) {
			return Boolean.valueOf(value);
		}
	}

	public static final class Pool {
		private final Map<String, String> strings = new HashMap<String, String>();

		public synchronized String get(String value) {
			String pooled = strings.get(value);
			if (pooled == null) {
				strings.put(value, value);
				pooled = value;
			}
			return pooled;
		}

		public String intern(String value) {
			return get(value);
		}

		public String convert(String value) {
			return get(value);
		}

		public String resolve(String value) {
			return get(value);
		}
	}
}

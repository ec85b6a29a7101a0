/*
 * Property value wrapping a non-null string, compared by exact character content.
 */
package com.lanrobex.ooxml;

import javax.annotation.Nonnull;

import junit.framework.Assert;

public final class StringProperty extends PropertyValue {

	private String value;

	public StringProperty(@Nonnull String s) {
		// A null argument fails here with JUnit's AssertionFailedError.
		Assert.assertNotNull(s);
		value = s;
	}

	public static StringProperty of(@Nonnull String s) {
		return new StringProperty(s);
	}

	public final String getValue() {
		return value;
	}

	@Override
	public final boolean isEqualTo(PropertyValue propertyvalue) {
		if (propertyvalue instanceof StringProperty) {
			// compareTo returns 0 exactly when both strings hold the same characters, so the
			// comparison is case-sensitive.
			return value.compareTo(((StringProperty) propertyvalue).value) == 0;
		} else {
			return false;
		}
	}

	@Override
	public final String toString() {
		StringBuilder stringbuilder = new StringBuilder("S(");
		stringbuilder.append(value).append(")");
		return stringbuilder.toString();
	}

	public final StringProperty copy()
			throws CloneNotSupportedException {
		return new StringProperty(new String(value));
	}

	@Override
	public final Object clone() throws CloneNotSupportedException {
		return copy();
	}
}

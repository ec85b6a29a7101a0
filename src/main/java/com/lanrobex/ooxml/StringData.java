/*
 * Wraps a single, possibly null string in a serializable value. Two instances are equal when their
 * strings are equal, or when both strings are null.
 */
package com.lanrobex.ooxml;

import java.io.Serializable;

public final class StringData implements Serializable {

	public StringData(String value) {
		this.value = value;
	}

	public final String getValue() {
		return value;
	}

	private String value;

	@Override
	public final int hashCode() {
		int result = 0;
		if (this.value == null) {
			result = 0;
		} else {
			result = this.value.hashCode();
		}
		return 31 + result;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (obj == null) {
			return false;
		} else if (this.getClass() != obj.getClass()) {
			return false;
		} else {
			StringData other = (StringData) obj;
			if (this.value == null) {
				if (other.value != null) {
					return false;
				}
			} else if (!this.value.equals(other.value)) {
				return false;
			}
			return true;
		}
	}

	@Override
	public final String toString() {
		return "StringData [value=" + value + "]";
	}

}

/*
 * Carries one number produced or parsed by a sequence, with that sequence's optional prefix and
 * id. toString puts the prefix before the number, so S and 42 give S42, and no prefix gives 42.
 * equals and hashCode use all three fields, so equal numbers from different sequences are
 * different values.
 */
package com.lanrobex.ooxml;

public final class SequenceValue {

	SequenceValue(String prefix, long value, SequenceRegistry.SequenceId type) {
		this.prefix = prefix;
		this.value = value;
		this.type = type;
	}

	@Override
	public final String toString() {
		if (prefix == null) {
			return String.valueOf(value);
		} else {
			return prefix + value;
		}
	}

	@Override
	public final int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((prefix == null) ? 0 : prefix.hashCode());
		result = prime * result + ((type == null) ? 0 : type.hashCode());
		// Folds the upper and lower 32 bits of the long together, as Long.hashCode does.
		result = prime * result + (int)(value ^ (value >>> 32));
		return result;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj == null) return false;
		if (getClass() != obj.getClass()) return false;
		SequenceValue other = (SequenceValue)obj;
		if (prefix == null) {
			if (other.prefix != null) return false;
		} else if (!prefix.equals(other.prefix)) return false;
		if (type == null) {
			if (other.type != null) return false;
		} else if (!type.equals(other.type)) return false;
		if (value != other.value) return false;
		return true;
	}

	private String prefix;

    public long value;

    private SequenceRegistry.SequenceId type;
}

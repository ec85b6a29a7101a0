package com.lanrobex.ooxml;

/**
 * A set of Word properties keyed by property number. {@link #getValue} reads one key (inherited
 * typed getters read through it); {@link #copyTo} writes every key into a flat set, and
 * {@link #differenceFrom} gives the keys whose values differ from another set.
 */
public abstract class PropertySet extends PropertyReader implements Cloneable, java.io.Serializable {

	/** A shallow copy; subclasses replace their own storage. */
	public PropertySet copy() {
		try {
			return (PropertySet) clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	/** The value of a key, or null when it is absent or cleared. */
	public PropertyValue get(int name) {
		return getPropertyOrNull(name);
	}

	/** The int value of a key, or {@code defaultValue} when it is absent. */
	public int getIntOr(int name, int defaultValue) {
		return getInt(name, defaultValue);
	}

	public abstract void copyTo(PropertySet2 target);

	/** Puts every key of this set into {@code table}. */
	public void fillTable(FontIndexTable table) {
		PropertySet2 flat = new PropertySet2();
		copyTo(flat);
		for (int i = 0; i < flat.properties.size(); i++) {
			table.put(flat.properties.keyAt(i), flat.properties.valueAt(i));
		}
	}

	/** Writes every key into {@code target}. */
	public final void applyTo(PropertySet2 target) {
		copyTo(target);
	}

	/** A flat set of this set's keys with {@code other}'s keys laid over them. */
	public final PropertySet2 mergeWith(PropertySet other) {
		PropertySet2 merged = new PropertySet2();
		copyTo(merged);
		if (other != null) {
			other.copyTo(merged);
		}
		return merged;
	}

	public abstract PropertySet2 differenceFrom(PropertySet2 other);

	public abstract boolean isEmpty();
}

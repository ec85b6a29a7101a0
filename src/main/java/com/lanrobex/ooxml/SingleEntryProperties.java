package com.lanrobex.ooxml;

/** A property set that holds one key and its value. */
public class SingleEntryProperties extends PropertySet {
	private final int key;
	private final PropertyValue value;

	public SingleEntryProperties(int key, PropertyValue value) {
		this.key = key;
		this.value = value;
	}

	@Override
	public PropertyValue getValue(int name) {
		return name == this.key ? this.value : null;
	}

	@Override
	public void copyTo(PropertySet2 target) {
		target.put(this.key, this.value);
	}

	@Override
	public PropertySet2 differenceFrom(PropertySet2 other) {
		PropertySet2 own = new PropertySet2();
		copyTo(own);
		return own.differenceFrom(other);
	}

	@Override
	public boolean isEmpty() {
		return this.value == null;
	}
}

package com.lanrobex.ooxml;

/**
 * A property whose value is itself a set of properties (a nested grpprl: the run or paragraph
 * properties of a numbering level, the properties before a revision).
 */
public class BytesProperty extends PropertyValue {
	private final PropertySet value;

	public BytesProperty(PropertySet value) {
		this.value = value;
	}

	/** The nested set as a flat set (a copy when it is held in another form). */
	public ElementProperties getValue() {
		if (value instanceof ElementProperties) {
			return (ElementProperties) value;
		}
		ElementProperties flat = new ElementProperties();
		if (value != null) {
			value.copyTo(flat);
		}
		return flat;
	}

	/** The nested set as it was given. */
	public PropertySet getProperties() {
		return value;
	}

	public PropertySet getPropertySet() {
		return value;
	}

	public PropertySet getProps() {
		return value;
	}

	@Override
	public boolean isEqualTo(PropertyValue other) {
		if (!(other instanceof BytesProperty)) {
			return false;
		}
		ElementProperties mine = getValue();
		ElementProperties theirs = ((BytesProperty) other).getValue();
		if (mine.properties.size() != theirs.properties.size()) {
			return false;
		}
		for (int i = 0; i < mine.properties.size(); i++) {
			PropertyValue a = mine.properties.valueAt(i);
			PropertyValue b = theirs.properties.get(mine.properties.keyAt(i));
			if (b == null || !a.isEqualTo(b)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public String toString() {
		return "{" + value + "}";
	}
}

package com.lanrobex.ooxml;

/** A list level's property set held as one property of the list (keys LEVEL_KEYS). */
public class ElementWrapper extends PropertyValue {
	private final LevelProps props;

	public ElementWrapper(LevelProps props) {
		this.props = props;
	}
	public PropertySet getElement() {
		return this.props;
	}
	public ElementProperties getProperties() {
		return this.props;
	}
	/** Equal when both levels hold the same properties. */
	@Override
	public boolean isEqualTo(PropertyValue value) {
		if (!(value instanceof ElementWrapper))
			return false;
		LevelProps other = ((ElementWrapper) value).props;
		if (other == this.props)
			return true;
		return other != null && this.props != null && this.props.differenceFrom(other).isEmpty()
				&& other.differenceFrom(this.props).isEmpty();
	}
}

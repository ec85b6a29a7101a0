package com.lanrobex.ooxml;

/** A list level's property set held as one property of the list (keys LEVEL_KEYS). */
public class ElementWrapper extends PropertyValue {
	private final LevelProps props;

	public ElementWrapper(LevelProps p0) {
		this.props = p0;
	}
	public PropertySet getElement() {
		return this.props;
	}
	public ElementProperties getProperties() {
		return this.props;
	}
	/** Equal when both levels hold the same properties. */
	@Override
	public boolean isEqualTo(PropertyValue p0) {
		if (!(p0 instanceof ElementWrapper))
			return false;
		LevelProps other = ((ElementWrapper) p0).props;
		if (other == this.props)
			return true;
		return other != null && this.props != null && this.props.differenceFrom(other).isEmpty()
				&& other.differenceFrom(this.props).isEmpty();
	}
}

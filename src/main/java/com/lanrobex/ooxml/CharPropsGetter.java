package com.lanrobex.ooxml;

/** Reads span properties straight from one set of character properties. */
public class CharPropsGetter extends SpanPropertiesGetterBase {
	private final CharProps props;

	public CharPropsGetter(CharProps p0) {
		this.props = p0;
	}

	@Override
	protected Property getProperty(int kind) {
		return props.get(kind);
	}
}

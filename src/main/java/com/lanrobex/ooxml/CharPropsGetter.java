package com.lanrobex.ooxml;

/** Reads span properties straight from one set of character properties. */
public class CharPropsGetter extends SpanPropertiesGetterBase {
	private final CharProps props;

	public CharPropsGetter(CharProps props) {
		this.props = props;
	}

	@Override
	protected Property getProperty(int kind) {
		return props.get(kind);
	}
}

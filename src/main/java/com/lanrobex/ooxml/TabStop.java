package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/**
 * A tab stop of presentation text: an a:tab of a:tabLst (pos, algn l, ctr, r or dec) or a stop of
 * a binary presentation's ruler (position, type).
 */
public class TabStop extends ElementHandler {
	private int position;
	private Type type = Type.Left;

	public TabStop() {
	}

	public TabStop(int position, Type type) {
		this.position = position;
		this.type = type;
	}

	@Override
	public void readAttributes(Attributes attributes) {
		String pos = attributes.getValue("pos");
		if (pos != null) {
			position = Integer.parseInt(pos);
		}
		String algn = attributes.getValue("algn");
		if ("ctr".equals(algn)) {
			type = Type.Center;
		} else if ("r".equals(algn)) {
			type = Type.Right;
		} else if ("dec".equals(algn)) {
			type = Type.Decimal;
		}
	}

	public int getPosition() {
		return position;
	}

	public TabStop.Type getType() {
		return type;
	}

	/** A w:tab's alignment as ValueParsers.parseTabAlignment reads it. */
	public enum TabAlignment {
		Left, Center, Right, Deceimal
	}

	public enum Type {
		Left, Center, Right, Decimal
	}
}

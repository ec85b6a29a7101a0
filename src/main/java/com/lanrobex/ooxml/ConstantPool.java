package com.lanrobex.ooxml;

/**
 * The fonts of a document, one property set each (1700 the name, 1702 the family...), found by
 * name. Text refers to a font by its index here.
 */
public class ConstantPool extends SerializableIndexList<PropertySet> {
	public ConstantPool() {
	}

	/** A copy of pool where the fonts not marked used are left out (their slots stay, empty). */
	protected ConstantPool(ConstantPool pool, boolean[] used) {
		super(pool, used);
	}

	@Override
	protected String keyOf(PropertySet font) {
		StringValue name = font == null ? null : (StringValue) font.get(1700);
		return name == null ? null : name.getValue();
	}

	/** Drops the name lookup; it is built again from the fonts on the next use. */
	public void clear() {
		keyIndex = null;
	}

	public PropertySet get(int index) {
		return getItem(index);
	}

	/** The index of the font of the same name, added when there is none. */
	public int indexOf(PropertySet font) {
		return addUnique(font);
	}

	/** The index of the font of this name; a font of unknown family is added when there is none. */
	public int indexOfName(String name) {
		int index = indexOfKey(name);
		if (index == -1) {
			FontProperties font = new FontProperties();
			font.put(1700, new StringValue(name));
			font.put(1702, IntValue2.of(0));
			index = addUnique(font);
		}
		return index;
	}

	public String nameAt(int index) {
		PropertySet font = getItem(index);
		return font == null ? null : keyOf(font);
	}
}

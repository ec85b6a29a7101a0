package com.lanrobex.ooxml;

import java.io.Serializable;
import java.util.HashMap;

/**
 * One style of a document's style sheet (TableStyle2). Its kind is what the sheet keeps it as:
 * 0 character (StyleRef), 1 paragraph (ListRef), 2 table (TableBorders), 3 numbering
 * (NumberingRef). The built-in defaults a document always has (Normal, Default Paragraph Font,
 * Normal Table, No List) are registered by kind (isTableStyleEntry).
 */
public abstract class StyleEntry implements Serializable {
	public boolean isTableStyleEntry;
	public String name;
	private int basedOn = -1;
	private boolean isDefault;
	private boolean custom;
	private boolean hidden;
	private boolean semiHidden;
	private boolean locked;
	private boolean autoRedefine;
	private int nextStyle;
	private int priority = 99;
	private HashMap<Integer, PropertyValue> flags;

	public abstract int getKind();

	/** The style type as WordprocessingML numbers it: 0 paragraph, 1 character, 2 table, 3 numbering. */
	public int getType() {
		switch (getKind()) {
		case 0:
			return 1;
		case 1:
			return 0;
		default:
			return getKind();
		}
	}

	/** Points the style's references at the indices they have in the target document. */
	public void writeTo(IndexRemapper remapper) {
		accept(remapper);
	}

	public void accept(IndexRemapper remapper) {
		if (basedOn != -1) {
			basedOn = remapper.remapNumbering(basedOn);
		}
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/** The index of the style this one is based on, or -1. */
	public int getBasedOn() {
		return basedOn;
	}

	public int getParentIndex() {
		return basedOn;
	}

	public void setBasedOn(int basedOn) {
		this.basedOn = basedOn;
	}

	/** One of the document's default styles. */
	public boolean isDefault() {
		return isDefault;
	}

	public void setSpecial(boolean isDefault) {
		this.isDefault = isDefault;
	}

	/** Defined by the user, not built in. */
	public boolean isCustom() {
		return custom;
	}

	public void setSystem(boolean custom) {
		this.custom = custom;
	}

	public boolean isHidden() {
		return hidden;
	}

	public void setSemiHidden(boolean hidden) {
		this.hidden = hidden;
	}

	/** Hidden from the style gallery until used. */
	public boolean isQuickStyle() {
		return semiHidden;
	}

	public void setVisibleLocked(boolean semiHidden) {
		this.semiHidden = semiHidden;
	}

	public boolean isLocked() {
		return locked;
	}

	public void setQuickFormat(boolean locked) {
		this.locked = locked;
	}

	public void setPrimary(boolean autoRedefine) {
		this.autoRedefine = autoRedefine;
	}

	public void setNextStyle(Object next) {
		this.nextStyle = (Integer) next;
	}

	/** The priority of the style in the user interface (99, the lowest, when not given). */
	public int getOutlineLevel() {
		return priority;
	}

	protected void setPriority(int priority) {
		this.priority = priority;
	}

	public PropertyValue getProperty(int key) {
		return flags == null ? null : flags.get(key);
	}

	public void setProperty(int key, BooleanValue2 value) {
		if (flags == null) {
			flags = new HashMap<Integer, PropertyValue>();
		}
		flags.put(key, value);
	}
}

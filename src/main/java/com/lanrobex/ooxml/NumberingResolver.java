/*
 * Resolves the numbering properties of one list level by walking a chain of property sets: the
 * list's own levels, then a linked numbering style, then LevelProps.DEFAULT. init stores the
 * context and indexes and clears every cache; the first lookup then calls ensureLoaded, which
 * picks the level and caches its level, override and stylesheet sources until the next init or
 * reset. Lookups therefore need init first, since they read the document and numProps it sets.
 */
package com.lanrobex.ooxml;

public final class NumberingResolver extends PropertyContainer {
	private PropertySet styleProps;
	private PropertySet numProps;
	private PropertySet numberingLevelProps;

	private PropertyReader defaults;

	/** Set on <code>init()</code> */
	int startIndex;
	/** Set on <code>init()</code> */
	int sectionIndex;

	StyleEntry sourceTable;
	public PropertySet paraProps;
	private PropertySet overrideProps;
	private StyleEntry numberingTable;

	private boolean resolved;
	boolean propsLoaded;

	@Override
	public final boolean isMutable() {
		return false;
	}

	/**
	 * Clears the document and cached level data but keeps numProps, styleProps and both indexes,
	 * so init must run again before further lookups.
	 */
	public final void reset() {
		this.document = null;
		this.defaults = null;
		this.propsLoaded = false;
		this.sourceTable = null;
		this.resolved = false;
		this.paraProps = null;
		this.overrideProps = null;
		this.numberingLevelProps = null;
		this.numberingTable = null;
	}

	public final String getFontName() {
		IntValue2 fontId = (IntValue2) getProperty(100);
		return document.nameAt(fontId.getValue());
	}

	/**
	 * Looks up the level in the list first and then in the linked style; a level found in neither
	 * yields LevelProps.DEFAULT, so the result is never null.
	 */
	public final PropertySet getNumProps(int level) {
		ElementWrapper e = (ElementWrapper) numProps.get(FontIndexTable.LEVEL_KEYS[level]);
		PropertySet ps = (e == null) ? null : e.getElement();
		if (ps == null && styleProps != null)
		{
			e = (ElementWrapper) styleProps.get(FontIndexTable.LEVEL_KEYS[level]);
			if (e != null)
			{
				ps = e.getElement();
			}
		}
		return (ps == null) ? LevelProps.DEFAULT : ps;
	}

	public static PropertyValue getPropOrDefault(PropertySet ps, int id) {
		final PropertyValue value = ps.get(id);
		return (value == null) ? LevelProps.DEFAULT.get(id) : value;
	}

	/**
	 * Falls back to getParentValue only when the override, defaults and stylesheet steps of
	 * getPropertyValue all miss.
	 */
	public final PropertyValue getProperty(int id) {
		PropertyValue value = this.getPropertyValue(id);
		return (value == null) ? getParentValue(id) : value;
	}

	public final int getStartLevel() {
		this.ensureLoaded();
		return ((IntValue2) getPropOrDefault(this.paraProps, 902)).getValue();
	}

	public final PropertyValue getLevelProp(int id) {
		this.ensureLoaded();
		PropertyValue value = (this.numberingLevelProps == null) ? null : this.numberingLevelProps.get(id);
		if (value == null && this.numberingTable != null)
			value = getStyleValue(this.numberingTable, id);
		return (value == null) ? null : value;
	}

	@Override
	public final PropertyValue findProperty(int id) {
		return getProperty(id);
	}

	@Override
	public final PropertyValue getPropertyValue(int id) {
		this.ensureLoaded();
		PropertyValue paragraphProp = (this.overrideProps == null) ? null : this.overrideProps.getProperty(id);
		if (paragraphProp == null && id != 106 && id != 113) {
			// Ids 106 and 113 skip the caller-supplied defaults and go from overrides straight to
			// the stylesheet.
			paragraphProp = this.defaults.getProperty(id);
		}
		if (paragraphProp == null) {
			// Try stylesheet.
			return (this.numberingTable == null) ? null : resolveStyleValue(this.numberingTable, id);
		} else {
			return paragraphProp;
		}
	}

	public final void init(DocumentContext documentContext, int listIndex, int startLevel, PropertyReader defaults) {
		this.document = documentContext;
		this.defaults = defaults;
		this.startIndex = listIndex;
		this.sectionIndex = startLevel;
		numProps = this.document.getPropertySet(listIndex);
		int styleIndex = numProps.getInt(800, -1);
		// A list with key 800 points at another set; when that set names a stylesheet entry under
		// 803, the entry's numId, and then that set's own 800 if present, are followed to reach
		// the style levels.
		if (styleIndex != -1) {
			PropertySet props = this.document.getPropertySet(styleIndex);
			int nameIndex = props.getInt(803, -1);
			if (nameIndex != -1) {
				// Pointer to Numbering.
				NumberingRef numRef = (NumberingRef) this.document.getStyleSheet().getEntry(nameIndex);
				int numId = numRef.getNumId();
				// A numId of -1 leaves props null, so styleProps becomes null and only the list's
				// own levels are searched.
				props = (numId == -1) ? null : this.document.getPropertySet(numId);
				int numStyle = (props == null) ? -1 : props.getInt(800, -1);
				if (numStyle != -1) {
					props = this.document.getPropertySet(numStyle);
				}
			}
			styleProps = props;
		}
		else
		{
			styleProps = null;
		}
		this.propsLoaded = false;
		this.sourceTable = null;
		this.resolved = false;
		this.paraProps = null;
		this.overrideProps = null;
		this.numberingLevelProps = null;
		this.numberingTable = null;
	}

	/**
	 * Runs once per init; sectionIndex selects the level, and its keys 909, 910 and 904 give the
	 * level properties, the overrides and a stylesheet entry, each left null when missing.
	 */
	private void ensureLoaded() {
		if (!this.resolved) {
			this.paraProps = getNumProps(this.sectionIndex);
			if (this.paraProps != null) {
				BytesProperty blvl = (BytesProperty) this.paraProps.get(909);
				if (blvl != null) {
					this.numberingLevelProps = blvl.getProps();
				}
				BytesProperty blvlor = (BytesProperty) this.paraProps.get(910);
				if (blvlor != null) {
					this.overrideProps = blvlor.getProps();
				}
				int styleIndex = this.paraProps.getInt(904, -1);
				if (styleIndex != -1) {
					this.numberingTable = this.document.getStyleSheet().getEntry(styleIndex);
				}
			}
			this.resolved = true;
		}
	}
}

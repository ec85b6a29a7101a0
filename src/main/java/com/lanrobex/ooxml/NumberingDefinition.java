/*
 * Parses a "num" element. startElement reads numId, creates a new FontIndexTable and registers it
 * with the ConversionContext under that id, and later child callbacks fill the same table in
 * place. An "abstractNumId" child stores the list index the context maps its value to. Each
 * "lvlOverride" child stores a property under the key for its level. Both child handlers are
 * created once in the constructor and reused for every child element.
 */
package com.lanrobex.ooxml;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class NumberingDefinition extends XmlElementHandler implements LevelOverride.OverrideListener, IntElementHandler.IntValueListener {

	/**
	 * Held weakly, so this handler does not keep the context alive. The constructor dereferences
	 * it at once to build the LevelOverride.
	 */
	protected WeakReference<ConversionContext> documentRef;
	protected IntElementHandler abstractNumRef;
	protected LevelOverride lvlOverrideRef;
	protected boolean started;
	protected FontIndexTable levelProps;
	
	public NumberingDefinition(ConversionContext doc) {
		super("num");
		if (doc != null) {
			documentRef = new WeakReference<ConversionContext>(doc);
		}
		abstractNumRef = new IntElementHandler("abstractNumId", this);
		lvlOverrideRef = new LevelOverride(this, documentRef.get());
	}

	@Override
	public final void startElement(String rawtag, Attributes atts, XmlParser parser) throws ParseException3 {

		super.startElement(rawtag, atts, parser);
		started = false;

		// A new table for each num element, so the reused child handlers write into the current
		// definition only.
		this.levelProps = new FontIndexTable();

		String val = getAttribute(atts, "numId", parser);
		if (val == null) {
			throw new ParseException3();
		}

		// A numId that is not numeric becomes a ParseException3, the same as a missing one.
		try {
			Integer i = new Integer(val);
			this.documentRef.get().addNumbering(levelProps, i.intValue());
		} catch (NumberFormatException _nfe) {
			throw new ParseException3();
		}
	}

	@Override
	public final void applyOverride(ElementWrapper prop, int index) throws ParseException3 {
		// Levels beyond the ninth are ignored
		if (index >= 9) {
			return;
		}

		// Indexes 0 to 8 select the key from levelKeys.
		this.levelProps.put(FontIndexTable.levelKeys[index], prop);
	}

	@Override
	public final void onValue(IntegerAttribute val) throws ParseException3 {
		int list = this.documentRef.get().getListIndex(val.getValue().intValue());

		// Key 800 holds the index returned by getListIndex, not the raw abstractNumId value.
		this.levelProps.put(800, IntValue2.of(list));
	}

	@Override
	public final void startChild(XmlParser parser, String tag, Attributes atts) throws SAXException {
	    String openTag = parser.findNamespace(-1).prefix;

	    if (started) {
	        throw new ParseException3();
	    }

	    // Tags are compared with the prefix of namespace id -1 prepended, so a child with any
	    // other name or prefix throws instead of being skipped.
	    if (tag.compareTo(openTag + "abstractNumId") == 0) {
	        pushChild(this.abstractNumRef, parser, tag, atts);
	    } else if (tag.compareTo(openTag + "lvlOverride") == 0) {
	        pushChild(this.lvlOverrideRef, parser, tag, atts);
	    } else {
	        throw new ParseException3();
	    }
	}
}

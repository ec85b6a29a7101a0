/*
 * Builds a TablePropertiesWithChange from one tblPr. Recognised children are parsed by typed
 * handlers that call back here, each result is appended to the single shared object, and finish
 * gives that object to the listener. Unlike the inner form, this one can carry the earlier table
 * properties as a TablePropertiesChange child.
 */
package com.lanrobex.ooxml;

import com.lanrobex.ooxml.TblBordersHandler.TblBordersListener;
import com.lanrobex.ooxml.TblCellMarHandler.TblCellMarListener;
import org.xml.sax.SAXException;

/**
 * Top-level form of tblPr: the same children as TablePropertiesHandler plus tblPrChange, collected
 * into a TablePropertiesWithChange. Both classes use the tag name "tblPr", so the caller decides which one
 * runs. A property added to only one branch list would be delegated away in the other context.
 */
public final class TablePropertiesWithChangeHandler extends XmlElementHandler implements IntValueHandler.Listener, JcHandler.Listener, OnOffHandler.Listener, TablePropertiesChangeHandler.Listener, TwipsMeasureHandler.Listener, TablePositionHandler.Listener, ShadingParser.Listener, StringValueHandler.Listener, TblBordersListener, TblCellMarListener, TableLayoutHandler.Listener, TableLookHandler.Listener, TableOverlapHandler.Listener {

	public static interface Listener {
		void accept(TablePropertiesWithChange propertiesWithChange);
	}

	private Listener											listener;
	/**
	 * Holds both the current properties and, when present, the change record in one child list.
	 * The change record is not kept in a separate field.
	 */
	private TablePropertiesWithChange									propertiesWithChange;

	/**
	 * The handler and the object get the same tag name as in TablePropertiesHandler, so the two
	 * outputs cannot be told apart by name alone, only by type.
	 */
	public TablePropertiesWithChangeHandler(Listener listener) {
		super("tblPr");

		this.listener = listener;
		this.propertiesWithChange = new TablePropertiesWithChange();
		propertiesWithChange.setName("tblPr");
	}

	@Override
	protected final void finish(XmlParser p) throws ParseException3 {
		super.finish(p);

		listener.accept(propertiesWithChange);
	}

	/**
	 * tblPr attributes are not read; only the base class sees them.
	 */
	@Override
	public final void startElement(String schemaName, org.xml.sax.Attributes attributes2, XmlParser p) throws ParseException3 {
		super.startElement(schemaName, attributes2, p);

	}

	/**
	 * Each branch returns right after pushing its handler, so a tag that matches none reaches the
	 * trailing delegateToSubtree and nothing else. The branch order is free because every name is
	 * distinct.
	 */
	@Override
	public final void startChild(XmlParser p, String name, org.xml.sax.Attributes attributes2) throws SAXException {
		String actualName = localName(name, p);
		// tblStyle, tblCaption and tblDescription share StringValueHandler and differ only by the
		// tag string. The same goes for the two band sizes with IntValueHandler, and for tblW,
		// tblCellSpacing and tblInd with TwipsMeasureHandler.
		if ("tblStyle".equals(actualName)) {
			pushChild(new StringValueHandler(this, "tblStyle"), p, name, attributes2);
			return;
		}

		if ("tblpPr".equals(actualName)) {
			pushChild(new TablePositionHandler(this), p, name, attributes2);
			return;
		}

		if ("tblOverlap".equals(actualName)) {
			pushChild(new TableOverlapHandler(this), p, name, attributes2);
			return;
		}

		if ("bidiVisual".equals(actualName)) {
			pushChild(new OnOffHandler(this, "bidiVisual"), p, name, attributes2);
			return;
		}

		if ("tblStyleRowBandSize".equals(actualName)) {
			pushChild(new IntValueHandler(this, "tblStyleRowBandSize"), p, name, attributes2);
			return;
		}

		if ("tblStyleColBandSize".equals(actualName)) {
			pushChild(new IntValueHandler(this, "tblStyleColBandSize"), p, name, attributes2);
			return;
		}

		if ("tblW".equals(actualName)) {
			pushChild(new TwipsMeasureHandler(this, "tblW"), p, name, attributes2);
			return;
		}

		if ("jc".equals(actualName)) {
			pushChild(new JcHandler(this), p, actualName, attributes2);
			return;
		}

		if ("tblCellSpacing".equals(actualName)) {
			pushChild(new TwipsMeasureHandler(this, "tblCellSpacing"), p, name, attributes2);
			return;
		}

		if ("tblInd".equals(actualName)) {
			pushChild(new TwipsMeasureHandler(this, "tblInd"), p, name, attributes2);
			return;
		}

		if ("tblBorders".equals(actualName)) {
			pushChild(new TblBordersHandler(this), p, name, attributes2);
			return;
		}

		if ("shd".equals(actualName)) {
			pushChild(new ShadingParser(this), p, name, attributes2);
			return;
		}

		if ("tblLayout".equals(actualName)) {
			pushChild(new TableLayoutHandler(this), p, name, attributes2);
			return;
		}

		if ("tblCellMar".equals(actualName)) {
			pushChild(new TblCellMarHandler(this), p, name, attributes2);
			return;
		}

		if ("tblLook".equals(actualName)) {
			pushChild(new TableLookHandler(this), p, name, attributes2);
			return;
		}

		if ("tblCaption".equals(actualName)) {
			pushChild(new StringValueHandler(this, "tblCaption"), p, name, attributes2);
			return;
		}

		if ("tblDescription".equals(actualName)) {
			pushChild(new StringValueHandler(this, "tblDescription"), p, name, attributes2);
			return;
		}

		// The nested TablePropertiesChangeHandler copies id, author and date, parses its inner
		// tblPr with TablePropertiesHandler, and returns a TablePropertiesChange through accept
		// below.
		if ("tblPrChange".equals(actualName)) {
			pushChild(new TablePropertiesChangeHandler(this), p, name, attributes2);
			return;
		}

		// No handler is pushed here, so this class appends nothing for an unknown tag.
		p.delegateToSubtree();
	}

	@Override
	public final void acceptChild(StringValElement value) {
		propertiesWithChange.addChild(value);
	}

	@Override
	public final void acceptChild(TablePosition child) {
		propertiesWithChange.addChild(child);
	}

	@Override
	public final void acceptChild(TableOverlap child) {
		propertiesWithChange.addChild(child);
	}

	@Override
	public final void acceptChild(DocPart value) {
		propertiesWithChange.addChild(value);
	}

	@Override
	public final void acceptChild(IntValElement child) {
		propertiesWithChange.addChild(child);
	}

	@Override
	public final void acceptChild(TwipsMeasure child) {
		propertiesWithChange.addChild(child);
	}

	@Override
	public final void acceptChild(Justification child) {
		propertiesWithChange.addChild(child);
	}

	@Override
	public final void accept(TableBordersElement child) {
		propertiesWithChange.addChild(child);
	}

	@Override
	public final void acceptChild(ShadingElement child) {
		propertiesWithChange.addChild(child);
	}

	@Override
	public final void acceptChild(TableLayoutElement child) {
		propertiesWithChange.addChild(child);
	}

	@Override
	public final void accept(TableCellMarginDefaults value) {
		propertiesWithChange.addChild(value);
	}

	@Override
	public final void acceptChild(TableLook child) {
		propertiesWithChange.addChild(child);
	}

	/**
	 * Reached from TablePropertiesChangeHandler.finish. The record joins the same child list as
	 * the current properties, so code reading the result has to pick it out by its type.
	 */
	@Override
	public final void accept(TablePropertiesChange child) {
		propertiesWithChange.addChild(child);
	}
}

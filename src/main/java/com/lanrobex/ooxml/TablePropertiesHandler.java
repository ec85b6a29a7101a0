/*
 * Turns one set of table formatting children into a single PreviousTableProperties. startChild
 * maps each known tag to a small typed handler that reports back here, every callback appends its
 * result to the same object, and finish passes it to the listener. Attributes of tblPr itself are
 * not read.
 */
package com.lanrobex.ooxml;

import com.lanrobex.ooxml.TblBordersHandler.TblBordersListener;
import com.lanrobex.ooxml.TblCellMarHandler.TblCellMarListener;
import org.xml.sax.SAXException;

/**
 * Parses one tblPr element into a PreviousTableProperties and passes it to the listener when the element
 * ends. It has no tblPrChange branch, unlike TablePropertiesWithChangeHandler.
 * TablePropertiesChangeHandler uses this class for its inner tblPr, so a change record cannot nest
 * another change record.
 */
public final class TablePropertiesHandler extends XmlElementHandler implements IntValueHandler.Listener, JcHandler.Listener, OnOffHandler.Listener, TwipsMeasureHandler.Listener, TablePositionHandler.Listener, ShadingParser.Listener, StringValueHandler.Listener, TblBordersListener, TblCellMarListener, TableLayoutHandler.Listener, TableLookHandler.Listener, TableOverlapHandler.Listener {

	public static interface Listener {
		void accept(PreviousTableProperties properties);
	}

	private Listener											listener;
	/**
	 * Never reset, so one handler instance serves one tblPr element only; reuse would merge two
	 * elements' children.
	 */
	private PreviousTableProperties									properties;

	public TablePropertiesHandler(Listener listener) {
		super("tblPr");

		this.listener = listener;
		this.properties = new PreviousTableProperties();
		properties.setName("tblPr");
	}

	/**
	 * super.finish runs first, so the base class's end handling is done before the listener sees
	 * the object. The listener then holds the same instance this handler filled.
	 */
	@Override
	protected final void finish(XmlParser p) throws ParseException3 {
		super.finish(p);

		listener.accept(properties);
	}

	@Override
	public final void startElement(String schemaName, org.xml.sax.Attributes attributes2, XmlParser p) throws ParseException3 {
		super.startElement(schemaName, attributes2, p);

	}

	@Override
	public final void startChild(XmlParser p, String name, org.xml.sax.Attributes attributes2) throws SAXException {
		// Every branch returns right after pushChild, so only the trailing delegateToSubtree
		// handles tags not listed. Branch order does not matter because every compared name is
		// distinct.
		String actualName = localName(name, p);
		// tblStyle, tblCaption and tblDescription share StringValueHandler and differ only by the
		// tag string passed to it.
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

		// tblStyleRowBandSize and tblStyleColBandSize share IntValueHandler in the same way,
		// differing only by the tag string.
		if ("tblStyleRowBandSize".equals(actualName)) {
			pushChild(new IntValueHandler(this, "tblStyleRowBandSize"), p, name, attributes2);
			return;
		}

		if ("tblStyleColBandSize".equals(actualName)) {
			pushChild(new IntValueHandler(this, "tblStyleColBandSize"), p, name, attributes2);
			return;
		}

		// tblW, tblCellSpacing and tblInd share TwipsMeasureHandler and the single
		// acceptChild(TwipsMeasure) callback below. Only the tag string given to each handler
		// separates them.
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

		// Unlisted tags, tblPrChange among them, get no handler here, so a change record inside
		// this tblPr is not added to properties.
		p.delegateToSubtree();
	}

	@Override
	public final void acceptChild(StringValElement value) {
		properties.addChild(value);
	}

	@Override
	public final void acceptChild(TablePosition child) {
		properties.addChild(child);
	}

	@Override
	public final void acceptChild(TableOverlap child) {
		properties.addChild(child);
	}

	@Override
	public final void acceptChild(DocPart value) {
		properties.addChild(value);
	}

	@Override
	public final void acceptChild(IntValElement child) {
		properties.addChild(child);
	}

	@Override
	public final void acceptChild(TwipsMeasure child) {
		properties.addChild(child);
	}

	@Override
	public final void acceptChild(Justification child) {
		properties.addChild(child);
	}

	@Override
	public final void accept(TableBordersElement child) {
		properties.addChild(child);
	}

	@Override
	public final void acceptChild(ShadingElement child) {
		properties.addChild(child);
	}

	@Override
	public final void acceptChild(TableLayoutElement child) {
		properties.addChild(child);
	}

	@Override
	public final void accept(TableCellMarginDefaults value) {
		properties.addChild(value);
	}

	@Override
	public final void acceptChild(TableLook child) {
		properties.addChild(child);
	}
}

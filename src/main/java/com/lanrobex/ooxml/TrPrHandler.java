/*
 * Handles a trPr element without revision markup. Each recognized child gets its own handler with
 * this object as its callback, every callback adds the finished child to props, and finish passes
 * props to the TrPrCallback. TrPrChangeHandler uses this class for the trPr nested inside a
 * trPrChange. TrPrRevisionHandler repeats the same list of children and adds ins, del and
 * trPrChange.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Gathers the children of one trPr element into a PreviousTableRowProperties, delivered when the element
 * closes. Children are matched by exact local name, and the first match returns.
 */
public final class TrPrHandler extends XmlElementHandler implements
		IntValueHandler.IntValueCallback, CnfStyleTreeHandler.CnfStyleCallback,
		TrHeightHandler.TrHeightCallback, TwipsMeasureHandler.TwipsMeasureCallback,
		JcHandler.JcCallback, OnOffHandler.OnOffCallback {
	public interface TrPrCallback {
		public void onProperties(final PreviousTableRowProperties properties);
	}

	/**
	 * Created once in the constructor; every child result is added here before finish hands it
	 * over.
	 */
	private PreviousTableRowProperties props;
	private TrPrCallback callback;

	public TrPrHandler(TrPrCallback callback) {
		super("trPr");
		this.callback = callback;
		props = new PreviousTableRowProperties();
		props.setName("trPr");
	}

	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		callback.onProperties(props);
	}

	@Override
	public void startElement(String uri, Attributes attributes, XmlParser parser) throws ParseException3 {
		super.startElement(uri, attributes, parser);
	}

	@Override
	public void startChild(XmlParser parser, String uri, Attributes attributes) throws SAXException {
		// String.equals is case-sensitive, so a child name that differs only in case falls through
		// to delegateToSubtree.
		String localName = localName(uri, parser);
		if ("cnfStyle".equals(localName)) {
			pushChild(new CnfStyleTreeHandler(this), parser, uri, attributes);
			return;
		} else if ("divId".equals(localName)) {
			// divId, gridBefore and gridAfter share IntValueHandler and onIntValue, so the name
			// argument is what tells them apart.
			pushChild(new IntValueHandler(this, "divId"), parser, uri, attributes);
			return;
		} else if ("gridBefore".equals(localName)) {
			pushChild(new IntValueHandler(this, "gridBefore"), parser, uri, attributes);
			return;
		} else if ("gridAfter".equals(localName)) {
			pushChild(new IntValueHandler(this, "gridAfter"), parser, uri, attributes);
			return;
		} else if ("wBefore".equals(localName)) {
			// wBefore, wAfter and tblCellSpacing share TwipsMeasureHandler in the same way, each
			// told apart by its name argument.
			pushChild(new TwipsMeasureHandler(this, "wBefore"), parser, uri, attributes);
			return;
		} else if ("wAfter".equals(localName)) {
			pushChild(new TwipsMeasureHandler(this, "wAfter"), parser, uri, attributes);
			return;
		} else if ("cantSplit".equals(localName)) {
			// cantSplit, tblHeader and hidden share OnOffHandler, each told apart by its name
			// argument.
			pushChild(new OnOffHandler(this, "cantSplit"), parser, uri, attributes);
			return;
		} else if ("trHeight".equals(localName)) {
			pushChild(new TrHeightHandler(this), parser, uri, attributes);
			return;
		} else if ("tblHeader".equals(localName)) {
			pushChild(new OnOffHandler(this, "tblHeader"), parser, uri, attributes);
			return;
		} else if ("tblCellSpacing".equals(localName)) {
			pushChild(new TwipsMeasureHandler(this, "tblCellSpacing"), parser, uri, attributes);
			return;
		} else if ("jc".equals(localName)) {
			pushChild(new JcHandler(this), parser, uri, attributes);
			return;
		} else if ("hidden".equals(localName)) {
			pushChild(new OnOffHandler(this, "hidden"), parser, uri, attributes);
			return;
		}
		// Any other child has no handler here and goes to delegateToSubtree; this includes ins,
		// del and trPrChange.
		parser.delegateToSubtree();
	}

	@Override
	public void onCnfStyle(CnfStyleElement section) {
		props.addChild(section);
	}

	@Override
	public void onIntValue(DecimalNumber cellMargins) {
		// divId, gridBefore and gridAfter all arrive here.
		props.addChild(cellMargins);
	}

	/**
	 * wBefore, wAfter and tblCellSpacing all arrive here and are added.
	 */
	@Override
	public void onTwipsMeasure(TableWidth width) {
		props.addChild(width);
	}

	/**
	 * cantSplit, tblHeader and hidden all arrive here and are added.
	 */
	@Override
	public void onOnOff(DocPart onOff) {
		props.addChild(onOff);
	}

	@Override
	public void onTrHeight(RowHeight height) {
		// Receives the RowHeight from the TrHeightHandler pushed for trHeight.
		props.addChild(height);
	}

	@Override
	public void onJc(RowAlignment mpb) {
		// Receives the result of the JcHandler pushed for jc.
		props.addChild(mpb);
	}
}

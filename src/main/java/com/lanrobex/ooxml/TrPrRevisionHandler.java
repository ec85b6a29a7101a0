/*
 * Handles a trPr element that may carry revision markup and builds a
 * TableRowPropertiesWithRevisions. It recognizes the same children as TrPrHandler plus ins, del
 * and trPrChange. Each child gets its own handler with this object as its callback, each callback
 * adds the result to props, and finish passes props to the TrPrRevisionCallback. A trPrChange
 * child goes to TrPrChangeHandler, whose inner trPr uses the plain TrPrHandler, so revision markup
 * does not nest further.
 */
package com.lanrobex.ooxml;

import com.lanrobex.ooxml.TrPrRevisionHandler.TrPrRevisionCallback;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TrPrRevisionHandler extends XmlElementHandler implements
        IntValueHandler.IntValueCallback, CnfStyleTreeHandler.CnfStyleCallback,
        TrHeightHandler.TrHeightCallback, TwipsMeasureHandler.TwipsMeasureCallback,
        JcHandler.JcCallback, OnOffHandler.OnOffCallback, TrPrChangeHandler.TrPrChangeCallback,
        CustomXmlRangeParser.CustomXmlRangeCallback {

    public interface TrPrRevisionCallback {
        public void onProperties(TableRowPropertiesWithRevisions properties);
    }

    /**
     * Filled by the callback methods while the element is open and handed over once in finish.
     */
    private TableRowPropertiesWithRevisions props;
    private TrPrRevisionCallback callback;

    public TrPrRevisionHandler(TrPrRevisionCallback callback) {
        // The element name matches TrPrHandler's; which of the two classes handles a given trPr
        // depends on the code that pushes it, not on the name.
        super("trPr");
        this.callback = callback;
        this.props = new TableRowPropertiesWithRevisions();
        this.props.setName("trPr");
    }

    @Override
    protected void finish(XmlParser parser) throws ParseException3 {
        super.finish(parser);
        this.callback.onProperties(props);
    }

    @Override
    public void startElement(String uri, Attributes attributes, XmlParser parser) throws ParseException3 {
        super.startElement(uri, attributes, parser);
    }

    @Override
    public void startChild(XmlParser parser, String uri, Attributes attributes) throws SAXException {
        // Matching uses exact, case-sensitive local names; the first match pushes a handler and
        // returns.
        String localName = localName(uri, parser);
        if ("cnfStyle".equals(localName)) {
            pushChild(new CnfStyleTreeHandler(this), parser, uri, attributes);
            return;
        } else if ("divId".equals(localName)) {
            // divId, gridBefore and gridAfter share IntValueHandler and come back through
            // onIntValue, told apart by the name argument.
            pushChild(new IntValueHandler(this, "divId"), parser, uri, attributes);
            return;
        } else if ("gridBefore".equals(localName)) {
            pushChild(new IntValueHandler(this, "gridBefore"), parser, uri, attributes);
            return;
        } else if ("gridAfter".equals(localName)) {
            pushChild(new IntValueHandler(this, "gridAfter"), parser, uri, attributes);
            return;
        } else if ("wBefore".equals(localName)) {
            pushChild(new TwipsMeasureHandler(this, "wBefore"), parser, uri, attributes);
            return;
        } else if ("wAfter".equals(localName)) {
            pushChild(new TwipsMeasureHandler(this, "wAfter"), parser, uri, attributes);
            return;
        } else if ("cantSplit".equals(localName)) {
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
        } else if ("ins".equals(localName)) {
            // ins and del share CustomXmlRangeParser with their own names, and both come back
            // through accept(CustomXmlRangeStartElement).
            pushChild(new CustomXmlRangeParser(this, "ins"), parser, uri, attributes);
            return;
        } else if ("del".equals(localName)) {
            pushChild(new CustomXmlRangeParser(this, "del"), parser, uri, attributes);
            return;
        } else if ("trPrChange".equals(localName)) {
            // The TrPrChangeHandler reports back through onProperties(TrPrChangeProperties), which
            // adds the change record to props.
            pushChild(new TrPrChangeHandler(this), parser, uri, attributes);
            return;
        }

        // Children not listed above are passed to delegateToSubtree.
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
     * wBefore, wAfter and tblCellSpacing all arrive here and are added side by side.
     */
    @Override
    public void onTwipsMeasure(TableWidth width) {
        props.addChild(width);
    }

    /**
     * cantSplit, tblHeader and hidden all arrive here and are added side by side.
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

    /**
     * Both ins and del arrive here and are added side by side, so one row can carry both.
     */
    @Override
    public void accept(CustomXmlRangeStartElement customXml) {
        props.addChild(customXml);
    }

    @Override
    public void onProperties(TrPrChangeProperties properties) {
        // Added like any other child, so the PreviousTableRowProperties held inside the change
        // record sits in props next to the current row children.
        props.addChild(properties);
    }
}

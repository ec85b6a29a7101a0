package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handles the same children as TrPrHandler, plus ins, del and trPrChange, and fills a
 * TableRowPropertiesWithRevisions. Both handlers register for the element name trPr. Which one
 * runs depends on the parent that starts it.
 */
public final class TrPrRevisionHandler extends ElementHandler2 implements
        IntValueHandler.IntValueCallback, CnfStyleHandler2.CnfStyleCallback,
        TrHeightHandler.TrHeightCallback, TwipsMeasureHandler.TwipsMeasureCallback,
        JcHandler.JcCallback, OnOffHandler.OnOffCallback, TrPrChangeHandler.TrPrChangeCallback,
        CustomXmlRangeParser.CustomXmlRangeCallback {

    public interface TrPrRevisionCallback {
        public void onProperties(TableRowPropertiesWithRevisions properties);
    }

    private TableRowPropertiesWithRevisions props;
    private TrPrRevisionCallback callback;

    public TrPrRevisionHandler(TrPrRevisionCallback callback) {
        super("trPr");
        this.callback = callback;
        this.props = new TableRowPropertiesWithRevisions();
        this.props.setName("trPr");
    }

    /**
     * Delivered only after super.onEnd, once every child, including a trPrChange, has reported.
     */
    @Override
    protected void onEnd(XmlParser parser) throws ParseException3 {
        super.onEnd(parser);
        this.callback.onProperties(props);
    }

    @Override
    public void startElement(String uri, Attributes attributes, XmlParser parser) throws ParseException3 {
        super.startElement(uri, attributes, parser);
    }

    @Override
    public void parseChild(XmlParser parser, String uri, Attributes attributes) throws SAXException {
        String localName = getLocalName(uri, parser);
        if ("cnfStyle".equals(localName)) {
            startChildHandler(new CnfStyleHandler2(this), parser, uri, attributes);
            return;
        } else if ("divId".equals(localName)) {
            startChildHandler(new IntValueHandler(this, "divId"), parser, uri, attributes);
            return;
        } else if ("gridBefore".equals(localName)) {
            startChildHandler(new IntValueHandler(this, "gridBefore"), parser, uri, attributes);
            return;
        } else if ("gridAfter".equals(localName)) {
            startChildHandler(new IntValueHandler(this, "gridAfter"), parser, uri, attributes);
            return;
        } else if ("wBefore".equals(localName)) {
            startChildHandler(new TwipsMeasureHandler(this, "wBefore"), parser, uri, attributes);
            return;
        } else if ("wAfter".equals(localName)) {
            startChildHandler(new TwipsMeasureHandler(this, "wAfter"), parser, uri, attributes);
            return;
        } else if ("cantSplit".equals(localName)) {
            startChildHandler(new OnOffHandler(this, "cantSplit"), parser, uri, attributes);
            return;
        } else if ("trHeight".equals(localName)) {
            startChildHandler(new TrHeightHandler(this), parser, uri, attributes);
            return;
        } else if ("tblHeader".equals(localName)) {
            startChildHandler(new OnOffHandler(this, "tblHeader"), parser, uri, attributes);
            return;
        } else if ("tblCellSpacing".equals(localName)) {
            startChildHandler(new TwipsMeasureHandler(this, "tblCellSpacing"), parser, uri, attributes);
            return;
        } else if ("jc".equals(localName)) {
            startChildHandler(new JcHandler(this), parser, uri, attributes);
            return;
        } else if ("hidden".equals(localName)) {
            startChildHandler(new OnOffHandler(this, "hidden"), parser, uri, attributes);
            return;
        } else if ("ins".equals(localName)) {
            startChildHandler(new CustomXmlRangeParser(this, "ins"), parser, uri, attributes);
            return;
        } else if ("del".equals(localName)) {
            startChildHandler(new CustomXmlRangeParser(this, "del"), parser, uri, attributes);
            return;
        } else if ("trPrChange".equals(localName)) {
            startChildHandler(new TrPrChangeHandler(this), parser, uri, attributes);
            return;
        }

        // Children not listed above are skipped through delegateToSubtree.
        parser.delegateToSubtree();
    }

    @Override
    public void onCnfStyle(Section section) {
        props.setCnfStyle(section);
    }

    /**
     * divId, gridBefore and gridAfter all arrive here and are added side by side.
     */
    @Override
    public void onIntValue(DecimalNumber cellMargins) {
        props.addDecimalNumber(cellMargins);
    }

    /**
     * wBefore, wAfter and tblCellSpacing all arrive here through addWidth.
     */
    @Override
    public void onTwipsMeasure(TableWidth width) {
        props.addWidth(width);
    }

    /**
     * cantSplit, tblHeader and hidden all arrive here through addOnOff.
     */
    @Override
    public void onOnOff(DocPart onOff) {
        props.addOnOff(onOff);
    }

    @Override
    public void onTrHeight(RowHeight height) {
        props.setHeight(height);
    }

    @Override
    public void onJc(RowAlignment mpb) {
        props.setJustification(mpb);
    }

    /**
     * Both ins and del arrive here and are added through addRevision, so one row can carry both.
     */
    @Override
    public void onCustomXmlRange(CustomXmlRangeStart2 customXml) {
        props.addRevision(customXml);
    }

    /**
     * A trPrChange element is reported here. A second one replaces the first. Its nested trPr is
     * read without revisions, so nesting stops at one level.
     */
    @Override
    public void onProperties(TrPrChangeProperties properties) {
        props.setChange(properties);
    }
}

/*
 * Parses a table row. startElement copies four attributes of tr into fields of rowProperties, and
 * startChild then hands each child to a handler chosen by local name. Cells, tblPrEx, trPr,
 * customXml blocks and sdt are handled here, together with every marker, revision and math child
 * that InlineContainerParser accepts except r. Each handler reports back through a typed callback
 * that appends its element to rowProperties. finish then passes the row to the TableRowListener.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Builds one TableRowElement for a tr element. It holds the row's revision attributes plus everything
 * its children report, and goes to the listener once the row closes.
 */
public final class TableRowParser extends XmlElementHandler implements BodyListener, BlockCustomXmlCallback, BookmarkStartHandler.Listener,
        CustomXmlRangeEndHandler.Listener, RangeMarkerEndHandler.Listener, MoveRangeStartHandler.Listener,
        OMathHandler.OMathCallback, OMathParaHandler.OMathParaCallback,
        PermEndHandler.Listener, PermStartHandler.Listener, ProofErrHandler.Listener, RowSdtParser.SdtListener,
        TablePropertiesExceptionWithChangeHandler.Listener, TableCellListener, TrPrRevisionHandler.TrPrRevisionCallback,
        CustomXmlRangeParser.Listener {

    /**
     * Receives the row once, from finish.
     */
    public interface TableRowListener {
        public void onRowProperties(TableRowElement p);
    }

    private TableRowListener listener;
    /**
     * Holds both the attribute values set in startElement and the children appended by the
     * callbacks. Children keep the order in which their handlers report them.
     */
    private TableRowElement rowProperties;

    /**
     * The listener must not be null, because endElement calls it without a check. Each instance
     * owns a fresh TableRowElement that is never reset, so use one parser per row.
     */
    public TableRowParser(TableRowListener listener) {
        super("tr");
        this.listener = listener;
        rowProperties = new TableRowElement();
        rowProperties.setName("tr");
    }

    @Override
    protected final void finish(XmlParser p) throws ParseException3 {
        super.finish(p);
        // After the base end handling, the listener gets the row object itself, with attributes
        // and children already in place.
        listener.onRowProperties(rowProperties);
    }

    @Override
    public final void startElement(String elementName, Attributes atts, XmlParser p) throws ParseException3 {
        // The base start handling runs before any attribute is read.
        super.startElement(elementName, atts, p);
        // revision ids of the row, looked up with the namespace prefix
        DeclaredNamespace ns = p.findNamespace(-1);
        // The lookup uses the prefix from findNamespace(-1) joined to the local part. An attribute
        // written under another prefix is not found, and its field keeps whatever TableRowElement
        // starts with.
        String tempString1 = atts.getValue(ns.prefix + "rsidRPr");
        if (tempString1 != null) {
            // rsidRPr is stored in styleId, rsidR in styleName, rsidDel in alias and rsidTr in
            // tag. Each is set only when present, so a tr carrying only rsidR changes styleName
            // alone.
            rowProperties.styleId = tempString1;
        }

        tempString1 = atts.getValue(ns.prefix + "rsidR");
        if (tempString1 != null) {
            rowProperties.styleName = tempString1;
        }

        tempString1 = atts.getValue(ns.prefix + "rsidDel");
        if (tempString1 != null) {
            rowProperties.alias = tempString1;
        }

        tempString1 = atts.getValue(ns.prefix + "rsidTr");
        if (tempString1 != null) {
            rowProperties.tag = tempString1;
        }
    }

    @Override
    public final void startChild(XmlParser non, String str2, Attributes atts) throws SAXException {
        String tempStr = localName(str2, non);
        // Dispatch runs from top to bottom on the local name and returns at the first match. The
        // row-level children tblPrEx, trPr, tc, customXml and sdt are checked before the marker
        // elements.
        if ("tblPrEx".equals(tempStr)) {
            pushChild(new TablePropertiesExceptionWithChangeHandler(this), non, str2, atts);
            return;
        }
        if ("trPr".equals(tempStr)) {
            pushChild(new TrPrRevisionHandler(this), non, str2, atts);
            return;
        }
        if ("tc".equals(tempStr)) {
            // Each tc child gets its own TableCellParser with this row as listener, so cells are
            // appended in the order they report.
            pushChild(new TableCellParser(this), non, str2, atts);
            return;
        }
        if ("customXml".equals(tempStr)) {
            // customXml at row level uses CustomXmlBlockParser, which takes this object as its
            // callback.
            pushChild(new CustomXmlBlockParser(this), non, str2, atts);
            return;
        }
        if ("sdt".equals(tempStr)) {
            // sdt at row level is handled by RowSdtParser, and its result comes back through
            // accept(RowSdtElement).
            pushChild(new RowSdtParser(this), non, str2, atts);
            return;
        }
        if ("proofErr".equals(tempStr)) {
            pushChild(new ProofErrHandler(this), non, str2, atts);
            return;
        }
        if ("permStart".equals(tempStr)) {
            pushChild(new PermStartHandler(this), non, str2, atts);
            return;
        }
        if ("permEnd".equals(tempStr)) {
            pushChild(new PermEndHandler(this), non, str2, atts);
            return;
        }
        if ("bookmarkStart".equals(tempStr)) {
            pushChild(new BookmarkStartHandler(this), non, str2, atts);
            return;
        }
        if ("bookmarkEnd".equals(tempStr)) {
            pushChild(new RangeMarkerEndHandler(this, "bookmarkEnd"), non, str2, atts);
            return;
        }
        if ("moveFromRangeStart".equals(tempStr)) {
            pushChild(new MoveRangeStartHandler(this, "moveFromRangeStart"), non, str2, atts);
            return;
        }
        if ("moveFromRangeEnd".equals(tempStr)) {
            pushChild(new RangeMarkerEndHandler(this, "moveFromRangeEnd"), non, str2, atts);
            return;
        }
        if ("moveToRangeStart".equals(tempStr)) {
            pushChild(new MoveRangeStartHandler(this, "moveToRangeStart"), non, str2, atts);
            return;
        }
        if ("moveToRangeEnd".equals(tempStr)) {
            pushChild(new RangeMarkerEndHandler(this, "moveToRangeEnd"), non, str2, atts);
            return;
        }
        if ("commentRangeStart".equals(tempStr)) {
            // commentRangeStart is handled by RangeMarkerEndHandler, like the end markers, with
            // its own element name passed in.
            pushChild(new RangeMarkerEndHandler(this, "commentRangeStart"), non, str2, atts);
            return;
        }
        if ("commentRangeEnd".equals(tempStr)) {
            pushChild(new RangeMarkerEndHandler(this, "commentRangeEnd"), non, str2, atts);
            return;
        }
        if ("customXmlInsRangeStart".equals(tempStr)) {
            pushChild(new CustomXmlRangeParser(this, "customXmlInsRangeStart"), non, str2, atts);
            return;
        }
        if ("customXmlInsRangeEnd".equals(tempStr)) {
            pushChild(new CustomXmlRangeEndHandler(this, "customXmlInsRangeEnd"), non, str2, atts);
            return;
        }
        if ("customXmlDelRangeStart".equals(tempStr)) {
            pushChild(new CustomXmlRangeParser(this, "customXmlDelRangeStart"), non, str2, atts);
            return;
        }
        if ("customXmlDelRangeEnd".equals(tempStr)) {
            pushChild(new CustomXmlRangeEndHandler(this, "customXmlDelRangeEnd"), non, str2, atts);
            return;
        }
        if ("customXmlMoveFromRangeStart".equals(tempStr)) {
            pushChild(new CustomXmlRangeParser(this, "customXmlMoveFromRangeStart"), non, str2, atts);
            return;
        }
        if ("customXmlMoveFromRangeEnd".equals(tempStr)) {
            pushChild(new CustomXmlRangeEndHandler(this, "customXmlMoveFromRangeEnd"), non, str2, atts);
            return;
        }
        if ("customXmlMoveToRangeStart".equals(tempStr)) {
            pushChild(new CustomXmlRangeParser(this, "customXmlMoveToRangeStart"), non, str2, atts);
            return;
        }
        if ("customXmlMoveToRangeEnd".equals(tempStr)) {
            pushChild(new CustomXmlRangeEndHandler(this, "customXmlMoveToRangeEnd"), non, str2, atts);
            return;
        }
        if ("ins".equals(tempStr))  {
            // Revision wrappers at row level use the same InlineContentParser that inline
            // containers use.
            pushChild(new InlineContentParser(this, "ins"), non, str2, atts);
            return;
        }
        if ("del".equals(tempStr)) {
            pushChild(new InlineContentParser(this, "del"), non, str2, atts);
            return;
        }
        if ("moveFrom".equals(tempStr))  {
            pushChild(new InlineContentParser(this, "moveFrom"), non, str2, atts);
            return;
        }
        if ("moveTo".equals(tempStr))  {
            pushChild(new InlineContentParser(this, "moveTo"), non, str2, atts);
            return;
        }
        if ("oMathPara".equals(tempStr)) {
            pushChild(new OMathParaHandler(this), non, str2, atts);
            return;
        }
        if ("oMath".equals(tempStr)) {
            pushChild(new OMathHandler(this), non, str2, atts);
            return;
        }
        // Anything else is passed to delegateToSubtree, and no handler of this class is pushed for
        // it.
        non.delegateToSubtree();
    }

    @Override
    public final void onComplete(Annotation elem) {
        // All overloads add to the same TableRowElement. The one that runs depends on the static type
        // the child handler reports.
        this.rowProperties.addChild(elem);
    }

    @Override
    public final void onComplete(MathParaElement elem) {
        this.rowProperties.addChild(elem);
    }

    @Override
    public final void accept(ContentContainer elem) {
        this.rowProperties.addChild(elem);
    }

    @Override
    public final void accept(CustomXmlRangeEndElement elem) {
        this.rowProperties.addChild(elem);
    }

    @Override
    public final void accept(CustomXmlRangeStartElement elem) {
        this.rowProperties.addChild(elem);
    }

    @Override
    public final void accept(MoveRangeStart elem) {
        this.rowProperties.addChild(elem);
    }

    @Override
    public final void accept(RangeMarker elem) {
        this.rowProperties.addChild(elem);
    }

    @Override
    public final void accept(BookmarkStartElement elem) {
        this.rowProperties.addChild(elem);
    }

    @Override
    public final void accept(PermEndElement elem) {
        this.rowProperties.addChild(elem);
    }

    @Override
    public final void accept(PermStartElement elem) {
        this.rowProperties.addChild(elem);
    }

    @Override
    public final void accept(ProofErrElement elem) {
        this.rowProperties.addChild(elem);
    }

    @Override
    public final void accept(CustomXmlCellElement elem) {
        this.rowProperties.addChild(elem);
    }

    @Override
    public final void accept(TableCellElement elem) {
        // Cells go into the same child list as markers and properties, so tc and bookmark elements
        // interleave in the order they are reported.
        this.rowProperties.addChild(elem);
    }

    @Override
    public final void accept(TableRowPropertiesExWithChange elem) {
        this.rowProperties.addChild(elem);
    }

    @Override
    public final void onProperties(TableRowPropertiesWithRevisions elem) {
        // onProperties is the one callback here with a different name, and it appends to
        // rowProperties like the others.
        this.rowProperties.addChild(elem);
    }

    @Override
    public final void accept(RowSdtElement elem) {
        this.rowProperties.addChild(elem);
    }
}

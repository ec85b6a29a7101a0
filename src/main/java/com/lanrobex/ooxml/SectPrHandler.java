/*
 * Parses section properties into an OriginalSectionPropertiesElement. startElement copies four
 * revision-identifier attributes. startChild sends each recognized child to its own handler, and
 * several names share OnOffHandler or HeaderFooterRefHandler with the name passed along. Each
 * handler reports back through one of the callbacks below, and every callback appends to sectPr.
 * finish() then gives the element to the listener, which may be a SectionPropertiesChangeParser.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <b>Description:</b><br> 
 * Specifies the section properties
 */
public final class SectPrHandler extends XmlElementHandler implements ColumnsHandler.ColumnsCallback,
        FootnotePrHandler.FootnotePrCallback, EndnotePrHandler.EndnotePrCallback, HeaderFooterRefHandler.HeaderFooterRefListener,
        LineNumberHandler.LineNumberListener, OnOffHandler.OnOffListener, PageBordersHandler.PageBordersListener,
        PgMarHandler.Listener, PageNumTypeHandler.PageNumTypeListener, PgSzHandler.Listener,
        PaperSrcHandler.PaperSrcListener, SectTypeHandler.SectionTypeListener, SubDocHandler.SubDocListener, DocGridHandler.DocGridListener,
        TextDirectionHandler.TextDirectionListener, VAlignHandler.VAlignListener {

    public interface SectPrListener {
        void onComplete(OriginalSectionPropertiesElement sectPr);
    }

    private SectPrListener listener;
    private OriginalSectionPropertiesElement sectPr;

    public SectPrHandler(SectPrListener listener) {
        // Also created by SectionPropertiesChangeParser for a nested sectPr, so the same parsing applies to
        // current and previous section properties.
        super("sectPr");
        this.listener = listener;
        this.sectPr = new OriginalSectionPropertiesElement();
        this.sectPr.setName("sectPr");
    }

    @Override
    protected final void finish(XmlParser parser) throws ParseException3 {
        super.finish(parser);

        // All children have reported by now, and the listener receives them in completion order.
        listener.onComplete(sectPr);
    }

    @Override
    public final void startElement(String uri, Attributes atts, XmlParser parser) throws ParseException3 {
        super.startElement(uri, atts, parser);

        String value = null;
        String prefix = null;

        // Attributes.getValue(String) matches qualified names, so the prefix is prepended directly
        // to each attribute name. An attribute written with a different prefix is not found.
        prefix = parser.findNamespace(-1).prefix;
        // Each of the four values is stored as text only when present. An absent value leaves its
        // field as the new object had it.
        value = atts.getValue(prefix + "rsidRPr");
        if (value != null) {
            sectPr.rsidRPr = value;
        }

        value = atts.getValue(prefix + "rsidDel");
        if (value != null) {
            sectPr.rsidDel = value;
        }

        value = atts.getValue(prefix + "rsidR");
        if (value != null) {
            sectPr.rsidR = value;
        }

        value = atts.getValue(prefix + "rsidSect");
        if (value != null) {
            sectPr.rsidSect = value;
        }
    }

    @Override
    public final void startChild(XmlParser parser, String uri, Attributes atts) throws SAXException {
        String localName = localName(uri, parser);

        if ("headerReference".equals(localName)) {
            // headerReference and footerReference share HeaderFooterRefHandler and are told apart
            // by the name argument.
            pushChild(new HeaderFooterRefHandler(this, "headerReference"), parser, localName, atts);
        } else if ("footerReference".equals(localName)) {
            pushChild(new HeaderFooterRefHandler(this, "footerReference"), parser, localName, atts);
        } else if ("footnotePr".equals(localName)) {
            pushChild(new FootnotePrHandler(this), parser, uri, atts);
        } else if ("endnotePr".equals(localName)) {
            pushChild(new EndnotePrHandler(this), parser, uri, atts);
        } else if ("type".equals(localName)) {
            pushChild(new SectTypeHandler(this), parser, uri, atts);
        } else if ("pgSz".equals(localName)) {
            pushChild(new PgSzHandler(this), parser, uri, atts);
        } else if ("pgMar".equals(localName)) {
            pushChild(new PgMarHandler(this), parser, uri, atts);
        } else if ("paperSrc".equals(localName)) {
            pushChild(new PaperSrcHandler(this), parser, uri, atts);
        } else if ("pgBorders".equals(localName)) {
            pushChild(new PageBordersHandler(this), parser, uri, atts);
        } else if ("lnNumType".equals(localName)) {
            pushChild(new LineNumberHandler(this), parser, uri, atts);
        } else if ("pgNumType".equals(localName)) {
            pushChild(new PageNumTypeHandler(this), parser, uri, atts);
        } else if ("cols".equals(localName)) {
            pushChild(new ColumnsHandler(this), parser, uri, atts);
        } else if ("formProt".equals(localName)) {
            // formProt, noEndnote, titlePg, bidi and rtlGutter are all on/off flags, each read by
            // OnOffHandler with its own name.
            pushChild(new OnOffHandler(this, "formProt"), parser, uri, atts);
        } else if ("vAlign".equals(localName)) {
            pushChild(new VAlignHandler(this), parser, uri, atts);
        } else if ("noEndnote".equals(localName)) {
            pushChild(new OnOffHandler(this, "noEndnote"), parser, uri, atts);
        } else if ("titlePg".equals(localName)) {
            pushChild(new OnOffHandler(this, "titlePg"), parser, uri, atts);
        } else if ("textDirection".equals(localName)) {
            pushChild(new TextDirectionHandler(this), parser, uri, atts);
        } else if ("bidi".equals(localName)) {
            pushChild(new OnOffHandler(this, "bidi"), parser, uri, atts);
        } else if ("rtlGutter".equals(localName)) {
            pushChild(new OnOffHandler(this, "rtlGutter"), parser, uri, atts);
        } else if ("docGrid".equals(localName)) {
            pushChild(new DocGridHandler(this), parser, uri, atts);
        } else if ("printerSettings".equals(localName)) {
            // printerSettings is handled by SubDocHandler, the same handler pict uses for movie.
            pushChild(new SubDocHandler(this, "printerSettings"), parser, uri, atts);
        } else {
            // Unknown children are skipped with their subtree and leave sectPr unchanged.
            parser.delegateToSubtree();
        }
    }

    @Override
    public final void addChild(SectionPageSetup sectionPageSetup) {
        // No callback checks for an existing child, so a repeated element, such as two pgSz
        // entries, is stored twice.
        sectPr.addChild(sectionPageSetup);
    }

    @Override
    public final void accept(FootnotePropertiesElement sectionProperties) {
        sectPr.addChild(sectionProperties);
    }

    @Override
    public final void accept(EndnotePrElement drawing) {
        sectPr.addChild(drawing);
    }

    @Override
    public final void addChild(PaperSource paperSrc) {
        sectPr.addChild(paperSrc);
    }

    @Override
    public final void addProperty(PageSize pageSize) {
        sectPr.addChild(pageSize);
    }

    @Override
    public final void addProperty(PageMargins margin) {
        sectPr.addChild(margin);
    }

    @Override
    public final void addChild(PageBorders pageBorders) {
        sectPr.addChild(pageBorders);
    }

    @Override
    public final void addChild(LineNumbers lineNumbers) {
        sectPr.addChild(lineNumbers);
    }

    @Override
    public final void addChild(PageNumType pageNumType) {
        sectPr.addChild(pageNumType);
    }

    @Override
    public final void addChild(SectionType sectType) {
        sectPr.addChild(sectType);
    }

    @Override
    public final void accept(ColumnsProperties cols) {
        sectPr.addChild(cols);
    }

    @Override
    public final void applyProperty(DocPart docPart) {
        sectPr.addChild(docPart);
    }

    @Override
    public final void addChild(DocGrid docGrid) {
        sectPr.addChild(docGrid);
    }

    @Override
    public final void applyProperty(Justification2 textDir) {
        // Both Justification2 callbacks append the same way, so the stored child does not show
        // which callback delivered it.
        sectPr.addChild(textDir);
    }

    @Override
    public final void addChild(Justification2 vAlign) {
        sectPr.addChild(vAlign);
    }

    @Override
    public final void addChild(PartReference element) {
        // A PartReference is appended like every other property.
        sectPr.addChild(element);
    }

}

/*
 * Collects the properties of a structured document tag into an SdtPropertiesElement. startChild
 * maps each recognized child name to a handler. Often one handler class is reused for several
 * names, with the name passed along to it. Each handler reports back through one of the many
 * listener callbacks here, and every callback just appends to sdtPr. After the closing tag,
 * finish() hands the collected properties to the listener.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <b>Description:</b><br> 
 * Specifies the collection of properties which are used to identify the
 * structured document tag for display, identification and non-content
 * related operations
 */
public final class SdtPrHandler extends XmlElementHandler implements DataBindingHandler.DataBindingListener,
        IntValueHandler.IntValueListener, SdtTypeHandler.SdtTypeListener, LockHandler.LockListener, DocPartHandler.DocPartCallback,
        OnOffHandler.OnOffListener, DropDownListHandler.DropDownListListener, SdtTextHandler.SdtTextListener, DocPartsParser.Listener,
        RunPropertiesElementParser.Listener, ComboBoxParser.ComboBoxListener, SdtDateParser.Listener, AliasTagHandler.AliasTagListener, TabIndexHandler.TabIndexListener {

    public interface SdtPrListener {
        void onComplete(SdtPropertiesElement sdtPr);
    }

    private SdtPrListener listener;
    private SdtPropertiesElement sdtPr;

    public SdtPrHandler(SdtPrListener listener) {
        super("sdtPr");
        this.listener = listener;
        this.sdtPr = new SdtPropertiesElement();
        this.sdtPr.setName("sdtPr");
    }

    @Override
    protected final void finish(XmlParser parser) throws ParseException3 {
        super.finish(parser);

        // Called after every child has reported, so the listener receives all recognized
        // properties.
        listener.onComplete(sdtPr);
    }

    @Override
    public final void startElement(String uri, Attributes atts, XmlParser parser) throws ParseException3 {
        super.startElement(uri, atts, parser);
    }

    @Override
    public final void startChild(XmlParser parser, String uri, Attributes atts) throws SAXException {
        String localName = localName(uri, parser);

        // The dispatch is a plain chain of name comparisons. Each name appears only once, so the
        // first match decides.
        if ("rPr".equals(localName)) {
            pushChild(new RunPropertiesElementParser(this), parser, uri, atts);
        } else if ("alias".equals(localName)) {
            // alias and tag share AliasTagHandler, and the name argument keeps their two results
            // apart.
            pushChild(new AliasTagHandler(this, "alias"), parser, uri, atts);
        } else if ("tag".equals(localName)) {
            pushChild(new AliasTagHandler(this, "tag"), parser, uri, atts);
        } else if ("id".equals(localName)) {
            // id and label both go through IntValueHandler and are told apart only by the name
            // given.
            pushChild(new IntValueHandler(this, "id"), parser, uri, atts);
        } else if ("lock".equals(localName)) {
            pushChild(new LockHandler(this), parser, uri, atts);
        } else if ("placeholder".equals(localName)) {
            pushChild(new DocPartHandler(this), parser, uri, atts);
        } else if ("temporary".equals(localName)) {
            // temporary and showingPlcHdr are both on/off flags read by the shared OnOffHandler.
            pushChild(new OnOffHandler(this, "temporary"), parser, uri, atts);
        } else if ("showingPlcHdr".equals(localName)) {
            pushChild(new OnOffHandler(this, "showingPlcHdr"), parser, uri, atts);
        } else if ("dataBinding".equals(localName)) {
            pushChild(new DataBindingHandler(this), parser, uri, atts);
        } else if ("label".equals(localName)) {
            pushChild(new IntValueHandler(this, "label"), parser, uri, atts);
        } else if ("tabIndex".equals(localName)) {
            pushChild(new TabIndexHandler(this, "tabIndex"), parser, uri, atts);
        } else if ("equation".equals(localName)) {
            // equation, picture, richText, citation, group and bibliography are all given to
            // SdtTypeHandler with their own name, so these six types share one parser.
            pushChild(new SdtTypeHandler(this, "equation"), parser, uri, atts);
        } else if ("comboBox".equals(localName)) {
            pushChild(new ComboBoxParser(this), parser, uri, atts);
        } else if ("date".equals(localName)) {
            pushChild(new SdtDateParser(this), parser, uri, atts);
        } else if ("docPartObj".equals(localName)) {
            // docPartObj and docPartList share DocPartsParser and differ only in the name passed.
            pushChild(new DocPartsParser(this, "docPartObj"), parser, uri, atts);
        } else if ("docPartList".equals(localName)) {
            pushChild(new DocPartsParser(this, "docPartList"), parser, uri, atts);
        } else if ("dropDownList".equals(localName)) {
            pushChild(new DropDownListHandler(this), parser, uri, atts);
        } else if ("picture".equals(localName)) {
            pushChild(new SdtTypeHandler(this, "picture"), parser, uri, atts);
        } else if ("richText".equals(localName)) {
            pushChild(new SdtTypeHandler(this, "richText"), parser, uri, atts);
        } else if ("text".equals(localName)) {
            // text uses its own SdtTextHandler instead of SdtTypeHandler.
            pushChild(new SdtTextHandler(this), parser, uri, atts);
        } else if ("citation".equals(localName)) {
            pushChild(new SdtTypeHandler(this, "citation"), parser, uri, atts);
        } else if ("group".equals(localName)) {
            pushChild(new SdtTypeHandler(this, "group"), parser, uri, atts);
        } else if ("bibliography".equals(localName)) {
            pushChild(new SdtTypeHandler(this, "bibliography"), parser, uri, atts);
        } else {
            // Unknown children are skipped along with their subtree.
            parser.delegateToSubtree();
        }
    }

    @Override
    public final void accept(RunPropertiesElement runProperties) {
        // None of the callbacks checks for duplicates, so a repeated child element is appended
        // again.
        sdtPr.addChild(runProperties);
    }

    @Override
    public final void addChild(StringValElement formProperty) {
        sdtPr.addChild(formProperty);
    }

    @Override
    public final void applyProperty(IntValElement headerReference) {
        sdtPr.addChild(headerReference);
    }

    @Override
    public final void addChild(SdtLockElement textProperties) {
        sdtPr.addChild(textProperties);
    }

    /**
     * Two callbacks accept a DocPart. Both append the same way, so sdtPr does not record which
     * handler sent it.
     */
    @Override
    public final void onComplete(DocPart docPartProperties) {
        sdtPr.addChild(docPartProperties);
    }

    @Override
    public final void applyProperty(DocPart docPart) {
        sdtPr.addChild(docPart);
    }

    @Override
    public final void addChild(DataBindingElement checkBoxProperties) {
        sdtPr.addChild(checkBoxProperties);
    }

    @Override
    public final void addChild(TabIndexElement reference) {
        sdtPr.addChild(reference);
    }

    @Override
    public final void addChild(SpecialChar specialChar) {
        sdtPr.addChild(specialChar);
    }

    @Override
    public final void addChild(ComboBoxItems comboBoxItems) {
        sdtPr.addChild(comboBoxItems);
    }

    @Override
    public final void accept(SdtDateElement sectionContent) {
        sdtPr.addChild(sectionContent);
    }

    @Override
    public final void accept(DocPartContent docPartContent) {
        sdtPr.addChild(docPartContent);
    }

    @Override
    public final void onComplete(DropDownList dropDownList) {
        sdtPr.addChild(dropDownList);
    }

    @Override
    public final void addChild(TextFormProperties textFormProp) {
        sdtPr.addChild(textFormProp);
    }
}

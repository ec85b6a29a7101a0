/*
 * Collects the children of a paragraph properties element into one ParagraphPropertiesElement and
 * passes it to its listener when the element ends. startChild picks a child handler by local name
 * and pushes it with this object as that handler's listener. Each child handler later calls back
 * one of the applyProperty, accept or onComplete methods here, and each of those appends the
 * result with addChild. Unlisted child names are skipped with delegateToSubtree, so their content
 * is never read. Besides the child set of ParagraphPropertiesHandler, this handler also reads rPr,
 * sectPr and pPrChange.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.lanrobex.ooxml.CnfStyleTreeHandler.CnfStyleListener;
import com.lanrobex.ooxml.FramePrHandler.FramePrListener;
import com.lanrobex.ooxml.IndentHandler.IndentListener;
import com.lanrobex.ooxml.IntValueHandler.IntValueListener;
import com.lanrobex.ooxml.JustificationHandler.JustificationListener;
import com.lanrobex.ooxml.NumPrElement.NumPrListener;
import com.lanrobex.ooxml.OnOffHandler.OnOffListener;
import com.lanrobex.ooxml.ParagraphBordersHandler.ParagraphBordersCallback;
import com.lanrobex.ooxml.ParagraphPropertiesChangeHandler.ParagraphPropertiesChangeListener;
import com.lanrobex.ooxml.ParagraphStyleHandler.ParagraphStyleListener;
import com.lanrobex.ooxml.RunPropertiesHandler.RunPropertiesListener;
import com.lanrobex.ooxml.ShadingParser.ShadingListener;
import com.lanrobex.ooxml.SpacingHandler.SpacingListener;
import com.lanrobex.ooxml.TabsParser.TabsListener;
import com.lanrobex.ooxml.TextAlignmentHandler.TextAlignmentListener;
import com.lanrobex.ooxml.TextDirectionHandler.TextDirectionListener;
import com.lanrobex.ooxml.TextboxTightWrapHandler.TextboxTightWrapListener;

/**
 * Reads a pPr element that may also hold rPr, sectPr and pPrChange children.
 */
public final class ParagraphMarkPropertiesHandler
        extends XmlElementHandler
        implements IntValueListener,
        CnfStyleListener,
        FramePrListener,
        NumPrListener,
        IndentListener,
        JustificationListener,
        OnOffListener,
        ParagraphBordersCallback,
        ParagraphPropertiesChangeListener,
        RunPropertiesListener,
        SectionPropertiesParser.Listener,
        ShadingListener,
        SpacingListener,
        ParagraphStyleListener,
        TabsListener,
        TextAlignmentListener,
        TextDirectionListener,
        TextboxTightWrapListener {
    
    /**
     * Receives the finished ParagraphPropertiesElement once, when the pPr element closes.
     */
    public interface ParagraphMarkPropertiesListener {
        /**
         * Called from finish, so the object it receives already holds whatever the child callbacks
         * added.
         */
        void accept(ParagraphPropertiesElement paragraphMarkProperties);
    }
    
    /**
     * Stored in the constructor and used only in finish.
     */
    private ParagraphMarkPropertiesListener listener;
    
    /**
     * One properties object per handler; the callbacks below all add to it, and finish passes it
     * on unchanged.
     */
    private ParagraphPropertiesElement properties;
    
    public ParagraphMarkPropertiesHandler(ParagraphMarkPropertiesListener listener) {
        // Unlike GradientPathHandler and PatternFillHandler, the base is given only the element
        // name, with no namespace number, and children are resolved with localName(child, parser).
        super("pPr");
        this.listener = listener;
        this.properties = new ParagraphPropertiesElement();
        this.properties.setName("pPr");
    }
    
    @Override
    protected final void finish(XmlParser parser) throws ParseException3 {
        // The base class closes the element first; only then does the listener see the object.
        super.finish(parser);
        this.listener.accept(this.properties);
    }

    @Override
    public final void startElement(String uri, Attributes attributes, XmlParser parser) throws ParseException3 {
        // Adds nothing to the base call; attributes on pPr are not read into the properties.
        super.startElement(uri, attributes, parser);
    }

    @Override
    public final void startChild(XmlParser parser, String child, Attributes attributes) throws SAXException {
        // The branches below compare only the local name returned here, never the prefix in child.
        String localName = localName(child, parser);
        if ("pStyle".equals(localName)) {
            // pStyle goes to ParagraphStyleHandler, the same class RunPropertiesHandler uses for
            // rStyle, with the element name passed in.
            pushChild(new ParagraphStyleHandler(this, "pStyle"), parser, child, attributes);
        } else if ("keepNext".equals(localName)) {
            // Each on/off flag in this chain gets a fresh OnOffHandler that differs only in the
            // name string, so adding a flag means adding a branch with its own name.
            pushChild(new OnOffHandler(this, "keepNext"), parser, child, attributes);
        } else if ("keepLines".equals(localName)) {
            pushChild(new OnOffHandler(this, "keepLines"), parser, child, attributes);
        } else if ("pageBreakBefore".equals(localName)) {
            pushChild(new OnOffHandler(this, "pageBreakBefore"), parser, child, attributes);
        } else if ("framePr".equals(localName)) {
            // framePr, numPr, pBdr, shd and tabs each have a dedicated handler that reports back
            // through the listener interface this class implements for it.
            pushChild(new FramePrHandler(this), parser, child, attributes);
        } else if ("widowControl".equals(localName)) {
            pushChild(new OnOffHandler(this, "widowControl"), parser, child, attributes);
        } else if ("numPr".equals(localName)) {
            pushChild(new NumPrElement(this), parser, child, attributes);
        } else if ("suppressLineNumbers".equals(localName)) {
            pushChild(new OnOffHandler(this, "suppressLineNumbers"), parser, child, attributes);
        } else if ("pBdr".equals(localName)) {
            // Borders report through onComplete rather than through an applyProperty or accept
            // method.
            pushChild(new ParagraphBordersHandler(this), parser, child, attributes);
        } else if ("shd".equals(localName)) {
            // shd uses ShadingParser, which RunPropertiesHandler also pushes for run shading.
            pushChild(new ShadingParser(this), parser, child, attributes);
        } else if ("tabs".equals(localName)) {
            pushChild(new TabsParser(this), parser, child, attributes);
        } else if ("suppressAutoHyphens".equals(localName)) {
            pushChild(new OnOffHandler(this, "suppressAutoHyphens"), parser, child, attributes);
        } else if ("kinsoku".equals(localName)) {
            pushChild(new OnOffHandler(this, "kinsoku"), parser, child, attributes);
        } else if ("wordWrap".equals(localName)) {
            pushChild(new OnOffHandler(this, "wordWrap"), parser, child, attributes);
        } else if ("overflowPunct".equals(localName)) {
            pushChild(new OnOffHandler(this, "overflowPunct"), parser, child, attributes);
        } else if ("topLinePunct".equals(localName)) {
            pushChild(new OnOffHandler(this, "topLinePunct"), parser, child, attributes);
        } else if ("autoSpaceDE".equals(localName)) {
            pushChild(new OnOffHandler(this, "autoSpaceDE"), parser, child, attributes);
        } else if ("autoSpaceDN".equals(localName)) {
            pushChild(new OnOffHandler(this, "autoSpaceDN"), parser, child, attributes);
        } else if ("bidi".equals(localName)) {
            pushChild(new OnOffHandler(this, "bidi"), parser, child, attributes);
        } else if ("adjustRightInd".equals(localName)) {
            pushChild(new OnOffHandler(this, "adjustRightInd"), parser, child, attributes);
        } else if ("snapToGrid".equals(localName)) {
            pushChild(new OnOffHandler(this, "snapToGrid"), parser, child, attributes);
        } else if ("spacing".equals(localName)) {
            // Paragraph spacing uses SpacingHandler; RunPropertiesHandler uses a different class,
            // RunSpacingHandler, for its spacing child.
            pushChild(new SpacingHandler(this), parser, child, attributes);
        } else if ("ind".equals(localName)) {
            pushChild(new IndentHandler(this), parser, child, attributes);
        } else if ("contextualSpacing".equals(localName)) {
            pushChild(new OnOffHandler(this, "contextualSpacing"), parser, child, attributes);
        } else if ("mirrorIndents".equals(localName)) {
            pushChild(new OnOffHandler(this, "mirrorIndents"), parser, child, attributes);
        } else if ("suppressOverlap".equals(localName)) {
            pushChild(new OnOffHandler(this, "suppressOverlap"), parser, child, attributes);
        } else if ("jc".equals(localName)) {
            pushChild(new JustificationHandler(this), parser, child, attributes);
        } else if ("textDirection".equals(localName)) {
            pushChild(new TextDirectionHandler(this), parser, child, attributes);
        } else if ("textAlignment".equals(localName)) {
            pushChild(new TextAlignmentHandler(this), parser, child, attributes);
        } else if ("textboxTightWrap".equals(localName)) {
            pushChild(new TextboxTightWrapHandler(this), parser, child, attributes);
        } else if ("outlineLvl".equals(localName)) {
            // outlineLvl and divId share IntValueHandler and differ only by the name passed.
            pushChild(new IntValueHandler(this, "outlineLvl"), parser, child, attributes);
        } else if ("divId".equals(localName)) {
            pushChild(new IntValueHandler(this, "divId"), parser, child, attributes);
        } else if ("cnfStyle".equals(localName)) {
            pushChild(new CnfStyleTreeHandler(this), parser, child, attributes);
        } else if ("rPr".equals(localName)) {
            // rPr is parsed by RunPropertiesHandler and returned through
            // accept(RunPropertiesWithChange); ParagraphPropertiesHandler has no such branch.
            pushChild(new RunPropertiesHandler(this), parser, child, attributes);
        } else if ("sectPr".equals(localName)) {
            // SectionPropertiesParser reports through accept(ParagraphSectionProperties).
            pushChild(new SectionPropertiesParser(this), parser, child, attributes);
        } else if ("pPrChange".equals(localName)) {
            // pPrChange is parsed by ParagraphPropertiesChangeHandler, which reads its inner pPr
            // with ParagraphPropertiesHandler. That handler has no rPr, sectPr or pPrChange
            // branch, so those children inside the change are skipped.
            pushChild(new ParagraphPropertiesChangeHandler(this), parser, child, attributes);
        } else {
            // ignore unknown child
            parser.delegateToSubtree();
        }
    }
    
    @Override
    public final void applyProperty(StringValElement formProperty) {
        // Every callback from here down forwards its argument to addChild without checking it, so
        // the properties object gets its children in the order the child handlers report them.
        this.properties.addChild(formProperty);
    }

    @Override
    public final void applyProperty(DocPart docPart) {
        this.properties.addChild(docPart);
    }

    @Override
    public final void applyProperty(Numbering3 numberingStyle) {
        this.properties.addChild(numberingStyle);
    }

    @Override
    public final void accept(NumberingProperties numberingProperties) {
        this.properties.addChild(numberingProperties);
    }

    @Override
    public final void onComplete(ParagraphBorders borders) {
        this.properties.addChild(borders);
    }

    @Override
    public final void applyProperty(ShadingElement shading) {
        this.properties.addChild(shading);
    }

    @Override
    public final void applyProperty(SpacingElement framing) {
        this.properties.addChild(framing);
    }

    @Override
    public final void applyProperty(IndentElement indent) {
        this.properties.addChild(indent);
    }

    @Override
    public final void accept(TextAlignment textAlign) {
        this.properties.addChild(textAlign);
    }

    @Override
    public final void applyProperty(ParagraphJustification tabs) {
        this.properties.addChild(tabs);
    }

    @Override
    public final void applyProperty(Justification2 justification) {
        this.properties.addChild(justification);
    }

    @Override
    public final void applyProperty(TextAlignmentElement spacing) {
        this.properties.addChild(spacing);
    }

    @Override
    public final void applyProperty(Outline2 outline) {
        this.properties.addChild(outline);
    }

    @Override
    public final void applyProperty(IntValElement headerReference) {
        this.properties.addChild(headerReference);
    }

    @Override
    public final void applyProperty(CnfStyleElement section) {
        this.properties.addChild(section);
    }

    @Override
    public final void accept(RunPropertiesWithChange runProperties) {
        // Receives the RunPropertiesHandler result pushed for rPr; it is stored as one child of
        // the pPr object rather than merged into it.
        this.properties.addChild(runProperties);
    }

    @Override
    public final void accept(ParagraphSectionProperties prevSectionProperties) {
        // The sectPr result arrives here and is stored as a child like every other property.
        this.properties.addChild(prevSectionProperties);
    }

    @Override
    public final void accept(ParagraphPropertiesChange paragraphPropertiesChange) {
        // Receives the ParagraphPropertiesChange built in ParagraphPropertiesChangeHandler.finish,
        // with its attributes and inner pPr already set.
        this.properties.addChild(paragraphPropertiesChange);
    }

}

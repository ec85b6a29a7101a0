/*
 * Turns one rPr element into an OriginalRunPropertiesElement by sending each child, by local name,
 * to a property handler. Toggle properties such as b, i, caps or vanish all share OnOffHandler,
 * which is told the element name. The size values sz, szCs and kern share FontSizeParser in the
 * same way. Every handler reports to this object, and each callback appends its result to
 * runProperties. The RunPropertiesListener sees the assembled element only from finish.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Collects the children of one rPr element into a single OriginalRunPropertiesElement and gives it to the
 * listener when the element closes. Each child handler is created with this object as its
 * listener, so every child property comes back through one of the onParsed overloads below.
 */
public final class OriginalRunPropertiesElementParser extends XmlElementHandler implements EastAsianLayoutParser.Listener, BorderParser.Listener,
        ColorParser.Listener, HighlightParser.Listener, FontSizeParser.Listener, EmphasisParser.Listener,
        FitTextParser.Listener, RunFontsParser.Listener, LanguageParser.Listener, OnOffHandler.Listener,
        ShadingParser.Listener, PositionParser.Listener, SpacingParser.Listener, RStyleParser.Listener,
        EffectParser.Listener, ScaleParser.Listener, RunUnderlineParser.Listener, VertAlignParser.Listener {

    /**
     * Called once per parser, from finish, with the completed element.
     */
    public interface RunPropertiesListener {
        public void onRunProperties(OriginalRunPropertiesElement p);
    }

    /**
     * Not null-checked. finish dereferences it when rPr closes.
     */
    private RunPropertiesListener listener;
    /**
     * Created in the constructor and never replaced, so one instance serves one rPr element.
     */
    private OriginalRunPropertiesElement runProperties;

    public OriginalRunPropertiesElementParser(RunPropertiesListener listener) {
        super("rPr");
        this.listener = listener;
        runProperties = new OriginalRunPropertiesElement();
        // The tag is fixed as rPr here, whereas the container parsers take their tag from the
        // caller.
        runProperties.setName("rPr");
    }

    @Override
    protected final void finish(XmlParser p) throws ParseException3 {
        // The base class's end handling runs before the listener sees the result. The listener
        // gets the same OriginalRunPropertiesElement object the children have been filling, not a copy.
        super.finish(p);
        listener.onRunProperties(runProperties);
    }

    @Override
    public final void startElement(String elementName, Attributes atts, XmlParser p) throws ParseException3 {
        // No attributes of rPr itself are read, and only the base start handling runs.
        super.startElement(elementName, atts, p);
    }

    @Override
    public final void startChild(XmlParser non, String str2, Attributes atts) throws SAXException {
        String temp;
        // The checks compare distinct literals and return on the first match, so their order
        // affects only how many comparisons run. For a child i, the checks for rStyle, rFonts, b
        // and bCs fail first, and the fifth check pushes OnOffHandler with i.
        temp = localName(str2, non);
        String tempStr = temp;
        if("rStyle".equals(tempStr))
        {
            pushChild(new RStyleParser(this, "rStyle"), non, str2, atts);
            return; 
        }
        if("rFonts".equals(tempStr))
        {
            pushChild(new RunFontsParser(this), non, str2, atts);
            return; 
        }
        if("b".equals(tempStr))
        {
            // OnOffHandler serves every toggle-style child. The second argument is the only thing
            // that tells b, bCs, i and the rest apart.
            pushChild(new OnOffHandler(this, "b"), non, str2, atts);
            return; 
        }
        if("bCs".equals(tempStr))
        {
            pushChild(new OnOffHandler(this, "bCs"), non, str2, atts);
            return; 
        }
        if("i".equals(tempStr))
        {
            pushChild(new OnOffHandler(this, "i"), non, str2, atts);
            return; 
        }
        if("iCs".equals(tempStr))
        {
            pushChild(new OnOffHandler(this, "iCs"), non, str2, atts);
            return; 
        }
        if("caps".equals(tempStr))
        {
            pushChild(new OnOffHandler(this, "caps"), non, str2, atts);
            return; 
        }
        if("smallCaps".equals(tempStr))
        {
            pushChild(new OnOffHandler(this, "smallCaps"), non, str2, atts);
            return; 
        }
        if("strike".equals(tempStr))
        {
            pushChild(new OnOffHandler(this, "strike"), non, str2, atts);
            return; 
        }
        if("dstrike".equals(tempStr))
        {
            pushChild(new OnOffHandler(this, "dstrike"), non, str2, atts);
            return; 
        }
        if("outline".equals(tempStr))
        {
            pushChild(new OnOffHandler(this, "outline"), non, str2, atts);
            return; 
        }
        if("shadow".equals(tempStr))
        {
            pushChild(new OnOffHandler(this, "shadow"), non, str2, atts);
            return; 
        }
        if("emboss".equals(tempStr))
        {
            pushChild(new OnOffHandler(this, "emboss"), non, str2, atts);
            return; 
        }
        if("imprint".equals(tempStr))
        {
            pushChild(new OnOffHandler(this, "imprint"), non, str2, atts);
            return; 
        }
        if("noProof".equals(tempStr))
        {
            pushChild(new OnOffHandler(this, "noProof"), non, str2, atts);
            return; 
        }
        if("snapToGrid".equals(tempStr))
        {
            pushChild(new OnOffHandler(this, "snapToGrid"), non, str2, atts);
            return; 
        }
        if("vanish".equals(tempStr))
        {
            pushChild(new OnOffHandler(this, "vanish"), non, str2, atts);
            return; 
        }
        if("webHidden".equals(tempStr))
        {
            pushChild(new OnOffHandler(this, "webHidden"), non, str2, atts);
            return; 
        }
        if("color".equals(tempStr))
        {
            pushChild(new ColorParser(this), non, str2, atts);
            return; 
        }
        if("spacing".equals(tempStr))
        {
            pushChild(new SpacingParser(this), non, str2, atts);
            return; 
        }
        if("w".equals(tempStr))
        {
            // The local name w goes to ScaleParser, not to an on/off handler.
            pushChild(new ScaleParser(this), non, str2, atts);
            return; 
        }
        if("kern".equals(tempStr))
        {
            // kern, sz and szCs all use FontSizeParser and differ in this class only by the name
            // passed in.
            pushChild(new FontSizeParser(this, "kern"), non, str2, atts);
            return; 
        }
        if("position".equals(tempStr))
        {
            pushChild(new PositionParser(this), non, str2, atts);
            return; 
        }
        if("sz".equals(tempStr))
        {
            pushChild(new FontSizeParser(this, "sz"), non, str2, atts);
            return; 
        }
        if("szCs".equals(tempStr))
        {
            pushChild(new FontSizeParser(this, "szCs"), non, str2, atts);
            return; 
        }
        if("highlight".equals(tempStr))
        {
            pushChild(new HighlightParser(this), non, str2, atts);
            return; 
        }
        if("u".equals(tempStr))
        {
            pushChild(new RunUnderlineParser(this), non, str2, atts);
            return; 
        }
        if("effect".equals(tempStr))
        {
            pushChild(new EffectParser(this), non, str2, atts);
            return; 
        }
        if("bdr".equals(tempStr))
        {
            // bdr is the only child given BorderParser, and its name is passed explicitly.
            pushChild(new BorderParser(this, "bdr"), non, str2, atts);
            return; 
        }
        if("shd".equals(tempStr))
        {
            pushChild(new ShadingParser(this), non, str2, atts);
            return; 
        }
        if("fitText".equals(tempStr))
        {
            pushChild(new FitTextParser(this), non, str2, atts);
            return; 
        }
        if("vertAlign".equals(tempStr))
        {
            pushChild(new VertAlignParser(this), non, str2, atts);
            return; 
        }
        if("rtl".equals(tempStr))
        {
            pushChild(new OnOffHandler(this, "rtl"), non, str2, atts);
            return; 
        }
        if("cs".equals(tempStr))
        {
            pushChild(new OnOffHandler(this, "cs"), non, str2, atts);
            return; 
        }
        if("em".equals(tempStr))
        {
            pushChild(new EmphasisParser(this), non, str2, atts);
            return; 
        }
        if("lang".equals(tempStr))
        {
            pushChild(new LanguageParser(this), non, str2, atts);
            return; 
        }
        if("eastAsianLayout".equals(tempStr))
        {
            pushChild(new EastAsianLayoutParser(this), non, str2, atts);
            return; 
        }
        if("specVanish".equals(tempStr))
        {
            pushChild(new OnOffHandler(this, "specVanish"), non, str2, atts);
            return; 
        }
        if("oMath".equals(tempStr))
        {
            // oMath inside run properties is handled by OnOffHandler. InlineContainerParser, by
            // contrast, pushes OMathHandler for the same local name.
            pushChild(new OnOffHandler(this, "oMath"), non, str2, atts);
            return; 
        }
        // Unlisted children go to delegateToSubtree, and no handler of this class is pushed for
        // them.
        non.delegateToSubtree();
    }

    @Override
    public final void onParsed(StringValElement elem) {
        // Every callback appends to the same runProperties, so the element's children follow the
        // order in which the child handlers report.
        this.runProperties.addChild(elem);
    }

    @Override
    public final void onParsed(RunFontsElement elem) {
        this.runProperties.addChild(elem);
    }

    /**
     * Handlers that report a DocPart use acceptChild instead of onParsed, but the effect on
     * runProperties is the same append.
     */
    @Override
    public final void acceptChild(DocPart elem) {
        this.runProperties.addChild(elem);
    }

    @Override
    public final void onParsed(RunColor elem) {
        this.runProperties.addChild(elem);
    }

    @Override
    public final void onParsed(CharacterSpacing elem) {
        this.runProperties.addChild(elem);
    }

    @Override
    public final void onParsed(CharacterScaleElement elem) {
        this.runProperties.addChild(elem);
    }

    @Override
    public final void onParsed(HalfPointElement elem) {
        this.runProperties.addChild(elem);
    }

    @Override
    public final void onParsed(RunPositionElement elem) {
        this.runProperties.addChild(elem);
    }

    @Override
    public final void onParsed(RunHighlight elem) {
        this.runProperties.addChild(elem);
    }

    @Override
    public final void onParsed(Color7 elem) {
        this.runProperties.addChild(elem);
    }

    @Override
    public final void onParsed(HighlightElement elem) {
        this.runProperties.addChild(elem);
    }

    @Override
    public final void onParsed(WordBorder elem) {
        this.runProperties.addChild(elem);
    }

    /**
     * Shading also arrives through acceptChild under its own type and is appended unchanged.
     */
    @Override
    public final void acceptChild(ShadingElement elem) {
        this.runProperties.addChild(elem);
    }

    @Override
    public final void onParsed(RunLanguageElement elem) {
        this.runProperties.addChild(elem);
    }

    @Override
    public final void onParsed(VertAlignElement elem) {
        this.runProperties.addChild(elem);
    }

    @Override
    public final void onParsed(FitTextElement elem) {
        this.runProperties.addChild(elem);
    }

    @Override
    public final void onParsed(EastAsianLayoutElement elem) {
        this.runProperties.addChild(elem);
    }

    @Override
    public final void onParsed(EmphasisMark elem) {
        this.runProperties.addChild(elem);
    }
}

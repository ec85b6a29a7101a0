package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Collects the children of one rPr element into a single RunProperties5 and gives it to the
 * listener when the element closes. Each child handler is created with this object as its
 * listener, so every child property comes back through one of the onParsed overloads below.
 */
public final class RunPropertiesParser3 extends ElementHandler2 implements EastAsianLayoutParser.Listener, BorderParser.Listener,
        ColorParser.Listener, HighlightParser.Listener, FontSizeParser.Listener, EmphasisParser.Listener,
        FitTextParser.Listener, RunFontsParser.Listener, LanguageParser.Listener, OnOffHandler.Listener,
        ShadingHandler2.Listener, PositionParser.Listener, SpacingParser.Listener, RStyleParser.Listener,
        EffectParser.Listener, WidthParser.Listener, UnderlineParser.Listener, VertAlignParser.Listener {

    public interface RunPropertiesListener {
        public void onRunProperties(RunProperties5 p);
    }

    private RunPropertiesListener listener;
    private RunProperties5 runProperties;

    /**
     * The listener is stored as given and used in endElement with no null check, so it must not be
     * null. One instance serves one rPr element: runProperties is created here and never reset, so
     * a reused parser would add a second element's properties onto the first.
     */
    public RunPropertiesParser3(RunPropertiesListener listener) {
        super("rPr");
        this.listener = listener;
        runProperties = new RunProperties5();
        runProperties.setElementName("rPr");
    }

    @Override
    protected final void endElement(XmlParser p) throws ParseException3 {
        // The base class's end handling runs before the listener sees the result. The listener
        // gets the same RunProperties5 object the children have been filling, not a copy.
        super.endElement(p);
        listener.onRunProperties(runProperties);
    }

    @Override
    public final void startElement(String elementName, Attributes atts, XmlParser p) throws ParseException3 {
        // Nothing is read from the rPr tag's own attributes; every run property comes from a child
        // element.
        super.startElement(elementName, atts, p);
    }

    @Override
    public final void startChildElement(XmlParser non, String str2, Attributes atts) throws SAXException {
        String temp;
        // Matching below uses the result of getLocalName. The raw qualified name str2 is still
        // passed unchanged to each pushed handler.
        temp = getLocalName(str2, non);
        String tempStr = temp;
        // The names tested here are all distinct, and each branch returns after pushing its
        // handler, so the order of the tests has no effect.
        if("rStyle".equals(tempStr))
        {
            pushHandler(new RStyleParser(this, "rStyle"), non, str2, atts);
            return; 
        }
        if("rFonts".equals(tempStr))
        {
            pushHandler(new RunFontsParser(this), non, str2, atts);
            return; 
        }
        if("b".equals(tempStr))
        {
            // All toggle properties share OnOffHandler. The tag string passed here is the only
            // thing that tells them apart, so it must equal the element's name exactly.
            pushHandler(new OnOffHandler(this, "b"), non, str2, atts);
            return; 
        }
        if("bCs".equals(tempStr))
        {
            pushHandler(new OnOffHandler(this, "bCs"), non, str2, atts);
            return; 
        }
        if("i".equals(tempStr))
        {
            pushHandler(new OnOffHandler(this, "i"), non, str2, atts);
            return; 
        }
        if("iCs".equals(tempStr))
        {
            pushHandler(new OnOffHandler(this, "iCs"), non, str2, atts);
            return; 
        }
        if("caps".equals(tempStr))
        {
            pushHandler(new OnOffHandler(this, "caps"), non, str2, atts);
            return; 
        }
        if("smallCaps".equals(tempStr))
        {
            pushHandler(new OnOffHandler(this, "smallCaps"), non, str2, atts);
            return; 
        }
        if("strike".equals(tempStr))
        {
            pushHandler(new OnOffHandler(this, "strike"), non, str2, atts);
            return; 
        }
        if("dstrike".equals(tempStr))
        {
            pushHandler(new OnOffHandler(this, "dstrike"), non, str2, atts);
            return; 
        }
        if("outline".equals(tempStr))
        {
            pushHandler(new OnOffHandler(this, "outline"), non, str2, atts);
            return; 
        }
        if("shadow".equals(tempStr))
        {
            pushHandler(new OnOffHandler(this, "shadow"), non, str2, atts);
            return; 
        }
        if("emboss".equals(tempStr))
        {
            pushHandler(new OnOffHandler(this, "emboss"), non, str2, atts);
            return; 
        }
        if("imprint".equals(tempStr))
        {
            pushHandler(new OnOffHandler(this, "imprint"), non, str2, atts);
            return; 
        }
        if("noProof".equals(tempStr))
        {
            pushHandler(new OnOffHandler(this, "noProof"), non, str2, atts);
            return; 
        }
        if("snapToGrid".equals(tempStr))
        {
            pushHandler(new OnOffHandler(this, "snapToGrid"), non, str2, atts);
            return; 
        }
        if("vanish".equals(tempStr))
        {
            pushHandler(new OnOffHandler(this, "vanish"), non, str2, atts);
            return; 
        }
        if("webHidden".equals(tempStr))
        {
            pushHandler(new OnOffHandler(this, "webHidden"), non, str2, atts);
            return; 
        }
        if("color".equals(tempStr))
        {
            pushHandler(new ColorParser(this), non, str2, atts);
            return; 
        }
        if("spacing".equals(tempStr))
        {
            pushHandler(new SpacingParser(this), non, str2, atts);
            return; 
        }
        if("w".equals(tempStr))
        {
            pushHandler(new WidthParser(this), non, str2, atts);
            return; 
        }
        if("kern".equals(tempStr))
        {
            // kern, sz and szCs all use FontSizeParser and differ only by the tag argument.
            pushHandler(new FontSizeParser(this, "kern"), non, str2, atts);
            return; 
        }
        if("position".equals(tempStr))
        {
            pushHandler(new PositionParser(this), non, str2, atts);
            return; 
        }
        if("sz".equals(tempStr))
        {
            pushHandler(new FontSizeParser(this, "sz"), non, str2, atts);
            return; 
        }
        if("szCs".equals(tempStr))
        {
            pushHandler(new FontSizeParser(this, "szCs"), non, str2, atts);
            return; 
        }
        if("highlight".equals(tempStr))
        {
            pushHandler(new HighlightParser(this), non, str2, atts);
            return; 
        }
        if("u".equals(tempStr))
        {
            pushHandler(new UnderlineParser(this), non, str2, atts);
            return; 
        }
        if("effect".equals(tempStr))
        {
            pushHandler(new EffectParser(this), non, str2, atts);
            return; 
        }
        if("bdr".equals(tempStr))
        {
            pushHandler(new BorderParser(this, "bdr"), non, str2, atts);
            return; 
        }
        if("shd".equals(tempStr))
        {
            pushHandler(new ShadingHandler2(this), non, str2, atts);
            return; 
        }
        if("fitText".equals(tempStr))
        {
            pushHandler(new FitTextParser(this), non, str2, atts);
            return; 
        }
        if("vertAlign".equals(tempStr))
        {
            pushHandler(new VertAlignParser(this), non, str2, atts);
            return; 
        }
        if("rtl".equals(tempStr))
        {
            pushHandler(new OnOffHandler(this, "rtl"), non, str2, atts);
            return; 
        }
        if("cs".equals(tempStr))
        {
            pushHandler(new OnOffHandler(this, "cs"), non, str2, atts);
            return; 
        }
        if("em".equals(tempStr))
        {
            pushHandler(new EmphasisParser(this), non, str2, atts);
            return; 
        }
        if("lang".equals(tempStr))
        {
            pushHandler(new LanguageParser(this), non, str2, atts);
            return; 
        }
        if("eastAsianLayout".equals(tempStr))
        {
            pushHandler(new EastAsianLayoutParser(this), non, str2, atts);
            return; 
        }
        if("specVanish".equals(tempStr))
        {
            pushHandler(new OnOffHandler(this, "specVanish"), non, str2, atts);
            return; 
        }
        if("oMath".equals(tempStr))
        {
            pushHandler(new OnOffHandler(this, "oMath"), non, str2, atts);
            return; 
        }
        // No handler is pushed here for a child not named above, so it adds nothing to
        // runProperties through this parser.
        non.delegateToSubtree();
    }

    @Override
    public final void onParsed(FormProperty elem) {
        // Every overload does the same thing. The one that runs is picked by the static type of
        // the object the child handler reports.
        this.runProperties.add(elem);
    }

    @Override
    public final void onParsed(Stylesheet elem) {
        this.runProperties.add(elem);
    }

    @Override
    public final void onParsed(DocPart elem) {
        this.runProperties.add(elem);
    }

    @Override
    public final void onParsed(Underline2 elem) {
        this.runProperties.add(elem);
    }

    @Override
    public final void onParsed(Tabs3 elem) {
        this.runProperties.add(elem);
    }

    @Override
    public final void onParsed(Indentation elem) {
        this.runProperties.add(elem);
    }

    @Override
    public final void onParsed(FormFieldType elem) {
        this.runProperties.add(elem);
    }

    @Override
    public final void onParsed(Emphasis2 elem) {
        this.runProperties.add(elem);
    }

    @Override
    public final void onParsed(RunFonts elem) {
        this.runProperties.add(elem);
    }

    @Override
    public final void onParsed(Color7 elem) {
        this.runProperties.add(elem);
    }

    @Override
    public final void onParsed(Highlight2 elem) {
        this.runProperties.add(elem);
    }

    @Override
    public final void onParsed(Border4 elem) {
        this.runProperties.add(elem);
    }

    @Override
    public final void onParsed(Shading2 elem) {
        this.runProperties.add(elem);
    }

    @Override
    public final void onParsed(Language2 elem) {
        this.runProperties.add(elem);
    }

    @Override
    public final void onParsed(TextEffect elem) {
        this.runProperties.add(elem);
    }

    @Override
    public final void onParsed(FitText2 elem) {
        this.runProperties.add(elem);
    }

    @Override
    public final void onParsed(EastAsianLayout2 elem) {
        this.runProperties.add(elem);
    }

    @Override
    public final void onParsed(EmphasisMark elem) {
        this.runProperties.add(elem);
    }
}

/*
 * Collects the children of a run properties element into one RunPropertiesWithChange and passes it
 * to the listener when the element ends. startChild picks a handler by local name and pushes it
 * with this object as its listener. Each handler reports back through one of the applyProperty or
 * accept methods, and every one of those stores the result with addChild. Revision markers, fonts,
 * on/off flags, sizes, colours, borders, shading, language and a nested rPrChange are all read
 * this way, and unknown names are skipped without reading their content.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.lanrobex.ooxml.RunBorderHandler.BorderListener;
import com.lanrobex.ooxml.RunColorHandler.ColorListener;
import com.lanrobex.ooxml.CustomXmlRangeParser.CustomXmlRangeCallback;
import com.lanrobex.ooxml.EastAsianLayoutHandler.EastAsianLayoutListener;
import com.lanrobex.ooxml.EffectHandler.EffectListener;
import com.lanrobex.ooxml.EmphasisHandler.EmphasisListener;
import com.lanrobex.ooxml.FitTextHandler.FitTextListener;
import com.lanrobex.ooxml.HalfPointHandler.HalfPointListener;
import com.lanrobex.ooxml.HighlightHandler.HighlightListener;
import com.lanrobex.ooxml.LanguageHandler.LanguageListener;
import com.lanrobex.ooxml.OnOffHandler.OnOffListener;
import com.lanrobex.ooxml.ParagraphStyleHandler.ParagraphStyleListener;
import com.lanrobex.ooxml.PositionHandler.PositionListener;
import com.lanrobex.ooxml.RunFontsHandler.RunFontsListener;
import com.lanrobex.ooxml.ShadingParser.ShadingListener;
import com.lanrobex.ooxml.RunSpacingHandler.SpacingListener2;
import com.lanrobex.ooxml.UnderlineHandler.UnderlineListener;
import com.lanrobex.ooxml.VerticalAlignHandler.VerticalAlignListener;
import com.lanrobex.ooxml.WidthHandler.WidthListener;

/**
 * Reads run properties into a {@link RunPropertiesWithChange} and hands it to the listener.
 */
public final class RunPropertiesHandler
        extends XmlElementHandler
        implements EastAsianLayoutListener,
        BorderListener,
        ColorListener,
        HighlightListener,
        HalfPointListener,
        EmphasisListener,
        FitTextListener,
        RunFontsListener,
        LanguageListener,
        OnOffListener,
        RunPropertiesChangeParser.Listener,
        ShadingListener,
        PositionListener,
        SpacingListener2,
        ParagraphStyleListener,
        EffectListener,
        WidthListener,
        CustomXmlRangeCallback,
        UnderlineListener,
        VerticalAlignListener {
    
    /**
     * ParagraphMarkPropertiesHandler implements this and stores the result as one child of its
     * pPr.
     */
    public interface RunPropertiesListener {
        void accept(RunPropertiesWithChange runProperties);
    }
    
    private RunPropertiesListener listener;
    
    /**
     * Created in the constructor and never replaced, so one instance reads one element.
     */
    private RunPropertiesWithChange properties;
    
    public RunPropertiesHandler(RunPropertiesListener listener) {
        super("paraRPr");
        // Kept for the single call in finish.
        this.listener = listener;
        this.properties = new RunPropertiesWithChange();
        this.properties.setName("rPr");
    }
    
    @Override
    protected final void finish(XmlParser parser) throws ParseException3 {
        // Base-class finishing comes before the listener call, as in the other handlers.
        super.finish(parser);
        this.listener.accept(this.properties);
    }

    @Override
    public final void startElement(String uri, Attributes attributes, XmlParser parser) throws ParseException3 {
        // Only forwards to the base class; no attributes are read.
        super.startElement(uri, attributes, parser);
    }

    @Override
    public final void startChild(XmlParser parser, String child, Attributes attributes) throws SAXException {
        // The branches compare the local name only.
        String localName = localName(child, parser);
        if ("ins".equals(localName)) {
            // ins, del, moveFrom and moveTo share CustomXmlRangeParser and differ only in the name
            // string.
            pushChild(new CustomXmlRangeParser(this, "ins"), parser, child, attributes);
        } else if ("del".equals(localName)) {
            pushChild(new CustomXmlRangeParser(this, "del"), parser, child, attributes);
        } else if ("moveFrom".equals(localName)) {
            pushChild(new CustomXmlRangeParser(this, "moveFrom"), parser, child, attributes);
        } else if ("moveTo".equals(localName)) {
            pushChild(new CustomXmlRangeParser(this, "moveTo"), parser, child, attributes);
        } else if ("rStyle".equals(localName)) {
            // rStyle reuses ParagraphStyleHandler, the class the paragraph handlers use for
            // pStyle, with rStyle as its name.
            pushChild(new ParagraphStyleHandler(this, "rStyle"), parser, child, attributes);
        } else if ("rFonts".equals(localName)) {
            // rFonts has a dedicated handler with no name argument.
            pushChild(new RunFontsHandler(this), parser, child, attributes);
        } else if ("b".equals(localName)) {
            // Each on/off flag from b to webHidden, and later rtl, cs, specVanish and oMath, gets
            // a new OnOffHandler told apart only by its name string.
            pushChild(new OnOffHandler(this, "b"), parser, child, attributes);
        } else if ("bCs".equals(localName)) {
            pushChild(new OnOffHandler(this, "bCs"), parser, child, attributes);
        } else if ("i".equals(localName)) {
            pushChild(new OnOffHandler(this, "i"), parser, child, attributes);
        } else if ("iCs".equals(localName)) {
            pushChild(new OnOffHandler(this, "iCs"), parser, child, attributes);
        } else if ("caps".equals(localName)) {
            pushChild(new OnOffHandler(this, "caps"), parser, child, attributes);
        } else if ("smallCaps".equals(localName)) {
            pushChild(new OnOffHandler(this, "smallCaps"), parser, child, attributes);
        } else if ("strike".equals(localName)) {
            pushChild(new OnOffHandler(this, "strike"), parser, child, attributes);
        } else if ("dstrike".equals(localName)) {
            pushChild(new OnOffHandler(this, "dstrike"), parser, child, attributes);
        } else if ("outline".equals(localName)) {
            pushChild(new OnOffHandler(this, "outline"), parser, child, attributes);
        } else if ("shadow".equals(localName)) {
            pushChild(new OnOffHandler(this, "shadow"), parser, child, attributes);
        } else if ("emboss".equals(localName)) {
            pushChild(new OnOffHandler(this, "emboss"), parser, child, attributes);
        } else if ("imprint".equals(localName)) {
            pushChild(new OnOffHandler(this, "imprint"), parser, child, attributes);
        } else if ("noProof".equals(localName)) {
            pushChild(new OnOffHandler(this, "noProof"), parser, child, attributes);
        } else if ("snapToGrid".equals(localName)) {
            pushChild(new OnOffHandler(this, "snapToGrid"), parser, child, attributes);
        } else if ("vanish".equals(localName)) {
            pushChild(new OnOffHandler(this, "vanish"), parser, child, attributes);
        } else if ("webHidden".equals(localName)) {
            pushChild(new OnOffHandler(this, "webHidden"), parser, child, attributes);
        } else if ("color".equals(localName)) {
            // color, spacing, w and position each have a dedicated handler; spacing uses
            // RunSpacingHandler, not the SpacingHandler that reads paragraph spacing.
            pushChild(new RunColorHandler(this), parser, child, attributes);
        } else if ("spacing".equals(localName)) {
            pushChild(new RunSpacingHandler(this), parser, child, attributes);
        } else if ("w".equals(localName)) {
            pushChild(new WidthHandler(this), parser, child, attributes);
        } else if ("kern".equals(localName)) {
            // kern, sz and szCs share HalfPointHandler and differ only in the name passed.
            pushChild(new HalfPointHandler(this, "kern"), parser, child, attributes);
        } else if ("position".equals(localName)) {
            pushChild(new PositionHandler(this), parser, child, attributes);
        } else if ("sz".equals(localName)) {
            pushChild(new HalfPointHandler(this, "sz"), parser, child, attributes);
        } else if ("szCs".equals(localName)) {
            pushChild(new HalfPointHandler(this, "szCs"), parser, child, attributes);
        } else if ("highlight".equals(localName)) {
            // highlight, u, effect, fitText, vertAlign, em, lang and eastAsianLayout each use a
            // dedicated handler without a name argument.
            pushChild(new HighlightHandler(this), parser, child, attributes);
        } else if ("u".equals(localName)) {
            pushChild(new UnderlineHandler(this), parser, child, attributes);
        } else if ("effect".equals(localName)) {
            pushChild(new EffectHandler(this), parser, child, attributes);
        } else if ("bdr".equals(localName)) {
            // bdr passes its name to RunBorderHandler, unlike the paragraph borders handler, which
            // takes none.
            pushChild(new RunBorderHandler(this, "bdr"), parser, child, attributes);
        } else if ("shd".equals(localName)) {
            // The same shading handler that reads paragraph shading. Its result comes back through
            // applyProperty(ShadingElement).
            pushChild(new ShadingParser(this), parser, child, attributes);
        } else if ("fitText".equals(localName)) {
            pushChild(new FitTextHandler(this), parser, child, attributes);
        } else if ("vertAlign".equals(localName)) {
            pushChild(new VerticalAlignHandler(this), parser, child, attributes);
        } else if ("rtl".equals(localName)) {
            pushChild(new OnOffHandler(this, "rtl"), parser, child, attributes);
        } else if ("cs".equals(localName)) {
            pushChild(new OnOffHandler(this, "cs"), parser, child, attributes);
        } else if ("em".equals(localName)) {
            pushChild(new EmphasisHandler(this), parser, child, attributes);
        } else if ("lang".equals(localName)) {
            pushChild(new LanguageHandler(this), parser, child, attributes);
        } else if ("eastAsianLayout".equals(localName)) {
            pushChild(new EastAsianLayoutHandler(this), parser, child, attributes);
        } else if ("specVanish".equals(localName)) {
            pushChild(new OnOffHandler(this, "specVanish"), parser, child, attributes);
        } else if ("oMath".equals(localName)) {
            pushChild(new OnOffHandler(this, "oMath"), parser, child, attributes);
        } else if ("rPrChange".equals(localName)) {
            // RunPropertiesChangeParser reports back to this handler as its Listener.
            pushChild(new RunPropertiesChangeParser(this), parser, child, attributes);
        } else {
            // ignore unknown child
            parser.delegateToSubtree();
        }
    }
    
    @Override
    public final void accept(CustomXmlRangeStartElement symbolCharacter) {
        // Every callback from here down passes its argument to addChild unchanged, so children are
        // stored in the order their handlers report them.
        this.properties.addChild(symbolCharacter);
    }

    @Override
    public final void applyProperty(StringValElement formProperty) {
        // StringValElement results land here, whichever child produced them.
        this.properties.addChild(formProperty);
    }

    @Override
    public final void applyProperty(RunFontsElement stylesheet) {
        this.properties.addChild(stylesheet);
    }

    @Override
    public final void applyProperty(DocPart docPart) {
        this.properties.addChild(docPart);
    }

    @Override
    public final void applyProperty(RunColor underline) {
        this.properties.addChild(underline);
    }

    @Override
    public final void applyProperty(CharacterSpacing tabs) {
        this.properties.addChild(tabs);
    }

    @Override
    public final void applyProperty(CharacterScaleElement indentation) {
        this.properties.addChild(indentation);
    }

    @Override
    public final void applyProperty(HalfPointElement formFieldType) {
        // One overload serves every HalfPointElement result, whichever child produced it.
        this.properties.addChild(formFieldType);
    }

    @Override
    public final void applyProperty(RunPositionElement emphasis) {
        this.properties.addChild(emphasis);
    }

    @Override
    public final void applyProperty(RunHighlight runFonts) {
        this.properties.addChild(runFonts);
    }

    @Override
    public final void applyProperty(Color7 color) {
        // Color7 and RunColor are separate overloads; each is stored as its own child.
        this.properties.addChild(color);
    }

    @Override
    public final void applyProperty(HighlightElement highlight) {
        this.properties.addChild(highlight);
    }

    @Override
    public final void applyProperty(WordBorder border) {
        this.properties.addChild(border);
    }

    @Override
    public final void applyProperty(ShadingElement shading) {
        this.properties.addChild(shading);
    }

    @Override
    public final void applyProperty(RunLanguageElement language) {
        this.properties.addChild(language);
    }

    @Override
    public final void applyProperty(VertAlignElement textEffect) {
        this.properties.addChild(textEffect);
    }

    @Override
    public final void applyProperty(FitTextElement fitText) {
        this.properties.addChild(fitText);
    }

    @Override
    public final void applyProperty(EastAsianLayoutElement eastAsianLayout) {
        this.properties.addChild(eastAsianLayout);
    }

    @Override
    public final void applyProperty(EmphasisMark emphasisMark) {
        this.properties.addChild(emphasisMark);
    }

    @Override
    public final void accept(RunPropertiesChangeElement position) {
        // The result of the rPrChange child is stored as one more child, next to the current
        // properties rather than replacing them.
        this.properties.addChild(position);
    }

}

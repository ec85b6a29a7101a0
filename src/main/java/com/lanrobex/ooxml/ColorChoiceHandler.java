/*
 * Parses an element whose tag the caller chooses and whose children are colour elements in
 * namespace id -1000. Each of six colour tags gets its own parser, which reports back to this
 * object, and every result is appended to one ColorChoiceElement carrying the caller's tag as its
 * element name. The ColorChoiceListener subinterface lets a caller receive the group through
 * applyProperty instead of onColorChoice.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Collects the color children of the given tag into one ColorChoiceElement. The group goes to the
 * listener when the element ends.
 */
public final class ColorChoiceHandler extends XmlElementHandler implements HslColorParser.HslColorCallback, PresetColorHandler.PresetColorCallback, SrgbColorParser.SrgbColorListener, ScrgbColorParser.ScrgbColorListener, SchemeColorParser.SchemeColorListener, SysClrHandler.SysClrListener {
    private Listener listener;
    private ColorChoiceElement effects;
    
    public ColorChoiceHandler(Listener listen, String tag) {
        // The same tag names both the handler and the produced element, so one class serves every
        // element with this content model.
        super(-1000, tag);
        this.listener = listen;
        this.effects = new ColorChoiceElement();
        this.effects.setElementName(tag);
    }
    
    @Override
    protected final void finish(XmlParser parser) throws ParseException3 {
        super.finish(parser);
        this.listener.onColorChoice(this.effects);
    }

    @Override
    public final void startChild(XmlParser parser, String rawTag, Attributes atts) throws SAXException {
        // The name is stripped using the namespace found for id -1000 and compared against the six
        // colour tags. Anything else goes to delegateToSubtree.
        String name = stripPrefix(rawTag, parser.findNamespace(-1000));
        if ("scrgbClr".equals(name)) {
            pushChild(new ScrgbColorParser(this), parser, rawTag, atts);
        } else if ("srgbClr".equals(name)) {
            pushChild(new SrgbColorParser(this), parser, rawTag, atts);
        } else if ("hslClr".equals(name)) {
            pushChild(new HslColorParser(this), parser, rawTag, atts);
        } else if ("sysClr".equals(name)) {
            pushChild(new SysClrHandler(this), parser, rawTag, atts);
        } else if ("schemeClr".equals(name)) {
            pushChild(new SchemeColorParser(this), parser, rawTag, atts);
        } else if ("prstClr".equals(name)) {
            pushChild(new PresetColorHandler(this), parser, rawTag, atts);
        } else {
            parser.delegateToSubtree();
        }
    }

    @Override
    public final void deliverColor(ScrgbColor clr) {
        // Every colour callback appends to the same group, so several colour children are kept in
        // document order.
        this.effects.add(clr);
    }

    @Override
    public final void deliverColor(SrgbColorElement clr) {
        this.effects.add(clr);
    }

    @Override
    public final void accept(PresetColorChild clr) {
        this.effects.add(clr);
    }

    @Override
    public final void accept(SystemColorChild clr) {
        this.effects.add(clr);
    }

    @Override
    public final void deliverColor(SchemeColorElement clr) {
        this.effects.add(clr);
    }

    @Override
    public final void onComplete(ColorModifiers mods) {
        // Modifiers are added to the group alongside the colours, in the order they arrive.
        this.effects.add(mods);
    }

    public interface Listener {
        
        public void onColorChoice(ColorChoiceElement grp);
        
    }

    /** The listener under the name PatternFillHandler gives it, the colours arriving as applyProperty. */
    public interface ColorChoiceListener extends Listener {

        public void applyProperty(ColorChoiceElement grp);

        @Override
        public default void onColorChoice(ColorChoiceElement grp) {
            applyProperty(grp);
        }
    }

}

package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Collects the children of rubyPr into one RubyProperties2 and gives it to the listener when
 * rubyPr closes. The listener must not be null, and each instance serves a single rubyPr element.
 */
public final class RubyPropertiesParser extends ElementHandler2 implements FontSizeParser.Listener,
        LanguageIdParser.Listener, OnOffHandler.Listener, RubyAlignParser.Listener {

    public interface RubyPropertiesListener {
        public void onRubyPrProperties(RubyProperties2 props);
    }

    private RubyPropertiesListener listener;
    private RubyProperties2 rubyPrProperties;

    public RubyPropertiesParser(RubyPropertiesListener listener) {
        super("rubyPr");
        this.listener = listener;
        rubyPrProperties = new RubyProperties2();
        rubyPrProperties.setElementName("rubyPr");
    }

    @Override
    protected final void endElement(XmlParser p) throws ParseException3 {
        super.endElement(p);
        listener.onRubyPrProperties(rubyPrProperties);
    }

    @Override
    public final void startElement(String elementName, Attributes atts, XmlParser p) throws ParseException3 {
        super.startElement(elementName, atts, p);
    }

    @Override
    public final void startChildElement(XmlParser non, String str2, Attributes atts) throws SAXException {
        String tempStr = getLocalName(str2, non);
        if("rubyAlign".equals(tempStr))
        {
            pushHandler(new RubyAlignParser(this), non, str2, atts);
            return; 
        }
        if("hps".equals(tempStr))
        {
            // hps, hpsRaise and hpsBaseText share FontSizeParser. The tag argument is their only
            // difference, so it must equal the element name.
            pushHandler(new FontSizeParser(this, "hps"), non, str2, atts);
            return; 
        }
        if("hpsRaise".equals(tempStr))
        {
            pushHandler(new FontSizeParser(this, "hpsRaise"), non, str2, atts);
            return; 
        }
        if("hpsBaseText".equals(tempStr))
        {
            pushHandler(new FontSizeParser(this, "hpsBaseText"), non, str2, atts);
            return; 
        }
        if("lid".equals(tempStr))
        {
            pushHandler(new LanguageIdParser(this), non, str2, atts);
            return; 
        }
        if("dirty".equals(tempStr))
        {
            // dirty is a toggle handled by OnOffHandler, with its name as the tag.
            pushHandler(new OnOffHandler(this, "dirty"), non, str2, atts);
            return; 
        }
        // Children not listed above get no handler and add nothing to rubyPrProperties here.
        non.delegateToSubtree();
    }

    @Override
    public final void onParsed(RubyAlign elem) {
        // All overloads add to the same RubyProperties2. The one called depends on the type the
        // child handler reports.
        this.rubyPrProperties.add(elem);
    }

    @Override
    public final void onParsed(FormFieldType elem) {
        this.rubyPrProperties.add(elem);
    }

    @Override
    public final void onParsed(Footer2 elem) {
        this.rubyPrProperties.add(elem);
    }

    @Override
    public final void onParsed(DocPart elem) {
        this.rubyPrProperties.add(elem);
    }
}

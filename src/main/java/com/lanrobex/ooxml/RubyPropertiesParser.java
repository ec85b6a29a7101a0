/*
 * Sends each rubyPr child, by local name, to its handler. rubyAlign goes to RubyAlignParser, and
 * the half-point values hps, hpsRaise and hpsBaseText go to FontSizeParser tagged with their name.
 * lid goes to LanguageIdParser and dirty to OnOffHandler. Each handler reports back through an
 * onParsed overload or acceptChild, and both append to rubyPrProperties. RubyParser is the shown
 * caller that receives the finished element.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Collects the children of rubyPr into one RubyPropertiesElement and gives it to the listener when
 * rubyPr closes. The listener must not be null, and each instance serves a single rubyPr element.
 */
public final class RubyPropertiesParser extends XmlElementHandler implements FontSizeParser.Listener,
        LanguageIdParser.Listener, OnOffHandler.Listener, RubyAlignParser.Listener {

    public interface RubyPropertiesListener {
        public void onRubyPrProperties(RubyPropertiesElement props);
    }

    private RubyPropertiesListener listener;
    private RubyPropertiesElement rubyPrProperties;

    public RubyPropertiesParser(RubyPropertiesListener listener) {
        super("rubyPr");
        this.listener = listener;
        rubyPrProperties = new RubyPropertiesElement();
        rubyPrProperties.setName("rubyPr");
    }

    @Override
    protected final void finish(XmlParser p) throws ParseException3 {
        super.finish(p);
        listener.onRubyPrProperties(rubyPrProperties);
    }

    @Override
    public final void startElement(String elementName, Attributes atts, XmlParser p) throws ParseException3 {
        super.startElement(elementName, atts, p);
    }

    @Override
    public final void startChild(XmlParser non, String str2, Attributes atts) throws SAXException {
        String tempStr = localName(str2, non);
        if("rubyAlign".equals(tempStr))
        {
            pushChild(new RubyAlignParser(this), non, str2, atts);
            return; 
        }
        if("hps".equals(tempStr))
        {
            // All three sizes share FontSizeParser, so only the name passed in tells hps, hpsRaise
            // and hpsBaseText apart.
            pushChild(new FontSizeParser(this, "hps"), non, str2, atts);
            return; 
        }
        if("hpsRaise".equals(tempStr))
        {
            pushChild(new FontSizeParser(this, "hpsRaise"), non, str2, atts);
            return; 
        }
        if("hpsBaseText".equals(tempStr))
        {
            pushChild(new FontSizeParser(this, "hpsBaseText"), non, str2, atts);
            return; 
        }
        if("lid".equals(tempStr))
        {
            pushChild(new LanguageIdParser(this), non, str2, atts);
            return; 
        }
        if("dirty".equals(tempStr))
        {
            pushChild(new OnOffHandler(this, "dirty"), non, str2, atts);
            return; 
        }
        // Other children go to delegateToSubtree, and no handler of this class is pushed for them.
        non.delegateToSubtree();
    }

    @Override
    public final void onParsed(RubyAlignElement elem) {
        // All overloads add to the same RubyPropertiesElement. The one called depends on the type the
        // child handler reports.
        this.rubyPrProperties.addChild(elem);
    }

    @Override
    public final void onParsed(HalfPointElement elem) {
        this.rubyPrProperties.addChild(elem);
    }

    @Override
    public final void onParsed(LanguageIdElement elem) {
        this.rubyPrProperties.addChild(elem);
    }

    /**
     * Results reported as DocPart come through acceptChild and land in the same element as the
     * onParsed results.
     */
    @Override
    public final void acceptChild(DocPart elem) {
        this.rubyPrProperties.addChild(elem);
    }
}

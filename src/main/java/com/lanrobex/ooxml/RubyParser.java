/*
 * Builds one RubyRun for a ruby element from its rubyPr, rt and rubyBase children. rubyPr goes to
 * RubyPropertiesParser. rt and rubyBase both go to InlineContainerParser with their tag, so the
 * base text and the annotation come back as RubyText objects told apart only by name. Both
 * callbacks append to rubyProperties in the order they arrive, and finish hands the RubyRun to the
 * listener.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class RubyParser extends XmlElementHandler implements InlineContainerParser.InlineContainerListener, RubyPropertiesParser.RubyPropertiesListener {


    private RubyListener listener;
    private RubyRun rubyProperties;

    public RubyParser(RubyListener listener) {
        super("ruby");
        this.listener = listener;
        rubyProperties = new RubyRun();
        // The name is fixed to ruby and set through setElementName rather than setName.
        rubyProperties.setElementName("ruby");
    }

    @Override
    protected final void finish(XmlParser p) throws ParseException3 {
        super.finish(p);
        // The listener is not null-checked before this call.
        listener.onRubyProperties(rubyProperties);
    }

    @Override
    public final void startElement(String elementName, Attributes atts, XmlParser p) throws ParseException3 {
        super.startElement(elementName, atts, p);
    }

    @Override
    public final void startChild(XmlParser non, String str2, Attributes atts) throws SAXException {
        String tempStr = localName(str2, non);
        if("rubyPr".equals(tempStr))
        {
            pushChild(new RubyPropertiesParser(this), non, str2, atts);
            return; 
        }
        if("rt".equals(tempStr))
        {
            pushChild(new InlineContainerParser(this, "rt"), non, str2, atts);
            return; 
        }
        if("rubyBase".equals(tempStr))
        {
            pushChild(new InlineContainerParser(this, "rubyBase"), non, str2, atts);
            return; 
        }
        non.delegateToSubtree();
    }

    @Override
    public final void onRubyPrProperties(RubyPropertiesElement elem) {
        this.rubyProperties.addChild(elem);
    }

    @Override
    public final void onContentProperties(RubyText elem) {
        this.rubyProperties.addChild(elem);
    }

}

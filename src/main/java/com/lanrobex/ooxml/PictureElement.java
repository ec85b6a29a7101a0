package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handler for "pic" in namespace -1002. It gathers non-visual properties, blip fill and shape
 * properties into a GraphicProperties, which goes to the listener when the element ends.
 */
public final class PictureElement extends XmlElementHandler implements BlipFillHandler.BlipFillCallback, NvPicPrHandler.NvPicPrListener, ShapePropertiesParser.Listener {

    private Listener listener;
    
    private GraphicProperties picture;
    
    public PictureElement(Listener listen) {
        super(-1002, "pic");
        this.listener = listen;
        this.picture = new GraphicProperties();
        this.picture.setName("pic");
    }

    @Override
    protected final void finish(XmlParser parser) throws ParseException3 {
        super.finish(parser);
        this.listener.addChild(picture);
    }

    @Override
    public final void startElement(String rawTag, Attributes atts, XmlParser parser) throws ParseException3 {
        super.startElement(rawTag, atts, parser);
    }

    @Override
    public final void startChild(XmlParser parser, String rawTag, Attributes atts) throws SAXException {
        // Only nvPicPr, blipFill and spPr are read. Other children are skipped along with their
        // subtree.
        String name = stripPrefix(rawTag, parser.findNamespace(-1002));
        if ("nvPicPr".equals(name)) {
            pushChild(new NvPicPrHandler(this), parser, rawTag, atts);
        } else if ("blipFill".equals(name)) {
            pushChild(new BlipFillHandler(this), parser, rawTag, atts);
        } else if ("spPr".equals(name)) {
            pushChild(new ShapePropertiesParser(this), parser, rawTag, atts);
        } else {
            parser.delegateToSubtree();
        }
    }

    @Override
    public final void accept(BlipFillElement lnGrp) {
        // Results from all three child handlers are added to the same GraphicProperties, in arrival order.
        this.picture.addChild(lnGrp);
    }

    @Override
    public final void accept(ShapePropertiesElement pr) {
        this.picture.addChild(pr);
    }

    @Override
    public final void onComplete(NvPicPr pr) {
        this.picture.addChild(pr);
    }

    public interface Listener {
        
        public void addChild(GraphicProperties pic);
        
    }
    
    
}

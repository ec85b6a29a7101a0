package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Collects a blip element into a BlipElement and hands it to the callback on finish.
 */
public final class BlipHandler extends XmlElementHandler implements AlphaModFixHandler.AlphaModListener {
    public interface BlipCallback {
        public abstract void accept(BlipElement content);
    }

    private BlipCallback callback;
    private BlipElement blipProps;

    public BlipHandler(BlipCallback callback) {
        super(-1000, "blip");
        this.callback = callback;
        this.blipProps = new BlipElement();
        this.blipProps.setName("blip");
    }

    @Override
    protected final void finish(XmlParser parser) throws ParseException3 {
        super.finish(parser);
        callback.accept(blipProps);
    }

	/**
	 * embed and link are looked up under the prefix for namespace id -200. cstate is looked
	 * up by bare name, so a prefixed form of it is not found. Values are stored raw in label,
	 * description and kind.
	 */
	@Override
	public final void startElement(String name, Attributes attrs, XmlParser parser) throws ParseException3 {
		super.startElement(name, attrs, parser);
		String ns=null;
		{
			String attr;
			ns = parser.findNamespace(-200).prefix;
			attr = attrs.getValue(ns+"embed");
			if (attr != null) {
				blipProps.label = attr;
			}
			attr = attrs.getValue(ns+"link");
			if (attr != null) {
				blipProps.description = attr;
			}
			attr = attrs.getValue("cstate");
			if (attr != null) {
				blipProps.kind = attr;
			}
		}
	}

	@Override
	public final void startChild(XmlParser parser, String name, Attributes attrs) throws SAXException {
		String tag = localName(name, parser.findNamespace(-1000));
		if ("alphaModFix".equals(tag)) {
			pushChild(new AlphaModFixHandler(this), parser, name, attrs);
			return;
		}
		parser.delegateToSubtree();
	}

	@Override
	public void addChild(final AlphaModFix reflectionEffect) {
		blipProps.addChild(reflectionEffect);
	}
}

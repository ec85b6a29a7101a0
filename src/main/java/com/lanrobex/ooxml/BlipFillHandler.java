/*
 * Turns a blipFill element into a BlipFillElement by copying two attributes and gathering up to
 * four kinds of child. Each child element is handed to its own handler, which calls back into an
 * accept overload that appends to blipFillProps. The finished element goes to the callback only
 * when the blipFill element closes, after all children have reported.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Collects a blipFill element into a BlipFillElement and passes it to the callback on finish. callback
 * must be non-null, since it is called without a check.
 */
public final class BlipFillHandler extends XmlElementHandler implements BlipHandler.BlipCallback, SrcRectHandler.SrcRectListener, StretchHandler.StretchListener, TileHandler.TileListener {
    public interface BlipFillCallback {
        public abstract void accept(BlipFillElement content);
    }

    private BlipFillCallback callback;
    private BlipFillElement blipFillProps;

    public BlipFillHandler(BlipFillCallback callback) {
        super(-1002, "blipFill");
        this.callback = callback;
        this.blipFillProps = new BlipFillElement();
        this.blipFillProps.setName("blipFill");
    }

    @Override
    protected final void finish(XmlParser parser) throws ParseException3 {
        super.finish(parser);
        callback.accept(blipFillProps);
    }

	@Override
	public final void startElement(String name, Attributes attrs, XmlParser parser) throws ParseException3 {
		super.startElement(name, attrs, parser);
		String ns=null;
		{
			String attr;
			// An empty prefix means dpi and rotWithShape are matched by their bare names only. dpi
			// is stored in label and rotWithShape in description, both as raw strings with no
			// numeric or boolean parsing.
			ns = "";
			attr = attrs.getValue(ns+"dpi");
			if (attr != null) {
				blipFillProps.label = attr;
			}
			attr = attrs.getValue(ns+"rotWithShape");
			if (attr != null) {
				blipFillProps.description = attr;
			}
		}
	}

	@Override
	public final void startChild(XmlParser parser, String name, Attributes attrs) throws SAXException {
		// Child names are resolved with parser.findNamespace(-1000), not the id passed to the
		// constructor, before they are compared with the four tags below.
		String tag = localName(name, parser.findNamespace(-1000));
		if ("blip".equals(tag)) {
			pushChild(new BlipHandler(this), parser, name, attrs);
			return;
		}
		if ("srcRect".equals(tag)) {
			// srcRect is the only child here whose handler also receives the tag name.
			pushChild(new SrcRectHandler(this, "srcRect"), parser, name, attrs);
			return;
		}
		if ("tile".equals(tag)) {
			pushChild(new TileHandler(this), parser, name, attrs);
			return;
		}
		if ("stretch".equals(tag)) {
			pushChild(new StretchHandler(this), parser, name, attrs);
			return;
		}
		// Children other than blip, srcRect, tile and stretch go to delegateToSubtree and never
		// reach blipFillProps through this class.
		parser.delegateToSubtree();
	}

	/**
	 * Each accept overload appends its argument unchanged. The one that runs is chosen by the
	 * static type the child handler passes.
	 */
	@Override
	public void accept(final BlipElement blip) {
		blipFillProps.addChild(blip);
	}
	@Override
	public void accept(final BlipFillChild blipFillChild) {
		blipFillProps.addChild(blipFillChild);
	}
	@Override
	public void accept(final TileProps tile) {
		blipFillProps.addChild(tile);
	}
	@Override
	public void accept(final Stretch stretch) {
		blipFillProps.addChild(stretch);
	}
}

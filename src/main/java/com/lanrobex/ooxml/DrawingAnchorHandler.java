/*
 * Builds one DrawingAnchor from an anchor element and gives it to whichever receiver the chosen
 * constructor stored. startElement converts the distance and relativeHeight attributes to Long and
 * keeps the flag attributes as strings. startChild pushes a handler for each recognized child.
 * finish runs only after all children have reported, so the anchor it delivers is complete.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Builds one DrawingAnchor from an anchor element. Attributes become fields. Each recognized child
 * element is parsed by its own handler, which reports back through one of the listener methods
 * below. There the result goes to anchorProps.addChild.
 */
public final class DrawingAnchorHandler extends XmlElementHandler implements GraphicFrameLocksParser.GraphicFrameLocksListener, GraphicParser.GraphicListener, EffectExtentHandler.EffectExtentListener, DocPrElement.DocPrListener, PointHandler.PointListener, PositionHElement.PositionHListener, PositionVElement.PositionVListener, ExtentHandler.ExtentListener, WrapTopBottomHandler.Listener, WrapTightHandler.WrapTightListener, WrapNoneHandler.WrapNoneListener, WrapSquareHandler.WrapSquareCallback, WrapThroughHandler.WrapThroughCallback {
    /**
     * Only one of sink and callback is set, depending on which constructor was used; the other
     * stays null.
     */
    private ContextHandler sink;
    private DrawingAnchor anchorProps;
    private AnchorCallback callback;

    public interface AnchorCallback {
        public abstract void accept(DrawingAnchor content);
    }

    /**
     * This constructor leaves callback null, so finish falls through to sink.
     */
    public DrawingAnchorHandler(ContextHandler sink) {
        super(-1001, "anchor");
        this.sink = sink;
        this.anchorProps = new DrawingAnchor();
        this.anchorProps.setName("anchor");
    }

    /**
     * This constructor leaves sink null, so finish uses callback.
     */
    public DrawingAnchorHandler(AnchorCallback callback) {
        super(-1001, "anchor");
        this.callback = callback;
        this.anchorProps = new DrawingAnchor();
        this.anchorProps.setName("anchor");
    }

    @Override
    protected final void finish(XmlParser parser) throws ParseException3 {
        super.finish(parser);
        // callback is tried before sink. If the constructor was given null, neither branch runs
        // and the anchor is dropped without an error.
        if (callback != null) {
            callback.accept(anchorProps);
        } else if (sink != null) {
            sink.accept(anchorProps);
        }
    }

	@Override
	public final void startElement(String name, Attributes attrs, XmlParser parser) throws ParseException3 {
		super.startElement(name, attrs, parser);
		String ns=null;
		{
			String attr;
			// No prefix is added, so every attribute below is matched by its bare name.
			ns = "";
			attr = attrs.getValue(ns+"distT");
			if (attr != null) {
				// Long.valueOf parses the text: distT="12" gives 12L. Non-numeric text throws
				// NumberFormatException, and the attributes after it are not read.
				anchorProps.distTop = Long.valueOf(attr);
			}
			attr = attrs.getValue(ns+"distB");
			if (attr != null) {
				anchorProps.distBottom = Long.valueOf(attr);
			}
			attr = attrs.getValue(ns+"distL");
			if (attr != null) {
				anchorProps.distLeft = Long.valueOf(attr);
			}
			attr = attrs.getValue(ns+"distR");
			if (attr != null) {
				anchorProps.distRight = Long.valueOf(attr);
			}
			// The simplePos attribute is kept as a raw string. It is separate from the simplePos
			// child element, which startChild parses with PointHandler and which arrives through
			// accept(PointProps).
			attr = attrs.getValue(ns+"simplePos");
			if (attr != null) {
				anchorProps.simplePos = attr;
			}
			attr = attrs.getValue(ns+"relativeHeight");
			if (attr != null) {
				// relativeHeight is parsed like the distances, so it must be decimal text that
				// fits in a long.
				anchorProps.relativeHeight = Long.valueOf(attr);
			}
			attr = attrs.getValue(ns+"behindDoc");
			if (attr != null) {
				anchorProps.behindDoc = attr;
			}
			attr = attrs.getValue(ns+"locked");
			if (attr != null) {
				anchorProps.locked = attr;
			}
			attr = attrs.getValue(ns+"layoutInCell");
			if (attr != null) {
				anchorProps.layoutInCell = attr;
			}
			attr = attrs.getValue(ns+"hidden");
			if (attr != null) {
				anchorProps.hidden = attr;
			}
			attr = attrs.getValue(ns+"allowOverlap");
			if (attr != null) {
				anchorProps.allowOverlap = attr;
			}
		}
	}

	@Override
	public final void startChild(XmlParser parser, String name, Attributes attrs) throws SAXException {
		// Child names are resolved with findNamespace(-1001), except graphic, which is resolved
		// separately with findNamespace(-1000).
		String tag = localName(name, parser.findNamespace(-1001));
		if ("simplePos".equals(tag)) {
			// PointHandler and ExtentHandler take the id and tag name as arguments, so they get
			// -1001 and the child's own tag.
			pushChild(new PointHandler(this, -1001, "simplePos"), parser, name, attrs);
			return;
		}
		if ("positionH".equals(tag)) {
			pushChild(new PositionHElement(this), parser, name, attrs);
			return;
		}
		if ("positionV".equals(tag)) {
			pushChild(new PositionVElement(this), parser, name, attrs);
			return;
		}
		if ("extent".equals(tag)) {
			pushChild(new ExtentHandler(this, -1001, "extent"), parser, name, attrs);
			return;
		}
		if ("effectExtent".equals(tag)) {
			pushChild(new EffectExtentHandler(this), parser, name, attrs);
			return;
		}
		if ("wrapNone".equals(tag)) {
			pushChild(new WrapNoneHandler(this), parser, name, attrs);
			return;
		}
		if ("wrapSquare".equals(tag)) {
			pushChild(new WrapSquareHandler(this), parser, name, attrs);
			return;
		}
		if ("wrapTight".equals(tag)) {
			pushChild(new WrapTightHandler(this), parser, name, attrs);
			return;
		}
		if ("wrapThrough".equals(tag)) {
			pushChild(new WrapThroughHandler(this), parser, name, attrs);
			return;
		}
		if ("wrapTopAndBottom".equals(tag)) {
			pushChild(new WrapTopBottomHandler(this), parser, name, attrs);
			return;
		}
		if ("docPr".equals(tag)) {
			pushChild(new DocPrElement(this, "docPr"), parser, name, attrs);
			return;
		}
		if ("cNvGraphicFramePr".equals(tag)) {
			pushChild(new GraphicFrameLocksParser(this), parser, name, attrs);
			return;
		}
		// graphic is tested last, with its own localName call, so a name that matches none of the
		// earlier tags is checked once more against the other namespace.
		if ("graphic".equals(localName(name, parser.findNamespace(-1000)))) {
			pushChild(new GraphicParser(this), parser, name, attrs);
			return;
		}
		// Any other child is delegated and adds nothing to anchorProps.
		parser.delegateToSubtree();
	}

	/**
	 * Each callback below appends its argument unchanged. The one that runs depends on the
	 * listener interface and the static type the child handler uses.
	 */
	@Override
	public void acceptGraphic(final Graphic graphic) {
		anchorProps.addChild(graphic);
	}
	@Override
	public void accept(final DocPrProps docPr) {
		anchorProps.addChild(docPr);
	}
	@Override
	public void accept(final ExtentProps extent) {
		anchorProps.addChild(extent);
	}
	@Override
	public void onProperties(final WrapThroughProperties wrapThrough) {
		anchorProps.addChild(wrapThrough);
	}
	@Override
	public void accept(final WrapTightProperties wrapTight) {
		anchorProps.addChild(wrapTight);
	}
	@Override
	public void onProperties(final WrapSquareProperties wrapSquare) {
		anchorProps.addChild(wrapSquare);
	}
	@Override
	public void accept(final WrapNoneProperties wrapNone) {
		anchorProps.addChild(wrapNone);
	}
	@Override
	public void accept(final EffectExtentProps effectExtent) {
		anchorProps.addChild(effectExtent);
	}
	@Override
	public void onParsed(final WrapProperties wrapTopBottom) {
		anchorProps.addChild(wrapTopBottom);
	}
	@Override
	public void accept(final PositionVProps positionV) {
		anchorProps.addChild(positionV);
	}
	@Override
	public void accept(final PositionHProps positionH) {
		anchorProps.addChild(positionH);
	}
	@Override
	public void accept(final PointProps point) {
		anchorProps.addChild(point);
	}
	@Override
	public void acceptGraphicFrameLocks(final GraphicalObjectFrameLocking graphicFrameLocks) {
		anchorProps.addChild(graphicFrameLocks);
	}
}

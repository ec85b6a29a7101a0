package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Base of the handlers of the VML shape elements rect, roundrect, oval, line, polyline, image and
 * shape: the children every VML shape may hold (the w10 anchor lock, borders and wrap; the o:
 * skew, extrusion, callout, lock, clip path and signature line; the v: path, formulas, handles,
 * fill, stroke, shadow, text box, text path and image data; pvml:textdata) are read by their
 * handlers and added to the shape's model in the order they end. A subclass reads its attributes
 * into the model and hands it, when the element ends, to the run of the streaming reader (here),
 * to a pict or object of the tree reader, or to the group holding it ({@link #report()}).
 */
public abstract class VmlElementHandler<M extends VmlShape> extends NestableVmlHandler implements LockElement.LockListener, VmlFillHandler.FillListener,
		Formulas.FormulasListener, HandlesElement.HandlesListener, ImageDataElement.ImageDataListener,
		PathElement.PathListener, ShadowElement.ShadowListener, StrokeElement.StrokeListener,
		TextPathElement.TextPathListener, TextBoxElement.TextBoxListener, CalloutElement.CalloutListener,
		ClipPathElement.ClipPathListener, ExtrusionElement.ExtrusionListener,
		SignatureLineElement.SignatureLineListener, SkewElement.SkewListener, TextDataElement.TextDataListener,
		AnchorLockElement.AnchorLockListener, VmlBorderElement.BorderElementListener, WrapElement.WrapListener {

	protected final M shape;
	/** The run a shape of the streaming reader goes to; kept only with the parse listener, as the other VML handlers do. */
	protected ContextHandler context;
	protected XmlParser.ParseListener markup;

	protected VmlElementHandler(String tagName, M shape, boolean nested) {
		super(-5, tagName, nested);
		this.shape = shape;
		shape.setName(tagName);
		shape.setNested(nested);
	}

	/** The streaming reader's form: the finished shape goes to the run through {@link ContextHandler#addDrawing}. */
	protected final void setContext(ContextHandler context, XmlParser.ParseListener markup) {
		if (markup != null) {
			this.markup = markup;
			this.context = context;
		}
	}

	/** The attributes of the office namespace are written with its prefix. */
	protected static String office(Attributes attrs, XmlParser parser, String name) {
		return attrs.getValue(parser.findNamespace(-6).prefix + name);
	}

	protected static Float toFloat(String value) {
		return value == null ? null : Float.valueOf(value);
	}

	@Override
	protected final void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		report();
	}

	/** Hands the finished model to whoever started this handler: here the streaming reader's run. */
	protected void report() {
		if (context != null) {
			context.addDrawing(shape);
		}
	}

	@Override
	public final void startChild(XmlParser parser, String name, Attributes attrs) throws SAXException {
		String localName = getLocalName(name, parser.findNamespace(-7));
		if ("anchorlock".equals(localName)) {
			startChildHandler(new AnchorLockElement(this), parser, name, attrs);
		} else if ("bordertop".equals(localName)) {
			startChildHandler(new BorderTopElement(this), parser, name, attrs);
		} else if ("borderbottom".equals(localName)) {
			startChildHandler(new BorderBottomElement(this), parser, name, attrs);
		} else if ("borderleft".equals(localName)) {
			startChildHandler(new BorderLeftElement(this), parser, name, attrs);
		} else if ("borderright".equals(localName)) {
			startChildHandler(new BorderRightElement(this), parser, name, attrs);
		} else if ("wrap".equals(localName)) {
			startChildHandler(new WrapElement(this), parser, name, attrs);
		} else if (startOfficeChild(parser, name, attrs) || startVmlChild(parser, name, attrs)) {
			return;
		} else if (!"ClientData".equals(getLocalName(name, parser.findNamespace(-8)))
				&& "textdata".equals(getLocalName(name, parser.findNamespace(-9)))) {
			startChildHandler(new TextDataElement(this), parser, name, attrs);
		} else {
			parser.delegateToSubtree();
		}
	}

	private boolean startOfficeChild(XmlParser parser, String name, Attributes attrs) throws SAXException {
		String localName = getLocalName(name, parser.findNamespace(-6));
		XmlTagHandler child;
		if ("skew".equals(localName)) {
			child = new SkewElement(this);
		} else if ("extrusion".equals(localName)) {
			child = new ExtrusionElement(this);
		} else if ("callout".equals(localName)) {
			child = new CalloutElement(this);
		} else if ("lock".equals(localName)) {
			child = new LockElement(this);
		} else if ("clippath".equals(localName)) {
			child = new ClipPathElement(this);
		} else if ("signatureline".equals(localName)) {
			child = new SignatureLineElement(this);
		} else {
			return false;
		}
		startChildHandler(child, parser, name, attrs);
		return true;
	}

	private boolean startVmlChild(XmlParser parser, String name, Attributes attrs) throws SAXException {
		String localName = getLocalName(name, parser.findNamespace(-5));
		XmlTagHandler child;
		if ("path".equals(localName)) {
			child = new PathElement(this);
		} else if ("formulas".equals(localName)) {
			child = new Formulas(this);
		} else if ("handles".equals(localName)) {
			child = new HandlesElement(this);
		} else if ("fill".equals(localName)) {
			child = new VmlFillHandler(this);
		} else if ("stroke".equals(localName)) {
			child = new StrokeElement(this);
		} else if ("shadow".equals(localName)) {
			child = new ShadowElement(this);
		} else if ("textbox".equals(localName)) {
			child = new TextBoxElement(this, markup);
		} else if ("textpath".equals(localName)) {
			child = new TextPathElement(this);
		} else if ("imagedata".equals(localName)) {
			child = new ImageDataElement(this);
		} else {
			return false;
		}
		startChildHandler(child, parser, name, attrs);
		return true;
	}

	public final void onAnchorLock(AnchorLock child) {
		shape.addChild(child);
	}
	public final void onVmlBorder(VmlBorder child) {
		shape.addChild(child);
	}
	public final void onColumn(Column child) {
		shape.addChild(child);
	}
	public final void onVmlSkew(VmlSkew child) {
		shape.addChild(child);
	}
	public final void onExtrusion(Extrusion child) {
		shape.addChild(child);
	}
	public final void onCallout(Callout child) {
		shape.addChild(child);
	}
	public final void onVmlLock(VmlLock child) {
		shape.addChild(child);
	}
	public final void onGradient(Gradient child) {
		shape.addChild(child);
	}
	public final void onSignatureLine(SignatureLine child) {
		shape.addChild(child);
	}
	public final void onVmlPath(VmlPath child) {
		shape.addChild(child);
	}
	public final void onFormulas(VmlFormulas child) {
		shape.addChild(child);
	}
	public final void onVmlHandles(VmlHandles child) {
		shape.addChild(child);
	}
	public final void onFill(VmlFill child) {
		shape.addChild(child);
	}
	public final void onVmlStroke(VmlStroke child) {
		shape.addChild(child);
	}
	public final void onFootnote(Footnote child) {
		shape.addChild(child);
	}
	public final void onVmlTextbox(VmlTextbox child) {
		shape.addChild(child);
	}
	public final void onVmlTextPath(VmlTextPath child) {
		shape.addChild(child);
	}
	public final void onVmlImageData(VmlImageData child) {
		shape.addChild(child);
	}
	public final void onOutline(Outline child) {
		shape.addChild(child);
	}
}

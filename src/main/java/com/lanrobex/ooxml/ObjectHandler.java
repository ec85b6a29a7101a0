/*
 * Builds an EmbeddedObjectElement for an object element. startElement copies two attributes,
 * startChild picks a handler for each child, and every handler reports back to this class, whose
 * listener methods each append the result to object. The two supplier methods, getShapeTypes and
 * getGroupListener, return null. The finished object reaches the callback from finish, after
 * super.finish.
 */
package com.lanrobex.ooxml;

import com.lanrobex.ooxml.ObjectHandler.ObjectCallback;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ObjectHandler extends XmlElementHandler implements
DrawingTreeHandler.Listener, 
ControlHandler.ControlListener, 
ObjectLinkHandler.Listener, 
ObjectEmbedHandler.Listener,
SubDocHandler.Listener, 
VmlShapeElement.ShapeListener, // shape
VmlShapeHandler.ShapeListener, // curve
OLEObject.OLEObjectListener,
GroupParent,
ImageHandler.ImageListener, // image
LineHandler.LineListener, // line
OvalHandler.OvalListener, // oval
PolylineHandler.PolylineListener, // polyline
RectHandler.RectListener, // rect
RoundRectHandler.RoundRectListener, // roundrect
ShapeHandler.ShapeListener, // arc
ShapeTypeHandler.ShapeTypeListener {

	public interface ObjectCallback {
		void onComplete(EmbeddedObjectElement object);
	}
	
	private ObjectCallback callback;
	private EmbeddedObjectElement object;
	
	public ObjectHandler(ObjectCallback callback) {
		super("object");
		
		this.callback = callback;
		object = new EmbeddedObjectElement();
		object.setName("object");
	}
	
	@Override
	protected final void finish(XmlParser p) throws ParseException3 {
		super.finish(p);
		
		callback.onComplete(object);
	}

	@Override
	public final ContextHandler getShapeTypes() {
		return null;
	}

	@Override
	public final XmlParser.ParseListener getGroupListener() {
		return null;
	}
	
	@Override
	public final void startElement(String namespace, Attributes a, XmlParser p) throws ParseException3 {
		super.startElement(namespace, a, p);
		
		// Each key is the prefix of the namespace under id -1 with the local name appended
		// directly, because a.getValue(String) looks up a qualified name; no separator is added
		// here, so a match depends on how that prefix is stored.
		String name , s , p2;
		
		 p2 = p.findNamespace(-1).prefix;
		 name = p2 + "dxaOrig";
		 // dxaOrig is stored as its raw string in object.tableStyleId, and dyaOrig below goes into
		 // object.tableDescription; an absent attribute leaves its field unchanged.
		 if ((s = a.getValue(name)) != null) {
			object.tableStyleId = s;
		 }
	
		 name = p2 + "dyaOrig";
		 if ((s = a.getValue(name)) != null) {
			 object.tableDescription = s;

		 }
	}
	
	@Override
	public final void startChild(XmlParser p, String namespace, Attributes a) throws SAXException {
		// The first five names are matched with localName(namespace, p); if none of them matches,
		// the name is recomputed against other namespaces below.
		String name = localName(namespace, p);
		if ("drawing".equals(name)) {
			pushChild(new DrawingTreeHandler(this), p, namespace, a);
		} else if ("control".equals(name)) {
			pushChild(new ControlHandler(this), p, namespace, a);
		} else if ("objectLink".equals(name)) {
			pushChild(new ObjectLinkHandler(this), p, namespace, a);
		} else if ("objectEmbed".equals(name)) {
			pushChild(new ObjectEmbedHandler(this), p, namespace, a);
		} else if ("movie".equals(name)) {
			pushChild(new SubDocHandler(this, "movie"), p, namespace, a);
		} else {
			// From here on, name is the local name against the namespace under id -5, so the shape
			// names below match only for elements in that namespace. Every shape handler is built
			// with this class as its listener and false as its second argument.
			name = localName(namespace, p.findNamespace(-5));
			if (name.compareTo("arc") == 0) {
				pushChild(new ShapeHandler(this, false), p, namespace, a);
			} else if (name.compareTo("curve") == 0) {
				pushChild(new VmlShapeHandler(this, false), p, namespace, a);
			} else if (name.compareTo("group") == 0) {
				pushChild(new VmlGroupHandler(this, false), p, namespace, a);
			} else if (name.compareTo("image") == 0) {
				pushChild(new ImageHandler(this, false), p, namespace, a);
			} else if (name.compareTo("line") == 0) {
				pushChild(new LineHandler(this, false), p, namespace, a);
			} else if (name.compareTo("oval") == 0) {
				pushChild(new OvalHandler(this, false), p, namespace, a);
			} else if (name.compareTo("polyline") == 0) {
				pushChild(new PolylineHandler(this, false), p, namespace, a);
			} else if (name.compareTo("rect") == 0) {
				pushChild(new RectHandler(this, false), p, namespace, a);
			} else if (name.compareTo("roundrect") == 0) {
				pushChild(new RoundRectHandler(this, false), p, namespace, a);
			} else if (name.compareTo("shape") == 0) {
				pushChild(new VmlShapeElement(this, false), p, namespace, a);
			} else if (name.compareTo("shapetype") == 0) {
				pushChild(new ShapeTypeHandler(this), p, namespace, a);
			} else if ("OLEObject".equals(localName(namespace, p.findNamespace(-6)))) {
				pushChild(new OLEObject(this), p, namespace, a);
			} else {
				p.delegateToSubtree();
			}
		}
	}
	/**
	 * Every listener method below only appends the reported child to object, in the order children
	 * finish. Their differing names are the ones the overridden interfaces declare, and no kind is
	 * merged, deduplicated or kept in a field of its own.
	 */
	@Override
	public final void onDrawing(WordDrawingElement child) {
		object.addChild(child);
	}

	@Override
	public final void addChild(ControlElement child) {
		object.addChild(child);
	}

	@Override
	public final void addChild(ObjectLinkElement child) {
		object.addChild(child);
	}

	@Override
	public final void addChild(ObjectEmbedElement child) {
		object.addChild(child);
	}

	@Override
	public final void addChild(PartReference child) {
		object.addChild(child);
	}

	@Override
	public final void onVmlShapeNode(VmlShapeNode child) {
		object.addChild(child);
	}

	@Override
	public final void accept(VmlCurve child) {
		object.addChild(child);
	}

	@Override
	public final void addContainer(Container child) {
		object.addChild(child);
	}

	@Override
	public final void addChild(VmlImage child) {
		object.addChild(child);
	}

	@Override
	public final void addChild(VmlLine child) {
		object.addChild(child);
	}

	@Override
	public final void addChild(VmlOval child) {
		object.addChild(child);
	}

	@Override
	public final void addChild(Header child) {
		object.addChild(child);
	}

	@Override
	public final void addChild(VmlRect child) {
		object.addChild(child);
	}

	@Override
	public final void addChild(VmlRoundRect child) {
		object.addChild(child);
	}

	@Override
	public final void onComplete(VmlArc child) {
		object.addChild(child);
	}

	@Override
	public final void addChild(VmlShapeType child) {
		object.addChild(child);
	}

	@Override
	public final void onOLEObject(OLEObjectData child) {
		object.addChild(child);
	}	
}

/*
 * Dispatches the children of an object element to shape handlers. A "drawing" child goes to a
 * DrawingHandler. The VML names arc, curve, group, image, line, oval, polyline, rect, roundrect,
 * shape and shapetype each get their own new handler, sharing this element's context and listener.
 * Any other child is skipped.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ObjectElement extends XmlElementHandler {
  ContextHandler context;
  XmlParser.ParseListener listener;

  public ObjectElement(ContextHandler contextHandler, XmlParser.ParseListener pl) {
    super("object");
    context = contextHandler;
    listener = pl;
  }

  @Override
  protected final void onOpen(XmlParser parser) throws ParseException3 {
    super.onOpen(parser);
  }

  @Override
  public final void startElement( final XmlParser parser, String qName, Attributes attributes) throws SAXException {
    // This first lookup resolves the name against the parser itself, so "drawing" is matched
    // before any VML name is considered.
    String localName = localName(qName, parser);
    if ("drawing".equals(localName)) {
      pushChild( new DrawingHandler(context), parser, qName, attributes);
      return;
    }
    // Remaining children are VML shapes.
    DeclaredNamespace vml = parser.findNamespace( -5);
    localName = localName( qName, vml);
    if (localName.compareTo("arc") == 0) {
      // Each child gets a fresh handler; every one except ShapeTypeHandler also receives the
      // listener and false.
      pushChild( new ShapeHandler(context, listener, false), parser, qName, attributes);
    } else if (localName.compareTo("curve") == 0) {
      pushChild( new VmlShapeHandler(context, listener, false), parser, qName, attributes);
    } else if (localName.compareTo("group") == 0) {
      pushChild( new VmlGroupHandler(context, listener, false), parser, qName, attributes);
    } else if (localName.compareTo("image") == 0) {
      pushChild(new ImageHandler(context, listener, false), parser, qName, attributes);
    } else if (localName.compareTo("line") == 0) {
      pushChild(new LineHandler(context, listener, false), parser, qName, attributes);
    } else if (localName.compareTo("oval") == 0) {
      pushChild(new OvalHandler(context, listener, false), parser, qName, attributes);
    } else if (localName.compareTo("polyline") == 0) {
      pushChild(new PolylineHandler(context, listener, false), parser, qName, attributes);
    } else if (localName.compareTo("rect") == 0) {
      pushChild(new RectHandler(context, listener, false), parser, qName, attributes);
    } else if (localName.compareTo("roundrect") == 0) {
      pushChild(new RoundRectHandler(context, listener, false), parser, qName, attributes);
    } else if (localName.compareTo("shape") == 0) {
      pushChild(new VmlShapeElement(context, listener, false), parser, qName, attributes);
    } else if (localName.compareTo("shapetype") == 0) {
      pushChild(new ShapeTypeHandler(context), parser, qName, attributes);
    } else {
      // Unlisted names skip their whole subtree. This includes upper-case variants, since
      // compareTo is case-sensitive.
      parser.delegateToSubtree();
    }
  }
}

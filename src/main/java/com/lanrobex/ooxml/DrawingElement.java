/*
 * Hands a drawing element's markup to the ConversionContext. init switches the parser's listener
 * to the context and forwards the start tag, nested tags are left to the parser to skip, and
 * endElement clears the listener, forwards the end tag and records an ElementRange of kind
 * DRAWING.
 */
package com.lanrobex.ooxml;

import java.io.IOException;
import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class DrawingElement extends NamedElementHandler {
  protected WeakReference<ConversionContext> documentRef;

  public DrawingElement(ConversionContext document) {
    super("drawing");
    if (document != null) {
      this.documentRef = new WeakReference<ConversionContext>(document);
    }
  }

  @Override
  public final void init(String name, Attributes attributes, XmlParser parser) throws ParseException3 {
    super.init(name, attributes, parser);
    // The context is held weakly; init and endElement need it to have been given at construction
    // and to be still reachable.
    XmlParser.ParseListener listener = this.documentRef.get();
    try {
      parser.setListener(listener);
      listener.onStartElement(name, attributes);
    } catch (IOException e) {
      // An IOException from the listener is wrapped in ParseException3 so it fits the method's
      // declared exceptions.
      throw new ParseException3(e);
    }
  }

  @Override
  public final void endElement(XmlParser parser, String name) throws SAXException {
    super.endElement(parser, name);
    XmlParser.ParseListener listener = this.documentRef.get();
    try {
      // The listener is cleared before the end tag is forwarded, the reverse of init, which sets
      // the listener before forwarding the start tag.
      parser.clearListener();
      listener.onEndElement(name);
      try {
        // Record the span of the drawing markup.
        int end = listener.getDepth();
        // The start is the listener's position cast to int, and the length is getDepth minus that
        // position; for example, depth 120 and position 100 record start 100 and length 20.
        int start = (int) listener.position();
        ElementRange range = new ElementRange(ElementRangeKind.DRAWING, start, end - start);
        this.documentRef.get().addElementRange(range);
      } catch (IOException e) {
        throw new ParseException3(e);
      }
    } catch (IOException e) {
      throw new ParseException3(e);
    }
  }
  
  @Override
  public final void startElement(XmlParser parser, String name, Attributes attributes) throws SAXException {
    // Nested tags are not handled here; the parser skips their whole subtree.
    parser.delegateToSubtree();
  }
}

/*
 * Handles a tracked-deletion element. init records the element's author and date on a RunParser
 * and turns revision tracking on. Each "r" child run is pushed to that RunParser, other children
 * are skipped, and onOpen turns tracking off with empty strings. The two nested handlers hold the
 * element weakly; DeletionChildHandler, installed as current in init, forwards every child start
 * to DeletionRunHandler.
 */
package com.lanrobex.ooxml;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class DeletionElement extends DelegatingElementHandler {
  protected DeletionRunHandler runHandler;
  /**
   * Created only when the constructor gets a non-null document; init, onOpen and handleChild all
   * use it.
   */
  protected RunParser trackedChanges;

  static final class DeletionChildHandler implements TagStartHandler {
    WeakReference<DeletionElement> elementRef;

    public DeletionChildHandler(DeletionElement element) {
      elementRef = new WeakReference<DeletionElement>(element);
    }

    @Override
    public final void startElement(XmlParser parser, String name, Attributes attributes) throws SAXException {
      elementRef.get().runHandler.startElement(parser, name, attributes);
    }
  }

  static final class DeletionRunHandler implements TagStartHandler {
    WeakReference<DeletionElement> elementRef;

    public DeletionRunHandler(DeletionElement element) {
      elementRef = new WeakReference<DeletionElement>(element);
    }

    @Override
    public final void startElement(XmlParser parser, String name, Attributes attributes) throws SAXException {
      // handleChild returns false for anything but a run, and the whole subtree of that child is
      // then skipped.
      if (elementRef.get().handleChild(parser, name, attributes)) return;
      parser.delegateToSubtree();
    }
  }

  public DeletionElement(ConversionContext document) {
    super("del");
    if (document != null) {
      runHandler = new DeletionRunHandler( this);
      trackedChanges = new RunParser( document);
    }
  }

  @Override
  public final void init(String name, Attributes attributes, XmlParser parser) throws ParseException3 {
    super.init(name, attributes, parser);
    current = new DeletionChildHandler( this);
    String author = getAttribute(attributes, "author", parser);
    String date = getAttribute(attributes, "date", parser);
    // The tracking flag stays true from here until onOpen resets it.
    trackedChanges.setRevisionDate(true, author, date);
  }

  @Override
  protected final void onOpen(XmlParser parser) throws ParseException3 {
    super.onOpen(parser);
    trackedChanges.setRevisionDate(false, "", "");
  }

  final boolean handleChild(XmlParser parser, String name, Attributes attributes) throws SAXException {
    boolean result = false;
    // The local name is compared, so the namespace prefix on the run tag does not matter.
    if (localName(name, parser).compareTo("r") == 0) {
      pushChild( trackedChanges, parser, name, attributes);
      result = true;
    }
    return result;
  }
}

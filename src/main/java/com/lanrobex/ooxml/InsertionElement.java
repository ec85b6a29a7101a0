/*
 * Handles a tracked-insertion element the same way as the deletion handler, but through
 * setDateInfo. init installs InsertionChildHandler as current and passes author and date with the
 * flag true. Every "r" child is pushed to the shared RunParser, other children are skipped whole,
 * and onOpen calls setDateInfo(false, "", "").
 */
package com.lanrobex.ooxml;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class InsertionElement extends DelegatingElementHandler {
  protected InsertionRunHandler runHandler;
  /**
   * This RunParser is created in the constructor, only for a non-null document, and is reused for
   * every run child of every insertion this instance handles.
   */
  protected RunParser trackedChanges;

  static final class InsertionChildHandler implements TagStartHandler {
    /**
     * Weak reference to the owning element, read on each child start, so the element must still be
     * reachable then.
     */
    WeakReference<InsertionElement> elementRef;

    public InsertionChildHandler(InsertionElement element) {
      elementRef = new WeakReference<InsertionElement>(element);
    }

    @Override
    public final void startElement(XmlParser parser, String name, Attributes attributes) throws SAXException {
      elementRef.get().runHandler.startElement(parser, name, attributes);
    }
  }

  static final class InsertionRunHandler implements TagStartHandler {
    WeakReference<InsertionElement> elementRef;

    public InsertionRunHandler(InsertionElement element) {
      elementRef = new WeakReference<InsertionElement>(element);
    }

    @Override
    public final void startElement(XmlParser parser, String name, Attributes attributes) throws SAXException {
      // Returning early after a run keeps delegateToSubtree from also skipping it.
      if (elementRef.get().handleChild(parser, name, attributes)) return;
      parser.delegateToSubtree();
    }
  }

  public InsertionElement(ConversionContext document) {
    super("ins");
    if (document != null) {
      runHandler = new InsertionRunHandler( this);
      trackedChanges = new RunParser( document);
    }
  }

  @Override
  public final void init(String name, Attributes attributes, XmlParser parser) throws ParseException3 {
    super.init(name, attributes, parser);
    current = new InsertionChildHandler( this);
    String author = getAttribute(attributes, "author", parser);	 //$NON-NLS-1$
    String date = getAttribute(attributes, "date", parser);		 //$NON-NLS-1$
    trackedChanges.setDateInfo(true, author,  date);
  }

  final boolean handleChild(XmlParser parser, String name, Attributes attributes) throws SAXException {
    boolean result = false;
    if (localName(name, parser).compareTo("r") == 0) {
      pushChild(trackedChanges, parser, name, attributes);
      result = true;
    }
    return result;
  }

  @Override
  protected final void onOpen(XmlParser parser) throws ParseException3 {
    super.onOpen(parser);
    // Called after super.onOpen; the date info set in init stays active until this call.
    trackedChanges.setDateInfo(false, "", "");  //$NON-NLS-1$
  }
}

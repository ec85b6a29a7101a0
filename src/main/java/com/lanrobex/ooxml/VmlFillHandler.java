/*
 * Builds a VmlFill from a fill element. startElement copies the element's attributes into
 * fillProperties, and startChild pushes a FillElement for each nested fill child. That child
 * reports back through addChild. finish then passes the finished VmlFill to the listener. The
 * VmlFill is created in the constructor and shared by all of these steps, so one handler covers
 * one element.
 */
package com.lanrobex.ooxml;

import java.math.BigDecimal;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A class to handle fill elements.
 * 
 */
public final class VmlFillHandler extends XmlElementHandler implements FillElement.FillElementListener {

  protected FillListener listener;
  /**
   * Single result object: attributes, child results and the final listener call all use this
   * instance.
   */
  public VmlFill fillProperties;
  
  /**
   * Constructs a Fill wrapper.
   * 
   * @param listener
   *            A FillListener handler
   */
  public VmlFillHandler(FillListener listener) {
    super(-5, "fill");
    if (listener != null)
      this.listener = listener;
    fillProperties = new VmlFill();
    fillProperties.setName("fill");
  }

  @Override
  protected final void finish(XmlParser xp) throws ParseException3 {
    super.finish(xp);
    // The listener receives the VmlFill only after its attributes and every FillElement child have
    // been added.
    listener.onFill(fillProperties);
  }

  /**
   * Reads element attributes.
   * 
   * @param uri
   *            Element namespace
   * @param attributes
   *            Element attributes
   * @param xp
   *            XmlParser reference
   * @throws ParseException3
   */
  @Override
  public final void startElement(String uri, Attributes attributes, XmlParser xp)
      throws ParseException3 {
    super.startElement(uri, attributes, xp);

    String id = null;
    // Attributes read with this prefix (althref, detectmouseclick, href, opacity2, relid, title)
    // belong to the namespace found for -6. All other attributes before the switch below are read
    // by bare name, and each field is set only when its attribute is present.
    String prefix = xp.findNamespace(-6).prefix;
    id = attributes.getValue("alignshape");
    if (id != null)
      fillProperties.alignShape = id;
    id = attributes.getValue(prefix + "althref");
    if (id != null)
      fillProperties.altHref = id;
    id = attributes.getValue("angle");
    // angle goes through Double.parseDouble and then BigDecimal.valueOf, which uses the double's
    // string form. For example, "45" becomes 45.0 and "-12.5" stays -12.5. Text that is not a
    // number throws NumberFormatException, which is unchecked and is not turned into
    // ParseException3.
    if (id != null)
      fillProperties.angle = BigDecimal.valueOf(Double.parseDouble(id));
    id = attributes.getValue("aspect");
    if (id != null)
      fillProperties.aspect = id;
    id = attributes.getValue("color");
    if (id != null)
      fillProperties.color = id;
    id = attributes.getValue("color2");
    if (id != null)
      fillProperties.color2 = id;
    id = attributes.getValue("colors");
    if (id != null)
      fillProperties.colors = id;
    id = attributes.getValue(prefix + "detectmouseclick");
    if (id != null)
      fillProperties.detectMouseClick = id;
    id = attributes.getValue("focus");
    if (id != null)
      fillProperties.focus = id;
    id = attributes.getValue("focusposition");
    if (id != null)
      fillProperties.focusPosition = id;
    id = attributes.getValue("focussize");
    if (id != null)
      fillProperties.focusSize = id;
    id = attributes.getValue(prefix + "href");
    if (id != null)
      fillProperties.href = id;
    // This bare id is separate from the prefixed id read after the namespace switch below.
    id = attributes.getValue("id");
    if (id != null)
      fillProperties.id = id;
    id = attributes.getValue("method");
    if (id != null)
      fillProperties.method = id;
    id = attributes.getValue("on");
    if (id != null)
      fillProperties.on = id;
    id = attributes.getValue("opacity");
    if (id != null)
      fillProperties.opacity = id;
    id = attributes.getValue(prefix + "opacity2");
    if (id != null)
      fillProperties.opacity2 = id;
    id = attributes.getValue("origin");
    if (id != null)
      fillProperties.origin = id;
    id = attributes.getValue("position");
    if (id != null)
      fillProperties.position = id;
    id = attributes.getValue("recolor");
    if (id != null)
      fillProperties.recolor = id;
    id = attributes.getValue(prefix + "relid");
    if (id != null)
      fillProperties.relId = id;
    id = attributes.getValue("rotate");
    if (id != null)
      fillProperties.rotate = id;
    id = attributes.getValue("size");
    if (id != null)
      fillProperties.size = id;
    id = attributes.getValue("src");
    if (id != null)
      fillProperties.src = id;
    id = attributes.getValue(prefix + "title");
    if (id != null)
      fillProperties.title = id;
    id = attributes.getValue("type");
    if (id != null)
      fillProperties.type = id;

    // The prefix switches to namespace -200 here. A prefixed id fills imageRelId, while the
    // unprefixed id above fills id, and both can be present.
    prefix = xp.findNamespace(-200).prefix;
    id = attributes.getValue(prefix + "id");
    if (id != null)
      fillProperties.imageRelId = id;
  }

  /**
   * Handles the start of child elements.
   * 
   * @param parser
   *            XmlParser reference
   * @param name
   *            Element name
   * @param arg
   *            Element attributes
   */

  @Override
  public final void startChild(XmlParser parser, String name, Attributes arg) throws SAXException {

    // The fill child is matched against the namespace found for -6, not the -5 passed to this
    // handler's constructor. Every other child name goes to delegateToSubtree.
    String localName = localName(name, parser.findNamespace(-6));
    if (localName.compareTo("fill") == 0) {
      pushChild(new FillElement(this), parser, name, arg);
      return;
    }
    parser.delegateToSubtree();
  }

  /**
   * Trigger for fill elements.
   */
  public interface FillListener {
    void onFill(VmlFill fill);
  }

  // FillElement.FillElementListener
  @Override
  public final void addChild(FillChild f) {
    // Each FillElement result is passed to fillProperties.addChild when that child reports, before
    // finish hands the VmlFill on.
    fillProperties.addChild(f);
  }
}

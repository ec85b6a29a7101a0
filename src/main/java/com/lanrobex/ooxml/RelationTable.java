package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A wrapper for relationtable elements.
 * 
 */
public final class RelationTable extends XmlElementHandler implements
    RelationElement.RelationListener {

  protected RelationTableListener listener;
  public RelationTableData relations;

  /**
   * Constructs a relationtable wrapper.
   * 
   * @param listener
   *            A RelationTableListener handler
   */
  public RelationTable(RelationTableListener listener) {
    super(-6, "relationtable");
    if (listener != null)
      this.listener = listener;
    relations = new RelationTableData();
    relations.setName("relationtable");
  }

  @Override
  protected final void finish(XmlParser xp) throws ParseException3 {
    // The table reaches the listener only after base completion, once the rel children have been
    // added.
    super.finish(xp);
    listener.onRelationTable(relations);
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

    String ext = null;
    // ext is read with the namespace -5 prefix, although the element itself is registered under
    // -6.
    String prefix = xp.findNamespace(-5).prefix;
    ext = attributes.getValue(prefix + "ext");
    if (ext != null)
      relations.extension = ext;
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

    String localName = localName(name, parser.findNamespace(-6));
    // Only rel children are parsed. Every other child goes to delegateToSubtree.
    if (localName.compareTo("rel") == 0) {
      pushChild(new RelationElement(this), parser, name, arg);
      return;
    }
    parser.delegateToSubtree();
  }

  /**
   * Trigger for relationtable elements.
   */
  public interface RelationTableListener {
    void onRelationTable(RelationTableData relations);
  }

  // RelationElement.RelationListener
  @Override
  public final void addRelation(Relation r) {
    // Relations are added as each rel child completes, so they arrive in document order.
    relations.add(r);
  }
}

/*
 * Collects one OLEObject element into an OLEObjectData and hands that object to the listener when
 * the element closes. startElement copies the element's attributes into the object. startChild
 * pushes handlers for the LinkType, LockedField and FieldCodes children and passes this handler as
 * their callback. The three callbacks write the child strings into the same object. Because finish
 * runs after the children have reported, the listener receives the object with both attribute and
 * child values filled in.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A class to handle OLEObject elements.
 */
public final class OLEObject extends XmlElementHandler implements LinkTypeHandler.LinkTypeCallback,
    LockedField.LockedFieldListener, FieldCodes.FieldCodesListener {

  protected OLEObjectListener listener;
  /**
   * Created in the constructor and written by startElement and all three callbacks; a handler used
   * for a second element would keep writing into this same object.
   */
  public OLEObjectData oleObject;

  /**
   * Constructs an OLEObject wrapper.
   * 
   * @param listener
   *            An OLEObjectListener handler
   */
  public OLEObject(OLEObjectListener listener) {
    super(-6, "OLEObject");
    if (listener != null)
      this.listener = listener;
    oleObject = new OLEObjectData();
    oleObject.setName("OLEObject");
  }

  @Override
  protected final void finish(XmlParser xp) throws ParseException3 {
    super.finish(xp);
    // Called after super.finish, so the listener sees the OLEObjectData with every attribute and
    // child value this handler collected.
    listener.onOLEObject(oleObject);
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
    // Only the id attribute is read with the prefix of the namespace found for -200; the other
    // five are read by bare name. A field is written only when its attribute is present, so
    // missing attributes leave the OLEObjectData values untouched.
    String prefix = xp.findNamespace(-200).prefix;
    id = attributes.getValue(prefix + "id");
    if (id != null)
      oleObject.id = id;
    id = attributes.getValue("DrawAspect");
    if (id != null)
      oleObject.drawAspect = id;
    id = attributes.getValue("ObjectID");
    if (id != null)
      oleObject.objectId = id;
    id = attributes.getValue("ProgID");
    if (id != null)
      oleObject.progId = id;
    id = attributes.getValue("ShapeID");
    if (id != null)
      oleObject.shapeId = id;
    id = attributes.getValue("UpdateMode");
    if (id != null)
      oleObject.updateMode = id;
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

    // Child names are matched in the namespace found for -6. Any other child goes to
    // delegateToSubtree and is not handled here.
    String localName = this.localName(name, parser.findNamespace(-6));
    if (localName.compareTo("LinkType") == 0) {
      pushChild(new LinkTypeHandler(this), parser, name, arg);
      return;
    }
    if (localName.compareTo("LockedField") == 0) {
      pushChild(new LockedField(this), parser, name, arg);
      return;
    }
    if (localName.compareTo("FieldCodes") == 0) {
      pushChild(new FieldCodes(this), parser, name, arg);
      return;
    }
    parser.delegateToSubtree();
  }

  /**
   * Trigger for OLEObject elements.
   */
  public interface OLEObjectListener {
    void onOLEObject(OLEObjectData oleObject);
  }

  // LinkTypeHandler.LinkTypeCallback
  @Override
  public final void onLinkType(String linkType) {
    // Reached through the LinkTypeHandler pushed in startChild. A later LinkType child overwrites
    // an earlier value.
    oleObject.linkType = linkType;
  }

  // LockedField.LockedFieldListener
  @Override
  public final void onLockedField(String lockedField) {
    oleObject.lockedField = lockedField;
  }

  // FieldCodes.FieldCodesListener
  @Override
  public final void onFieldCodes(String fieldCodes) {
    oleObject.fieldCodes = fieldCodes;
  }
}

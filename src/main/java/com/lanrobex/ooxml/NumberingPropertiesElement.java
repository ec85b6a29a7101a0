/*
 * Collects the ilvl and numId child values of a numbering-properties element and passes them
 * together to a listener. init zeroes both fields, the two IntElementHandler children write into
 * them through IlvlHandler and NumIdHandler, and onOpen reports the pair.
 */
package com.lanrobex.ooxml;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public final class NumberingPropertiesElement extends SequenceElementHandler {
  // Data members
  protected WeakReference<NumberingListener> listenerRef;
  /**
   * Reset to 0 in init, and stays 0 when the ilvl child is absent.
   */
  protected int ilvl;
  protected int numId;

  static final class IlvlHandler extends WeakOwnerListener<NumberingPropertiesElement> implements IntElementHandler.IntValueListener {
    public IlvlHandler( NumberingPropertiesElement element) {
      super(element);
    }

    @Override
    public final void onValue(IntegerAttribute value) throws ParseException3 {
      // Writes straight into the owner's field, which is reached through a weak reference.
      ownerRef.get().ilvl = value.getValue().intValue();
    }
  }

  static final class NumIdHandler extends WeakOwnerListener<NumberingPropertiesElement> implements IntElementHandler.IntValueListener {
    public NumIdHandler( NumberingPropertiesElement element) {
      super( element);
    }

    @Override
    public final void onValue(IntegerAttribute value) throws ParseException3 {
      ownerRef.get().numId = value.getValue().intValue();
    }
  }


  public interface NumberingListener {
    public abstract void accept(int ilvl, int numId);
  }


  public NumberingPropertiesElement(NumberingListener listener) {
    super("numPr");
    if (listener != null) {
      listenerRef = new WeakReference<NumberingListener>(listener);
    }
    this.children = new ChildBinding[] {
        new ChildElement("ilvl", new IntElementHandler("ilvl", new IlvlHandler(this))),  //$NON-NLS-1$ //$NON-NLS-2$
        new ChildElement("numId", new IntElementHandler("numId", new NumIdHandler(this))),  //$NON-NLS-1$ //$NON-NLS-2$
        };
  }

  @Override
  public final void onOpen(XmlParser parser) {
    // Skips reporting if the listener has been collected. Otherwise a numPr holding only a numId
    // child of 3 reports (0, 3).
    if (listenerRef.get() == null) return;
    listenerRef.get().accept(this.ilvl, this.numId);
  }

  @Override
  public final void init(String name, Attributes attributes, XmlParser parser) throws ParseException3 {
    super.init(name, attributes, parser);
    // Both fields are reset for every element, so values from a previous numPr are not reported
    // again.
    this.ilvl = 0;
    this.numId = 0;
  }
}

/*
 * Parses a paragraph-property change element. init sends the element's id, author and date to the
 * listener and starts an empty ChangeTypeKey. The pPr child parser reports the paragraph
 * properties through accept, which stores them in that key, and onOpen hands the ChangeTypeKey to
 * the listener and drops it.
 */
package com.lanrobex.ooxml;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public final class ParagraphPropertiesChangeElement extends SequenceElementHandler
    implements ParagraphPropertiesBaseParser.PropertiesListener {
  protected WeakReference<ParagraphPropertiesChangeListener> listenerRef;
  protected ChangeTypeKey pendingPPr;

  // Interfaces
  public static interface ParagraphPropertiesChangeListener {
    public abstract void setChangeType(ChangeTypeKey props);

    public abstract void setId(StringValue id);

    public abstract void setDate(StringValue date);

    public abstract void setAuthor(StringValue author);
  }

  @Override
  public final void init(String name, Attributes attributes, XmlParser parser) throws ParseException3 {
    super.init(name, attributes, parser);
    String id = getAttribute(attributes, "id", parser);
    String author = getAttribute(attributes, "author", parser);
    String date = getAttribute(attributes, "date", parser);

    // Attributes are wrapped even when missing, so the listener may receive a StringValue built
    // from null.
    listenerRef.get().setId(new StringValue(id));
    listenerRef.get().setDate(new StringValue(date));
    listenerRef.get().setAuthor(new StringValue(author));

    this.pendingPPr = new ChangeTypeKey();
  }

  @Override
  protected final void onOpen(XmlParser parser) throws ParseException3 {
    super.onOpen(parser);
    listenerRef.get().setChangeType(this.pendingPPr);
    // Cleared so the next element starts fresh; accept recreates the key if it is called while
    // none is pending.
    pendingPPr = null;
  }

  public ParagraphPropertiesChangeElement(ConversionContext document, ParagraphPropertiesChangeListener listener) {
    super("pPrChange");
    this.listenerRef = new WeakReference<ParagraphPropertiesChangeElement.ParagraphPropertiesChangeListener>(listener);
    this.children =new ChildBinding[] {
        new ChildElement("pPr", new ParagraphPropertiesBaseParser(this, document))  //$NON-NLS-1$
        };
  }

  @Override
  public final void accept(DefaultParaProps props) throws ParseException3 {
    if (this.pendingPPr == null) {
      this.pendingPPr = new ChangeTypeKey();
    }
    // The properties go under the fixed key 1804 in the pending change.
    this.pendingPPr.put(1804, new BytesProperty(props));
  }

}

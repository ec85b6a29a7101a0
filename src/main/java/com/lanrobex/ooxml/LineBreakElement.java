/*
 * Maps a break element's type attribute to a break call on the ContextHandler.
 */
package com.lanrobex.ooxml;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public final class LineBreakElement extends AttributeElementHandler {
  // Data members
  protected WeakReference<ContextHandler> runRef;

  public LineBreakElement(ContextHandler context) {
    super("br");
    if (context != null) {
      runRef = new WeakReference<ContextHandler>(context);
    }
  }

  @Override
  public final void init(String name, Attributes attributes, XmlParser parser) throws ParseException3 {
    super.init(name, attributes, parser);
    String type = getAttribute(attributes, "type", parser);
    if (type != null) {
        // The three checks are separate ifs, but each string matches at most one of them.
        // "textWrapping" calls emitLineBreak, "page" calls emitColumnBreak and "column" calls
        // emitSeparator; any other value emits nothing.
        if (type.compareTo("textWrapping") == 0) {
          runRef.get().emitLineBreak();
        }
        if (type.compareTo("page") == 0) {
          runRef.get().emitColumnBreak();
        }
        if (type.compareTo("column") == 0) {
          runRef.get().emitSeparator();
        }
    }else {
        // With no type attribute, a line break is emitted.
        runRef.get().emitLineBreak();
    }
  }

}

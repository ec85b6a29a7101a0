/*
 * Reads the text content of an "align" element into a VerticalAlignment named "align", and passes
 * that object to the listener when the element ends.
 */
package com.lanrobex.ooxml;

import java.nio.CharBuffer;

public final class AlignmentElement extends AttributeElementHandler {

    private VerticalAlignment alignment;

    private Listener listener;

    public AlignmentElement(Listener listen) {
        super(-1001, "align");
        this.listener = listen;
        this.alignment = new VerticalAlignment();
        this.alignment.setName("align");
    }

    @Override
    protected final void finish(XmlParser parser) throws ParseException3 {
        super.finish(parser);
        this.listener.onAlignment(this.alignment);
    }

    @Override
    public final void characters(char[] ch, int start, int length) throws ParseException3 {
        CharBuffer cbuf = CharBuffer.wrap(ch, start, length);
        // This assigns rather than appends, so value holds only the text from the most recent
        // characters call.
        alignment.value = cbuf.toString();
    }

    public interface Listener {
        
        public void onAlignment(VerticalAlignment align);
        
    }

}

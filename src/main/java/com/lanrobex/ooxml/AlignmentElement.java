package com.lanrobex.ooxml;

import com.lanrobex.ooxml.LineStyles.Alignment;
import java.nio.CharBuffer;

public final class AlignmentElement extends AttributeElementHandler {

    private Alignment alignment;

    private Listener listener;

    public AlignmentElement(Listener listen) {
        super(-1001, "align");
        this.listener = listen;
        this.alignment = new Alignment();
        this.alignment.setElementName("align");
    }

    @Override
    protected final void finish(XmlParser parser) throws ParseException3 {
        super.finish(parser);
        // The listener is called only when the element ends.
        this.listener.onAlignment(this.alignment);
    }

    @Override
    public final void characters(char[] ch, int start, int length) throws ParseException3 {
        // The text is copied out of the parser's char buffer into a String before it is stored,
        // since SAX may reuse the array.
        CharBuffer cbuf = CharBuffer.wrap(ch, start, length);
        alignment.value = cbuf.toString();
    }

    public interface Listener {
        
        public void onAlignment(Alignment align);
        
    }

}

/*
 * Reads the integer text of a posOffset element into PosOffsetProps and hands it to the listener
 * when the element ends.
 */
package com.lanrobex.ooxml;

import java.nio.CharBuffer;

public final class PosOffsetElement extends AttributeElementHandler {
    public interface PosOffsetListener {
        void accept(PosOffsetProps props);
    }

    public PosOffsetElement(PosOffsetListener listener) {
        super(-1001, "posOffset");
        this.listener = listener;
        this.props = new PosOffsetProps();
        this.props.setName("posOffset");
    }

    @Override
    protected final void finish(XmlParser parser) throws ParseException3 {
        super.finish(parser);
        this.listener.accept(this.props);
    }

    @Override
    public final void characters(char[] ch, int start, int length) throws ParseException3 {
        // The chunk is parsed with Integer.valueOf, so "-91440" becomes -91440. Surrounding
        // whitespace or non-numeric text throws NumberFormatException.
        CharBuffer buffer = CharBuffer.wrap(ch, start, length);
        this.props.value = Integer.valueOf(buffer.toString());
    }

    private PosOffsetListener listener;
    private PosOffsetProps props;
}

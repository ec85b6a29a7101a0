/*
 * Routes SAX start and end events for one element to handlers that can be swapped in and out
 * during parsing, and keeps the earlier handlers on two stacks. pushHandler and pushEnd save the
 * active handler and install a new one. The nested end handlers check the closing local name and
 * then pop the saved handler back. Start events go to the current start handler. End events fall
 * back to the base class whenever no end handler has been pushed.
 */
package com.lanrobex.ooxml;

import java.lang.ref.WeakReference;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DelegatingElementHandler extends XmlElementHandler {

    public DelegatingElementHandler(String name) {
        super(name);
    }

    /**
     * Receives every start event, so it has to be set through pushHandler before the first child
     * starts.
     */
    protected TagStartHandler current;
    protected TagEndHandler currentEnd;

    /**
     * Hold the handlers that were active before each push. They can contain null, because the
     * first push saves the initial null value.
     */
    protected Stack<TagStartHandler> parentStack = new Stack<TagStartHandler>();
    protected Stack<TagEndHandler> endStack = new Stack<TagEndHandler>();

    /**
     * Saves the old handler so that PopStackAndTargetEnd can restore it, so each pushHandler is
     * meant to be balanced by one such pop.
     */
    public final void pushHandler(TagStartHandler handler) {
        parentStack.push(current);
        current = handler;
    }

    public final void pushEnd(TagEndHandler handler) {
        endStack.push(currentEnd);
        currentEnd = handler;
    }

    @Override
    public void startElement(XmlParser parser, String tag, Attributes attribs) throws SAXException {
        current.startElement(parser, tag, attribs);
    }

    /**
     * Restores the previous end handler once the expected tag closes.
     */
    public final static class PopStackEnd implements TagEndHandler {

    	WeakReference<DelegatingElementHandler> prev;
    	protected String expectedTag;

    	public PopStackEnd(DelegatingElementHandler parent, String expectedTag) {
    		prev = new WeakReference<DelegatingElementHandler>(
    				Preconditions.<DelegatingElementHandler> checkNotNull(parent));
    		this.expectedTag = expectedTag;
    	}

    	@Override
    	public final void endElement(XmlParser parser, String tag) throws SAXException {
    		DelegatingElementHandler p = prev.get();
    		String t = p.localName(tag, parser);
    		// The closing tag must have the local name given at construction. For example, if the
    		// handler expects "r", a closing "a:t" throws ParseException3 instead of restoring.
    		if (this.expectedTag.compareTo(t) != 0) {
    			throw new ParseException3();
    		}
    		// Only the end handler is restored, and the start handler pushed for the parent stays
    		// in place.
    		p.currentEnd = p.endStack.pop();
    	}
    } 

    /**
     * Restores both the previous end handler and the previous start handler
     * once the expected tag closes.
     */
    public final static class PopStackAndTargetEnd implements TagEndHandler {

    	WeakReference<DelegatingElementHandler> prev;
    	protected String expectedTag;

    	public PopStackAndTargetEnd(DelegatingElementHandler parent, String expectedTag) {
    		prev = new WeakReference<DelegatingElementHandler>(
    				Preconditions.<DelegatingElementHandler> checkNotNull(parent));
    		this.expectedTag = expectedTag;
    	}

    	@Override
    	public final void endElement(XmlParser parser, String tag) throws SAXException {
    		DelegatingElementHandler p = prev.get();
    		String t = p.localName(tag, parser);
    		if (this.expectedTag.compareTo(t) != 0) {
    			throw new ParseException3();
    		}
    		// Both stacks are popped here, so this end handler suits a pushHandler and a pushEnd
    		// made together.
    		p.currentEnd = p.endStack.pop();
    		p.current = p.parentStack.pop();
    	}
    } 

    @Override
    public final void endElement(XmlParser parser, String tag) throws SAXException {
        // An empty end stack means no pushEnd is active, so the base class closes the element.
        // Otherwise the pushed handler closes it, and that handler is responsible for popping
        // itself.
        if (endStack.empty()) {
            super.endElement(parser, tag);
        } else {
            currentEnd.endElement(parser, tag);
        }
    }

}

/*
 * Base SAX content handler for reading one XML part out of a zip package. parsePart resets its
 * state and asks openPart to open the entry; subclasses override openPart, and the base version
 * returns false, so nothing is parsed. It then streams the entry through a namespace-aware parser
 * with this object as the handler. startElement and endElement keep a stack of interned tag names
 * and forward each element to onStartElement and onEndElement for subclasses, while characters
 * appends to text whenever collectingText is set. The same object is the stream's progress
 * listener, mapping bytes read into the slice between position and limit of a 0 to 10000 scale
 * held by the attached converter.
 */
package com.lanrobex.ooxml;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class BaseXmlParser implements ZipPartStream.ProgressListener, ContentHandler {

	/**
	 * Open elements from the root down, with the innermost element last; an element is popped only
	 * when its matching end tag arrives.
	 */
	protected ArrayList<ElementTag> elementStack = new ArrayList<ElementTag>();
	protected String text = null;
	protected boolean collectingText = false;
	protected boolean documentDone = false;

	/**
	 * Returns the innermost open element, or null when the stack is empty.
	 */
	protected final ElementTag currentElement() {
		int n = elementStack.size();
		ElementTag result = null;
		if (n > 0)
			result = elementStack.get(n - 1);
		return result;
	}

	/**
	 * Set by the element callbacks instead of throwing, so parsing runs to the end and parsePart
	 * reports the failure afterwards.
	 */
	public ParseError error = ParseError.ErrNone;

	protected SAXParser saxParser = null;
	protected XMLReader xmlReader = null;
	protected ZipPartStream zipStream = null;

	protected StringInternTable tagFactory = null;

	protected WeakReference<XlsxConverter> trackerRef = null;

	// track progress within 10000 work units
	protected int position = 0;
	protected int limit = 0;
	
	/**
	 * Sets limit to position plus workItems, capped at 10000; e.g. position 2000 with 3000 items
	 * gives 5000, while position 9000 with 3000 items gives 10000.
	 */
	public final void setProgressLimit(int workItems){
		if (workItems <= 0) {
			limit = position;
		}
		limit = position + workItems;
		if (limit > 10000)
			limit = 10000;
	}

	/**
	 * Returns true only when the entry opened, the parse finished without an IOException or
	 * SAXException, and no callback set error. text, the two flags and error are reset first so
	 * one object can parse several parts in turn.
	 */
	public boolean parsePart(ZipPartStream part) {
		text = null;
		boolean result = false;
		collectingText = false;
		documentDone = false;
		error = ParseError.ErrNone;
		zipStream = part;
		// ready the stream:
		if (openPart()) {
			// A fresh intern table for each part keeps tag objects from earlier parts out of this
			// one.
			this.tagFactory = new StringInternTable();
			tagFactory.reset();

			SAXParserFactory factory = SAXParserFactory.newInstance();
			// handlers match local names and namespaces, as Android's parser gives them by default
			factory.setNamespaceAware(true);
			try {
				saxParser = factory.newSAXParser();
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
				return false;
			} catch (SAXException e) {
				e.printStackTrace();
				return false;
			}
			try {
				xmlReader = saxParser.getXMLReader();
			} catch (SAXException e) {
				e.printStackTrace();
				return false;
			}
			// do not resolve external entities from the document
			try {
				xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (SAXException e) {
				// parser does not support switching these features
			}
			xmlReader.setContentHandler(this);
			// Registered before parsing so the stream's array reads can report progress through
			// this object, and removed again on each exit after the parse, whether it succeeded or
			// threw.
			this.zipStream.setProgressListener(this);

			InputSource fileSource = new InputSource(this.zipStream);
			try {
				xmlReader.parse(fileSource);
			} catch (IOException e) {
				e.printStackTrace();
				this.zipStream.closeEntry();
				this.zipStream.setProgressListener(null);
				return false;
			} catch (SAXException e) {
				e.printStackTrace();
				this.zipStream.closeEntry();
				this.zipStream.setProgressListener(null);
				return false;
			}
			this.zipStream.closeEntry();
			this.zipStream.setProgressListener(null);

			if (this.error == ParseError.ErrNone)
				result = true;
		}
		
		return result;
	}
	
	/**
	 * Keeps the current slice width and moves its start to the tracker's present progress; e.g.
	 * position 0 and limit 2500 with the tracker at 4000 become position 4000 and limit 6500. Call
	 * after setProgressLimit, since the width is limit minus position. The weak reference does not
	 * keep the converter reachable.
	 */
	public final void attachTracker(XlsxConverter progressTracker) {
		this.trackerRef = new WeakReference<XlsxConverter>(progressTracker);
		if (trackerRef != null) {
			XlsxConverter tracker = trackerRef.get();
			int workItems = limit - position;
			position = tracker.getProgress();
			setProgressLimit(workItems);
		}
	}


	protected boolean openPart() {
		return false;
	}
	
	// Implement ProgressListener
	
	@Override
	public final int getProgress() {
		int result = 0;
		if (trackerRef != null) {
			XlsxConverter tracker = trackerRef.get();
			result = tracker.getProgress();
		}
		return result;
	}
	
	@Override
	public final void setProgress(int value) {
		if (trackerRef != null) {
			XlsxConverter tracker = trackerRef.get();
			tracker.setProgress(value);
		}
	}
	
	@Override
	public final int getPosition() {
		return position;
	}
	
	@Override
	public final int getLimit() {
		return limit;
	}

	// implement ContentHandler ...

	@Override
	public void endDocument() throws SAXException {
		documentDone  = true;
		return;
	}

	@Override
	public void endPrefixMapping(String arg0) throws SAXException {
		return;
	}

	@Override
	public void ignorableWhitespace(char[] arg0, int arg1, int arg2) throws SAXException {
		return;
	}

	@Override
	public void processingInstruction(String target, String data) throws SAXException {
		return;
	}

	@Override
	public void setDocumentLocator(Locator locator) {
		return;
	}

	@Override
	public void skippedEntity(String arg0) throws SAXException {
		return;
	}

	@Override
	public void startDocument() throws SAXException {
		return;
	}

	@Override
	public void startPrefixMapping(String arg0, String arg1) throws SAXException {
		return;
	}

	@Override
	public void startElement(String namesp, String name, String qualName, Attributes atts) throws SAXException {
		// The qualified name stands in for the local name only when name is null.
		String localName = name;
		if (localName == null)
			localName = qualName; // XXX rethink why this happens
		if (localName != null) {
			ElementTag ref = tagFactory.intern(localName);
			// Pushed before onStartElement runs, so subclasses can read the new element through
			// currentElement.
			elementStack.add(ref);
		}
		if (false == onStartElement(namesp, localName, atts))
			error = ParseError.EBadTag;
		// go on...
	}

	@Override
	public void endElement(String namesp, String name, String qualName) throws SAXException {
		String localName = name;
		if (localName == null)
			localName = qualName; // XXX rethink why this happens

		ElementTag currentElement = currentElement();
		// The subclass sees the end tag before the element is popped; an end tag that does not
		// match the top leaves the stack unchanged and marks the part as bad XML.
		if ((currentElement != null) && currentElement.matches(localName)) {
			if (false == onEndElement(namesp, localName))
				error = ParseError.EBadTag;

			int index = elementStack.size() - 1;
			if (index >= 0)
				elementStack.remove(index);
			return;
		}
		error = ParseError.EBadXml;
	}

	@Override
	public void characters(char[] newCharacters, int start, int length) throws SAXException {
		// SAX may deliver one text node in several chunks, so chunks are joined until a subclass
		// reads text and calls clearText.
		if (collectingText) {
			String sequence = new String(newCharacters, start, length);
			if (text != null)
				text = text.concat(sequence);
			else
				text = new String(sequence);
		}
	}

	// subclasses / users override and act accordingly

	protected boolean onEndElement(String namesp, String name) {
	// subclasses override and act accordingly
		return true;
	}
	
	protected boolean onStartElement(String namesp, String name, Attributes atts) {
	// subclasses override and act accordingly
		return true;
	}

	protected void clearText() {
		this.text = null;
	}
}

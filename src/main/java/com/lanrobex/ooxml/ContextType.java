/*
 * Parses an InkML context element. readAttributes stores xml:id and seven reference attributes as
 * plain strings. createChild builds one handler for each allowed child kind and keeps it in a
 * single field. Nothing here resolves a reference, so a ...Ref field and the inline child field it
 * matches can both be set at once. Unknown children raise a RuntimeException.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ContextType extends ElementHandler {
	/**
	 * Each child field holds at most one handler. A second child with the same name replaces the
	 * first, so the last occurrence wins.
	 */
	public Canvas canvas;
	public CanvasTransform canvasTransform;
	public TraceFormat traceFormat;
	public InkSourceType inkSource;
	public BrushType brush;
	public Timestamp timestamp;
	/**
	 * The ref fields stay null when their attribute is absent. An attribute present with an empty
	 * value gives an empty string, not null.
	 */
	public String id;
	public String contextRef;
	public String canvasRef;
	public String canvasTransformRef;
	public String traceFormatRef;
	public String inkSourceRef;
	public String brushRef;
	public String timestampRef;

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {

		String id = attrs.getValue("http://www.w3.org/XML/1998/namespace", "id");
		if (id != null) {
			this.id = new String(id);
		}
		// Reference attributes are read with an empty namespace URI, so only unprefixed attributes
		// are picked up.
		String contextRef = attrs.getValue("", "contextRef");
		if (contextRef != null) {
			this.contextRef = new String(contextRef);
		}
		String canvasRef = attrs.getValue("", "canvasRef");
		if (canvasRef != null) {
			this.canvasRef = new String(canvasRef);
		}
		String canvasTransformRef = attrs.getValue("", "canvasTransformRef");
		if (canvasTransformRef != null) {
			this.canvasTransformRef = new String(canvasTransformRef);
		}
		String traceFormatRef = attrs.getValue("", "traceFormatRef");
		if (traceFormatRef != null) {
			this.traceFormatRef = new String(traceFormatRef);
		}
		String inkSourceRef = attrs.getValue("", "inkSourceRef");
		if (inkSourceRef != null) {
			this.inkSourceRef = new String(inkSourceRef);
		}
		String brushRef = attrs.getValue("", "brushRef");
		if (brushRef != null) {
			this.brushRef = new String(brushRef);
		}
		String timestampRef = attrs.getValue("", "timestampRef");
		if (timestampRef != null) {
			this.timestampRef = new String(timestampRef);
		}
	}

	@Override
	public final ElementHandler createChild(String namespace, String localName) {
		if ("canvas".equals(localName) && isNamespace("http://www.w3.org/2003/InkML", namespace)) {
			canvas = new Canvas();
			return canvas;
		} else if ("canvasTransform".equals(localName) && isNamespace("http://www.w3.org/2003/InkML", namespace)) {
			canvasTransform = new CanvasTransform();
			return canvasTransform;
		} else if ("traceFormat".equals(localName) && isNamespace("http://www.w3.org/2003/InkML", namespace)) {
			traceFormat = new TraceFormat();
			return traceFormat;
		} else if ("inkSource".equals(localName) && isNamespace("http://www.w3.org/2003/InkML", namespace)) {
			inkSource = new InkSourceType();
			return inkSource;
		} else if ("brush".equals(localName) && isNamespace("http://www.w3.org/2003/InkML", namespace)) {
			brush = new BrushType();
			return brush;
		} else if ("timestamp".equals(localName) && isNamespace("http://www.w3.org/2003/InkML", namespace)) {
			timestamp = new Timestamp();
			return timestamp;
		} else {
			throw new RuntimeException("Element 'ContextType' sholdn't have child element '" + localName + "'!");
		}
	}
	
	@Override
	public final ElementHandler createChild(String name) {
		return this.createChild(null, name);
	}
}

/*
 * Parses an InkML definitions element into eleven lists, one for each allowed child kind.
 * createChild tests the local name and the InkML namespace, creates the matching handler, appends
 * it to its list and returns it. The constructor creates every list, so callers can iterate an
 * empty list instead of checking for null. Children keep document order within their own list, but
 * the order across kinds is not recorded. Attributes are not read, and an unknown child raises a
 * RuntimeException.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class DefinitionsType extends ElementHandler {
	/**
	 * Repeated children of one kind accumulate here instead of replacing each other, unlike the
	 * single fields of ContextType.
	 */
	public List<BrushType> brushes;
	public List<Canvas> canvases;
	public List<CanvasTransform> canvasTransforms;
	public List<ContextType> contexts;
	public List<InkSourceType> inkSources;
	public List<Mapping> mappings;
	public List<Timestamp> timestamps;
	public List<Trace> traces;
	public List<TraceFormat> traceFormats;
	public List<TraceGroup> traceGroups;
	public List<TraceView> traceViews;

	public DefinitionsType() {
		this.brushes = new ArrayList<BrushType>();
		this.canvases = new ArrayList<Canvas>();
		this.canvasTransforms = new ArrayList<CanvasTransform>();
		this.contexts = new ArrayList<ContextType>();
		this.inkSources = new ArrayList<InkSourceType>();
		this.mappings = new ArrayList<Mapping>();
		this.timestamps = new ArrayList<Timestamp>();
		this.traces = new ArrayList<Trace>();
		this.traceFormats = new ArrayList<TraceFormat>();
		this.traceGroups = new ArrayList<TraceGroup>();
		this.traceViews = new ArrayList<TraceView>();
	}

	@Override
	public final ElementHandler createChild(String namespace, String localName) {
		// The branches are tested in turn. Each compares a different local name, so at most one
		// can match and the branch order does not change the result.
		if ("brush".equals(localName) && isNamespace("http://www.w3.org/2003/InkML", namespace)) {
			BrushType tmp = new BrushType();
			brushes.add(tmp);
			return tmp;
		} else if ("canvas".equals(localName) && isNamespace("http://www.w3.org/2003/InkML", namespace)) {
			Canvas tmp = new Canvas();
			canvases.add(tmp);
			return tmp;
		} else if ("canvasTransform".equals(localName) && isNamespace("http://www.w3.org/2003/InkML", namespace)) {
			CanvasTransform tmp = new CanvasTransform();
			canvasTransforms.add(tmp);
			return tmp;
		} else if ("context".equals(localName) && isNamespace("http://www.w3.org/2003/InkML", namespace)) {
			ContextType tmp = new ContextType();
			contexts.add(tmp);
			return tmp;
		} else if ("inkSource".equals(localName) && isNamespace("http://www.w3.org/2003/InkML", namespace)) {
			InkSourceType tmp = new InkSourceType();
			inkSources.add(tmp);
			return tmp;
		} else if ("mapping".equals(localName) && isNamespace("http://www.w3.org/2003/InkML", namespace)) {
			Mapping tmp = new Mapping();
			mappings.add(tmp);
			return tmp;
		} else if ("timestamp".equals(localName) && isNamespace("http://www.w3.org/2003/InkML", namespace)) {
			Timestamp tmp = new Timestamp();
			timestamps.add(tmp);
			return tmp;
		} else if ("trace".equals(localName) && isNamespace("http://www.w3.org/2003/InkML", namespace)) {
			Trace tmp = new Trace();
			traces.add(tmp);
			return tmp;
		} else if ("traceFormat".equals(localName) && isNamespace("http://www.w3.org/2003/InkML", namespace)) {
			TraceFormat tmp = new TraceFormat();
			traceFormats.add(tmp);
			return tmp;
		} else if ("traceGroup".equals(localName) && isNamespace("http://www.w3.org/2003/InkML", namespace)) {
			TraceGroup tmp = new TraceGroup();
			traceGroups.add(tmp);
			return tmp;
		} else if ("traceView".equals(localName) && isNamespace("http://www.w3.org/2003/InkML", namespace)) {
			TraceView tmp = new TraceView();
			traceViews.add(tmp);
			return tmp;
		} else {
			// The message shows only the local name, not the namespace. A known name in the wrong
			// namespace is therefore reported the same way as an unknown name.
			throw new RuntimeException(
					"Element 'DefinitionsType' sholdn't have child element '"
							+ localName + "'!");
		}
	}

	@Override
	public final ElementHandler createChild(String name) {
		return this.createChild(null, name);
	}

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {

	}
}

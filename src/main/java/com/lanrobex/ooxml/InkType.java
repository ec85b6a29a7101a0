/*
 * Parses an InkML ink element into lists of its definitions, contexts, traces, trace groups, trace
 * views and annotations. The constructor creates each list empty, and createChild fills them in
 * document order. readAttributes keeps only the documentID attribute. Nested structure is built by
 * the returned handlers themselves; for example, a DefinitionsType gathers its own brushes and
 * contexts. An unknown child raises a RuntimeException.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class InkType extends ElementHandler {

	public List<DefinitionsType> definitions;
	public List<ContextType> contexts;
	public List<TraceGroup> traceGroups;
	public List<Trace> traces;
	public List<TraceView> traceViews;
	public List<AnnotationType> annotations;
	public List<AnnotationXmlType> annotationXmls;
	/**
	 * Filled from the attribute spelled documentID, and stays null when that attribute is absent.
	 */
	public String documentId;

	public InkType() {
		this.definitions = new ArrayList<DefinitionsType>();
		this.contexts = new ArrayList<ContextType>();
		this.traceGroups = new ArrayList<TraceGroup>();
		this.traces = new ArrayList<Trace>();
		this.traceViews = new ArrayList<TraceView>();
		this.annotations = new ArrayList<AnnotationType>();
		this.annotationXmls = new ArrayList<AnnotationXmlType>();

	}

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {

		// The attribute name is case-sensitive, so an attribute written as documentId or
		// documentid would not be found.
		String documentId = attrs.getValue("", "documentID");
		if (documentId != null) {
			this.documentId = new String(documentId);
		}
	}

	@Override
	public final ElementHandler createChild(String namespace, String localName) {
		// Contexts can appear directly here and also inside a definitions child. They land in
		// different lists: InkType.contexts and DefinitionsType.contexts.
		if ("definitions".equals(localName) && isNamespace("http://www.w3.org/2003/InkML", namespace)) {
			DefinitionsType tmp = new DefinitionsType();
			definitions.add(tmp);
			return tmp;
		} else if ("context".equals(localName) && isNamespace("http://www.w3.org/2003/InkML", namespace)) {
			ContextType tmp = new ContextType();
			contexts.add(tmp);
			return tmp;
		} else if ("trace".equals(localName) && isNamespace("http://www.w3.org/2003/InkML", namespace)) {
			Trace tmp = new Trace();
			traces.add(tmp);
			return tmp;
		} else if ("traceGroup".equals(localName) && isNamespace("http://www.w3.org/2003/InkML", namespace)) {
			TraceGroup tmp = new TraceGroup();
			traceGroups.add(tmp);
			return tmp;
		} else if ("traceView".equals(localName) && isNamespace("http://www.w3.org/2003/InkML", namespace)) {
			TraceView tmp = new TraceView();
			traceViews.add(tmp);
			return tmp;
		} else if ("annotation".equals(localName) && isNamespace("http://www.w3.org/2003/InkML", namespace)) {
			AnnotationType tmp = new AnnotationType();
			annotations.add(tmp);
			return tmp;
		} else if ("annotationXML".equals(localName) && isNamespace("http://www.w3.org/2003/InkML", namespace)) {
			AnnotationXmlType tmp = new AnnotationXmlType();
			annotationXmls.add(tmp);
			return tmp;
		} else {
			throw new RuntimeException("Element 'InkType' sholdn't have child element '" + localName + "'!");
		}
	}
	
	@Override
	public final ElementHandler createChild(String name) {
		return this.createChild(null, name);
	}
}

/*
 * Parses an InkML inkSource element. readAttributes copies xml:id and five descriptive attributes
 * into string fields, and createChild builds handlers for the children. Most child kinds fill a
 * single field, where a repeated child replaces the earlier one. Only sourceProperty children
 * accumulate, in the sourceProperties list the constructor creates. Any other child raises a
 * RuntimeException.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class InkSourceType extends ElementHandler {

	public TraceFormat traceFormat;
	public SampleRate sampleRate;
	public Latency latency;
	public ActiveArea activeArea;
	public ChannelPropertiesType channelProperties;
	public List<SourceProperty> sourceProperties;
	public String id;
	public String manufacturer;
	public String model;
	public String serialNo;
	public String specificationRef;
	public String description;

	public InkSourceType() {
		this.sourceProperties = new ArrayList<SourceProperty>();

	}

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {

		// xml:id is required here because, unlike the other attributes, it has no null check. An
		// inkSource without it makes new String throw a NullPointerException, and no later
		// attribute is read.
		String id = attrs.getValue("http://www.w3.org/XML/1998/namespace", "id");
		this.id = new String(id);
		// The optional attributes are read from the empty namespace and stay null when absent.
		String manufacturer = attrs.getValue("", "manufacturer");
		if (manufacturer != null) {
			this.manufacturer = new String(manufacturer);
		}
		String model = attrs.getValue("", "model");
		if (model != null) {
			this.model = new String(model);
		}
		String serialNo = attrs.getValue("", "serialNo");
		if (serialNo != null) {
			this.serialNo = new String(serialNo);
		}
		String specificationRef = attrs.getValue("", "specificationRef");
		if (specificationRef != null) {
			this.specificationRef = new String(specificationRef);
		}
		String description = attrs.getValue("", "description");
		if (description != null) {
			this.description = new String(description);
		}
	}

	@Override
	public final ElementHandler createChild(String namespace, String localName) {
		if ("traceFormat".equals(localName) && isNamespace("http://www.w3.org/2003/InkML", namespace)) {
			traceFormat = new TraceFormat();
			return traceFormat;
		} else if ("sampleRate".equals(localName) && isNamespace("http://www.w3.org/2003/InkML", namespace)) {
			sampleRate = new SampleRate();
			return sampleRate;
		} else if ("latency".equals(localName) && isNamespace("http://www.w3.org/2003/InkML", namespace)) {
			latency = new Latency();
			return latency;
		} else if ("activeArea".equals(localName) && isNamespace("http://www.w3.org/2003/InkML", namespace)) {
			activeArea = new ActiveArea();
			return activeArea;
		} else if ("sourceProperty".equals(localName) && isNamespace("http://www.w3.org/2003/InkML", namespace)) {
			SourceProperty tmp = new SourceProperty();
			sourceProperties.add(tmp);
			return tmp;
		} else if ("channelProperties".equals(localName) && isNamespace("http://www.w3.org/2003/InkML", namespace)) {
			channelProperties = new ChannelPropertiesType();
			return channelProperties;
		} else {
			throw new RuntimeException(
					"Element 'InkSourceType' sholdn't have child element '"
							+ localName + "'!");
		}
	}

	@Override
	public final ElementHandler createChild(String name) {
		return this.createChild(null, name);
	}
}

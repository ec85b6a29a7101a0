package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * runProperties keeps only the latest StringValElement, and runs keeps every CustomXmlAttributeElement in arrival order.
 * Any other child is stored only in the children list, which has no reader here.
 */
@NotThreadSafe
//@formatter:off
public class CustomXmlPrElement extends ModelElement {

	//定义子元素

	public StringValElement runProperties;

	public List<CustomXmlAttributeElement> runs;


	@Nonnull
	private List<ModelElement> children;

	public CustomXmlPrElement() {
		this.children = new LinkedList<ModelElement>();

		this.runs = new ArrayList<CustomXmlAttributeElement>();

	}

	public final void addChild(ModelElement child) {
		children.add(child);

		if (StringValElement.class.isInstance(child)) {
			runProperties = (StringValElement) child;
		} 
		else if (CustomXmlAttributeElement.class.isInstance(child)) {
			 runs.add((CustomXmlAttributeElement) child);
		} 

	}
}

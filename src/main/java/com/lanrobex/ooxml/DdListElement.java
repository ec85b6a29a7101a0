package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class DdListElement extends ModelElement {

	public IntValElement resultProperty;
	
	public IntValElement default2Property;
	
	/** All children in the order they were added. */
	@Nonnull
	private List<ModelElement> children = new LinkedList<>();

	public List<StringValElement> formProperties = new ArrayList<>();

	/**
	 * Adds a child; header references are stored by their element name.
	 */
	public final void addChild(ModelElement child){
		this.children.add(child);
		if(IntValElement.class.isInstance(child)){
			IntValElement match = (IntValElement)child;
			// Only result and default2 set a field, and a later child with the same name replaces
			// the earlier one. Other IntValElement names are kept only in children.
			if(match.name.equals("result")){
				this.resultProperty = match;
				return;
			}else
			if(match.name.equals("default2")){
				this.default2Property = match;
				return;
			}
		}else
		if(StringValElement.class.isInstance(child)){
			this.formProperties.add((StringValElement)child);
		}
	}
}

package com.lanrobex.ooxml;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class TextInputElement extends ModelElement {

	public FormFieldName name;

	public StringValElement default2Property;
	
	public IntValElement property;
	
	public StringValElement formatProperty;

	/** All children in the order they were added. */
	@Nonnull
	private List<ModelElement> children = new LinkedList<>();

	/**
	 * Adds a child; form properties are stored by their element name.
	 */
	public final void addChild(ModelElement child){
		this.children.add(child);
		if(FormFieldName.class.isInstance(child)){
			this.name = (FormFieldName)child;
		}else
		if(StringValElement.class.isInstance(child)){
			// Only default2 and format are stored, and a later one replaces the earlier. Other
			// StringValElement names stay only in children. Every IntValElement sets property,
			// whatever its name.
			StringValElement match = (StringValElement)child;
			if(match.name.equals("default2")){
				this.default2Property = match;
				return;
			}else
			if(match.name.equals("format")){
				this.formatProperty = match;
				return;
			}
		}else
		if(IntValElement.class.isInstance(child)){
			this.property = (IntValElement)child;
		}
	}
}

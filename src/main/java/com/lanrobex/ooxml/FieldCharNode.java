package com.lanrobex.ooxml;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class FieldCharNode extends ModelElement {

	@Nonnull
	public String title;

    @Nullable
	public String alias;

    @Nullable
    public String tag;

	/** All children in the order they were added. */
	@Nonnull
	private List<ModelElement> children = new LinkedList<>();

	public TextContent textContent;
	
	public FormFieldProperties formFieldProperties;
	
	public NumberingChangeElement style;

	/**
	 * Adds a child and keeps the last child of each known type.
	 */
	public final void addChild(ModelElement child){
		// Each known type holds only its latest child. Earlier ones stay only in children, and
		// this class exposes no accessor for that list.
		this.children.add(child);
		if(TextContent.class.isInstance(child)){
			this.textContent = (TextContent) child;
		}else
		if(FormFieldProperties.class.isInstance(child)){
			this.formFieldProperties = (FormFieldProperties) child;
		}else
		if(NumberingChangeElement.class.isInstance(child)){
			this.style = (NumberingChangeElement) child;
		}
	}
}

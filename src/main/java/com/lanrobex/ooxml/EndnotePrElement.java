package com.lanrobex.ooxml;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class EndnotePrElement extends ModelElement {
	public EndnotePosElement extent;

	public NoteNumFmtElement properties;
	
	public NumRestartElement graphic;

	/** All children in the order they were added. */
	@Nonnull
	private List<ModelElement> children = new LinkedList<>();

	public IntValElement property;

	/**
	 * Adds a child and keeps the last child of each known type.
	 */
	public final void addChild(ModelElement child){
		// A repeated type replaces the earlier field value, but both children remain in children.
		// Each field stays null until a child of its type arrives.
		this.children.add(child);
		if(EndnotePosElement.class.isInstance(child)){
			this.extent = (EndnotePosElement) child;
		}else
		if(NoteNumFmtElement.class.isInstance(child)){
			this.properties = (NoteNumFmtElement) child;
		}else
		if(IntValElement.class.isInstance(child)){
			this.property = (IntValElement) child;
		}else
		if(NumRestartElement.class.isInstance(child)){
			this.graphic = (NumRestartElement) child;
		}
	}
}

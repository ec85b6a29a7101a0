/*
 * Holds a check-box node. addChild puts every child in an ordered list and keeps the latest
 * HalfPointElement, plus the latest DocPart named sizeAuto, default2 or checked, in public fields.
 */
package com.lanrobex.ooxml;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class CheckBoxElement extends ModelElement {

	public HalfPointElement fieldType;
	public DocPart sizeAutoFlag;
	public DocPart default2Flag;
	public DocPart checkedFlag;

	/** All children in the order they were added. */
	@Nonnull
	private List<ModelElement> children = new LinkedList<>();

	/**
	 * Adds a child; flags are stored by their element name.
	 */
	public final void addChild(ModelElement child){
		this.children.add(child);
		if(HalfPointElement.class.isInstance(child)){
			this.fieldType = (HalfPointElement) child;
		}else
		if(DocPart.class.isInstance(child)){
			DocPart match = (DocPart)child;
			// A DocPart with any other name is kept only in children. A null name throws
			// NullPointerException here, after the child was already appended.
			if(match.name.equals("sizeAuto")){
				this.sizeAutoFlag = match;
				return;
			}else
			if(match.name.equals("default2")){
				this.default2Flag = match;
				return;
			}else
			if(match.name.equals("checked")){
				this.checkedFlag = match;
				return;
			}
		}
	}
}

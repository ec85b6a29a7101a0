/*
 * Holds a horizontal position element. relativeFrom is set from outside, and addChild records each
 * child in order. The latest HorizontalAlignment goes into align and the latest PosOffsetProps
 * into posOffset; other children, and null, go only into the list.
 */
package com.lanrobex.ooxml;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class PositionHProps extends ModelElement {
	public final void addChild(ModelElement member){
		children.add(member) ;
		if(HorizontalAlignment.class.isInstance(member)){
			align = (HorizontalAlignment) member ;
			return;
		}
		if(PosOffsetProps.class.isInstance(member)){
			posOffset = (PosOffsetProps) member ;
			return;
		}
	}
	private @Nonnull List<ModelElement> children = new LinkedList<ModelElement>();
	public @Nonnull String relativeFrom;
	public HorizontalAlignment align;
	public PosOffsetProps posOffset;
}

package com.lanrobex.ooxml;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class PositionVProps extends Element2 {
	/**
	 * A PosOffsetProps overwrites positionOffset even when alignment is already set. Nothing keeps
	 * the two exclusive.
	 */
	public final void addChild(Element2 member){
		children.add(member) ;
		if(VerticalAlignment.class.isInstance(member)){
			align = (VerticalAlignment) member ;
			return;
		}
		if(PosOffsetProps.class.isInstance(member)){
			posOffset = (PosOffsetProps) member ;
			return;
		}
	}
	private @Nonnull List<Element2> children = new LinkedList<Element2>();
	/**
	 * The annotation is not enforced, so relativeFrom is null until assigned.
	 */
	public @Nonnull String relativeFrom;
	public VerticalAlignment align;
	public PosOffsetProps posOffset;
}

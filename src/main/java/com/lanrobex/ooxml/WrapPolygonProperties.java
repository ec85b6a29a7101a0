/*
 * Collects a wrap polygon from DrawingPoint children that are told apart by name. A point named
 * "start" becomes start, replacing any earlier one. Each point named "lineTo" is appended to
 * lineTo in arrival order, duplicates included.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class WrapPolygonProperties extends ModelElement {
	public final void addChild(ModelElement member){
		children.add(member) ;
		if(DrawingPoint.class.isInstance(member)){
			DrawingPoint member2 =(DrawingPoint) member ;
			// A DrawingPoint with a null name throws NullPointerException here. Points with other
			// names, and children that are not DrawingPoints, stay only in children.
			if(member2.name.equals("start")){
				start = member2 ;
				return;
			}
			if(member2.name.equals("lineTo")){
				lineTo.add(member2) ;
				return;
			}
		}
	}
	private @Nonnull List<ModelElement> children = new LinkedList<ModelElement>();
	public @Nullable String edited;
	public DrawingPoint start;
	public List<DrawingPoint> lineTo = new ArrayList<DrawingPoint>();
}

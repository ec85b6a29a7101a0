/*
 * Reads a style part's eight borders and its shading by fixed property ids, resolving each stored
 * LookupValue against the theme context. Each getter returns null when the sheet is absent or
 * lacks the id, which lets TableCellBorders move on to the next style part.
 */
package com.lanrobex.ooxml;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

/**
 * One style part's borders and shading, read from an optional ComponentSource and resolved through
 * a ThemeStyles.
 */
public final class TableStyleBorders {

	private ComponentSource sheet;
	private ThemeStyles context;

	public TableStyleBorders(
			@Nullable ComponentSource sheet,
			ThemeStyles context) {
		this.sheet = sheet;
		this.context = context;
	}

	/**
	 * The cast to T is unchecked; a stored property of another kind fails at the caller's explicit
	 * LookupValue cast instead.
	 */
	private <T extends Property> T lookupBorder(int id) {
		return sheet != null? (T) sheet.getProperty(id) : null;
	}

	/**
	 * A found value must resolve to a ColorWrapper around a ShapeDefaults; the getters below
	 * repeat this for ids 2506 to 2512.
	 */
	@CheckForNull
	public final ShapeDefaults getTop() {
		LookupValue v =  (LookupValue) lookupBorder(2505);
		if(v!=null) {
			ColorWrapper sd = (ColorWrapper) v.resolve(context);
			return (ShapeDefaults)sd.getValue();
		}
		return null;
	
	}

	@CheckForNull
	public final ShapeDefaults getLeft() {
		LookupValue v =  (LookupValue) lookupBorder(2506);
		if(v!=null) {
			ColorWrapper sd = (ColorWrapper) v.resolve(context);
			return (ShapeDefaults)sd.getValue();
		}
		return null;

	}

	@CheckForNull
	public final ShapeDefaults getBottom() {
		LookupValue v = (LookupValue) lookupBorder(2507);
		if(v!=null) {
			ColorWrapper sd = (ColorWrapper) v.resolve(context);
			return (ShapeDefaults)sd.getValue();
		}
		return null;
	}

	@CheckForNull
	public final ShapeDefaults getRight() {
		LookupValue v =  (LookupValue) lookupBorder(2508);
		if(v!=null) {
			ColorWrapper sd = (ColorWrapper) v.resolve(context);
			return (ShapeDefaults)sd.getValue();
		}
		return null;

	}

	@CheckForNull
	public final ShapeDefaults getDiagonalDown() {
		LookupValue v =  (LookupValue) lookupBorder(2509);
		if(v!=null) {
			ColorWrapper sd = (ColorWrapper) v.resolve(context);
			return (ShapeDefaults)sd.getValue();
		}
		return null;

	}
	
	@CheckForNull
	public final ShapeDefaults getDiagonalUp() {
		LookupValue v =  (LookupValue) lookupBorder(2510);
		if(v!=null) {
			ColorWrapper sd = (ColorWrapper) v.resolve(context);
			return (ShapeDefaults)sd.getValue();
		}
		return null;

	}

	@CheckForNull
	public final ShapeDefaults getInsideHorizontal() {
		LookupValue v =   (LookupValue) lookupBorder(2511);
		if(v!=null) {
			ColorWrapper sd = (ColorWrapper) v.resolve(context);
			return (ShapeDefaults)sd.getValue();
		}
		return null;
	}

	@CheckForNull
	public final ShapeDefaults getInsideVertical() {
		LookupValue v =   (LookupValue) lookupBorder(2512);
		if(v!=null) {
			ColorWrapper sd = (ColorWrapper) v.resolve(context);
			return (ShapeDefaults)sd.getValue();
		}
		return null;
	}
	
	/**
	 * Unlike the border getters, the resolved value itself is the Fill3, with no ColorWrapper to
	 * unwrap.
	 */
	@CheckForNull
	public final Fill3 getShading() {
		LookupValue r = (LookupValue) lookupBorder(2513);
		if(r!=null) {
			return (Fill3)r.resolve(context);
		}
		return null;
	}
}

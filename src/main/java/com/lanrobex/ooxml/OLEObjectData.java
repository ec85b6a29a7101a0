package com.lanrobex.ooxml;

/**
 * The o:OLEObject of a w:object, as OLEObject reads it: the relationship id of the embedded or
 * linked part, how it is drawn, its ids and program, and for a link how it updates, with its
 * LinkType, LockedField and FieldCodes children.
 */
public class OLEObjectData extends ModelElement {
	public String drawAspect;
	public String fieldCodes;
	public String id;
	public String linkType;
	public String lockedField;
	public String objectId;
	public String progId;
	public String shapeId;
	public String updateMode;
}

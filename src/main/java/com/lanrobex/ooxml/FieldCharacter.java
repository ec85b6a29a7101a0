/*
 * Reads a field character's type, lock and dirty attributes as raw strings and creates handlers
 * for its field data, form field data and numbering change children, keeping only the last of
 * each.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

//CT_FldChar
public final class FieldCharacter extends ElementHandler {
	//required attributes
	public String fieldCharType;
	//optional attributes
	public String fieldLock;
	public String dirty;
	
	//children
	public FieldData fieldData;
	public FormFieldData formFieldData; //form field properties
	public NumberingChange numberingChange;

	/**
	 * Attributes are looked up by the WordprocessingML namespace plus local name, so an
	 * unqualified attribute with the same name is not found.
	 */
	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
		String fieldCharTypeStr = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "fldCharType");
		// fldCharType is copied without a null check, so it must be present: if getValue returns
		// null, new String throws a NullPointerException.
		this.fieldCharType = new String(fieldCharTypeStr);
		String fieldLockStr = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "fldLock");
		if (fieldLockStr != null) {
			this.fieldLock = new String(fieldLockStr);
		}
		String dirtyStr = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "dirty");
		if (dirtyStr != null) {
			this.dirty = new String(dirtyStr);
		}
	}

	@Override
	public final ElementHandler createChild(String localName) {
		if ("fldData".equals(localName)) {
			this.fieldData = new FieldData();
			return this.fieldData;
		}
		if ("ffData".equals(localName)) {
			this.formFieldData = new FormFieldData();
			return this.formFieldData;
		}
		if ("numberingChange".equals(localName)) {
			this.numberingChange = new NumberingChange();
			return this.numberingChange;
		}
		
		throw new RuntimeException("Element 'CT_FldChar' sholdn't have child element '" + localName + "'!");
	}
}

/*
 * Gathers the property children of a structured document tag. Each child passed to addChild is
 * filed into a typed field picked by its class, and for StringValElement, IntValElement, DocPart,
 * SpecialChar and DocPartContent also by its name. Every child is also appended to a private list
 * in arrival order. A repeated child of the same kind replaces the field, so each field holds the
 * last one seen.
 */
package com.lanrobex.ooxml;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class SdtPropertiesElement extends ModelElement {

	@Nonnull private List<ModelElement> children = new LinkedList<ModelElement>();

	public RunPropertiesElement content;
	public StringValElement aliasProp;
	public StringValElement tagProp;
	public IntValElement idProp;
	public SdtLockElement lockProp;
	public DocPart temporaryProp;
	public DocPart showingPlaceholderProp;
	public DataBinding dataBinding;
	public DropDownList dropDownList;
	public IntValElement labelProp;
	public DateProperty dateProp;
	public SpecialChar equationProp;
	public SpecialChar pictureProp;
	public SpecialChar richTextTypeProp;
	public SpecialChar citationProp;
	public SpecialChar groupTypeProp;
	public SpecialChar bibliographyProp;
	public CheckboxProperty checkboxProp;
	public SdtDateElement placeholderProp;
	public DocPartContent docPartObjProp;
	public DocPartContent docPartListProp;
	public RichTextProperty richTextProp;
	public GroupProperty groupProp;


	@Override
	public final void addChild(ModelElement obj) {
		// Appending first keeps the child in the list even when it matches no branch or carries a
		// name none of the branches test.
		children.add(obj);
		if (RunPropertiesElement.class.isInstance(obj)) {
			content = (RunPropertiesElement) obj;
		}
		else if (StringValElement.class.isInstance(obj)) {
			StringValElement p = (StringValElement) obj;
			if (p.name.equals("alias")) {
				aliasProp = p;
			}
			else if (p.name.equals("tag")) {
				tagProp = p;
			}
		}
		else if (IntValElement.class.isInstance(obj)) {
			IntValElement a = (IntValElement) obj;
			if (a.name.equals("id")) {
				idProp = a;
			}
			else if (a.name.equals("label")) {
				labelProp = a;
			}
		}
		else if (SdtLockElement.class.isInstance(obj)) {
			lockProp = (SdtLockElement) obj;
		}
		else if (DataBinding.class.isInstance(obj)) {
			dataBinding = (DataBinding) obj;
		}
		else if (DocPart.class.isInstance(obj)) {
			DocPart a = (DocPart) obj;
			if (a.name.equals("temporary")) {
				temporaryProp = a;
			}
			else if (a.name.equals("showingPlcHdr")) {
				showingPlaceholderProp = a;
			}
		}
		else if (DropDownList.class.isInstance(obj)) {
			dropDownList = (DropDownList) obj;
		}
		else if (DateProperty.class.isInstance(obj)) {
			dateProp = (DateProperty) obj;
		}
		else if (SpecialChar.class.isInstance(obj)) {
			SpecialChar n = (SpecialChar) obj;
			if (n.name.equals("equation")) {
				equationProp = n;
			}
			else if (n.name.equals("picture")) {
				pictureProp = n;
			}
			else if (n.name.equals("richText")) {
				richTextTypeProp = n;
			}
			else if (n.name.equals("citation")) {
				citationProp = n;
			}
			else if (n.name.equals("group")) {
				groupTypeProp = n;
			}
			else if (n.name.equals("bibliography")) {
				bibliographyProp = n;
			}
		}
		else if (CheckboxProperty.class.isInstance(obj)) {
			checkboxProp = (CheckboxProperty) obj;
		}
		else if (SdtDateElement.class.isInstance(obj)) {
			placeholderProp = (SdtDateElement) obj;
		}
		else if (DocPartContent.class.isInstance(obj)) {
			DocPartContent c = (DocPartContent) obj;
			if (c.name.equals("docPartObj")) {
				docPartObjProp = c;
			}
			else if (c.name.equals("docPartList")) {
				docPartListProp = c;
			}
		}
		else if (RichTextProperty.class.isInstance(obj)) {
			richTextProp = (RichTextProperty) obj;
		}
		else if (GroupProperty.class.isInstance(obj)) {
			groupProp = (GroupProperty) obj;
		}
	}

}

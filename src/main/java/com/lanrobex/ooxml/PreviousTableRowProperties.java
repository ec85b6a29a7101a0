package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Every matching child is appended to its list, so repeated properties are all kept in arrival
 * order. Absent ones leave an empty list.
 */
@NotThreadSafe
public class PreviousTableRowProperties extends ModelElement {

	@Nonnull private List<ModelElement> children = new LinkedList<ModelElement>();

	public List<CnfStyleElement> conditionalFormats = new ArrayList<CnfStyleElement>();
	public List<IntValElement> divIds = new ArrayList<IntValElement>();
	public List<IntValElement> gridBeforeList = new ArrayList<IntValElement>();
	public List<IntValElement> gridAfterList = new ArrayList<IntValElement>();
	public List<TableCustomXml> widthBeforeList = new ArrayList<TableCustomXml>();
	public List<TableCustomXml> widthAfterList = new ArrayList<TableCustomXml>();
	public List<DocPart> cantSplitList = new ArrayList<DocPart>();
	public List<PermStartElement> heights = new ArrayList<PermStartElement>();
	public List<DocPart> tableHeaders = new ArrayList<DocPart>();
	public List<TableCustomXml> cellSpacings = new ArrayList<TableCustomXml>();
	public List<RowJustification> jcList = new ArrayList<RowJustification>();
	public List<DocPart> hiddenList = new ArrayList<DocPart>();


	@Override
	public final void addChild(ModelElement obj) {
		// The child is added before dispatch, so children whose type or name matches no case are
		// kept only here.
		children.add(obj);
		if (CnfStyleElement.class.isInstance(obj)) {
			conditionalFormats.add((CnfStyleElement) obj);
		}
		else if (IntValElement.class.isInstance(obj)) {
			IntValElement c = (IntValElement) obj;
			// The name must match exactly. A null name throws NullPointerException after the child
			// is already in children.
			if (c.name.equals("divId")) {
				divIds.add(c);
			}
			else if (c.name.equals("gridBefore")) {
				gridBeforeList.add(c);
			}
			else if (c.name.equals("gridAfter")) {
				gridAfterList.add(c);
			}
		}
		else if (TableCustomXml.class.isInstance(obj)) {
			TableCustomXml c = (TableCustomXml) obj;
			if (c.name.equals("wBefore")) {
				widthBeforeList.add(c);
			}
			else if (c.name.equals("wAfter")) {
				widthAfterList.add(c);
			}
			else if (c.name.equals("tblCellSpacing")) {
				cellSpacings.add(c);
			}
		}
		else if (DocPart.class.isInstance(obj)) {
			DocPart c = (DocPart) obj;
			if (c.name.equals("cantSplit")) {
				cantSplitList.add(c);
			}
			else if (c.name.equals("tblHeader")) {
				tableHeaders.add(c);
			}
			else if (c.name.equals("hidden")) {
				hiddenList.add(c);
			}
		}
		else if (PermStartElement.class.isInstance(obj)) {
			heights.add((PermStartElement) obj);
		}
		else if (RowJustification.class.isInstance(obj)) {
			jcList.add((RowJustification) obj);
		}
	}

}

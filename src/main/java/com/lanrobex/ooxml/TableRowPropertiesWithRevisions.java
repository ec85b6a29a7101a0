/*
 * Collects row-level properties. addChild keeps every child in a private list and also appends it
 * to a typed list chosen by class and name, so repeated properties are all retained in arrival
 * order rather than replaced. Only insRevision, delRevision and trPrChange are single fields,
 * where a later child overwrites an earlier one. childIterator walks the full child list,
 * including children no typed list received.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class TableRowPropertiesWithRevisions extends ContainerElement {

	/**
	 * Holds every child in arrival order, whether or not a typed list or field also took it.
	 */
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
	public CustomXmlRangeStartElement insRevision;
	public CustomXmlRangeStartElement delRevision;
	public TrPrChangeProperties trPrChange;


	public final Iterator<ModelElement> childIterator() {
		return children.iterator();
	}

	@Override
	public final void addChild(ModelElement obj) {
		children.add(obj);
		if (CnfStyleElement.class.isInstance(obj)) {
			conditionalFormats.add((CnfStyleElement) obj);
		}
		else if (IntValElement.class.isInstance(obj)) {
			IntValElement c = (IntValElement) obj;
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
		else if (CustomXmlRangeStartElement.class.isInstance(obj)) {
			CustomXmlRangeStartElement rs = (CustomXmlRangeStartElement) obj;
			if (rs.name.equals("ins")) {
				insRevision = rs;
			}
			else if (rs.name.equals("del")) {
				delRevision = rs;
			}
		}
		else if (TrPrChangeProperties.class.isInstance(obj)) {
			trPrChange = (TrPrChangeProperties) obj;
		}
	}

}

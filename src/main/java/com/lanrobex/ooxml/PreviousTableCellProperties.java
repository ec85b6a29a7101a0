package com.lanrobex.ooxml;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Each single-valued field stays null until a matching child arrives, and a later match replaces
 * the earlier one.
 */
@NotThreadSafe
public class PreviousTableCellProperties extends ModelElement {

	@Nonnull private List<ModelElement> children = new LinkedList<ModelElement>();

	public CnfStyleElement conditionalFormat;
	public TableCustomXml width;
	public IntValElement vMerge;
	public CellMerge cellMerge;
	public Shading shading;
	public TextDirection textDirection;
	public CellHeight tcHeight;
	public DocPart noWrap;
	public CustomXmlRangeStartElement cellInsRevision;
	public CustomXmlRangeStartElement cellDelRevision;
	public TableCellBordersElement tcBorders;
	public Justification2 cellTrim;
	public VerticalAlignment vAlign;
	public PropertiesChange cellNoWrap;
	public DocPart hideMark;
	public DocPart tcFitText;
	public TableCellMargins tcMargins;


	@Override
	public final void addChild(ModelElement obj) {
		children.add(obj);
		// Only the first passing type test applies, so reordering matters if one of these classes
		// extends another.
		if (CnfStyleElement.class.isInstance(obj)) {
			conditionalFormat = (CnfStyleElement) obj;
		}
		else if (TableCustomXml.class.isInstance(obj)) {
			// Any TableCustomXml child lands in width and any IntValElement in vMerge, whatever its
			// name. This differs from the name-dispatched DocPart and CustomXmlRangeStartElement
			// branches.
			width = (TableCustomXml) obj;
		}
		else if (IntValElement.class.isInstance(obj)) {
			vMerge = (IntValElement) obj;
		}
		else if (Shading.class.isInstance(obj)) {
			shading = (Shading) obj;
		}
		else if (TableCellBordersElement.class.isInstance(obj)) {
			tcBorders = (TableCellBordersElement) obj;
		}
		else if (TextDirection.class.isInstance(obj)) {
			textDirection = (TextDirection) obj;
		}
		else if (CellHeight.class.isInstance(obj)) {
			tcHeight = (CellHeight) obj;
		}
		else if (DocPart.class.isInstance(obj)) {
			DocPart prop = (DocPart) obj;
			// Other names set no field, but the child stays in children.
			if (prop.name.equals("noWrap")) {
				noWrap = prop;
			}
			else if (prop.name.equals("tcFitText")) {
				tcFitText = prop;
			}
			else if (prop.name.equals("hideMark")) {
				hideMark = prop;
			}
		}
		else if (VerticalAlignment.class.isInstance(obj)) {
			vAlign = (VerticalAlignment) obj;
		}
		else if (Justification2.class.isInstance(obj)) {
			cellTrim = (Justification2) obj;
		}
		else if (PropertiesChange.class.isInstance(obj)) {
			cellNoWrap = (PropertiesChange) obj;
		}
		else if (TableCellMargins.class.isInstance(obj)) {
			tcMargins = (TableCellMargins) obj;
		}
		else if (CustomXmlRangeStartElement.class.isInstance(obj)) {
			CustomXmlRangeStartElement prop = (CustomXmlRangeStartElement) obj;
			if (prop.name.equals("cellIns")) {
				cellInsRevision = prop;
			}
			else if (prop.name.equals("cellDel")) {
				cellDelRevision = prop;
			}
		}
		else if (CellMerge.class.isInstance(obj)) {
			cellMerge = (CellMerge) obj;
		}
	}

}

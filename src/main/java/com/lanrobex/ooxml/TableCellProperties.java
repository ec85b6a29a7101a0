package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This type represents the visual formatting for a cell in a given table.
 */
public final class TableCellProperties extends ElementHandler {
	/** Specifies the left cell border. */
	public LinePropertiesHandler lnL;

	/** Specifies the right cell border. */
	public LinePropertiesHandler lnR;

	/** Specifies the top cell border. */
	public LinePropertiesHandler lnT;

	/** Specifies the bottom cell border. */
	public LinePropertiesHandler lnB;

	/** Specifies the top-left to bottom-right cell diagonal border. */
	public LinePropertiesHandler lnTlToBr;

	/** Specifies the bottom-left to top-right cell diagonal border. */
	public LinePropertiesHandler lnBlToTr;

	/** Specifies the 3-D properties for the cell. */
	public Cell3D cell3D;

	/** Specifies that no fill is applied to the cell. */
	public NoFillPropertiesHandler noFill;

	/** Specifies that a solid color fill is applied to the cell. */
	public SolidColorFill solidFill;

	/** Specifies that a gradient fill is applied to the cell. */
	public GradientFillProperties gradFill;

	/** Specifies that a blip fill is applied to the background of the cell. */
	public BlipFillProperties blipFill;

	/** Specifies that a pattern fill is applied to the cell. */
	public PatternFill pattFill;

	/** Specifies that the parent group properties should be inherited. */
	public GroupFillPropertiesHandler grpFill;

	/** Specifies the extension list. */
	public ExtensionList extensionList;

	/** The optional marL attribute that specifies the left side margin. */
	public int marL = 91440;

	/** The optional marR attribute that specifies the right side margin. */
	public int marR = 91440;

	/** The optional marT attribute that specifies the top side margin. */
	public int marT = 45720;

	/** The optional marB attribute that specifies the bottom side margin. */
	public int marB = 45720;

	/** The optional vert attribute that specifies the vertical text properties. */
	public String vert = "horz";

	/** The optional anchor attribute that specifies the vertical text anchoring. */
	public String anchor = "t";

	/** The optional anchorCtr boolean attribute. */
	public boolean anchorCtr = false;

	/** The optional horzOverflow attribute. */
	public String horzOverflow = "clip";

	/**
	 * Absent attributes keep the field defaults. A cell with no attributes reports marL = marR =
	 * 91440 and marT = marB = 45720, so the side margins are twice the top and bottom ones, with
	 * vert "horz", anchor "t", anchorCtr false and horzOverflow "clip".
	 */
	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		String value;
		// Margins go through Integer.parseInt, so a non-integer or out-of-int-range value throws
		// NumberFormatException.
		value = attributes.getValue("marL");
		if (value != null) {
			marL = Integer.parseInt(value);
		}
		value = attributes.getValue("marR");
		if (value != null) {
			marR = Integer.parseInt(value);
		}
		value = attributes.getValue("marT");
		if (value != null) {
			marT = Integer.parseInt(value);
		}
		value = attributes.getValue("marB");
		if (value != null) {
			marB = Integer.parseInt(value);
		}
		value = attributes.getValue("vert");
		// vert, anchor and horzOverflow are stored as given, without checking against allowed
		// values.
		if (value != null) {
			vert = new String(value);
		}
		value = attributes.getValue("anchor");
		if (value != null) {
			anchor = new String(value);
		}
		value = attributes.getValue("anchorCtr");
		// Accepts "true" in any case or "1". Any other text, including "0" and "false", gives
		// false.
		if (value != null) {
			anchorCtr = Boolean.parseBoolean(value) || "1".equals(value);
		}
		value = attributes.getValue("horzOverflow");
		if (value != null) {
			horzOverflow = new String(value);
		}
	}

	@Override
	public final ElementHandler createChild(String name) {
		if ("lnL".equals(name)) {
			lnL = new LinePropertiesHandler();
			return lnL;
		} else if ("lnR".equals(name)) {
			lnR = new LinePropertiesHandler();
			return lnR;
		} else if ("lnT".equals(name)) {
			lnT = new LinePropertiesHandler();
			return lnT;
		} else if ("lnB".equals(name)) {
			lnB = new LinePropertiesHandler();
			return lnB;
		} else if ("lnTlToBr".equals(name)) {
			lnTlToBr = new LinePropertiesHandler();
			return lnTlToBr;
		} else if ("lnBlToTr".equals(name)) {
			lnBlToTr = new LinePropertiesHandler();
			return lnBlToTr;
		} else if ("cell3D".equals(name)) {
			cell3D = new Cell3D();
			return cell3D;
		} else if ("noFill".equals(name)) {
			noFill = new NoFillPropertiesHandler();
			return noFill;
		} else if ("solidFill".equals(name)) {
			solidFill = new SolidColorFill();
			return solidFill;
		} else if ("gradFill".equals(name)) {
			gradFill = new GradientFillProperties();
			return gradFill;
		} else if ("blipFill".equals(name)) {
			blipFill = new BlipFillProperties();
			return blipFill;
		} else if ("pattFill".equals(name)) {
			pattFill = new PatternFill();
			return pattFill;
		} else if ("grpFill".equals(name)) {
			grpFill = new GroupFillPropertiesHandler();
			return grpFill;
		} else if ("extLst".equals(name)) {
			extensionList = new ExtensionList();
			return extensionList;
		}
		throw new RuntimeException("Element 'CT_TableCellProperties' sholdn't have child element '" + name + "'!");
	}
}

/*
 * Parses a text body properties element. readAttributes converts each attribute that is present
 * into an int, Integer, boolean or raw-string field. createChild stores one handler each for a
 * text warp, one of three autofit kinds, 3D scene and shape settings, flat text, or an extension
 * list. Absent attributes leave Java defaults, so the int and boolean fields cannot tell an absent
 * attribute from a written zero or false. Unknown children raise a RuntimeException.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TextBodyProperties extends ElementHandler {
	public PresetTextWarp presetTextWarp;
	public TextNoAutofit noAutofit;
	public TextNormAutofit normAutofit;
	public ShapeAutofit spAutofit;
	public Scene3D scene3D;
	public Shape3D shape3D;
	public FlatText flatText;
	public ExtensionList extensionList;
	/**
	 * rotation is a primitive int, so an absent rot and rot="0" both read as 0.
	 */
	public int rotation;
	public boolean firstLastParaSpacing;
	public String vertOverflow;
	public String horzOverflow;
	public String vertical;
	public String wrap;
	/**
	 * The four insets are Integer rather than int, so null marks an absent attribute while 0 means
	 * an inset written as zero.
	 */
	public Integer leftInset;
	public Integer topInset;
	public Integer rightInset;
	public Integer bottomInset;
	/**
	 * columnCount and columnSpacing stay 0 when their attributes are absent.
	 */
	public int columnCount;
	public int columnSpacing;
	public boolean rightToLeftColumns;
	public boolean fromWordArt;
	public String anchor;
	public boolean anchorCenter;
	public boolean forceAntiAlias;
	public boolean compatibleLineSpacing;
	public boolean upright;

	public TextBodyProperties() {
		this.upright = false;

	}

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {

		// Integer.parseInt throws NumberFormatException on text such as an empty or decimal value.
		// That aborts readAttributes and leaves the later fields unread.
		String rotation = attrs.getValue("rot");
		if (rotation != null) {
			this.rotation = Integer.parseInt(rotation);
		}
		String firstLastParaSpacing = attrs.getValue("spcFirstLastPara");
		if (firstLastParaSpacing != null) {
			// A flag is true for "true" in any letter case, or for "1"; "0", "false" and any other
			// text give false. For example, spcFirstLastPara="1" fails parseBoolean but matches
			// the "1" test.
			this.firstLastParaSpacing = Boolean
					.parseBoolean(firstLastParaSpacing)
					|| "1".equals(firstLastParaSpacing);
		}
		String vertOverflow = attrs.getValue("vertOverflow");
		if (vertOverflow != null) {
			this.vertOverflow = new String(vertOverflow);
		}
		String horzOverflow = attrs.getValue("horzOverflow");
		if (horzOverflow != null) {
			this.horzOverflow = new String(horzOverflow);
		}
		String vertical = attrs.getValue("vert");
		if (vertical != null) {
			this.vertical = new String(vertical);
		}
		String wrap = attrs.getValue("wrap");
		if (wrap != null) {
			this.wrap = new String(wrap);
		}
		String leftInset = attrs.getValue("lIns");
		if (leftInset != null) {
			this.leftInset = Integer.parseInt(leftInset);
		}
		String topInset = attrs.getValue("tIns");
		if (topInset != null) {
			this.topInset = Integer.parseInt(topInset);
		}
		String rightInset = attrs.getValue("rIns");
		if (rightInset != null) {
			this.rightInset = Integer.parseInt(rightInset);
		}
		String bottomInset = attrs.getValue("bIns");
		if (bottomInset != null) {
			this.bottomInset = Integer.parseInt(bottomInset);
		}
		String columnCount = attrs.getValue("numCol");
		if (columnCount != null) {
			this.columnCount = Integer.parseInt(columnCount);
		}
		String columnSpacing = attrs.getValue("spcCol");
		if (columnSpacing != null) {
			this.columnSpacing = Integer.parseInt(columnSpacing);
		}
		String rightToLeftColumns = attrs.getValue("rtlCol");
		if (rightToLeftColumns != null) {
			this.rightToLeftColumns = Boolean
					.parseBoolean(rightToLeftColumns)
					|| "1".equals(rightToLeftColumns);
		}
		String fromWordArt = attrs.getValue("fromWordArt");
		if (fromWordArt != null) {
			this.fromWordArt = Boolean.parseBoolean(fromWordArt)
					|| "1".equals(fromWordArt);
		}
		String anchor = attrs.getValue("anchor");
		if (anchor != null) {
			this.anchor = new String(anchor);
		}
		String anchorCenter = attrs.getValue("anchorCtr");
		if (anchorCenter != null) {
			this.anchorCenter = Boolean.parseBoolean(anchorCenter)
					|| "1".equals(anchorCenter);
		}
		String forceAntiAlias = attrs.getValue("forceAA");
		if (forceAntiAlias != null) {
			this.forceAntiAlias = Boolean.parseBoolean(forceAntiAlias)
					|| "1".equals(forceAntiAlias);
		}
		// The constructor also sets upright to false, which is the same value an absent attribute
		// leaves.
		String upright = attrs.getValue("upright");
		if (upright != null) {
			this.upright = Boolean.parseBoolean(upright)
					|| "1".equals(upright);
		}
		String compatibleLineSpacing = attrs.getValue("compatLnSpc");
		if (compatibleLineSpacing != null) {
			this.compatibleLineSpacing = Boolean.parseBoolean(compatibleLineSpacing)
					|| "1".equals(compatibleLineSpacing);
		}
	}

	@Override
	public final ElementHandler createChild(String name) {
		if ("prstTxWarp".equals(name)) {
			presetTextWarp = new PresetTextWarp();
			return presetTextWarp;
		} else if ("noAutofit".equals(name)) {
			// noAutofit, normAutofit and spAutoFit each have their own field, so a document that
			// gives more than one leaves all of them set.
			noAutofit = new TextNoAutofit();
			return noAutofit;
		} else if ("normAutofit".equals(name)) {
			normAutofit = new TextNormAutofit();
			return normAutofit;
		} else if ("spAutoFit".equals(name)) {
			spAutofit = new ShapeAutofit();
			return spAutofit;
		} else if ("scene3d".equals(name)) {
			scene3D = new Scene3D();
			return scene3D;
		} else if ("sp3d".equals(name)) {
			shape3D = new Shape3D();
			return shape3D;
		} else if ("flatTx".equals(name)) {
			flatText = new FlatText();
			return flatText;
		} else if ("extLst".equals(name)) {
			extensionList = new ExtensionList();
			return extensionList;
		} else {
			throw new RuntimeException("Element 'CT_TextBodyProperties' sholdn't have child element '" + name + "'!");
		}
	}
}

/*
 * Turns a PropertySet into a w:rPr element: setProps stores the set, and writeContent reads
 * properties by numeric id and emits one child element per present property, in the fixed order of
 * its blocks, then drops the set. Each child with attributes is opened with writeOpenTag, given
 * its attributes and closed with endEmptyTag, so attribute writes must stay between those two
 * calls. Several ids go through lookups, where small integer codes select entries of colorNames
 * and underlineNames or fixed ShapeAttributeNames constants, and codes outside the handled ranges
 * write nothing. The writer is a DocxXmlWriter underneath, which supplies the color, border,
 * shading and revision helpers.
 */
package com.lanrobex.ooxml;

import java.io.IOException;

/**
 * Writes <code>w:rPr</code> element, containing run properties.
 * 
 */
public class RunPropertiesWriter extends ElementWriter {

	/**
	 * Highlight names indexed by HighlightColor.getIndex(); writeContent checks the index against
	 * this array's length of 17, so index 6 writes red and 17 writes nothing.
	 */
	protected static final byte [][] colorNames;

	static {
		colorNames = new byte[][] {
			"none".getBytes(),		// 0
			"black".getBytes(),		// 1
			"blue".getBytes(),		// 2
			"cyan".getBytes(),		// 3
			"green".getBytes(),		// 4
			"magenta".getBytes(),	// 5
			"red".getBytes(),		// 6
			"yellow".getBytes(),	// 7
			"white".getBytes(),		// 8
			"darkBlue".getBytes(),	// 9
			"darkCyan".getBytes(),	// 10
			"darkGreen".getBytes(),	// 11
			"darkMagenta".getBytes(),	// 12
			"darkRed".getBytes(),	// 13
			"darkYellow".getBytes(),	// 14
			"darkGray".getBytes(),	// 15
			"lightGray"	.getBytes(),// 16

		};
	}

	/**
	 * Underline names indexed by the value of property 106; there are 18 entries, so valid values
	 * run from 0 to 17, e.g. 9 writes wave.
	 */
	protected static final byte [][] underlineNames;

	static {
		underlineNames = new byte [][] {
				"none".getBytes(),			// 0
				"single".getBytes(),		// 1
				"double".getBytes(),		// 2
				"thick".getBytes(),			// 3
				"dotted".getBytes(),		// 4
				"dash".getBytes(),			// 5
				"dotDash".getBytes(),		// 6
				"dotDotDash".getBytes(),	// 7
				"dashLong".getBytes(),		// 8	
				"wave".getBytes(),			// 9
				"wavyDouble".getBytes(),	// 10
				"wavyHeavy".getBytes(),		// 11
				"dashDotDotHeavy".getBytes(),// 12
				"dashDotHeavy".getBytes(),	// 13
				"dashedHeavy".getBytes(),	// 14
				"dashLongHeavy".getBytes(),	// 15
				"dottedHeavy".getBytes(),	// 16
				"words".getBytes()			// 17
		};
	}

	/**
	 * Set by setProps and cleared at the end of writeContent, so each stored set is written once;
	 * a second writeContent without a new setProps returns at once.
	 */
	protected PropertySet props;

	int flags = 0;

	/**
	 * Passes rPr as the element name to ElementWriter; docPart is the context used below for style
	 * names and string lookups.
	 */
	public RunPropertiesWriter(DocxWriterContext docPart) {
		super("rPr".getBytes(), docPart);
	}

	public final void setProps(PropertySet set) {
		props = set;
	}

	/**
	 * Known subtypes are written as a theme value to the second attribute,
	 * anything else (a font of the document) as the font's name to the first attribute.
	 */
	private void writeToggle(XmlWriter w, byte [] onAttribute, byte [] offAttribute, IntValue2 prop) throws IOException
	{
		// Stays null unless the value carries a subtype from 0 to 7; a SubtypedIntValue with
		// subtype 8 therefore also takes the name path below.
		byte [] onValue = null;

		if (prop instanceof SubtypedIntValue) {
			int subType = ((SubtypedIntValue)prop).getSubtype();
			switch (subType) {
				case 0:
					onValue = ShapeAttributeNames.MAJOR_EAST_ASIA;
					break;
				case 1:
					onValue = ShapeAttributeNames.MAJOR_BIDI;
					break;
				case 2:
					onValue = ShapeAttributeNames.MAJOR_ASCII;
					break;
				case 3:
					onValue = ShapeAttributeNames.MAJOR_H_ANSI;
					break;
				case 4:
					onValue = ShapeAttributeNames.MINOR_EAST_ASIA;
					break;
				case 5:
					onValue = ShapeAttributeNames.MINOR_BIDI;
					break;
				case 6:
					onValue = ShapeAttributeNames.MINOR_ASCII;
					break;
				case 7:
					onValue = ShapeAttributeNames.MINOR_H_ANSI;
					break;
			}
		}

		// Exactly one attribute is written per call: the theme attribute when a subtype matched,
		// otherwise the plain attribute with the bytes docPart returns for the value.
		if (onValue != null) {
			w.writeAttributeBytes(offAttribute, onValue);
		} else {
			w.writeAttributeBytes(onAttribute, docPart.getStringBytes(prop.getValue()));
		}
	}

	@Override
	public final void writeContent(XmlWriter w) throws IOException, ParseException3 {
		if (props == null) {
			return;
		}

		{
			// Property 0 holds a value that docPart resolves to a style name; when that lookup
			// gives null, no style reference is written.
			IntValue2 font_val = (IntValue2) props.getProperty(0);
			if (font_val != null) {
				String name = docPart.getStyleName(font_val.getValue());
				if (name != null) {
					w.writeEmptyStringElement(ShapeAttributeNames.R_STYLE,  name);
				}
			}
		}
		
		
		IntValue2 bold = (IntValue2) props.getProperty(100);
		IntValue2 italic = (IntValue2) props.getProperty(101);
		IntValue2 caps = (IntValue2) props.getProperty(102);
		IntValue2 small_caps = (IntValue2) props.getProperty(103);

		// All four ids share one rFonts element, so it is opened only when at least one is present
		// and each present id adds one attribute through writeToggle; e.g. 100 and 102 alone give
		// rFonts with one ascii-side and one eastAsia-side attribute.
		if (bold != null || italic != null || caps != null || small_caps != null) {
			w.writeOpenTag(ShapeAttributeNames.R_FONTS);
			if (bold != null) {
				writeToggle(w, ShapeAttributeNames.ASCII, ShapeAttributeNames.ASCII_THEME, bold);
			}
			if (italic != null) {
				writeToggle(w, ShapeAttributeNames.CS, ShapeAttributeNames.CSTHEME, italic);
			}
			if (caps != null) {
				writeToggle(w, ShapeAttributeNames.EAST_ASIA, ShapeAttributeNames.EAST_ASIA_THEME, caps);
			}
			if (small_caps != null) {
				writeToggle(w, ShapeAttributeNames.H_ANSI, ShapeAttributeNames.H_ANSI_THEME, small_caps);
			}
			w.endEmptyTag();
		}

		// The helpers below exist only on DocxXmlWriter, so any other XmlWriter passed in fails at
		// this cast.
		DocxXmlWriter dw = (DocxXmlWriter) w;
		dw.writeIndexedValue(ShapeAttributeNames.B, props, 105, false);
		dw.writeIndexedValue(ShapeAttributeNames.I, props, 104, false);
		dw.writeIndexedValue(ShapeAttributeNames.CAPS, props, 128, false);
		dw.writeIndexedValue(ShapeAttributeNames.SMALL_CAPS, props, 127, false);

		// Value 0 writes both strike and dstrike as false, 1 writes strike true, 2 writes dstrike
		// true; any other value writes neither.
		IntValue2 underline_mode = (IntValue2) props.getProperty(114);
		if (underline_mode != null) {
			if (underline_mode.getValue() == 0) {
				dw.writeEmptyBooleanElement(ShapeAttributeNames.STRIKE, false);
				dw.writeEmptyBooleanElement(ShapeAttributeNames.DSTRIKE, false);
			}
			if (underline_mode.getValue() == 1) {
				dw.writeEmptyBooleanElement(ShapeAttributeNames.STRIKE, true);
			}
			if (underline_mode.getValue() == 2) {
				dw.writeEmptyBooleanElement(ShapeAttributeNames.DSTRIKE, true);
			}
		}

		// Value 0 writes outline, shadow, emboss and imprint all false; 1 writes shadow, 2 emboss,
		// 3 imprint, 4 outline, and 5 both shadow and outline; other values write nothing.
		IntValue2 strikethru = (IntValue2) props.getProperty(115);
		if (strikethru != null) {
			if (strikethru.getValue() == 0) {
				dw.writeEmptyBooleanElement(ShapeAttributeNames.OUTLINE, false);
				dw.writeEmptyBooleanElement(ShapeAttributeNames.SHADOW, false);
				dw.writeEmptyBooleanElement(ShapeAttributeNames.EMBOSS, false);
				dw.writeEmptyBooleanElement(ShapeAttributeNames.IMPRINT, false);
			}
			if (strikethru.getValue() == 4) {
				dw.writeEmptyBooleanElement(ShapeAttributeNames.OUTLINE, true);
			}
			if (strikethru.getValue() == 2) {
				dw.writeEmptyBooleanElement(ShapeAttributeNames.EMBOSS, true);
			}
			if (strikethru.getValue() == 3) {
				dw.writeEmptyBooleanElement(ShapeAttributeNames.IMPRINT, true);
			}
			if (strikethru.getValue() == 1) {
				dw.writeEmptyBooleanElement(ShapeAttributeNames.SHADOW, true);
			}
			if (strikethru.getValue() == 5) {
				dw.writeEmptyBooleanElement(ShapeAttributeNames.SHADOW, true);
				dw.writeEmptyBooleanElement(ShapeAttributeNames.OUTLINE, true);
			}
		}

		dw.writeIndexedValue(ShapeAttributeNames.VANISH, props, 116, false);

		// Property 108 becomes a color element whose val and theme attributes writeColor fills
		// from the Color5 value.
		Color5 bg = (Color5) props.getProperty(108); 
		if (bg != null) {
			w.writeOpenTag(ShapeAttributeNames.COLOR);
			dw.writeColor(ShapeAttributeNames.COLOR_VALUE, ShapeAttributeNames.THEME_COLOR, ShapeAttributeNames.THEME_TINT, ShapeAttributeNames.THEME_SHADE, bg);
			w.endEmptyTag();
		}

		{
			// Ids 117, 129, 130 and 107 are each written only when present, passing the raw
			// integer to writeDefaultIntAttribute.
			IntValue2 val = (IntValue2) props.getProperty(117);
			if (val != null) {
				w.writeDefaultIntAttribute(ShapeAttributeNames.SPACING, val.getValue());
			}
		}
		{
			IntValue2 val = (IntValue2) props.getProperty(129);
			if (val != null) {
				w.writeDefaultIntAttribute(ShapeAttributeNames.W, val.getValue());
			}
		}
		{
			IntValue2 val = (IntValue2) props.getProperty(130);
			if (val != null) {
				w.writeDefaultIntAttribute(ShapeAttributeNames.POSITION, val.getValue());
			}
		}
		{
			IntValue2 val = (IntValue2) props.getProperty(107);
			if (val != null) {
				w.writeDefaultIntAttribute(ShapeAttributeNames.SZ, val.getValue());
			}
		}
		{
			HighlightColor val = (HighlightColor) props.getProperty(119);
			if (val != null) {
				int index = val.getIndex();
				// Out-of-range indexes, negative or 17 and above, are skipped without output.
				if (index >= 0 && index < colorNames.length) {
					w.writeEmptyElementWithValue(ShapeAttributeNames.HIGHLIGHT, colorNames[index]);
				}
			}
		}
		{
			IntValue2 val = (IntValue2) props.getProperty(106);
			if (val != null) {
				int ul = val.getValue();
				// The color from 113 is read only here, so it is written only alongside a valid
				// underline style, inside the same u element as the val attribute.
				if (ul >= 0 && ul < underlineNames.length) {
					Color5 cv = (Color5) props.getProperty(113);
					w.writeOpenTag(ShapeAttributeNames.U);
					w.writeAttributeBytes(PartWriterBytes.VAL, underlineNames[ul]);
					if (cv != null) {
						dw.writeColor(ShapeAttributeNames.COLOR, ShapeAttributeNames.THEME_COLOR, ShapeAttributeNames.THEME_TINT, ShapeAttributeNames.THEME_SHADE, cv);
					}
					w.endEmptyTag();
				}
			}
		}
		{
			// Passed without a null check, so property 120 may reach writeBorder as null.
			dw.writeBorder(ShapeAttributeNames.BDR, (BorderValue) props.getProperty(120));
		}
		{
			// Any of the three shading parts may be null; writeShading receives them as they are.
			Color5 shd = (Color5) props.getProperty(110);
			Color5 bgshd = (Color5) props.getProperty(109);
			IntValue2 shp = (IntValue2) props.getProperty(111);
			dw.writeShading(ShapeAttributeNames.SHD, shd, bgshd, shp);
		}
		{
			IntValue2 val = (IntValue2) props.getProperty(112);
			if (val != null) {
				// 0 writes baseline, 1 superscript and 2 subscript; other values write no
				// vertAlign.
				if (val.getValue() == 0) {
					w.writeEmptyElementWithValue(ShapeAttributeNames.VERT_ALIGN, ShapeAttributeNames.BASELINE);
				}
				if (val.getValue() == 2) {
					w.writeEmptyElementWithValue(ShapeAttributeNames.VERT_ALIGN, ShapeAttributeNames.SUBSCRIPT);
				}
				if (val.getValue() == 1) {
					w.writeEmptyElementWithValue(ShapeAttributeNames.VERT_ALIGN, ShapeAttributeNames.SUPERSCRIPT);
				}
			}
		}
		{
			dw.writeIndexedValue(ShapeAttributeNames.RTL, props, 123, false);
		}
		{
			// A revision record is written only when 138 is present; its nested properties serve
			// as the change key, and 198 and 197 may each be null when passed to writeRunChange.
			BytesProperty bp = (BytesProperty) props.getProperty(138);
			if (bp != null) {
				ChangeTypeKey key = (ChangeTypeKey) bp.getProperties();
				StringValue date = (StringValue) props.getProperty(198);
				StringValue sv = (StringValue) props.getProperty(197);
				dw.writeRunChange(key, date, sv);
			}
		}
		
		// Clearing the set makes it a one-shot input, so the next write needs a new setProps.
		props = null;
	}

}

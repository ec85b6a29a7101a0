/*
 * Collects a text paragraph's formatting: margins, indent, level, alignment, tab size and
 * line-break flags come from attributes, and spacing, bullet, tab-stop, default run and extension
 * settings come from child elements. readAttributes parses integers and booleans from attributes
 * looked up by qualified name. createChild maps each child tag name to a new handler, stores it in
 * its field and returns it for the parser to fill. Absent attributes leave their fields at 0,
 * false or null, and absent children leave theirs null.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ParagraphProperties extends ElementHandler{

	
	public int marginLeft;
	public int marginRight;
	public int level;
	public int indent;
	public String alignment;
	public int defaultTabSize;
	public boolean rtl;
	public boolean eaLineBreak;
	public String fontAlignment;
	public boolean latinLineBreak;
	public boolean hangingPunctuation;
	public TextSpacing lineSpacing;
	public TextSpacing spaceBefore;
	public TextSpacing spaceAfter;
	public TextBulletColorFollowText bulletColorTx;
	public DrawingColorHandler bulletColor;
	
	/**
	 * The three bullet-size fields are alternatives kept side by side: createChild fills whichever
	 * tag appears and never clears the others, so more than one can be non-null if the input has
	 * several.
	 */
	public TextBulletSizeFollowText bulletSizeTx;
	public BulletSizePct bulletSizePct;
	public BulletSizePts bulletSizePts;
	
	/**
	 * The bullet font fields, and the fields from bulletNone through bulletBlip, also sit side by
	 * side, and nothing makes them exclude one another.
	 */
	public TextBulletTypefaceFollowText bulletFontTx;
	public TextFont bulletFont;
	public TextNoBullet bulletNone;
	public BulletAutoNum bulletAutoNum;
	public BulletChar bulletChar;
	public TextBlipBullet bulletBlip;
	public TabStopList tabStops;
	public CharacterProperties defaultRunProperties;
	public ExtensionList extensionList;
	
	@Override
	public final ElementHandler createChild(String tagName) {
		// Matching uses the tag name alone, with no namespace check, and a repeated tag replaces
		// the earlier handler, so the last one wins.
		if("lnSpc".equals(tagName)){
			lineSpacing = new TextSpacing();
			return lineSpacing;
		}else if("spcBef".equals(tagName)){
			spaceBefore = new TextSpacing();
			return spaceBefore;
		}else if("spcAft".equals(tagName)){
			spaceAfter = new TextSpacing();
			return spaceAfter;
		}else if("buClrTx".equals(tagName)){
			bulletColorTx = new TextBulletColorFollowText();
			return bulletColorTx;
		}else if("buClr".equals(tagName)){
			bulletColor = new DrawingColorHandler();
			return bulletColor;
		}else if("buSzTx".equals(tagName)){
			bulletSizeTx = new TextBulletSizeFollowText();
			return bulletSizeTx;
		}else if("buSzPct".equals(tagName)){
			bulletSizePct = new BulletSizePct();
			return bulletSizePct;
		}else if("buSzPts".equals(tagName)){
			bulletSizePts = new BulletSizePts();
			return bulletSizePts;
		}else if("buFontTx".equals(tagName)){
			bulletFontTx = new TextBulletTypefaceFollowText();
			return bulletFontTx;
		}else if("buFont".equals(tagName)){
			bulletFont = new TextFont();
			return bulletFont;
		}else if("buNone".equals(tagName)){
			bulletNone = new TextNoBullet();
			return bulletNone;
		}else if("buAutoNum".equals(tagName)){
			bulletAutoNum = new BulletAutoNum();
			return bulletAutoNum;
		}else if("buChar".equals(tagName)){
			bulletChar = new BulletChar();
			return bulletChar;
		}else if("buBlip".equals(tagName)){
			bulletBlip = new TextBlipBullet();
			return bulletBlip;
		}else if("tabLst".equals(tagName)){
			tabStops = new TabStopList();
			return tabStops;
		}else if("defRPr".equals(tagName)){
			defaultRunProperties = new CharacterProperties();
			return defaultRunProperties;
		}else if("extLst".equals(tagName)){
			extensionList = new ExtensionList();
			return extensionList;
		}else{
			// Any tag not listed above, including a listed name in a different letter case, throws
			// a RuntimeException that aborts the parse.
			throw new RuntimeException("Element "+"'CT_TextParagraphProperties'"+" sholdn't have child element "+"'"+tagName+"'!");
		}
	}
	@Override
	public final void readAttributes(Attributes attributes)throws SAXException {
		String t;
		// Integer.parseInt throws NumberFormatException for text that is not an integer, such as
		// "12.5" or an empty value, and the exception leaves readAttributes unhandled.
		if((t=attributes.getValue("marL"))!=null)marginLeft = Integer.parseInt(t);
		if((t=attributes.getValue("marR"))!=null)marginRight = Integer.parseInt(t);
		if((t=attributes.getValue("lvl"))!=null)level = Integer.parseInt(t);
		if((t=attributes.getValue("indent"))!=null)indent = Integer.parseInt(t);
		if((t=attributes.getValue("algn"))!=null)alignment = new String(t);
		if((t=attributes.getValue("defTabSz"))!=null)defaultTabSize = Integer.parseInt(t);
		// Booleans are true for "true" in any letter case or for "1", and false for any other
		// value that is present.
		if((t=attributes.getValue("rtl"))!=null)rtl = Boolean.parseBoolean(t)||"1".equals(t);
		if((t=attributes.getValue("eaLnBrk"))!=null)eaLineBreak = Boolean.parseBoolean(t)||"1".equals(t);
		if((t=attributes.getValue("fontAlgn"))!=null)fontAlignment = new String(t);
		if((t=attributes.getValue("latinLnBrk"))!=null)latinLineBreak = Boolean.parseBoolean(t)||"1".equals(t);
		if((t=attributes.getValue("hangingPunct"))!=null)hangingPunctuation = Boolean.parseBoolean(t)||"1".equals(t);
	}

}

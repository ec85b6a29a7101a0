/*
 * Reads the root presentation element. readAttributes fills numeric and boolean settings from
 * attributes, leaving defaults in place for any attribute that is missing. createChild maps each
 * of fifteen child names to a fresh handler stored in its own field, so a field stays null if its
 * element never appears and a repeated element keeps only the last handler. Any unlisted child
 * stops the read with a RuntimeException.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Presentation extends ElementHandler {
	public SlideMasterIdList sldMasterIdList;
	public NotesMasterIdList notesMasterIdList;
	public HandoutMasterIdList handoutMasterIdList;
	public SlideIdList sldIdList;
	public SlideSize slideSize;
	public Extent notesSize;
	public SmartTags smartTags;
	public EmbeddedFontList embeddedFontList;
	public CustomShowList customShowList;
	public PhotoAlbum photoAlbum;
	public CustomerDataList customDataList;
	public Kinsoku kinsoku;
	public TextListStyle defaultTextStyle;
	public ModifyVerifier modifyVerifier;
	public PresentationExtensionList extensionList;
	
	// attributes
	public int serverZoom = 50000;
	public int firstSlideNum = 1;
	/**
	 * Boolean defaults: showSpecialPlsOnTitleSld, strictFirstAndLastChars and autoCompressPictures
	 * start true, the others false.
	 */
	public boolean showSpecialPlsOnTitleSld = true;
	public boolean rtl = false;
	public boolean removePersonalInfoOnSave = false;
	public boolean compatMode = false;
	public boolean strictFirstAndLastChars = true;
	public boolean embedTrueTypeFonts = false;
	public boolean saveSubsetFonts = false;
	public boolean autoCompressPictures = true;
	/**
	 * Held as a long, so values above Integer.MAX_VALUE such as 3000000000 still parse.
	 */
	public long bookmarkIdSeed = 1;
	
	
	@Override
	public final void readAttributes(Attributes attr) throws SAXException {
		String serverZoomStr = attr.getValue("serverZoom");
		if (serverZoomStr != null){
			// Integer.parseInt accepts a plain decimal such as "50000" and throws
			// NumberFormatException on text like "50%" or on a value outside int range.
			this.serverZoom = Integer.parseInt(serverZoomStr); 
		}
		String firstSlideNumStr = attr.getValue("firstSlideNum");
		if (firstSlideNumStr != null) {
			this.firstSlideNum = Integer.parseInt(firstSlideNumStr);
		}
		String showSpecialPlsOnTitleSldStr = attr.getValue("showSpecialPlsOnTitleSld");
		if (showSpecialPlsOnTitleSldStr != null) {
			// Each boolean attribute uses the same rule: "true" in any case or "1" gives true, and
			// any other present value, including "0", gives false.
			this.showSpecialPlsOnTitleSld = Boolean.parseBoolean(showSpecialPlsOnTitleSldStr) || "1".equals(showSpecialPlsOnTitleSldStr);
		}
		String rtlStr = attr.getValue("rtl");
		if (rtlStr != null) {
			this.rtl = Boolean.parseBoolean(rtlStr) || "1".equals(rtlStr);
		}
		String removePersonalInfoOnSaveStr = attr.getValue("removePersonalInfoOnSave");
		if (removePersonalInfoOnSaveStr != null) {
			this.removePersonalInfoOnSave = Boolean.parseBoolean(removePersonalInfoOnSaveStr) || "1".equals(removePersonalInfoOnSaveStr);
		}
		String compatModeStr = attr.getValue("compatMode");
		if (compatModeStr != null) {
			this.compatMode = Boolean.parseBoolean(compatModeStr) || "1".equals(compatModeStr);
		}
		String strictFirstAndLastCharsStr = attr.getValue("strictFirstAndLastChars");
		if (strictFirstAndLastCharsStr != null) {
			this.strictFirstAndLastChars = Boolean.parseBoolean(strictFirstAndLastCharsStr) || "1".equals(strictFirstAndLastCharsStr);
		}
		String embedTrueTypeFontsStr = attr.getValue("embedTrueTypeFonts");
		if (embedTrueTypeFontsStr != null) {
			this.embedTrueTypeFonts = Boolean.parseBoolean(embedTrueTypeFontsStr) || "1".equals(embedTrueTypeFontsStr);
		}
		String saveSubsetFontsStr = attr.getValue("saveSubsetFonts");
		if (saveSubsetFontsStr != null) {
			this.saveSubsetFonts = Boolean.parseBoolean(saveSubsetFontsStr) || "1".equals(saveSubsetFontsStr);
		}
		String autoCompressPicturesStr = attr.getValue("autoCompressPictures");
		if (autoCompressPicturesStr != null) {
			this.autoCompressPictures = Boolean.parseBoolean(autoCompressPicturesStr) || "1".equals(autoCompressPicturesStr);
		}
		
		String bookmarkIdSeedStr = attr.getValue("bookmarkIdSeed");
		if (bookmarkIdSeedStr != null) {
			// Long.parseLong throws NumberFormatException on non-numeric text or a value beyond
			// long range.
			this.bookmarkIdSeed = Long.parseLong(bookmarkIdSeedStr);
		}
	}

	@Override
	public final ElementHandler createChild(String localName) {
		// The checks run in a fixed order, but every name is distinct, so at most one branch
		// matches a given child.
		if ("sldMasterIdLst".equals(localName)) {
			sldMasterIdList = new SlideMasterIdList();
			return sldMasterIdList;
		} else if ("notesMasterIdLst".equals(localName)) {
			notesMasterIdList = new NotesMasterIdList();
			return notesMasterIdList;
		} else if ("handoutMasterIdLst".equals(localName)) {
			handoutMasterIdList = new HandoutMasterIdList();
			return handoutMasterIdList;
		} else if ("sldIdLst".equals(localName)) {
			sldIdList = new SlideIdList();
			return sldIdList;
		} else if ("sldSz".equals(localName)) {
			slideSize = new SlideSize();
			return slideSize;
		} else if ("notesSz".equals(localName)) {
			// notesSz is read with the generic Extent handler, while sldSz uses the SlideSize
			// handler.
			notesSize = new Extent();
			return notesSize;
		} else if ("smartTags".equals(localName)) {
			smartTags = new SmartTags();
			return smartTags;
		} else if ("embeddedFontLst".equals(localName)) {
			embeddedFontList = new EmbeddedFontList();
			return embeddedFontList;
		} else if ("custShowLst".equals(localName)) {
			customShowList = new CustomShowList();
			return customShowList;
		} else if ("photoAlbum".equals(localName)) {
			photoAlbum = new PhotoAlbum();
			return photoAlbum;
		} else if ("custDataLst".equals(localName)) {
			customDataList = new CustomerDataList();
			return customDataList;
		} else if ("kinsoku".equals(localName)) {
			kinsoku = new Kinsoku();
			return kinsoku;
		} else if ("defaultTextStyle".equals(localName)) {
			defaultTextStyle = new TextListStyle();
			return defaultTextStyle;
		} else if ("modifyVerifier".equals(localName)) {
			modifyVerifier = new ModifyVerifier();
			return modifyVerifier;
		} else if ("extLst".equals(localName)) {
			extensionList = new PresentationExtensionList();
			return extensionList;
		} else {
			// The message names the schema type of this element; the exception is a
			// RuntimeException, not a SAXException.
			throw new RuntimeException("Element 'CT_Presentation' sholdn't have child element '" + localName + "'!");
		}
	}
}

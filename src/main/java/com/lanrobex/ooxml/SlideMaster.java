/*
 * Parses a slide master: its preserve flag, plus handlers for common slide data, color map, layout
 * id list, transition, timing, header/footer, text styles, extension list and AlternateContent
 * children. A repeated single child overwrites its field, while AlternateContent children
 * accumulate in a list.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SlideMaster extends ElementHandler {

	public CommonSlideData commonSlideData;
	public ColorMap colorMap;
	public SlideLayoutIdList layoutIdList;
	public SlideTransition transition;
	public SlideTiming timing;
	public HeaderFooter headerFooter;
	public SlideMasterTextStyles textStyles;
	public SkippedExtensionList extensionList;
	public List<AlternateContent> alternateContents = new ArrayList<AlternateContent>();
	public boolean preserve = false;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		String attr_preserve = attrs.getValue("preserve");
		if (attr_preserve != null)
		{
			// preserve is true only for "1", or "true" in any case; "0" or any other value sets
			// false, and an absent attribute leaves the default false.
			preserve = Boolean.parseBoolean(attr_preserve) || "1".equals(attr_preserve);
		}
	}

	@Override
	public ElementHandler createChild(String localName) {
		if ("cSld".equals(localName)) {
			commonSlideData = new CommonSlideData();
			return commonSlideData;
		} else if ("clrMap".equals(localName)) {
			colorMap = new ColorMap();
			return colorMap;
		} else if ("sldLayoutIdLst".equals(localName)) {
			// The layout id list collects each sldLayoutId child in turn.
			layoutIdList = new SlideLayoutIdList();
			return layoutIdList;
		} else if ("transition".equals(localName)) {
			transition = new SlideTransition();
			return transition;
		} else if ("timing".equals(localName)) {
			timing = new SlideTiming();
			return timing;
		} else if ("hf".equals(localName)) {
			headerFooter = new HeaderFooter();
			return headerFooter;
		} else if ("txStyles".equals(localName)) {
			textStyles = new SlideMasterTextStyles();
			return textStyles;
		} else if ("extLst".equals(localName)) {
			extensionList = new SkippedExtensionList();
			return extensionList;
		} else if ("AlternateContent".equals(localName)) {
			// AlternateContent here uses the typed AlternateContent handler, as GroupShapeHandler
			// does.
			AlternateContent child = new AlternateContent();
			alternateContents.add(child);
			return child;
		} else {
			throw new RuntimeException("Element 'CT_SlideMaster' sholdn't have child element '" + localName + "'!");
		}
	}

}

package com.lanrobex.ooxml;

/**
 * A SlideContainer (MS-PPT 2.5.1): its SlideAtom, headers and footers, drawing (PPDrawing) and
 * colour scheme.
 */
public class SlideContainer extends SlideInfo {
	public SlideContainer(byte[] data, int offset, int length) {
		super(data, offset, length, true);
	}

	/** The background of a binary slide is its background shape, read by the slide builder: none here. */
	public SlideBackground getBackground() {
		return null;
	}

	public HeaderFooterContainer getHeaderFooter() {
		return find(HeaderFooterContainer.class);
	}

	/** The colour scheme of the slide (its ColorSchemeAtom). */
	public PptColorScheme getFontTable() {
		return find(PptColorScheme.class);
	}

	public SlideInfo getShapeContainer() {
		return find(SlideInfo.class);
	}

	public SlideAtom getSlideAtom() {
		return find(SlideAtom.class);
	}

	public SlideInfo getSlideInfo() {
		return getShapeContainer();
	}
}

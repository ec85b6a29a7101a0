package com.lanrobex.ooxml;

/** The drawing group of a binary presentation (PPDrawingGroup, MS-PPT 2.4.3): its OfficeArt drawing group container. */
public class PptDrawingGroup extends SlideInfo {
	public PptDrawingGroup(byte[] data, int offset, int length) {
		super(data, offset, length);
	}

	/** The drawing group as a drawing: its container is the OfficeArtDggContainer. */
	public SlideInfo getSlideData() {
		return this;
	}
}

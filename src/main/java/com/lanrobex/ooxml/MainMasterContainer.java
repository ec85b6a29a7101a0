package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

/**
 * A MainMasterContainer (MS-PPT 2.5.3): its SlideAtom, colour schemes, text master styles (one
 * TxMasterStyleAtom a text type: 0 title, 1 body, 2 notes, 4 other, 5 centre body, 6 centre title,
 * 7 half body, 8 quarter body), drawing and current colour scheme.
 */
public class MainMasterContainer extends PersistContainer {
	public MainMasterContainer(byte[] data, int offset, int length) {
		super(data, offset, length);
	}

	/** The master's body style, which the notes' body follows. */
	public ParaStyle getBodyPlaceholder() {
		return getBodyStyle();
	}

	public ParaStyle getBodyStyle() {
		return find(ParaStyle.class, 1);
	}

	/** The master's colour scheme (its ColorSchemeAtom of instance 1). */
	public PptColorScheme getColorScheme() {
		PptColorScheme scheme = find(PptColorScheme.class, 1);
		return scheme != null ? scheme : find(PptColorScheme.class);
	}

	public PptColorScheme getFontTable() {
		return getColorScheme();
	}

	public ParaStyle getOtherStyle() {
		return find(ParaStyle.class, 4);
	}

	/** The text master styles of all text types. */
	public ParaStyle[] getPlaceholders() {
		List<ParaStyle> styles = new ArrayList<ParaStyle>();
		for (PptRecord child : children) {
			if (child instanceof ParaStyle) {
				styles.add((ParaStyle) child);
			}
		}
		return styles.toArray(new ParaStyle[styles.size()]);
	}

	public SlideInfo getShapeContainer() {
		return find(SlideInfo.class);
	}

	public SlideInfo getSlideInfo() {
		return getShapeContainer();
	}

	public ParaStyle getTitleStyle() {
		return find(ParaStyle.class, 0);
	}
}

package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

/**
 * What a binary presentation's environment (DocumentTextInfoContainer, MS-PPT 2.9.1) gives the
 * presentation as a whole: its default text style (the TextMasterStyleAtom of text type other),
 * its kinsoku settings (KinsokuContainer, 2.9.2) and its font collection (2.9.8).
 */
public class DocumentInfo extends PersistContainer {
	protected DocumentInfo(byte[] data, int offset, int length) {
		super(data, offset, length);
	}

	public ParaStyle getDefaultStyle() {
		return find(ParaStyle.class);
	}

	/**
	 * The kinsoku settings, null without a KinsokuContainer (0x0FC8): its level (KinsokuAtom,
	 * 0x0FD2) as the typeface's id, the characters no line begins with (KinsokuFollowingAtom, a
	 * CString of instance 1) as the major font's name and those no line ends with
	 * (KinsokuLeadingAtom, instance 0) as the minor font's; each null when the atom is not there.
	 */
	public KinsokuSettings getFontInfo() {
		PersistContainer kinsoku = null;
		for (PptRecord child : children) {
			if (child.getType() == 0x0FC8 && child instanceof PersistContainer) {
				kinsoku = (PersistContainer) child;
			}
		}
		if (kinsoku == null) {
			return null;
		}
		KinsokuSettings.Font level = null, following = null, leading = null;
		for (PptRecord atom : kinsoku.children) {
			if (atom.getType() == 0x0FD2 && atom instanceof RecordItem) {
				level = new KinsokuSettings.Font(((RecordItem) atom).readInt(0), null);
			} else if (atom instanceof StringRecord && atom.getType() == 0x0FBA) {
				KinsokuSettings.Font chars = new KinsokuSettings.Font(0, ((StringRecord) atom).getText());
				if (atom.getInstance() == 1) {
					following = chars;
				} else {
					leading = chars;
				}
			}
		}
		return new KinsokuSettings(level, following, leading);
	}

	/**
	 * The fonts of the font collection (0x07D5) as entries: a font's settings say whether it is
	 * embedded (a FontEmbedDataBlob, 0x0FB8, follows its FontEntityAtom, 0x0FB7) as auto size and
	 * whether it is embedded as a subset (fEmbedSubsetted) as auto fit. Null without a collection.
	 */
	public FontCollectionList getShowList() {
		for (PptRecord child : children) {
			if (child.getType() == 0x07D5 && child instanceof PersistContainer) {
				List<FontCollectionEntry> entries = new ArrayList<FontCollectionEntry>();
				for (PptRecord record : ((PersistContainer) child).children) {
					if (record.getType() == 0x0FB7 && record instanceof RecordItem) {
						byte[] body = ((RecordItem) record).body;
						FontCollectionEntry entry = new FontCollectionEntry();
						entry.settings = new FontCollectionEntry.Settings(body.length > 65 && (body[65] & 1) != 0, false);
						entries.add(entry);
					} else if (record.getType() == 0x0FB8 && !entries.isEmpty()) {
						FontCollectionEntry entry = entries.get(entries.size() - 1);
						entry.settings = new FontCollectionEntry.Settings(entry.settings.allowsAutoFit(), true);
					}
				}
				return new FontCollectionList(entries.toArray(new FontCollectionEntry[entries.size()]));
			}
		}
		return null;
	}
}

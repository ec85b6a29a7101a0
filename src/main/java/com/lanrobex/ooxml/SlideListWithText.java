package com.lanrobex.ooxml;

/**
 * A slide list of a binary presentation (SlideListWithTextContainer, MS-PPT 2.4.14.3; instance 0
 * slides, 1 masters, 2 notes): its SlidePersistAtoms, each followed by the texts of that slide's
 * placeholders (TextHeaderAtom, TextCharsAtom or TextBytesAtom, StyleTextPropAtom). The document's
 * lists are read as one.
 */
public class SlideListWithText extends PersistContainer {
	public SlideListWithText() {
	}

	public SlideListWithText(byte[] data, int offset, int length) {
		super(data, offset, length);
	}

	/** The slide lists of a document container as one list; null when it has none. */
	static SlideListWithText of(PersistContainer document) {
		SlideListWithText all = null;
		for (PptRecord child : document.children) {
			if (child instanceof SlideListWithText) {
				all = all == null ? new SlideListWithText() : all;
				for (PptRecord record : ((SlideListWithText) child).children) {
					all.addChild(record);
				}
			}
		}
		return all;
	}
	/** The texts that follow the SlidePersistAtom of persist id persistId, in order. */
	public Entry[] getEntries(int persistId) {
		java.util.List<Entry> entries = new java.util.ArrayList<Entry>();
		boolean in = false;
		Entry entry = null;
		for (PptRecord record : children) {
			if (record instanceof PersistAtom) {
				in = ((PersistAtom) record).getPersistId() == persistId;
			} else if (in && record instanceof TextHeaderAtomRecord) {
				entry = new Entry();
				entry.key = (TextHeaderAtomRecord) record;
				entries.add(entry);
			} else if (in && entry != null && record instanceof StringRecord) {
				entry.textRec = (StringRecord) record;
			} else if (in && entry != null && record instanceof PrefixedStringRecord) {
				entry.prefixed = (PrefixedStringRecord) record;
			} else if (in && entry != null && record instanceof CompoundRecord) {
				entry.compound = (CompoundRecord) record;
			}
		}
		return entries.toArray(new Entry[entries.size()]);
	}
	/** The master references of the texts of the slide of persist id persistId: the lists hold none. */
	public MasterIdEntry[] getMasterIds(int persistId) {
		return new MasterIdEntry[0];
	}

	/** The slides, masters and notes of the list, by persist id and slide id. */
	public SlideIdEntry[] getSlideIds() {
		java.util.List<SlideIdEntry> ids = new java.util.ArrayList<SlideIdEntry>();
		for (PptRecord record : children) {
			if (record instanceof PersistAtom) {
				SlideIdEntry entry = new SlideIdEntry();
				entry.ref = new SlideIdEntry.Ref(((PersistAtom) record).getPersistId(), ((PersistAtom) record).getSlideId());
				ids.add(entry);
			}
		}
		return ids.toArray(new SlideIdEntry[ids.size()]);
	}
	public static class Entry {
		public CompoundRecord compound;
		public TextHeaderAtomRecord key;
		public PrefixedStringRecord prefixed;
		public StringRecord textRec;
	}
	public static class MasterIdEntry {
		public MasterRef ref;
	}
	public static class SlideIdEntry {
		public Ref ref;
		/** A slide's persist id (getId) and slide id (getRefId). */
		public static class Ref {
			private final int id, refId;

			public Ref(int id, int refId) {
				this.id = id;
				this.refId = refId;
			}

			public int getId() {
				return id;
			}

			public int getRefId() {
				return refId;
			}
		}
	}
}

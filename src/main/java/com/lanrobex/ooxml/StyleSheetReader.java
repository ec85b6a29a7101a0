/*
 * Reads a binary style table into StyleEntry objects and registers each on the CharMap's style
 * sheet. load parses a header, then one length-prefixed record per file slot: a fixed-size block
 * of shorts, a UTF-16LE name, and up to three length-limited property chunks. The low four bits of
 * one field give how many chunks there are, and the low four bits of another give the entry kind.
 * A first pass builds each entry and records file slot to sheet id in indexMap. A second pass then
 * resolves cross-references such as basedOn, linked style and numbering through that map, which
 * works only once every entry is registered.
 */
package com.lanrobex.ooxml;

import android.util.SparseArray;
import android.util.SparseIntArray;

import java.io.IOException;
import org.apache.poi.util.BitField;
import org.apache.poi.util.BitFieldFactory;

public final class StyleSheetReader {
	/**
	 * Raw fixed-size record of one slot plus its BitField masks; BitField.getValue masks and then
	 * shifts right to the mask's lowest set bit, so typeMask on 0x0123 gives 0x012.
	 */
	public static final class StoryEntry {

		public static BitField typeMask = BitFieldFactory.getInstance(0xfff0);

		public static BitField flagsMask4 = BitFieldFactory.getInstance(0x0004);
		public static BitField flagsMask1 = BitFieldFactory.getInstance(0x0001);
		public static BitField flagsMask8 = BitFieldFactory.getInstance(0x0008);
		public static BitField flagsMask4096 = BitFieldFactory.getInstance(0x1000);
		public static BitField flagsMask16384 = BitFieldFactory.getInstance(0x4000);
		public static BitField flagsMask2 = BitFieldFactory.getInstance(0x0002);
		public static BitField flagsMask1024 = BitFieldFactory.getInstance(0x0400);
		public static BitField flagsMask8192 = BitFieldFactory.getInstance(0x2000);
		public static BitField flagsMask512 = BitFieldFactory.getInstance(0x0200);
		public static BitField flagsMask32768 = BitFieldFactory.getInstance(0x8000);
		public static BitField flagsMask128 = BitFieldFactory.getInstance(0x0080);
		public static BitField flagsMask64 = BitFieldFactory.getInstance(0x0040);
		public static BitField flagsMask16 = BitFieldFactory.getInstance(0x0010);
		public static BitField flagsMask32 = BitFieldFactory.getInstance(0x0020);
		public static BitField flagsMask4096b = BitFieldFactory.getInstance(0x1000);
		public static BitField maskHigh3 = BitFieldFactory.getInstance(0xe000);
		public static BitField flagsMask4096c = BitFieldFactory.getInstance(0x1000);
		public static BitField flagsMask256 = BitFieldFactory.getInstance(0x0100);
		public static BitField maskHigh3b = BitFieldFactory.getInstance(0xe000);
		public static BitField flagsMask2048 = BitFieldFactory.getInstance(0x0800);
		public static BitField maskHigh4 = BitFieldFactory.getInstance(0xfff0);
		public static BitField mask7 = BitFieldFactory.getInstance(0x0007);
		public static BitField mask4095 = BitFieldFactory.getInstance(0x0fff);
		public static BitField maskHigh4b = BitFieldFactory.getInstance(0xfff0);
		public static BitField mask15 = BitFieldFactory.getInstance(0x000f);
		public static BitField mask4095b = BitFieldFactory.getInstance(0x0fff);
		public static BitField mask15b = BitFieldFactory.getInstance(0x000f);
		public static BitField mask8 = BitFieldFactory.getInstance(0x0008);

		/**
		 * Fields as read from a slot's fixed block; index, offset and extra are only read when
		 * structSize exceeds 10 and otherwise stay 0.
		 */
		public short storyType;
		public short paraCount;
		public short styleCode;
		public short cbExtra;
		public short flags;
		public short index;
		public int offset;
		public short extra;
	}

	protected ListRef mainStory;
	protected StyleEntry footnoteStory;
	protected StyleEntry headerStory;
	protected StyleEntry annotationStory;

	/**
	 * Byte size of each slot's fixed block; above 10 the index, offset and extra fields are
	 * present, and any bytes past the fields read are skipped.
	 */
	private int structSize;
	/**
	 * Supplies the style sheet that every built entry is added to.
	 */
	private CharMap fileContext;

	/**
	 * Mapping file index --> internal index.
	 */
	protected SparseIntArray indexMap = new SparseIntArray();
	/**
	 * Raw records keyed by file slot; a slot whose size is zero or negative gets no entry here or
	 * in indexMap.
	 */
	protected SparseArray<StoryEntry> storyEntries = new SparseArray<StoryEntry>();
	/**
	 * Built entries keyed by the id returned from the style sheet's addEntry, not by file slot.
	 */
	protected SparseArray<StyleEntry> storiesById = new SparseArray<StyleEntry>();
	private SprmProcessor propertyReader;
	private int countA;
	private int[] tableCounts;
	private int headerLength;
	private int countC;
	private int countB;
	private int countD;
	private CharacterSprmReader stylePropertyReader;

	public final void load(CachedStreamReader plcStream, CachedStreamReader data, CharMap fc) throws IOException {
		fileContext = fc;
		propertyReader = new SprmProcessor(fc);
		stylePropertyReader = new CharacterSprmReader(fc);

		// headerLength counts the bytes after its own field; the nine shorts read next use 18 of
		// them and the seek after them skips the rest, so a headerLength of 18 skips nothing.
		headerLength = plcStream.readShort();
		int storyCount = plcStream.readShort();
		structSize = plcStream.readShort();
		countA = plcStream.readShort();
		countC = plcStream.readShort();
		countB = plcStream.readShort();
		countD = plcStream.readShort();
		tableCounts = new int[3];
		tableCounts[0] = plcStream.readShort();
		tableCounts[1] = plcStream.readShort();
		tableCounts[2] = plcStream.readShort();

		plcStream.seek(StreamWriter.SeekOrigin.current, headerLength - 18);

		/**
		 * Read story entries.
		 */
		for (int i = 0; i < storyCount; i++) {
			// Each slot starts with its byte size; the loop ends by jumping to start plus this
			// size, so anything left unread inside the slot is skipped.
			int size = plcStream.readShort();
			if (size <= 0) {
				continue;
			}
			// start and end both mark the first byte after the size field; end plus structSize is
			// where the name length lies, so structSize 18 makes that seek land exactly after
			// extra.
			final long start = plcStream.position;
			final long end = plcStream.position;
			StoryEntry entry = new StoryEntry();
			storyEntries.append(i, entry);
			entry.storyType = plcStream.readShort();
			entry.styleCode = plcStream.readShort();
			entry.paraCount = plcStream.readShort();
			entry.cbExtra = plcStream.readShort();
			entry.flags = plcStream.readShort();
			if (structSize > 10) {
				entry.index = plcStream.readShort();
				entry.offset = plcStream.readInt();
				entry.extra = plcStream.readShort();
			}
			plcStream.seek(StreamWriter.SeekOrigin.begin, end + structSize);
			// Name length is in UTF-16 code units, so 5 means 10 bytes.
			short nameLen = plcStream.readShort();

			String name = plcStream.readString(nameLen * 2, "UTF-16LE");

			// Number of property chunks after the name; each kind reads at most as many as it
			// supports and stops early when this count runs out.
			int partCount = StoryEntry.mask15.getValue(entry.paraCount);
			/**
			 * Parse first part. (Head parameters)
			 */
			short head = entry.styleCode;
			int op = head;
			int length;
			StyleEntry e;
			// The low four bits of styleCode choose the entry kind; any value outside 1 to 4
			// aborts the whole load with CorruptFileException.
			switch (StoryEntry.mask15b.getValue(op)) {
			case 1:
				e = new ListRef();
				ListRef listRef = (ListRef) e;
				int paraCount = partCount;
				if (paraCount > 0) {
					/**
					 * Load numbering list.
					 */
					paraCount -= 1;
					length = plcStream.readShort();
					// The limit bounds the property parser to this chunk's length bytes.
					plcStream.setLimit(plcStream.position + length);
					ChunkOutput res = propertyReader.parseStyleProperties(plcStream, data);
					plcStream.updateLength();
					/**
					 * Pad to WORD boundary.
					 */
					if ((length & 1) == 1) {
						// Chunks are padded to an even size, so a length of 7 is followed by one
						// skipped byte before the next length field.
						plcStream.seek(StreamWriter.SeekOrigin.current, 1);
					}
					listRef.setNumbering(res.value);

					/**
					 * Load levels.
					 */
					if (paraCount > 0) {
						length = plcStream.readShort();
						plcStream.setLimit(plcStream.position + length);

						ChunkOutputB resB = stylePropertyReader.parseWithoutContext(plcStream, null);
						plcStream.updateLength();

						/**
						 * Pad to WORD boundary.
						 */
						if ((length & 1) == 1) {
							plcStream.seek(StreamWriter.SeekOrigin.current, 1);
						}
						listRef.setStyle(resB.properties);
					}
				}
				break;
			case 2:
				// A style entry takes a single chunk of character properties.
				e = new StyleRef();
				StyleRef styleRef = (StyleRef) e;
				paraCount = partCount;
				if (paraCount > 0) {
					/**
					 * Load style properties.
					 */
					length = plcStream.readShort();
					plcStream.setLimit(plcStream.position + length);
					ChunkOutputB resB = stylePropertyReader.parseWithoutContext(plcStream, null);
					plcStream.updateLength();

					/**
					 * Pad to WORD boundary.
					 */
					if ((length & 1) == 1) {
						plcStream.seek(StreamWriter.SeekOrigin.current, 1);
					}
					styleRef.setStyle(resB.properties);
				}
				break;
			case 3:
				// Up to three chunks in order: properties applied straight onto tb through a
				// PropertyState, a parsed style, then character properties; the last two only
				// reach the default border set when all three are present.
				e = new TableBorders();
				TableBorders tb = (TableBorders) e;
				paraCount = partCount;
				if (paraCount > 0) {
					/**
					 * Read table borders properties.
					 */
					paraCount -= 1;
					length = plcStream.readShort();
					plcStream.setLimit(plcStream.position + length);
					PropertyState cache = new PropertyState(tb);
					propertyReader.applyPropertiesWithData(plcStream, data, null, cache);
					plcStream.updateLength();
					/**
					 * Pad to WORD boundary.
					 */
					if ((length & 1) == 1) {
						plcStream.seek(StreamWriter.SeekOrigin.current, 1);
					}
					if (paraCount > 0) {
						paraCount -= 1;
						length = plcStream.readShort();
						plcStream.setLimit(plcStream.position + length);
						ChunkOutput res = propertyReader.parseStyleProperties(plcStream, data);
						plcStream.updateLength();
						/**
						 * Pad to WORD boundary.
						 */
						if ((length & 1) == 1) {
							plcStream.seek(StreamWriter.SeekOrigin.current, 1);
						}
						if (paraCount > 0) {
							/**
							 * Table properties.
							 */
							length = plcStream.readShort();
							plcStream.setLimit(plcStream.position + length);
							ChunkOutputB resB = stylePropertyReader.parseWithoutContext(plcStream, null);
							plcStream.updateLength();
							/**
							 * Pad to WORD boundary.
							 */
							if ((length & 1) == 1) {
								plcStream.seek(StreamWriter.SeekOrigin.current, 1);
							}

							// Creates the default BorderSet on first use, so an existing one is
							// kept and only its right and left parts are replaced.
							TableBorders.BorderSet set = tb.getDefaultBorder();
							if (set == null) {
								set = new TableBorders.BorderSet();
								tb.setDefaultBorder(set);
							}
							set.setRight(resB.properties);
							set.setLeft(res.value);
						}
					}
				}
				e = tb;
				break;
			case 4:
				// A numbering entry reads only its first chunk; any further chunks are passed over
				// by the seek to the slot's end.
				e = new NumberingRef();
				NumberingRef nb = (NumberingRef) e;
				paraCount = partCount;
				if (paraCount > 0) {
					/**
					 * Load numbering list.
					 */
					paraCount -= 1;
					length = plcStream.readShort();
					plcStream.setLimit(plcStream.position + length);
					ChunkOutput res = propertyReader.parseStyleProperties(plcStream, data);
					plcStream.updateLength();
					/**
					 * Pad to WORD boundary.
					 */
					if ((length & 1) == 1) {
						plcStream.seek(StreamWriter.SeekOrigin.current, 1);
					}
					nb.setNumbering(res.value);
				}
				break;
			default:
				throw new CorruptFileException();
			}
			/**
			 * Apply basic properties.
			 */
			int type = entry.storyType;
			// Low 12 bits of storyType; codes 0, 65, 105 and 107 are the ones the second pass
			// stores as main, footnote, header and annotation stories.
			op = StoryEntry.mask4095b.getValue(type);
			if (op == 0 || op == 65 || op == 105 || op == 107) {
				e.setSpecial(true);
			}
			e.setName(name);

			/**
			 * Save the style.
			 */
			int id = fileContext.getStyleSheet().addEntry(e);
			// indexMap links file slot i to the sheet id so the second pass and mapIndex can
			// translate slot references.
			storiesById.append(id, e);
			indexMap.append(i, id);
			// Jumps to the next slot by its declared size, so unread chunks or padding cannot
			// shift where the next record starts.
			plcStream.seek(StreamWriter.SeekOrigin.begin, start + size);
		}

		/**
		 * Finish processing.
		 */
		for (int i = 0; i < indexMap.size(); i++) {
			// Runs only after every slot has an id, so references to later slots resolve as well
			// as earlier ones.
			int index = indexMap.keyAt(i);
			int id = indexMap.valueAt(i);

			StyleEntry e = storiesById.get(id);
			final StoryEntry storyEntry = storyEntries.get(index);

			/**
			 * Finish style processing.
			 */
			e.setPrimary(StoryEntry.flagsMask1.getValue(storyEntry.flags) == 1);
			// The high 12 bits of styleCode hold the parent's file slot; mapIndex turns it into a
			// sheet id, or -1 for 0xfff or an empty slot.
			e.setBasedOn(mapIndex(StoryEntry.typeMask.getValue(storyEntry.styleCode)));
			if (e instanceof StyleRef) {
				// 0xfff in the low 12 bits of index means no linked style.
				if (StoryEntry.mask4095.getValue(storyEntry.index) == 0xfff) {
					id = -1;
				} else {
					id = mapIndex(StoryEntry.mask4095.getValue(storyEntry.index));
				}
				((StyleRef) e).setStyleId(id);
			}
			if (e instanceof ListRef) {
				// For list entries the high 12 bits of paraCount name the numbering slot, with
				// 0xfff meaning none.
				if (StoryEntry.maskHigh4b.getValue(storyEntry.paraCount) == 0xfff) {
					id = -1;
				} else {
					id = mapIndex(StoryEntry.maskHigh4b.getValue(storyEntry.paraCount));
				}
				((ListRef) e).setNumId(id);
			}
			int type = StoryEntry.mask4095b.getValue(storyEntry.storyType);
			e.setSystem(type == 0xffe);
			if (type == 0) {
				// A type 0 entry is kept as the main story and is cast to ListRef here.
				mainStory = (ListRef) e;
			} else if (type == 65) {
				footnoteStory = e;
			} else if (type == 105) {
				headerStory = e;
			} else if (type == 107) {
				annotationStory = e;
			}
			// Each single-bit mask yields 0 or 1 after its shift, so comparing with 1 tests that
			// bit.
			e.setSemiHidden(StoryEntry.flagsMask2.getValue(storyEntry.flags) == 1);
			e.setQuickFormat(StoryEntry.flagsMask512.getValue(storyEntry.flags) == 1);
			e.setVisibleLocked(StoryEntry.flagsMask256.getValue(storyEntry.flags) == 1);
			if (StoryEntry.flagsMask4096b.getValue(storyEntry.flags) == 1) {
				e.setProperty(1207, BooleanValue2.TRUE_INSTANCE);
			}
			// The next-style value is the raw high 12 bits of extra, stored without passing
			// through indexMap, unlike basedOn; it is 0 when structSize is 10 or less.
			e.setNextStyle(StoryEntry.maskHigh4.getValue(storyEntry.extra));
		}
	}

	/**
	 * Resolves a file slot to a sheet id; 0xfff and slots that got no entry both give -1.
	 */
	private int mapIndex(int i) {
		if (i != 0xfff) {
			return indexMap.get(i, -1);
		} else {
			return -1;
		}
	}

	/**
	 * Same lookup without the 0xfff check; gives -1 for every slot until load has run.
	 */
	public final int getMappedIndex(int i) {
		return indexMap.get(i, -1);
	}

	/**
	 * Null until load finds an entry with type 0.
	 */
	public final ListRef getMainStory() {
		return mainStory;
	}

	/**
	 * i is a sheet id from addEntry, not a file slot; getMappedIndex converts a slot first.
	 */
	public final StyleEntry getStory(int i) {
		return storiesById.get(i);
	}
}

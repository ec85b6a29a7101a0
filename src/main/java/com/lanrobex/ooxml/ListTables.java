/*
 * Collects list definitions and override headers. From properties, one pass builds a
 * DocListDefinition for each element without property 800, and a second pass builds a ChunkHeader
 * for each element with it. From a stream, it reads every definition header at start and then
 * their levels in the same order. It then reads override headers at countAddress and, after them,
 * each header's entries.
 */
package com.lanrobex.ooxml;

import android.util.SparseArray;
import android.util.SparseIntArray;

import java.io.IOException;
import java.util.Vector;

public final class ListTables {
	/**
	 * Filled only from a stream, keyed on getCount. A repeated count replaces the earlier map
	 * entry, but temp still keeps every definition for reading its levels.
	 */
	public SparseArray<DocListDefinition> fontDescriptors;
	public Vector<ChunkHeader> chunkHeaders;
	/**
	 * Created only by the stream constructor, so it is null after the property constructor.
	 */
	public Vector<Pair2> pairs;
	
	public Vector unusedList;
	SparseIntArray indexMap;

	
	public ListTables(ListRecordSource props, SparseIntArray lists) {
		this.fontDescriptors = new SparseArray<DocListDefinition>();
		this.chunkHeaders = new Vector<ChunkHeader>();
		
		this.unusedList = new Vector();
		
		for (int i = 0; i < props.size(); i++) {
			ElementProperties element = props.get(i);
			
			if (element == null) {
				throw new AssertionError();
			}
			
			ElementProperties inner = element;
			IntProperty entry = (IntProperty) inner.get(800);
			
			if (entry == null) {
				// The element's position becomes the definition's count.
				DocListDefinition descr = new DocListDefinition(i, inner, lists, props.getArray());
				this.unusedList.add(descr);
			}
		}
		
		this.indexMap = new SparseIntArray();
		
		int count = 1;
		
		for (int i = 0; i < props.size(); i++) {
			ElementProperties element = props.get(i);
			IntProperty entry = (IntProperty) element.get(800);
			
			if (entry != null) {
				ChunkHeader chunk = new ChunkHeader(element, lists, props.getArray());
				this.chunkHeaders.add(chunk);
				// Maps an element's position to its 1-based order among headers. For example, if
				// elements 0 and 2 carry 800, the map is {0→1, 2→2}.
				this.indexMap.put(i, count++);
			}
		}
	}
	
	public ListTables(CachedStreamReader reader, int start, int countAddress) throws IOException {
		this.fontDescriptors = new SparseArray<DocListDefinition>();
		this.chunkHeaders = new Vector<ChunkHeader>();
		this.unusedList = new Vector();
		this.pairs = new Vector<Pair2>();
		
		reader.seek(StreamWriter.SeekOrigin.begin, start);

		int count = reader.readInt32();
		
		Vector temp = new Vector();
		
		for (int i = 0; i < count; i++) {
			DocListDefinition entry = new DocListDefinition(reader);
			fontDescriptors.put(entry.getCount(), entry);
			temp.add(entry);
		}
		
		// Levels come after all headers. countFonts decides whether each definition reads 1 level
		// or 9.
		for (int i = 0; i < count; i++) {
			DocListDefinition entry = (DocListDefinition) temp.elementAt(i);
			int fonts = entry.countFonts();
			
			for (int j = 0; j < fonts; j++) {
				entry.setFont(j, new DocListLevel(reader));
			}
		}

		reader.seek(StreamWriter.SeekOrigin.begin, countAddress);
		int chunks = reader.readInt();
		
		for (int i = 0; i < chunks; i++) {
			ChunkHeader header = new ChunkHeader(reader);
			this.chunkHeaders.add(header);
		}
		
		for (int i = 0; i < chunks; i++) {
			ChunkHeader header = this.chunkHeaders.elementAt(i);
			
			for (int j = 0; j < header.count; j++) {
				// Starting at -1 forces at least one read. Bytes equal to -1 are skipped, and the
				// first other byte is stepped back over so that ListOverrideLevel reads from it.
				// header.entries must hold header.count slots.
				byte next = -1;
				
				// Skip filler bytes before the next entry
				while (next == -1) {
					next = reader.readByte();
				}
				
				reader.seek(StreamWriter.SeekOrigin.current, -1L);
				ListOverrideLevel entry = new ListOverrideLevel(reader);
				header.entries[j] = entry;
			}
		}
	}

	@Override
	public final boolean equals(Object o) {
		// Equality is identity only.
		return this == o;
	}
	
	/**
	 * Pairs an index with level properties.
	 */
	public static final class Pair2 {
		public int index;
		public LevelProps props;
		
		public Pair2(int index, LevelProps props) {
			this.index = index;
			this.props = props;
		}
	}
}

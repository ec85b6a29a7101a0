package com.lanrobex.ooxml;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reads a compound file's directory.
 */
final class DirectoryReader {

	public static final class DirectoryEntry {
		public String  name;
		public int     startSector;
		public long    size;
		/**
		 * The type of entry; 0 marks an unknown or invalid entry.
		 */
		byte    type;
		int   leftSibling;
		int   rightSibling;
		int   child;
	}

	List<DirectoryEntry> entries = new ArrayList<DirectoryEntry>();
	int[] sectorChain = new int[50];
	int count = 0;

	DirectoryReader(CompoundFile input, int sid) throws IOException {
		sectorChain[count++] = 0;
		ByteBuffer dirEntryData = ByteBuffer.allocate(input.sectorSize);
		dirEntryData.order(ByteOrder.LITTLE_ENDIAN);

		// temp array of bytes
		byte[] name = new byte[64];
		// number of directory entries per sector
		int n = input.sectorSize / 128;

		// -2 ends the sector chain. Each sector holds sectorSize/128 entries, so 4 for 512-byte
		// sectors.
		while(sid != -2) {
			CompoundFile.checkSectorIndex(sid);

			// read sector
			input.readSector(sid, dirEntryData);
			dirEntryData.rewind();

			for (int i = 0; i < n; i++) {
				// read data
				dirEntryData.get(name);
				final short nameLength = dirEntryData.getShort();
				final byte type = dirEntryData.get();
				dirEntryData.get();
				final int l_child = dirEntryData.getInt();
				final int r_child = dirEntryData.getInt();
				final int s_child = dirEntryData.getInt();
				// Skips ahead to the start sector so each entry consumes exactly 128 bytes:
				// 64+2+1+1+12+36+4+8.
				dirEntryData.position(dirEntryData.position() + 36);
				final int start = dirEntryData.getInt();
				final long size = dirEntryData.getLong();

				DirectoryEntry newEntry = new DirectoryEntry();

				// check for unknown type, replace with empty stream
				if(type != 0x05 && type != 0x01 && type != 0x02) {
					newEntry.type = 0x00;
					newEntry.leftSibling = newEntry.rightSibling = newEntry.child = -1;
					newEntry.startSector = -2;
					newEntry.size = 0;
				} else {
					// nameLength counts bytes including a 2-byte terminator and is clamped to
					// 0..64. For example, 12 gives 10 bytes, which is 5 characters.
					final int nameBytes = Math.max(0, Math.min(nameLength - 2, name.length));
					newEntry.name =
							new String(name, 0, nameBytes, "UTF-16LE");
					newEntry.type = type;
					newEntry.leftSibling = l_child;
					newEntry.rightSibling = r_child;
					newEntry.child = s_child;
					newEntry.startSector = start;
					newEntry.size = size;
				}
				entries.add(newEntry);
			}
			sid = input.difat.getNextSector(sid);
			dirEntryData.rewind();
		}

		// Links are checked only after all entries are read, because a link may point forward.
		// Out-of-range links become -1.
		for (final DirectoryEntry entry : this.entries) {
			if (entry.type != 0) {
				entry.leftSibling  = validIndex(entry.leftSibling);
				entry.rightSibling = validIndex(entry.rightSibling);
				entry.child        = validIndex(entry.child);
			}
		}
	}

	private int validIndex(int index) {
		if (index != -1) {
			if (index < 0 || index >= this.entries.size()) {
				return -1;
			}
		}
		return index;
	}

	/**
	 * Walks one sibling tree, recursing left and looping right. A repeated name keeps the last
	 * value, and true means type 1.
	 */
	void collectNames(int index, Map<String, Boolean> outNames) {
		collectNames(index, outNames, new boolean[entries.size()]);
	}

	private void collectNames(int index, Map<String, Boolean> outNames, boolean[] visited) {
		while (index != -1 && !visited[index]) {
			visited[index] = true;
			final DirectoryEntry entry = entries.get(index);
			outNames.put(entry.name, entry.type == 0x01);
			collectNames(entry.leftSibling, outNames, visited);
			index = entry.rightSibling;
		}
	}

	/**
	 * Recursively searches for an entry that matches the provided name, starting at a certain tree
	 * node.
	 * @param node the node to start from
	 * @param nodeIndex the node's index
	 * @param name the search parameter; search is case insensitive
	 * @return the index of the first matching entry, or -1 otherwise
	 */
	int findEntry(DirectoryEntry node, int nodeIndex, String name) {
		return findEntry(node, nodeIndex, name, new boolean[entries.size()]);
	}

	private int findEntry(DirectoryEntry node, int nodeIndex, String name, boolean[] visited) {
		// A placeholder entry ends the search down that branch.
		if (node.type != 0 && !visited[nodeIndex]) {
			visited[nodeIndex] = true;
			if (name.equalsIgnoreCase(node.name)) {
				return nodeIndex;
			}
			if (node.leftSibling != -1) {
				int tmp = findEntry(entries.get(node.leftSibling), node.leftSibling, name, visited);
				if (tmp != -1) {
					return tmp;
				}
			}
			if (node.rightSibling != -1) {
				int tmp = findEntry(entries.get(node.rightSibling), node.rightSibling, name, visited);
				if (tmp != -1) {
					return tmp;
				}
			}
		}
		return -1;
	}
}

/*
 * Builds the directory of a compound file: 128-byte CompoundDirectoryEntry records packed four to
 * a 512-byte sector, with each new directory sector chained to the previous one through
 * SectorAllocator. createRoot must run first, because it places the root at entries index 0 and
 * puts it on dirStack. addStream and addStorage insert a new entry into the sibling tree of the
 * directory on top of dirStack. The tree hangs from the parent's thirdIndex and branches through
 * firstIndex and secondIndex. enterDirectory pushes a child so that later additions go beneath it.
 * Positions in the entries list are the indices that getStartSector, setStartSector and setSize
 * accept.
 */
package com.lanrobex.ooxml;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

public final class CompoundWriter {

	private RandomAccessFile file;
	/**
	 * Number of live slots in dirStack; dirStack[stackDepth - 1] is the directory that receives
	 * new entries.
	 */
	int stackDepth;
	List<CompoundDirectoryEntry> entries;
	/**
	 * Indices into entries; enterDirectory refuses to push past 50 levels.
	 */
	private int[] dirStack;
	/**
	 * Bytes of currentSector already taken by entries, which grows 0, 128, 256, 384, 512.
	 */
	private int sectorUsed;
	private BlockBuffer2 currentSector;
	/**
	 * Sector index of the directory sector being filled, passed to allocateSector as the link
	 * source when the next directory sector is chained.
	 */
	private int savedSectorCount;

	public CompoundWriter(RandomAccessFile file) {
		this.file = file;

		this.sectorUsed = 0;
		this.entries = new ArrayList<CompoundDirectoryEntry>();

		this.dirStack = new int[50];
		this.stackDepth = 0;
	}

	/**
	 * Returns the bytes laid down from ptr: 512 for the directory sector itself, plus the 0, 512
	 * or 1024 bytes of FAT or DIFAT sectors that allocateSector placed right after it.
	 */
	public final int createRoot(long ptr, SectorAllocator allocator, CompoundHeader header, byte[] buffer4) throws IOException {
		int r = 0;

		this.currentSector = new BlockBuffer2(this.file, ptr, buffer4);
		// allocateSector gives the requested sector the current sectorCount as its index, so this
		// value is the directory sector's index.
		this.savedSectorCount = allocator.sectorCount;

		ptr += 512L;
		r += 512;
		// -1 tells allocateSector that no previous sector needs a link to this one.
		int sectorIndex = allocator.allocateSector(header, ptr, -1, buffer4);
		r += sectorIndex;

		header.setFirstDirectorySector(this.savedSectorCount);

		CompoundDirectoryEntry root = new CompoundDirectoryEntry(this.file, this.currentSector.startOffset, "Root Entry",
				(byte) 5, buffer4, null);
		this.entries.add(root);

		this.sectorUsed += 128;
		// Root is entry 0 and the bottom of the directory stack; stackDepth must be at least 1
		// before addEntry or enterDirectory read dirStack[stackDepth - 1].
		this.dirStack[0] = 0;
		this.stackDepth = 1;
		return r;
	}

	/**
	 * Rejects a duplicate name in the current directory with IllegalArgumentException. When the
	 * current sector is full it opens a new directory sector at ptr. For example, root plus three
	 * entries fill 512 bytes, so the fifth entry lands in a new sector and the method returns 512
	 * plus allocateSector's extra bytes; otherwise it returns 0.
	 */
	private int addEntry(CompoundHeader compoundHeader, SectorAllocator allocator, long ptr, String name,
			byte streamTypeByte, byte[] clsid, byte[] buffer4) throws IOException {
		int result = 0;
		int entryIndex = 0;
		int parent = this.dirStack[this.stackDepth - 1];
		CompoundDirectoryEntry parentDir = this.entries.get(parent);

		// search the sibling tree of the current directory for an entry with the same name
		boolean exists = false;
		// Binary-tree search with compareName: a negative result follows secondIndex, a positive
		// one firstIndex, until a match or -1.
		if ((entryIndex = parentDir.thirdIndex) != -1) {
			while (entryIndex != -1) {
				CompoundDirectoryEntry sibling = this.entries.get(entryIndex);
				int d = sibling.compareName(name);
				if (d == 0) {
					exists = true;
					break;
				}
				if (d < 0) {
					entryIndex = sibling.secondIndex;
				} else {
					entryIndex = sibling.firstIndex;
				}
			}
		}

		if (exists) {
			throw new IllegalArgumentException();
		}

		// the current directory sector has no room for another 128-byte entry
		if (512 - this.sectorUsed < 128) {

			this.currentSector = new BlockBuffer2(this.file, ptr, buffer4);
			result += 512;

			// This count is the index the new directory sector receives, and it becomes the link
			// source for the sector after it.
			int lastSavedSectorCount = allocator.sectorCount;
			ptr += 512;
			// Passing savedSectorCount makes allocateSector point the previous directory sector's
			// FAT entry at the new one.
			int sectorIndex = allocator.allocateSector(compoundHeader, ptr, this.savedSectorCount, buffer4);
			result += sectorIndex;

			this.savedSectorCount = lastSavedSectorCount;
			this.sectorUsed = 0;
		}

		CompoundDirectoryEntry entry = new CompoundDirectoryEntry(this.file, this.currentSector.startOffset + this.sectorUsed, name,
				streamTypeByte, buffer4, clsid);
		this.entries.add(entry);

		this.sectorUsed += 128;
		this.insertEntry(entry, this.entries.size() - 1);

		return result;
	}

	/**
	 * Walks down from the parent's thirdIndex and hangs the new entry under the last node visited,
	 * on its firstIndex side if that node sorts after the new name, otherwise on its secondIndex
	 * side.
	 */
	private void insertEntry(CompoundDirectoryEntry _data, int index) throws IOException {
		int parent = this.dirStack[this.stackDepth - 1];
		CompoundDirectoryEntry parentDir = this.entries.get(parent);

		if (parentDir.thirdIndex == -1) {
			parentDir.setThirdIndex(index);
		} else {
			int d = 0;

			// siblings are ordered by name length first, then by name
			CompoundDirectoryEntry sibling = null;
			// Ordering uses name length first, then String.compareTo. For example, existing "Data"
			// against new "Workbook": 4 < 8 gives d = -1, so the walk follows secondIndex.
			for (int siblingIndex = parentDir.thirdIndex; siblingIndex != -1;) {
				sibling = this.entries.get(siblingIndex);

				if (sibling.name.length() > _data.name.length()) {
					d = 1;
				} else if (sibling.name.length() < _data.name.length()) {
					d = -1;
				} else {
					d = sibling.name.compareTo(_data.name);
				}
				if (d > 0) {
					siblingIndex = sibling.firstIndex;
				} else {
					siblingIndex = sibling.secondIndex;
				}
			}
			if (d > 0) {
				sibling.setFirstIndex(index);
			} else {
				sibling.setSecondIndex(index);
			}
		}
	}

	/**
	 * Returns false on a null name, a full stack, a current directory whose encryptionType is
	 * neither 1 nor 5, an empty subtree, no matching name, or a match whose encryptionType is not
	 * 1. Only a successful call pushes onto dirStack.
	 */
	public final boolean enterDirectory(String name) {
		int entryIndex = 0;

		if (name == null || this.stackDepth == this.dirStack.length) {
			return false;
		}

		int parent = this.dirStack[this.stackDepth - 1];
		CompoundDirectoryEntry parentDir = this.entries.get(parent);
		if (parentDir.encryptionType != 1 && parentDir.encryptionType != 5) {
			return false;
		}

		if ((entryIndex = parentDir.thirdIndex) == -1) {
			return false;
		}

		while (entryIndex != -1) {
			CompoundDirectoryEntry sibling = this.entries.get(entryIndex);
			int d = sibling.compareName(name);
			if (d == 0) {
				parentDir = sibling;
				break;
			}
			if (d < 0) {
				entryIndex = sibling.secondIndex;
			} else {
				entryIndex = sibling.firstIndex;
			}
		}

		// entryIndex stays non -1 only when the loop broke on a match, and parentDir then refers
		// to that matching entry.
		if (entryIndex != -1 && parentDir.encryptionType == 1) {
			this.dirStack[this.stackDepth++] = entryIndex;
			return true;
		}

		return false;
	}

	/**
	 * Delegates with type byte 1; the entry goes into the directory currently on top of dirStack.
	 */
	public final int addStream(CompoundHeader compoundHeader, SectorAllocator allocator, long ptr, String name, byte[] clsid, byte[] buffer4)
			throws IOException {
		return this.addEntry(compoundHeader, allocator, ptr, name, (byte) 1, null,
				buffer4);
	}

	/**
	 * Same as addStream but with type byte 2.
	 */
	public final int addStorage(CompoundHeader compoundHeader, SectorAllocator allocator, long ptr, String name,
			byte[] buffer4) throws IOException {
		return this
				.addEntry(compoundHeader, allocator, ptr, name, (byte) 2, null, buffer4);
	}

	/**
	 * Reads the four bytes at offset 116 of the entry's 128-byte record straight from the file and
	 * assembles them little-endian. The entry's file pointer is restored afterwards; an index
	 * outside entries throws IOException.
	 */
	public final int getStartSector(int index) throws IOException {
		if (index < 0 || index >= this.entries.size()) {
			throw new IOException();
		}

		CompoundDirectoryEntry entry = this.entries.get(index);
		long p = entry.file.getFilePointer();
		entry.file.seek(entry.headerOffset + 116L);
		entry.file.read(entry.buffer, 0, 4);

		int result = 0x0 & 0xFF;
		result = (result << 8) | (entry.buffer[3] & 0xFF);
		result = (result << 8) | (entry.buffer[2] & 0xFF);
		result = (result << 8) | (entry.buffer[1] & 0xFF);
		result = (result << 8) | (entry.buffer[0] & 0xFF);

		entry.file.seek(p);

		return result;
	}

	/**
	 * An index outside entries throws IOException before anything is written.
	 */
	public final void setStartSector(int index, int value) throws IOException {
		if (index < 0 || index >= this.entries.size()) {
			throw new IOException();
		}

		this.entries.get(index).setFlags(value);
	}

	public final void setSize(int index, long value) throws IOException {
		if (index < 0 || index >= this.entries.size()) {
			throw new IOException();
		}

		this.entries.get(index).setSize(value);
	}

	/**
	 * Index 0 exists only after createRoot, so these root setters require it to have run.
	 */
	public final void setRootStartSector(int value) throws IOException {
		this.entries.get(0).setFlags(value);
	}

	public final void setRootSize(int value) throws IOException {
		this.entries.get(0).setSize(value);
	}
}

package com.lanrobex.ooxml;

import junit.framework.Assert;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.InvalidParameterException;
import java.util.ArrayList;

/**
 * Writes a compound file in 512-byte sectors. Streams are created through
 * createStream, which returns an EntryOutputStream for the new entry.
 */
public final class PagedFile implements Closeable {
	/**
	 * The compound file being written; the constructor truncates it and every write goes through
	 * this handle.
	 */
	private RandomAccessFile file;
	/**
	 * Byte offset where the next sector will be written. Each allocation advances it by whole
	 * 512-byte sectors.
	 */
	private long position;
	private CompoundHeader header;
	private SectorAllocator blockTable;
	private ChainState chain;
	CompoundWriter directory;
	ArrayList<StreamEntry> streams;
	private BlockBuffer2 currentBlock;
	private int currentIndex;
	private int blockOffset;
	private int streamOffset;
	private byte[] buffer = new byte[512];

	/**
	 * Opens or creates the named file and wipes its previous contents, as the File constructor
	 * does.
	 */
	public PagedFile(String name) throws InvalidParameterException, SecurityException, IOException {
		this(new File(name));
	}

	public PagedFile(File file) throws IOException {
		this.file = new RandomAccessFile(file, "rw");
		position = 0;
		streams = new ArrayList<StreamEntry>();
		currentBlock = null;
		currentIndex = -1;
		blockOffset = 0;
		streamOffset = 0;
		// Prepare the file for writing
		this.file.seek(0);
		// Truncates first so that bytes from an older, longer file cannot remain past the new
		// data.
		if (this.file.length() > 0) {
			this.file.setLength(0);
		}
		// Create file header and allocate first sector
		header = new CompoundHeader(this.file);
		position += CompoundHeader.headerSize();
		blockTable = new SectorAllocator(this.file);
		long sectorPosition = position;
		// The table must still be empty, so the first table sector becomes sector 0, which matches
		// the addFatSector(0) call below.
		Assert.assertTrue(blockTable.sectorCount == 0);
		FatSector firstSector = new FatSector(blockTable.file, sectorPosition, 0L, buffer);
		// The first sector holds the allocation table itself
		firstSector.appendEntry(-3, buffer);
		blockTable.fatSectors.add(firstSector);
		header.addFatSector(0);
		blockTable.sectorCount++;
		// Skips past the 512 bytes just written for the first table sector.
		position = sectorPosition + 512L;
		// Prepare for adding data
		chain = new ChainState(this.file);
		directory = new CompoundWriter(this.file);
		// Create the root directory
		position += directory.createRoot(position, blockTable, header, buffer);
	}

	/**
	 * Every stream is finished before the file is closed. Slots set to null are skipped.
	 */
	@Override
	public final void close() throws IOException {
		try {
			// Allow all streams to finish writing
			for (StreamEntry stream : streams) {
				if (stream != null) {
					stream.finish(this);
				}
			}
		} finally {
			// Close the file
			file.close();
		}
	}

	/**
	 * Adds an entry with the given name through the directory writer.
	 */
	public final void writeString(String name) throws IOException {
		position += directory.addStream(header, blockTable, position, name, null, buffer);
	}

    /**
     * Enters the named directory and returns whether it exists.
     * @param name Name of the directory
     */
	public final boolean containsName(String name) {
		return directory.enterDirectory(name);
	}

    /**
     * Leaves the current directory unless it is the root.
     */
	public final void releaseUser() {
		// Depth 1 is the root, so the root is never popped.
		if (directory.stackDepth > 1) {
			directory.stackDepth--;
		}
	}

	/**
	 * The returned stream refers to its entry by its index in streams, not by directory index.
	 * This relies on addStorage appending the new entry last.
	 */
	public final EntryOutputStream createStream(String name) throws IOException {
		position += directory.addStorage(header, blockTable, position, name, buffer);
		int entryIndex = directory.entries.size() - 1;
		streams.add(new StreamEntry(entryIndex));
		int key = streams.size() - 1;
		return new EntryOutputStream(this, key);
	}

	final int lastBlockIndex() {
		return blockTable.sectorCount - 1;
	}

	/**
	 * Each table sector holds 128 entries, so entry 300 is read from table sector 2.
	 */
	final int readBlock(int index) throws IOException {
		return blockTable.fatSectors.get(index / 128).getEntry(index, buffer);
	}

	final BlockBuffer2 createBlock(int index, byte[] data, int offset, int length) throws IOException {
		BlockBuffer2 block = new BlockBuffer2(file, position, data, offset, length, buffer);
		position += 512L;
		position += blockTable.allocateSector(header, position, index, buffer);
        return block;
	}

	/**
	 * Sector n starts at byte (n + 1) * 512, so index 0 maps to 512 and index 3 to 2048.
	 */
	final BlockBuffer2 openBlock(int index) {
		return new BlockBuffer2(file, (index + 1) * 512);
	}

	/**
	 * Synchronized so that writers sharing this file cannot interleave appends. An unknown index
	 * or a null slot is ignored silently. A closed stream throws.
	 */
	final void readStream(int index, byte[] b, int off, int len) throws IOException {
		synchronized (this) {
			if (index < 0 || index >= streams.size()) {
				return;
			}
			StreamEntry strean = streams.get(index);
			if (strean == null) {
				return;
			}
			if (strean.closed) {
				throw new IOException("Stream closed");
			}
			// A pending reader is drained before new bytes are appended. It is dropped once it
			// reports finished.
			if (strean.activeReader != null) {
				int consumed = strean.activeReader.read(this, b, off, len);
				if (strean.activeReader.isEof()) {
					strean.activeReader = null;
				}
				off += consumed;
				len -= consumed;
				if (len <= 0) {
					return;
				}
			}
			int offset = strean.appendBytes(b, off, len);
			// When appendBytes accepts fewer than len bytes, the buffered data is flushed and the
			// rest is retried.
			if (offset != len) {
				while (offset < len) {
					strean.flushTo(this);
					off += offset;
					len -= offset;
					offset = strean.appendBytes(b, off, len);
				}
			}
		}
	}

	/**
	 * Here off is a byte count, not an offset. Zero or a negative count writes nothing.
	 */
	final void writeStream(int index, byte[] data, int off) throws IOException {
		if (off <= 0) {
			return;
		}
		// Allocate the first chain sector if required
		if (chain.tailSector == -1) {
			long chainPosition = position;
			FatSector chainSector = new FatSector(chain.file, chainPosition, chain.nextIndex, buffer);
			chain.chainSectors.add(chainSector);
			int sectorIndex = blockTable.sectorCount;
			int tableBytes = blockTable.allocateSector(header, chainPosition + 512L, -1, buffer);
			chain.tailSector = sectorIndex;
			header.addMiniFatSector(chain.tailSector);
			position = chainPosition + 512L + tableBytes;
		}
		boolean nullBlock = currentBlock == null;
		int blockLength = 0;
		int addedLength = 0;
		int lastBlock = -1;
		int firstBlock = chain.nextIndex;
		if (currentBlock != null) {
			// Fill the rest of the current block in 64-byte steps
			while (512 - blockOffset >= 64) {
				blockLength = currentBlock.append(data, addedLength, off);
				int smallBlocks = (blockLength - 1 + 64) / 64;
				blockOffset += smallBlocks * 64;
				currentBlock.setLength(blockOffset);
				off -= blockLength;
				addedLength += blockLength;
				lastBlock = allocateBlocks(smallBlocks, lastBlock);
				if (off <= 0) {
					break;
				}
			}
		}
		// Only a write that starts with no current block sets the root start sector, and only for
		// the first new block.
		boolean firstBlockLarge = nullBlock;
		while (off > 0) {
			int nextIndex = lastBlockIndex() + 1;
			// The new block is linked after the previous one
			currentBlock = createBlock(currentIndex, data, addedLength, off);
			currentIndex = nextIndex;
			blockLength = Math.min(512, off);
			int smallBlocks = (blockLength - 1 + 64) / 64;
			blockOffset = smallBlocks * 64;
			currentBlock.setLength(blockOffset);
			if (firstBlockLarge) {
				directory.setRootStartSector(currentIndex);
				firstBlockLarge = false;
			}
			off -= blockLength;
			addedLength += blockLength;
			lastBlock = allocateBlocks(smallBlocks, lastBlock);
		}
		// The root size is the total of all small-block units handed out so far, not the bytes
		// actually written.
		directory.setRootSize(streamOffset);
		directory.setStartSector(index, firstBlock);
	}

	/**
	 * Reserves blockCount 64-byte units, links each one after lastBlock, and returns the index of
	 * the last unit. Pass -1 to start a new chain.
	 */
	private int allocateBlocks(int blockCount, int lastBlock) throws IOException {
		streamOffset += 64 * blockCount;
		for (int i = 0; i < blockCount; i++) {
			// Allocate a new small block, adding a chain sector when the last one is full
			long blockPosition = position;
			FatSector lastSector = chain.chainSectors.get(chain.chainSectors.size() - 1);
			int currentBlock = chain.nextIndex;
			int usedBytes;
			// A chain sector has room for 128 entries. Once nextIndex reaches endIndex, a new
			// chain sector is written at position and linked after the current tail in the
			// allocation table.
			if (lastSector.endIndex > chain.nextIndex) {
				// Each new unit is written as end of chain (-2). Linking the previous unit to it
				// below replaces that unit's marker.
				lastSector.appendEntry(-2, buffer);
				chain.nextIndex++;
				usedBytes = 0;
			} else {
				FatSector newSector = new FatSector(chain.file, blockPosition, chain.nextIndex, buffer);
				chain.chainSectors.add(newSector);
				newSector.appendEntry(-2, buffer);
				chain.nextIndex++;
				int sectorIndex = blockTable.sectorCount;
				// The allocation table may write sectors of its own, so their size is added to the
				// 512 bytes of the chain sector.
				usedBytes = blockTable.allocateSector(header, blockPosition + 512L, chain.tailSector, buffer) + 512;
				chain.tailSector = sectorIndex;
				header.addMiniFatSector(chain.tailSector);
				chain.chainSectors.get(chain.chainSectors.size() - 1);
			}
			if (lastBlock != -1) {
				// Points the previous unit at this one. lastBlock / 128 picks the chain sector
				// that holds its entry.
				chain.chainSectors.get(lastBlock / 128).setEntry(lastBlock, currentBlock, buffer);
			}
			position = blockPosition + usedBytes;
			lastBlock = chain.nextIndex - 1;
		}
		return lastBlock;
	}

	final void setStreamSize(int entryIndex, long newSize) throws IOException {
		directory.setSize(entryIndex, newSize);
	}

	final void setDirectoryLength(int index, long size) throws IOException {
		directory.setSize(index, size);
	}

	final void setDirectoryEntry(int index, int newEntry) throws IOException {
		directory.setStartSector(index, newEntry);
	}
}

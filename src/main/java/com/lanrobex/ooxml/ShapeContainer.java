/*
 * Parses a shape block at a given stream offset: a PictureDescriptor header, an optional name when
 * its type is 102, then a run of drawing records decoded by a record factory. Records of type
 * -4092 are kept as the container, and those of type -4089 are collected in children with offsets
 * set from their place in the stream. Other record types are parsed and passed over. Parsing holds
 * the reader's lock, since it seeks and reads a shared stream.
 */
package com.lanrobex.ooxml;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a shape header, an optional name and the drawing records that follow them.
 */
public final class ShapeContainer {
	public PictureDescriptor shapeHeader;
	short flags;
	String name;
	public EscherContainer container;
	public List<BlipStoreEntry> children;
	DocumentWriter context;

	public ShapeContainer() {
	}

	public ShapeContainer(final DataReader reader, final int offset, final DocumentWriter context) throws IOException {
		this.context = context;
		this.parse(reader, offset);
	}

	private void parse(final DataReader reader, final int offset) throws IOException {
		synchronized (reader) {
			reader.seek(StreamWriter.SeekOrigin.begin, offset);
			this.shapeHeader = new PictureDescriptor(reader);
			// Records start after the header, and size is the byte count left for them.
			int offset3 = this.shapeHeader.headerSize + offset;
			int size = this.shapeHeader.totalSize - this.shapeHeader.headerSize;
			if (this.shapeHeader.type == 102) {
				// cchPicName, one byte after the PICF; the name follows it
				reader.seek(StreamWriter.SeekOrigin.begin, offset + 68);
				// Only the low byte of the value read is kept as the name length.
				this.flags = (short) (reader.readUnsignedShort() & 0xFF);
				// Skips the length byte and the name itself, and shrinks the record area to match.
				offset3 += this.flags + 1;
				size -= this.flags + 1;
				if (this.flags > 0) {
					this.name = reader.readString(this.flags, "UTF-8");
				}
			}
			// A name longer than the space after the header leaves size negative, which marks the
			// block corrupt.
			if (size < 0) {
				throw new CorruptFileException();
			}
			reader.seek(StreamWriter.SeekOrigin.begin, offset3);
			final byte[] recordBytes = new byte[size];
			reader.readFully(recordBytes);
			final RecordFactory recordFactory = new OfficeArtRecordFactory();
			int n2 = 0;
			// Each record reports how many bytes it consumed. The buffer index, the remaining size
			// and the stream position all advance by that amount together.
			while (size > 0) {
				final OfficeArtRecord record = recordFactory.createRecord(recordBytes, n2);
				final int read = record.parse(recordBytes, n2, recordFactory);
				if (-4092 == record.getRecordType()) {
					// A later container record replaces an earlier one.
					this.container = (EscherContainer) record;
				} else if (-4089 == record.getRecordType()) {
					final BlipStoreEntry child = (BlipStoreEntry) record;
					// Records the child's stream position as offset3, the start of the record,
					// plus a fixed 44 bytes.
					child.setOffset(offset3 + 8 + 36);
					// children stays null when no such record appears.
					if (this.children == null) {
						this.children = new ArrayList<>();
					}
					this.children.add(child);
				}
				n2 += read;
				size -= read;
				offset3 += read;
			}
		}
	}
}

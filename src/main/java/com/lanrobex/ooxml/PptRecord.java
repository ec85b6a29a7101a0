package com.lanrobex.ooxml;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A record of a binary presentation stream (MS-PPT 2.3.1): an 8-byte header (version in the low
 * four bits and instance above them, type, body length) and its body. {@link #create} reads one by
 * its type: the records the slides are built from have classes of their own, any other container
 * keeps its children (RecordBase) and any other atom its body (RecordItem).
 */
public class PptRecord {
	/** Version and instance (recVer | recInstance << 4); recordOptions holds the same. */
	public int options;
	/** The body's length; recordSize holds the same. */
	public int recordLength;
	public int recordOptions;
	public int recordSize;
	public int recordType;

	/** Reads the header at offset; returns the body's length. */
	public int readHeader(byte[] data, int offset) {
		options = recordOptions = LittleEndian.getShort(data, offset) & 0xFFFF;
		recordType = LittleEndian.getShort(data, offset + 2) & 0xFFFF;
		recordLength = recordSize = LittleEndian.getInt(data, offset + 4);
		return recordLength;
	}

	/** The record instance (the upper twelve bits of the options). */
	public int getInstance() {
		return (options & 0xFFFF) >> 4;
	}

	public void setInstance(int instance) {
		options = recordOptions = (options & 0xF) | instance << 4;
	}

	public void write(OutputStream out) throws IOException {
		writeOut(out);
	}

	/** Writes an 8-byte header with the body's length. */
	public void writeHeader(OutputStream out) throws IOException {
		writeShort(options, out);
		writeShort(recordType, out);
		writeInt(recordLength, out);
	}

	public void writeInt(int value, OutputStream out) throws IOException {
		LittleEndian.writeInt(value, out);
	}

	/** Writes the low 16 bits of a number. */
	public void writeShort(Object value, OutputStream out) throws IOException {
		LittleEndian.writeShort(((Number) value).intValue(), out);
	}

	public void writeOut(OutputStream out) throws IOException {
		writeTo(out);
	}

	/** Writes the record; a record without a body of its own writes its header. */
	public void writeTo(OutputStream out) throws IOException {
		writeHeader(out);
	}

	/** Writes a string as its length in characters (16 bits) and its UTF-16 characters; returns the bytes written. */
	public static int write(StreamWriter writer, Object value) throws IOException {
		String text = String.valueOf(value);
		writer.writeShort((short) text.length());
		for (int i = 0; i < text.length(); i++) {
			writer.writeChar(text.charAt(i));
		}
		return 2 + 2 * text.length();
	}

	/** The record at offset of data, or null when data ends before its header. */
	public static PptRecord create(byte[] data, int offset) {
		if (offset + 8 > data.length) {
			return null;
		}
		int type = LittleEndian.getShort(data, offset + 2) & 0xFFFF;
		int length = 8 + Math.max(0, Math.min(LittleEndian.getInt(data, offset + 4), data.length - offset - 8));
		switch (type) {
		case 1000: return new DocumentContainer(data, offset, length);
		case 1001: return new DocumentAtom(data, offset, length);
		case 1006: return new SlideContainer(data, offset, length);
		case 1007: return new SlideAtom(data, offset, length);
		case 1008: return new NotesContainer(data, offset, length);
		case 1009: return new NotesAtom(data, offset, length);
		case 1010: return new DocumentEnvironment(data, offset, length);
		case 1016: return new MainMasterContainer(data, offset, length);
		case 1035: return new PptDrawingGroup(data, offset, length);
		case 1036: return new SlideInfo(data, offset, length);
		case 2020: return new SoundCollection(data, offset, length);
		case 2022: return new SoundContainer(data, offset, length);
		case 2023: return new SoundDataAtom(data, offset, length);
		case 2027: return new SoundCollectionAtom(data, offset, length);
		case 2032: return new PptColorScheme(data, offset, length);
		case 3011: return new PlaceholderAtom(data, offset, length);
		case 3998: return new OutlineTextRefRecord(data, offset, length);
		case 3999: return new TextHeaderAtomRecord(data, offset, length);
		case 4000: return new PrefixedStringRecord(data, offset, length);
		case 4001: return new CompoundRecord(data, offset, length);
		case 4002: return new SegmentTable(data, offset, length);
		case 4003: return new ParaStyle(data, offset, length);
		case 4006: return new PropertiesRecord(data, offset, length);
		case 4008: return new StringRecord(data, offset, length);
		case 4026: return new StringRecord(data, offset, length);
		case 4056: return new SlideNumberField(data, offset, length);
		case 4057: return new HeaderFooterContainer(data, offset, length);
		case 4058: return new HeaderFooterAtom(data, offset, length);
		case 4080: return new SlideListWithText(data, offset, length);
		case 1011: return new PersistAtom(data, offset, length);
		case 4087: return new DateField(data, offset, length);
		case 4088: return new DateField(data, offset, length);
		case 4090: return new PageNumberField(data, offset, length);
		case 4113: return new ExternalOleObjectStorage(data, offset, length);
		default:
			if ((LittleEndian.getShort(data, offset) & 0xF) == 0xF) {
				PersistContainer container = new PersistContainer();
				container.read(data, offset, null);
				return container;
			}
			return new RecordItem(data, offset, length);
		}
	}

	/** The records that follow each other in length bytes of data from offset. */
	public static PptRecord[] readRecords(byte[] data, int offset, int length) {
		List<PptRecord> records = new ArrayList<PptRecord>();
		int end = Math.min(data.length, offset + length);
		while (offset + 8 <= end) {
			PptRecord record = create(data, offset);
			if (record != null) {
				records.add(record);
			}
			int size = LittleEndian.getInt(data, offset + 4);
			if (size < 0) {
				break;
			}
			offset += 8 + size;
		}
		return records.toArray(new PptRecord[records.size()]);
	}

	public int getType() {
		return recordType;
	}

	/** The ruler of a TextRulerAtom (PropertiesRecord): the left margin and indent of its first five levels; null for other records. */
	public Ruler getRuler() {
		if (!(this instanceof PropertiesRecord)) {
			return null;
		}
		ShortPropertySet p = ((PropertiesRecord) this).getProperties();
		Ruler ruler = new Ruler();
		ruler.margin0 = p.prop8;
		ruler.indent0 = p.prop256;
		ruler.margin1 = p.prop16;
		ruler.indent1 = p.prop512;
		ruler.margin2 = p.prop32;
		ruler.indent2 = p.prop1024;
		ruler.margin3 = p.prop64;
		ruler.indent3 = p.prop2048;
		ruler.margin4 = p.prop128;
		ruler.indent4 = p.prop4096;
		return ruler;
	}
}

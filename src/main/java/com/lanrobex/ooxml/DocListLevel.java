/*
 * Represents one list level. It is built from element properties under keys 900 to 910, or read
 * from a stream. writeFontInfo writes the same layout that the stream constructor reads, and
 * toProperties turns a level back into properties. styleB packs three fields: a two-bit value
 * under TYPE_C taken from property 908, the TYPE_A bit taken from the 905 boolean, and the TYPE_B
 * bit, which the property constructor always sets. The name holds placeholder characters 0 to 8,
 * and pattern records where each one ends. escapePattern and unescapePattern convert between that
 * form and the "%n" text.
 */
package com.lanrobex.ooxml;

import android.util.SparseIntArray;

import java.io.IOException;
import java.util.Arrays;

public final class DocListLevel {
	private String name;
	private int kind;
	private byte styleA;
	private byte styleB;
	private byte styleC;

	/**
	 * Nine bytes. After unescapePattern, each byte is the text length up to and including a
	 * placeholder, with the list shifted so that the first nonzero entry comes first.
	 */
	private byte[] pattern;

	private int size;
	private int weight;
	private int lengthA;
	private int lengthB;
	private short extra;

	/**
	 * Empty arrays by default, so writing and toProperties still work when 909 or 910 is absent.
	 * The matching length then stays 0.
	 */
	private byte[] dataB = new byte[0];
	private byte[] dataA = new byte[0];

	private static BitMask TYPE_A = BitMaskFactory.of(0x4);
	private static BitMask TYPE_B = BitMaskFactory.of(0x10);
	private static BitMask TYPE_C = BitMaskFactory.of(0x3);

	/**
	 * fontCount is the level's index, which DocListDefinition passes in. kind defaults to 1 when
	 * property 900 is absent.
	 */
	public DocListLevel(int fontCount, ElementProperties props,	SparseIntArray lists, TableStyle2 styles) {
		this.name = null;

		IntProperty kind = (IntProperty) props.get(900);
		
		if (kind == null) {
			this.kind = 1;
		}
		else {
			this.kind = kind.getValue();
		}
		
		// Style A		
		IntProperty styleA = (IntProperty) props.get(902);
		
		if (styleA == null) {
			this.styleA = 0;
		}
		else {
			this.styleA = (byte) styleA.getValue();
		}
		
		// Style B (varies)
		IntProperty styleB = (IntProperty) props.get(908);
		
		if (styleB != null) {
			// Values other than 1 and 2 leave the TYPE_C bits at zero, the same as 0.
			switch (styleB.getValue()) {
			case 0:				
				break;
			case 1:
				setStyle(1);
				break;
			case 2:
				setStyle(2);
				break;
			}
		}

		BooleanValue2 styleC = (BooleanValue2) props.get(905);
		
		if (styleC != null) {
			boolean value = styleC.getValue();
			// Sets or clears the TYPE_A bit to match the boolean.
			this.styleB = TYPE_A.set(this.styleB, value);
		}

		IntProperty styleD = (IntProperty) props.get(906);
		
		if (styleD == null) {
			this.styleC = 0;
		}
		else {
			this.styleC = (byte) styleD.getValue();
		}

		// Static Value
		this.size = 360;		
		this.styleB = (byte) TYPE_B.set((int) this.styleB, true);

		BytesProperty chpxProps = (BytesProperty) props.get(909);
		
		if (chpxProps != null) {
			ElementProperties element = chpxProps.getValue();
			
			if (element != null) {
				// Character properties are encoded into dataA. The stream stores the length in one
				// unsigned byte, so only lengths 0 to 255 read back intact.
				ChunkEncoder chunks = new ChunkEncoder(lists, styles, null, null);
				ChunkData data = chunks.encode(element);
				
				this.dataA = data.toBytes();
				this.lengthA = this.dataA.length;
			}
		}

		BytesProperty papxProps = (BytesProperty) props.get(910);
		
		if (papxProps != null) {
			ElementProperties element = papxProps.getValue();
			
			if (element != null) {
				RunSprmWriter builder = new RunSprmWriter(lists);
				// The paragraph properties are built with the flag false into dataB, and lengthB
				// tracks that array's length.
				ChunkData data = builder.buildWithFlag(element, false);
				this.dataB = data.toBytes();
				this.lengthB = this.dataB.length;
			}
		}
		
		this.pattern = new byte[9];
		
		StringProperty name = (StringProperty) props.get(907);

		if (name == null) {
			this.name = (char) fontCount + ".";
			this.pattern[0] = 1;
		}
		else {
			String pattern = name.getValue();
			this.name = unescapePattern(pattern, this.pattern);
		}
		
		return;
	}

	/**
	 * Field order matches writeFontInfo. lengthB is read before lengthA, but dataA is read before
	 * dataB. A name length of zero or less gives an empty name.
	 */
	public DocListLevel(CachedStreamReader reader) throws IOException {
		this.kind = reader.readInt();
		this.styleA = reader.readByte();
		this.styleB = reader.readByte();
		
		this.pattern = new byte[9];
		reader.read(this.pattern);
	
		this.styleC = reader.readByte();
		this.size = reader.readInt();
		this.weight = reader.readInt();
		
		this.lengthB = reader.readByte() & 0xFF;
		this.lengthA = reader.readByte() & 0xFF;
		
		this.extra = reader.readShort();
		
		this.dataA = new byte[lengthA];
		this.dataB = new byte[lengthB];

		reader.read(this.dataA);
		reader.read(this.dataB);
		
		short length = reader.readShort();

		if (length <= 0) {
			this.name = "";
		}
		else {
			this.name = reader.readString(length);
		}
	}

	private static String escapePattern(String pattern) {
		String escaped = new String();
		
		for (int i = 0; i < pattern.length(); i++) {
			int ch = pattern.charAt(i);
			
			if (ch <= 8 || ch == '%') {
				if (ch == '%') {
					escaped = escaped + "%%";
				}
				else {
					escaped = escaped + "%" + (char) (ch + '1');
				}
			}
			else {
				escaped = escaped + (char) ch;
			}
		}
		
		return escaped;
	}
	
	private static String unescapePattern(String pattern, byte [] lengths) {
		String result = new String();

		for (int i = 0; i < pattern.length(); i++) {
			char ch = pattern.charAt(i);
								
			if (ch != '%') {
				result = result + ch;
				continue;
			}
			
			i++;
			
			if (i >= pattern.length()) {
				result = result + ch;
				break;
			}
			
			ch = pattern.charAt(i);
			
			if (ch == '%') {
				result = result + "%";				
			}
			else if (ch >= '1' && ch <= '9') {
				result = result + (char) (ch - '1');
				lengths[ch - '1'] = (byte) result.length();
			}
			else {
				result = result + (char) (ch - '%');
			}
		}
		
		// Shifts the entries left so the first nonzero one lands at index 0. For example, "a%2"
		// sets lengths[1] = 2, which then moves to lengths[0].
		for (int i = 0; i < lengths.length; i++) {
			if (lengths[i] != 0) {
				for (int j = i; j < lengths.length; j++) {
					lengths[j - i] = lengths[j];
				}
				
				break;
			}
		}
		
		return result;
	}

	@Override
	public final boolean equals(Object o) {
		if (o == null) {
			return false;
		}

		boolean pattern = false;
		DocListLevel other = (DocListLevel) o;
		
		// Every field takes part. The names are compared with compareTo, so other.name must be
		// non-null.
		if (
			this.lengthB == other.lengthB && other.lengthA == this.lengthA && 
			other.weight == this.weight && other.size == this.size && 
			Arrays.equals(other.dataB, this.dataB) && 
			Arrays.equals(other.dataA, this.dataA) && other.styleB == this.styleB && 
			other.kind == this.kind && other.styleC == this.styleC && 
			other.styleA == this.styleA && other.name.compareTo(this.name) == 0 &&
			Arrays.equals(other.pattern, this.pattern) && 
			other.extra == this.extra
			) {
			pattern = true;
		}
		
		return pattern;
	}

	/**
	 * The style fields are written under their keys. A TYPE_C value other than 1 or 2 is written
	 * as 908 = 0, and 905 is written only when TYPE_A is set, never as false. The name goes under
	 * 907 in escaped form. dataA is parsed by SprmProcessor into 909, then the same reader is
	 * reset over dataB, which CharacterSprmReader parses into 910.
	 */
	public final LevelProps toProperties(CharMap c) throws IOException {
		LevelProps props = new LevelProps();
		
		props.put(902, IntProperty.of(this.styleA));
		props.put(900, IntProperty.of(this.kind));
		
		switch (TYPE_C.get((int) this.styleB)) {
		default:
			props.put(908, IntProperty.of(0));
			break;
		case 1:
			props.put(908, IntProperty.of(1));
			break;
		case 2:
				props.put(908, IntProperty.of(2));
			break;
		}

		if (TYPE_A.isSet(this.styleB)) {
			props.put(905, BooleanValue2.TRUE_INSTANCE);
		}

		props.put(906, IntProperty.of(this.styleC));
		props.put(907, new StringProperty(escapePattern(this.name)));

		SprmProcessor chunks = new SprmProcessor(c);
		ByteArrayReader array = new ByteArrayReader();
		array.reset(this.dataA, 0, this.dataA.length);
		
		ChunkOutput output = new ChunkOutput();
		chunks.parseStream(array, null, output);
		
		props.put(909, new BytesProperty(output.data));

		CharacterSprmReader sheets = new CharacterSprmReader(c);
		array.reset(this.dataB, 0, this.dataB.length);

		ChunkOutputB sheet = new ChunkOutputB();
		sheets.parseRecords(array, sheet, null);
		
		props.put(910, new BytesProperty(sheet.properties));
		
		return props;
	}

	public final int writeFontInfo(StreamWriter writer) throws IOException {
		writer.writeInt(this.kind);
		writer.writeByte(this.styleA);
		writer.writeByte(this.styleB);
		
		writer.writeBytes(this.pattern);

		writer.writeByte(this.styleC);
		writer.writeInt(this.size);
		writer.writeInt(this.weight);
		
		// Only the low byte of each length is written, in the order the stream constructor reads
		// them back.
		writer.writeLowByte((short) this.lengthB);
		writer.writeLowByte((short) this.lengthA);
		
		writer.writeShort(this.extra);
		
		if (this.dataA != null) {
			writer.writeBytes(this.dataA);
		}
		
		if (this.dataB != null) {
			writer.writeBytes(this.dataB);
		}
		
		// The fixed fields take 19 bytes: kind 4, three style bytes 3, size 4, weight 4, two
		// lengths 2, and extra 2. The pattern, the data arrays and the counted name are added to
		// that.
		return 19 + this.pattern.length + this.lengthA + this.lengthB + writer.writeCountedString(this.name);
	}
		
	/**
	 * Stores style in the TYPE_C bits of styleB.
	 */
	private void setStyle(int style) {
		this.styleB = (byte) TYPE_C.set(this.styleB, style);
	}
}

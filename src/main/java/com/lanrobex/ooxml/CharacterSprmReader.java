/*
 * Decodes a stream of run-level property records into a ChunkOutputB. parseRecords reads a 16-bit
 * code for each record and gets the operand length from its top three bits via readOperand. It
 * dispatches on the low nine bits, storing values under integer keys in result.properties or in
 * result fields, then seeks past the operand. After the loop, direction and layout codes collected
 * as raw fields are resolved against the context style's keys 115 and 114 into single enumerated
 * values. The context field is set at the start of each parseRecords call and read by readBoolFlag
 * and by the resolution.
 */
package com.lanrobex.ooxml;

import android.util.SparseIntArray;

import java.io.IOException;
import java.util.ArrayList;

public final class CharacterSprmReader extends SprmReaderBase {
	/**
	 * Translates the byte read for record 62 into the value stored under key 106;
	 * RunSprmWriter.codes holds the reverse mapping. Keys are appended in ascending order, which
	 * append expects.
	 */
	final static SparseIntArray codeMap = new SparseIntArray();
	
	static {
		codeMap.append(0, 0);
		codeMap.append(1, 1);
		codeMap.append(2, 17);
		codeMap.append(3, 2);
		codeMap.append(4, 4);
		codeMap.append(6, 3);
		codeMap.append(7, 5);
		codeMap.append(9, 6);
		codeMap.append(10, 7);
		codeMap.append(11, 9);
		codeMap.append(20, 16);
		codeMap.append(23, 14);
		codeMap.append(25, 13);
		codeMap.append(26, 12);
		codeMap.append(27, 11);
		codeMap.append(39, 8);
		codeMap.append(43, 10);
		codeMap.append(55, 15);
	}
	

	boolean done = false;
	
	/**
	 * Style whose values back the 129 (invert) codes and the final resolution; each parseRecords
	 * call replaces it, and it stays set after the call returns.
	 */
	StyleRef context;
	
	public CharacterSprmReader(CharMap charMap) {
		super(charMap);
	}
	
	/**
	 * Codes 0 and 1 give false and true, and 129 gives the inverse of styleValue; all three mark
	 * state resolved. Code 128 returns styleValue without marking it, and any other code returns
	 * false unresolved. For example, code 129 with styleValue true returns false and marks the
	 * group resolved.
	 */
	private static boolean resolveFlag(int value, boolean styleValue, BidiState state) {
		switch (value) {
		case 0:
			state.resolved = true;
			return false;
		case 1:
			state.resolved = true;
			return true;
		case 129:
			state.resolved = true;
			return !styleValue;
		case 128:
			return styleValue;
		default:
			return false;
		}
	}
	
	/**
	 * Reads a 32-bit value and stores toColor's conversion of it under key.
	 */
	private static void readStringProperty(DataReader reader, int key, DefaultStyle style) throws IOException {
		style.put(key, toColor(reader.readInt()));
	}
	
	/**
	 * A 16-bit code of 0 or 1 stores false or true, and 128 leaves key untouched. Code 129 stores
	 * the inverse of the context style's value for the same key, treating a missing context, style
	 * or key as false, so it then stores true. Other codes store nothing.
	 */
	private void readBoolFlag(DataReader reader, int key, DefaultStyle style) throws IOException {
		short code = reader.readUnsignedShort();
		switch (code) {
		case 0:
			style.put(key, BooleanValue2.FALSE_INSTANCE);
			break;
		case 1:
			style.put(key, BooleanValue2.TRUE_INSTANCE);
			break;
		case 128:
			// ignore
			break;
		case 129:
			boolean original = false;
			if (context != null) {
				DefaultStyle parent = (DefaultStyle) context.getStyle();
				if (parent != null) {
					BooleanValue2 v = (BooleanValue2) parent.get(key);
					if (v != null) {
						original = v.getValue();
					}
				}
			}
			
			BooleanValue2 newValue = BooleanValue2.valueOf(!original);
			style.put(key, newValue);
		}
	}
	
	/**
	 * Turns a 4-byte DateTimeStamp into year-MM-DDTHH:mm:00Z, with the seconds fixed at zero and
	 * the year left unpadded.
	 */
	private String readDateTime(DataReader reader) throws IOException {
		DateTimeStamp ts = new DateTimeStamp(reader.readBytes(4), 0);
		String year = String.valueOf(ts.year);
		String month = String.valueOf(ts.month);
		String day = String.valueOf(ts.day);
		String hour = String.valueOf(ts.hour);
		String minute = String.valueOf(ts.minute);
		return new StringBuilder(year).append('-').append(padTwoDigits(month)).append('-').append(padTwoDigits(day))
				.append('T').append(padTwoDigits(hour)).append(':').append(padTwoDigits(minute)).append(':')
				.append("00Z").toString();
		
	}
	
	/**
	 * Parses the digits back to an int and prefixes a zero below 10, so "7" becomes "07" while
	 * "12" is returned as is.
	 */
	private static String padTwoDigits(String s) {
		int v = Integer.valueOf(s);
		if (v < 10) {
			return "0" + s;
		} else {
			return s;
		}
	}
	
	public final ChunkOutputB parse(DataReader reader, StyleRef context) throws IOException {
		ChunkOutputB result = new ChunkOutputB();
		parseRecords(reader, result, context);
		return result;
	}
	
	public final void parseRecords(DataReader reader, ChunkOutputB result, StyleRef context) throws IOException {
		// Stored before the loop because readBoolFlag reads the field rather than the parameter.
		this.context = context;
		while (!reader.isEof()) {
			short raw = reader.readShort();
			byte type = (byte) ((0xE000 & raw) >> 13);
			int length = readOperand(reader, type, raw);
			// Parsing stops at the first operand length reader.isSet rejects; the resolution below
			// still runs on what was collected.
			if (!reader.isSet(length)) {
				break;
			}
			// Position is taken after the length is read, so the seek at the end of the loop lands
			// on the next record however many bytes the case consumed, including none.
			long current = reader.position();
			int val = raw & 0x1FF;
			int idx;
			switch (val) {
			case 0:
				readBoolFlag(reader, 131, result.properties);
				break;
			case 1:
				readBoolFlag(reader, 132, result.properties);
				break;
			case 2:
				readBoolFlag(reader, 116, result.properties);
				break;
			case 3:
				result.picLocation = reader.readInt();
				break;
			case 4:
				result.properties.put(1811, new StringValue("unknow"));
				break;
			case 5:
				result.properties.put(1813, new StringValue(readDateTime(reader)));
				break;
			case 6:
				result.dataFlag = reader.readByte();
				break;
			// Two 32-bit values: the first is looked up in charMap and its index is stored under
			// both 100 and 103, and the second is truncated to a char.
			case 9: {
				int bookmarkStart = reader.readInt32();
				char ch = (char) reader.readInt32();
				result.hasChar = true;
				result.charCode = ch;
				idx = charMap.indexOf(bookmarkStart);
				if (idx != -1) {
					result.properties.put(100, IntValue2.of(idx));
					result.properties.put(103, IntValue2.of(idx));
				}
				break;
			}
			case 10: {
				byte b = reader.readByte();
				result.toggle = b != 0;
				break;
			}
			case 21:
				result.properties.put(134, IntValue2.of(reader.readInt()));
				break;
			case 22:
				result.properties.put(135, IntValue2.of(reader.readInt()));
				break;
			case 23:
				result.properties.put(136, IntValue2.of(reader.readInt()));
				break;
			case 53:
				readBoolFlag(reader, 105, result.properties);
				break;
			case 54:
				readBoolFlag(reader, 104, result.properties);
				break;
			case 55:
				result.flagJ = reader.readUnsignedShort();
				break;
			case 56:
				result.flagH = reader.readUnsignedShort();
				break;
			case 57:
				result.flagI = reader.readUnsignedShort();
				break;
			case 58:
				readBoolFlag(reader, 127, result.properties);
				break;
			case 59:
				readBoolFlag(reader, 128, result.properties);
				break;
			case 60:
				readBoolFlag(reader, 116, result.properties);
				break;
			// Key 108 is filled only if no earlier record in this run set it; a later record of
			// case 112 still overwrites it. Index 0 maps to Color5.AUTO.
			case 66: {
				short color = reader.readUnsignedShort();
				if (result.properties.get(108) == null) {
					Color5 v;
					if (color == 0) {
						v = Color5.AUTO;
					} else {
						v = new Color5(HighlightColor.byIndex(color).toRgb());
					}
					result.properties.put(108, v);
				}
				break;
			}
			case 67: {
				int color = reader.readInt32();
				result.properties.put(107, IntValue2.of(color));
				break;
			}
			case 79:
				idx = charMap.indexOf(reader.readInt32());
				if (idx != -1) {
					result.properties.put(100, IntValue2.of(idx));
				}
				break;
			case 80:
				idx = charMap.indexOf(reader.readInt32());
				if (idx != -1) {
					result.properties.put(102, IntValue2.of(idx));
				}
				break;
			case 81:
				idx = charMap.indexOf(reader.readInt32());
				if (idx != -1) {
					result.properties.put(103, IntValue2.of(idx));
				}
				break;
			case 82:
				result.properties.put(129, IntValue2.of(reader.readShort()));
				break;
			case 83:
				result.flagB = reader.readUnsignedShort();
				break;
			case 84:
				result.flagD = reader.readUnsignedShort();
				break;
			case 87: {
				byte[] rawBytes = new byte[7];
				reader.readFully(rawBytes);
				ArrayList<Byte> bytes = new ArrayList<Byte>();
				for (int i = 0; i < rawBytes.length; i++) {
					bytes.add(rawBytes[i]);
				}
				result.properties.put(137, new ByteListValue<>(bytes));
				break;
			}
			case 88:
				result.flagC = reader.readUnsignedShort();
				break;
			case 99:
				result.properties.put(1810, new StringValue("unknow"));
				break;
			case 100:
				result.properties.put(1812, new StringValue(readDateTime(reader)));
				break;
			case 101:
				readCompactBorder(reader, result.properties, 120);
				break;
			case 102:
				readCompactValues(reader, result.properties, 111, 110, 109);
				break;
			case 112:
				readStringProperty(reader, 108, result.properties);
				break;
			case 113:
				readFullValues(reader, result.properties, 111, 110, 109);
				break;
			case 114:
				readFullBorder(reader, result.properties, 120);
				break;
			// Serializes a snapshot of the properties gathered so far, nested under 1805 and then
			// 138, so properties from later records are not part of it; RunSprmWriter reads this
			// nesting back.
			case 131: {
				ChangeTypeKey type2 = new ChangeTypeKey();
				type2.put(1805, new BytesProperty(result.properties.toBytes()));
				result.properties.put(138, new BytesProperty(type2));
				break;
			}
			case 137: {
				result.properties.put(198, new StringValue("unknow"));
				// A byte and a short precede the 4-byte timestamp and are discarded.
				reader.readByte();
				reader.readShort();
				String dateString2 = readDateTime(reader);
				result.properties.put(197, new StringValue(dateString2));
				break;
			}
			case 12: {
				short highlight = reader.readUnsignedShort();
				result.properties.put(119, HighlightColor.byIndex(highlight));
				break;
			}
			case 48:
				// Unlike the other charMap cases, this one uses indexOfKey.
				idx = charMap.indexOfKey(reader.readInt32());
				if (idx != -1) {
					result.properties.put(0, IntValue2.of(idx));
				}
				break;
			case 62: {
				byte code = reader.readByte();
				// Bytes missing from codeMap default to 1; for example, byte 20 stores 16.
				result.properties.put(106, IntValue2.of(codeMap.get(code, 1)));
				break;
			}
			case 64:
				result.properties.put(117, IntValue2.of(reader.readShort()));
				break;
			case 69:
				result.properties.put(130, IntValue2.of(reader.readShort()));
				break;
			case 72:
				result.properties.put(112, IntValue2.of(reader.readUnsignedShort()));
				break;
			case 90:
				readBoolFlag(reader, 123, result.properties);
				break;
			case 94:
				idx = charMap.indexOf(reader.readInt32());
				if (idx != -1) {
					result.properties.put(101, IntValue2.of(idx));
				}
				break;
			case 119:
				readStringProperty(reader, 113, result.properties);
				break;
			default:
				break;
			}
			
			reader.seek(StreamWriter.SeekOrigin.begin, current + length);
		}
		
		// -1 when there is no context style, so every style-derived argument below is false.
		int srgb = -1;
		if (this.context != null && context.getStyle() != null) {
			srgb = ((DefaultStyle)context.getStyle()).getInt(115, -1);
		}
		BidiState state = new BidiState();
		state.resolved = false;
		boolean rtl = resolveFlag(result.flagH, srgb == 4 || srgb == 5, state);
		boolean ltr = resolveFlag(result.flagI, srgb == 1 || srgb == 5, state);
		boolean fcip = resolveFlag(result.flagD, srgb == 3, state);
		boolean fcic = resolveFlag(result.flagC, srgb == 2, state);
		// Written only if at least one of the four codes was 0, 1 or 129. Both rtl and ltr give 5,
		// then the priority is 4, 1, 3, 2, else 0. For example, flagH 1 and flagI 0 give rtl true
		// and ltr false, so 4.
		if (state.resolved) {
			if (rtl && ltr) {
				result.properties.put(115, IntValue2.of(5));
			} else if (rtl) {
				result.properties.put(115, IntValue2.of(4));
			} else if (ltr) {
				result.properties.put(115, IntValue2.of(1));
			} else if (fcip) {
				result.properties.put(115, IntValue2.of(3));
			} else if (fcic) {
				result.properties.put(115, IntValue2.of(2));
			} else {
				result.properties.put(115, IntValue2.of(0));
			}
		}
		
		int jc = -1;
		if (context != null && context.getStyle() != null) {
			jc = ((DefaultStyle)context.getStyle()).getInt(114, -1);
		}
		
		BidiState state2 = new BidiState();
		state2.resolved = false;
		boolean jcecmb = resolveFlag(result.flagJ, jc == 1, state2);
		boolean jcspcm = resolveFlag(result.flagB, jc == 2 , state2);
		
		// Same scheme for key 114: jcecmb wins with 1, then jcspcm with 2, else 0.
		if (state2.resolved) {
			if (jcecmb) {
				result.properties.put(114, IntValue2.of(1));
			} else if (jcspcm) {
				result.properties.put(114, IntValue2.of(2));
			} else {
				result.properties.put(114, IntValue2.of(0));
			}
		}
	}
	
	/**
	 * Ignores its context argument and passes null, so code 129 inverts against false and code 128
	 * resolves to false.
	 */
	public final ChunkOutputB parseWithoutContext(DataReader reader, StyleRef context) throws IOException {
		ChunkOutputB result = new ChunkOutputB();
		parseRecords(reader, result, null);
		return result;
	}
}

/*
 * Turns Escher drawing records in a byte array into POI record objects by reading two shorts, the
 * options at offset and the record id at offset + 2. The options and id decide the kind of record:
 * a container record, a blip record, an instance found through a constructor map built once from
 * RECORD_CLASSES, or UnknownEscherRecord. Only the id and options are set on the returned object,
 * and the record body is not read here.
 */
package com.lanrobex.ooxml;

import org.apache.poi.ddf.EscherBSERecord;
import org.apache.poi.ddf.EscherBitmapBlip;
import org.apache.poi.ddf.EscherBlipRecord;
import org.apache.poi.ddf.EscherChildAnchorRecord;
import org.apache.poi.ddf.EscherClientAnchorRecord;
import org.apache.poi.ddf.EscherClientDataRecord;
import org.apache.poi.ddf.EscherContainerRecord;
import org.apache.poi.ddf.EscherDgRecord;
import org.apache.poi.ddf.EscherDggRecord;
import org.apache.poi.ddf.EscherRecordFactory;
import org.apache.poi.ddf.EscherOptRecord;
import org.apache.poi.ddf.EscherRecord;
import org.apache.poi.ddf.EscherSpRecord;
import org.apache.poi.ddf.EscherSpgrRecord;
import org.apache.poi.ddf.EscherSplitMenuColorsRecord;
import org.apache.poi.ddf.EscherTertiaryOptRecord;
import org.apache.poi.ddf.EscherTextboxRecord;
import org.apache.poi.ddf.UnknownEscherRecord;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * @noinspection ForLoopReplaceableByForEach
 */
public class DefaultEscherRecordFactory
		implements EscherRecordFactory {

	/**
	 * Each class here must declare a public static RECORD_ID field and a public no-argument
	 * constructor, or buildConstructorMap throws and class initialization fails.
	 */
	private static Class<?>[] RECORD_CLASSES = {
		EscherBSERecord.class,
		EscherOptRecord.class,
		EscherTertiaryOptRecord.class,
		EscherClientAnchorRecord.class,
		EscherDgRecord.class,
		EscherSpgrRecord.class,
		EscherSpRecord.class,
		EscherClientDataRecord.class,
		EscherDggRecord.class,
		EscherSplitMenuColorsRecord.class,
		EscherChildAnchorRecord.class,
		EscherTextboxRecord.class
	};

	private static Map<Short, Constructor<? extends EscherRecord>> constructorsById = buildConstructorMap(RECORD_CLASSES);

	@Override
	public EscherRecord createRecord(byte[] data, int offset) {
		short options = ByteUtil.getShort(data, offset);
		short recordId = ByteUtil.getShort(data, offset + 2);
		EscherRecord result;
		// All four low option bits set (0x000F) marks a container, except id 0xF00D, which falls
		// through to the later checks.
		if ((options & (short) 0x000F) == (short) 0x000F && recordId != (short) 0xF00D) {
			result = new EscherContainerRecord();
			result.setRecordId(recordId);
			result.setOptions(options);
			return result;
		}
		// blip record id range
		if (recordId >= (short) 0xF018 && recordId <= (short) 0xF117) {
			// Ids 0xF01D–0xF01F become bitmap blips and 0xF01A–0xF01C become metafile blips; any
			// other id in the range becomes a plain blip record.
			EscherBlipRecord r;
			if (recordId == (short) 0xF01D || recordId == (short) 0xF01E
					|| recordId == (short) 0xF01F) {
				r = new EscherBitmapBlip();
			} else if (recordId == (short) 0xF01A || recordId == (short) 0xF01B
					|| recordId == (short) 0xF01C) {
				r = new EscherMetafileBlip();
			} else {
				r = new EscherBlipRecord();
			}
			r.setRecordId(recordId);
			r.setOptions(options);
			return r;
		}
		// An id with no entry in the map gives an UnknownEscherRecord whose id and options are
		// left unset.
		Constructor<? extends EscherRecord> c = constructorsById.get(recordId);
		if (c == null) {
			return new UnknownEscherRecord();
		}
		try {
			result = c.newInstance();
		} catch (Exception e) {
			return new UnknownEscherRecord();
		}
		result.setRecordId(recordId);
		result.setOptions(options);
		return result;
	}

	/**
	 * Reads each class's static RECORD_ID through getShort(null) and wraps every checked
	 * reflection exception in RuntimeException; the cast is unchecked because getConstructor
	 * returns Constructor<?>.
	 */
	@SuppressWarnings("unchecked")
	private static Map<Short, Constructor<? extends EscherRecord>> buildConstructorMap(
			Class<?>[] recClasses) {
		Map<Short, Constructor<? extends EscherRecord>> result = new HashMap<Short, Constructor<? extends EscherRecord>>();
		for (int i = 0; i < recClasses.length; i++) {
			Class<?> recordClass = recClasses[i];
			short sid;
			Constructor<? extends EscherRecord> constructor;
			try {
				sid = recordClass.getField("RECORD_ID").getShort(null);
			} catch (IllegalArgumentException e) {
				throw new RuntimeException(e);
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			} catch (NoSuchFieldException e) {
				throw new RuntimeException(e);
			}
			try {
				constructor = (Constructor<? extends EscherRecord>) recordClass.getConstructor();
			} catch (NoSuchMethodException e) {
				throw new RuntimeException(e);
			}
			// When two classes share an id, the later class replaces the earlier one.
			result.put(Short.valueOf(sid), constructor);
		}
		return result;
	}

}

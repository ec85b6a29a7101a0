package com.lanrobex.ooxml;

/** Names the metafile record types that have no record class of their own. */
public class EnumTable {
	public enum RecordKind {
		/** -1: a value not taken from data. */
		Undefined,
		/** A type read from the file that no record class handles. */
		Unsupported
	}

	public static Enum<?> forValue(int type) {
		return type == -1 ? RecordKind.Undefined : RecordKind.Unsupported;
	}
	/** Logs a record type that is read but not drawn. */
	public static void lookup(Object type) {
		Log2.info("metafile record type not supported: " + type);
	}
}

package com.lanrobex.ooxml;

/** The bytes the XML writer writes for its fixed names: ":", xmlns, val, true/false and the Relationship element of a .rels part. */
public class XmlTokens {
	public static final byte[] COLON = ":".getBytes();
	public static final byte[] FALSE_VALUE = "false".getBytes();
	public static final byte[] ID = "Id".getBytes();
	public static final byte[] RELATIONSHIP = "Relationship".getBytes();
	public static final byte[] TARGET = "Target".getBytes();
	public static final byte[] TARGET_MODE = "TargetMode".getBytes();
	public static final byte[] TRUE_VALUE = "true".getBytes();
	public static final byte[] TYPE = "Type".getBytes();
	public static final byte[] VAL = "val".getBytes();
	public static final byte[] XMLNS = "xmlns".getBytes();
}

package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class XmlTokens {
	public static byte[] COLON;
	public static byte[] FALSE_VALUE;
	public static byte[] ID;
	public static byte[] RELATIONSHIP;
	public static byte[] TARGET;
	public static byte[] TARGET_MODE;
	public static byte[] TRUE_VALUE;
	public static byte[] TYPE;
	public static byte[] VAL;
	public static byte[] XMLNS;
}

package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class BulletFont extends ElementHandler {
	public String bulletChar;
	public int charset;
	public byte[] panose;
	public byte pitchFamily;
	public String typeface;
}

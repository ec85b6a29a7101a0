package com.lanrobex.ooxml;

/** a:buFont of a paragraph (the bullet's font). */
public class BulletFont extends ElementHandler {
	public String bulletChar;
	public int charset;
	public byte[] panose;
	public byte pitchFamily;
	public String typeface;
}

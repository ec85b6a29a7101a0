package com.lanrobex.ooxml;

/** The pitch of a font. */
public class FontPitch {
	public enum Type {
		DEFAULT, FIXED, VARIABLE;
	}
}

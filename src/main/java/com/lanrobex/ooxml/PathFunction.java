package com.lanrobex.ooxml;

/** The path escape functions of a WMF META_ESCAPE record. */
public enum PathFunction {
	BEGIN_PATH(0x1000), CLIP_TO_PATH(0x1001), END_PATH(0x1002);

	private final int code;

	PathFunction(int code) {
		this.code = code;
	}

	public static PathFunction fromCode(int code) {
		for (PathFunction f : values())
			if (f.code == code)
				return f;
		return null;
	}
}

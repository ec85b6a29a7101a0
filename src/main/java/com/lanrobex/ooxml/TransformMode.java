package com.lanrobex.ooxml;

/** How EMR_MODIFYWORLDTRANSFORM combines its matrix with the world transform. */
public enum TransformMode {
	MWT_IDENTITY, MWT_LEFTMULTIPLY, MWT_RIGHTMULTIPLY, MWT_SET;

	/** The mode of a ModifyWorldTransformMode value (1 to 4), or null. */
	public static TransformMode fromValue(int value) {
		return value >= 1 && value <= 4 ? values()[value - 1] : null;
	}
}

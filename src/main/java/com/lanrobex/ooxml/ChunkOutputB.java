package com.lanrobex.ooxml;

/**
 * What a run's property modifiers (CHPX) are read into: the character properties, the picture's
 * offset in the data stream (sprmCPicLocation, -1 for none), a symbol character (sprmCSymbol) and
 * the effect toggles the reader resolves after the last sprm.
 */
public class ChunkOutputB implements Cloneable {
	public DefaultStyle properties = new DefaultStyle();
	public int picLocation = -1;
	public boolean hasChar;
	public char charCode;
	public byte dataFlag;
	public boolean toggle;
	/** Effect toggles (strike, double strike, outline, shadow, emboss, imprint): 128, none given. */
	public int flagB = 128;
	public int flagC = 128;
	public int flagD = 128;
	public int flagH = 128;
	public int flagI = 128;
	public int flagJ = 128;

	/** A copy whose properties can change without changing these. */
	@Override
	public ChunkOutputB clone() {
		try {
			ChunkOutputB copy = (ChunkOutputB) super.clone();
			copy.properties = (DefaultStyle) properties.copy();
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}
}

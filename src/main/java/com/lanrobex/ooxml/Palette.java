package com.lanrobex.ooxml;

import org.apache.poi.hssf.record.PaletteRecord;
import org.apache.poi.hssf.util.HSSFColor;

/**
 * The colour palette of a workbook: 56 colours at indexes 8 to 63 (0 to 7 repeat 8 to 15), 64 and
 * 0x7FFF the automatic colour, 65 the system background.
 */
public class Palette {
	public PaletteRecord colorTable = new PaletteRecord();
	/** The slot the next colour not in the palette replaces, counting down from the last. */
	private short nextSlot = 63;

	/** The palette index of that colour; a colour not in it replaces a slot from the last one down. */
	public PaletteColor findOrAddColor(int red, int green, int blue) {
		int best = 8;
		int bestDistance = Integer.MAX_VALUE;
		for (short i = 8; i < 64; i++) {
			byte[] c = colorTable.getColor(i);
			int distance = Math.abs((c[0] & 0xFF) - red) + Math.abs((c[1] & 0xFF) - green) + Math.abs((c[2] & 0xFF) - blue);
			if (distance == 0) {
				return new PaletteColor(i, c);
			}
			if (distance < bestDistance) {
				best = i;
				bestDistance = distance;
			}
		}
		if (nextSlot < 8) {
			// every slot is taken by a colour of this workbook: the nearest one stands in
			return new PaletteColor((short) best, colorTable.getColor(best));
		}
		short slot = nextSlot--;
		colorTable.setColor(slot, (byte) red, (byte) green, (byte) blue);
		return new PaletteColor(slot, colorTable.getColor(slot));
	}

	public HSSFColor getColor(short index) {
		if (index == 65) {
			return new PaletteColor(index, new byte[] {(byte) 255, (byte) 255, (byte) 255});
		}
		byte[] rgb = colorTable.getColor(index < 8 ? index + 8 : index);
		return rgb != null ? new PaletteColor(index, rgb) : HSSFColor.AUTOMATIC.getInstance();
	}
}

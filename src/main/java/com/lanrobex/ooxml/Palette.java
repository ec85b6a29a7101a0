package com.lanrobex.ooxml;

import java.util.ArrayList;

import org.apache.poi.hssf.record.PaletteRecord;
import org.apache.poi.hssf.util.HSSFColor;

/**
 * The colour palette of a workbook: 56 colours at indexes 8 to 63 (0 to 7 repeat 8 to 15), 64 and
 * 0x7FFF the automatic colour, 65 the system background, 66 to 127 the colours a .xlsx names by
 * RGB or theme (kept apart from the palette, which its styles' indexedColors set after them).
 */
public class Palette {
	private static final int FIRST_NAMED = 66;
	public PaletteRecord colorTable = new PaletteRecord();
	/** The named colours from index 66 on (an XF record holds a colour index in 7 bits). */
	private final ArrayList<byte[]> named = new ArrayList<byte[]>();

	/** The index of that colour among the named ones, added when new; past 127 the nearest one. */
	public PaletteColor findOrAddColor(int red, int green, int blue) {
		int best = 0;
		int bestDistance = Integer.MAX_VALUE;
		for (int i = 0; i < named.size(); i++) {
			byte[] c = named.get(i);
			int distance = Math.abs((c[0] & 0xFF) - red) + Math.abs((c[1] & 0xFF) - green) + Math.abs((c[2] & 0xFF) - blue);
			if (distance < bestDistance) {
				best = i;
				bestDistance = distance;
			}
		}
		if (bestDistance != 0 && FIRST_NAMED + named.size() <= 127) {
			best = named.size();
			named.add(new byte[] {(byte) red, (byte) green, (byte) blue});
		}
		return new PaletteColor((short) (FIRST_NAMED + best), named.get(best));
	}

	public HSSFColor getColor(short index) {
		if (index == 65) {
			return new PaletteColor(index, new byte[] {(byte) 255, (byte) 255, (byte) 255});
		}
		if (index >= FIRST_NAMED && index - FIRST_NAMED < named.size()) {
			return new PaletteColor(index, named.get(index - FIRST_NAMED));
		}
		byte[] rgb = colorTable.getColor(index < 8 ? index + 8 : index);
		return rgb != null ? new PaletteColor(index, rgb) : HSSFColor.AUTOMATIC.getInstance();
	}
}

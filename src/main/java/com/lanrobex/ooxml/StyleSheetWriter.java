package com.lanrobex.ooxml;

import android.util.SparseIntArray;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Writes the stylesheet (STSH) of a .doc being saved: the Stshi, then one STD a style number (istd),
 * each with its base, next style, name and the property modifiers of its paragraphs and runs. The
 * built-in styles take the istds Word fixes for them (Normal 0, headings 1 to 9, Default Paragraph
 * Font 10, Normal Table 11, No List 12); the others follow from 15. offsetBase maps the document's
 * style numbers to the istds.
 */
public class StyleSheetWriter {
	private static final int FIXED = 15;
	private static final String[] FIXED_NAMES = { "Normal", "heading 1", "heading 2", "heading 3", "heading 4",
			"heading 5", "heading 6", "heading 7", "heading 8", "heading 9", "Default Paragraph Font", "Normal Table",
			"No List" };
	private static final int[] FIXED_STI = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 65, 105, 107 };

	public SparseIntArray offsetBase = new SparseIntArray();
	private final TableStyle2 styles;
	/** The document's style number at each istd, -1 for an empty one. */
	private final ArrayList<Integer> byIstd = new ArrayList<Integer>();
	private ListTables lists;

	public StyleSheetWriter(TableStyle2 styles) {
		this.styles = styles;
		for (int i = 0; i < FIXED; i++) {
			byIstd.add(-1);
		}
		for (int i = 0; i < styles.getCount(); i++) {
			int istd = fixedIndex(styles.getEntry(i).getName());
			if (istd == -1 || byIstd.get(istd) != -1) {
				istd = byIstd.size();
				byIstd.add(i);
			} else {
				byIstd.set(istd, i);
			}
			offsetBase.put(i, istd);
		}
	}

	private static int fixedIndex(String name) {
		for (int i = 0; i < FIXED_NAMES.length; i++) {
			if (FIXED_NAMES[i].equalsIgnoreCase(name)) {
				return i;
			}
		}
		return -1;
	}

	/** The list tables, which give the lists the paragraph styles refer to their numbers. */
	public void attach(ListTables lists) {
		this.lists = lists;
	}

	/** Writes the stylesheet; its size in bytes. */
	public int write(StreamWriter out, DocumentContext document) throws IOException {
		ChunkEncoder paragraphs = new ChunkEncoder(offsetBase, styles, lists, null);
		RunSprmWriter runs = new RunSprmWriter(offsetBase);
		int size = 20;
		out.writeShort((short) 18);
		out.writeShort((short) byIstd.size());
		out.writeShort((short) 10);
		out.writeShort((short) 1);
		out.writeShort((short) 0x5B);
		out.writeShort((short) FIXED);
		out.writeShort((short) 0);
		out.writeShort((short) 0);
		out.writeShort((short) 0);
		out.writeShort((short) 0);
		for (int istd = 0; istd < byIstd.size(); istd++) {
			int index = byIstd.get(istd);
			if (index == -1) {
				out.writeShort((short) 0);
				size += 2;
				continue;
			}
			byte[] std = std(styles.getEntry(index), istd, paragraphs, runs);
			out.writeShort((short) std.length);
			out.writeBytes(std);
			size += 2 + std.length;
		}
		return size;
	}

	/** An STD: sti, stk and istdBase, cupx and istdNext, bchUpe, grfstd; the name; the UPXs. */
	private byte[] std(StyleEntry style, int istd, ChunkEncoder paragraphs, RunSprmWriter runs) throws IOException {
		ByteArrayOutputStream upx = new ByteArrayOutputStream();
		int type = style.getType();
		int cupx;
		PropertySet paragraph = null;
		PropertySet run = null;
		if (style instanceof ListRef) {
			paragraph = ((ListRef) style).getNumbering();
		}
		if (style instanceof StyleRef) {
			run = ((StyleRef) style).getStyle();
		}
		if (style instanceof NumberingRef) {
			paragraph = ((NumberingRef) style).getNumbering();
		}
		switch (type) {
		case 0:
			cupx = 2;
			papx(upx, istd, paragraphs, paragraph);
			upx(upx, runs.buildWithFlag(run, false));
			break;
		case 1:
			cupx = 1;
			upx(upx, runs.buildWithFlag(run, false));
			break;
		case 2:
			cupx = 3;
			upx(upx, new ChunkData(0));
			papx(upx, istd, paragraphs, null);
			upx(upx, new ChunkData(0));
			break;
		default:
			cupx = 1;
			papx(upx, istd, paragraphs, paragraph);
			break;
		}
		int next = istd;
		if (style instanceof ListRef && ((ListRef) style).getNumId() != -1) {
			next = offsetBase.get(((ListRef) style).getNumId(), istd);
		}
		int base = style.getBasedOn() == -1 ? 0xFFF : offsetBase.get(style.getBasedOn(), 0xFFF);
		int fixed = fixedIndex(style.getName());
		int sti = fixed == -1 ? 0xFFE : FIXED_STI[fixed];
		String name = style.getName() == null ? "" : style.getName();
		ByteArrayOutputStream std = new ByteArrayOutputStream();
		int bchUpe = 10 + 2 * (name.length() + 2) + upx.size();
		short[] head = { (short) sti, (short) ((type + 1) | base << 4), (short) (cupx | next << 4), (short) bchUpe,
				(short) (style.isHidden() ? 2 : 0) };
		for (short h : head) {
			ByteUtil.writeShort(std, h);
		}
		ByteUtil.writeShort(std, (short) name.length());
		for (int i = 0; i < name.length(); i++) {
			ByteUtil.writeShort(std, (short) name.charAt(i));
		}
		ByteUtil.writeShort(std, (short) 0);
		upx.writeTo(std);
		return std.toByteArray();
	}

	/** A paragraph UPX: the istd, then the sprms. */
	private static void papx(ByteArrayOutputStream out, int istd, ChunkEncoder paragraphs, PropertySet props) throws IOException {
		ChunkData sprms = props == null ? new ChunkData(0) : paragraphs.encode(props);
		ByteUtil.writeShort(out, (short) (2 + sprms.length));
		ByteUtil.writeShort(out, (short) istd);
		out.write(sprms.bytes, 0, sprms.length);
		if ((sprms.length & 1) == 1) {
			out.write(0);
		}
	}

	/** A UPX of sprms, padded to an even size. */
	private static void upx(ByteArrayOutputStream out, ChunkData sprms) throws IOException {
		ByteUtil.writeShort(out, (short) sprms.length);
		out.write(sprms.bytes, 0, sprms.length);
		if ((sprms.length & 1) == 1) {
			out.write(0);
		}
	}
}

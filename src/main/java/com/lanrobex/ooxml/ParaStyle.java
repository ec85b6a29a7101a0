package com.lanrobex.ooxml;

/**
 * The text master style of one text type (TxMasterStyleAtom, MS-PPT 2.9.35; the type is the record
 * instance): for each of its indent levels the paragraph and character formatting (a StyleRun of a
 * TextPFException and a TextCFException).
 */
public class ParaStyle extends RecordItem {
	private final StyleRun[] levels;

	public ParaStyle(byte[] data, int offset, int length) {
		super(data, offset, length);
		int count = readShort(0);
		int pos = 2;
		StyleRun[] read = new StyleRun[count];
		int n = 0;
		try {
			for (; n < count && pos < body.length; n++) {
				if (getInstance() >= 5) {
					pos += 2;
				}
				StyleRun run = new StyleRun();
				run.block = run.property = new PropertyBlock();
				pos += run.block.read(body, pos);
				run.character = run.record = new PropertyRecord();
				pos += run.character.parse(body, pos);
				read[n] = run;
			}
		} catch (RuntimeException e) {
			// a level cut short by the record's end is left out
		}
		levels = new StyleRun[n];
		System.arraycopy(read, 0, levels, 0, n);
	}

	/** The style itself: the "other" style serves as the footer style. */
	public ParaStyle getFooter() {
		return this;
	}

	/** The text type the style is of. */
	public int getLevel() {
		return getInstance();
	}

	public short getLevelCount() {
		return (short) levels.length;
	}

	public StyleRun[] getLevels() {
		return levels;
	}

	public int getRunCount() {
		return levels.length;
	}

	public StyleRun[] getRuns() {
		return levels;
	}

	public int getStyleCount() {
		return levels.length;
	}

	public StyleRun[] getStyleRuns() {
		return levels;
	}

	public int getStyleType() {
		return getInstance();
	}

	public int getType() {
		return getInstance();
	}
}

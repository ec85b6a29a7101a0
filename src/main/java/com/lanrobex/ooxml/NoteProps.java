/*
 * Holds four ints fixed at construction and exposed through getters, with two shared presets that
 * differ only in number format and start number; isEqualTo matches another NoteProps only when all
 * four fields agree.
 */
package com.lanrobex.ooxml;

public final class NoteProps extends PropertyValue {
	public static final NoteProps DEFAULT = new NoteProps(3, 3, 1, 0);
	public static final NoteProps DEFAULT_RESTART = new NoteProps(0, 0, 1, 0);

	public NoteProps(int numberFormat, int startNumber, int restartRule, int position) {
		super();
		this.numberFormat = numberFormat;
		this.startNumber = startNumber;
		this.restartRule = restartRule;
		this.position = position;
	}

	@Override
	public final boolean isEqualTo(final PropertyValue propertyValue) {
		// Null or any other type is unequal, since instanceof is false for both.
		if (propertyValue instanceof NoteProps) {
			final NoteProps noteProps = (NoteProps) propertyValue;
			return numberFormat == noteProps.numberFormat &&
				startNumber == noteProps.startNumber &&
				restartRule == noteProps.restartRule &&
				position == noteProps.position;
		}
		return false;
	}

	/**
	 * Set once by the constructor; no method here changes them.
	 */
	protected int numberFormat, startNumber, restartRule, position;

	public final int getStartNumber() {
		return startNumber;
	}

	public final int getNumberFormat() {
		return numberFormat;
	}

	public final int getPosition() {
		return position;
	}

	public final int getRestartRule() {
		return restartRule;
	}

	@Override
	public final String toString() {
		return "NoteProps(" + numberFormat + ", " + startNumber + ", " + restartRule + ", " + position + ")";
	}
}

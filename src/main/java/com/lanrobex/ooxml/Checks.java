package com.lanrobex.ooxml;

import javax.annotation.Nullable;

/** Checks of arguments and state at the start of methods; a failed check throws. */
public final class Checks {
	private Checks() {
	}

	public static void checkArgument(boolean expression) {
		if (!expression) {
			throw new IllegalArgumentException();
		}
	}

	public static void checkArgument(boolean expression, String message) {
		if (!expression) {
			throw new IllegalArgumentException(message);
		}
	}

	public static void checkState(boolean expression, String message) {
		if (!expression) {
			throw new IllegalStateException(message);
		}
	}

	public static void checkState(boolean expression) {
		if (!expression) {
			throw new IllegalStateException();
		}
	}

	/** An argument check under another name. */
	public static void require(boolean expression) {
		checkArgument(expression);
	}

	public static void checkTrue(boolean expression) {
		checkArgument(expression);
	}

	/** An internal consistency check; a failure means a bug, not bad input. */
	public static void verify(boolean expression) {
		if (!expression) {
			throw new IllegalStateException("verification failed");
		}
	}

	public static <T> T checkNotNull(@Nullable T reference) {
		if (reference == null) {
			throw new NullPointerException();
		}
		return reference;
	}

	public static <T> T checkNotNull(@Nullable T reference, String message) {
		if (reference == null) {
			throw new NullPointerException(message);
		}
		return reference;
	}

	public static <T> T notNull(@Nullable T reference) {
		return checkNotNull(reference);
	}

	/** {@code index} must be in [0, size). */
	public static int checkElementIndex(int index, int size, String desc) {
		if (index < 0 || index >= size) {
			throw new IndexOutOfBoundsException(desc + " (" + index + ") must be in [0, " + size + ")");
		}
		return index;
	}

	public static int checkIndex(int index, int size, String desc) {
		return checkElementIndex(index, size, desc);
	}

	/** {@code index} must be in [0, size]. */
	public static int checkPositionIndex(int index, int size, String desc) {
		if (index < 0 || index > size) {
			throw new IndexOutOfBoundsException(desc + " (" + index + ") must be in [0, " + size + "]");
		}
		return index;
	}

	/** {@code start} and {@code end} must satisfy 0 <= start <= end <= size. */
	public static void checkPositionIndexes(int start, int end, int size) {
		if (start < 0 || end < start || end > size) {
			throw new IndexOutOfBoundsException("[" + start + ", " + end + ") must lie in [0, " + size + "]");
		}
	}
}

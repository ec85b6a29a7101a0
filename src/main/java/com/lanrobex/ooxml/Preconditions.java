package com.lanrobex.ooxml;

import javax.annotation.Nullable;

/**
 * Simple static methods to be called at the start of methods to verify
 * correct arguments and state.
 *
 * <p><b>Warning:</b> only the {@code "%s"} specifier is recognized as a
 * placeholder in these messages, not the full range of {@link
 * String#format(String, Object[])} specifiers.
 */
public final class Preconditions {

	/**
	 * Ensures the truth of an expression involving one or more parameters to the
	 * calling method.
	 *
	 * @param expression a boolean expression
	 * @throws IllegalArgumentException if {@code expression} is false
	 */
	public static void checkArgument(boolean expression) {
		if (!expression) {
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Ensures the truth of an expression involving one or more parameters to the
	 * calling method.
	 *
	 * @param expression a boolean expression
	 * @param errorMessage the exception message to use if the check fails; will
	 *     be converted to a string using {@link String#valueOf(Object)}
	 * @throws IllegalArgumentException if {@code expression} is false
	 */
	public static void checkArgument(
		boolean expression, @Nullable Object errorMessage) {
		if (!expression) {
			throw new IllegalArgumentException(String.valueOf(errorMessage));
		}
	}

	/**
	 * Ensures the truth of an expression involving one or more parameters to the
	 * calling method.
	 *
	 * @param expression a boolean expression
	 * @param errorMessageTemplate a template for the exception message should the
	 *     check fail. The message is formed by replacing the {@code "%s"}
	 *     placeholder in the template with {@code errorMessageArgs}. <b>Warning:</b>
	 *     only the {@code "%s"} specifier is recognized.
	 * @param errorMessageArgs the arguments to be substituted into the message
	 *     template. Arguments are converted to strings using
	 *     {@link String#valueOf(Object)}.
	 * @throws IllegalArgumentException if {@code expression} is false
	 * @throws NullPointerException if the check fails and {@code
	 *     errorMessageArgs} is null
	 */
	public static void checkArgument(boolean expression,
									 @Nullable String errorMessageTemplate,
									 @Nullable Object... errorMessageArgs) {
		if (!expression) {
			throw new IllegalArgumentException(format(errorMessageTemplate, errorMessageArgs));
		}
	}

	/**
	 * Ensures the truth of an expression involving the state of the calling
	 * instance, but not involving any parameters to the calling method.
	 *
	 * @param expression a boolean expression
	 * @throws IllegalStateException if {@code expression} is false
	 */
	public static void checkState(boolean expression) {
		if (!expression) {
			throw new IllegalStateException();
		}
	}

	/**
	 * Ensures the truth of an expression involving the state of the calling
	 * instance, but not involving any parameters to the calling method.
	 *
	 * @param expression a boolean expression
	 * @param errorMessage the exception message to use if the check fails; will
	 *     be converted to a string using {@link String#valueOf(Object)}
	 * @throws IllegalStateException if {@code expression} is false
	 */
	public static void checkState(
		boolean expression, @Nullable Object errorMessage) {
		if (!expression) {
			throw new IllegalStateException(String.valueOf(errorMessage));
		}
	}

	/**
	 * Ensures the truth of an expression involving the state of the calling
	 * instance, but not involving any parameters to the calling method.
	 *
	 * @param expression a boolean expression
	 * @param errorMessageTemplate a template for the exception message should the
	 *     check fail. The message is formed by replacing the {@code "%s"}
	 *     placeholder in the template with {@code errorMessageArgs}. <b>Warning:</b>
	 *     only the {@code "%s"} specifier is recognized.
	 * @param errorMessageArgs the arguments to be substituted into the message
	 *     template. Arguments are converted to strings using
	 *     {@link String#valueOf(Object)}.
	 * @throws IllegalStateException if {@code expression} is false
	 */
	public static void checkState(boolean expression,
								  @Nullable String errorMessageTemplate,
								  @Nullable Object... errorMessageArgs) {
		if (!expression) {
			throw new IllegalStateException(format(errorMessageTemplate, errorMessageArgs));
		}
	}

	/**
	 * Ensures that an object reference passed as a parameter to the calling
	 * method is not null.
	 *
	 * @param reference an object reference
	 * @return the non-null reference that was validated
	 * @throws NullPointerException if {@code reference} is null
	 */
	public static <T> T checkNotNull(T reference) {
		if (reference == null) {
			throw new NullPointerException();
		}
		return reference;
	}

	/**
	 * Ensures that an object reference passed as a parameter to the calling
	 * method is not null.
	 *
	 * @param reference an object reference
	 * @param errorMessage the exception message to use if the check fails; will
	 *     be converted to a string using {@link String#valueOf(Object)}
	 * @return the non-null reference that was validated
	 * @throws NullPointerException if {@code reference} is null
	 */
	public static <T> T checkNotNull(T reference, @Nullable Object errorMessage) {
		if (reference == null) {
			throw new NullPointerException(String.valueOf(errorMessage));
		}
		return reference;
	}

	/**
	 * Ensures that an object reference passed as a parameter to the calling
	 * method is not null.
	 *
	 * @param reference an object reference
	 * @param errorMessageTemplate a template for the exception message should the
	 *     check fail. The message is formed by replacing the {@code "%s"}
	 *     placeholder in the template with {@code errorMessageArgs}. <b>Warning:</b>
	 *     only the {@code "%s"} specifier is recognized.
	 * @param errorMessageArgs the arguments to be substituted into the message
	 *     template. Arguments are converted to strings using
	 *     {@link String#valueOf(Object)}.
	 * @return the non-null reference that was validated
	 * @throws NullPointerException if {@code reference} is null
	 */
	public static <T> T checkNotNull(T reference,
									 @Nullable String errorMessageTemplate,
									 @Nullable Object... errorMessageArgs) {
		if (reference == null) {
			throw new NullPointerException(format(errorMessageTemplate, errorMessageArgs));
		}
		return reference;
	}

	/**
	 * Ensures that {@code index} specifies a valid <i>element</i> in an array,
	 * meaning it is in range {@code [0, size)}.
	 *
	 * <p>The <tt>desc</tt> argument is a brief description of the index for use
	 * in error messages.
	 *
	 * @param index the index to check
	 * @param size the number of elements present in the list
	 * @param desc the text to use to describe this index in an error message
	 * @return the value of {@code index}
	 * @throws IllegalArgumentException if {@code size} is negative
	 * @throws IndexOutOfBoundsException if {@code index} is negative or is not
	 *         less than {@code size}
	 */
	public static int checkElementIndex(int index, int size, @Nullable String desc) {
		// A valid index returns at once, so a passing check builds no message.
		if (index >= 0 && index < size) {
			return index;
		}
		String message;
		// The size is checked only for a non-negative index. For index -1 and size -5 the result
		// is the "must not be negative" IndexOutOfBoundsException, not the
		// IllegalArgumentException.
		if (index >= 0) {
			if (size < 0) {
				throw new IllegalArgumentException("negative size: " + size);
			}
			// For example, desc "index", index 5 and size 3 give "index (5) must be less than size
			// (3)".
			message = format("%s (%s) must be less than size (%s)", desc, index, size);
		} else {
			message = format("%s (%s) must not be negative", desc, index);
		}
		throw new IndexOutOfBoundsException(message);
	}

	/**
	 * Ensures that {@code index} specifies a valid <i>position</i> in an array,
	 * meaning it is in range {@code [0, size]}.
	 *
	 * <p>The <tt>desc</tt> argument is a brief description of the index for use
	 * in error messages.
	 *
	 * @param index the index to check
	 * @param size the number of elements present in the list
	 * @param desc the text to use to describe this index in an error message
	 * @return the value of {@code index}
	 * @throws IllegalArgumentException if {@code size} is negative
	 * @throws IndexOutOfBoundsException if {@code index} is negative or is
	 *         greater than {@code size}
	 */
	public static int checkPositionIndex(int index, int size, @Nullable String desc) {
		// index == size passes here, unlike checkElementIndex. For size 3, the values 0 through 3
		// are accepted.
		if (index < 0 || index > size) {
			throw new IndexOutOfBoundsException(badPositionIndex(index, size, desc));
		}
		return index;
	}

	/**
	 * Called only after a range check has failed. A non-negative index with a negative size must
	 * then be greater than size, so the negative size is reported as an IllegalArgumentException.
	 */
	private static String badPositionIndex(int index, int size, String desc) {
		if (index < 0) {
			return format("%s (%s) must not be negative", desc, index);
		} else if (size < 0) {
			throw new IllegalArgumentException("negative size: " + size);
		} else { // index > size
			return format("%s (%s) must not be greater than size (%s)", desc, index, size);
		}
	}

	/**
	 * Ensures that {@code start} and {@code end} specify a valid <i>positions</i>
	 * in an array, list or string of size {@code size}, and are in order.
	 *
	 * @param start a user-supplied index identifying a starting position in an array,
	 *        list or string
	 * @param end a user-supplied index identifying a ending position in an array,
	 *        list or string
	 * @param size the size of that array, list or string
	 * @throws IndexOutOfBoundsException if either index is negative or is greater
	 *         than {@code size}, or if {@code end} is less than {@code start}
	 * @throws IllegalArgumentException if {@code size} is negative
	 */
	public static void checkPositionIndexes(int start, int end, int size) {
		// The message reports the first problem in this order: bad start, bad end, then end before
		// start. Start 2, end 1 and size 5 give "end index (1) must not be less than start index
		// (2)". A negative size makes badPositionIndex throw IllegalArgumentException while the
		// message is still being built.
		if (start < 0 || end < start || end > size) {
			throw new IndexOutOfBoundsException(start < 0 || start > size
				? badPositionIndex(start, size, "start index")
				: end < 0 || end > size
				? badPositionIndex(end, size, "end index")
				: format("end index (%s) must not be less than start index (%s)",
				end, start));
		}
	}

	/**
	 * Substitutes each {@code %s} in {@code template} with an argument. These
	 * are matched by position - the first {@code %s} gets {@code args[0]}, etc.
	 * If there are more arguments than placeholders, the unmatched arguments will
	 * be appended to the end of the formatted message in square braces.
	 *
	 * @param template a string containing 0 or more {@code %s}
	 *     placeholders.
	 * @param args the arguments to be substituted into the message
	 *     template. Arguments are converted to strings using
	 *     {@link String#valueOf(Object)}. Arguments can be null.
	 */
	private static String format(String template, @Nullable Object... args) {
		// A null args array throws NullPointerException at args.length. A null element inside args
		// is appended as "null".
		template = String.valueOf(template);  // null -> "null"

		// start substituting the arguments into the '%s' placeholders
		StringBuilder builder = new StringBuilder(
			template.length() + (args.length * 16));
		int templateStart = 0;
		int i = 0;
		// The loop ends when either the arguments or the placeholders run out. Placeholders left
		// without an argument stay as a literal "%s": format("%s and %s", 1) gives "1 and %s".
		while (i < args.length) {
			int placeholderStart = template.indexOf("%s", templateStart);
			if (placeholderStart == -1) {
				break;
			}
			builder.append(template.substring(templateStart, placeholderStart));
			builder.append(args[i++]);
			// This skips the two characters of "%s". "%%s" is not an escape: its inner "%s" is
			// replaced and the leading "%" is kept.
			templateStart = placeholderStart + 2;
		}
		builder.append(template.substring(templateStart));

		// if we run out of placeholders, append the extra args in square braces
		if (i < args.length) {
			builder.append(" [");
			builder.append(args[i++]);
			while (i < args.length) {
				builder.append(", ");
				builder.append(args[i++]);
			}
			builder.append(']');
		}

		return builder.toString();
	}
}

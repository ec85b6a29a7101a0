/*
 * Turns the string-valued lock flags of a VmlLock into a LockProperty, one flag at a time through
 * a LockProperty.Builder. Each flag is read case-insensitively by its first letter. A value
 * starting with "t" sets true, and a null value or one starting with "f" sets false. Any other
 * text leaves that builder field untouched. convert reads the VmlLock held since construction on
 * every call and returns null when none was given.
 */
package com.lanrobex.ooxml;

/**
 * Converts the lock flag strings of a VmlLock into a LockProperty.
 */
public final class ShapeFlagsConverter implements FlagsSource {
	/**
	 * Read afresh by each convert call; when it is null, convert returns null instead of a
	 * LockProperty.
	 */
	VmlLock source;

	public ShapeFlagsConverter(VmlLock source) {
		this.source = source;
	}

	@Override
	public final LockProperty convert() {
		// Without a source there is nothing to convert, so no builder is made and null is
		// returned.
		if (source != null) {
			LockProperty.Builder builder = new LockProperty.Builder();
			// The inner null test in this condition can never be true once the outer one has
			// passed, so the branch is taken only for a non-null value not starting with "f". For
			// example "Yes" reaches here but fails the "t" test below, leaving lockAdjustHandles
			// unset, while "TRUE" lower-cases to "true" and sets true.
			if (source.lockAdjustHandles != null && (source.lockAdjustHandles == null
					|| !source.lockAdjustHandles.toLowerCase().startsWith("f"))) {
				if (source.lockAdjustHandles != null && source.lockAdjustHandles.toLowerCase().startsWith("t")) {
					builder.lockAdjustHandles = BooleanValue2.valueOf(true);
				}
			} else {
				// Reached for null as well as for values such as "false" or "F", so an absent flag
				// becomes an explicit false rather than staying unset.
				builder.lockAdjustHandles = BooleanValue2.valueOf(false);
			}
			// The same three-way rule is repeated for each remaining flag; each block touches only
			// its own builder field, so their order does not change the result.
			if (source.lockAspectRatio != null && (source.lockAspectRatio == null
					|| !source.lockAspectRatio.toLowerCase().startsWith("f"))) {
				if (source.lockAspectRatio != null && source.lockAspectRatio.toLowerCase().startsWith("t")) {
					builder.lockAspectRatio = BooleanValue2.valueOf(true);
				}
			} else {
				builder.lockAspectRatio = BooleanValue2.valueOf(false);
			}
			if (source.lockCropping != null && (source.lockCropping == null
					|| !source.lockCropping.toLowerCase().startsWith("f"))) {
				if (source.lockCropping != null && source.lockCropping.toLowerCase().startsWith("t")) {
					builder.lockCropping = BooleanValue2.valueOf(true);
				}
			} else {
				builder.lockCropping = BooleanValue2.valueOf(false);
			}
			if (source.lockGrouping != null && (source.lockGrouping == null
					|| !source.lockGrouping.toLowerCase().startsWith("f"))) {
				if (source.lockGrouping != null && source.lockGrouping.toLowerCase().startsWith("t")) {
					builder.lockGrouping = BooleanValue2.valueOf(true);
				}
			} else {
				builder.lockGrouping = BooleanValue2.valueOf(false);
			}
			if (source.lockPosition != null && (source.lockPosition == null
					|| !source.lockPosition.toLowerCase().startsWith("f"))) {
				if (source.lockPosition != null && source.lockPosition.toLowerCase().startsWith("t")) {
					builder.lockPosition = BooleanValue2.valueOf(true);
				}
			} else {
				builder.lockPosition = BooleanValue2.valueOf(false);
			}
			if (source.lockRotation != null && (source.lockRotation == null
					|| !source.lockRotation.toLowerCase().startsWith("f"))) {
				if (source.lockRotation != null && source.lockRotation.toLowerCase().startsWith("t")) {
					builder.lockRotation = BooleanValue2.valueOf(true);
				}
			} else {
				builder.lockRotation = BooleanValue2.valueOf(false);
			}
			if (source.lockSelection != null && (source.lockSelection == null
					|| !source.lockSelection.toLowerCase().startsWith("f"))) {
				if (source.lockSelection != null && source.lockSelection.toLowerCase().startsWith("t")) {
					builder.lockSelection = BooleanValue2.valueOf(true);
				}
			} else {
				builder.lockSelection = BooleanValue2.valueOf(false);
			}
			if (source.lockShapeType != null && (source.lockShapeType == null
					|| !source.lockShapeType.toLowerCase().startsWith("f"))) {
				if (source.lockShapeType != null && source.lockShapeType.toLowerCase().startsWith("t")) {
					builder.lockShapeType = BooleanValue2.valueOf(true);
				}
			} else {
				builder.lockShapeType = BooleanValue2.valueOf(false);
			}
			if (source.lockText != null && (source.lockText == null
					|| !source.lockText.toLowerCase().startsWith("f"))) {
				if (source.lockText != null && source.lockText.toLowerCase().startsWith("t")) {
					builder.lockText = BooleanValue2.valueOf(true);
				}
			} else {
				builder.lockText = BooleanValue2.valueOf(false);
			}
			if (source.lockUnGrouping != null && (source.lockUnGrouping == null
					|| !source.lockUnGrouping.toLowerCase().startsWith("f"))) {
				if (source.lockUnGrouping != null && source.lockUnGrouping.toLowerCase().startsWith("t")) {
					builder.lockUnGrouping = BooleanValue2.valueOf(true);
				}
			} else {
				builder.lockUnGrouping = BooleanValue2.valueOf(false);
			}
			if (source.lockVerticies != null && (source.lockVerticies == null
					|| !source.lockVerticies.toLowerCase().startsWith("f"))) {
				if (source.lockVerticies != null && source.lockVerticies.toLowerCase().startsWith("t")) {
					builder.lockVerticies = BooleanValue2.valueOf(true);
				}
			} else {
				builder.lockVerticies = BooleanValue2.valueOf(false);
			}
			// Built once after all eleven flags are settled; fields left unset keep whatever the
			// builder holds for them.
			return builder.build();
		}
		return null;
	}
}

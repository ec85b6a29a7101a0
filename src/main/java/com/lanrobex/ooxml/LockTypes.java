package com.lanrobex.ooxml;

/** The kinds of lock a drawing object can carry. */
public class LockTypes {
	/** The shape locks, named as in a:spLocks / a:cxnSpLocks. */
	public enum ShapeLock {
		noAdjustHandles, noChangeArrowheads, noChangeAspect, noChangeShapeType, noCrop, noEditPoints, noGroup,
		noMove, noResize, noRotation, noSelection, noTextEdit, noUnGroup
	}
}

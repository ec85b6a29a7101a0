package com.lanrobex.office.word.util;

/** Debug helpers of the Word view. */
public class DUtils {
	/** The time spent on one named step; OfficeLog keeps a map of them by name. */
	public static class ExecutionCost {
	}
}

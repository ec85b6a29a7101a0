package com.lanrobex.office.word.util;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class DUtils {
	public static class ExecutionCost {
	}
}

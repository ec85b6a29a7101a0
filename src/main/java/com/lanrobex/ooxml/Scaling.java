package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class Scaling {
	public static class TickLabel {
		public static Scaling.TickLabel High;
		public static Scaling.TickLabel Low;
		public static Scaling.TickLabel NextTo;
		public static Scaling.TickLabel None;
	}
	public enum TickStyle {
		Cross, In, None, Out;
	}
	public enum ValueOrder {
		MaxMin, MinMax;
	}
}

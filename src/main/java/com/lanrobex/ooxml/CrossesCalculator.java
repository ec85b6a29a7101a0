package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public interface CrossesCalculator {
	double calculateValue(ChartData p0);
}

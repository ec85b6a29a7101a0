package com.lanrobex.ooxml;

/** Computes the value at which an axis is crossed by the other axis. */
public interface CrossesCalculator {
	double calculateValue(ChartData chartData);
}

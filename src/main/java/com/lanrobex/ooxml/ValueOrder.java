package com.lanrobex.ooxml;

/** The order of an axis's values: from the minimum up, or from the maximum down. */
public enum ValueOrder {
	MinMax, MaxMin;
}

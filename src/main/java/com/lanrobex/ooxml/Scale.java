package com.lanrobex.ooxml;

import java.util.Iterator;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public interface Scale {
	double getMax();
	double getMin();
	Iterator<Double> majorTicks();
	Iterator<Double> minorTicks();
}

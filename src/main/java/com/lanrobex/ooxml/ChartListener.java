package com.lanrobex.ooxml;

/** The view a chart part is drawn in, which gives its scaled size. */
public interface ChartListener {
	double getScaledHeight2();
	double getScaledWidth2();
}

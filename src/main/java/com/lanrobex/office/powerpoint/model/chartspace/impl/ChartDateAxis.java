package com.lanrobex.office.powerpoint.model.chartspace.impl;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ChartDateAxis {
}

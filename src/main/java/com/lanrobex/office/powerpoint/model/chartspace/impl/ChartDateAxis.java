package com.lanrobex.office.powerpoint.model.chartspace.impl;

/** A date axis (c:dateAx) of a chart. */
public class ChartDateAxis {
}

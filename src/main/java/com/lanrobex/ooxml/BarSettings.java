package com.lanrobex.ooxml;

/** The manual layout of a chart's plot area. */
public class BarSettings extends LayoutSettings {
}

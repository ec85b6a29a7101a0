package com.lanrobex.ooxml;

/** An animation's target in a chart (a:chart of a:graphicEl), which the viewer accepts without keeping it. */
public class ChartAnimation extends ElementHandler {
}

package com.lanrobex.ooxml;

/** c:pageMargins of a chart's print settings, which the viewer accepts without keeping them. */
public class PageMarginsElement extends ElementHandler {
}

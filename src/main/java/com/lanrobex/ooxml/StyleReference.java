package com.lanrobex.ooxml;

/** The theme a chart context resolves the style references (fill, line and effect indexes) of its charts in. */
public class StyleReference extends ThemeStyles {
}

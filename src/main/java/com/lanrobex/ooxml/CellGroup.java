package com.lanrobex.ooxml;

import java.util.ArrayList;

/** The laid-out lines of a table cell's text, in order. */
public class CellGroup extends ArrayList<LayoutBox> {
}

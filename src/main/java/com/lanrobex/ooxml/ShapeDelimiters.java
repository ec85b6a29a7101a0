package com.lanrobex.ooxml;

/** m:shp of an OMML delimiter: the delimiters are centred on the content or match its size. */
public enum ShapeDelimiters {
	centered, match
}

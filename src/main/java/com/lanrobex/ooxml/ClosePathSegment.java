package com.lanrobex.ooxml;

/** a:close: ends the current subpath with a line back to its start. */
public class ClosePathSegment extends PathSegment {
}

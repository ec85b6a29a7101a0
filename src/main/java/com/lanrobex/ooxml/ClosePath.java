package com.lanrobex.ooxml;

/** a:close as written by the preset shapes. */
public class ClosePath extends ClosePathSegment {
}

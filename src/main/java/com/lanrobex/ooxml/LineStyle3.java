package com.lanrobex.ooxml;

/** Skeleton from its callers. */
public class LineStyle3 extends Element2 {
}

package com.lanrobex.ooxml;

/** Skeleton from its callers. */
public class HyperlinkChild extends Element2 {
}

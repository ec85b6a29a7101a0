package com.lanrobex.ooxml;

/** Skeleton from its callers. */
public class TableChild extends Element2 {
}

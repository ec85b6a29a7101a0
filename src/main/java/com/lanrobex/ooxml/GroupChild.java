package com.lanrobex.ooxml;

/** Skeleton from its callers. */
public class GroupChild extends Element2 {
}

package com.lanrobex.ooxml;

/** Skeleton from its callers. */
public class PictureLocks extends Element2 {
}

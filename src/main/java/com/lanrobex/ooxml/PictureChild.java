package com.lanrobex.ooxml;

/** Skeleton from its callers. */
public class PictureChild extends Element2 {
}

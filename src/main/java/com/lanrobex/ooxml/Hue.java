package com.lanrobex.ooxml;

/** Skeleton from its callers. */
public class Hue extends Element2 {
}

package com.lanrobex.ooxml;

/** Skeleton from its callers. */
public class Gamma extends Element2 {
}

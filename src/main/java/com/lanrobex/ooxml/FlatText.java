package com.lanrobex.ooxml;

/** Skeleton from its callers. */
public class FlatText extends ElementHandler {
}

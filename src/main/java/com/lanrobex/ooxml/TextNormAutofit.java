package com.lanrobex.ooxml;

/** Skeleton from its callers. */
public class TextNormAutofit extends ElementHandler {
}

package com.lanrobex.ooxml;

/** Skeleton from its callers. */
public class NonVisualGraphicFrameProperties extends Element2 {
}

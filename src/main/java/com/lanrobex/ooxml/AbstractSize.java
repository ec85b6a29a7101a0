package com.lanrobex.ooxml;

/** Base of the width x height value types (Size); each defines its own equals, hashCode and toString. */
public abstract class AbstractSize {
}

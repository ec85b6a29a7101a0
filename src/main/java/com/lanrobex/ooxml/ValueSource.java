package com.lanrobex.ooxml;

/** A source of one value. */
public interface ValueSource<T> {
}

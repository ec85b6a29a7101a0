package com.lanrobex.ooxml;

/** What a record source loaded. */
public class LoadResult<T> {
}

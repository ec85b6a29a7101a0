package com.lanrobex.ooxml;

/** The store an extractor fills and its task reads: the package's parts or a binary presentation's records. */
public class RecordStore extends ResourceStore {
}

package com.lanrobex.ooxml;

/** A marker a block of a document model may carry among its children. */
public class BlockMarker {
}

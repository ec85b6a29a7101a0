package com.lanrobex.ooxml;

/** A marker a run of a document model may carry among its children. */
public class RunMarker {
}

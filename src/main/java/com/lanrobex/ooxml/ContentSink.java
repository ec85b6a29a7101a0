package com.lanrobex.ooxml;

/** A reader's handler that takes the block content of a story (paragraphs, tables, markers) as it is read. */
public interface ContentSink {
}

package com.lanrobex.ooxml;

/** The sink of a story the log keeps in entries (notes, comments, headers, footers). */
public interface XmlSink extends TextSink {
}

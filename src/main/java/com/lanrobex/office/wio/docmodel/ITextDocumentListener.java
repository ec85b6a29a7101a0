package com.lanrobex.office.wio.docmodel;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ITextDocumentListener {
}

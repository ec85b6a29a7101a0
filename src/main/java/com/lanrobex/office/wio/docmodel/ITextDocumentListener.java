package com.lanrobex.office.wio.docmodel;

/** Listens to a text document's changes; the text model keeps a list of them for each range view. */
public interface ITextDocumentListener {
}

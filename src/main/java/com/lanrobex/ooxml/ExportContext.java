package com.lanrobex.ooxml;

/** The .docx writer as the drawing and VML writers reach it; DocxWriter is the one there is. */
public abstract class ExportContext extends DocxWriterContext {
}

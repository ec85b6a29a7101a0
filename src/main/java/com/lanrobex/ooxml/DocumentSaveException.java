package com.lanrobex.ooxml;

/** The .doc being saved can't be finished: its written streams can't be read back. */
public class DocumentSaveException extends RuntimeException {
}

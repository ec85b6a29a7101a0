package com.lanrobex.ooxml;

/** A drawing of the document can't be written into the .doc being saved. */
public class WriteException extends Exception {
}

package com.lanrobex.ooxml;

/** A record of the source document that is not in the form its format requires. */
public class FormatException extends RuntimeException {
}

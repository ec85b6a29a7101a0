package com.lanrobex.ooxml;

/** The state of a part parse: no error, an element the parser refused, or start and end tags out of step. */
public enum ParseError {
	ErrNone, EBadTag, EBadXml
}

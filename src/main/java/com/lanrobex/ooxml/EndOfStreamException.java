package com.lanrobex.ooxml;

/** A read past the end of a stream or record. */
public class EndOfStreamException extends RuntimeException {
	public EndOfStreamException() {
	}
}

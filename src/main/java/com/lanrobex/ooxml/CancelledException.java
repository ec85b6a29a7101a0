package com.lanrobex.ooxml;

/** Work stopped because it was cancelled. */
public class CancelledException extends RuntimeException {
	public CancelledException() {
	}
}

package com.lanrobex.ooxml;

/**
 * Gives a shape's lock flags as a LockProperty. Implementations answer under one of the two names;
 * the other forwards to it.
 */
public interface FlagsSource {
	public default LockProperty convert() {
		return lockState();
	}
	public default LockProperty lockState() {
		return convert();
	}
}

package com.lanrobex.ooxml;

/** The RC4 permutation and its two indexes. */
final class Rc4KeyState {
	int i;
	int j;
	final byte[] state = new byte[256];
}

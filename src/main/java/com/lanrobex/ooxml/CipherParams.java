package com.lanrobex.ooxml;

/** The password-derived key of an encrypted binary document; gives a fresh cipher for each stream. */
public abstract class CipherParams {
	public abstract CipherState createState();

	public final CipherState createCipher() {
		return createState();
	}
}

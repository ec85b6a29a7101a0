package com.lanrobex.ooxml;

/** A value of the read-only client part of a document's client data. */
public class ClientInfo {
	private int value;

	public int getValue() {
		return value;
	}
}

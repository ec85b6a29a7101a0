package com.lanrobex.ooxml;

import java.io.Serializable;

/**
 * The record of an object put into the text model (command 17), kept in the transaction like the
 * pending edit of command 16: the model holds the object itself, so the operation only keeps it
 * until the transaction is forgotten.
 */
public class ObjectInsert extends Operation {
	public Serializable object;
	public TextModel2 owner;

	/** Drops both references, so the operation holds nothing afterwards. */
	@Override
	public void release() {
		owner = null;
		object = null;
	}
}

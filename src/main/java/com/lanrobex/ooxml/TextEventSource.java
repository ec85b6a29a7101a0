package com.lanrobex.ooxml;

/** Told by a TransactionLog when a transaction starts and when it ends (commit or rollback). */
public interface TextEventSource {
	void notifyStart();

	void notifyEnd();
}

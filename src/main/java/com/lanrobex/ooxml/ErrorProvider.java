package com.lanrobex.ooxml;

/** Gives the message for an error code. */
public interface ErrorProvider {
	String getErrorMessage(int code);
}

package com.lanrobex.ooxml;

/**
 * Receives the content built by a SdtContentHandler once its sdtContent element closes.
 */
public interface SdtContentListener {
	void accept(SdtContentElement content);
}

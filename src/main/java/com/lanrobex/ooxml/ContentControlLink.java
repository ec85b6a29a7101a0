package com.lanrobex.ooxml;

/**
 * A content control with its content (sdtContent); nothing makes one: the tree writer reads a run-level
 * content control's runs from SdtRunElement.
 */
public class ContentControlLink extends ModelElement {
	public SdtContentElement sdtContent;
}

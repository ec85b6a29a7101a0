package com.lanrobex.ooxml;

/**
 * A content control with its content (sdtContent) as the tree writer reads it among runs, writing
 * the content's runs.
 */
public class ContentControlLink extends ModelElement {
	public SdtContentElement sdtContent;
}

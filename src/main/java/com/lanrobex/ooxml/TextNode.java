package com.lanrobex.ooxml;

/** A piece of equation text drawn as one box (an operator character), with the character properties it is drawn in. */
public class TextNode {
	public CharProps controlProperties;
	public String text;

	public TextNode(String text, CharProps controlProperties) {
		this.text = text;
		this.controlProperties = controlProperties;
	}
}

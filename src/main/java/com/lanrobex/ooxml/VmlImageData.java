package com.lanrobex.ooxml;

/** The v:imagedata of a VML shape: the image relationship id and its crop from each side. */
public class VmlImageData extends ModelElement {
	public String cropBottom;
	public String cropLeft;
	public String cropRight;
	public String cropTop;
	public String imageRelId;
}

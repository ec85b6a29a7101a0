package com.lanrobex.ooxml;

/** wp:wrapTopAndBottom of a drawing anchor read into a tree (WrapTopBottomHandler): its top and bottom distances. */
public class WrapProperties extends ModelElement {
	public Long distBottom;
	public Long distTop;
	public void setTag(String tag) {
		setName(tag);
	}
}

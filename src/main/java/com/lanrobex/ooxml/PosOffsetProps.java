package com.lanrobex.ooxml;

/**
 * wp:posOffset of a drawing anchor's position read into a tree (PosOffsetElement): the offset in
 * EMUs.
 */
public class PosOffsetProps extends ModelElement {
	public Integer value;
}

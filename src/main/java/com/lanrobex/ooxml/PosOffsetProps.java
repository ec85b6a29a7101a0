package com.lanrobex.ooxml;

/**
 * wp:posOffset of a drawing anchor's position read into a tree (PosOffsetElement): the offset in
 * EMUs.
 */
public class PosOffsetProps extends Element2 {
	public Integer value;
}

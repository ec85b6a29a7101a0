/*
 * Block buffer that also records up to 20 int offsets, in push order, counted by size.
 */
package com.lanrobex.ooxml;

import junit.framework.Assert;

public final class IndexBlock extends BlockBuffer {
	public int[] values;
	public int size;
	
	public IndexBlock() {
		super();
		this.values = new int[20];
	}
	
	public final void push(int offset) {
		Assert.assertTrue(this.size < 20);
		
		values[this.size] = offset;
		this.size++;
	}
}

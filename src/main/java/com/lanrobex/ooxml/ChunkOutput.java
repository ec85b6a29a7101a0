package com.lanrobex.ooxml;

/** What a paragraph's property modifiers (PAPX) are read into: the paragraph and table properties and the raw bytes. */
public class ChunkOutput {
	public ChildSequence data;
	public Object level;
	public boolean nested;
	public DefaultParaProps paragraphProps;
	public Object rtl;
	public Object tableFlag;
	public Object ttp;
	public PropertySet value;
}

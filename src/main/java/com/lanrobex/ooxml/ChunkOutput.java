package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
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

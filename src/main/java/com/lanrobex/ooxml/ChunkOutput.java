package com.lanrobex.ooxml;

/** What a paragraph's property modifiers (PAPX) are read into: the paragraph properties and its table marks. */
public class ChunkOutput {
	public DefaultParaProps paragraphProps = new DefaultParaProps();
	/** The same set as paragraphProps. */
	public DefaultParaProps data = paragraphProps;
	public int level;
	public boolean nested;
	public boolean rtl;
	public boolean tableFlag;
	public boolean ttp;
	/** The same set as paragraphProps. */
	public PropertySet value = paragraphProps;
}

package com.lanrobex.ooxml;

/**
 * What a paragraph's property modifiers (PAPX) are read into: the paragraph properties and its
 * table marks: nested (sprmPFInTable) with level its table depth (1, or sprmPItap), ttp the end of
 * a row (sprmPFTtp, sprmPFInnerTtp), rtl the end of a cell of a nested table (sprmPFInnerTableCell)
 * and tableFlag that it holds table modifiers.
 */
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

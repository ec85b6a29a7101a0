/*
 * Receives the children of a single data label. createChild matches the name against a fixed set,
 * stores a new handler in the field of the same name and returns it so that child's content is
 * read into it. Each field holds at most one handler; if a name repeats, only the last one is
 * kept. The label's own attributes are skipped, and an unknown child aborts with a
 * RuntimeException.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class DLblElement
	extends ElementHandler
{
	/**
	 * Index of the point this label belongs to, read through an IdElement; null if no idx child
	 * appeared.
	 */
	public IdElement idx;
	public IgnoredLeafElement delete;
	public LayoutElement layout;
	public TxElement tx;
	public NumFormatElement numFmt;
	public ShapeProperties spPr;
	public TextBody txPr;
	public DLblPosElement dLblPos;
	/**
	 * The show* flags and delete are IgnoredLeafElement handlers. Each field is non-null only when
	 * its element appeared, and any value it carries stays in that handler, not in this class.
	 */
	public IgnoredLeafElement showLegendKey;
	public IgnoredLeafElement showVal;
	public IgnoredLeafElement showCatName;
	public IgnoredLeafElement showSerName;
	public IgnoredLeafElement showPercent;
	public IgnoredLeafElement showBubbleSize;
	/**
	 * The separator text goes into a StringElement rather than a leaf handler.
	 */
	public StringElement separator;
	public ExtensionListElement extLst;
	
	@Override
	public void readAttributes(final Attributes attrs)
		throws SAXException
	{
		
	}
	
	@Override
	public ElementHandler createChild(final String name)
	{
		if("idx".equals(name))
		{
			this.idx = new IdElement();
			return this.idx;
		}
		else if("delete".equals(name))
		{
			this.delete = new IgnoredLeafElement();
			return this.delete;
		}
		else if("layout".equals(name))
		{
			this.layout = new LayoutElement();
			return this.layout;
		}
		else if("tx".equals(name))
		{
			this.tx = new TxElement();
			return this.tx;
		}
		else if("numFmt".equals(name))
		{
			this.numFmt = new NumFormatElement();
			return this.numFmt;
		}
		else if("spPr".equals(name))
		{
			this.spPr = new ShapeProperties();
			return this.spPr;
		}
		else if("txPr".equals(name))
		{
			this.txPr = new TextBody();
			return this.txPr;
		}
		else if("dLblPos".equals(name))
		{
			this.dLblPos = new DLblPosElement();
			return this.dLblPos;
		}
		else if("showLegendKey".equals(name))
		{
			this.showLegendKey = new IgnoredLeafElement();
			return this.showLegendKey;
		}
		else if("showVal".equals(name))
		{
			this.showVal = new IgnoredLeafElement();
			return this.showVal;
		}
		else if("showCatName".equals(name))
		{
			this.showCatName = new IgnoredLeafElement();
			return this.showCatName;
		}
		else if("showSerName".equals(name))
		{
			this.showSerName = new IgnoredLeafElement();
			return this.showSerName;
		}
		else if("showPercent".equals(name))
		{
			this.showPercent = new IgnoredLeafElement();
			return this.showPercent;
		}
		else if("showBubbleSize".equals(name))
		{
			this.showBubbleSize = new IgnoredLeafElement();
			return this.showBubbleSize;
		}
		else if("separator".equals(name))
		{
			this.separator = new StringElement();
			return this.separator;
		}
		else if("extLst".equals(name))
		{
			this.extLst = new ExtensionListElement();
			return this.extLst;
		}
		
		throw new RuntimeException("Element 'CT_DLbl' sholdn't have child element '" + name + "'!");
	}
}

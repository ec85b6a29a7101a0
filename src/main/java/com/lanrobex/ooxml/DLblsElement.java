/*
 * Parses a data-label collection. Per-label overrides arrive as dLbl children and are appended to
 * dLblList in document order, while every other recognised child fills a single field with a new
 * handler. Each handler is returned to the caller so the nested content is read into it.
 * Attributes are ignored, and any child name outside the known set raises a RuntimeException.
 * Fields for absent children stay null; repeated single-valued children replace one another,
 * whereas all repeated dLbl elements are kept.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class DLblsElement
	extends ElementHandler
{
	public IgnoredLeafElement delete;
	public NumFormatElement numFmt;
	public ShapeProperties spPr;
	public TextBody txPr;
	public DLblPosElement dLblPos;
	public IgnoredLeafElement showLegendKey;
	public IgnoredLeafElement showVal;
	public IgnoredLeafElement showCatName;
	public IgnoredLeafElement showSerName;
	public IgnoredLeafElement showPercent;
	public IgnoredLeafElement showBubbleSize;
	public StringElement separator;
	public IgnoredLeafElement showLeaderLines;
	/**
	 * Leader lines reuse ChartLinesElement, which accepts only spPr beneath it.
	 */
	public ChartLinesElement leaderLines;
	public ExtensionListElement extLst;
	
	/**
	 * Created with the object, so callers can iterate it without a null check; empty when no dLbl
	 * child appeared.
	 */
	public List<DLblElement> dLblList = new ArrayList<DLblElement>();

	@Override
	public void readAttributes(final Attributes attrs)
		throws SAXException
	{
		
	}
	
	@Override
	public ElementHandler createChild(final String name)
	{
		// dLbl is the only child here that is collected in a list, so each occurrence gets its own
		// DLblElement instead of replacing a field.
		if("dLbl".equals(name))
		{
			final DLblElement e = new DLblElement();
			this.dLblList.add(e);
			return e;
		}
		else if("delete".equals(name))
		{
			this.delete = new IgnoredLeafElement();
			return this.delete;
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
		else if("showLeaderLines".equals(name))
		{
			this.showLeaderLines = new IgnoredLeafElement();
			return this.showLeaderLines;
		}
		else if("leaderLines".equals(name))
		{
			this.leaderLines = new ChartLinesElement();
			return this.leaderLines;
		}
		else if("extLst".equals(name))
		{
			this.extLst = new ExtensionListElement();
			return this.extLst;
		}
		
		throw new RuntimeException("Element 'CT_DLbls' sholdn't have child element '" + name + "'!");
	}
}

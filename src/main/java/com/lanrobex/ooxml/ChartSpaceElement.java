/*
 * Root-level handler for a chart space. Each recognised child name gets a new handler, which is
 * stored in its field and returned to the caller, so the parse tree grows from here into the
 * chart, formatting and data parts. Unrecognised names throw a RuntimeException, and the element's
 * own attributes are not read. Children absent from the input leave their fields null, and a
 * repeated child overwrites the previous one.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ChartSpaceElement
	extends ElementHandler
{
	public IgnoredLeafElement date1904;
	public LanguageElement lang;
	public IgnoredLeafElement roundedCorners;
	public AlternateContent alternateContent;
	public StyleElement style;
	public ColorMap clrMapOvr;
	public PivotSourceHandler pivotSource;
	public ProtectionElement protection;
	public ChartHandler chart;
	public ShapeProperties spPr;
	public TextBody txPr;
	public ExternalDataElement externalData;
	public PrintSettingsElement printSettings;
	/**
	 * userShapes is built as a Chart handler, not as one of the element classes used for its
	 * siblings, so code reading this field gets that type.
	 */
	public Chart userShapes;
	public ExtensionListElement extLst;
	
	@Override
	public void readAttributes(final Attributes attrs)
		throws SAXException
	{
		
	}
	
	@Override
	public ElementHandler createChild(final String name)
	{
		if("date1904".equals(name))
		{
			this.date1904 = new IgnoredLeafElement();
			return this.date1904;
		}
		else if("lang".equals(name))
		{
			this.lang = new LanguageElement();
			return this.lang;
		}
		else if("roundedCorners".equals(name))
		{
			this.roundedCorners = new IgnoredLeafElement();
			return this.roundedCorners;
		}
		else if("AlternateContent".equals(name))
		{
			this.alternateContent = new AlternateContent();
			return this.alternateContent;
		}
		else if("style".equals(name))
		{
			this.style = new StyleElement();
			return this.style;
		}
		else if("clrMapOvr".equals(name))
		{
			this.clrMapOvr = new ColorMap();
			return this.clrMapOvr;
		}
		else if("pivotSource".equals(name))
		{
			this.pivotSource = new PivotSourceHandler();
			return this.pivotSource;
		}
		else if("protection".equals(name))
		{
			this.protection = new ProtectionElement();
			return this.protection;
		}
		else if("chart".equals(name))
		{
			this.chart = new ChartHandler();
			return this.chart;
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
		else if("externalData".equals(name))
		{
			this.externalData = new ExternalDataElement();
			return this.externalData;
		}
		else if("printSettings".equals(name))
		{
			this.printSettings = new PrintSettingsElement();
			return this.printSettings;
		}
		else if("userShapes".equals(name))
		{
			this.userShapes = new Chart();
			return this.userShapes;
		}
		else if("extLst".equals(name))
		{
			this.extLst = new ExtensionListElement();
			return this.extLst;
		}
		
		throw new RuntimeException("Element 'CT_ChartSpace' sholdn't have child element '" + name + "'!");
	}
}

/*
 * Builds the in-memory form of a chart element during SAX parsing. createChild maps each known
 * child name to a new handler, stores it in the matching public field and returns it, so the
 * child's own content is read into it. The element's own attributes are ignored. Fields stay null
 * for children that never appear, and a repeated child replaces the earlier handler in its field.
 * Any unrecognised name stops parsing with an unchecked RuntimeException rather than a
 * SAXException.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ChartHandler
	extends ElementHandler
{
	public TitleElement title;
	public IgnoredLeafElement autoTitleDeleted;
	public PivotFormatsHandler pivotFmts;
	public View3D view3D;
	public SurfaceElement floor;
	public SurfaceElement sideWall;
	public SurfaceElement backWall;
	public PlotAreaElement plotArea;
	public LegendElement legend;
	public IgnoredLeafElement plotVisOnly;
	public DispBlanksAsElement dispBlanksAs;
	public IgnoredLeafElement showDLblsOverMax;
	public ExtensionListElement extLst;
	
	/**
	 * Left empty because the chart element has no attributes this handler keeps.
	 */
	@Override
	public void readAttributes(final Attributes attrs)
		throws SAXException
	{
		
	}
	
	@Override
	public ElementHandler createChild(final String name)
	{
		if("title".equals(name))
		{
			this.title = new TitleElement();
			return this.title;
		}
		else if("autoTitleDeleted".equals(name))
		{
			this.autoTitleDeleted = new IgnoredLeafElement();
			return this.autoTitleDeleted;
		}
		else if("pivotFmts".equals(name))
		{
			this.pivotFmts = new PivotFormatsHandler();
			return this.pivotFmts;
		}
		else if("view3D".equals(name))
		{
			this.view3D = new View3D();
			return this.view3D;
		}
		else if("floor".equals(name))
		{
			this.floor = new SurfaceElement();
			return this.floor;
		}
		else if("sideWall".equals(name))
		{
			this.sideWall = new SurfaceElement();
			return this.sideWall;
		}
		else if("backWall".equals(name))
		{
			this.backWall = new SurfaceElement();
			return this.backWall;
		}
		else if("plotArea".equals(name))
		{
			this.plotArea = new PlotAreaElement();
			return this.plotArea;
		}
		else if("legend".equals(name))
		{
			this.legend = new LegendElement();
			return this.legend;
		}
		else if("plotVisOnly".equals(name))
		{
			this.plotVisOnly = new IgnoredLeafElement();
			return this.plotVisOnly;
		}
		else if("dispBlanksAs".equals(name))
		{
			this.dispBlanksAs = new DispBlanksAsElement();
			return this.dispBlanksAs;
		}
		else if("showDLblsOverMax".equals(name))
		{
			this.showDLblsOverMax = new IgnoredLeafElement();
			return this.showDLblsOverMax;
		}
		else if("extLst".equals(name))
		{
			this.extLst = new ExtensionListElement();
			return this.extLst;
		}
		
		// Reached only when no branch matched; the message names the schema type and the offending
		// child.
		throw new RuntimeException("Element 'CT_Chart' sholdn't have child element '" + name + "'!");
	}
}

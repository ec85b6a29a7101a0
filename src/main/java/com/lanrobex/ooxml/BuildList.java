package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <p>
 * Complex Type: CT_BuildList
 * <p>
 * Build List
 */
public final class BuildList extends ElementHandler{

	/**
	 * <p>
	 * Elt : bldP - ( BuildParagraph)
	 * <p>
	 * Build Paragraph
	 */
	public List<BuildParagraph> paragraphBuilds;

	/**
	 * <p>
	 * Elt : bldDgm - ( BuildDiagram)
	 * <p>
	 * Build Diagram
	 */
	public List<BuildDiagram> diagramBuilds;

	/**
	 * <p>
	 * Elt : bldOleChart - ( TLOleBuildChart)
	 * <p>
	 * Build Ole Chart
	 */
	public List<TLOleBuildChart> oleChartBuilds;

	/**
	 * <p>
	 * Elt : bldGraphic - ( BuildGraphic)
	 * <p>
	 * Build Graphic
	 */
	public List<BuildGraphic> graphicBuilds;

	/**
	 * The lists start empty so a build list with no children still iterates safely.
	 */
	public BuildList(){
		super();
		paragraphBuilds = new ArrayList<BuildParagraph>();
		diagramBuilds = new ArrayList<BuildDiagram>();
		oleChartBuilds = new ArrayList<TLOleBuildChart>();
		graphicBuilds = new ArrayList<BuildGraphic>();
	}

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
	}

	/**
	 * Each kind of build goes to its own list, so order is kept within a kind but not across
	 * kinds. For example, bldP, bldGraphic, bldP gives paragraphBuilds of size 2 and graphicBuilds
	 * of size 1.
	 */
	@Override
	public final ElementHandler createChild(String localName) {
		if ("bldP".equals(localName)) {
			BuildParagraph bldP=new BuildParagraph();
			paragraphBuilds.add(bldP);
			return bldP;
		}
		if ("bldDgm".equals(localName)) {
			BuildDiagram diagramBuild=new BuildDiagram();
			diagramBuilds.add(diagramBuild);
			return diagramBuild;
		}
		if ("bldOleChart".equals(localName)) {
			TLOleBuildChart oleChartBuild=new TLOleBuildChart();
			oleChartBuilds.add(oleChartBuild);
			return oleChartBuild;
		}
		if ("bldGraphic".equals(localName)) {
			BuildGraphic graphicBuild=new BuildGraphic();
			graphicBuilds.add(graphicBuild);
			return graphicBuild;
		}
		throw new RuntimeException("Element 'CT_BuildList' sholdn't have child element '"+localName+"'!");
	}

}

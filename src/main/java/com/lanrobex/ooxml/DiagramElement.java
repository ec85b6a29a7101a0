package com.lanrobex.ooxml;

/** o:diagram of a VML group (an organisation chart's settings); no converter reads it, so its content is not kept. */
public class DiagramElement extends XmlElementHandler {
	private final DiagramListener group;
	private final VmlDiagram diagram = new VmlDiagram();

	public DiagramElement(DiagramListener group) {
		super(-6, "diagram");
		this.group = group;
		diagram.setName("diagram");
	}

	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		group.onVmlDiagram(diagram);
	}

	public static interface DiagramListener {
		void onVmlDiagram(VmlDiagram caption);
	}
}

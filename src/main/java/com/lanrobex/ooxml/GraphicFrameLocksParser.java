/*
 * Reads the six lock flags of a graphicFrameLocks element from its attributes into a
 * GraphicalObjectFrameLocking. It hands that object to the listener once the element finishes.
 * Children play no part: startChild delegates every one of them.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class GraphicFrameLocksParser extends XmlElementHandler {
	public interface GraphicFrameLocksListener {
		void acceptGraphicFrameLocks(GraphicalObjectFrameLocking graphicFrameLocks);
	}
	
	private /* parent */ GraphicFrameLocksListener listener;
	
	/* self*/ private GraphicalObjectFrameLocking graphicFrameLocks;

	public GraphicFrameLocksParser(GraphicFrameLocksListener listener) {
		// Unlike the customXml parsers, this one passes the key -1000 to the base constructor
		// along with the element name.
		super(-1000, "graphicFrameLocks");
		this.listener = listener;
		graphicFrameLocks = new GraphicalObjectFrameLocking();
		graphicFrameLocks.setName("graphicFrameLocks");
	}
	
	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		
		listener.acceptGraphicFrameLocks(graphicFrameLocks);
	}
	
	@Override
	public void startElement(String uri, Attributes atts, XmlParser parser) throws ParseException3 {
		super.startElement(uri, atts, parser);
		
		// Attributes are read by unqualified name; "1" or "true" (any case) sets the flag, and a
		// missing attribute leaves its field untouched.
		String noGrp = atts.getValue("noGrp");
		if (noGrp != null) {
			// noGrp is stored in the field noGroup. The other five attributes map to fields of the
			// same name.
			graphicFrameLocks.noGroup = isTrue(noGrp);
		}
		
		String noDrilldown = atts.getValue("noDrilldown");
		if (noDrilldown != null) {
			graphicFrameLocks.noDrilldown = isTrue(noDrilldown);
		}
		
		String noSelect = atts.getValue("noSelect");
		if (noSelect != null) {
			graphicFrameLocks.noSelect = isTrue(noSelect);
		}
		
		String noChangeAspect = atts.getValue("noChangeAspect");
		if (noChangeAspect != null) {
			graphicFrameLocks.noChangeAspect = isTrue(noChangeAspect);
		}
		
		String noMove = atts.getValue("noMove");
		if (noMove != null) {
			graphicFrameLocks.noMove = isTrue(noMove);
		}
		
		String noResize = atts.getValue("noResize");
		if (noResize != null) {
			graphicFrameLocks.noResize = isTrue(noResize);
		}
	}

	/**
	 * Any value other than "1" or a case-insensitive "true" yields false, for example "0", "yes",
	 * "on" or " true" with a leading space. So such a value clears a flag instead of leaving it
	 * untouched. Callers check for null first.
	 */
	private static boolean isTrue(String value) {
		return Boolean.parseBoolean(value) || "1".equals(value);
	}

	@Override
	public void startChild(final XmlParser parser, final String uri, final Attributes atts) throws SAXException {
		// Every child is delegated whatever its name, so nothing below this element reaches the
		// model.
		parser.delegateToSubtree();
	}

}

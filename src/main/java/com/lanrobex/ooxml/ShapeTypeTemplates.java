package com.lanrobex.ooxml;

import java.nio.charset.Charset;

/**
 * The v:shapetype declarations a .docx writer puts before the first shape of a type that needs one
 * (ECMA-376 Part 4, VML): the picture frame (75) and the text box (202), as Word declares them. Other
 * types are written without a template.
 */
public class ShapeTypeTemplates {
	private static final String PICTURE_FRAME = "<v:shapetype id=\"_x0000_t75\" coordsize=\"21600,21600\" o:spt=\"75\""
			+ " o:preferrelative=\"t\" path=\"m@4@5l@4@11@9@11@9@5xe\" filled=\"f\" stroked=\"f\">"
			+ "<v:stroke joinstyle=\"miter\"/><v:formulas><v:f eqn=\"if lineDrawn pixelLineWidth 0\"/><v:f eqn=\"sum @0 1 0\"/>"
			+ "<v:f eqn=\"sum 0 0 @1\"/><v:f eqn=\"prod @2 1 2\"/><v:f eqn=\"prod @3 21600 pixelWidth\"/>"
			+ "<v:f eqn=\"prod @3 21600 pixelHeight\"/><v:f eqn=\"sum @0 0 1\"/><v:f eqn=\"prod @6 1 2\"/>"
			+ "<v:f eqn=\"prod @7 21600 pixelWidth\"/><v:f eqn=\"sum @8 21600 0\"/><v:f eqn=\"prod @7 21600 pixelHeight\"/>"
			+ "<v:f eqn=\"sum @10 21600 0\"/></v:formulas><v:path o:extrusionok=\"f\" gradientshapeok=\"t\" o:connecttype=\"rect\"/>"
			+ "<o:lock v:ext=\"edit\" aspectratio=\"t\"/></v:shapetype>";
	private static final String TEXT_BOX = "<v:shapetype id=\"_x0000_t202\" coordsize=\"21600,21600\" o:spt=\"202\""
			+ " path=\"m,l,21600r21600,l21600,xe\"><v:stroke joinstyle=\"miter\"/>"
			+ "<v:path gradientshapeok=\"t\" o:connecttype=\"rect\"/></v:shapetype>";

	/** The declaration for the type, or null when the type is written without one. */
	public static byte[] getTemplate(Short type) {
		String template = type == 75 ? PICTURE_FRAME : type == 202 ? TEXT_BOX : null;
		return template == null ? null : template.getBytes(Charset.forName("UTF-8"));
	}
}

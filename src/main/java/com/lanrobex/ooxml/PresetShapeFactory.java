package com.lanrobex.ooxml;

import java.util.HashMap;
import java.util.Map;

/**
 * Makes the geometry for a DrawingML preset name (a:prstGeom@prst). Names with no shape class
 * here give null; callers then fall back to "Rect" (rightArrow, star5 and the other presets no
 * class draws). The shape classes come in two families (GeomPath paths, once the slides', and
 * ShapePath paths, once the Word drawing's); fifteen presets are drawn by one class of each, segment
 * for segment alike, and the table builds the first: actionButtonInformation (InformationButtonShape
 * alike), actionButtonForwardNext (ActionButtonForwardNextShape), actionButtonDocument (ActionButtonDocumentShape),
 * actionButtonMovie (MovieButtonShape), actionButtonReturn (ReturnButtonShape), actionButtonHelp
 * (HelpButtonShape), actionButtonEnd (ActionButtonEndShape), actionButtonHome (ActionButtonHomeShape),
 * squareTabs (QuadrantShape), verticalScroll (VerticalScrollShape), snip2DiagRect
 * (CornerCutGeometry), snip2SameRect (SideCutGeometry), snipRoundRect (SnipRoundRectPreset),
 * star10 (StarPreset), star12 (Star12Preset).
 */
public class PresetShapeFactory {
	private static final Map<String, Class<? extends ShapeGeometry>> SHAPES = new HashMap<String, Class<? extends ShapeGeometry>>();
	static {
		SHAPES.put("rect", ShapeGeometry.class);
		SHAPES.put("ellipse", BasicShapeGeometry.Ellipse.class);
		SHAPES.put("roundRect", BasicShapeGeometry.RoundRect.class);
		SHAPES.put("triangle", BasicShapeGeometry.Triangle.class);
		SHAPES.put("line", BasicShapeGeometry.Line.class);
		SHAPES.put("straightConnector1", BasicShapeGeometry.Line.class);
		SHAPES.put("star7", FlipAdjustShapeA.class);
		SHAPES.put("star8", FlipAdjustShapeB.class);
		SHAPES.put("star10", Star10Shape.class);
		SHAPES.put("star12", Star12Shape.class);
		SHAPES.put("star16", HexadecagonShape.class);
		SHAPES.put("snip1Rect", Snip1RectPreset.class);
		SHAPES.put("snipRoundRect", SnipRoundRectShape.class);
		SHAPES.put("snip2SameRect", Snip2SameRectPreset.class);
		SHAPES.put("snip2DiagRect", Snip2DiagRectPreset.class);
		SHAPES.put("corner", StepCornerShape.class);
		SHAPES.put("wave", WavePreset.class);
		SHAPES.put("smileyFace", SmileyFacePreset.class);
		SHAPES.put("squareTabs", CornerSquaresPreset.class);
		SHAPES.put("verticalScroll", VerticalScrollPreset.class);
		SHAPES.put("uturnArrow", FiveAdjustGeometry.class);
		SHAPES.put("upDownArrowCallout", FourAdjustGeometry.class);
		SHAPES.put("wedgeEllipseCallout", WedgeEllipseCalloutShape.class);
		SHAPES.put("wedgeRoundRectCallout", WedgeRoundRectCalloutShape.class);
		SHAPES.put("actionButtonInformation", ActionButtonInformationPreset.class);
		SHAPES.put("actionButtonReturn", ActionButtonReturnShape.class);
		SHAPES.put("actionButtonMovie", ActionButtonMovieShape.class);
		SHAPES.put("actionButtonDocument", ActionButtonDocumentPreset.class);
		SHAPES.put("actionButtonHome", ActionButtonHomePreset.class);
		SHAPES.put("actionButtonHelp", ActionButtonHelpPreset.class);
		SHAPES.put("actionButtonSound", SoundButtonShape.class);
		SHAPES.put("actionButtonForwardNext", ArrowShape.class);
		SHAPES.put("actionButtonBackPrevious", ActionButtonBackPreviousPreset.class);
		SHAPES.put("actionButtonEnd", ActionButtonEndPreset.class);
	}

	public static ShapeGeometry create(String name) {
		return createWithAdjusts(name, null);
	}

	public static ShapeGeometry createWithAdjusts(String name, Map<String, Double> adjusts) {
		if (name == null) {
			return null;
		}
		Class<? extends ShapeGeometry> type = SHAPES.get(name);
		if (type == null) {
			// prst values are lower camel case; other spellings ("Rect") are matched case-blind.
			for (Map.Entry<String, Class<? extends ShapeGeometry>> e : SHAPES.entrySet()) {
				if (e.getKey().equalsIgnoreCase(name)) {
					type = e.getValue();
				}
			}
		}
		if (type == null) {
			return null;
		}
		try {
			if (adjusts != null && !adjusts.isEmpty()) {
				try {
					return type.getConstructor(Map.class).newInstance(adjusts);
				} catch (NoSuchMethodException e) {
					// this shape has no adjust values
				}
			}
			return type.getConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			return null;
		}
	}
}

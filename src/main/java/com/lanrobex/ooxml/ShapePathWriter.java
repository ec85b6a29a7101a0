/*
 * Writes path-related attributes of one drawing object through an XmlWriter: coordinate size, path
 * strings, shape-type references, adjustment lists, arc angles, line endpoints and arc size.
 * Nothing is written unless the object is a leaf with a non-null fill. write() picks a branch from
 * isVideoRef or isAudioRef and from the short that getZOrder returns. Custom geometries go to
 * writePath, preset type 0 goes to writeScaledPath, and any other preset type goes to writeGuides.
 * Paths are letter commands followed by rounded, comma-separated numbers, and each path ends with
 * "e".
 */
package com.lanrobex.ooxml;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ShapePathWriter implements Exportable {

	/**
	 * The drawing object whose flags, fill, line, bounds and style choose and feed the output;
	 * only write() reads it.
	 */
	DrawingObject shape;

	/**
	 * When true, style lengths are written as rounded raw values; when false they are divided by
	 * 20 and written with a "pt" suffix (see lengthValue and the type-20 branch).
	 */
	boolean integerUnits;

	/**
	 * Receives every attribute this class writes; each call passes a null qualifier.
	 */
	XmlWriter writer;

	public ShapePathWriter(DrawingObject shape, boolean integerUnits, XmlWriter writer) {
		this.shape = shape;
		this.integerUnits = integerUnits;
		this.writer = writer;
	}

	@Override
	public final void write() throws IOException {
		// This guard covers both branches, so a shape with a null fill writes nothing, even on the
		// isAudioRef path that reads getLine instead.
		if (!this.shape.isLeaf() || this.shape.getFill() == null) {
			return;
		}
		if (this.shape.isVideoRef()) {
			// The short from getZOrder is compared with shape type numbers: 19 is handled below,
			// 20 writes nothing in this branch, and any other value gets coordsize and path from
			// writePath.
			short shapeType = this.shape.getZOrder();
			CustomGeometry cusGeometry = (CustomGeometry) this.shape.getFill();
			if (19 != shapeType) {
				if (20 != shapeType) {
					writePath(cusGeometry, this.writer);
				}
				return;
			}
			// arc shape: start and end angle come from the first arc segment
			List<? extends ShapePath> paths = cusGeometry.getPaths();
			// Only the first segment of the first path is read; if it is not an ArcSegment, no
			// angle attribute is written.
			if (paths != null && paths.size() > 0) {
				List<PathSegment> segments = paths.get(0).segments;
				if (segments != null && segments.size() > 0) {
					PathSegment segment = segments.get(0);
					if (segment instanceof ArcSegment) {
						ArcSegment arc = (ArcSegment) segment;
						// Example: raw start 0 and swing 5400000 give startAngle 90, so start is
						// (long)(90 * 65536) = "5898240fd" and end is (long)(180 * 65536) =
						// "11796480fd". The long cast truncates toward zero.
						double startAngle = arc.getStartAngle() / 60000.0 + 90.0;
						String start = (long) (startAngle * 65536.0) + "fd";
						String end = (long) ((arc.getSwingAngle() / 60000.0 + startAngle) * 65536.0) + "fd";
						this.writer.writeAttributeQualified(null, ShapeAttributeNames.START_ANGLE, start.getBytes());
						this.writer.writeAttributeQualified(null, ShapeAttributeNames.END_ANGLE, end.getBytes());
					}
				}
			}
		} else if (this.shape.isAudioRef()) {
			short shapeType = this.shape.getZOrder();
			PresetGeometry3 psGeo = (PresetGeometry3) this.shape.getLine();
			// This null check also stops types 2 and 20, although those branches never use the
			// geometry itself.
			if (psGeo.getGeometry() == null) {
				return;
			}
			if (19 == shapeType) {
				ShapeGeometry geometry = psGeo.getGeometry();
				// If the geometry is not an ArcGeometry, type 19 writes nothing at all, not even
				// its shape-type reference.
				if (geometry instanceof ArcGeometry) {
					ArcGeometry arc = (ArcGeometry) geometry;
					String shapeTypeRef = "#_x0000_t" + shapeType;
					this.writer.writeAttributeQualified(null, ShapeAttributeNames.SHAPE_TYPE, shapeTypeRef.getBytes());
					Map<String, Double> adjusts = psGeo.getAdjusts();
					if (adjusts != null && !adjusts.isEmpty()) {
						// values equal to the defaults are left empty
						String adjustments = "";
						Double adj1 = adjusts.get("adj1");
						if (adj1 != null && -5898240.0 != adj1.doubleValue()) {
							adjustments += Math.round(adj1.doubleValue());
						}
						adjustments += ",";
						Double adj2 = adjusts.get("adj2");
						if (adj2 != null && 0.0 != adj2.doubleValue()) {
							adjustments += Math.round(adj2.doubleValue());
						}
						adjustments += ",";
						Double adj3 = adjusts.get("adj3");
						if (adj3 != null && 0.0 != adj3.doubleValue()) {
							adjustments += Math.round(adj3.doubleValue());
						}
						adjustments += ",";
						Double adj4 = adjusts.get("adj4");
						if (adj4 != null && 21600.0 != adj4.doubleValue()) {
							adjustments += Math.round(adj4.doubleValue());
						}
						adjustments += ",";
						Double adj5 = adjusts.get("adj5");
						if (adj5 != null && 21600.0 != adj5.doubleValue()) {
							adjustments += Math.round(adj5.doubleValue());
						}
						if (adjustments.length() > 0) {
							this.writer.writeAttributeQualified(null, ShapeAttributeNames.ADJUSTMENTS, adjustments.getBytes());
						}
					}
					// Math.round rounds halves up, so 10.5 becomes 11 and -10.5 becomes -10.
					String coordsize = Math.round(arc.coordWidth) + "," + Math.round(arc.coordHeight);
					this.writer.writeAttributeQualified(null, ShapeAttributeNames.COORD_SIZE, coordsize.getBytes());
					// In the letters writePath also uses ("l" line, "x" close, "nf" no fill, "ns"
					// no stroke, "e" end), this holds two parts. The first is built from the arc
					// fields and is unfilled. The second is built from the pie fields, adds a line
					// to the center, and is closed and not stroked.
					String path = "wr" + Math.round(arc.arcLeft) + "," + Math.round(arc.arcTop) + ","
							+ Math.round(arc.arcRight) + "," + Math.round(arc.arcBottom) + ","
							+ Math.round(arc.arcStartX) + "," + Math.round(arc.arcStartY) + ","
							+ Math.round(arc.arcEndX) + "," + Math.round(arc.arcEndY) + "nfewr"
							+ Math.round(arc.pieLeft) + "," + Math.round(arc.pieTop) + ","
							+ Math.round(arc.pieRight) + "," + Math.round(arc.pieBottom) + ","
							+ Math.round(arc.pieStartX) + "," + Math.round(arc.pieStartY) + ","
							+ Math.round(arc.pieEndX) + "," + Math.round(arc.pieEndY) + "l"
							+ Math.round(arc.centerX) + "," + Math.round(arc.centerY) + "nsxe";
					this.writer.writeAttributeQualified(null, ShapeAttributeNames.PATH, path.getBytes());
				}
				return;
			}
			if (20 == shapeType) {
				// line shape: write from/to, from its own offset and size (its bounds are layout pixels)
				TransformProperty bounds = this.shape.getShapeStyle();
				// Each length goes through lengthValue, so a missing style, or a length that is
				// not type 2, counts as 0.
				double left = bounds != null ? lengthValue(bounds.getOffsetX(), integerUnits) : 0.0;
				double top = bounds != null ? lengthValue(bounds.getOffsetY(), integerUnits) : 0.0;
				double width = bounds != null ? lengthValue(bounds.getWidth(), integerUnits) : 0.0;
				double height = bounds != null ? lengthValue(bounds.getHeight(), integerUnits) : 0.0;
				String from;
				String to;
				// Example: offsets 1440 and 2880 with width 2880 and height 0 give "1440,2880" and
				// "4320,2880" in integer units, or "72.0pt,144.0pt" and "216.0pt,144.0pt"
				// otherwise.
				if (integerUnits) {
					from = Math.round(left) + "," + Math.round(top);
					to = Math.round(left + width) + "," + Math.round(top + height);
				} else {
					from = (float) left + "pt," + (float) top + "pt";
					to = (float) (left + width) + "pt," + (float) (top + height) + "pt";
				}
				if (from != null) {
					this.writer.writeAttributeQualified(null, ShapeAttributeNames.FROM, from.getBytes());
				}
				if (to != null) {
					this.writer.writeAttributeQualified(null, ShapeAttributeNames.TO, to.getBytes());
				}
				return;
			}
			if (2 == shapeType) {
				// rounded rectangle: convert the adjust value to an arc size
				Map<String, Double> adjusts = psGeo.getAdjusts();
				if (adjusts != null && !adjusts.isEmpty()) {
					Double adj = adjusts.get("adj");
					if (adj != null) {
						// Example: adj 16667 gives (16667 + 0.9596...) / 1.5259... ≈ 10923, which
						// is written as "10923f". Only the "adj" key is read; if it is missing,
						// nothing is written.
						double arcSize = (adj + 0.9596050269319676) / 1.525950709972254;
						String value = Math.round(arcSize) + "f";
						this.writer.writeAttributeQualified(null, ShapeAttributeNames.ARC_SIZE, value.getBytes());
					}
				}
				return;
			}
			if (shapeType == 0) {
				ShapeGeometry geometry;
				// writeScaledPath calls setSize on the geometry it receives, so the clone is
				// passed when cloning succeeds. On CloneNotSupportedException the geometry from
				// getGeometry is passed and gets resized itself.
				try {
					geometry = psGeo.getGeometry().clone();
				} catch (CloneNotSupportedException e) {
					geometry = psGeo.getGeometry();
				}
				writeScaledPath(geometry, this.writer);
				return;
			}
			// Every remaining type writes its shape-type reference and adjustments. Without
			// bounds, both sizes stay Width.of(2, 0L).
			Rectangle2 bounds = this.shape.getBounds();
			Width cx = Width.of(2, 0L);
			Width cy = Width.of(2, 0L);
			if (bounds != null) {
				cx = bounds.getWidth();
				cy = bounds.getHeight();
			}
			writeGuides(psGeo, shapeType, cx, cy);
		}
	}

	/**
	 * Returns the value of a length of type 2, divided by 20 unless integer units are used; 0 otherwise.
	 */
	private static double lengthValue(Width length, boolean integerUnits) {
		// Example: a type-2 length of 1440 gives 1440.0 with integer units and 72.0 without; a
		// null length or any other type gives 0.0.
		if (length == null || length.getType() != 2) {
			return 0.0;
		}
		return integerUnits ? length.getValue() : length.getValue() / 20.0;
	}
	
	/**
	 * Writes the &#39;coordsize&#39; and &#39;path&#39; attributes of a custom geometry.
	 * @param cusGeometry
	 * @param writer
	 * @throws IOException
	 */
	private void writePath(CustomGeometry cusGeometry, XmlWriter writer) throws IOException {
		String coordsize = Math.round(cusGeometry.getPathWidth()) 
				+ "," + Math.round(cusGeometry.getPathHeight());
		// The attribute is skipped when both sizes round to 0; for example, 0.4 by 0.3 is skipped,
		// while 1000.4 by 500.6 writes "1000,501".
		if (!coordsize.equals("0,0")) {
			writer.writeAttributeQualified(null, ShapeAttributeNames.COORD_SIZE, coordsize.getBytes());
		}
		//write path information
		List<? extends ShapePath> paths = cusGeometry.getPaths();
		StringBuilder sb = new StringBuilder();
		// All paths are joined into one string, each ended by its own "e". Segment types not
		// matched below add nothing.
		for (int i=0; i<paths.size(); i++) {
			ShapePath path = paths.get(i);
			List<PathSegment> pathSegment = path.segments;
			for (int j=0; j<pathSegment.size(); j++) {
				PathSegment segment = pathSegment.get(j);
				if (segment instanceof ClosePathSegment) {
					sb.append("x");
				} else if (segment instanceof MoveToSegment) {
					MoveToSegment move = (MoveToSegment) segment;
					sb.append("m"+String.valueOf(Math.round(move.getX()))+","
							+String.valueOf(Math.round(move.getY())));
				} else if (segment instanceof LineSegment) {
					LineSegment line = (LineSegment) segment;
					sb.append("l"+String.valueOf(Math.round(line.getX()))+","
							+String.valueOf(Math.round(line.getY())));
				} else if (segment instanceof ArcSegment) {
					ArcSegment arc = (ArcSegment) segment;
					List<Double> param = new ArrayList<Double>();
					
					double x = arc.getX(); 
					double y = arc.getY(); 
					double wR = arc.getWidth(); 
					double hR = arc.getHeight(); 
					double stAng = arc.getStartAngle() / 60000.0;
					double swAng = arc.getSwingAngle() / 60000.0;
					
					// The arc's x and y plus half its width and height give the center, half the
					// box gives the radii, the start is reflected as 360 - angle and the sweep is
					// negated. Example: x 0, y 0, width 200, height 100, start and swing 5400000
					// give "al100,50,100,50,17694720,-5898240".
					param.add((x + (wR/2)));
					param.add((y + (hR/2)));
					param.add((wR/2));
					param.add((hR/2));
					param.add((360 - stAng) * 65536);
					param.add(- swAng * 65536);

					
					sb.append("al"+Math.round(param.get(0))+","
							+Math.round(param.get(1))+","
							+Math.round(param.get(2))+","
							+Math.round(param.get(3))+","
							+Math.round(param.get(4))+","
							+Math.round(param.get(5)));
				} else if (segment instanceof QuadBezierSegment) {
					QuadBezierSegment line = (QuadBezierSegment) segment;
					// A quadratic segment is written as a "c" curve whose two control points both
					// equal the quadratic control point.
					String value1 = String.valueOf(Math.round(line.getX1()));
					String value2 = String.valueOf(Math.round(line.getY1()));
					sb.append("c"+value1+","+value2+","+value1+","+value2+","
							+String.valueOf(Math.round(line.getX2()))+","
							+String.valueOf(Math.round(line.getY2())));
					
				} else if (segment instanceof BezierSegment) {
					BezierSegment bezier = (BezierSegment) segment;
					sb.append("c"+String.valueOf(Math.round(bezier.getX1()))+","
							+String.valueOf(Math.round(bezier.getY1()))+","
							+String.valueOf(Math.round(bezier.getX2()))+","
							+String.valueOf(Math.round(bezier.getY2()))+","
							+String.valueOf(Math.round(bezier.getX3()))+","
							+String.valueOf(Math.round(bezier.getY3())));
				}
			}
			//this path should not be filled
			if (ShapePath.CoordinateMode.None==path.mode) {
				sb.append("nf");
			}
			//this path should not be stroked
			if (!path.stroked) {
				sb.append("ns");
			}
			sb.append("e");
		}
		writer.writeAttributeQualified(null, ShapeAttributeNames.PATH, sb.toString().getBytes());
	}
	
	/**
	 * Writes the shape type reference and the adjustment values.
	 * @param psGeo
	 * @param shapeId
	 * @throws IOException 
	 */
	private void writeGuides(PresetGeometry3 psGeo, short shapeId, Width cx, Width cy)
	        throws IOException {
		// Types 0 and 100 get no shape-type reference; any other id writes "#_x0000_t" plus the
		// id, for example 5 gives "#_x0000_t5".
		if (shapeId != 0 && shapeId != 100) {
			String shapeType = "#_x0000_t" + shapeId;
			writer.writeAttributeQualified(null, ShapeAttributeNames.SHAPE_TYPE, shapeType.getBytes());
		}
		if (psGeo.getAdjusts() == null)
			return;
		Map<String, Double> guides = psGeo.getAdjusts();
		if (guides == null)
			return;
		String shapeName = psGeo.getName();
		if (shapeName == null || shapeName.equals(""))
			return;
		// The adjusts are replaced by what AdjustCalculator.calculate returns for the preset name
		// and cx and cy; a null or empty result writes nothing.
		guides = AdjustCalculator.calculate(shapeName, guides, cx, cy);
		if (guides == null || guides.size() == 0)
			return;
		StringBuffer strGuide = new StringBuffer();
		// Slots use the keys "adj1" to "adjN", where N is the map size, and a missing key leaves
		// an empty slot. Example: size 3 with adj1 = 10 and adj3 = 20.4 builds "10,,20,", and the
		// trailing comma is then cut to give "10,,20".
		for (int i = 0; i != guides.size();) {
			++i;
			if (guides.get("adj" + i) != null) {
				strGuide.append(Math.round(guides.get("adj" + i)) + ",");
			} else {
				strGuide.append(",");
			}
		}
		String str = strGuide.substring(0, strGuide.length() - 1);
		if (str != null && str.length() > 0) {
			writer.writeAttributeQualified(null, ShapeAttributeNames.ADJUSTMENTS, str.getBytes());
		}
	}

	/**
	 * <ul>
	 * <li> Round all floating point path coordinates.</li>
	 * <li> Expand arcs into bezier curves.</li>
	 * </ul>
	 */
	/**
	 * The sweep in radians with the whole turns of swAng (degrees) added back, which the atan2
	 * difference loses: a sweep of exactly n turns is those turns.
	 */
	static double withWholeTurns(double sweep, double swAng) {
		// A nonzero multiple of 360 is returned directly as that many turns. Here the atan2 start
		// and end coincide and the normalised sweep is near 0, or -2π for a negative direction.
		// Example: 360 returns 2π.
		if (swAng != 0 && swAng % 360.0 == 0) {
			return Math.toRadians(swAng);
		}
		// Java's % keeps the sign. So 450 adds 450 - 90 = 360 degrees (+2π) to the sweep, and -450
		// adds -450 - (-90) = -360 degrees (-2π).
		return sweep + Math.toRadians(swAng - swAng % 360.0);
	}

	/**
	 * Writes coordsize and path for a preset geometry, scaling each path from its own width and
	 * height to the converted size, which setSize also stores on the geometry. ArcToSegment arcs
	 * are turned into cubic "c" curves that start from the current point.
	 */
	private static void writeScaledPath(ShapeGeometry psGeo, XmlWriter writer) throws IOException {
		double wDst = UnitConverter.convertRawLength(3, psGeo.getWidth());
		double hDst = UnitConverter.convertRawLength(3, psGeo.getHeight());
		psGeo.setSize(wDst, hDst);
		String coordsize = Math.round(wDst) + "," + Math.round(hDst);
		if (!coordsize.equals("0,0")) {
			writer.writeAttributeQualified(null, ShapeAttributeNames.COORD_SIZE, coordsize.getBytes());
		}
		//write path information
		List<? extends ShapePath> paths = psGeo.getPaths();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < paths.size(); i++) {
			ShapePath path = paths.get(i);
			Double pathWidth = path.width;// 原者宽度
			Double pathHeight = path.height;// 原者高度
			// Example: converted width 200 and path width 100 give wScale 2, so with hScale 2 a
			// move to (10, 20) writes "m20,40". A null path size leaves that axis unscaled.
			double wScale = (pathWidth == null) ? 1.0 : wDst / pathWidth;
			double hScale = (pathHeight == null) ? 1.0 : hDst / pathHeight;
			List<PathSegment> pathSegment = path.segments;
			// The current point restarts at 0,0 for each path and follows the end of every written
			// segment; ArcToSegment derives its center from it.
			double curPtX = 0;
			double curPtY = 0;
			for (int j = 0; j < pathSegment.size(); j++) {
				PathSegment segment = pathSegment.get(j);
				if (segment instanceof ClosePathSegment) {
					sb.append("x");
					// After a close, the current point stays NaN until a move, line or curve sets
					// it again.
					curPtX = Double.NaN;
					curPtY = Double.NaN;
				} else if (segment instanceof MoveToSegment) {
					MoveToSegment move = (MoveToSegment) segment;
					curPtX = move.getX() * wScale;
					curPtY = move.getY() * hScale;
					sb.append("m" + Math.round(curPtX) + "," + Math.round(curPtY));
				} else if (segment instanceof LineSegment) {
					LineSegment line = (LineSegment) segment;
					curPtX = line.getX() * wScale;
					curPtY = line.getY() * hScale;
					sb.append("l" + Math.round(curPtX) + "," + Math.round(curPtY));
				} else if (segment instanceof ArcSegment) {
					// Only ArcToSegment arcs are expanded into curves. ArcSegment entries are dropped
					// from this path.
					continue; // arc segments are not written here
				} else if (segment instanceof QuadBezierSegment) {
					QuadBezierSegment line = (QuadBezierSegment) segment;
					double x1 = line.getX1() * wScale;
					double y1 = line.getY1() * hScale;
					curPtX = line.getX2() * wScale;
					curPtY = line.getY2() * hScale;
					sb.append("c" + Math.round(x1) + "," + Math.round(y1) + "," + Math.round(x1) + "," + Math.round(y1)
					        + "," + Math.round(curPtX) + "," + Math.round(curPtY));
				} else if (segment instanceof BezierSegment) {
					BezierSegment bezier = (BezierSegment) segment;
					double x1 = bezier.getX1() * wScale;
					double y1 = bezier.getY1() * hScale;
					double x2 = bezier.getX2() * wScale;
					double y2 = bezier.getY2() * hScale;
					curPtX = bezier.getX3() * wScale;
					curPtY = bezier.getY3() * hScale;
					sb.append("c" + Math.round(x1) + "," + Math.round(y1) + "," + Math.round(x2) + "," + Math.round(y2)
					        + "," + Math.round(curPtX) + "," + Math.round(curPtY));
				} else if (segment instanceof ArcToSegment) {
					ArcToSegment arcTo3 = (ArcToSegment) segment;
					// An arc whose two radii are both zero is skipped, and the current point is
					// left unchanged.
					if (arcTo3.getWidthRadius() == 0 && arcTo3.getHeightRadius() == 0) {
						continue;
					}
					double rx = arcTo3.getWidthRadius() * wScale;
					double ry = arcTo3.getHeightRadius() * hScale;
					double stAngle = arcTo3.getStartAngle() / 60000.0;
					double swAngle = arcTo3.getSwingAngle() / 60000.0;
					// The direction comes from the sign of the swing, and a zero swing counts as
					// clockwise.
					final boolean clockwise = swAngle >= 0;
					double stAngleRad = Math.toRadians(stAngle);
					double edAngleRad = Math.toRadians(stAngle + swAngle);
					double stRx = Math.sin(stAngleRad);
					double stRy = Math.cos(stAngleRad);
					double edRx = Math.sin(edAngleRad);
					double edRy = Math.cos(edAngleRad);
					// With unequal scales, both angles are remapped through atan2 with the
					// height-to-width ratio, so they follow the stretched ellipse.
					if (wScale != hScale) { // calculate real angle
						double hwRatio = hScale / wScale;
						stAngleRad = Math.atan2(hwRatio * stRx, stRy);
						edAngleRad = Math.atan2(hwRatio * edRx, edRy);
						stRx = Math.sin(stAngleRad);
						stRy = Math.cos(stAngleRad);
						edRx = Math.sin(edAngleRad);
						edRy = Math.cos(edAngleRad);
					}
					double ox = stRx * rx;
					double oy = stRy * ry;
					stAngleRad = Math.atan2(ox, oy);
					double cx = curPtX - Math.cos(stAngleRad) * rx;
					double cy = curPtY - Math.sin(stAngleRad) * ry; // center position
					// calculate angles
					double startAngle = Math.atan2(ox, oy);
					double swingAngle = Math.atan2(edRx * rx, edRy * ry) - startAngle; // angle difference; definite
					                                                                   // range
					if (clockwise) {
						if (swingAngle < 0)
							swingAngle = 2.0 * Math.PI + swingAngle;
					} else if (swingAngle >= 0) {
						swingAngle = swingAngle - 2.0 * Math.PI;
					}
					swingAngle = withWholeTurns(swingAngle, swAngle);
					// nSeg is floor(|sweep| * 2 / π) + 1, so each piece spans strictly less than
					// π/2. Example: a sweep of π/2 gives 2 pieces of π/4, and a sweep of 0.3 gives
					// 1.
					int nSeg = (int) Math.abs(swingAngle * 2.0 / Math.PI) + 1;
					double segAngle = swingAngle / nSeg;
					// loop to write segments
					for (int s = 0; s < nSeg; s++) {
						// Each piece is worked out in a frame rotated by minus its mid angle, so
						// the piece is symmetric about that frame's axis.
						double ang1 = s * segAngle + startAngle;
						double ang2 = (s + 1) * segAngle + startAngle;
						double angM1 = (ang1 + ang2) / 2;
						double angM2 = -(ang1 + ang2) / 2;
						// sines and cosines of the segment angles
						double sn1 = Math.sin(ang1);
						double cs1 = Math.cos(ang1);
						double sn2 = Math.sin(ang2);
						double cs2 = Math.cos(ang2);
						double snM1 = Math.sin(angM1);
						double csM1 = Math.cos(angM1);
						double snM2 = Math.sin(angM2);
						double csM2 = Math.cos(angM2);
						// end points and their derivatives in the rotated frame
						double x10 = rx * csM2 * cs1 - ry * snM2 * sn1;
						double y10 = rx * snM2 * cs1 + ry * csM2 * sn1;
						double x20 = rx * csM2 * cs2 - ry * snM2 * sn2;
						double y20 = rx * snM2 * cs2 + ry * csM2 * sn2;
						double x11 = -rx * csM2 * sn1 - ry * snM2 * cs1;
						double y11 = -rx * snM2 * sn1 + ry * csM2 * cs1;
						double x21 = -rx * csM2 * sn2 - ry * snM2 * cs2;
						double y21 = -rx * snM2 * sn2 + ry * csM2 * cs2;
						// middle point in the rotated frame
						double xM0 = rx * csM2 * csM1 - ry * snM2 * snM1;
						double yM0 = rx * snM2 * csM1 + ry * csM2 * snM1;
						// A cubic's point at t = 1/2 is (P0 + 3C1 + 3C2 + P3) / 8. Matching it to
						// the arc midpoint fixes C1 + C2 = (8M - P0 - P3) / 3, and l1 and m1 hold
						// that sum.
						double l1 = (8 * xM0 - x10 - x20) / 3;
						double m1 = (8 * yM0 - y10 - y20) / 3;
						// compute bezier's two control points
						double xS = ((m1 - y10 - y20) * x21 * x11 + x20 * y21 * x11 + (x10 - l1) * y11 * x21)
						        / (y21 * x11 - x21 * y11);
						double xt1 = l1 - xS;
						double yt1 = y11 * (xt1 - x10) / x11 + y10;
						double yS = m1 - yt1;
						// rotate back and translate to the center
						curPtX = x20 * csM2 + y20 * snM2 + cx;
						curPtY = -x20 * snM2 + y20 * csM2 + cy;
						sb.append("c" + Math.round(xt1 * csM2 + yt1 * snM2 + cx) + "," + Math.round(-xt1 * snM2 + yt1 * csM2 + cy)
						        + "," + Math.round(xS * csM2 + yS * snM2 + cx) + "," + Math.round(-xS * snM2 + yS * csM2 + cy)
						        + "," + Math.round(curPtX) + "," + Math.round(curPtY));
					}
				}
			}
			// this path should not be filled
			if (ShapePath.CoordinateMode.None == path.mode) {
				sb.append("nf");
			}
			// this path should not be stroked
			if (!path.stroked) {
				sb.append("ns");
			}
			// Every path gets this terminator, even when no segment wrote anything.
			sb.append("e");
		}
		// The whole joined string is written as one attribute, even when it is empty.
		writer.writeAttributeQualified(null, ShapeAttributeNames.PATH, sb.toString().getBytes());
	}
}

/*
 * Converts attribute strings from office document markup into enum constants, geometry formula
 * objects, evaluated numbers, integer codes and font properties. Strict parsers throw a
 * RuntimeException when nothing matches, while lenient ones return null or a fixed default, so a
 * caller must know which kind it is calling. Geometry text flows through parseFormula, which
 * splits on single spaces and hands each operand token to parseOperand, whereas evaluate computes
 * a result directly from tokens that are already numbers. The only shared state is the compiled
 * integer pattern and two property sets built when the class loads; no call order is required.
 */
package com.lanrobex.ooxml;

import com.lanrobex.ooxml.MatrixNode.Alignment;
import java.util.regex.Pattern;

public final class ValueParsers {
	/**
	 * Used with matches(), so the whole token must be an optional minus followed by decimal
	 * digits. "-5400" and "0" qualify, while "1.5", "+5" and "1e3" do not, and in parseOperand
	 * those fall through to a reference operand.
	 */
	private static final Pattern numberPattern = Pattern.compile("-?\\d+");
	/**
	 * One instance shared by every reader of the field and filled by the static block below. The
	 * field is final but the set's contents are not, so a put through this reference changes what
	 * every other reader sees.
	 */
	public static final ShapeDefaults defaultProps = new ShapeDefaults();
	static {
		// Must stay below the defaultProps declaration: static initialisers run in text order, and
		// placed above it the field would still be null. The block runs once, when the class is
		// initialised, so both entries are present whenever defaultProps is read.
		defaultProps.put(1801, LengthValue.of(2, 9545));
		defaultProps.put(1804,
				new Fill3.GradientFill2(Color2.rgbPercent(134, 134, 134)));
	}

	/**
	 * Created with no entries and never filled here, unlike defaultProps. It is likewise a single
	 * instance shared by every reader.
	 */
	public static final ShapeDefaults emptyProps = new ShapeDefaults();

	/**
	 * Strict parser. The literal is the receiver of equals, so a null label matches nothing and
	 * reaches the throw instead of raising NullPointerException, with "null" appended to the
	 * message. Matching is exact and case-sensitive, so "Auto" throws. The other strict parsers
	 * below follow the same pattern.
	 */
	public static OfPieSplitType parseSplitType(String label) {
		if ("auto".equals(label)) {
			return OfPieSplitType.Auto;
		} else if ("cust".equals(label)) {
			return OfPieSplitType.Custom;
		} else if ("percent".equals(label)) {
			return OfPieSplitType.Percentage;
		} else if ("pos".equals(label)) {
			return OfPieSplitType.Position;
		} else if ("val".equals(label)) {
			return OfPieSplitType.Value;
		} else {
			throw new RuntimeException("SplitType shouldn't have type:" + label);
		}
	}

	/**
	 * Accepts only "bar" and "pie", returning ChartType constants rather than a dedicated enum.
	 * Any other label, null included, throws.
	 */
	public static ChartType parseOfPieType(String label) {
		if ("bar".equals(label)) {
			return ChartType.Bar;
		} else if ("pie".equals(label)) {
			return ChartType.Pie;
		} else {
			throw new RuntimeException("OfPieType shouldn't have type:" + label);
		}
	}

	/**
	 * Single-letter codes map to the four sides, and "tr" maps to TopRight. No other corner is
	 * accepted, so "tl" or "bl" throws.
	 */
	public static LabelPosition parseLegendPosition(String label) {
		if ("b".equals(label)) {
			return LabelPosition.Bottom;
		} else if ("l".equals(label)) {
			return LabelPosition.Left;
		} else if ("r".equals(label)) {
			return LabelPosition.Right;
		} else if ("t".equals(label)) {
			return LabelPosition.Top;
		} else if ("tr".equals(label)) {
			return LabelPosition.TopRight;
		} else {
			throw new RuntimeException("LegendPosition shouldn't have type:"
					+ label);
		}
	}

	/**
	 * Accepts three exact labels. "clustered", which parseBarGrouping accepts, throws here.
	 */
	public static LineGrouping parseLineGrouping(String label) {
		if ("percentStacked".equals(label)) {
			return LineGrouping.PercentStacked;
		} else if ("stacked".equals(label)) {
			return LineGrouping.Stacked;
		} else if ("standard".equals(label)) {
			return LineGrouping.Standard;
		} else {
			throw new RuntimeException("LineGrouping shouldn't have type:"
					+ label);
		}
	}

	/**
	 * Of the two labels ending in ToMax, "pyramidToMax" maps to PyramidToMaximum while "coneToMax"
	 * keeps the short name ConeToMax. Unknown labels throw.
	 */
	public static Bar3DChart.BarShape parseBarShape(String label) {
		if ("box".equals(label)) {
			return Bar3DChart.BarShape.Box;
		} else if ("cone".equals(label)) {
			return Bar3DChart.BarShape.Cone;
		} else if ("coneToMax".equals(label)) {
			return Bar3DChart.BarShape.ConeToMax;
		} else if ("cylinder".equals(label)) {
			return Bar3DChart.BarShape.Cylinder;
		} else if ("pyramid".equals(label)) {
			return Bar3DChart.BarShape.Pyramid;
		} else if ("pyramidToMax".equals(label)) {
			return Bar3DChart.BarShape.PyramidToMaximum;
		} else {
			throw new RuntimeException("ShapeType shouldn't have type:" + label);
		}
	}

	/**
	 * "centerGroup" and "center" are distinct results. Because equals compares the whole string,
	 * neither label can match the other's branch.
	 */
	public static Justification parseJustification(String label) {
		if ("center".equals(label)) {
			return Justification.center;
		} else if ("centerGroup".equals(label)) {
			return Justification.centerGroup;
		} else if ("left".equals(label)) {
			return Justification.left;
		} else if ("right".equals(label)) {
			return Justification.right;
		} else {
			throw new RuntimeException("Justification shouldn't have type:"
					+ label);
		}
	}

	/**
	 * Expects the abbreviation "bot", so "bottom" throws, as does null.
	 */
	public static BorderSide parseTopBot(String label) {
		if ("bot".equals(label)) {
			return BorderSide.bot;
		} else if ("top".equals(label)) {
			return BorderSide.top;
		} else {
			throw new RuntimeException("TopBot shouldn't have type:" + label);
		}
	}

	/**
	 * Returns a primitive boolean, so there is no null result. Any label other than exactly "on"
	 * or "off" throws, including "true", "1" and null.
	 */
	public static boolean parseOnOff(String label) {
		if ("on".equals(label)) {
			return true;
		} else if ("off".equals(label)) {
			return false;
		} else {
			throw new RuntimeException("OnOff shouldn't have type:" + label);
		}
	}

	/**
	 * Two accepted labels. Anything else throws with the label in the message.
	 */
	public static ShapeDelimiters parseShapeDelimiters(String label) {
		if ("centered".equals(label)) {
			return ShapeDelimiters.centered;
		} else if ("match".equals(label)) {
			return ShapeDelimiters.match;
		} else {
			throw new RuntimeException("ShapeDelimiters shouldn't have type:"
					+ label);
		}
	}

	/**
	 * Expects "bot", "center" and "top" spelled this way. parseTextAnchor and parseFontAlignment
	 * use "b", "ctr" and "t" instead, so labels cannot be shared between these parsers.
	 */
	public static VerticalAlignment parseVerticalAlignment(String label) {
		if ("bot".equals(label)) {
			return VerticalAlignment.bot;
		} else if ("center".equals(label)) {
			return VerticalAlignment.center;
		} else if ("top".equals(label)) {
			return VerticalAlignment.top;
		} else {
			throw new RuntimeException(
					"VerticalAlignment shouldn't have type:" + label);
		}
	}

	/**
	 * Four labels map onto BarType. "noBar" is a valid label with its own constant, which differs
	 * from an unknown label: an unknown label throws.
	 */
	public static BarType parseFractionType(String label) {
		if ("bar".equals(label)) {
			return BarType.bar;
		} else if ("lin".equals(label)) {
			return BarType.lin;
		} else if ("noBar".equals(label)) {
			return BarType.noBar;
		} else if ("skw".equals(label)) {
			return BarType.skw;
		} else {
			throw new RuntimeException("FractionType shouldn't have type:"
					+ label);
		}
	}

	/**
	 * Returns the MatrixNode.Alignment imported at the top, not AlignedAxis.Alignment or
	 * AlignmentEnums.Alignment. It takes full words, so "ctr" or "l" throws here.
	 */
	public static Alignment parseHorizontalAlignment(String label) {
		if ("center".equals(label)) {
			return Alignment.center;
		} else if ("left".equals(label)) {
			return Alignment.left;
		} else if ("right".equals(label)) {
			return Alignment.right;
		} else {
			throw new RuntimeException(
					"HorizontalAlignment shouldn't have type:" + label);
		}
	}

	/**
	 * Accepts exactly "subSup" and "undOvr", with the capitalisation shown. Everything else
	 * throws.
	 */
	public static LimitLocation parseLimitLocation(String label) {
		if ("subSup".equals(label)) {
			return LimitLocation.subSup;
		} else if ("undOvr".equals(label)) {
			return LimitLocation.undOvr;
		} else {
			throw new RuntimeException("LimitLocation shouldn't have type:"
					+ label);
		}
	}

	/**
	 * Adds "clustered" to the three labels parseLineGrouping accepts. Each label maps to the
	 * BarGrouping constant of the matching name.
	 */
	public static BarGrouping parseBarGrouping(String label) {
		if ("clustered".equals(label)) {
			return BarGrouping.Clustered;
		} else if ("percentStacked".equals(label)) {
			return BarGrouping.PercentStacked;
		} else if ("stacked".equals(label)) {
			return BarGrouping.Stacked;
		} else if ("standard".equals(label)) {
			return BarGrouping.Standard;
		} else {
			throw new RuntimeException("BarGrouping shouldn't have type:"
					+ label);
		}
	}

	/**
	 * "col" gives Column and "bar" gives Bar. The spelled-out "column" throws.
	 */
	public static BarDirection parseBarDirection(String label) {
		if ("bar".equals(label)) {
			return BarDirection.Bar;
		} else if ("col".equals(label)) {
			return BarDirection.Column;
		} else {
			throw new RuntimeException("BarDirection shouldn't have type:"
					+ label);
		}
	}

	/**
	 * Uses abbreviated codes "ctr", "l" and "r", so the full word "center", which
	 * parseHorizontalAlignment accepts, throws here.
	 */
	public static AlignedAxis.Alignment parseLabelAlignment(String label) {
		if ("ctr".equals(label)) {
			return AlignedAxis.Alignment.Center;
		} else if ("l".equals(label)) {
			return AlignedAxis.Alignment.Left;
		} else if ("r".equals(label)) {
			return AlignedAxis.Alignment.Right;
		} else {
			throw new RuntimeException("LabelAlignment shouldn't have type:"
					+ label);
		}		
	}
	
	/**
	 * Two accepted labels for the mode. Anything else, null included, throws.
	 */
	public static LayoutMode parseLayoutMode(String label) {
		if ("edge".equals(label)) {
			return LayoutMode.Edge;
		} else if ("factor".equals(label)) {
			return LayoutMode.Factor;
		} else {
			throw new RuntimeException("LayoutModeType shouldn't have type:"
					+ label);
		}
	}
	
	/**
	 * Returns the nested LayoutTarget.Type for "inner" or "outer". Anything else throws.
	 */
	public static LayoutTarget.Type parseLayoutTarget(String label) {
		if ("inner".equals(label)) {
			return LayoutTarget.Type.Inner;
		} else if ("outer".equals(label)) {
			return LayoutTarget.Type.Outer;
		} else {
			throw new RuntimeException("LayoutTargetType shouldn't have type:"
					+ label);
		}
	}

	/**
	 * Nine plural words in camel case. Comparison is case-sensitive, so "Millions" throws.
	 */
	public static DisplayUnits.BuiltUnit parseBuiltInUnit(String label) {
		if ("billions".equals(label)) {
			return DisplayUnits.BuiltUnit.Billions;
		} else if ("hundredMillions".equals(label)) {
			return DisplayUnits.BuiltUnit.HundredMillions;
		} else if ("hundreds".equals(label)) {
			return DisplayUnits.BuiltUnit.Hundreds;
		} else if ("hundredThousands".equals(label)) {
			return DisplayUnits.BuiltUnit.HundredThousands;
		} else if ("millions".equals(label)) {
			return DisplayUnits.BuiltUnit.Millions;
		} else if ("tenMillions".equals(label)) {
			return DisplayUnits.BuiltUnit.TenMillions;
		} else if ("tenThousands".equals(label)) {
			return DisplayUnits.BuiltUnit.TenThousands;
		} else if ("thousands".equals(label)) {
			return DisplayUnits.BuiltUnit.Thousands;
		} else if ("trillions".equals(label)) {
			return DisplayUnits.BuiltUnit.Trillions;
		} else {
			throw new RuntimeException("BuiltType shouldn't have type:" + label);
		}
	}

	/**
	 * "midCat" maps to MidpointOfCategory. The spelled-out form throws.
	 */
	public static CategoryAxisChart.CrossBetween parseCrossBetween(String label) {
		if ("between".equals(label)) {
			return CategoryAxisChart.CrossBetween.Between;
		} else if ("midCat".equals(label)) {
			return CategoryAxisChart.CrossBetween.MidpointOfCategory;
		} else {
			throw new RuntimeException("CrossBetween shouldn't have type:"
					+ label);
		}
	}

	/**
	 * "autoZero" maps to AxisCrossesAtZero, and "max" and "min" map to the extremes. Other labels
	 * throw.
	 */
	public static AxisCrossing.CrossesPosition parseCrosses(String label) {
		if ("autoZero".equals(label)) {
			return AxisCrossing.CrossesPosition.AxisCrossesAtZero;
		} else if ("max".equals(label)) {
			return AxisCrossing.CrossesPosition.Maximum;
		} else if ("min".equals(label)) {
			return AxisCrossing.CrossesPosition.Minimum;
		} else {
			throw new RuntimeException("Crosses shouldn't have type:" + label);
		}
	}

	/**
	 * "none" is an accepted label that returns None. Only labels outside the four listed, or null,
	 * throw.
	 */
	public static Scaling.TickLabel parseTickLabelPosition(String label) {
		if ("high".equals(label)) {
			return Scaling.TickLabel.High;
		} else if ("low".equals(label)) {
			return Scaling.TickLabel.Low;
		} else if ("nextTo".equals(label)) {
			return Scaling.TickLabel.NextTo;
		} else if ("none".equals(label)) {
			return Scaling.TickLabel.None;
		} else {
			throw new RuntimeException("ScalingTickLebal shouldn't have type:"
					+ label);
		}
	}

	/**
	 * Four labels, including "none", which returns a constant rather than throwing.
	 */
	public static Scaling.TickStyle parseTickMark(String label) {
		if ("cross".equals(label)) {
			return Scaling.TickStyle.Cross;
		} else if ("in".equals(label)) {
			return Scaling.TickStyle.In;
		} else if ("none".equals(label)) {
			return Scaling.TickStyle.None;
		} else if ("out".equals(label)) {
			return Scaling.TickStyle.Out;
		} else {
			throw new RuntimeException("ScalingTickMark shouldn't have type:"
					+ label);
		}
	}

	/**
	 * "maxMin" gives the reversed order and "minMax" the normal one. Anything else throws.
	 */
	public static Scaling.ValueOrder parseOrientation(String label) {
		if ("maxMin".equals(label)) {
			return Scaling.ValueOrder.MaxMin;
		} else if ("minMax".equals(label)) {
			return Scaling.ValueOrder.MinMax;
		} else {
			throw new RuntimeException(
					"ScalingOrientation shouldn't have type:" + label);
		}
	}

	/**
	 * Uses the same single letters as parseLegendPosition but has no "tr" branch, so "tr" throws
	 * here.
	 */
	public static ChartAxis.AxisPosition parseAxisPosition(String label) {
		if ("b".equals(label)) {
			return ChartAxis.AxisPosition.Bottom;
		} else if ("l".equals(label)) {
			return ChartAxis.AxisPosition.Left;
		} else if ("r".equals(label)) {
			return ChartAxis.AxisPosition.Right;
		} else if ("t".equals(label)) {
			return ChartAxis.AxisPosition.Top;
		} else {
			throw new RuntimeException("AxisPosition shouldn't have type:"
					+ label);
		}		
	}

	/**
	 * Mixed policy: a null label means no flip, while a non-null unknown label throws. For
	 * example, "xy" gives HorizontalVertical and "z" throws. Every branch that does not throw
	 * assigns m before the return.
	 */
	public static Hint parseTileFlip(String label) {
		Hint m = Hint.None;
		// Checked first so that a missing attribute behaves like "none" instead of reaching the
		// throw.
		if (label == null) {
			m = Hint.None;
		} else if ("none".equals(label)) {
			m = Hint.None;
		} else if ("x".equals(label)) {
			m = Hint.Horizontal;
		} else if ("y".equals(label)) {
			m = Hint.Vertical;
		} else if ("xy".equals(label)) {
			m = Hint.HorizontalVertical;
		} else {
			throw new RuntimeException("TileFlipEnum shoudn't have type:"
					+ label);
		}
		return m;
	}

	/**
	 * A null label anchors at TopLeft, the same result as "tl", and the initial value is that same
	 * constant. A non-null label outside the nine codes throws.
	 */
	public static Alignment3 parseRectangleAlignment(String label) {
		Alignment3 anchor = Alignment3.TopLeft;
		if (label == null) {
			anchor = Alignment3.TopLeft;
		} else if ("b".equals(label)) {
			anchor = Alignment3.Bottom;
		} else if ("bl".equals(label)) {
			anchor = Alignment3.BottomLeft;
		} else if ("br".equals(label)) {
			anchor = Alignment3.BottomRight;
		} else if ("ctr".equals(label)) {
			anchor = Alignment3.Center;
		} else if ("l".equals(label)) {
			anchor = Alignment3.Left;
		} else if ("r".equals(label)) {
			anchor = Alignment3.Right;
		} else if ("t".equals(label)) {
			anchor = Alignment3.Top;
		} else if ("tl".equals(label)) {
			anchor = Alignment3.TopLeft;
		} else if ("tr".equals(label)) {
			anchor = Alignment3.TopRight;
		} else {
			throw new RuntimeException("RectangleAlignment shoudn't have type:"
					+ label);
		}
		return anchor;
	}

	/**
	 * Strict: unknown or null labels throw. parseTextDirectionOrDefault maps the same seven labels
	 * to the same constants but falls back to Horizontal instead.
	 */
	public static LayoutEnums.TextDirection parseTextDirection(String label) {
		if ("eaVert".equals(label)) {
			return LayoutEnums.TextDirection.EastAsianVertical;
		} else if ("horz".equals(label)) {
			return LayoutEnums.TextDirection.Horizontal;
		} else if ("mongolianVert".equals(label)) {
			return LayoutEnums.TextDirection.MongolianVerticl;
		} else if ("vert".equals(label)) {
			return LayoutEnums.TextDirection.Vertical;
		} else if ("vert270".equals(label)) {
			return LayoutEnums.TextDirection.Vertical270;
		} else if ("wordArtVert".equals(label)) {
			return LayoutEnums.TextDirection.WordArtVertical;
		} else if ("wordArtVertRtl".equals(label)) {
			return LayoutEnums.TextDirection.WordArtVerticalRightToLeft;
		} else {
			throw new RuntimeException("Illgal Direction Type :" + label);
		}
	}

	public static GeomFormula parseFormula(String formula) {
		// Each single space is a separator, so two adjacent spaces produce an extra empty token
		// that shifts every later operand by one position.
		String[] split = formula.split(" ");
		if ("*/".equals(split[0])) {
			FormulaOperand x, y, z;
			x = parseOperand(split[1]);
			y = parseOperand(split[2]);
			z = parseOperand(split[3]);
			return new MultiplyDivideFormula(x, y, z);
		} else if ("+-".equals(split[0])) {
			FormulaOperand x, y, z;
			x = parseOperand(split[1]);
			y = parseOperand(split[2]);
			z = parseOperand(split[3]);
			return new AddSubtractFormula(x, y, z);
		} else if ("+/".equals(split[0])) {
			FormulaOperand x, y, z;
			x = parseOperand(split[1]);
			y = parseOperand(split[2]);
			z = parseOperand(split[3]);
			return new AddDivideFormula(x, y, z);
		} else if ("?:".equals(split[0])) {
			FormulaOperand x, y, z;
			x = parseOperand(split[1]);
			y = parseOperand(split[2]);
			z = parseOperand(split[3]);
			return new ConditionalFormula(x, y, z);
		} else if ("abs".equals(split[0])) {
			FormulaOperand x;
			x = parseOperand(split[1]);
			return new AbsFormula(x);
		} else if ("at2".equals(split[0])) {
			FormulaOperand x, y;
			x = parseOperand(split[1]);
			y = parseOperand(split[2]);
			return new Atan2Formula(x, y);
		} else if ("cat2".equals(split[0])) {
			FormulaOperand x, y, z;
			x = parseOperand(split[1]);
			y = parseOperand(split[2]);
			z = parseOperand(split[3]);
			return new Cat2Formula(x, y, z);
		} else if ("cos".equals(split[0])) {
			FormulaOperand x, y;
			x = parseOperand(split[1]);
			y = parseOperand(split[2]);
			return new CosFormula(x, y);
		} else if ("max".equals(split[0])) {
			FormulaOperand x, y;
			x = parseOperand(split[1]);
			y = parseOperand(split[2]);
			return new MaxFormula(x, y);
		} else if ("min".equals(split[0])) {
			FormulaOperand x, y;
			x = parseOperand(split[1]);
			y = parseOperand(split[2]);
			return new MinFormula(x, y);
		} else if ("mod".equals(split[0])) {
			FormulaOperand x, y, z;
			x = parseOperand(split[1]);
			y = parseOperand(split[2]);
			z = parseOperand(split[3]);
			return new ModFormula(x, y, z);
		} else if ("pin".equals(split[0])) {
			FormulaOperand x, y, z;
			x = parseOperand(split[1]);
			y = parseOperand(split[2]);
			z = parseOperand(split[3]);
			return new PinFormula(x, y, z);
		} else if ("sat2".equals(split[0])) {
			FormulaOperand x, y, z;
			x = parseOperand(split[1]);
			y = parseOperand(split[2]);
			z = parseOperand(split[3]);
			return new Sat2Formula(x, y, z);
		} else if ("sin".equals(split[0])) {
			FormulaOperand x, y;
			x = parseOperand(split[1]);
			y = parseOperand(split[2]);
			return new SinFormula(x, y);
		} else if ("sqrt".equals(split[0])) {
			FormulaOperand x;
			x = parseOperand(split[1]);
			return new SqrtFormula(x);
		} else if ("tan".equals(split[0])) {
			FormulaOperand x, y;
			x = parseOperand(split[1]);
			y = parseOperand(split[2]);
			return new TanFormula(x, y);
		} else if ("val".equals(split[0])) {
			FormulaOperand x;
			x = parseOperand(split[1]);
			// Returns the operand itself instead of wrapping it. This relies on the operand
			// parseOperand builds also being a GeomFormula; otherwise the cast throws
			// ClassCastException.
			return (GeomFormula) x;
		} else {
			// Unlike the enum parsers, this message does not include the unrecognised operator.
			throw new RuntimeException("Illegal Commands");
		}
	}

	/**
	 * Six labels are accepted, and "none" is one of them. An unknown label throws with a fixed
	 * message that does not name it.
	 */
	public static GeomPath.ShadeMode parseShadeMode(String label) {
		if ("darken".equals(label)) {
			return GeomPath.ShadeMode.Darken;
		} else if ("darkenLess".equals(label)) {
			return GeomPath.ShadeMode.DarkenLess;
		} else if ("lighten".equals(label)) {
			return GeomPath.ShadeMode.Lighten;
		} else if ("lightenLess".equals(label)) {
			return GeomPath.ShadeMode.LightenLess;
		} else if ("none".equals(label)) {
			return GeomPath.ShadeMode.None;
		} else if ("norm".equals(label)) {
			return GeomPath.ShadeMode.Norm;
		} else {
			throw new RuntimeException("Such type isn't defined");
		}
	}

	/**
	 * Resolution order is guide constant, then integer literal, then reference. A token counts as
	 * a number only if it is none of the listed guide names and matches numberPattern, and
	 * anything left becomes a ReferenceOperand holding the raw string. For example, "hd2" gives
	 * GuideOperand(_hd2), "-5400" gives NumberOperand(-5400.0), and "x1" or "2.5" gives a
	 * ReferenceOperand.
	 */
	public static FormulaOperand parseOperand(String str) {
		GuideConstant gc = null;
		if ("3cd4".equals(str)) {
			gc = GuideConstant._3cd4;
		} else if ("3cd8".equals(str)) {
			gc = GuideConstant._3cd8;
		} else if ("5cd8".equals(str)) {
			gc = GuideConstant._5cd8;
		} else if ("7cd8".equals(str)) {
			gc = GuideConstant._7cd8;
		} else if ("b".equals(str)) {
			gc = GuideConstant._b;
		} else if ("cd2".equals(str)) {
			gc = GuideConstant._cd2;
		} else if ("cd4".equals(str)) {
			gc = GuideConstant._cd4;
		} else if ("cd8".equals(str)) {
			gc = GuideConstant._cd8;
		} else if ("h".equals(str)) {
			gc = GuideConstant._h;
		} else if ("hc".equals(str)) {
			gc = GuideConstant._hc;
		} else if ("hd2".equals(str)) {
			gc = GuideConstant._hd2;
		} else if ("hd4".equals(str)) {
			gc = GuideConstant._hd4;
		} else if ("hd5".equals(str)) {
			gc = GuideConstant._hd5;
		} else if ("hd6".equals(str)) {
			gc = GuideConstant._hd6;
		} else if ("hd8".equals(str)) {
			gc = GuideConstant._hd8;
		} else if ("l".equals(str)) {
			gc = GuideConstant._l;
		} else if ("ls".equals(str)) {
			gc = GuideConstant._ls;
		} else if ("r".equals(str)) {
			gc = GuideConstant._r;
		} else if ("ss".equals(str)) {
			gc = GuideConstant._ss;
		} else if ("ssd2".equals(str)) {
			gc = GuideConstant._ssd2;
		} else if ("ssd4".equals(str)) {
			gc = GuideConstant._ssd4;
		} else if ("ssd6".equals(str)) {
			gc = GuideConstant._ssd6;
		} else if ("ssd8".equals(str)) {
			gc = GuideConstant._ssd8;
		} else if ("t".equals(str)) {
			gc = GuideConstant._t;
		} else if ("vc".equals(str)) {
			gc = GuideConstant._vc;
		} else if ("w".equals(str)) {
			gc = GuideConstant._w;
		} else if ("wd2".equals(str)) {
			gc = GuideConstant._wd2;
		} else if ("wd4".equals(str)) {
			gc = GuideConstant._wd4;
		} else if ("wd5".equals(str)) {
			gc = GuideConstant._wd5;
		} else if ("wd6".equals(str)) {
			gc = GuideConstant._wd6;
		} else if ("wd8".equals(str)) {
			gc = GuideConstant._wd8;
		} else if ("wd10".equals(str)) {
			gc = GuideConstant._wd10;
		}

		// gc stays null only when no guide name matched. A null str then reaches
		// numberPattern.matcher, which throws NullPointerException.
		if (gc != null) {
			return new GuideOperand(gc);
		} else if (numberPattern.matcher(str).matches()) {
			// The pattern has already admitted only a minus sign and digits, so parsing cannot
			// fail here. A digit string beyond the double range becomes Infinity rather than
			// throwing.
			return new NumberOperand(Double.parseDouble(str));
		} else {
			return new ReferenceOperand(str);
		}
	}

	/**
	 * Lenient: an unknown or null label returns null, so callers must check the result. The
	 * prefixes "dk", "lt" and "med" expand to Dark, Light and Medium, so "ltSlateGray" gives
	 * LightSlateGray. Spelled-out forms such as "darkBlue" are not listed and return null.
	 */
	public static PresetColorName parsePresetColor(String label) {
		PresetColorName pcn = null;
		if ("aliceBlue".equals(label)) {
			pcn = PresetColorName.AliceBlue;
		} else if ("antiqueWhite".equals(label)) {
			pcn = PresetColorName.AntiqueWhite;
		} else if ("aqua".equals(label)) {
			pcn = PresetColorName.Aqua;
		} else if ("aquamarine".equals(label)) {
			pcn = PresetColorName.Aquamarine;
		} else if ("azure".equals(label)) {
			pcn = PresetColorName.Azure;
		} else if ("beige".equals(label)) {
			pcn = PresetColorName.Beige;
		} else if ("bisque".equals(label)) {
			pcn = PresetColorName.Bisque;
		} else if ("black".equals(label)) {
			pcn = PresetColorName.Black;
		} else if ("blanchedAlmond".equals(label)) {
			pcn = PresetColorName.BlanchedAlmond;
		} else if ("blue".equals(label)) {
			pcn = PresetColorName.Blue;
		} else if ("blueViolet".equals(label)) {
			pcn = PresetColorName.BlueViolet;
		} else if ("brown".equals(label)) {
			pcn = PresetColorName.Brown;
		} else if ("burlyWood".equals(label)) {
			pcn = PresetColorName.BurlyWood;
		} else if ("cadetBlue".equals(label)) {
			pcn = PresetColorName.CadetBlue;
		} else if ("chartreuse".equals(label)) {
			pcn = PresetColorName.Chartreuse;
		} else if ("chocolate".equals(label)) {
			pcn = PresetColorName.Chocolate;
		} else if ("coral".equals(label)) {
			pcn = PresetColorName.Coral;
		} else if ("cornflowerBlue".equals(label)) {
			pcn = PresetColorName.CornflowerBlue;
		} else if ("cornsilk".equals(label)) {
			pcn = PresetColorName.Cornsilk;
		} else if ("crimson".equals(label)) {
			pcn = PresetColorName.Crimson;
		} else if ("cyan".equals(label)) {
			pcn = PresetColorName.Cyan;
		} else if ("deepPink".equals(label)) {
			pcn = PresetColorName.DeepPink;
		} else if ("deepSkyBlue".equals(label)) {
			pcn = PresetColorName.DeepSkyBlue;
		} else if ("dimGray".equals(label)) {
			pcn = PresetColorName.DimGray;
		} else if ("dkBlue".equals(label)) {
			pcn = PresetColorName.DarkBlue;
		} else if ("dkCyan".equals(label)) {
			pcn = PresetColorName.DarkCyan;
		} else if ("dkGoldenrod".equals(label)) {
			pcn = PresetColorName.DarkGoldenrod;
		} else if ("dkGray".equals(label)) {
			pcn = PresetColorName.DarkGray;
		} else if ("dkGreen".equals(label)) {
			pcn = PresetColorName.DarkGreen;
		} else if ("dkKhaki".equals(label)) {
			pcn = PresetColorName.DarkKhaki;
		} else if ("dkMagenta".equals(label)) {
			pcn = PresetColorName.DarkMagenta;
		} else if ("dkOliveGreen".equals(label)) {
			pcn = PresetColorName.DarkOliveGreen;
		} else if ("dkOrange".equals(label)) {
			pcn = PresetColorName.DarkOrange;
		} else if ("dkOrchid".equals(label)) {
			pcn = PresetColorName.DarkOrchid;
		} else if ("dkRed".equals(label)) {
			pcn = PresetColorName.DarkRed;
		} else if ("dkSalmon".equals(label)) {
			pcn = PresetColorName.DarkSalmon;
		} else if ("dkSeaGreen".equals(label)) {
			pcn = PresetColorName.DarkSeaGreen;
		} else if ("dkSlateBlue".equals(label)) {
			pcn = PresetColorName.DarkSlateBlue;
		} else if ("dkSlateGray".equals(label)) {
			pcn = PresetColorName.DarkSlateGray;
		} else if ("dkTurquoise".equals(label)) {
			pcn = PresetColorName.DarkTurquoise;
		} else if ("dkViolet".equals(label)) {
			pcn = PresetColorName.DarkViolet;
		} else if ("dodgerBlue".equals(label)) {
			pcn = PresetColorName.DodgerBlue;
		} else if ("firebrick".equals(label)) {
			pcn = PresetColorName.Firebrick;
		} else if ("floralWhite".equals(label)) {
			pcn = PresetColorName.FloralWhite;
		} else if ("forestGreen".equals(label)) {
			pcn = PresetColorName.ForestGreen;
		} else if ("fuchsia".equals(label)) {
			pcn = PresetColorName.Fuchsia;
		} else if ("gainsboro".equals(label)) {
			pcn = PresetColorName.Gainsboro;
		} else if ("ghostWhite".equals(label)) {
			pcn = PresetColorName.GhostWhite;
		} else if ("gold".equals(label)) {
			pcn = PresetColorName.Gold;
		} else if ("goldenrod".equals(label)) {
			pcn = PresetColorName.Goldenrod;
		} else if ("gray".equals(label)) {
			pcn = PresetColorName.Gray;
		} else if ("green".equals(label)) {
			pcn = PresetColorName.Green;
		} else if ("greenYellow".equals(label)) {
			pcn = PresetColorName.GreenYellow;
		} else if ("honeydew".equals(label)) {
			pcn = PresetColorName.Honeydew;
		} else if ("hotPink".equals(label)) {
			pcn = PresetColorName.HotPink;
		} else if ("indianRed".equals(label)) {
			pcn = PresetColorName.IndianRed;
		} else if ("indigo".equals(label)) {
			pcn = PresetColorName.Indigo;
		} else if ("ivory".equals(label)) {
			pcn = PresetColorName.Ivory;
		} else if ("khaki".equals(label)) {
			pcn = PresetColorName.Khaki;
		} else if ("lavender".equals(label)) {
			pcn = PresetColorName.Lavender;
		} else if ("lavenderBlush".equals(label)) {
			pcn = PresetColorName.LavenderBlush;
		} else if ("lawnGreen".equals(label)) {
			pcn = PresetColorName.LawnGreen;
		} else if ("lemonChiffon".equals(label)) {
			pcn = PresetColorName.LemonChiffon;
		} else if ("lime".equals(label)) {
			pcn = PresetColorName.Lime;
		} else if ("limeGreen".equals(label)) {
			pcn = PresetColorName.LimeGreen;
		} else if ("linen".equals(label)) {
			pcn = PresetColorName.Linen;
		} else if ("ltBlue".equals(label)) {
			pcn = PresetColorName.LightBlue;
		} else if ("ltCoral".equals(label)) {
			pcn = PresetColorName.LightCoral;
		} else if ("ltCyan".equals(label)) {
			pcn = PresetColorName.LightCyan;
		} else if ("ltGoldenrodYellow".equals(label)) {
			pcn = PresetColorName.LightGoldenrodYellow;
		} else if ("ltGray".equals(label)) {
			pcn = PresetColorName.LightGray;
		} else if ("ltGreen".equals(label)) {
			pcn = PresetColorName.LightGreen;
		} else if ("ltPink".equals(label)) {
			pcn = PresetColorName.LightPink;
		} else if ("ltSalmon".equals(label)) {
			pcn = PresetColorName.LightSalmon;
		} else if ("ltSeaGreen".equals(label)) {
			pcn = PresetColorName.LightSeaGreen;
		} else if ("ltSkyBlue".equals(label)) {
			pcn = PresetColorName.LightSkyBlue;
		} else if ("ltSlateGray".equals(label)) {
			pcn = PresetColorName.LightSlateGray;
		} else if ("ltSteelBlue".equals(label)) {
			pcn = PresetColorName.LightSteelBlue;
		} else if ("ltYellow".equals(label)) {
			pcn = PresetColorName.LightYellow;
		} else if ("magenta".equals(label)) {
			pcn = PresetColorName.Magenta;
		} else if ("maroon".equals(label)) {
			pcn = PresetColorName.Maroon;
		} else if ("medAquamarine".equals(label)) {
			pcn = PresetColorName.MediumAquamarine;
		} else if ("medBlue".equals(label)) {
			pcn = PresetColorName.MediumBlue;
		} else if ("medOrchid".equals(label)) {
			pcn = PresetColorName.MediumOrchid;
		} else if ("medPurple".equals(label)) {
			pcn = PresetColorName.MediumPurple;
		} else if ("medSeaGreen".equals(label)) {
			pcn = PresetColorName.MediumSeaGreen;
		} else if ("medSlateBlue".equals(label)) {
			pcn = PresetColorName.MediumSlateBlue;
		} else if ("medSpringGreen".equals(label)) {
			pcn = PresetColorName.MediumSpringGreen;
		} else if ("medTurquoise".equals(label)) {
			pcn = PresetColorName.MediumTurquoise;
		} else if ("medVioletRed".equals(label)) {
			pcn = PresetColorName.MediumVioletRed;
		} else if ("midnightBlue".equals(label)) {
			pcn = PresetColorName.MidnightBlue;
		} else if ("mintCream".equals(label)) {
			pcn = PresetColorName.MintCream;
		} else if ("mistyRose".equals(label)) {
			pcn = PresetColorName.MistyRose;
		} else if ("moccasin".equals(label)) {
			pcn = PresetColorName.Moccasin;
		} else if ("navajoWhite".equals(label)) {
			pcn = PresetColorName.NavajoWhite;
		} else if ("navy".equals(label)) {
			pcn = PresetColorName.Navy;
		} else if ("oldLace".equals(label)) {
			pcn = PresetColorName.OldLace;
		} else if ("olive".equals(label)) {
			pcn = PresetColorName.Olive;
		} else if ("oliveDrab".equals(label)) {
			pcn = PresetColorName.OliveDrab;
		} else if ("orange".equals(label)) {
			pcn = PresetColorName.Orange;
		} else if ("orangeRed".equals(label)) {
			pcn = PresetColorName.OrangeRed;
		} else if ("orchid".equals(label)) {
			pcn = PresetColorName.Orchid;
		} else if ("paleGoldenrod".equals(label)) {
			pcn = PresetColorName.PaleGoldenrod;
		} else if ("paleGreen".equals(label)) {
			pcn = PresetColorName.PaleGreen;
		} else if ("paleTurquoise".equals(label)) {
			pcn = PresetColorName.PaleTurquoise;
		} else if ("paleVioletRed".equals(label)) {
			pcn = PresetColorName.PaleVioletRed;
		} else if ("papayaWhip".equals(label)) {
			pcn = PresetColorName.PapayaWhip;
		} else if ("peachPuff".equals(label)) {
			pcn = PresetColorName.PeachPuff;
		} else if ("peru".equals(label)) {
			pcn = PresetColorName.Peru;
		} else if ("pink".equals(label)) {
			pcn = PresetColorName.Pink;
		} else if ("plum".equals(label)) {
			pcn = PresetColorName.Plum;
		} else if ("powderBlue".equals(label)) {
			pcn = PresetColorName.PowderBlue;
		} else if ("purple".equals(label)) {
			pcn = PresetColorName.Purple;
		} else if ("red".equals(label)) {
			pcn = PresetColorName.Red;
		} else if ("rosyBrown".equals(label)) {
			pcn = PresetColorName.RosyBrown;
		} else if ("royalBlue".equals(label)) {
			pcn = PresetColorName.RoyalBlue;
		} else if ("saddleBrown".equals(label)) {
			pcn = PresetColorName.SaddleBrown;
		} else if ("salmon".equals(label)) {
			pcn = PresetColorName.Salmon;
		} else if ("sandyBrown".equals(label)) {
			pcn = PresetColorName.SandyBrown;
		} else if ("seaGreen".equals(label)) {
			pcn = PresetColorName.SeaGreen;
		} else if ("seaShell".equals(label)) {
			pcn = PresetColorName.SeaShell;
		} else if ("sienna".equals(label)) {
			pcn = PresetColorName.Sienna;
		} else if ("silver".equals(label)) {
			pcn = PresetColorName.Silver;
		} else if ("skyBlue".equals(label)) {
			pcn = PresetColorName.SkyBlue;
		} else if ("slateBlue".equals(label)) {
			pcn = PresetColorName.SlateBlue;
		} else if ("slateGray".equals(label)) {
			pcn = PresetColorName.SlateGray;
		} else if ("snow".equals(label)) {
			pcn = PresetColorName.Snow;
		} else if ("springGreen".equals(label)) {
			pcn = PresetColorName.SpringGreen;
		} else if ("steelBlue".equals(label)) {
			pcn = PresetColorName.SteelBlue;
		} else if ("tan".equals(label)) {
			pcn = PresetColorName.Tan;
		} else if ("teal".equals(label)) {
			pcn = PresetColorName.Teal;
		} else if ("thistle".equals(label)) {
			pcn = PresetColorName.Thistle;
		} else if ("tomato".equals(label)) {
			pcn = PresetColorName.Tomato;
		} else if ("turquoise".equals(label)) {
			pcn = PresetColorName.Turquoise;
		} else if ("violet".equals(label)) {
			pcn = PresetColorName.Violet;
		} else if ("wheat".equals(label)) {
			pcn = PresetColorName.Wheat;
		} else if ("white".equals(label)) {
			pcn = PresetColorName.White;
		} else if ("whiteSmoke".equals(label)) {
			pcn = PresetColorName.WhiteSmoke;
		} else if ("yellow".equals(label)) {
			pcn = PresetColorName.Yellow;
		} else if ("yellowGreen".equals(label)) {
			pcn = PresetColorName.YellowGreen;
		}
		return pcn;
	}

	/** parsePathShadeType as the fill's ShapeKind. */
	public static ShapeKind parseShapeKind(String label) {
		// Maps by position: the result is the ShapeKind at the same ordinal as the parsed
		// PathShadeType. Circle, Rectangle and Shape must therefore keep the same order as
		// ShapeKind's first three constants, and reordering either enum changes the result without
		// an error. A null from the parser passes through as null.
		PathShadeType type = parsePathShadeType(label);
		return type == null ? null : ShapeKind.values()[type.ordinal()];
	}

	/**
	 * Three exact labels, with "rect" giving Rectangle. Anything else, null included, returns null
	 * instead of throwing.
	 */
	public static PathShadeType parsePathShadeType(String label) {
		PathShadeType shapetype2 = null;
		if ("circle".equals(label)) {
			shapetype2 = PathShadeType.Circle;
		} else if ("rect".equals(label)) {
			shapetype2 = PathShadeType.Rectangle;
		} else if ("shape".equals(label)) {
			shapetype2 = PathShadeType.Shape;
		}
		return shapetype2;
	}

	/**
	 * Lenient: an unknown or null label returns null. Short codes expand, for example "ctrTitle"
	 * to CenteredTitle, "dt" to DateTime and "sldNum" to SlideNumber.
	 */
	public static Placeholder.PlaceholderType parsePlaceholderType(String label) {
		Placeholder.PlaceholderType placeholdertype = null;
		if ("body".equals(label)) {
			placeholdertype = Placeholder.PlaceholderType.Body;
		} else if ("chart".equals(label)) {
			placeholdertype = Placeholder.PlaceholderType.Chart;
		} else if ("clipArt".equals(label)) {
			placeholdertype = Placeholder.PlaceholderType.ClipArt;
		} else if ("ctrTitle".equals(label)) {
			placeholdertype = Placeholder.PlaceholderType.CenteredTitle;
		} else if ("dgm".equals(label)) {
			placeholdertype = Placeholder.PlaceholderType.Diagram;
		} else if ("dt".equals(label)) {
			placeholdertype = Placeholder.PlaceholderType.DateTime;
		} else if ("ftr".equals(label)) {
			placeholdertype = Placeholder.PlaceholderType.VmlRect;
		} else if ("hdr".equals(label)) {
			placeholdertype = Placeholder.PlaceholderType.Header;
		} else if ("media".equals(label)) {
			placeholdertype = Placeholder.PlaceholderType.Media;
		} else if ("obj".equals(label)) {
			placeholdertype = Placeholder.PlaceholderType.Object;
		} else if ("pic".equals(label)) {
			placeholdertype = Placeholder.PlaceholderType.Picture;
		} else if ("sldImg".equals(label)) {
			placeholdertype = Placeholder.PlaceholderType.SlideImage;
		} else if ("sldNum".equals(label)) {
			placeholdertype = Placeholder.PlaceholderType.SlideNumber;
		} else if ("subTitle".equals(label)) {
			placeholdertype = Placeholder.PlaceholderType.Subtitle;
		} else if ("tbl".equals(label)) {
			placeholdertype = Placeholder.PlaceholderType.Table;
		} else if ("title".equals(label)) {
			placeholdertype = Placeholder.PlaceholderType.Title;
		}
		return placeholdertype;
	}

	/**
	 * Only the exact label "vert" yields true. "horz", null and every other string yield false,
	 * including "vert270" and "eaVert".
	 */
	public static boolean isVertical(String label) {
		boolean b;
		if ("horz".equals(label)) {
			b = false;
		} else if ("vert".equals(label)) {
			b = true;
		} else {
			b = false;
		}
		return b;
	}

	/**
	 * Lenient: "full", "half" and "quarter" map to sizes, and anything else returns null.
	 */
	public static Placeholder.PlaceholderSize parsePlaceholderSize(String label) {
		Placeholder.PlaceholderSize placeholdersize = null;
		if ("full".equals(label)) {
			placeholdersize = Placeholder.PlaceholderSize.Full;
		} else if ("half".equals(label)) {
			placeholdersize = Placeholder.PlaceholderSize.Half;
		} else if ("quarter".equals(label)) {
			placeholdersize = Placeholder.PlaceholderSize.Quarter;
		}
		return placeholdersize;
	}

	/**
	 * Copies each attribute that is present in bulletfont into font under its own integer key. A
	 * null bullet character or panose, or a zero pitchFamily or charset, is skipped and leaves
	 * font's existing entries untouched. A nonzero pitchFamily writes both the pitch and family
	 * entries. Neither argument may be null.
	 */
	public static void applyBulletFont(TextFont bulletfont, Font font) {
		if (bulletfont.bulletChar != null) {
			font.put(1701, new Char(bulletfont.bulletChar));
		}
		if (bulletfont.panose != null) {
			font.put(1703, new PanoseValue(bulletfont.panose));
		}
		if (bulletfont.pitchFamily != 0) {
			// low two bits hold the pitch, the high four bits the family
			byte spacing = bulletfont.pitchFamily;
			FontPitch.Type type = null;
			// The low two bits select the pitch: 1 gives FIXED, 2 gives VARIABLE, and 0 or 3 give
			// DEFAULT. For example, 0x22 & 0x3 is 2, so the pitch is VARIABLE.
			switch (spacing & 0x3) {
			case 1:
				type = FontPitch.Type.FIXED;
				break;
			case 2:
				type = FontPitch.Type.VARIABLE;
				break;
			default:
				type = FontPitch.Type.DEFAULT;
				break;
			}
			// Starts at 3 so that case 3, which assigns nothing, keeps 3. Family values 1 to 5
			// therefore pass through unchanged, while 0 and 6 to 15 become 0.
			int min = 3;
			// The family field is four bits wide, 0 to 15. For example, 0x22 gives (0x20 >> 4) =
			// 2, so min is 2.
			switch ((spacing & 0xF0) >> 4) {
			case 1:
				min = 1;
				break;
			case 2:
				min = 2;
				break;
			case 3:
				break;
			case 4:
				min = 4;
				break;
			case 5:
				min = 5;
				break;

			// The mask runs on the sign-extended int, but & 0xF0 keeps only bits 4 to 7. A byte
			// such as 0x92, which is negative as a Java byte, therefore still gives family 9 and
			// lands here as 0.
			default:
				min = 0;
				break;
			}
			// type is never null here, because the default branch covers every pitch value other
			// than 1 or 2.
			font.put(1704, BulletSpacing.of(type));
			font.put(1705, IntProperty.of(min));
		}
		// A charset of 0 is treated as absent, so this method cannot write a zero charset.
		if (bulletfont.charset != 0) {
			font.put(1702, IntProperty.of(bulletfont.charset));
		}
	}

	/**
	 * Lenient: an unknown or null label returns null. "Lc" and "Uc" expand to LowerCase and
	 * UpperCase, and "Db" expands to DoubleByte. "ParenR" stays ParenR for the alpha schemes but
	 * becomes ParenRight for the arabic, hindi, roman and thai ones.
	 */
	public static AutoNumberScheme parseAutoNumberScheme(String bulletFontType) {
		AutoNumberScheme bulletfont2 = null;
		if ("alphaLcParenBoth".equals(bulletFontType)) {
			bulletfont2 = AutoNumberScheme.AlphaLowerCaseParenBoth;
		} else if ("alphaLcParenR".equals(bulletFontType)) {
			bulletfont2 = AutoNumberScheme.AlphaLowerCaseParenR;
		} else if ("alphaLcPeriod".equals(bulletFontType)) {
			bulletfont2 = AutoNumberScheme.AlphaLowerCasePeriod;
		} else if ("alphaUcParenBoth".equals(bulletFontType)) {
			bulletfont2 = AutoNumberScheme.AlphaUpperCaseParenBoth;
		} else if ("alphaUcParenR".equals(bulletFontType)) {
			bulletfont2 = AutoNumberScheme.AlphaUpperCaseParenR;
		} else if ("alphaUcPeriod".equals(bulletFontType)) {
			bulletfont2 = AutoNumberScheme.AlphaUpperCasePeriod;
		} else if ("arabic1Minus".equals(bulletFontType)) {
			bulletfont2 = AutoNumberScheme.Arabic1Minus;
		} else if ("arabic2Minus".equals(bulletFontType)) {
			bulletfont2 = AutoNumberScheme.Arabic2Minus;
		} else if ("arabicDbPeriod".equals(bulletFontType)) {
			bulletfont2 = AutoNumberScheme.ArabicDoubleBytePeriod;
		} else if ("arabicDbPlain".equals(bulletFontType)) {
			bulletfont2 = AutoNumberScheme.ArabicDoubleBytePlain;
		} else if ("arabicParenBoth".equals(bulletFontType)) {
			bulletfont2 = AutoNumberScheme.ArabicParenBoth;
		} else if ("arabicParenR".equals(bulletFontType)) {
			bulletfont2 = AutoNumberScheme.ArabicParenRight;
		} else if ("arabicPeriod".equals(bulletFontType)) {
			bulletfont2 = AutoNumberScheme.ArabicPeriod;
		} else if ("arabicPlain".equals(bulletFontType)) {
			bulletfont2 = AutoNumberScheme.ArabicPlain;
		} else if ("circleNumDbPlain".equals(bulletFontType)) {
			bulletfont2 = AutoNumberScheme.CircleNumberDoubleBytePlain;
		} else if ("circleNumWdBlackPlain".equals(bulletFontType)) {
			bulletfont2 = AutoNumberScheme.CircleNumberWingdingsBlackPlain;
		} else if ("circleNumWdWhitePlain".equals(bulletFontType)) {
			bulletfont2 = AutoNumberScheme.CircleNumberWingdingsWhitePlain;
		} else if ("ea1ChsPeriod".equals(bulletFontType)) {
			bulletfont2 = AutoNumberScheme.EastAsianChineseSimplifiedPeriod;
		} else if ("ea1ChsPlain".equals(bulletFontType)) {
			bulletfont2 = AutoNumberScheme.EastAsianChineseSimplifiedPlain;
		} else if ("ea1ChtPeriod".equals(bulletFontType)) {
			bulletfont2 = AutoNumberScheme.EastAsianChineseTraditionalPeriod;
		} else if ("ea1ChtPlain".equals(bulletFontType)) {
			bulletfont2 = AutoNumberScheme.EastAsianChineseTraditionalPlain;
		} else if ("ea1JpnChsDbPeriod".equals(bulletFontType)) {
			bulletfont2 = AutoNumberScheme.EastAsianJapaneseDoubleBytePeriod;
		} else if ("ea1JpnKorPeriod".equals(bulletFontType)) {
			bulletfont2 = AutoNumberScheme.EastAsianJapaneseKoreanPeriod;
		} else if ("ea1JpnKorPlain".equals(bulletFontType)) {
			bulletfont2 = AutoNumberScheme.EastAsianJapaneseKoreanPlain;
		} else if ("hebrew2Minus".equals(bulletFontType)) {
			bulletfont2 = AutoNumberScheme.Hebrew2Minus;
		} else if ("hindiAlpha1Period".equals(bulletFontType)) {
			bulletfont2 = AutoNumberScheme.HindiAlpha1Period;
		} else if ("hindiAlphaPeriod".equals(bulletFontType)) {
			bulletfont2 = AutoNumberScheme.HindiAlphaPeriod;
		} else if ("hindiNumParenR".equals(bulletFontType)) {
			bulletfont2 = AutoNumberScheme.HindiNumberParenRight;
		} else if ("hindiNumPeriod".equals(bulletFontType)) {
			bulletfont2 = AutoNumberScheme.HindiNumberPeriod;
		} else if ("romanLcParenBoth".equals(bulletFontType)) {
			bulletfont2 = AutoNumberScheme.RomanLowerCaseParenBoth;
		} else if ("romanLcParenR".equals(bulletFontType)) {
			bulletfont2 = AutoNumberScheme.RomanLowerCaseParenRight;
		} else if ("romanLcPeriod".equals(bulletFontType)) {
			bulletfont2 = AutoNumberScheme.RomanLowerCasePeriod;
		} else if ("romanUcParenBoth".equals(bulletFontType)) {
			bulletfont2 = AutoNumberScheme.RomanUpperCaseParenBoth;
		} else if ("romanUcParenR".equals(bulletFontType)) {
			bulletfont2 = AutoNumberScheme.RomanUpperCaseParenRight;
		} else if ("romanUcPeriod".equals(bulletFontType)) {
			bulletfont2 = AutoNumberScheme.RomanUpperCasePeriod;
		} else if ("thaiAlphaParenBoth".equals(bulletFontType)) {
			bulletfont2 = AutoNumberScheme.ThaiAlphaParenBoth;
		} else if ("thaiAlphaParenR".equals(bulletFontType)) {
			bulletfont2 = AutoNumberScheme.ThaiAlphaParenRight;
		} else if ("thaiAlphaPeriod".equals(bulletFontType)) {
			bulletfont2 = AutoNumberScheme.ThaiAlphaPeriod;
		} else if ("thaiNumParenBoth".equals(bulletFontType)) {
			bulletfont2 = AutoNumberScheme.ThaiNumberParenBoth;
		} else if ("thaiNumParenR".equals(bulletFontType)) {
			bulletfont2 = AutoNumberScheme.ThaiNumberParenRight;
		} else if ("thaiNumPeriod".equals(bulletFontType)) {
			bulletfont2 = AutoNumberScheme.ThaiNumberPeriod;
		}
		return bulletfont2;
	}

	/**
	 * Every branch assigns m, so the initial CENTER is never returned as a fallback. "b" gives
	 * BOTTOM_CENTER, "ctr" gives CENTER and "t" gives TOP_CENTER, while null and every other label
	 * give BOTTOM_CENTER.
	 */
	public static LayoutEnums.TextAnchor parseTextAnchor(String label) {
		LayoutEnums.TextAnchor m = LayoutEnums.TextAnchor.CENTER;
		if ("b".equals(label)) {
			m = LayoutEnums.TextAnchor.BOTTOM_CENTER;
		} else if ("ctr".equals(label)) {
			m = LayoutEnums.TextAnchor.CENTER;
		} else if ("t".equals(label)) {
			m = LayoutEnums.TextAnchor.TOP_CENTER;
		}else{
			m = LayoutEnums.TextAnchor.BOTTOM_CENTER;
		}
		return m;
	}

	/**
	 * Maps the same seven labels as parseTextDirection, but an unknown or null label returns
	 * Horizontal instead of throwing. Choose between the two according to whether a missing
	 * attribute is an error.
	 */
	public static LayoutEnums.TextDirection parseTextDirectionOrDefault(String label) {
		LayoutEnums.TextDirection m = LayoutEnums.TextDirection.Horizontal;
		if ("eaVert".equals(label)) {
			m = LayoutEnums.TextDirection.EastAsianVertical;
		} else if ("horz".equals(label)) {
			m = LayoutEnums.TextDirection.Horizontal;
		} else if ("mongolianVert".equals(label)) {
			m = LayoutEnums.TextDirection.MongolianVerticl;
		} else if ("vert".equals(label)) {
			m = LayoutEnums.TextDirection.Vertical;
		} else if ("vert270".equals(label)) {
			m = LayoutEnums.TextDirection.Vertical270;
		} else if ("wordArtVert".equals(label)) {
			m = LayoutEnums.TextDirection.WordArtVertical;
		} else if ("wordArtVertRtl".equals(label)) {
			m = LayoutEnums.TextDirection.WordArtVerticalRightToLeft;
		}
		return m;
	}

	/**
	 * The initial value is the fallback, so null, an unknown label and "overflow" all return
	 * Overflow.
	 */
	public static LayoutEnums.Overflow parseOverflow(String label) {
		LayoutEnums.Overflow m = LayoutEnums.Overflow.Overflow;
		if ("clip".equals(label)) {
			m = LayoutEnums.Overflow.Clip;
		} else if ("ellipsis".equals(label)) {
			m = LayoutEnums.Overflow.Ellipsis;
		} else if ("overflow".equals(label)) {
			m = LayoutEnums.Overflow.Overflow;
		}
		return m;

	}

	/**
	 * The fallback is None, the same value as the explicit "none". Only "all" and "small" change
	 * it.
	 */
	public static TextStyles.CapsType parseCaps(String label) {
		TextStyles.CapsType m = TextStyles.CapsType.None;
		if ("none".equals(label)) {
			m = TextStyles.CapsType.None;
		} else if ("all".equals(label)) {
			m = TextStyles.CapsType.All;
		} else if ("small".equals(label)) {
			m = TextStyles.CapsType.Small;
		}
		return m;
	}

	/**
	 * An unknown or null label gives Left, the same as "l". Abbreviations are expected, so
	 * "center" or "justify" also fall back to Left.
	 */
	public static AlignmentEnums.Alignment parseTextAlignment(String label) {
		AlignmentEnums.Alignment m = AlignmentEnums.Alignment.Left;
		if ("ctr".equals(label)) {
			m = AlignmentEnums.Alignment.Center;
		} else if ("dist".equals(label)) {
			m = AlignmentEnums.Alignment.Distributed;
		} else if ("just".equals(label)) {
			m = AlignmentEnums.Alignment.Justified;
		} else if ("justLow".equals(label)) {
			m = AlignmentEnums.Alignment.JustifiedLow;
		} else if ("l".equals(label)) {
			m = AlignmentEnums.Alignment.Left;
		} else if ("r".equals(label)) {
			m = AlignmentEnums.Alignment.Right;
		} else if ("thaiDist".equals(label)) {
			m = AlignmentEnums.Alignment.ThaiDistributed;
		}
		return m;
	}

	/**
	 * Expects the prefixed codes "noStrike", "sngStrike" and "dblStrike". Plain words such as
	 * "single" fall back to None.
	 */
	public static TextStyles.StrikeThroughType parseStrike(String label) {
		TextStyles.StrikeThroughType m = TextStyles.StrikeThroughType.None;
		if ("noStrike".equals(label)) {
			m = TextStyles.StrikeThroughType.None;
		} else if ("sngStrike".equals(label)) {
			m = TextStyles.StrikeThroughType.Single;
		} else if ("dblStrike".equals(label)) {
			m = TextStyles.StrikeThroughType.Double;
		}
		return m;
	}

	/**
	 * An unknown or null label gives Automatic, the same as "auto". "base" gives Baseline,
	 * distinct from "b", which gives Bottom.
	 */
	public static AlignmentEnums.Vertical parseFontAlignment(String label) {
		AlignmentEnums.Vertical m = AlignmentEnums.Vertical.Automatic;
		if ("auto".equals(label)) {
			m = AlignmentEnums.Vertical.Automatic;
		} else if ("b".equals(label)) {
			m = AlignmentEnums.Vertical.Bottom;
		} else if ("base".equals(label)) {
			m = AlignmentEnums.Vertical.Baseline;
		} else if ("ctr".equals(label)) {
			m = AlignmentEnums.Vertical.Center;
		} else if ("t".equals(label)) {
			m = AlignmentEnums.Vertical.Top;
		}
		return m;
	}

	/**
	 * A "Heavy" suffix selects the _THICK variant, and the lone "heavy" gives THICK. "sng" gives
	 * SINGLE, and any unlisted or null label gives NONE.
	 */
	public static TextDecoration.BorderStyle parseUnderline(String label) {
		TextDecoration.BorderStyle m = TextDecoration.BorderStyle.NONE;
		if ("dash".equals(label)) {
			m = TextDecoration.BorderStyle.DASHED;
		} else if ("dashHeavy".equals(label)) {
			m = TextDecoration.BorderStyle.DASHED_THICK;
		} else if ("dashLong".equals(label)) {
			m = TextDecoration.BorderStyle.DASHED_LONG;
		} else if ("dashLongHeavy".equals(label)) {
			m = TextDecoration.BorderStyle.DASHED_LONG_THICK;
		} else if ("dbl".equals(label)) {
			m = TextDecoration.BorderStyle.DOUBLE;
		} else if ("dotDash".equals(label)) {
			m = TextDecoration.BorderStyle.DOT_DASH;
		} else if ("dotDashHeavy".equals(label)) {
			m = TextDecoration.BorderStyle.DOT_DASH_THICK;
		} else if ("dotDotDash".equals(label)) {
			m = TextDecoration.BorderStyle.DOT_DOT_DASH;
		} else if ("dotDotDashHeavy".equals(label)) {
			m = TextDecoration.BorderStyle.DOT_DOT_DASH_THICK;
		} else if ("dotted".equals(label)) {
			m = TextDecoration.BorderStyle.DOTTED;
		} else if ("dottedHeavy".equals(label)) {
			m = TextDecoration.BorderStyle.DOTTED_THICK;
		} else if ("heavy".equals(label)) {
			m = TextDecoration.BorderStyle.THICK;
		} else if ("none".equals(label)) {
			m = TextDecoration.BorderStyle.NONE;
		} else if ("sng".equals(label)) {
			m = TextDecoration.BorderStyle.SINGLE;
		} else if ("wavy".equals(label)) {
			m = TextDecoration.BorderStyle.WAVE;
		} else if ("wavyDbl".equals(label)) {
			m = TextDecoration.BorderStyle.WAVE_DOUBLE;
		} else if ("wavyHeavy".equals(label)) {
			m = TextDecoration.BorderStyle.WAVE_THICK;
		} else if ("words".equals(label)) {
			m = TextDecoration.BorderStyle.WORDS;
		}
		return m;
	}

	/**
	 * An unknown or null label gives Left. "dec" maps to the constant spelled Deceimal.
	 */
	public static TabStop.TabAlignment parseTabAlignment(String label) {
		TabStop.TabAlignment alignment = TabStop.TabAlignment.Left;
		if ("ctr".equals(label)) {
			alignment = TabStop.TabAlignment.Center;
		} else if ("dec".equals(label)) {
			alignment = TabStop.TabAlignment.Deceimal;
		} else if ("l".equals(label)) {
			alignment = TabStop.TabAlignment.Left;
		} else if ("r".equals(label)) {
			alignment = TabStop.TabAlignment.Right;
		}
		return alignment;
	}

	/**
	 * Lenient: an unknown or null label returns null. "obj" maps to TitleAndObject while "objOnly"
	 * maps to Object, and "objTx" maps to TitleAndObjectAndCaption, so similar codes give
	 * different layouts.
	 */
	public static SlideLayout.SlideLayoutType parseSlideLayoutType(String label) {
		SlideLayout.SlideLayoutType type = null;
		if("blank".equals(label)){
        	type = SlideLayout.SlideLayoutType.Blank;
        }
        else if("chart".equals(label)){
        	type = SlideLayout.SlideLayoutType.Chart;
        }
        else if("chartAndTx".equals(label)){
        	type = SlideLayout.SlideLayoutType.CharAndText;
        }
        else if("clipArtAndTx".equals(label)){
        	type = SlideLayout.SlideLayoutType.ClipArtAndText;
        }
        else if("clipArtAndVertTx".equals(label)){
        	type = SlideLayout.SlideLayoutType.ClipArtAndVerticalText;
        }
        else if("cust".equals(label)){
        	type = SlideLayout.SlideLayoutType.Custom;
        }
        else if("dgm".equals(label)){
        	type = SlideLayout.SlideLayoutType.Diagram;
        }
        else if("fourObj".equals(label)){
        	type = SlideLayout.SlideLayoutType.FourObjects;
        }
        else if("mediaAndTx".equals(label)){
        	type = SlideLayout.SlideLayoutType.MediaAndText;
        }
        else if("obj".equals(label)){
        	type = SlideLayout.SlideLayoutType.TitleAndObject;
        }
        else if("objAndTwoObj".equals(label)){
        	type = SlideLayout.SlideLayoutType.ObjectAndTwoObject;
        }
        else if("objAndTx".equals(label)){
        	type = SlideLayout.SlideLayoutType.ObjectAndText;
        }
        else if("objOnly".equals(label)){
        	type = SlideLayout.SlideLayoutType.Object;
        }
        else if("objOverTx".equals(label)){
        	type = SlideLayout.SlideLayoutType.ObjectOverText;
        }
        else if("objTx".equals(label)){
        	type = SlideLayout.SlideLayoutType.TitleAndObjectAndCaption;
        }
        else if("picTx".equals(label)){
        	type = SlideLayout.SlideLayoutType.PictureAndCaption;
        }
        else if("secHead".equals(label)){
        	type = SlideLayout.SlideLayoutType.SectionHeader;
        }
        else if("tbl".equals(label)){
        	type = SlideLayout.SlideLayoutType.Table;
        }
        else if("title".equals(label)){
        	type = SlideLayout.SlideLayoutType.Title;
        }
        else if("titleOnly".equals(label)){
        	type = SlideLayout.SlideLayoutType.TitleOnly;
        }
        else if("twoColTx".equals(label)){
        	type = SlideLayout.SlideLayoutType.TwoColumnText;
        }
        else if("twoObj".equals(label)){
        	type = SlideLayout.SlideLayoutType.TwoObjects;
        }
        else if("twoObjAndObj".equals(label)){
        	type = SlideLayout.SlideLayoutType.TwoObjectsAndObject;
        }
        else if("twoObjAndTx".equals(label)){
        	type = SlideLayout.SlideLayoutType.TwoObjectsAndText;
        }
        else if("twoObjOverTx".equals(label)){
        	type = SlideLayout.SlideLayoutType.TwoObjectsOverText;
        }
        else if("twoTxTwoObj".equals(label)){
        	type = SlideLayout.SlideLayoutType.TwoTextAndTwoObjects;
        }
        else if("tx".equals(label)){
        	type = SlideLayout.SlideLayoutType.Text;
        }
        else if("txAndChart".equals(label)){
        	type = SlideLayout.SlideLayoutType.TextAndChar;
        }
        else if("txAndClipArt".equals(label)){
        	type = SlideLayout.SlideLayoutType.TextAndClipArt;
        }
        else if("txAndMedia".equals(label)){
        	type = SlideLayout.SlideLayoutType.TextAndMedia;
        }
        else if("txAndObj".equals(label)){
        	type = SlideLayout.SlideLayoutType.TextAndObject;
        }
        else if("txAndTwoObj".equals(label)){
        	type = SlideLayout.SlideLayoutType.TextAndTwoObjects;
        }
        else if("txOverObj".equals(label)){
        	type = SlideLayout.SlideLayoutType.TextOverObject;
        }
        else if("vertTitleAndTx".equals(label)){
        	type = SlideLayout.SlideLayoutType.VerticalTitleAndText;
        }
        else if("vertTitleAndTxOverChart".equals(label)){
        	type = SlideLayout.SlideLayoutType.VerticalTitleAndTextOverChart;
        }
        else if("vertTx".equals(label)){
        	type = SlideLayout.SlideLayoutType.VerticalText;
        }
		return type;
	}

	/**
	 * Matching is case-sensitive, and the first code is capitalised. So only "Automatic" matches
	 * that branch, and any unlisted label, null included, gives Automatic.
	 */
	public static ColorMode parseBlackWhiteMode(String label) {
		// The initial value is also the fallback, so the "Automatic" branch returns the same
		// result as no match at all.
		ColorMode mode = ColorMode.Automatic;
		if ("Automatic".equals(label)) {
			mode = ColorMode.Automatic;
		} else if ("black".equals(label)) {
			mode = ColorMode.Black;
		} else if ("blackGray".equals(label)) {
			mode = ColorMode.BlackAndGray;
		} else if ("blackWhite".equals(label)) {
			mode = ColorMode.BlackAndWhite;
		} else if ("clr".equals(label)) {
			mode = ColorMode.Color;
		} else if ("gray".equals(label)) {
			mode = ColorMode.Gray;
		} else if ("grayWhite".equals(label)) {
			mode = ColorMode.GrayAndWhite;
		} else if ("hidden".equals(label)) {
			mode = ColorMode.Hidden;
		} else if ("invGray".equals(label)) {
			mode = ColorMode.InverseGray;
		} else if ("ltGray".equals(label)) {
			mode = ColorMode.LightGray;
		}else if("white".equals(label)){
			mode = ColorMode.White;
		}
		return mode;
	}

	/**
	 * Lenient: null for an unknown label. Comparison is case-sensitive, so "A4" must be upper case
	 * and "screen4x3" must use a lower-case x. "35mm" maps to THIRTY_FIVE_MM.
	 */
	public static PaperSize parseSlideSize(String label) {
		PaperSize mode = null;
		if ("35mm".equals(label)) {
			mode = PaperSize.THIRTY_FIVE_MM;
		} else if ("A3".equals(label)) {
			mode = PaperSize.A3;
		} else if ("A4".equals(label)) {
			mode = PaperSize.A4;
		} else if ("B4ISO".equals(label)) {
			mode = PaperSize.B4ISO;
		} else if ("B4JIS".equals(label)) {
			mode = PaperSize.B4JIS;
		} else if ("B5ISO".equals(label)) {
			mode = PaperSize.B5ISO;
		} else if ("B5JIS".equals(label)) {
			mode = PaperSize.B5JIS;
		} else if ("banner".equals(label)) {
			mode = PaperSize.BANNER;
		} else if ("custom".equals(label)) {
			mode = PaperSize.CUSTOM;
		} else if ("hagakiCard".equals(label)) {
			mode = PaperSize.HAGAKI_CARD;
		} else if ("ledger".equals(label)) {
			mode = PaperSize.LEDGER;
		} else if ("letter".equals(label)) {
			mode = PaperSize.LETTER;
		} else if ("overhead".equals(label)) {
			mode = PaperSize.OVERHEAD;
		} else if ("screen16x10".equals(label)) {
			mode = PaperSize.SCREEN16X10;
		} else if ("screen16x9".equals(label)) {
			mode = PaperSize.SCREEN16X9;
		} else if ("screen4x3".equals(label)) {
			mode = PaperSize.SCREEN4X3;
		}
		return mode;
	}

	/**
	 * Null-safe, and returns null for an unknown label. "phClr" gives StyleColor. parseThemeColor
	 * maps the same slot names onto a different enum with a different fallback.
	 */
	public static LayoutContext.ThemeColor parseSchemeColor(String label) {
		LayoutContext.ThemeColor t = null;
		if ("dk1".equals(label)) {
			t = LayoutContext.ThemeColor.Dark1;
		} else if ("lt1".equals(label)) {
			t = LayoutContext.ThemeColor.Light1;
		} else if ("dk2".equals(label)) {
			t = LayoutContext.ThemeColor.Dark2;
		} else if ("lt2".equals(label)) {
			t = LayoutContext.ThemeColor.Light2;
		} else if ("accent1".equals(label)) {
			t = LayoutContext.ThemeColor.Accent1;
		} else if ("accent2".equals(label)) {
			t = LayoutContext.ThemeColor.Accent2;
		} else if ("accent3".equals(label)) {
			t = LayoutContext.ThemeColor.Accent3;
		} else if ("accent4".equals(label)) {
			t = LayoutContext.ThemeColor.Accent4;
		} else if ("accent5".equals(label)) {
			t = LayoutContext.ThemeColor.Accent5;
		} else if ("accent6".equals(label)) {
			t = LayoutContext.ThemeColor.Accent6;
		} else if ("hlink".equals(label)) {
			t = LayoutContext.ThemeColor.Hyperlink;
		} else if ("folHlink".equals(label)) {
			t = LayoutContext.ThemeColor.HyperlinkFollowed;
		} else if ("tx1".equals(label)) {
			t = LayoutContext.ThemeColor.Text1;
		} else if ("tx2".equals(label)) {
			t = LayoutContext.ThemeColor.Text2;
		} else if ("bg1".equals(label)) {
			t = LayoutContext.ThemeColor.Background1;
		} else if ("bg2".equals(label)) {
			t = LayoutContext.ThemeColor.Background2;
		} else if ("phClr".equals(label)) {
			t = LayoutContext.ThemeColor.StyleColor;
		}
		return t;
	}

	/**
	 * Each test returns at once, so the first match ends the scan. An unlisted or null label falls
	 * past every test to the throw, whose message does not name the label.
	 */
	public static BitmapGenerator parsePatternType(String label) {
        if("cross".equals(label))
        {
        	return BitmapGenerator.Cross;
        }
        if("dashDnDiag".equals(label))
        {
            return BitmapGenerator.DashedDownwardDiagonal;
        }
        if("dashHorz".equals(label))
        {
            return BitmapGenerator.DashedHorizontal;
        }
        if("dashUpDiag".equals(label))
        {
            return BitmapGenerator.DashedUpwardDIagonal;
        }
        if("dashVert".equals(label))
        {
            return BitmapGenerator.DashedVertical;
        }
        if("diagBrick".equals(label))
        {
            return BitmapGenerator.DiagonalBrick;
        }
        if("diagCross".equals(label))
        {
            return BitmapGenerator.DiagonalCross;
        }
        if("divot".equals(label))
        {
            return BitmapGenerator.Divot;
        }
        if("dkDnDiag".equals(label))
        {
            return BitmapGenerator.DarkDownwardDiagonal;
        }
        if("dkHorz".equals(label))
        {
            return BitmapGenerator.DarkHorizontal;
        }
        if("dkUpDiag".equals(label))
        {
            return BitmapGenerator.DarkUpwardDiagonal;
        }
        if("dkVert".equals(label))
        {
            return BitmapGenerator.DarkVertical;
        }
        if("dnDiag".equals(label))
        {
            return BitmapGenerator.DownwardDiagonal;
        }
        if("dotDmnd".equals(label))
        {
            return BitmapGenerator.DottedDiamond;
        }
        if("dotGrid".equals(label))
        {
            return BitmapGenerator.DottedGrid;
        }
        if("horz".equals(label))
        {
            return BitmapGenerator.Horizontal;
        }
        if("horzBrick".equals(label))
        {
            return BitmapGenerator.HorizontalBrick;
        }
        if("lgCheck".equals(label))
        {
            return BitmapGenerator.LargeCheckerBoard;
        }
        if("lgConfetti".equals(label))
        {
            return BitmapGenerator.LargeConfetti;
        }
        if("lgGrid".equals(label))
        {
            return BitmapGenerator.LargeGrid;
        }
        if("ltDnDiag".equals(label))
        {
            return BitmapGenerator.LightDownwardDiagonal;
        }
        if("ltHorz".equals(label))
        {
            return BitmapGenerator.LightHorizontal;
        }
        if("ltUpDiag".equals(label))
        {
            return BitmapGenerator.LightUpwardDiagonal;
        }
        if("ltVert".equals(label))
        {
            return BitmapGenerator.LightVertical;
        }
        if("narHorz".equals(label))
        {
            return BitmapGenerator.NarrowHorizontal;
        }
        if("narVert".equals(label))
        {
            return BitmapGenerator.NarrowVertical;
        }
        if("openDmnd".equals(label))
        {
            return BitmapGenerator.OpenDiamond;
        }
        if("pct10".equals(label))
        {
            return BitmapGenerator.Pct10;
        }
        if("pct20".equals(label))
        {
            return BitmapGenerator.Pct20;
        }
        if("pct25".equals(label))
        {
            return BitmapGenerator.Pct25;
        }
        if("pct30".equals(label))
        {
            return BitmapGenerator.Pct30;
        }
        if("pct40".equals(label))
        {
            return BitmapGenerator.Pct40;
        }
        if("pct5".equals(label))
        {
            return BitmapGenerator.Pct5;
        }
        if("pct50".equals(label))
        {
            return BitmapGenerator.Pct50;
        }
        if("pct60".equals(label))
        {
            return BitmapGenerator.Pct60;
        }
        if("pct70".equals(label))
        {
            return BitmapGenerator.Pct70;
        }
        if("pct75".equals(label))
        {
            return BitmapGenerator.Pct75;
        }
        if("pct80".equals(label))
        {
            return BitmapGenerator.Pct80;
        }
        if("pct90".equals(label))
        {
            return BitmapGenerator.Pct90;
        }
        if("plaid".equals(label))
        {
            return BitmapGenerator.Plaid;
        }
        if("shingle".equals(label))
        {
            return BitmapGenerator.Shingle;
        }
        if("smCheck".equals(label))
        {
            return BitmapGenerator.SmallCheckerBoard;
        }
        if("smConfetti".equals(label))
        {
            return BitmapGenerator.SmallConfetti;
        }
        if("smGrid".equals(label))
        {
            return BitmapGenerator.SmallGrid;
        }
        if("solidDmnd".equals(label))
        {
            return BitmapGenerator.SolidDiamond;
        }
        if("sphere".equals(label))
        {
            return BitmapGenerator.Sphere;
        }
        if("trellis".equals(label))
        {
            return BitmapGenerator.Trellis;
        }
        if("upDiag".equals(label))
        {
            return BitmapGenerator.UpwardDiagonal;
        }
        if("vert".equals(label))
        {
            return BitmapGenerator.Vertical;
        }
        if("wave".equals(label))
        {
            return BitmapGenerator.Wave;
        }
        if("wdDnDiag".equals(label))
        {
            return BitmapGenerator.WideDownwardDiagonal;
        }
        if("wdUpDiag".equals(label))
        {
            return BitmapGenerator.WideUpwardDiagonal;
        }
        if("weave".equals(label))
        {
            return BitmapGenerator.Weave;
        }
        if("zigZag".equals(label))
        {
            return BitmapGenerator.ZigZag;
        }
        throw new RuntimeException("Illegal Pattern Type");
	}

	/**
	 * Lenient: eight view labels are recognised, and anything else, null included, returns null.
	 */
	public static ViewType parseViewType(String label) {
        ViewType v = null;
        if("sldView".equals(label)) {
        	v =  ViewType.SlideView;
        }
        else if("sldMasterView".equals(label)) {
        	v =  ViewType.SlideMasterView;
        }
        else if("notesView".equals(label)) {
        	v =  ViewType.NotesView;
        }
        else if("handoutView".equals(label)) {
        	v =  ViewType.HandoutView;
        }
        else if("notesMasterView".equals(label)) {
        	v =  ViewType.NotesMasterView;
        }
        else if("outlineView".equals(label)) {
        	v =  ViewType.OutlineView;
        }
        else if("sldSorterView".equals(label)) {
        	v =  ViewType.SlideSorterView;
        }
        else if("sldThumbnailView".equals(label)) {
        	v =  ViewType.SlideThumbnailView;
        }
		return v;
	}
	
    public static double evaluate(String []arguStrs)
	{
    	// arguStrs must hold at least as many operands after the operator as that operator reads.
    	// Fewer throw ArrayIndexOutOfBoundsException, and extra entries are ignored.
    	if ("*/".equals(arguStrs[0])) {
			return (Double.parseDouble(arguStrs[1]) * Double.parseDouble(arguStrs[2])) / Double.parseDouble(arguStrs[3]);
		} else if ("+-".equals(arguStrs[0])) {
			return Double.parseDouble(arguStrs[1]) + Double.parseDouble(arguStrs[2]) - Double.parseDouble(arguStrs[3]);
		} else if ("+/".equals(arguStrs[0])) {
			return (Double.parseDouble(arguStrs[1]) + Double.parseDouble(arguStrs[2])) / Double.parseDouble(arguStrs[3]);
		} else if ("?:".equals(arguStrs[0])) {
			double x, y, z;
			x = Double.parseDouble(arguStrs[1]);
			y = Double.parseDouble(arguStrs[2]);
			z = Double.parseDouble(arguStrs[3]);
			// Only a strictly positive x selects y; zero, a negative value or NaN selects z. For
			// example, {"?:","0","1","2"} returns 2.
			if (x > 0) {
				return y;
			}
			else {
				return z;
			}
		} else if ("abs".equals(arguStrs[0])) {
			return Math.abs(Double.parseDouble(arguStrs[1]));
		} else if ("at2".equals(arguStrs[0])) {
			double x, y;
			x = Double.parseDouble(arguStrs[1]);
			y = Double.parseDouble(arguStrs[2]);
			// Takes the two-argument arc tangent, so the quadrant is kept and the result lies
			// within minus to plus pi. When x is zero, the result is plus or minus half pi.
			return Math.atan2(y, x);
		} else if ("cat2".equals(arguStrs[0])) {
			double x, y, z;
			x = Double.parseDouble(arguStrs[1]);
			y = Double.parseDouble(arguStrs[2]);
			z = Double.parseDouble(arguStrs[3]);
			// With x = 10, y = 3 and z = 4, atan(4 / 3) is about 0.927 and its cosine 0.6, giving
			// 6. Math.atan drops the quadrant, so y = -3 and z = -4 also give 6. A zero y makes z
			// / y infinite, giving a result near 0, and y and z both zero give NaN.
			return (x * Math.cos(Math.atan(z / y)));
		} else if ("cos".equals(arguStrs[0])) {
			double x, y;
			x = Double.parseDouble(arguStrs[1]);
			y = Double.parseDouble(arguStrs[2]);
			// The angle goes straight into Math.cos, which works in radians, so {"cos","10","0"}
			// gives 10. The sin and tan branches pass their angle the same way.
			return x * Math.cos(y);
		} else if ("max".equals(arguStrs[0])) {
			double x, y;
			x = Double.parseDouble(arguStrs[1]);
			y = Double.parseDouble(arguStrs[2]);
			return Math.max(x, y);
		} else if ("min".equals(arguStrs[0])) {
			double x, y;
			x = Double.parseDouble(arguStrs[1]);
			y = Double.parseDouble(arguStrs[2]);
			return Math.min(x, y);
		} else if ("mod".equals(arguStrs[0])) {
			double x, y, z;
			x = Double.parseDouble(arguStrs[1]);
			y = Double.parseDouble(arguStrs[2]);
			z = Double.parseDouble(arguStrs[3]);
			// Returns the length of the vector (x, y, z). For example, {"mod","3","4","0"} gives
			// sqrt(9 + 16 + 0) = 5.
			return Math.sqrt(x * x + y * y + z * z);
		} else if ("pin".equals(arguStrs[0])) {
			double x, y, z;
			x = Double.parseDouble(arguStrs[1]);
			y = Double.parseDouble(arguStrs[2]);
			z = Double.parseDouble(arguStrs[3]);
			// Clamps y into [x, z], testing the lower bound first. With x = 0 and z = 100, y = 150
			// gives 100 and y = -5 gives 0. If x exceeds z, any y below x returns x.
			if (y < x) {
				return x;
			} else if (y > z) {
				return z;
			} else {
				return y;
			}
		} else if ("sat2".equals(arguStrs[0])) {
			double x, y, z;
			x = Double.parseDouble(arguStrs[1]);
			y = Double.parseDouble(arguStrs[2]);
			z = Double.parseDouble(arguStrs[3]);
			// Uses the same angle as cat2 but takes its sine, so x = 10, y = 3 and z = 4 give 10 *
			// 0.8 = 8. A negative z / y gives a negative angle and so a negative result.
			return x * Math.sin(Math.atan(z / y));
		} else if ("sin".equals(arguStrs[0])) {
			double x, y;
			x = Double.parseDouble(arguStrs[1]);
			y = Double.parseDouble(arguStrs[2]);
			return x * Math.sin(y);
		} else if ("sqrt".equals(arguStrs[0])) {
			double x;
			x = Double.parseDouble(arguStrs[1]);
			// A negative argument yields NaN rather than an exception.
			return Math.sqrt(x);
		} else if ("tan".equals(arguStrs[0])) {
			double x, y;
			x = Double.parseDouble(arguStrs[1]);
			y = Double.parseDouble(arguStrs[2]);
			return x * Math.tan(y);
		} else if ("val".equals(arguStrs[0])) {
			double x = 0.0;
			// The number is returned unchanged, so {"val","42"} gives 42.0.
			x = Double.parseDouble(arguStrs[1]);
			return x;
		} else {
			// Reached only for an unrecognised operator. A null arguStrs[0] matches nothing and
			// also ends here.
			throw new RuntimeException("Illeagal Command.");
		}
	}

    /** The slot of an ST_SchemeColorVal (bg1, tx1, dk1, accent1, hlink, phClr...); phClr is the style colour. */
    public static ThemeSlot parseThemeColor(String label) {
        // A switch on a String throws NullPointerException for a null label, unlike the equals
        // chains above. Any non-null label without a case returns Stub rather than throwing or
        // returning null.
        switch (label) {
        case "bg1": return ThemeSlot.Background1;
        case "tx1": return ThemeSlot.Text1;
        case "bg2": return ThemeSlot.Background2;
        case "tx2": return ThemeSlot.Text2;
        case "dk1": return ThemeSlot.Dark1;
        case "lt1": return ThemeSlot.Light1;
        case "dk2": return ThemeSlot.Dark2;
        case "lt2": return ThemeSlot.Light2;
        case "accent1": return ThemeSlot.Accent1;
        case "accent2": return ThemeSlot.Accent2;
        case "accent3": return ThemeSlot.Accent3;
        case "accent4": return ThemeSlot.Accent4;
        case "accent5": return ThemeSlot.Accent5;
        case "accent6": return ThemeSlot.Accent6;
        case "hlink": return ThemeSlot.Hyperlink;
        case "folHlink": return ThemeSlot.HyperlinkFollowed;
        default: return ThemeSlot.Stub;
        }
    }

    /** The binary border code of a w:val border style name; 0 (none) for an unknown name. */
    public static int parseBorderStyle(String label) {
        // Scans the constants in declaration order. If two constants shared a value name, the
        // first declared would win.
        for (BorderStyle2 style : BorderStyle2.values()) {
            if (style.getValue().equals(label)) {
                return style.code();
            }
        }
        return 0;
    }

    /** The shading pattern code of a w:shd val (the binary format's); -1 for an unknown name. */
    public static int parseShadingPattern(String label) {
        // The position in this array is the returned code, so entries must not be reordered or
        // inserted. "clear" is 0, "solid" 1, "pct5" 2 and "thinDiagCross" 25. The array is rebuilt
        // on every call.
        String[] names = { "clear", "solid", "pct5", "pct10", "pct20", "pct25", "pct30", "pct40", "pct50", "pct60", "pct70",
                "pct75", "pct80", "pct90", "horzStripe", "vertStripe", "reverseDiagStripe", "diagStripe", "horzCross",
                "diagCross", "thinHorzStripe", "thinVertStripe", "thinReverseDiagStripe", "thinDiagStripe", "thinHorzCross",
                "thinDiagCross" };
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(label)) {
                return i;
            }
        }
        // Percentages not in the first table have codes that are not consecutive, so they sit in
        // two parallel arrays that must keep the same length and order. For example, "pct35" is at
        // index 2 in both and returns 43.
        String[] percent = { "pct12", "pct15", "pct35", "pct37", "pct45", "pct55", "pct62", "pct65", "pct85", "pct87", "pct95" };
        int[] codes = { 37, 38, 43, 44, 46, 49, 51, 52, 57, 58, 60 };
        for (int i = 0; i < percent.length; i++) {
            if (percent[i].equals(label)) {
                return codes[i];
            }
        }
        // Checked only after both tables miss. "nil" alone maps to 65535, and every other label,
        // null included, gets -1.
        return "nil".equals(label) ? 65535 : -1;
    }
}

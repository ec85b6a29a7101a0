package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns an equation read into its OMML element tree (OMath) into the atoms the math boxes lay out
 * (RowBox): each object or run of a row becomes one atom, each argument a cell holding its row, and
 * the property elements the boxes read (chr, begChr, pos, type, limLoc, degHide, ...) properties by
 * their element names. Every atom gets character properties of its own, so the boxes size its text
 * by its style and level.
 */
public final class OMathConverter {
	private OMathConverter() {
	}

	/** The atoms of an equation or of an argument's content, in document order. */
	public static RowNode row(OMath math) {
		List<Atom> atoms = new ArrayList<Atom>();
		if (math != null) {
			for (ElementHandler element : math.children) {
				Atom atom = atom(element);
				if (atom != null) {
					atoms.add(atom);
				}
			}
		}
		return new RowNode(atoms);
	}

	/** An argument's row; an absent argument is an empty one, so the boxes keep their child order. */
	static CellNode cell(MathArgument argument) {
		return new CellNode(row(argument == null ? null : argument.content));
	}

	static List<CellNode> cells(List<MathArgument> arguments) {
		List<CellNode> cells = new ArrayList<CellNode>();
		for (MathArgument argument : arguments) {
			cells.add(cell(argument));
		}
		return cells;
	}

	static Atom atom(ElementHandler e) {
		if (e instanceof Run) {
			Run r = (Run) e;
			CharProps props = new CharProps();
			MathRunStyle style = r.mathRunProperties == null ? null : r.mathRunProperties.style;
			if (style != null && style.val != null && style.val.startsWith("b")) {
				props.put(105, BooleanFlag.TRUE);
			}
			List<Char> chars = new ArrayList<Char>();
			for (Text t : r.mathTexts) {
				if (t.text != null) {
					chars.add(Char.of(t.text));
				}
			}
			return new TextAtom(props, chars);
		}
		if (e instanceof Fraction) {
			Fraction f = (Fraction) e;
			return new FractionElement(props("type", f.properties == null ? null : f.properties.type),
					cell(f.numerator), cell(f.denominator));
		}
		if (e instanceof RadElement) {
			RadElement r = (RadElement) e;
			// the boxes lay the Radical's second cell under the sign and its first, the degree, left of it
			return new Radical(props("degHide", r.radicalProperties == null ? null : r.radicalProperties.degreeHidden),
					cell(r.degree), cell(r.base));
		}
		if (e instanceof NaryElement) {
			NaryElement n = (NaryElement) e;
			NaryPr p = n.naryProps == null ? new NaryPr() : n.naryProps;
			return new Integral(props("chr", p.character, "limLoc", p.limitLocation, "subHide", p.subHidden,
					"supHide", p.supHidden), cell(n.sub), cell(n.sup), cell(n.base));
		}
		if (e instanceof SSubElement) {
			SSubElement s = (SSubElement) e;
			return new SubscriptAtom(props(), cell(s.base), cell(s.sub));
		}
		if (e instanceof SSupElement) {
			SSupElement s = (SSupElement) e;
			return new SuperscriptAtom(props(), cell(s.base), cell(s.sup));
		}
		if (e instanceof SSubSupElement) {
			SSubSupElement s = (SSubSupElement) e;
			return new SubSupAtom(props(), cell(s.base), cell(s.sub), cell(s.sup));
		}
		if (e instanceof PreElement) {
			PreElement s = (PreElement) e;
			return new PreScriptAtom(props(s.prePr), cell(s.base), cell(s.sub), cell(s.sup));
		}
		if (e instanceof Delimiter) {
			Delimiter d = (Delimiter) e;
			return new DelimiterElement(props(d.properties), cells(d.elements));
		}
		if (e instanceof EqArray) {
			EqArray a = (EqArray) e;
			return new StackAtom(props(a.properties), cells(a.elements));
		}
		if (e instanceof Accent2) {
			Accent2 a = (Accent2) e;
			return new Accent(props(a.properties), cell(a.base));
		}
		if (e instanceof Bar) {
			Bar b = (Bar) e;
			return new BarAtom(props(b.properties), cell(b.base));
		}
		if (e instanceof GroupCharacter) {
			GroupCharacter g = (GroupCharacter) e;
			GroupCharacterProperties p = g.properties == null ? new GroupCharacterProperties() : g.properties;
			return new GroupCharAtom(props("chr", p.character, "pos", p.position, "vertJc", p.verticalJustification),
					cell(g.element));
		}
		if (e instanceof Function) {
			Function f = (Function) e;
			return new FunctionAtom(props(), cell(f.functionName), cell(f.element));
		}
		if (e instanceof LimLowElement) {
			LimLowElement l = (LimLowElement) e;
			return new LowerLimitAtom(props(), cell(l.base), cell(l.lim));
		}
		if (e instanceof LimUppElement) {
			LimUppElement l = (LimUppElement) e;
			return new UpperLimitAtom(props(), cell(l.base), cell(l.lim));
		}
		if (e instanceof MathElement) {
			MathElement m = (MathElement) e;
			List<MatrixRowNode> rows = new ArrayList<MatrixRowNode>();
			for (MrElement mr : m.rows) {
				rows.add(new MatrixRowNode(cells(mr.args)));
			}
			// one column group of as many columns as a row has cells, justified as the first group says
			McsElement mcs = m.mathProps == null ? null : m.mathProps.mcs;
			McPr columns = mcs == null || mcs.mcElements.isEmpty() ? null : mcs.mcElements.get(0).mcProps;
			MathValue count = new MathValue();
			count.val = String.valueOf(m.rows.isEmpty() ? 0 : m.rows.get(0).args.size());
			ElementNode group = new ElementNode();
			group.properties = props("count", count, "mcJc", columns == null ? null : columns.justification).values;
			return new MatrixNode(props(), Collections.singletonList(group), rows);
		}
		if (e instanceof Box) {
			Box b = (Box) e;
			// an argument with its own size (argPr) is laid out in the argument style
			PrePr argument = b.base == null ? null : b.base.argumentProperties;
			return new BoxAtom(cell(b.base).row, argument == null ? null : props(argument));
		}
		if (e instanceof BorderBox) {
			BorderBox b = (BorderBox) e;
			return new BorderBoxElement(props(b.properties), cell(b.base));
		}
		if (e instanceof Phantom) {
			Phantom p = (Phantom) e;
			return new PhantAtom(props(p.properties), cell(p.base));
		}
		return null;
	}

	/** The properties of an object whose properties element holds its values by name. */
	static ElementProps props(PrePr properties) {
		List<Object> nameValues = new ArrayList<Object>();
		if (properties != null) {
			for (Map.Entry<String, MathValue> value : properties.values.entrySet()) {
				nameValues.add(value.getKey());
				nameValues.add(value.getValue());
			}
		}
		return props(nameValues.toArray());
	}

	/** The properties of an object from its property elements, given as name and element (null when absent). */
	static ElementProps props(Object... nameValues) {
		Map<String, Property> values = new HashMap<String, Property>();
		for (int i = 0; i < nameValues.length; i += 2) {
			MathValue value = (MathValue) nameValues[i + 1];
			Property property = value == null ? null : property((String) nameValues[i], value.val);
			if (property != null) {
				values.put((String) nameValues[i], property);
			}
		}
		return new ElementProps(new CharProps(), values);
	}

	/** A property element's val as the boxes read it, by the element's name; null for those no box reads. */
	static Property property(String name, String val) {
		switch (name) {
		case "chr":
		case "begChr":
		case "sepChr":
		case "endChr":
			return Char.of(val);
		case "pos":
		case "vertJc":
			return AxisSpec.of(ValueParsers.parseTopBot(val));
		case "type":
			return AxisSpec.of(ValueParsers.parseFractionType(val));
		case "limLoc":
			return AxisSpec.of(ValueParsers.parseLimitLocation(val));
		case "mcJc":
			return AxisSpec.of(ValueParsers.parseHorizontalAlignment(val));
		case "count":
			return IntProperty.of(Integer.parseInt(val));
		case "degHide":
		case "subHide":
		case "supHide":
		case "hideTop":
		case "hideBot":
		case "hideLeft":
		case "hideRight":
		case "show":
			// an on/off element without val is on
			return BooleanFlag.of(val == null || !("0".equals(val) || "off".equals(val) || "false".equals(val)));
		default:
			return null;
		}
	}
}

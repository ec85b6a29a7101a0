package com.lanrobex.ooxml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import com.lanrobex.example.OfficeSamples;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipFile;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Equations laid out by the math boxes: a fraction under a radical and a sum with its limits over and under it, drawn on a bitmap. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MathLayoutTest {
	static CellNode cell(Atom... atoms) {
		return new CellNode(new RowNode(new ArrayList<>(Arrays.asList(atoms))));
	}

	static Atom text(String s) {
		return new TextAtom(null, Collections.singletonList(Char.of(s)));
	}

	static ElementProps props(Object... nameValue) {
		Map<String, Property> values = new HashMap<>();
		for (int i = 0; i < nameValue.length; i += 2) values.put((String) nameValue[i], (Property) nameValue[i + 1]);
		return new ElementProps(null, values);
	}

	/** The equation of sample-vml.docx (a fraction under a radical with its degree hidden, a sum with limits) read by the Word reader into atoms, laid out by the row box and drawn; a linear fraction's slash. */
	@Test
	public void sampleEquationReadIntoAtomsAndLaidOut() throws Exception {
		File docx = File.createTempFile("sample-vml", ".docx");
		docx.deleteOnExit();
		OfficeSamples.vmlDocx(docx);
		String xml;
		try (ZipFile zip = new ZipFile(docx)) {
			xml = new String(zip.getInputStream(zip.getEntry("word/document.xml")).readAllBytes(), "UTF-8");
		}
		int start = xml.indexOf("<w:p><m:oMath>");
		Annotation math = read("<w:p" + NS + ">" + xml.substring(start + 5, xml.indexOf("</w:p>", start) + 6)).get(0);
		Radical root = (Radical) math.row.atoms.get(0);
		Integral sum = (Integral) math.row.atoms.get(1);
		assertTrue(root.getDegHide().getValue());
		// the radicand of a square root (no degree) is its CellNode "degree"
		FractionElement fraction = (FractionElement) root.getDegree().row.atoms.get(0);
		assertEquals("a b", text(fraction.getNumerator()) + " " + text(fraction.getDenominator()));
		assertEquals("\u2211 i=1 n x", sum.getChar().getValue() + " " + text(sum.getLower()) + " " + text(sum.getUpper()) + " " + text(sum.getIntegrand()));
		ChartContext metrics = new ViewChartContext(RuntimeEnvironment.getApplication()) {};
		RowBox row = new RowBox(math.row, metrics, null, 0, MathStyle.Normal);

		MathBox rootBox = row.getChild(0), sumBox = row.getChild(1);
		// the hidden degree takes no box
		assertTrue(rootBox instanceof RootBox && sumBox instanceof ScriptedBox && rootBox.childCount() == 1);
		MathBox radicand = rootBox.getChild(0);
		MathBox fractionBox = radicand.getChild(0), num = fractionBox.getChild(0), den = fractionBox.getChild(1);
		// the fraction: numerator over denominator, both centred, the box as wide as the wider
		assertTrue(num.y + num.height <= den.y);
		assertEquals(fractionBox.width, Math.max(num.width, den.width), 0.01);
		assertEquals(num.x + num.width / 2, den.x + den.width / 2, 0.01);
		// the radical: its radicand right of the sign, the sign as tall as the radicand and a descent of room
		assertTrue(radicand.x > 0);
		assertEquals(rootBox.height, radicand.height + 2 * rootBox.textRenderer.getDescent(), 0.01);
		// the sum: the upper limit over the operator, the lower under it, both centred on it, the summand after it
		MathBox op = sumBox.getChild(0), summand = sumBox.getChild(1), upper = sumBox.getChild(2), lower = sumBox.getChild(3);
		assertTrue(upper.y + upper.height <= op.y + op.height - op.descent);
		assertTrue(lower.y >= op.y + op.ascent);
		assertEquals(op.x + op.width / 2, upper.x + upper.width / 2, 0.01);
		assertEquals(op.x + op.width / 2, lower.x + lower.width / 2, 0.01);
		assertTrue(summand.x >= Math.max(op.x + op.width, lower.x + lower.width) - 0.01);
		// the row puts both on one baseline
		assertEquals(rootBox.y + rootBox.ascent, sumBox.y + sumBox.ascent, 0.01);

		Bitmap bitmap = Bitmap.createBitmap((int) row.width + 20, (int) row.height + 20, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.WHITE);
		row.draw(10, 10, new Canvas(bitmap));
		// the upper limit's letters stand clear above the drawn sign: their baseline over the sign's top left of them
		int opTop = -1;
		for (int y = 0; y < bitmap.getHeight() && opTop < 0; y++) for (int x = 10 + (int) (sumBox.x + op.x) + 1; x < 10 + sumBox.x + upper.x; x++) if (dark(bitmap, x, y)) opTop = y;
		assertTrue(opTop + " under " + (10 + sumBox.y + upper.y + upper.ascent), opTop > 10 + sumBox.y + upper.y + upper.ascent);

		// a linear fraction: a slash between numerator and denominator rising from the numerator's bottom to its top
		FractionBox lin = new FractionBox(new FractionElement(props("type", AxisSpec.of(BarType.lin)), cell(text("a")), cell(text("b"))), metrics, null, 0, MathStyle.Normal);
		MathBox a = lin.getChild(0), b = lin.getChild(1);
		bitmap.eraseColor(Color.WHITE);
		lin.draw(0, 0, new Canvas(bitmap));
		int slashTop = -1, slashBottom = -1;
		for (int y = 0; y < lin.height; y++) for (int x = (int) (a.x + a.width) + 1; x < b.x; x++) if (dark(bitmap, x, y)) {
			slashBottom = y;
			if (slashTop < 0) slashTop = y;
		}
		assertTrue("slash " + slashTop + ".." + slashBottom, slashTop >= 0 && slashTop < a.y + a.height / 3 && slashBottom > a.y + a.height * 2 / 3);
	}

	static boolean dark(Bitmap b, int x, int y) {
		int c = b.getPixel(x, y);
		return Color.red(c) < 128 && Color.green(c) < 128 && Color.blue(c) < 128;
	}

	static final String NS = " xmlns:w='http://schemas.openxmlformats.org/wordprocessingml/2006/main' xmlns:m='http://schemas.openxmlformats.org/officeDocument/2006/math'";

	/** The equations of a w:p as the Word reader's paragraph handler reads them: its Annotations, in order. */
	static List<Annotation> read(String paragraph) throws Exception {
		List<ParagraphElement> read = new ArrayList<>();
		XmlParser parser = new XmlParser() {
			public XmlTagHandler createRootHandler() {
				return new ParagraphTreeHandler(read::add);
			}
			public DeclaredNamespace getRootNamespace() {
				return findNamespace(-1);
			}
		};
		parser.setPrefixes(DocxParser.PREFIXES);
		parser.parse(new ByteArrayInputStream(paragraph.getBytes("UTF-8")), null);
		List<Annotation> equations = new ArrayList<>();
		for (Iterator<ModelElement> i = read.get(0).children(); i.hasNext();) {
			ModelElement child = i.next();
			if (child instanceof Annotation) equations.add((Annotation) child);
			else if (child instanceof MathParaElement) for (Iterator<ModelElement> j = child.children(); j.hasNext();) equations.add((Annotation) j.next());
		}
		return equations;
	}

	static String text(CellNode cell) {
		StringBuilder text = new StringBuilder();
		for (Atom atom : cell.row.atoms) for (Char c : ((TextAtom) atom).getRun().chars) text.append(c.getText());
		return text.toString();
	}

	static String r(String text) {
		return "<m:r><m:t>" + text + "</m:t></m:r>";
	}

	/** The conversion's rules: scripts keep base, sub and sup apart; a delimiter takes its characters or the defaults; on/off and limit values; a bar's side; a bold run; a matrix's columns; an equation array in an m:oMathPara; all laid out. */
	@Test
	public void conversionRules() throws Exception {
		List<Annotation> equations = read("<w:p" + NS + "><m:oMath>"
				+ "<m:sSubSup><m:e>" + r("x") + "</m:e><m:sub>" + r("i") + "</m:sub><m:sup>" + r("2") + "</m:sup></m:sSubSup>"
				+ "<m:sPre><m:sub>" + r("k") + "</m:sub><m:sup>" + r("m") + "</m:sup><m:e>" + r("C") + "</m:e></m:sPre>"
				+ "<m:d><m:dPr><m:begChr m:val='['/><m:sepChr m:val=';'/><m:endChr m:val=']'/></m:dPr><m:e>" + r("a") + "</m:e><m:e>" + r("b") + "</m:e></m:d>"
				+ "<m:d><m:e>" + r("c") + "</m:e></m:d>"
				+ "<m:rad><m:radPr><m:degHide m:val='off'/></m:radPr><m:deg>" + r("3") + "</m:deg><m:e>" + r("y") + "</m:e></m:rad>"
				+ "<m:nary><m:naryPr><m:limLoc m:val='subSup'/><m:supHide/></m:naryPr><m:sub>" + r("0") + "</m:sub><m:sup/><m:e>" + r("f") + "</m:e></m:nary>"
				+ "<m:bar><m:barPr><m:pos m:val='top'/></m:barPr><m:e>" + r("z") + "</m:e></m:bar>"
				+ "<m:r><m:rPr><m:sty m:val='b'/></m:rPr><w:rPr><w:i/></w:rPr><m:t>v</m:t></m:r>"
				+ "<m:m><m:mr><m:e>" + r("1") + "</m:e><m:e>" + r("2") + "</m:e></m:mr><m:mr><m:e>" + r("3") + "</m:e><m:e>" + r("4") + "</m:e></m:mr></m:m>"
				+ "</m:oMath><m:oMathPara><m:oMath><m:eqArr><m:e>" + r("p") + "</m:e><m:e>" + r("q") + "</m:e></m:eqArr></m:oMath></m:oMathPara></w:p>");
		List<Atom> atoms = equations.get(0).row.atoms;
		SubSupAtom script = (SubSupAtom) atoms.get(0);
		assertEquals("x i 2", text(script.getBase()) + " " + text(script.getSubscript()) + " " + text(script.getSuperscript()));
		PreScriptAtom pre = (PreScriptAtom) atoms.get(1);
		assertEquals("C k m", text(pre.getBase()) + " " + text(pre.getSubscript()) + " " + text(pre.getSuperscript()));
		DelimiterElement brackets = (DelimiterElement) atoms.get(2), parens = (DelimiterElement) atoms.get(3);
		assertEquals("[;] 2", brackets.getBegChr().getText() + brackets.getSepChr().getText() + brackets.getEndChr().getText() + " " + brackets.getElements().size());
		assertEquals("(|)", parens.getBegChr().getText() + parens.getSepChr().getText() + parens.getEndChr().getText());
		// a shown degree is the Radical's first cell, laid left of the sign
		Radical root = (Radical) atoms.get(4);
		assertFalse(root.getDegHide().getValue());
		assertEquals("3 y", text(root.getRadicand()) + " " + text(root.getDegree()));
		// an on/off element without val is on; an integral sign unless chr is given
		Integral integral = (Integral) atoms.get(5);
		assertEquals(LimitLocation.subSup, integral.getLimits().getValue());
		assertTrue(integral.getSupHide().getValue());
		assertFalse(integral.getSubHide().getValue());
		assertEquals("\u222B", integral.getChar().getText());
		assertEquals(BorderSide.top, ((BarAtom) atoms.get(6)).getPos().getValue());
		// m:rPr and w:rPr told apart by namespace: the math run style makes the run bold
		assertEquals(BooleanFlag.TRUE, ((TextAtom) atoms.get(7)).getRun().controlProperties.getProperty(105));
		MatrixNode matrix = (MatrixNode) atoms.get(8);
		assertEquals(2, ((IntProperty) ElementNode.getProperty(matrix.getChildElements().get(0).properties, "count")).getValue());
		StackAtom rows = (StackAtom) equations.get(1).row.atoms.get(0);
		assertEquals("p q", text(rows.getCells().get(0)) + " " + text(rows.getCells().get(1)));

		ChartContext metrics = new ViewChartContext(RuntimeEnvironment.getApplication()) {};
		RowBox row = new RowBox(equations.get(0).row, metrics, null, 0, MathStyle.Normal);
		assertEquals(atoms.size(), row.childCount());
		assertTrue(new RowBox(equations.get(1).row, metrics, null, 0, MathStyle.Normal).getHeight() > 0);
	}

	/** A fraction in a denominator: the outer bar stays over it, and the box holds it. */
	@Test
	public void aFractionInTheDenominatorStandsUnderTheBar() {
		ChartContext metrics = new ViewChartContext(RuntimeEnvironment.getApplication()) {};
		FractionElement inner = new FractionElement(props(), cell(text("x")), cell(text("y")));
		FractionBox box = new FractionBox(new FractionElement(props(), cell(text("abcd")), cell(inner)), metrics, null, 0, MathStyle.Normal);
		MathBox den = box.getChild(1);
		Bitmap bitmap = Bitmap.createBitmap((int) box.width + 1, (int) box.height + 1, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.WHITE);
		box.draw(0, 0, new Canvas(bitmap));
		int bar = -1;
		for (int y = 0; y < bitmap.getHeight() && bar < 0; y++) {
			int n = 0;
			for (int x = 0; x < bitmap.getWidth(); x++) if (dark(bitmap, x, y)) n++;
			if (n > box.width * 0.9) bar = y;
		}
		assertTrue(bar + " over " + den.y, bar >= 0 && bar < den.y);
		assertTrue(den.y + den.height <= box.height + 0.01);
	}

	/** A row's children stand side by side, each at the sum of the widths before it, fractions of a pixel kept (a linear fraction's slash gives some). */
	@Test
	public void aRowPlacesEachChildAfterTheWidthsBeforeIt() {
		ChartContext metrics = new ViewChartContext(RuntimeEnvironment.getApplication()) {};
		Atom lin = new FractionElement(props("type", AxisSpec.of(BarType.lin)), cell(text("a")), cell(text("b")));
		RowBox row = new RowBox(cell(text("x"), lin, text("y"), lin, text("z")).row, metrics, null, 0, MathStyle.Normal);
		float x = 0;
		for (int i = 0; i < row.childCount(); i++) {
			assertEquals(x, row.getChild(i).x, 0.01);
			x += row.getChild(i).width;
		}
	}
}

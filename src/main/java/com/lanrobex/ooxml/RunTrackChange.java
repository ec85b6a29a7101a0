/*
 * Reads one tracked-change wrapper around inline content. readAttributes takes the revision
 * number, author and optional date from attributes in the WordprocessingML main namespace.
 * createChild sorts each child element into a list by local name. The accepted children include
 * the inline kinds RubyContent takes, plus custom XML, smart tags, sdt and math structures. ins,
 * del, moveFrom and moveTo children become new RunTrackChange objects with the same rules, so
 * changes can nest to any depth and walking them needs recursion. A missing id or author, or an
 * unknown child name, makes reading fail with an exception.
 */
package com.lanrobex.ooxml;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class RunTrackChange extends ElementHandler {
    /**
     * Parsed through a long, so only ids from -9223372036854775808 to 9223372036854775807 get
     * here; a larger id throws NumberFormatException before any BigInteger is built.
     */
    public BigInteger revisionId;
    /**
     * Not null after readAttributes returns, because an absent author attribute throws instead.
     */
    public String author;
    /**
     * Stays null when the date attribute is absent.
     */
    public Date date;
    /**
     * Lists fill only through createChild; each keeps its own kind in arrival order, while the
     * order across kinds is not recorded.
     */
    public List<CustomXmlRun> customXmls = new ArrayList();
    public List<SmartTagRun> smartTags = new ArrayList();
    public List<SdtRun> sdts = new ArrayList();
    public List<WordRun> runs = new ArrayList();
    public List<ProofError> proofErrors = new ArrayList();
    public List<PermStart> permStarts = new ArrayList();
    public List<PermEnd> permEnds = new ArrayList();
    public List<BookmarkStart> bookmarkStarts = new ArrayList();
    public List<RangeEnd> bookmarkEnds = new ArrayList();
    public List<RangeStart> moveFromRangeStarts = new ArrayList();
    public List<RangeEnd> moveFromRangeEnds = new ArrayList();
    public List<RangeStart> moveToRangeStarts = new ArrayList();
    public List<RangeEnd> moveToRangeEnds = new ArrayList();
    public List<RangeEnd> commentRangeStarts = new ArrayList();
    public List<RangeEnd> commentRangeEnds = new ArrayList();
    public List<CustomXmlRangeStart> customXmlInsRangeStarts = new ArrayList();
    public List<CustomXmlRangeEnd> customXmlInsRangeEnds = new ArrayList();
    public List<CustomXmlRangeStart> customXmlDelRangeStarts = new ArrayList();
    public List<CustomXmlRangeEnd> customXmlDelRangeEnds = new ArrayList();
    public List<CustomXmlRangeStart> customXmlMoveFromRangeStarts = new ArrayList();
    public List<CustomXmlRangeEnd> customXmlMoveFromRangeEnds = new ArrayList();
    public List<CustomXmlRangeStart> customXmlMoveToRangeStarts = new ArrayList();
    public List<CustomXmlRangeEnd> customXmlMoveToRangeEnds = new ArrayList();
    /**
     * A del child of this element lands in deletions as another RunTrackChange with its own
     * attributes and lists, so nesting depth is bounded only by the input.
     */
    public List<RunTrackChange> insertions = new ArrayList();
    public List<RunTrackChange> deletions = new ArrayList();
    public List<RunTrackChange> moveFroms = new ArrayList();
    public List<RunTrackChange> moveTos = new ArrayList();
    public List<MathPara> mathParagraphs = new ArrayList();
    public List<OMath> maths = new ArrayList();
    /**
     * Math structures accepted directly as children here, unlike in RubyContent, which only takes
     * oMathPara and oMath.
     */
    public List<Accent2> accents = new ArrayList();
    public List<Bar> bars = new ArrayList();
    public List<Box> boxes = new ArrayList();
    public List<BorderBox> borderBoxes = new ArrayList();
    public List<Delimiter> delimiters = new ArrayList();
    public List<EqArray> equationArrays = new ArrayList();
    public List<Fraction> fractions = new ArrayList();
    public List<Function> mathFunctions = new ArrayList();
    public List<GroupCharacter> groupCharacters = new ArrayList();
    public List<LimLowElement> lowerLimits = new ArrayList();
    public List<LimUppElement> upperLimits = new ArrayList();
    public List<MathElement> mathElements = new ArrayList();
    public List<NaryElement> naryOperators = new ArrayList();
    public List<Phantom> phantoms = new ArrayList();
    public List<RadElement> radicals = new ArrayList();
    public List<PreElement> preScripts = new ArrayList();
    public List<SSubElement> subscripts = new ArrayList();
    public List<SSubSupElement> subSuperscripts = new ArrayList();
    public List<SSupElement> superscripts = new ArrayList();
    public List<WordRun> trailingRuns = new ArrayList();

    @Override
    public final void readAttributes(Attributes attributes) throws SAXException {
        // Example: id="7" gives BigInteger 7 and id="-3" gives -3; an absent id passes null to
        // Long.parseLong, which throws NumberFormatException, as does any non-numeric text.
        this.revisionId = BigInteger.valueOf(Long.parseLong(attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id")));
        String author = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "author");
        // new String(author) throws NullPointerException when the attribute is absent, so author
        // is required in practice; when present, the field gets a distinct String with the same
        // characters.
        this.author = new String(author);
        String date = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "date");
        // Only a present date is parsed, so an absent one leaves the field null instead of passing
        // null to DateTimeType.parseDate.
        if (date != null) {
            this.date = DateTimeType.parseDate(date);
        }
    }

    @Override
    public final ElementHandler createChild(String localName) {
        ElementHandler handler = null;
        if ("customXml".equals(localName)) {
            handler = new CustomXmlRun();
            customXmls.add((CustomXmlRun) handler);
        } else if ("smartTag".equals(localName)) {
            handler = new SmartTagRun();
            smartTags.add((SmartTagRun) handler);
        } else if ("sdt".equals(localName)) {
            handler = new SdtRun();
            sdts.add((SdtRun) handler);
        } else if ("r".equals(localName)) {
            handler = new WordRun();
            runs.add((WordRun) handler);
        } else if ("proofErr".equals(localName)) {
            handler = new ProofError();
            proofErrors.add((ProofError) handler);
        } else if ("permStart".equals(localName)) {
            handler = new PermStart();
            permStarts.add((PermStart) handler);
        } else if ("permEnd".equals(localName)) {
            handler = new PermEnd();
            permEnds.add((PermEnd) handler);
        } else if ("bookmarkStart".equals(localName)) {
            handler = new BookmarkStart();
            bookmarkStarts.add((BookmarkStart) handler);
        } else if ("bookmarkEnd".equals(localName)) {
            handler = new RangeEnd();
            bookmarkEnds.add((RangeEnd) handler);
        } else if ("moveFromRangeStart".equals(localName)) {
            handler = new RangeStart();
            moveFromRangeStarts.add((RangeStart) handler);
        } else if ("moveFromRangeEnd".equals(localName)) {
            handler = new RangeEnd();
            moveFromRangeEnds.add((RangeEnd) handler);
        } else if ("moveToRangeStart".equals(localName)) {
            handler = new RangeStart();
            moveToRangeStarts.add((RangeStart) handler);
        } else if ("moveToRangeEnd".equals(localName)) {
            handler = new RangeEnd();
            moveToRangeEnds.add((RangeEnd) handler);
        } else if ("commentRangeStart".equals(localName)) {
            handler = new RangeEnd();
            commentRangeStarts.add((RangeEnd) handler);
        } else if ("commentRangeEnd".equals(localName)) {
            handler = new RangeEnd();
            commentRangeEnds.add((RangeEnd) handler);
        } else if ("customXmlInsRangeStart".equals(localName)) {
            handler = new CustomXmlRangeStart();
            customXmlInsRangeStarts.add((CustomXmlRangeStart) handler);
        } else if ("customXmlInsRangeEnd".equals(localName)) {
            handler = new CustomXmlRangeEnd();
            customXmlInsRangeEnds.add((CustomXmlRangeEnd) handler);
        } else if ("customXmlDelRangeStart".equals(localName)) {
            handler = new CustomXmlRangeStart();
            customXmlDelRangeStarts.add((CustomXmlRangeStart) handler);
        } else if ("customXmlDelRangeEnd".equals(localName)) {
            handler = new CustomXmlRangeEnd();
            customXmlDelRangeEnds.add((CustomXmlRangeEnd) handler);
        } else if ("customXmlMoveFromRangeStart".equals(localName)) {
            handler = new CustomXmlRangeStart();
            customXmlMoveFromRangeStarts.add((CustomXmlRangeStart) handler);
        } else if ("customXmlMoveFromRangeEnd".equals(localName)) {
            handler = new CustomXmlRangeEnd();
            customXmlMoveFromRangeEnds.add((CustomXmlRangeEnd) handler);
        } else if ("customXmlMoveToRangeStart".equals(localName)) {
            handler = new CustomXmlRangeStart();
            customXmlMoveToRangeStarts.add((CustomXmlRangeStart) handler);
        } else if ("customXmlMoveToRangeEnd".equals(localName)) {
            handler = new CustomXmlRangeEnd();
            customXmlMoveToRangeEnds.add((CustomXmlRangeEnd) handler);
        } else if ("ins".equals(localName)) {
            // Each of these four branches builds a fresh RunTrackChange under the same rules, so a
            // nested change lacking id or author fails once its own attributes are read.
            handler = new RunTrackChange();
            insertions.add((RunTrackChange) handler);
        } else if ("del".equals(localName)) {
            handler = new RunTrackChange();
            deletions.add((RunTrackChange) handler);
        } else if ("moveFrom".equals(localName)) {
            handler = new RunTrackChange();
            moveFroms.add((RunTrackChange) handler);
        } else if ("moveTo".equals(localName)) {
            handler = new RunTrackChange();
            moveTos.add((RunTrackChange) handler);
        } else if ("oMathPara".equals(localName)) {
            handler = new MathPara();
            mathParagraphs.add((MathPara) handler);
        } else if ("oMath".equals(localName)) {
            handler = new OMath();
            maths.add((OMath) handler);
        } else if ("acc".equals(localName)) {
            // From here on the branches take math structures, each name tied to one type, for
            // instance sSubSup to SSubSupElement and sPre to PreElement.
            handler = new Accent2();
            accents.add((Accent2) handler);
        } else if ("bar".equals(localName)) {
            handler = new Bar();
            bars.add((Bar) handler);
        } else if ("box".equals(localName)) {
            handler = new Box();
            boxes.add((Box) handler);
        } else if ("borderBox".equals(localName)) {
            handler = new BorderBox();
            borderBoxes.add((BorderBox) handler);
        } else if ("d".equals(localName)) {
            handler = new Delimiter();
            delimiters.add((Delimiter) handler);
        } else if ("eqArr".equals(localName)) {
            handler = new EqArray();
            equationArrays.add((EqArray) handler);
        } else if ("f".equals(localName)) {
            handler = new Fraction();
            fractions.add((Fraction) handler);
        } else if ("func".equals(localName)) {
            handler = new Function();
            mathFunctions.add((Function) handler);
        } else if ("groupChr".equals(localName)) {
            handler = new GroupCharacter();
            groupCharacters.add((GroupCharacter) handler);
        } else if ("limLow".equals(localName)) {
            handler = new LimLowElement();
            lowerLimits.add((LimLowElement) handler);
        } else if ("limUpp".equals(localName)) {
            handler = new LimUppElement();
            upperLimits.add((LimUppElement) handler);
        } else if ("m".equals(localName)) {
            handler = new MathElement();
            mathElements.add((MathElement) handler);
        } else if ("nary".equals(localName)) {
            handler = new NaryElement();
            naryOperators.add((NaryElement) handler);
        } else if ("phant".equals(localName)) {
            handler = new Phantom();
            phantoms.add((Phantom) handler);
        } else if ("rad".equals(localName)) {
            handler = new RadElement();
            radicals.add((RadElement) handler);
        } else if ("sPre".equals(localName)) {
            handler = new PreElement();
            preScripts.add((PreElement) handler);
        } else if ("sSub".equals(localName)) {
            handler = new SSubElement();
            subscripts.add((SSubElement) handler);
        } else if ("sSubSup".equals(localName)) {
            handler = new SSubSupElement();
            subSuperscripts.add((SSubSupElement) handler);
        } else if ("sSup".equals(localName)) {
            handler = new SSupElement();
            superscripts.add((SSupElement) handler);
        } else if ("r".equals(localName)) {
            // never reached: "r" is already matched above
            handler = new WordRun();
            trailingRuns.add((WordRun) handler);
        } else {
            // Any name outside the chain, such as a mixed-case R, throws here; the exception is
            // unchecked and not a SAXException.
            throw new RuntimeException("Element 'CT_RunTrackChange' sholdn't have child element '" + localName + "'!");
        }
        // Never null when reached, since every matching branch assigns a handler and the other
        // path throws.
        return handler;
    }
}

/*
 * Collects the children of a CT_SdtContentRun element while the XML is parsed. createChild builds
 * a handler for each child element by its local name, appends it to that name's list and returns
 * it, so the returned object can receive the child's own content. Each list keeps children of its
 * kind in document order, but the interleaving between kinds is not recorded. Attributes of the
 * element itself are ignored, and an unknown child name stops the parse.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SdtContentRunHandler extends ElementHandler {
    /**
     * One public list per child kind, each starting empty; nothing here clears them, so a reused
     * handler keeps children from earlier elements alongside new ones.
     */
    public List<CustomXmlRun> paragraphsCustomXml = new ArrayList<>();
    public List<SmartTagRun> smartTags = new ArrayList<>();
    public List<SdtRun> sdts = new ArrayList<>();
    public List<WordRun> runs = new ArrayList<>();
    public List<ProofError> proofErrors = new ArrayList<>();
    public List<PermStart> permStarts = new ArrayList<>();
    public List<PermEnd> permEnds = new ArrayList<>();
    public List<BookmarkStart> bookmarkStarts = new ArrayList<>();
    /**
     * Plain end markers share the RangeEnd type, so bookmark, moveFrom, moveTo and comment ends
     * are told apart only by which list holds them.
     */
    public List<RangeEnd> bookmarkEnds = new ArrayList<>();
    public List<RangeStart> moveFromRangeStarts = new ArrayList<>();
    public List<RangeEnd> moveFromRangeEnds = new ArrayList<>();
    public List<RangeStart> moveToRangeStarts = new ArrayList<>();
    public List<RangeEnd> moveToRangeEnds = new ArrayList<>();
    /**
     * Comment range starts are typed RangeEnd, the same handler type the end markers use.
     */
    public List<RangeEnd> commentRangeStarts = new ArrayList<>();
    public List<RangeEnd> commentRangeEnds = new ArrayList<>();
    /**
     * The four custom XML range pairs share CustomXmlRangeStart and CustomXmlRangeEnd; only the
     * list name keeps insert, delete, move-from and move-to apart.
     */
    public List<CustomXmlRangeStart> customXmlInsRangeStarts = new ArrayList<>();
    public List<CustomXmlRangeEnd> customXmlInsRangeEnds = new ArrayList<>();
    public List<CustomXmlRangeStart> customXmlDelRangeStarts = new ArrayList<>();
    public List<CustomXmlRangeEnd> customXmlDelRangeEnds = new ArrayList<>();
    public List<CustomXmlRangeStart> customXmlMoveFromRangeStarts = new ArrayList<>();
    public List<CustomXmlRangeEnd> customXmlMoveFromRangeEnds = new ArrayList<>();
    public List<CustomXmlRangeStart> customXmlMoveToRangeStarts = new ArrayList<>();
    public List<CustomXmlRangeEnd> customXmlMoveToRangeEnds = new ArrayList<>();
    /**
     * ins, del, moveFrom and moveTo all become RunTrackChange handlers, distinguished only by
     * their list.
     */
    public List<RunTrackChange> insertions = new ArrayList<>();
    public List<RunTrackChange> deletions = new ArrayList<>();
    public List<RunTrackChange> moveFroms = new ArrayList<>();
    public List<RunTrackChange> moveTos = new ArrayList<>();
    public List<MathPara> oMathParas = new ArrayList<>();
    public List<OMath> oMaths = new ArrayList<>();
    public List<SimpleField> simpleFields = new ArrayList<>();
    public List<Hyperlink> hyperlinks = new ArrayList<>();
    public List<SubDoc> subDocs = new ArrayList<>();

    /**
     * Left empty: no attribute of this element is read or validated.
     */
    @Override
    public final void readAttributes(Attributes attrs) throws SAXException {
    }

    /**
     * Matches on the local name alone, one string comparison per branch in order, so the namespace
     * takes no part; each call makes one new handler and adds exactly one list entry.
     */
    @Override
    public final ElementHandler createChild(String localName) {
        if ("customXml".equals(localName)) {
            // The handler is stored before it is returned, so it stays recorded even if its own
            // parsing later fails.
            CustomXmlRun customXmlRun = new CustomXmlRun();
            this.paragraphsCustomXml.add(customXmlRun);
            return customXmlRun;
        } else if ("smartTag".equals(localName)) {
            SmartTagRun smartTagRun = new SmartTagRun();
            this.smartTags.add(smartTagRun);
            return smartTagRun;
        } else if ("sdt".equals(localName)) {
            SdtRun sdtRun = new SdtRun();
            this.sdts.add(sdtRun);
            return sdtRun;
        } else if ("r".equals(localName)) {
            // Ordinary runs go to runs; their order relative to hyperlinks, fields or other kinds
            // is lost because each kind has its own list.
            WordRun run = new WordRun();
            this.runs.add(run);
            return run;
        } else if ("proofErr".equals(localName)) {
            // Proofing and permission markers are recorded the same way, each as a new object of
            // its own type.
            ProofError proofError = new ProofError();
            this.proofErrors.add(proofError);
            return proofError;
        } else if ("permStart".equals(localName)) {
            PermStart permStart = new PermStart();
            this.permStarts.add(permStart);
            return permStart;
        } else if ("permEnd".equals(localName)) {
            PermEnd permEnd = new PermEnd();
            this.permEnds.add(permEnd);
            return permEnd;
        } else if ("bookmarkStart".equals(localName)) {
            BookmarkStart bookmarkStart = new BookmarkStart();
            this.bookmarkStarts.add(bookmarkStart);
            return bookmarkStart;
        } else if ("bookmarkEnd".equals(localName)) {
            // bookmarkEnd, moveFromRangeEnd, moveToRangeEnd, commentRangeStart and commentRangeEnd
            // all build RangeEnd.
            RangeEnd rangeEnd = new RangeEnd();
            this.bookmarkEnds.add(rangeEnd);
            return rangeEnd;
        } else if ("moveFromRangeStart".equals(localName)) {
            // Move range starts use RangeStart, while bookmark starts use BookmarkStart.
            RangeStart rangeStart = new RangeStart();
            this.moveFromRangeStarts.add(rangeStart);
            return rangeStart;
        } else if ("moveFromRangeEnd".equals(localName)) {
            RangeEnd rangeEnd = new RangeEnd();
            this.moveFromRangeEnds.add(rangeEnd);
            return rangeEnd;
        } else if ("moveToRangeStart".equals(localName)) {
            RangeStart rangeStart = new RangeStart();
            this.moveToRangeStarts.add(rangeStart);
            return rangeStart;
        } else if ("moveToRangeEnd".equals(localName)) {
            RangeEnd rangeEnd = new RangeEnd();
            this.moveToRangeEnds.add(rangeEnd);
            return rangeEnd;
        } else if ("commentRangeStart".equals(localName)) {
            RangeEnd rangeEnd = new RangeEnd();
            this.commentRangeStarts.add(rangeEnd);
            return rangeEnd;
        } else if ("commentRangeEnd".equals(localName)) {
            RangeEnd rangeEnd = new RangeEnd();
            this.commentRangeEnds.add(rangeEnd);
            return rangeEnd;
        } else if ("customXmlInsRangeStart".equals(localName)) {
            CustomXmlRangeStart customXmlRangeStart = new CustomXmlRangeStart();
            this.customXmlInsRangeStarts.add(customXmlRangeStart);
            return customXmlRangeStart;
        } else if ("customXmlInsRangeEnd".equals(localName)) {
            CustomXmlRangeEnd customXmlRangeEnd = new CustomXmlRangeEnd();
            this.customXmlInsRangeEnds.add(customXmlRangeEnd);
            return customXmlRangeEnd;
        } else if ("customXmlDelRangeStart".equals(localName)) {
            CustomXmlRangeStart customXmlRangeStart = new CustomXmlRangeStart();
            this.customXmlDelRangeStarts.add(customXmlRangeStart);
            return customXmlRangeStart;
        } else if ("customXmlDelRangeEnd".equals(localName)) {
            CustomXmlRangeEnd customXmlRangeEnd = new CustomXmlRangeEnd();
            this.customXmlDelRangeEnds.add(customXmlRangeEnd);
            return customXmlRangeEnd;
        } else if ("customXmlMoveFromRangeStart".equals(localName)) {
            CustomXmlRangeStart customXmlRangeStart = new CustomXmlRangeStart();
            this.customXmlMoveFromRangeStarts.add(customXmlRangeStart);
            return customXmlRangeStart;
        } else if ("customXmlMoveFromRangeEnd".equals(localName)) {
            CustomXmlRangeEnd customXmlRangeEnd = new CustomXmlRangeEnd();
            this.customXmlMoveFromRangeEnds.add(customXmlRangeEnd);
            return customXmlRangeEnd;
        } else if ("customXmlMoveToRangeStart".equals(localName)) {
            CustomXmlRangeStart customXmlRangeStart = new CustomXmlRangeStart();
            this.customXmlMoveToRangeStarts.add(customXmlRangeStart);
            return customXmlRangeStart;
        } else if ("customXmlMoveToRangeEnd".equals(localName)) {
            CustomXmlRangeEnd customXmlRangeEnd = new CustomXmlRangeEnd();
            this.customXmlMoveToRangeEnds.add(customXmlRangeEnd);
            return customXmlRangeEnd;
        } else if ("ins".equals(localName)) {
            RunTrackChange runTrackChange = new RunTrackChange();
            this.insertions.add(runTrackChange);
            return runTrackChange;
        } else if ("del".equals(localName)) {
            RunTrackChange runTrackChange = new RunTrackChange();
            this.deletions.add(runTrackChange);
            return runTrackChange;
        } else if ("moveFrom".equals(localName)) {
            RunTrackChange runTrackChange = new RunTrackChange();
            this.moveFroms.add(runTrackChange);
            return runTrackChange;
        } else if ("moveTo".equals(localName)) {
            RunTrackChange runTrackChange = new RunTrackChange();
            this.moveTos.add(runTrackChange);
            return runTrackChange;
        } else if ("oMathPara".equals(localName)) {
            // oMathPara and oMath are separate names with separate handler types and lists.
            MathPara mathPara = new MathPara();
            this.oMathParas.add(mathPara);
            return mathPara;
        } else if ("oMath".equals(localName)) {
            OMath oMath = new OMath();
            this.oMaths.add(oMath);
            return oMath;
        } else if ("fldSimple".equals(localName)) {
            SimpleField simpleField = new SimpleField();
            this.simpleFields.add(simpleField);
            return simpleField;
        } else if ("hyperlink".equals(localName)) {
            Hyperlink hyperlink = new Hyperlink();
            this.hyperlinks.add(hyperlink);
            return hyperlink;
        } else if ("subDoc".equals(localName)) {
            SubDoc subDoc = new SubDoc();
            this.subDocs.add(subDoc);
            return subDoc;
        } else {
            // Any other name throws an unchecked RuntimeException, ending the parse unless a
            // caller catches it; this handler has no path that skips a child.
            throw new RuntimeException("Element 'CT_SdtContentRun' sholdn't have child element '" + localName + "'!");
        }
    }
}

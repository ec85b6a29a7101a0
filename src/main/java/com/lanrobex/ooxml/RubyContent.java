/*
 * Holds the inline content of one ruby part by sorting each child element into a list picked by
 * its local name. The lists cover runs, proofing and permission marks, range starts and ends,
 * tracked insertions, deletions and moves, and math. readAttributes ignores the element's own
 * attributes. createChild creates the handler, records it and returns it, and throws an unchecked
 * exception for a name it does not know.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class RubyContent extends ElementHandler {
    /**
     * Lists start empty and grow in arrival order per kind; order across different lists is not
     * kept, so a run cannot be placed relative to a bookmark from these fields alone.
     */
    public List<WordRun> runs = new ArrayList();
    public List<ProofError> proofErrors = new ArrayList();
    public List<PermStart> permStarts = new ArrayList();
    public List<PermEnd> permEnds = new ArrayList();
    public List<BookmarkStart> bookmarkStarts = new ArrayList();
    /**
     * bookmarkEnd and the move range ends share RangeEnd, so the field, not the type, tells them
     * apart.
     */
    public List<RangeEnd> bookmarkEnds = new ArrayList();
    public List<RangeStart> moveFromRangeStarts = new ArrayList();
    public List<RangeEnd> moveFromRangeEnds = new ArrayList();
    public List<RangeStart> moveToRangeStarts = new ArrayList();
    public List<RangeEnd> moveToRangeEnds = new ArrayList();
    public List<RangeEnd> commentRangeStarts = new ArrayList();
    public List<RangeEnd> commentRangeEnds = new ArrayList();
    /**
     * The four custom XML range pairs reuse the same two types, again told apart only by field.
     */
    public List<CustomXmlRangeStart> customXmlInsRangeStarts = new ArrayList();
    public List<CustomXmlRangeEnd> customXmlInsRangeEnds = new ArrayList();
    public List<CustomXmlRangeStart> customXmlDelRangeStarts = new ArrayList();
    public List<CustomXmlRangeEnd> customXmlDelRangeEnds = new ArrayList();
    public List<CustomXmlRangeStart> customXmlMoveFromRangeStarts = new ArrayList();
    public List<CustomXmlRangeEnd> customXmlMoveFromRangeEnds = new ArrayList();
    public List<CustomXmlRangeStart> customXmlMoveToRangeStarts = new ArrayList();
    public List<CustomXmlRangeEnd> customXmlMoveToRangeEnds = new ArrayList();
    /**
     * ins, del, moveFrom and moveTo children all become RunTrackChange, whose own children can
     * repeat this content and nest further changes.
     */
    public List<RunTrackChange> insertions = new ArrayList();
    public List<RunTrackChange> deletions = new ArrayList();
    public List<RunTrackChange> moveFroms = new ArrayList();
    public List<RunTrackChange> moveTos = new ArrayList();
    public List<MathPara> mathParagraphs = new ArrayList();
    public List<OMath> maths = new ArrayList();

    @Override
    public final void readAttributes(Attributes attributes) throws SAXException {
    }

    @Override
    public final ElementHandler createChild(String localName) {
        ElementHandler handler = null;
        if ("r".equals(localName)) {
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
        } else {
            // Names not listed, for example sdt or smartTag, which RunTrackChange does accept, end
            // here with an unchecked exception that aborts the call.
            throw new RuntimeException("Element 'CT_RubyContent' sholdn't have child element '" + localName + "'!");
        }
        return handler;
    }
}

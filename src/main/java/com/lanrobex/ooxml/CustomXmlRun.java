/*
 * Builds one node of an in-memory tree for a custom XML run element from its attributes and child
 * elements. readAttributes copies the uri and element attributes, looked up in the
 * WordprocessingML main namespace. For each child, createChild maps the child's local name to a
 * new handler object, records it on this node and returns that same instance, so anything the
 * caller later fills into it can be reached from here. A repeated customXmlPr replaces the earlier
 * object, while every other child kind is appended to its own list in arrival order. Any name not
 * in the table aborts with a RuntimeException.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class CustomXmlRun extends ElementHandler
{
    // Attributes. //

    public String uri;

    /**
     * Same rule as uri: null when absent, and readAttributes never clears it, so a later call
     * whose attributes lack element keeps the earlier value.
     */
    public String element;

    // Children. //

    public CustomXmlProperties customXmlProperties;

    /**
     * Nested custom XML runs, each a full CustomXmlRun with its own lists, so the tree can be as
     * deep as the input nests.
     */
    public List<CustomXmlRun> customXmls = new ArrayList<CustomXmlRun>();

    public List<SmartTagRun> smartTags = new ArrayList<SmartTagRun>();

    public List<SdtRun> sdts = new ArrayList<SdtRun>();

    public List<Run> runs = new ArrayList<Run>();

    public List<ProofError> proofErrors = new ArrayList<ProofError>();

    public List<PermStart> permStarts = new ArrayList<PermStart>();

    public List<PermEnd> permEnds = new ArrayList<PermEnd>();

    public List<BookmarkStart> bookmarkStarts = new ArrayList<BookmarkStart>();

    /**
     * bookmarkEnd and the other range-end names all create the shared RangeEnd type, so the list
     * an item sits in is the only record of which element it came from.
     */
    public List<RangeEnd> bookmarkEnds = new ArrayList<RangeEnd>();

    public List<RangeStart> moveFromRangeStarts = new ArrayList<RangeStart>();

    public List<RangeEnd> moveFromRangeEnds = new ArrayList<RangeEnd>();

    public List<RangeStart> moveToRangeStarts = new ArrayList<RangeStart>();

    public List<RangeEnd> moveToRangeEnds = new ArrayList<RangeEnd>();

    public List<RangeEnd> commentRangeStarts = new ArrayList<RangeEnd>();

    public List<RangeEnd> commentRangeEnds = new ArrayList<RangeEnd>();

    /**
     * The four custom XML range kinds (ins, del, moveFrom, moveTo) each have a separate start list
     * and end list, sharing CustomXmlRangeStart and CustomXmlRangeEnd; this class does not pair a
     * start with its end.
     */
    public List<CustomXmlRangeStart> customXmlInsRangeStarts = new ArrayList<CustomXmlRangeStart>();

    public List<CustomXmlRangeEnd> customXmlInsRangeEnds = new ArrayList<CustomXmlRangeEnd>();

    public List<CustomXmlRangeStart> customXmlDelRangeStarts = new ArrayList<CustomXmlRangeStart>();

    public List<CustomXmlRangeEnd> customXmlDelRangeEnds = new ArrayList<CustomXmlRangeEnd>();

    public List<CustomXmlRangeStart> customXmlMoveFromRangeStarts = new ArrayList<CustomXmlRangeStart>();

    public List<CustomXmlRangeEnd> customXmlMoveFromRangeEnds = new ArrayList<CustomXmlRangeEnd>();

    public List<CustomXmlRangeStart> customXmlMoveToRangeStarts = new ArrayList<CustomXmlRangeStart>();

    public List<CustomXmlRangeEnd> customXmlMoveToRangeEnds = new ArrayList<CustomXmlRangeEnd>();

    /**
     * ins, del, moveFrom and moveTo children all become RunTrackChange objects and are kept apart
     * only by which of these four lists holds them.
     */
    public List<RunTrackChange> insertions = new ArrayList<RunTrackChange>();

    public List<RunTrackChange> deletions = new ArrayList<RunTrackChange>();

    public List<RunTrackChange> moveFroms = new ArrayList<RunTrackChange>();

    public List<RunTrackChange> moveTos = new ArrayList<RunTrackChange>();

    public List<MathPara> oMathParas = new ArrayList<MathPara>();

    public List<OMath> oMaths = new ArrayList<OMath>();

    public List<SimpleField> simpleFields = new ArrayList<SimpleField>();

    public List<Hyperlink> hyperlinks = new ArrayList<Hyperlink>();

    public List<SubDoc> subDocs = new ArrayList<SubDoc>();

    // Constructor.
    public CustomXmlRun()
    {
    }

    /**
     * Tests localName against fixed names one after another with case-sensitive equals; only the
     * local name is compared, so namespace and prefix play no part. Example: for hyperlink every
     * earlier test fails, a new Hyperlink is appended to hyperlinks (its size going from 0 to 1 on
     * the first one) and that object is returned. A null localName matches no test, because equals
     * on a literal returns false for null, and falls through to the throw.
     */
    @Override
    public final ElementHandler createChild(String localName)
    {
        // customXmlPr is the only child kept in a single field rather than a list, so a duplicate
        // overwrites the earlier object instead of being added.
        if ("customXmlPr".equals(localName))
        {
            customXmlProperties = new CustomXmlProperties();
            return customXmlProperties;
        }
        // Recursion point: the child is another CustomXmlRun, so this same name table applies at
        // every depth of nesting.
        if ("customXml".equals(localName))
        {
            CustomXmlRun item = new CustomXmlRun();
            customXmls.add(item);
            return item;
        }
        if ("smartTag".equals(localName))
        {
            SmartTagRun item = new SmartTagRun();
            smartTags.add(item);
            return item;
        }
        if ("sdt".equals(localName))
        {
            SdtRun item = new SdtRun();
            sdts.add(item);
            return item;
        }
        if ("r".equals(localName))
        {
            Run item = new Run();
            runs.add(item);
            return item;
        }
        if ("proofErr".equals(localName))
        {
            ProofError item = new ProofError();
            proofErrors.add(item);
            return item;
        }
        if ("permStart".equals(localName))
        {
            PermStart item = new PermStart();
            permStarts.add(item);
            return item;
        }
        if ("permEnd".equals(localName))
        {
            PermEnd item = new PermEnd();
            permEnds.add(item);
            return item;
        }
        if ("bookmarkStart".equals(localName))
        {
            BookmarkStart item = new BookmarkStart();
            bookmarkStarts.add(item);
            return item;
        }
        // From here several names share RangeEnd; the target list, not the type, records whether
        // the item was a bookmark, move or comment range marker.
        if ("bookmarkEnd".equals(localName))
        {
            RangeEnd item = new RangeEnd();
            bookmarkEnds.add(item);
            return item;
        }
        if ("moveFromRangeStart".equals(localName))
        {
            RangeStart item = new RangeStart();
            moveFromRangeStarts.add(item);
            return item;
        }
        if ("moveFromRangeEnd".equals(localName))
        {
            RangeEnd item = new RangeEnd();
            moveFromRangeEnds.add(item);
            return item;
        }
        if ("moveToRangeStart".equals(localName))
        {
            RangeStart item = new RangeStart();
            moveToRangeStarts.add(item);
            return item;
        }
        if ("moveToRangeEnd".equals(localName))
        {
            RangeEnd item = new RangeEnd();
            moveToRangeEnds.add(item);
            return item;
        }
        if ("commentRangeStart".equals(localName))
        {
            RangeEnd item = new RangeEnd();
            commentRangeStarts.add(item);
            return item;
        }
        if ("commentRangeEnd".equals(localName))
        {
            RangeEnd item = new RangeEnd();
            commentRangeEnds.add(item);
            return item;
        }
        if ("customXmlInsRangeStart".equals(localName))
        {
            CustomXmlRangeStart item = new CustomXmlRangeStart();
            customXmlInsRangeStarts.add(item);
            return item;
        }
        if ("customXmlInsRangeEnd".equals(localName))
        {
            CustomXmlRangeEnd item = new CustomXmlRangeEnd();
            customXmlInsRangeEnds.add(item);
            return item;
        }
        if ("customXmlDelRangeStart".equals(localName))
        {
            CustomXmlRangeStart item = new CustomXmlRangeStart();
            customXmlDelRangeStarts.add(item);
            return item;
        }
        if ("customXmlDelRangeEnd".equals(localName))
        {
            CustomXmlRangeEnd item = new CustomXmlRangeEnd();
            customXmlDelRangeEnds.add(item);
            return item;
        }
        if ("customXmlMoveFromRangeStart".equals(localName))
        {
            CustomXmlRangeStart item = new CustomXmlRangeStart();
            customXmlMoveFromRangeStarts.add(item);
            return item;
        }
        if ("customXmlMoveFromRangeEnd".equals(localName))
        {
            CustomXmlRangeEnd item = new CustomXmlRangeEnd();
            customXmlMoveFromRangeEnds.add(item);
            return item;
        }
        if ("customXmlMoveToRangeStart".equals(localName))
        {
            CustomXmlRangeStart item = new CustomXmlRangeStart();
            customXmlMoveToRangeStarts.add(item);
            return item;
        }
        if ("customXmlMoveToRangeEnd".equals(localName))
        {
            CustomXmlRangeEnd item = new CustomXmlRangeEnd();
            customXmlMoveToRangeEnds.add(item);
            return item;
        }
        // The four revision wrappers share RunTrackChange; ins goes to insertions, del to
        // deletions, moveFrom to moveFroms and moveTo to moveTos.
        if ("ins".equals(localName))
        {
            RunTrackChange item = new RunTrackChange();
            insertions.add(item);
            return item;
        }
        if ("del".equals(localName))
        {
            RunTrackChange item = new RunTrackChange();
            deletions.add(item);
            return item;
        }
        if ("moveFrom".equals(localName))
        {
            RunTrackChange item = new RunTrackChange();
            moveFroms.add(item);
            return item;
        }
        if ("moveTo".equals(localName))
        {
            RunTrackChange item = new RunTrackChange();
            moveTos.add(item);
            return item;
        }
        if ("oMathPara".equals(localName))
        {
            MathPara item = new MathPara();
            oMathParas.add(item);
            return item;
        }
        if ("oMath".equals(localName))
        {
            OMath item = new OMath();
            oMaths.add(item);
            return item;
        }
        if ("fldSimple".equals(localName))
        {
            SimpleField item = new SimpleField();
            simpleFields.add(item);
            return item;
        }
        if ("hyperlink".equals(localName))
        {
            Hyperlink item = new Hyperlink();
            hyperlinks.add(item);
            return item;
        }
        if ("subDoc".equals(localName))
        {
            SubDoc item = new SubDoc();
            subDocs.add(item);
            return item;
        }
        // Reached for every name not matched above, and no list or field has changed by then. The
        // exception is unchecked, so it passes through callers that declare only SAXException.
        throw new RuntimeException(
                "Element 'CT_CustomXmlRun' sholdn't have child element '"
                        + localName + "'!");
    }

    /**
     * Looks each attribute up by the main namespace URI plus its local name; an attribute missing
     * from atts leaves its field unchanged instead of setting it to null.
     */
    @Override
    public final void readAttributes(Attributes atts) throws SAXException
    {
        // uri
        {
            String strVal = atts.getValue(
                    "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                    "uri");
            // The null test is what keeps an earlier value when the attribute is absent.
            if (strVal != null)
            {
                uri = new String(strVal);
            }
        }
        // element
        {
            String strVal = atts.getValue(
                    "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                    "element");
            if (strVal != null)
            {
                element = new String(strVal);
            }
        }
    }
}

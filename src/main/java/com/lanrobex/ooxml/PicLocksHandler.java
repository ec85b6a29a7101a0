/*
 * Reads the picture locking flags of a picLocks element into a PictureLocking object. Every value
 * comes from the start tag's attributes, and child elements are ignored. finish() passes the
 * object to the listener once the element closes.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <b>Description:</b><br> 
 * This element specifies all locking properties for a picture
 */
public final class PicLocksHandler extends XmlElementHandler {

    public interface PicLocksListener {
        void onComplete(PictureLocking picLocks);
    }

    private PicLocksListener listener;
    private PictureLocking picLocks;

    public PicLocksHandler(PicLocksListener listener) {
        // Bound to namespace -1002, the same one the non-visual picture properties handler uses.
        super(-1002, "picLocks");
        this.listener = listener;
        this.picLocks = new PictureLocking();
        this.picLocks.setName("picLocks");
    }

    @Override
    protected final void finish(XmlParser parser) throws ParseException3 {
        super.finish(parser);
        // The flags set in startElement are already final here, because no child can change them.
        listener.onComplete(picLocks);
    }

    @Override
    public final void startElement(String uri, Attributes atts, XmlParser parser) throws ParseException3 {
        super.startElement(uri, atts, parser);

        // Each attribute is looked up by its bare name, with no prefix; "1" or "true" (any case)
        // sets the flag. An absent attribute leaves its field untouched. Several field names
        // differ from the attribute names: noGrp goes to noGrouping and noRot to noRotate.
        String value = null;

        // Example: noGrp="1" noRot="false" gives noGrouping true and noRotate false, and every
        // other flag keeps its initial value.
        value = atts.getValue("noGrp");
        if (value != null)
            picLocks.noGrouping = isTrue(value);

        value = atts.getValue("noSelect");
        if (value != null)
            picLocks.noSelect = isTrue(value);

        value = atts.getValue("noRot");
        if (value != null)
            picLocks.noRotate = isTrue(value);

        value = atts.getValue("noChangeAspect");
        if (value != null)
            picLocks.noChangeAspect = isTrue(value);

        value = atts.getValue("noMove");
        if (value != null)
            picLocks.noMove = isTrue(value);

        value = atts.getValue("noResize");
        if (value != null)
            picLocks.noResize = isTrue(value);

        value = atts.getValue("noEditPoints");
        if (value != null)
            picLocks.noEditPoints = isTrue(value);

        value = atts.getValue("noAdjustHandles");
        if (value != null)
            picLocks.noAdjustHandles = isTrue(value);

        value = atts.getValue("noChangeArrowheads");
        if (value != null)
            picLocks.noChangeArrowheads = isTrue(value);

        value = atts.getValue("noChangeShapeType");
        if (value != null)
            picLocks.noChangeShapeType = isTrue(value);

        value = atts.getValue("noCrop");
        if (value != null)
            picLocks.noCrop = isTrue(value);
    }

    /**
     * Boolean.parseBoolean accepts only "true", in any case. So "TRUE" and "1" give true, while
     * "0", "on" or " 1" give false. An attribute that is present with any other text therefore
     * clears its flag rather than leaving it unchanged.
     */
    private static boolean isTrue(String value) {
        return Boolean.parseBoolean(value) || "1".equals(value);
    }

    @Override
    public final void startChild(XmlParser parser, String uri, Attributes atts) throws SAXException {
        // picLocks stores no children, so every child and its subtree are skipped.
        parser.delegateToSubtree();
    }

}

/*
 * Takes the text value of a LinkType element through setValue and keeps it in linkType. When a
 * callback was given, it also reports the value to that callback straight away.
 */
package com.lanrobex.ooxml;

public final class LinkTypeHandler extends StringElementHandler {
    public interface LinkTypeCallback {
        public void onLinkType(final String value);
    }

    public String linkType;

    protected LinkTypeCallback callback;

    public LinkTypeHandler(LinkTypeCallback callback) {
        super(-6, "LinkType");
        if (callback != null) {
            this.callback = callback;
        }
    }

    @Override
    protected void setValue(String value) throws ParseException3 {
       linkType = value;
       // The callback is optional here: with a null callback, only the linkType field records the
       // value.
       if (callback != null) {
           callback.onLinkType(linkType);
       }
    }
}

/*
 * Creates the built-in styles a document can refer to by name and adds them to the context's style
 * sheet, returning the new entry index or -1. ensureNamedStyle adds a new entry without checking
 * for an existing one. findOrCreateStyle, ensureNormalStyle and ensureDefaultFont look the style
 * up first and call it only when the lookup gives -1. Paired styles create each other, and derived
 * styles first ensure their parent "Normal" or "Default Paragraph Font".
 */
package com.lanrobex.ooxml;

public final class BuiltinStyles {

    /**
     * Names are matched exactly and case-sensitively, so "heading 1" and "Heading 1" differ. An
     * unknown name adds nothing and returns -1, and a null styleId throws NullPointerException.
     */
    public static int ensureNamedStyle(String styleId, DocumentContext context) {
        int resId = -1;
        if (styleId.equals("Normal")) {
            resId = context.getStyleSheet().addEntry(new NormalStyle());
        }
        else if (styleId.equals("Default Paragraph Font")) {
            resId = context.getStyleSheet().addEntry(new DefaultFontStyle());
        }
        else if (styleId.equals("heading 1")) {
            // The heading entry is built with the index of "Normal", which is created first if it
            // is missing.
            final int parentId = ensureNormalStyle(context);
            resId = context.getStyleSheet().addEntry(new Heading1Style(parentId));
            // The partner lookup runs after addEntry. When the "Heading 1 Char" branch looks up
            // "heading 1" in turn, the mutual recursion stops only if indexOf finds the entry just
            // added. The partner's index is not used.
            BuiltinStyles.findOrCreateStyle("Heading 1 Char", context);
            context.getStyleSheet();
            TableStyle2.noop();
        }
        else if (styleId.equals("Heading 1 Char")) {
            final int parentId = ensureDefaultFont(context);
            resId = context.getStyleSheet().addEntry(new Heading1CharStyle(parentId));
            BuiltinStyles.findOrCreateStyle("heading 1", context);
            context.getStyleSheet();
            TableStyle2.noop();
        }
        else if (styleId.equals("Plain Text")) {
            final int parentId = ensureNormalStyle(context);
            resId = context.getStyleSheet().addEntry(new PlainTextStyle(parentId, context));
            // If the partner "Plain Text Char" cannot be obtained, this call returns -1, although
            // the "Plain Text" entry stays in the style sheet.
            final int paraStyle = BuiltinStyles.findOrCreateStyle("Plain Text Char", context);
            if (paraStyle != -1) {
                context.getStyleSheet();
                TableStyle2.noop();
            }
            else {
                // Indicate that "Plain Text" was not created successfully.
                resId = -1;
            }
        }
        else if (styleId.equals("Plain Text Char")) {
            final int parentId = ensureDefaultFont(context);
            // The entry is built only when "Default Paragraph Font" exists or could be created;
            // otherwise nothing is added and -1 is returned.
            if (parentId != -1) {
                resId = context.getStyleSheet().addEntry(new PlainTextCharStyle(parentId, context));
                final int paraStyle = BuiltinStyles.findOrCreateStyle("Plain Text", context);
                if (paraStyle != -1) {
                    context.getStyleSheet();
                    TableStyle2.noop();
                }
                else {
                    // Indicate that "Plain Text Char" was not created successfully.
                    resId = -1;
                }
            }
            else {
                // "Default Paragraph Font" could not be created.
                resId = -1;
            }
        }
        else if (styleId.equals("Hyperlink")) {
            final int parentId = ensureDefaultFont(context);
            if (parentId != -1) {
                resId = context.getStyleSheet().addEntry(new HyperlinkStyle(parentId));
            }
            else {
                // "Default Paragraph Font" could not be created.
                resId = -1;
            }
        }
        else if (styleId.equals("Normal Table")) {
            resId = context.getStyleSheet().addEntry(new NormalTableStyle());
        }
        else if (styleId.equals("No List")) {
            resId = context.getStyleSheet().addEntry(new NoListStyle());
        }
        return resId;
    }

    /**
     * Takes the style sheet's getListIndex as the existing index and creates "Default Paragraph
     * Font" only when that gives -1.
     */
    public static int ensureDefaultFont(final DocumentContext context) {
        int resId = context.getStyleSheet().getListIndex();
        if (resId == -1) {
            resId = ensureNamedStyle("Default Paragraph Font", context);
        }
        return (resId != -1) ? resId : -1;
    }

    /**
     * Takes the style sheet's getRowIndex as the existing index and creates "Normal" only when
     * that gives -1.
     */
    public static int ensureNormalStyle(final DocumentContext context) {
        int resId = context.getStyleSheet().getRowIndex();
        if (resId == -1) {
            resId = ensureNamedStyle("Normal", context);
        }
        return (resId != -1) ? resId : -1;
    }

    public static int findOrCreateStyle(String name, DocumentContext context) {
        int resId = context.getStyleSheet().indexOf(name);
        if (resId == -1) {
            resId = ensureNamedStyle(name, context);
        }
        return resId;
    }
}

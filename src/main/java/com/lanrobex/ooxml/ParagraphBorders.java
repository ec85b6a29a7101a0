package com.lanrobex.ooxml;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Holds up to six borders, all of type WordBorder, selected only by tagName: top, left, bottom,
 * right, between, bar. A repeated side replaces the earlier one. An unlisted tag is kept only in
 * children.
 */
@NotThreadSafe
public class ParagraphBorders extends ModelElement {

public WordBorder top;
public WordBorder left;
public WordBorder bottom;
public WordBorder right;
public WordBorder between;
public WordBorder bar;

@Nonnull
private List<ModelElement> children = new LinkedList<>();

public final void addChild(ModelElement o) {
    children.add(o);

    if (WordBorder.class.isInstance(o)) {
        WordBorder element = (WordBorder) o;
        
        if (element.name.equals("top")) {
            top = element;
            return;
        }

        if (element.name.equals("left")) {
            left = element;
            return;
        }

        if (element.name.equals("bottom")) {
            bottom = element;
            return;
        }

        if (element.name.equals("right")) {
            right = element;
            return;
        }

        if (element.name.equals("between")) {
            between = element;
            return;
        }

        if (element.name.equals("bar")) {
            bar = element;
            return;
        }
    }
}
}

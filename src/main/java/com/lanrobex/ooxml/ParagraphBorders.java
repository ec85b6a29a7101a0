package com.lanrobex.ooxml;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Holds up to six borders, all of type Border4, selected only by tagName: top, left, bottom,
 * right, between, bar. A repeated side replaces the earlier one. An unlisted tag is kept only in
 * children.
 */
@NotThreadSafe
public class ParagraphBorders extends Element2 {

public Border4 top;
public Border4 left;
public Border4 bottom;
public Border4 right;
public Border4 between;
public Border4 bar;

@Nonnull
private List<Element2> children = new LinkedList<>();

public final void addChild(Element2 o) {
    children.add(o);

    if (Border4.class.isInstance(o)) {
        Border4 element = (Border4) o;
        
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

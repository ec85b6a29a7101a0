package com.lanrobex.ooxml;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Numbering reference of a paragraph. ilvl and numId share the IntValElement type and are told
 * apart only by tagName.
 */
@NotThreadSafe
public class NumberingProperties extends ModelElement {

public IntValElement ilvl;
public IntValElement numId;
public NumberingChangeElement numStyle;
public CustomXmlRangeStartElement change;

@Nonnull
private List<ModelElement> children = new LinkedList<>();

public final void addChild(ModelElement o) {
    children.add(o);

    if (IntValElement.class.isInstance(o)) {
        IntValElement element = (IntValElement) o;
        
        if (element.name.equals("ilvl")) {
            ilvl = element;
            return;
        }

        if (element.name.equals("numId")) {
            numId = element;
            return;
        }
    } else if (NumberingChangeElement.class.isInstance(o)) {
        numStyle = (NumberingChangeElement) o;
        return;
    } else if (CustomXmlRangeStartElement.class.isInstance(o)) {
        // Any CustomXmlRangeStartElement lands here, whatever its tag.
        change = (CustomXmlRangeStartElement) o;
        return;
    }
}
}

/*
 * Holds one element's children in arrival order and, as each is added, files it by runtime type:
 * five single-valued fields keep the latest child of their type, and VmlShapeType children
 * accumulate in columns. The two string fields are not set by the code here.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class EmbeddedObjectElement extends ModelElement {

@Nullable
public String tableStyleId;
@Nullable
public String tableDescription;
public WordDrawingElement tblStyle;
public ControlElement width;
public TableLayoutElement layout;
public TableLook look;
public PartReference borders;

@Nonnull
private List<ModelElement> children = new LinkedList<>();
/**
 * columns keeps every VmlShapeType child in arrival order. The single-valued fields above
 * keep only the last matching child.
 */
public List<VmlShapeType> columns = new ArrayList<>();

public final Iterator<ModelElement> getChildren() {
    return children.iterator();
}

/**
 * The first matching type wins and the remaining tests are skipped, so an unmatched child stays
 * only in children. Example: adding two ControlElement children leaves width on the second.
 */
public final void addChild(ModelElement o) {
    children.add(o);

    if (WordDrawingElement.class.isInstance(o)) {
        tblStyle = (WordDrawingElement) o;
        return;
    } else if (ControlElement.class.isInstance(o)) {
        width = (ControlElement) o;
        return;
    } else if (TableLayoutElement.class.isInstance(o)) {
        layout = (TableLayoutElement) o;
        return;
    } else if (TableLook.class.isInstance(o)) {
        look = (TableLook) o;
        return;
    } else if (PartReference.class.isInstance(o)) {
        borders = (PartReference) o;
        return;
    } else if (VmlShapeType.class.isInstance(o)) {
        columns.add((VmlShapeType) o);
    }
}
}

package com.lanrobex.ooxml;

/**
 * A range start read into a tree by its name (customXmlInsRangeStart, customXmlDelRangeStart,
 * customXmlMoveFrom/ToRangeStart, cellIns, cellDel, ins, del by CustomXmlRangeParser).
 */
public class CustomXmlRangeStartElement extends ModelElement {
}

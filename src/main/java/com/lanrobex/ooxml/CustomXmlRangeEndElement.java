package com.lanrobex.ooxml;

/**
 * A range end read into a tree by its name (customXmlInsRangeEnd, customXmlDelRangeEnd,
 * customXmlMoveFrom/ToRangeEnd by CustomXmlRangeEndHandler).
 */
public class CustomXmlRangeEndElement extends ModelElement {
}

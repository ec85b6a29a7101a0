package com.lanrobex.ooxml;

/**
 * A range end read into a tree by its name (customXmlInsRangeEnd, customXmlDelRangeEnd,
 * customXmlMoveFrom/ToRangeEnd by CustomXmlRangeEndHandler).
 */
public class CustomXmlRangeEnd2 extends Element2 {
}

package com.lanrobex.ooxml;

/** w:smartTagPr read into a tree (SmartTagProperties): its w:attr children. */
public class SmartTagProps extends ModelElement {
}

package com.lanrobex.ooxml;

/** A w:listItem of a drop-down list or combo box tag (its text and value are not kept: nothing reads them). */
public class ListItem extends ElementHandler {
}

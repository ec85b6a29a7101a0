package com.lanrobex.ooxml;

/** w:comboBox of sdt properties read into a tree (ComboBoxParser): its w:listItem children. */
public class ComboBoxItems extends ModelElement {
}

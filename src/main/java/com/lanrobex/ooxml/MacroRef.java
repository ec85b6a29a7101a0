package com.lanrobex.ooxml;

/** w:entryMacro or w:exitMacro of form field data read into a tree by its name (MacroHandler). */
public class MacroRef extends ModelElement {
}

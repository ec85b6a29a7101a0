package com.lanrobex.ooxml;

/** w:helpText of form field data read into a tree (HelpTextHandler). */
public class HelpTextElement extends ModelElement {
}

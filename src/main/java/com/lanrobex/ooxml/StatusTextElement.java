package com.lanrobex.ooxml;

/** w:statusText of form field data read into a tree (StatusTextHandler). */
public class StatusTextElement extends ModelElement {
}

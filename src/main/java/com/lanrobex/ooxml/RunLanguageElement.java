package com.lanrobex.ooxml;

/** w:lang of a run in the Word model. */
public class RunLanguageElement extends ModelElement {
}

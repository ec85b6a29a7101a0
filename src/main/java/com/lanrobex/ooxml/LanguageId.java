package com.lanrobex.ooxml;

/** w:lid in a date tag or ruby properties: the language of its text (no content). */
public class LanguageId extends ElementHandler {
}

package com.lanrobex.ooxml;

/** w:em in run properties: the emphasis mark over the characters (no content). */
public class Emphasis extends ElementHandler {
}

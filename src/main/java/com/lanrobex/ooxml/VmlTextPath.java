package com.lanrobex.ooxml;

/** The v:textpath of a VML shape (TextPathElement); nothing of it is kept. */
public class VmlTextPath extends ModelElement {
}

package com.lanrobex.ooxml;

/** A graphics object kept in a renderer's object table. */
public interface GdiObject extends MetafileObject {
}

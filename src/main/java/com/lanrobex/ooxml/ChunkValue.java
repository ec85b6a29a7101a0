package com.lanrobex.ooxml;

/** A property set encoded as one chunk of property modifiers. */
public class ChunkValue extends PropertySet2 {
}

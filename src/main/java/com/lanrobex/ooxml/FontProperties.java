package com.lanrobex.ooxml;

/** A font of the document's font table (key 1700 its name), kept in the document's font pool. */
public class FontProperties extends PropertySet2 {
}

package com.lanrobex.ooxml;

/** Base of the nodes an XmlWriter writes. */
public class XmlNode {
}

package com.lanrobex.ooxml;

/** w:docGrid of section properties read into a tree (DocGridHandler). */
public class DocGrid extends ModelElement {
}

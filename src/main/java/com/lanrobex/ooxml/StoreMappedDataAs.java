package com.lanrobex.ooxml;

/** w:storeMappedDataAs of a date content control read into a tree (StoreMappedDataAsHandler). */
public class StoreMappedDataAs extends ModelElement {
}

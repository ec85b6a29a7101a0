package com.lanrobex.ooxml;

/** A metafile blip (0xF01A to 0xF01C: EMF, WMF, PICT). */
public class MetafileBlip extends BlipRecord {
}

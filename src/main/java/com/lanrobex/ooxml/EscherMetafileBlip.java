package com.lanrobex.ooxml;

import org.apache.poi.ddf.EscherBlipRecord;

/**
 * A metafile blip (EMF, WMF or PICT) kept as raw blip data. POI's own EscherMetafileBlip uses
 * java.awt for its bounds and size, so this library keeps its own.
 */
public class EscherMetafileBlip extends EscherBlipRecord {
}

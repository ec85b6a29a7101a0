package com.lanrobex.ooxml;

/** OfficeArt blip record (0xf018..0xf117), base of BitmapBlip and MetafileBlip. */
public class BlipRecord extends OfficeArtRecord {
}

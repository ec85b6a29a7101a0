package com.lanrobex.ooxml;

/** OfficeArt blip record (0xf018..0xf117), base of ShapePicture and MetafileBlip. */
public class BlipRecord extends OfficeArtRecord {
}

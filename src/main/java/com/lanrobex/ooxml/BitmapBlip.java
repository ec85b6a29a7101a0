package com.lanrobex.ooxml;

/** A bitmap blip (0xF01D to 0xF01F: JPEG, PNG, DIB). */
public class BitmapBlip extends BlipRecord {
}

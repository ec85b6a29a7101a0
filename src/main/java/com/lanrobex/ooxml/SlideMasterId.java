package com.lanrobex.ooxml;

/** A slide master list entry (p:sldMasterId): an id and the relationship to its part, read as a slide list entry. */
public class SlideMasterId extends SlideId {
}

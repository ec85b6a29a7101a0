package com.lanrobex.ooxml;

/** The notes master entry (p:notesMasterId): an id and the relationship to its part, read as a slide list entry. */
public class NotesMasterId extends SlideId {
}

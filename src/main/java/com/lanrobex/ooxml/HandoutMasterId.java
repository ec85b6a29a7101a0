package com.lanrobex.ooxml;

/** The handout master entry (p:handoutMasterId): an id and the relationship to its part, read as a slide list entry. */
public class HandoutMasterId extends SlideId {
}

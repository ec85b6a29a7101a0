package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. A Word bookmark, the value of a bookmark range. */
public class Bookmark {
}

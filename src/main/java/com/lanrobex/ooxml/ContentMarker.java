package com.lanrobex.ooxml;

/** A marker a content element of a document model may carry among its children. */
public class ContentMarker {
}

package com.lanrobex.ooxml;

/** The content of a run-level sdt as SdtRunElement keeps it; no tree handler makes one. */
public class SdtRunContent extends ModelElement {
}

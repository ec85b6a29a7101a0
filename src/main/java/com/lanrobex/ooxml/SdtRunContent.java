package com.lanrobex.ooxml;

/** The content of a run-level sdt; no tree handler makes one (SdtRunElement keeps an SdtContentElement). */
public class SdtRunContent extends ModelElement {
}

package com.lanrobex.ooxml;

/** w:lock in sdt properties: whether the tag or its content may be deleted or edited (no content). */
public class SdtLock extends ElementHandler {
}

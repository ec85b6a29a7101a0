package com.lanrobex.ooxml;

/** w:proofErr in inline content: the start or end of a spelling or grammar error mark (no content). */
public class ProofError extends ElementHandler {
}

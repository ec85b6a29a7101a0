package com.lanrobex.ooxml;

/** w:proofErr read into a tree (ProofErrHandler). */
public class ProofErrElement extends ModelElement {
}

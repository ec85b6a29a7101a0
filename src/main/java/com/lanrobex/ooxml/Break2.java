package com.lanrobex.ooxml;

/** w:proofErr read into a tree (ProofErrHandler). */
public class Break2 extends Element2 {
}

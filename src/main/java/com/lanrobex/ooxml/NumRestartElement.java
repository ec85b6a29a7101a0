package com.lanrobex.ooxml;

/** w:numRestart of note properties read into a tree (NumRestartHandler). */
public class NumRestartElement extends ModelElement {
}

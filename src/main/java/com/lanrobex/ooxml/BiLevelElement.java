package com.lanrobex.ooxml;

/** The a:biLevel effect node of a blip's model (BlipElement); its threshold is not kept. */
public class BiLevelElement extends ModelElement {
}

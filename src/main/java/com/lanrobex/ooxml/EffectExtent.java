package com.lanrobex.ooxml;

/** wp:effectExtent of a drawing: how far its effects reach beyond its extent (no content). */
public class EffectExtent extends ElementHandler {
}

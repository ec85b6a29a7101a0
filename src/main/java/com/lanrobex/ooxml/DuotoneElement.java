package com.lanrobex.ooxml;

/** The a:duotone effect node of a blip's model (BlipElement); its colours are not kept. */
public class DuotoneElement extends ModelElement {
}

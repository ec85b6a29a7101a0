package com.lanrobex.ooxml;

/** The a:alphaMod effect node of a blip's model (BlipElement); its effect container is not kept. */
public class AlphaModEffect extends ModelElement {
}

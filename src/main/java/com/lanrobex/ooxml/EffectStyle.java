package com.lanrobex.ooxml;

/** The a:alphaFloor effect node of a blip's model (BlipElement), and one entry of a theme's effect style list (Theme, ThemeStyles), which keeps that list as long as the theme's; no effect of it is kept. */
public class EffectStyle extends ModelElement {
}

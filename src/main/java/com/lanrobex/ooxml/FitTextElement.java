package com.lanrobex.ooxml;

/** The w:fitText node of a run's properties (text fitted into a given width). */
public class FitTextElement extends ModelElement {
}

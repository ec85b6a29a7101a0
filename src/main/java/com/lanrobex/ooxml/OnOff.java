package com.lanrobex.ooxml;

/** An on/off property of a math object (m:degHide, m:subHide, m:grow, ...): on unless its val is off, 0 or false. */
public class OnOff extends MathValue {
}

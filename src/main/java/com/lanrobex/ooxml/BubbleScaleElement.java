package com.lanrobex.ooxml;

/** c:bubbleScale: its integer val. */
public class BubbleScaleElement extends IntValue {
}

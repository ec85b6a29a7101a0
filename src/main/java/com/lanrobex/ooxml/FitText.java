package com.lanrobex.ooxml;

/** w:fitText in run properties: the width the run's text is fitted into (no content). */
public class FitText extends ElementHandler {
}

package com.lanrobex.ooxml;

/** p:bldGraphic's chart build (bldChart) of an animation, which the viewer accepts without keeping it. */
public class ChartBuild extends ElementHandler {
}

package com.lanrobex.ooxml;

/** p:guide (CT_Guide) of a slide view's guide list (GuideList); nothing reads its orient and pos. */
public class Guide extends ElementHandler {
}

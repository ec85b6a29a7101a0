package com.lanrobex.ooxml;

/** w:control of a pict read as a tree (WordPicture): the control's data lives in its own part, so nothing of the element is kept. */
public class WordControl extends ElementHandler {
}

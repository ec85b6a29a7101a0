package com.lanrobex.ooxml;

/** c:pictureStackUnit of a chart's picture options: the units a stacked picture stands for (no content). */
public class PictureStackUnit extends ElementHandler {
}

package com.lanrobex.ooxml;

/** The format of a picture file, as its extension names it. */
public enum ImageFormat {
	BMP, DIB, EMF, GIF, JPG, PICT, PNG, TIFF, UNKNOW, WMF
}

package com.lanrobex.office.word.resource;

/** Anchors the Word view's bundled images: they are read as class resources beside this class. */
public class ResourceCenterFactoryImpl {
}

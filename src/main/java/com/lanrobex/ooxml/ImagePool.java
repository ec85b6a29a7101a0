package com.lanrobex.ooxml;

/** The images of a document part being written, taken by id and given back after use. */
public interface ImagePool {
	ImageSource2 acquire(int id);
	void release(int id);
}

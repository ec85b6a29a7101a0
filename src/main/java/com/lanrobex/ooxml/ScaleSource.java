package com.lanrobex.ooxml;

/** The scale a drawing's sizes are multiplied by on the way to the canvas, per axis. */
public interface ScaleSource {
	double getScaledHeight();
	double getScaledWidth();
}

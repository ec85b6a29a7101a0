package com.lanrobex.ooxml;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/** The EGL objects PixelRenderer sets up and tears down. */
public class EglState {
	public EGLConfig config;
	public EGLContext context;
	public EGLDisplay display;
	public EGL10 egl;
	public EGLSurface surface;
}

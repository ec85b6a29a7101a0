/*
 * Renders a GlFrameRenderer off screen into an EGL pbuffer and copies the result into an int
 * array. initialize must run once first: it binds the renderer, initializes the default display,
 * chooses a config and creates a context, but leaves the surface unset. Each readPixels call then
 * rebuilds the pbuffer when needed, draws one frame and reads it back. The dirty flag, shared by
 * the constructor, setSize and readPixels, decides when the surface and the renderer's surface
 * callbacks must be redone.
 */
package com.lanrobex.ooxml;

import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL10;

/**
 * Off-screen GL renderer: draws a GlFrameRenderer into an EGL pbuffer and returns the pixels read back
 * from it.
 */
public final class PixelRenderer {
	/**
	 * Set once when the class loads. It is true only when every listed EGL and GL class can be
	 * loaded, and initialize checks it before touching EGL.
	 */
	private static boolean glAvailable;
	static {
		try {
			Class.forName("javax.microedition.khronos.opengles.GL");
			Class.forName("javax.microedition.khronos.egl.EGL10");
			Class.forName("javax.microedition.khronos.egl.EGLConfig");
			Class.forName("javax.microedition.khronos.egl.EGLContext");
			Class.forName("javax.microedition.khronos.egl.EGLDisplay");
			Class.forName("javax.microedition.khronos.egl.EGLSurface");
			glAvailable = true;
		} catch (ClassNotFoundException e) {
			glAvailable = false;
		}
	}

	public static boolean isAvailable() {
		return glAvailable;
	}

	private GL10 gl;
	/**
	 * True while no pbuffer of the current width and height exists. It starts true so that the
	 * first readPixels creates one.
	 */
	private boolean dirty;

	private GlFrameRenderer renderer;

	private int width;
	private int height;
	private EglState eglState;

	public PixelRenderer(int width, int height) {
		try {
			eglState = new EglState();
			this.dirty = true;
			this.width = width;
			this.height = height;
		} catch (Exception e) {
			// Failures here are only logged, so the object is still returned with whatever fields
			// were set before the failure.
			Log2.log(e);
		}
	}

	public final void setSize(int width, int height) {
		// An unchanged size leaves dirty alone, so the next readPixels reuses the existing
		// surface.
		if (this.width != width || this.height != height) {
			this.width = width;
			this.height = height;
			dirty = true;
		}
	}

	public final void initialize(GlFrameRenderer renderer) throws RenderException {
		if (!glAvailable) {
			throw new RenderException();
		}
		// Only one renderer is allowed per instance. A second call throws even after a failed
		// first attempt, because the field is set before any EGL call.
		if (this.renderer != null) {
			throw new IllegalStateException("Renderer already set.");
		}
		this.renderer = renderer;
		EglState state = this.eglState;
		state.egl = (EGL10) EGLContext.getEGL();
		state.display = state.egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
		int[] version = new int[2];
		state.egl.eglInitialize(state.display, version);
		int initError = state.egl.eglGetError();
		if (initError != EGL10.EGL_SUCCESS) {
			throw new RenderException("Initialize fail. Error : "
					+ initError);
		}
		// off-screen pbuffer config: 16-bit depth, 8 bits per RGBA channel
		int[] configAttribs = { EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT,
				EGL10.EGL_DEPTH_SIZE, 16, EGL10.EGL_RED_SIZE, 8,
				EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8,
				EGL10.EGL_ALPHA_SIZE, 8, EGL10.EGL_NONE };
		EGLConfig[] configs = new EGLConfig[1];
		int[] configCount = new int[1];
		// Asks for at most one matching config. When nothing matches, configs[0] stays null and
		// the check below throws.
		state.egl.eglChooseConfig(state.display, configAttribs, configs, 1,
				configCount);
		EGLConfig config = configs[0];
		if (config == null) {
			throw new RenderException("No validate config.");
		}
		state.config = config;
		state.context = state.egl.eglCreateContext(state.display,
				state.config, EGL10.EGL_NO_CONTEXT, null);
		// The surface is left for readPixels to create at whatever size is current then.
		state.surface = null;
		if (state.egl.eglGetError() != EGL10.EGL_SUCCESS) {
			throw new RenderException("Unknow Error. Error : "
					+ state.egl.eglGetError());
		}
	}

	/**
	 * Renders the content and returns the pixels read back from the surface.
	 */
	public final int[] readPixels() throws RenderException, OutOfMemoryError {
		if (renderer == null) {
			throw new IllegalStateException("Set renderer first.");
		}

		// One int per pixel, so a 100 × 50 surface gives 5000 entries.
		int[] pixels = new int[width * height];
		if (dirty) {
			EglState state = this.eglState;
			// The old surface is unbound and destroyed before a new one is made at the current
			// size.
			if (state.surface != null) {
				state.egl.eglMakeCurrent(state.display, EGL10.EGL_NO_SURFACE,
						EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
				state.egl.eglDestroySurface(state.display, state.surface);
			}
			int[] surfaceAttribs = { EGL10.EGL_WIDTH, width, EGL10.EGL_HEIGHT,
					height, EGL10.EGL_NONE };
			state.surface = state.egl.eglCreatePbufferSurface(state.display,
					state.config, surfaceAttribs);
			if (state.surface == EGL10.EGL_NO_SURFACE) {
				state.surface = null;
				int error = state.egl.eglGetError();
				switch (error) {
				case EGL10.EGL_BAD_DISPLAY:
					throw new RenderException("EGL_BAD_DISPLAY");
				case EGL10.EGL_NOT_INITIALIZED:
					throw new RenderException("EGL_NOT_INITIALIZED");
				case EGL10.EGL_BAD_CONFIG:
					throw new RenderException("EGL_BAD_CONFIG");
				case EGL10.EGL_BAD_ATTRIBUTE:
					throw new RenderException("EGL_BAD_ATTRIBUTE");
				case EGL10.EGL_BAD_ALLOC:
					throw new RenderException("EGL_BAD_ALLOC");
				case EGL10.EGL_BAD_MATCH:
					throw new RenderException("EGL_BAD_MATCH");
				default:
					throw new RenderException("Unknow EGL ERROR : " + error);
				}
			}
			state.egl.eglMakeCurrent(state.display, state.surface,
					state.surface, state.context);
			this.gl = (GL10) state.context.getGL();
			// Both callbacks are resent every time the surface is rebuilt, so the renderer sees
			// each new GL surface and its dimensions.
			renderer.onSurfaceCreated(gl);
			renderer.onSurfaceChanged(gl, width, height);
			dirty = false;
		}
		// A frame is drawn on every call, dirty or not. glReadPixels then copies RGBA bytes, four
		// per int, with rows in GL order starting from the bottom of the surface.
		renderer.onDrawFrame(gl);
		IntBuffer pixelBuffer = IntBuffer.allocate(width * height);
		pixelBuffer.position(0);
		gl.glReadPixels(0, 0, width, height, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE,
				pixelBuffer);
		pixelBuffer.position(0);
		pixelBuffer.get(pixels);
		Runtime.getRuntime().gc();
		return pixels;
	}
}

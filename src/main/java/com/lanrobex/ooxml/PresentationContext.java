/*
 * Holds the shared state for one opened presentation: the root directory and Android context, a
 * bitmap loader, a sequence registry, and lookup tables for parts, images, slide masters, layouts,
 * notes-master objects, extra parts and the ordered slide list. Loading code fills these tables
 * through package-private put and add methods. The put methods refuse duplicate keys, layouts must
 * already have a master, and slides must already have a style. Readers fetch entries by
 * SequenceValue, UUID or index, and several getters synchronize on one shared lock object. The
 * font, error and color providers are injected through package-private setters, and the temp-file
 * manager through a public setter, after construction.
 */
package com.lanrobex.ooxml;

import android.content.Context;

import com.lanrobex.office.TempFileManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

public class PresentationContext {

	/**
	 * Registry ids for three numbering sequences, built from this class and the names of Slide,
	 * MediaPart and ImageFile. The constructor registers each one with a Sequence created from 1L.
	 */
	public static final SequenceRegistry.SequenceId slideKey = SequenceRegistry.SequenceId.of(PresentationContext.class, Slide.class.getName()); 
	public static final SequenceRegistry.SequenceId notesKey = SequenceRegistry.SequenceId.of(PresentationContext.class, MediaPart.class.getName());
	public static final SequenceRegistry.SequenceId pictureKey = SequenceRegistry.SequenceId.of(PresentationContext.class, ImageFile.class.getName());
	
	private final Context context;
	private final File rootDir;
	private Map<SequenceValue, ExtraPart> extrasByKey;
	private FontManager fontManager;
	private TempFileManager tempFileManager;
	private ErrorProvider errorProvider;
	private ColorValue resourceProvider;
	private LayoutCache pendingLayout;
	private BitmapLoader bitmapLoader;
	private SequenceRegistry cacheManager;
	private Map<String, Style> namedStyles;
	private Map<UUID, ComponentHost> partsByUuid;

	private Map<SequenceValue, ImageFile> imagesByKey;
	private Map<SequenceValue, SlideMasterObject> slidesByKey;
	private Map<SequenceValue, Layout> layoutsByKey;
	private List<TextShape> slideList;
	/**
	 * Guards the reads in getPart, getImage, getLayoutByKey and getSlideAt. The put and add
	 * methods do not take it themselves.
	 */
	private final Object lock;
	
	private Map<SequenceValue, NotesMasterObject> mediaByKey;
	
	

	public PresentationContext(@Nonnull File rootDir, @Nonnull Context context) {
		this.rootDir = rootDir;
		this.context = context;
		cacheManager = new SequenceRegistry();	
		bitmapLoader = new BitmapLoader();
		lock = new Object();
		namedStyles = new HashMap<String, Style>();
		partsByUuid = new HashMap<UUID, ComponentHost>();
		imagesByKey = new HashMap<SequenceValue, ImageFile>();
		slidesByKey = new HashMap<SequenceValue, SlideMasterObject>();
		layoutsByKey = new HashMap<>();
		slideList = new ArrayList<TextShape>();
		mediaByKey = new HashMap<>();
		extrasByKey = new HashMap<>();
		cacheManager.registerSequence(slideKey, new SequenceRegistry.Sequence(1L));
		cacheManager.registerSequence(notesKey, new SequenceRegistry.Sequence(1L));
		cacheManager.registerSequence(pictureKey, new SequenceRegistry.Sequence(1L));
	}

	@Nonnull
	public final File getRootDir() {
		return rootDir;
	}
	
	public final Context getContext() {
		return context;
	}
	
	@Nonnull
	public final Object getLock() {
		return lock;
	}

	@Nonnull
	public final SequenceRegistry getCacheManager() {
		return cacheManager;
	}
	
	/**
	 * Returns null until setFontManager has run. The error, temp-file and color providers likewise
	 * stay null until their setters run.
	 */
	@Nonnull
	public final FontManager getFontManager() {
		return fontManager;
	}
	
	final void setFontManager(FontManager fontManager) {
		this.fontManager = fontManager;
	}

	@Nonnull
	public final ErrorProvider getErrorProvider() {
		return errorProvider;
	}

	final void setErrorProvider(@Nonnull ErrorProvider errorProvider) {
		this.errorProvider = errorProvider;
	}

	@Nonnull
	public final TempFileManager getTempFileManager() {
		return tempFileManager;
	}
	
	public final void setTempFileManager(@Nonnull TempFileManager tempFileManager) {
		this.tempFileManager = tempFileManager;
	}

	@Nonnull
	public final ColorValue getResourceProvider() {
		return resourceProvider;
	}

	final void setResourceProvider(ColorValue resourceProvider) {
		this.resourceProvider = resourceProvider;
	}

	@Nonnull
	public final BitmapLoader getBitmapLoader() {
		return bitmapLoader;
	}
	
	/**
	 * Creates the LayoutCache on first use and wraps it in a new LayoutView on every call, so
	 * every returned view is built over the same cache instance.
	 */
	public final LayoutView getLayout() {
		if(pendingLayout == null) {
			pendingLayout = new LayoutCache();
		}
		return new LayoutView(pendingLayout);
	}


	/**
	 * Clears the existing cache and keeps it in place instead of replacing it, then copies the
	 * given cache into it with applyTo, so the instance that getLayout hands to views stays the
	 * same.
	 */
	final void applyLayout(LayoutCache pendingLayout) {
		if(this.pendingLayout == null) {
			this.pendingLayout = new LayoutCache();
		}
		else {
			this.pendingLayout.clear();
		}
		pendingLayout.applyTo(this.pendingLayout);
	}
	
	/**
	 * Style names are map keys, so a later style with the same name replaces the earlier one.
	 */
	public final void addStyle(Style style) {
		Preconditions.checkNotNull(style);
		namedStyles.put(style.getName(), style);
	}

	@CheckForNull
	public final ComponentHost getPart(UUID uuid) {
		synchronized (lock) {
			return partsByUuid.get(uuid);
		}
	}

	/**
	 * The part's UUID comes from property 2401 as a UuidValue. A part without one is rejected, and
	 * a repeated UUID replaces the earlier part.
	 */
	public final void addPart(ComponentHost part) {
		UuidValue uuid = part.getProperty(2401);
		if (uuid == null)
			throw new IllegalArgumentException("Must has uuid.");
		else {
			partsByUuid.put(uuid.getUuid(), part);
		}
	}

	@CheckForNull
	public final ImageFile getImage(SequenceValue sequence) {
		synchronized (lock) {
			return imagesByKey.get(sequence);
		}
	}
	
	/**
	 * Each put method throws IllegalArgumentException for a key already present instead of
	 * overwriting the stored value.
	 */
	final void putImage(SequenceValue sequence, ImageFile image) {
		if (imagesByKey.containsKey(sequence))
			throw new IllegalArgumentException();
		else
			imagesByKey.put(sequence, image);
	}

	@CheckForNull
	public final SlideMasterObject getSlide(SequenceValue sequence) {
		return slidesByKey.get(sequence);
	}
	
	final void putSlide(SequenceValue key, SlideMasterObject slide) {
		if (slidesByKey.containsKey(key))
			throw new IllegalArgumentException();
		else
			slidesByKey.put(key, slide);
	}

	@CheckForNull
	public final Layout getLayoutByKey(SequenceValue key) {
		synchronized (lock) {
			return layoutsByKey.get(key);
		}
	}
	
	/**
	 * The duplicate check comes first, so a repeated key raises IllegalArgumentException even when
	 * the layout also has no master.
	 */
	final void putLayoutByKey(SequenceValue key, Layout layout) {
		if (layoutsByKey.containsKey(key))
			throw new IllegalArgumentException();
		else 
		if (layout.getMaster() == null)
			throw new IllegalStateException("Add SlideMaster before add layouts.");
		else
			layoutsByKey.put(key, layout);
	}
	
	@CheckForNull
	public final TextShape getSlideAt(int index) {
		// The index is shifted by the layout view's offset before the list lookup. For example,
		// with offset 1, index 1 reads slideList[0] and index 0 gives null.
		index -= getLayout().getOffset();
		if (index >= 0 && index < slideList.size()) {
			synchronized (lock) {
				return slideList.get(index);
			}
		} else
			return null;
	}

	/**
	 * Counts only the stored slides and ignores the offset that getSlideAt subtracts.
	 */
	public final int getSlideCount() {
		return slideList.size();
	}
	
	/**
	 * Slides are appended in call order, and that order defines their index for getSlideAt.
	 */
	final void addSlide(@Nonnull TextShape shape) {
		if (shape.getStyle() == null)
			throw new IllegalStateException("Add layout before add slides.");
		else
			slideList.add(shape);
	}
	
	final void putMedia(SequenceValue key, NotesMasterObject media) {
		if (mediaByKey.containsKey(key))
			throw new IllegalArgumentException();
		else
			mediaByKey.put(key, media);
	}
	
	public final NotesMasterObject getMedia(SequenceValue key) {
		return mediaByKey.get(key);
	}

	final void putExtra(SequenceValue key, ExtraPart media) {
		if (extrasByKey.containsKey(key))
			throw new IllegalArgumentException();
		else
			extrasByKey.put(key, media);
	}
	

	public final ExtraPart getExtra(SequenceValue key) {
		return extrasByKey.get(key);
	}
}

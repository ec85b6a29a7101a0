package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds a binary presentation from the records its extractor gathered: the presentation's
 * properties (DocumentAtom), its pictures (the Pictures stream's blips in the order of the drawing
 * group's blip store), its masters (MainMasterContainers of the master list; a title master takes
 * its main master), then each slide of the slide list in order over its master: its
 * title master (a slide container of the master list) as its layout, or a layout of no shapes
 * of its own, then the slide.
 */
public class BinaryExtractTask extends ExtractTask {
	@Override
	public void extract(PackageParts src, ExtractContext dst) throws Exception {
		PersistStore store = (PersistStore) src;
		PresentationContext document = dst.document;
		progress(0);
		ResourcePath documentPath = new ResourcePath("/", "DocumentContainer");
		if (!store.has(documentPath)) {
			throw new CorruptFileException();
		}
		RecordBase container = (RecordBase) ((RecordHolder) store.get(documentPath)).getRecord();
		Map<Integer, Font> fonts = new FontCollectionReader(document).read(store);
		PropertyBag bag = new PresentationStyleReader(fonts).buildProperties(store);
		PropertyMap properties = new PropertyMap();
		for (int id = 2201; id <= 2229; id++) {
			if (bag.get(id) != null) {
				properties.put(id, bag.get(id));
			}
		}
		dst.emit(properties);
		progress(1000);

		Map<Integer, SequenceValue> pictures = new HashMap<Integer, SequenceValue>();
		readPictures(store, container, document, dst, pictures);
		progress(2000);

		List<PersistAtom> slides = new ArrayList<PersistAtom>(), masters = new ArrayList<PersistAtom>();
		for (PptRecord child : container.children) {
			if (child instanceof SlideListWithText && child.getInstance() <= 1) {
				for (PptRecord record : ((SlideListWithText) child).children) {
					if (record instanceof PersistAtom) {
						(child.getInstance() == 0 ? slides : masters).add((PersistAtom) record);
					}
				}
			}
		}
		Map<Integer, SequenceValue> masterKeys = new HashMap<Integer, SequenceValue>();
		for (PersistAtom master : masters) {
			checkCancelled();
			MasterSlide built = new MasterSlideBuilder(master.getPersistId(), document, pictures, fonts, store, ViewUtils.ViewType.Master).lockOrdinals();
			if (built != null) {
				SequenceValue key = document.getCacheManager().withKey(PresentationContext.slideKey).build();
				dst.putSlide(key, built);
				masterKeys.put(master.getSlideId(), key);
			}
		}
		// a title master (a slide container in the master list) is the layout of the slides that follow it, over its main master
		Map<Integer, SequenceValue> layoutKeys = new HashMap<Integer, SequenceValue>();
		for (PersistAtom master : masters) {
			SlideAtom atom = slideAtom(store, master.getPersistId());
			SequenceValue main = atom == null ? null : masterKeys.get(atom.getMasterId());
			if (!masterKeys.containsKey(master.getSlideId()) && main != null) {
				SimpleSlide layout = new SimpleSlideBuilder(master.getPersistId(), main, document, pictures, store, ViewUtils.ViewType.Slide).lockOrdinals();
				if (layout != null) {
					layoutKeys.put(master.getSlideId(), layout(dst, document, main, layout));
				}
			}
		}
		progress(3000);

		for (int i = 0; i < slides.size(); i++) {
			checkCancelled();
			int id = slides.get(i).getPersistId();
			SlideAtom atom = slideAtom(store, id);
			int masterId = atom == null ? 0 : atom.getMasterId();
			SequenceValue layoutKey = layoutKeys.get(masterId);
			if (layoutKey == null) {
				SequenceValue masterKey = masterKeys.containsKey(masterId) ? masterKeys.get(masterId)
						: masterKeys.isEmpty() ? null : masterKeys.values().iterator().next();
				if (masterKey == null) {
					continue;
				}
				// a slide on a main master has a layout of no shapes of its own
				ShapeTree none = (ShapeTree) new ShapeTree.Builder(document.getCacheManager()
						.withKey(SequenceRegistry.SequenceId.of(ShapeTree.class, "Layout")).nextValue(), "Layout").build(document);
				layoutKey = layout(dst, document, masterKey, new SimpleSlide(document, none, masterKey));
				layoutKeys.put(masterId, layoutKey);
			}
			TextShape slide = new SlideBuilder(id, layoutKey, null, document, pictures, store, ViewUtils.ViewType.Slide, i + 1).lockOrdinals();
			if (slide != null) {
				dst.addSlide(slide);
			}
			progress(3000 + 7000 * (i + 1) / Math.max(1, slides.size()));
		}
		progress(10000);
	}

	private static SequenceValue layout(ExtractContext dst, PresentationContext document, SequenceValue master, SimpleSlide layout) {
		SequenceValue key = document.getCacheManager().withKey(document.getSlide(master).getName()).build();
		dst.putLayoutByKey(key, layout);
		return key;
	}

	private static SlideAtom slideAtom(PersistStore store, int id) {
		ResourcePath path = new ResourcePath("/", "SlideContainer", id);
		if (store.has(path) && ((RecordHolder) store.get(path)).getRecord() instanceof SlideContainer) {
			return ((SlideContainer) ((RecordHolder) store.get(path)).getRecord()).getSlideAtom();
		}
		path = new ResourcePath("/", "MainMasterContainer", id);
		if (store.has(path) && ((RecordHolder) store.get(path)).getRecord() instanceof MainMasterContainer) {
			return ((MainMasterContainer) ((RecordHolder) store.get(path)).getRecord()).find(SlideAtom.class);
		}
		return null;
	}

	/** Registers the pictures of the blip store in its order, picture i under the key the shapes' blip index i + 1 takes. */
	private static void readPictures(PersistStore store, RecordBase container, PresentationContext document, ExtractContext dst,
			Map<Integer, SequenceValue> pictures) {
		PptDrawingGroup group = container.getSlideHeader();
		EscherContainer dgg = group == null ? null : group.getShapeTree();
		EscherContainer blips = dgg == null ? null : dgg.getBlipStore();
		if (blips == null) {
			return;
		}
		List<BlipStoreEntry> entries = blips.getChildren();
		for (int i = 0; i < entries.size(); i++) {
			ResourcePath path = new ResourcePath("/", "OliveArtPicture", entries.get(i).getPictureOffset());
			Object picture = store.has(path) ? store.get(path) : null;
			if (picture instanceof PictureResource && ((PictureResource) picture).getFile() != null) {
				PictureResource resource = (PictureResource) picture;
				SequenceValue key = document.getCacheManager().getSequence(PresentationContext.pictureKey).nextValue();
				pictures.put(i, key);
				dst.putImage(key, new ImageFile(document, resource.getFile(), (String) resource.getExtension()));
			}
		}
	}

	private void progress(int value) {
		if (listener != null) {
			listener.onProgress(value);
		}
	}
}

/*
 * Pulls the top-level records and embedded media of a binary presentation into a shared
 * ResourceStore. parseDocumentStream reads the record at every persist offset the document lists
 * and wraps the container kinds it recognises in ContainerResource entries. For the document
 * container, it also saves each embedded sound to a temp file. readPictures walks a picture store
 * stream record by record, decodes each picture record into a BlipData and saves it to temp files.
 * Every entry is keyed by a ResourcePath and added only if that path is absent, and both loops
 * call progressListener.throwIfCancelled between records.
 */
package com.lanrobex.ooxml;

import com.lanrobex.office.TempFileManager;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

/**
 * Extracts containers, sounds and pictures of a binary presentation into the resource store.
 */
public final class PictureExtractor {
	public ResourceStore recordStore;
	/**
	 * Used for cancellation checks and to reach the progress monitor; it is dereferenced without a
	 * null check, so it must be set before any method runs.
	 */
	public BinaryPptExtractor progressListener;
	public TempFileManager tempFiles;
	public boolean cancelled = false;
	public boolean completed;

	public void parseDocumentStream(PptBinaryDocument binary)
			throws IOException {
		// A set, so an offset listed by several entries is read only once; iteration follows the
		// hash set, not file order.
		Set<Integer> offsets = new HashSet<Integer>();
		for (PptBinaryDocument.Pair2 entry : binary.entries) {
			((PersistOffsetSource) entry.value).addOffsets(offsets);
		}
		Integer[] offsetsArray = offsets.toArray(new Integer[offsets.size()]);
		for (int offset : offsetsArray) {

			progressListener.throwIfCancelled();
			RecordStream recordStream = new RecordStream(binary, offset);

			if (offset != binary.latestEditOffset) {
				recordStream.setSink(binary.documentSession);
			}
			long startOf = recordStream.getStartOffset();
			int typeLengthOf = (int) startOf;
			long recordLength = recordStream.getLength();
			// The whole record is read into memory before decoding, with its length narrowed to
			// int.
			byte[] container = new byte[(int) recordLength];
			recordStream.read(container);
			recordStream.close();

			// Parse as containerRecord
			PptRecord record = PptRecord.create(container, 0);
			// A null result skips this offset. Persist containers and atoms are given the offset
			// they were read from.
			if (record != null) {
				if (record instanceof PersistContainer) {
					((PersistContainer) record).setPersistOffset(offset);
				} else if (record instanceof PersistAtom) {
					((PersistAtom) record).setPersistOffset(offset);
				}
				if (1000 == record.getType()) {
					// This path carries no offset, so only the first document container found is
					// stored and only its sounds are extracted; later ones are ignored.
					ResourcePath resPath = new ResourcePath("/",
							"DocumentContainer");
					if (!recordStore.contains(resPath)) {
						ContainerResource documentContent = new ContainerResource(resPath);
						documentContent.setRecord(record);
						documentContent.setContainerType(ContainerType.DocumentContainer);
						documentContent.setStreamOffset(typeLengthOf);
						recordStore.add(documentContent);
						extractSounds((DocumentContainer) record);
					}

				} else if (1016 == record.getType()) {
					// Masters, notes, slides, handouts and external OLE storages are keyed by
					// offset, so each distinct offset gets its own entry.
					ResourcePath resPath = new ResourcePath("/",
							"MainMasterContainer", offset);
					if (!recordStore.contains(resPath)) {
						ContainerResource slideContainer = new ContainerResource(resPath);
						slideContainer.setRecord(record);
						slideContainer.setContainerType(ContainerType.MainMasterContainer);
						slideContainer.setStreamOffset(typeLengthOf);
						recordStore.add(slideContainer);
					}
				} else if (1008 == record.getType()) {
					ResourcePath resPath = new ResourcePath("/",
							"NotesContainer", offset);
					if (!recordStore.contains(resPath)) {
						ContainerResource notesContainer = new ContainerResource(resPath);
						notesContainer.setRecord(record);
						notesContainer.setContainerType(ContainerType.NotesContainer);
						notesContainer.setStreamOffset(typeLengthOf);
						recordStore.add(notesContainer);
					}
				} else if (1006 == record.getType()) {
					ResourcePath resPath = new ResourcePath("/",
							"SlideContainer", offset);
					if (!recordStore.contains(resPath)) {
						ContainerResource slideContainer = new ContainerResource(resPath);
						slideContainer.setRecord(record);
						slideContainer.setContainerType(ContainerType.SlideContainer);
						slideContainer.setStreamOffset(typeLengthOf);
						recordStore.add(slideContainer);
					}
				} else if (4041 == record.getType()) {
					ResourcePath resPath = new ResourcePath("/",
							"HandoutContainer", offset);
					if (!recordStore.contains(resPath)) {
						ContainerResource slideContainer = new ContainerResource(resPath);
						slideContainer.setRecord(record);
						slideContainer.setContainerType(ContainerType.HandoutContainer);
						slideContainer.setStreamOffset(typeLengthOf);
						recordStore.add(slideContainer);
					}
				} else if (4113 == record.getType()) {
					ExternalOleObjectStorage ole = (ExternalOleObjectStorage) record;
					ole.setPersistOffset(offset);
					ResourcePath resPath = new ResourcePath("/",
							"ExternalOleObjectStg", offset);
					if (!recordStore.contains(resPath)) {
						ContainerResource slideContainer = new ContainerResource(resPath);
						slideContainer.setRecord(ole);
						slideContainer
								.setContainerType(ContainerType.ExternalOleObjectStg);
						slideContainer.setStreamOffset(typeLengthOf);
						recordStore.add(slideContainer);
					}

				}
			}
		}

	}

	/**
	 * Saves each sound of the document container to a temp file and registers a SoundResource
	 * keyed by the sound's id. A missing container, collection, header or sound array, or an empty
	 * array, ends the method without error.
	 */
	private void extractSounds(DocumentContainer documentContainer) throws IOException {
		if (documentContainer == null) {
			return;
		}
		SoundCollection sounds = documentContainer
				.getSoundCollection();
		if (sounds == null) {
			return;
		}
		SoundCollectionAtom soundListHeader = sounds
				.getHeader();
		SoundContainer[] soundObjects = sounds
				.getSounds();
		if (soundListHeader == null || soundObjects == null
				|| soundObjects.length <= 0) {
			return;
		}

		soundListHeader.getCount();
		for (int j = 0; j != soundObjects.length; j++) {
			// The id atom's text must be a decimal integer; otherwise Integer.parseInt throws
			// NumberFormatException and the remaining sounds are not extracted.
			int soundIdentifier = Integer
					.parseInt(soundObjects[j].getIdAtom().getText());
			// Name and extension are stripped of path separators before they become part of a temp
			// file name.
			String soundName = fileNamePart(soundObjects[j].getNameAtom().getText());
			String suffixName = fileNamePart((soundObjects[j].getExtensionAtom()).getText());
			byte[] soundData = soundObjects[j].getDataAtom().getData();
			progressListener.throwIfCancelled();
			/* Save the sound data to a file. */
			if (soundData != null && soundData.length > 0) {
				// Only sounds with data reach here. When the id is already stored, the new data is
				// not registered.
				File file = tempFiles.createTempFile(
						"SoundObject",
						"Sound" + SoundFileNames.build(soundName, suffixName) + String.valueOf(soundIdentifier), 
						suffixName);
				ResourcePath resPath = new ResourcePath("/", "Sound",
						soundIdentifier);
				if (!recordStore.contains(resPath)) {
					SoundResource soundObject = new SoundResource(resPath);
					soundObject.store(file, soundData);
					soundObject.setData(soundData);
					recordStore.add(soundObject);
				}
			}
		}

	}

	/**
	 * Replaces '/', '\\', the platform separator and NUL with '_' and passes null through; for
	 * example "a/b\\c" becomes "a_b_c".
	 */
	private static String fileNamePart(String text) {
		if (text == null) {
			return null;
		}
		return text.replace('/', '_').replace('\\', '_').replace(File.separatorChar, '_').replace('\0', '_');
	}

	/**
	 * Forwards the value unchanged to the progress monitor.
	 */
	public void reportProgress(int currentProgress) {
		progressListener.getProgressMonitor().setProgress(currentProgress);
	}

	/**
	 * Read BStoreContainer Record and all records in it.
	 * 
	 * @param bStoreContainer
	 *            - pointer to BStoreContainer record, start position of reading
	 * @throws java.io.IOException
	 */
	public void readPictures(DecryptingStream bStoreContainer)
			throws IOException {

		// Each pass consumes one record: an 8-byte header, then exactly recordLength body bytes,
		// so the next pass starts on the next header. The first record of any other type ends the
		// loop.
		while (bStoreContainer.getPosition() < bStoreContainer.getLength()) {
			progressListener.throwIfCancelled();
			// the current position identifies the picture
			int nextPicturePosition = (int) bStoreContainer.getPosition();
			bStoreContainer.restartCipher();

			// Read next pict record header; record length will use for read pict
			// data
			int recordVer = (LittleEndianIO.readInt16(bStoreContainer) & 0xFFF0) >> 4;
			int recordType = LittleEndianIO.readInt16(bStoreContainer) & 0xFFFF;
			int recordLength = LittleEndianIO.readInt32(bStoreContainer);

			// only a BSE record (0xF007) or a blip record (0xF018 - 0xF117) is accepted;
			// those of a blip type not listed below are skipped
			if (recordType == 0xF007
					|| (0xF018 <= recordType && recordType <= 0xF117)) {
				BlipType type = BlipType.fromCode(recordType);
				// A type in the accepted range but absent from BlipType has its whole body
				// skipped.
				if (type == null) {
					bStoreContainer.restartCipher();
					bStoreContainer.skip(recordLength);
					continue;
				}
				
				byte[] record = new byte[recordLength];

				// Throws IllegalArgumentException when the value is in neither of the type's
				// lists, which aborts readPictures.
				boolean isCompressed = type.isCompressed(recordVer);
				int reserve = 16;
				// In both branches the reads and skip add up to recordLength stream bytes.
				// Compressed records take 16 + uidLength + rest; uncompressed ones take 16 skipped
				// + 16 + uidLength + rest.
				if (isCompressed) {
					bStoreContainer.restartCipher();
					
					if (bStoreContainer.read(record, 0, reserve) != reserve) {
						throw new TruncatedDataException();
					}
				} else {
					bStoreContainer.restartCipher();
					bStoreContainer.skip(16);
					bStoreContainer.restartCipher();
					if (bStoreContainer.read(record, 0, reserve) != 16) {
						throw new TruncatedDataException();
					}
					// the data starts 16 bytes later in this case
					reserve += 16;
				}
				// The uid bytes go at index reserve: an uncompressed PNG puts its 1 uid byte at
				// index 32 and the remaining data from 33.
				bStoreContainer.restartCipher();
				if (bStoreContainer.read(record, reserve, type.uidLength) != type.uidLength) {
					throw new TruncatedDataException();
				}
				reserve+=type.uidLength;
				bStoreContainer.restartCipher();
				// A short read here or above throws TruncatedDataException, so a partly read
				// picture is never stored.
				if (bStoreContainer.read(record, reserve, recordLength - reserve) != recordLength - reserve) {
					throw new TruncatedDataException();
				}

				// Offset of the type from the first blip code: EMF 61466 minus 0xF018 (61464)
				// gives 2, and TIFF 61481 gives 17.
				int picIndex = recordType - 0xF018;
				BlipData pict = BlipData.create(picIndex);
				pict.setData(record);
				pict.setUids(isCompressed ? 1 : 2);
				pict.setOffset(nextPicturePosition);
				progressListener.throwIfCancelled();

				// Both temp files are named by the record's stream position, which is also the
				// store key below.
				File bigFile = tempFiles.createTempFile("PersistPicture",
						"OliveArtPicture" + String.valueOf(nextPicturePosition), 
						BlipData.getExtension(picIndex));
				File litleFile = tempFiles.createTempFile("PersistPicture",
						"OliveArtPicture" + String.valueOf(nextPicturePosition), 
						".picture");

				ResourcePath resPath = new ResourcePath("/", "OliveArtPicture",
						nextPicturePosition);
				if (!recordStore.contains(resPath)) {
					PictureResource dataObject = new PictureResource(resPath);
					dataObject.store(bigFile, litleFile, pict);
					dataObject.setBlip(pict);
					dataObject.setExtension(BlipData.getExtension(picIndex));
					recordStore.add(dataObject);
				}
			} else {
				break;
			}
		}
	}

	/**
	 * Maps a picture record type to its codes for compressed and uncompressed variants, the uid
	 * byte count read after the leading block, and the file extension. JPEG and JPEG2 have two
	 * codes for each variant.
	 */
	public enum BlipType {

		EMF(61466, 980, 981, 34, ".emf"),
		WMF(61467, 534, 535, 34, ".wmf"),
		PICT(61468, 1346, 1347, 34, ".pict"),
		JPEG(61469, 1130, 1762, 1131, 1763, 1, ".jpeg"),
		PNG(61470, 1760, 1761, 1, ".png"),
		DIB(61471, 1960, 1961, 1, ".dib"),
		TIFF(61481, 1764, 1765, 1, ".tiff"),
		JPEG2(61482, 1130, 1762, 1131, 1763, 1, ".jpeg");

		private BlipType(int code, int oneCompressed, int oneUncomrpessed,
				int uidLength, String extension) {
			this.typeCode = code;
			this.compressedTypes = new int[] { oneCompressed };
			this.uncompressedTypes = new int[] { oneUncomrpessed };
			this.uidLength = uidLength;
			this.extension = extension;
		}

		private BlipType(int code, int twoCompressedF, int twoCompressedS,
				int twoUncompressedF, int twoUncomrpessedS, int uidLength,
				String extension) {
			this.typeCode = code;
			this.compressedTypes = new int[] { twoCompressedF, twoCompressedS };
			this.uncompressedTypes = new int[] { twoUncompressedF,
					twoUncomrpessedS };
			this.uidLength = uidLength;
			this.extension = extension;
		}

		/**
		 * Compressed codes are checked first, and a value in neither list throws
		 * IllegalArgumentException. Example: PNG gives true for 1760 and false for 1761.
		 */
		public final boolean isCompressed(int typeCode) {
			for (int toCompare : compressedTypes) {
				if (toCompare == typeCode) {

					return true;
				}
			}
			for (int toCompare : uncompressedTypes) {
				if (toCompare == typeCode) {

					return false;
				}
			}
			throw new IllegalArgumentException();
		}

		/** The blip type of a record type, or null for one not listed. */
		public static BlipType fromCode(int typeCode) {
			// Linear scan over all constants; the codes are distinct, so the order does not
			// matter.
			for (BlipType type : values()) {
				if (type.typeCode == typeCode) {
					return type;
				}
			}
			return null;
		}

		private int typeCode;

		public final int uidLength;

		private int[] compressedTypes;

		private int[] uncompressedTypes;

		public final String extension;
	}

}

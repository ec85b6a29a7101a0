package com.lanrobex.ooxml;

import android.graphics.Rect;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Stack;

import junit.framework.Assert;

public final class ParagraphWriter {

	int sectionStart;

	int startPosition;

	ArrayList<DocWriter.Entry> records;

	int nestingDepth;

	int nextRunStart;

	IntIterator<HyperlinkField> runIterator;

	LookaheadIterator<HyperlinkField> currentRun;

	DefaultParaProps sectionProperties;

	int tableDepth; // 0 when not inside a table.

	DocWriter context;

	StreamEncoder output;

	DocumentContext resources;

	DrawingWriter idMapper;

	FileInformationBlock fieldSource;

	StreamWriter binaryWriter;

	Stack<Flags> tableStack;

	ArrayList<DocWriter.Entry> bufferedRecords;

	public ParagraphWriter(DocWriter context) {
		this.context = context;
		this.output = context.wordStream;
		this.resources = context.getResources();
		this.idMapper = context.drawingWriter;
		this.fieldSource = context.fibWriter;
		this.binaryWriter = context.dataStream;

		this.tableStack = new Stack<>();
		this.bufferedRecords = new ArrayList<>();
	}

	void writeSection(InlineObject node, int firstStart) throws IOException, WriteException {
		if (!node.hasHyperlink()) {
			return;
		}

		int bodyStart = output.charCount;

		RunAttributeList textRuns = node.getHyperlink().getBodyProperties();

		/** character count of the range */
		int size = textRuns.getLength();

		sectionStart = 0;
		startPosition = output.charCount;
		records = bufferedRecords;

		runIterator = textRuns.getAllTableProps();
		advanceRun(textRuns);

		sectionProperties = new DefaultParaProps();
		DefaultParaProps defaultProps = sectionProperties;

		CharSequence text = textRuns.getText(0, size + 0);

		/** properties of the current paragraph */
		PropertySet paragraphProps = null;

		/** image / drawing properties */
		IntValue2 pictProp, ptxProp;

		for (int offset = 0; offset < size;) {

			paragraphProps = textRuns.getProperties(offset, PropertyType.paragraphProperties);
			int runLimit = offset + textRuns.getRunLength(offset, PropertyType.paragraphProperties);
			/** paragraph level */
			int linl = textRuns.getCellStart(offset);

			if (tableDepth != linl || tableDepth <= 0) {
				if (linl > tableDepth) {
					while (linl > tableDepth) {
						tableDepth++;
						Flags flags = new Flags();
						flags.cellEnd = offset + textRuns.getSpanEnd(offset, tableDepth, PropertyType.cellProperties);
						flags.rowEnd = offset + textRuns.getSpanEnd(offset, tableDepth, PropertyType.tableRowProperties);
						flags.tableEnd = offset + textRuns.getSpanEnd(offset, tableDepth, PropertyType.tableProperties);
						flags.tableProperties = textRuns.getTableProperties(offset, tableDepth, PropertyType.tableProperties);
						tableStack.push(flags);
					}
				} else if (linl < tableDepth) {
					Assert.fail();
				}
			} else {
				Assert.assertFalse(tableStack.empty());
				Flags flags = tableStack.peek();
				if (flags.cellEnd == -1) {
					flags.cellEnd = offset + textRuns.getSpanEnd(offset, tableDepth, PropertyType.cellProperties);
					if (flags.rowEnd == -1)
						flags.rowEnd = offset + textRuns.getSpanEnd(offset, tableDepth, PropertyType.tableRowProperties);
				}
			}
			for (int spanStart = offset; spanStart < runLimit;) {

				if (Thread.currentThread().isInterrupted())
					throw new RuntimeException(new InterruptedException("operation cancelled"));

				int spanLimit = spanStart + textRuns.getRunLength(spanStart, PropertyType.spanProperties);
				if (spanLimit > runLimit) {
					spanLimit = runLimit;
				}

				PropertySet spanProperties = textRuns.getProperties(spanStart, PropertyType.spanProperties);

				pictProp = (IntValue2) spanProperties.get(121);
				ptxProp = (IntValue2) spanProperties.get(139);

				if (pictProp != null) {

					writeRunsAt(spanStart, textRuns);

					binaryWriter.seek(StreamWriter.SeekOrigin.end, 0);
					int pictureOffset = (int) binaryWriter.position;

					pictProp = (IntValue2) spanProperties.get(121);
					SizeValue pico = (SizeValue) spanProperties.get(122);

					BlipRef blipRef = (BlipRef) this.resources.getBlip(pictProp.getValue());
					BlipWriter blipWriter = null;

					if (blipRef != null) {
						ImageSource2 source = blipRef.getImage();
						if (source instanceof BlipWriter)
							blipWriter = ((BlipWriter) source).writeTo(binaryWriter);
						else {
							Rect rect = new Rect();
							ImageLoader.readBounds(blipRef, rect, null);
							context.pictureCounter++;

							if (!rect.isEmpty()) {
								if (pico != null)
									blipWriter = BlipWriter.create(binaryWriter, source, rect.width(), rect.height(),
											pico.getWidth(), pico.getHeight(),
											context.pictureCounter);
								else
									blipWriter = BlipWriter.create(binaryWriter, source, rect.width(), rect.height(), 0,
											0, context.pictureCounter);
							}
						}

						this.resources.releaseEntry(pictProp.getValue());
						if (blipWriter != null)
							context.blipWriters.put(blipRef, blipWriter);
						else
							pictureOffset = -1;
					} else
						pictureOffset = -1;

					if (pictureOffset != -1) {
						output.writeChar((char) 1);
						output.writePropertiesWithCount(spanProperties, pictureOffset);
					}
				} else if (ptxProp == null || ptxProp.getValue() == -1) {

					boolean flagged = false;

					for (int ci = spanStart; ci < spanLimit; ci++) {

						writeRunsAt(ci, textRuns);

						/** the character in the current writing run */
						char c = text.charAt(ci + 0);

						if (ci == size - 1)
							output.writeChar('\r');
						else if (c == '\n') {
							// a paragraph mark that ends a table cell becomes a cell mark at top level
							if (tableDepth > 0 && tableStack.peek().cellEnd == ci + 1) {
								if (tableDepth != 1)
									output.writeChar('\r');
								else
									output.writeChar((char) 7);
							} else
								output.writeChar('\r');
						} else if (c == '\uE004' || c == '\uE006' || c == '\uE003' || c == '\uE007') {
							output.writeChar((char) 2);
							flagged = true;
						} else if (c == '\uE00A') {
							output.writeChar((char) 5);
							flagged = true;
						} else if (c == '\uE000')
							output.writeChar((char) 12);
						else if (c == '\uE002')
							output.writeChar((char) 11);
						else if (c == '\uE001')
							output.writeChar((char) 14);
						else if (c == '\u2011')
							output.writeChar((char) 30);
						else if (c == '\uE00B')
							output.writeChar((char) 31);
						else
							output.writeChar(c);
					}
					output.writeFlag(spanProperties, flagged);
				} else { // floatings 'ptx'

					int shapeId = ptxProp.getValue();
					DrawingObject shape = resources.getDrawing(shapeId);

					if (shape.isInlineImage()) {
						int offset1 = new InlineDrawingWriter(shape, resources, binaryWriter, context).writeDrawing();

						if (offset1 != -1) {
							output.writeChar((char) 1);
							output.writePropertiesWithCount(spanProperties, offset1);
						}
					}
				}
				spanStart = spanLimit;
			}

			if (tableDepth != 0) {
				Assert.assertFalse(tableStack.empty());
				Flags flags = tableStack.peek();
				if (flags.cellEnd == runLimit) {
					flags.addCellProperties(textRuns.getTableProperties(offset, tableDepth, PropertyType.cellProperties));
					output.writeFlagged(paragraphProps, tableDepth, flags);
					if (flags.rowEnd == runLimit) {
						flags.rowProperties = textRuns.getTableProperties(offset, tableDepth, PropertyType.tableRowProperties);
						if (tableDepth != 1)
							output.writeChar('\r'); // deeply nested
						else
							output.writeChar((char) 7); // top-level
						output.writeFlaggedBlock(paragraphProps, tableDepth, flags);
						flags.cellProperties.clear();
						flags.rowEnd = -1;
					}
					flags.cellEnd = -1;
					if (flags.tableEnd == runLimit) {
						tableStack.pop();
						tableDepth--;
					}
				} else {
					output.writeEncoded(paragraphProps, tableDepth);
				}
			} else {
				output.writeEncoded(paragraphProps, 0);
			}
			offset = runLimit;
		}

		if (defaultProps != null && paragraphProps != null) {
			paragraphProps.applyTo(defaultProps);
		}

		output.writeChar('\r');
		output.writeFlag(new PropertyList(), false);

		if (sectionProperties == null)
			output.writeEncoded(new DefaultParaProps(), 0);
		else
			output.writeEncoded(sectionProperties, 0);

		Integer shapeId = Integer.valueOf(node.getShapeId());

		int start = bodyStart - firstStart;
		int shapeKey = shapeId;

		TextboxStoreEntry entry = new TextboxStoreEntry();
		entry.reusableCount = 0;
		entry.reusableNext = 1;
		entry.lid = shapeKey;
		int plc = idMapper.propertyTable.addItem(start, entry);
		idMapper.secondaryIndexMap.put(shapeId, plc);

		TextboxLink link = new TextboxLink();
		link.itxbxs = (short) plc;
		link.dcpDepend = 0;
		link.flag = 0;
		idMapper.optionTable.addItem(start, link);
	}

	void writeBlocks(FloatableGroup node, int firstStart) throws IOException, WriteException {
		for (DrawingObject current : node.getChildren()) {
			if (current.isLeaf())
				writeSection((InlineObject) current, firstStart);
			else if (current.isGroup()) {
				writeBlocks((FloatableGroup) current, firstStart);
			}
		}
	}

	private void addRecord(int position, byte flags, byte value) {
		records.add(new DocWriter.Entry(position - startPosition, flags, value));
	}

	private void writeRunsAt(int offset, CommentData textRun) throws IOException {
		boolean cleanup = false;
		if (nextRunStart == sectionStart + offset) {
			cleanup = true;
			Assert.assertNotNull(currentRun);
			while (currentRun.hasNext()) {

				boolean field = currentRun.isPrimary();
				boolean result = currentRun.isSecondary();
				PropertySet runProps = currentRun.next();

				if (!result && field) {
					writeListItem(runProps);
				} else if (result && field) {
					writeFieldResult(runProps);
					writeListItem(runProps);
				} else if (result && !field) {
					writeFieldResult(runProps);
				}
			}
		}
		if (cleanup)
			advanceRun(textRun);
	}

	private void advanceRun(CommentData al) {
		if (this.runIterator.hasNext()) {
			nextRunStart = this.runIterator.nextInt();
			currentRun = runIterator.next();
		} else {
			nextRunStart = sectionStart + al.getLength() + 1;
			currentRun = null;
		}
	}

	private void writeFieldResult(PropertySet fieldProps) throws IOException {
		String resultText;
		StringValue fieldValue = (StringValue) fieldProps.get(700);
		if (fieldValue == null)
			resultText = "";
		else
			resultText = fieldValue.getValue();

		byte fieldType = FieldTypes.typeOf(resultText);
		addRecord(output.charCount, (byte) 19, fieldType);

		output.writeChar('\u0013');
		DefaultStyle ops = new DefaultStyle();
		output.writeProperties(ops);

		if (resultText.length() > 0) {
			for (int j = 0; j < resultText.length(); j++)
				output.writeChar(resultText.charAt(j));
			output.writeFlag(ops, false);
		}

		if (fieldType == 88 /* HYPERLINK */) {
			FieldCodeParser p = new FieldCodeParser();
			p.parse(resultText);
			String mnemonic = p.getValue();
			String fieldName = p.getKey();

			ByteArrayOutputStream result = new ByteArrayOutputStream();

			int nmonicLen = 0, fieldNameLen = 0;
			byte[] tmp = new byte[4];
			boolean nmonicSkip = false;

			if (fieldName != null) {
				fieldNameLen = fieldName.length();
				fieldName.getBytes("ASCII");
			}
			if (mnemonic != null) {
				nmonicLen = mnemonic.length();
				mnemonic.getBytes("ASCII");
			}

			if (nmonicLen == 0 && fieldNameLen > 0)
				nmonicSkip = true;

			int size = 68;

			byte[] header = new byte[size];
			header[4] = (byte) 68;
			result.write(header);

			StreamWriter.putByte(tmp, fieldNameLen > 0 ? (byte) 8 : (byte) 0);
			result.write(tmp, 0, 1);

			// fixed SData GUID
			result.write(new byte[]{
					(byte) 0xd0, (byte) 0xc9, (byte) 0xea, (byte) 0x79,
					(byte) 0xf9, (byte) 0xba, (byte) 0xce, (byte) 0x11,
					(byte) 0x8c, (byte) 0x82, (byte) 0x00, (byte) 0xaa,
					(byte) 0x00, (byte) 0x4b, (byte) 0xa9, (byte) 0x0b
			});

			StreamWriter.putInt(tmp, 2);
			result.write(tmp, 0, 4);

			int sdData = (nmonicSkip ? 0 : 1) | (fieldNameLen == 0 ? 2 : 8);

			StreamWriter.putInt(tmp, sdData);
			result.write(tmp, 0, 4);

			if (nmonicLen > 0) {
				// fixed mnemonic GUID
				result.write(new byte[]{
						(byte) 0xe0, (byte) 0xc9, (byte) 0xea, (byte) 0x79,
						(byte) 0xf9, (byte) 0xba, (byte) 0xce, (byte) 0x11,
						(byte) 0x8c, (byte) 0x82, (byte) 0x00, (byte) 0xaa,
						(byte) 0x00, (byte) 0x4b, (byte) 0xa9, (byte) 0x0b
				});

				StreamWriter.putInt(tmp, (nmonicLen + 1) * 2);
				result.write(tmp, 0, 4);

				result.write(mnemonic.getBytes("UTF-16LE"));
				StreamWriter.putShort(tmp, (short) 0);
				result.write(tmp, 0, 2);
			}

			if (fieldNameLen > 0) {
				StreamWriter.putInt(tmp, fieldNameLen + 1);
				result.write(tmp, 0, 4);

				result.write(fieldName.getBytes("UTF-16LE"));
				StreamWriter.putShort(tmp, (short) 0);
				result.write(tmp, 0, 2);
			}

			binaryWriter.seek(StreamWriter.SeekOrigin.end, 0);
			int fileOffset = (int) binaryWriter.position;

			byte[] hyperlink = result.toByteArray();

			StreamWriter.putInt(hyperlink, hyperlink.length);
			binaryWriter.writeBytes(hyperlink);

			output.writeChar('\u0001');
			output.writeRun(ops, fileOffset);

		}

		addRecord(output.charCount, (byte) 20, (byte) -1);
		output.writeChar('\u0014');
		output.writePair(ops, fieldProps);
		nestingDepth++;
	}

	private void writeListItem(PropertySet fieldProps) throws IOException {
		byte flags = DocWriter.Entry.bit128.setBit((byte) 0, true);
		BooleanValue2 bval = (BooleanValue2) fieldProps.get(701);
		if (bval != null)
			flags = DocWriter.Entry.bit16.setBit(flags, bval.getValue());
		bval = (BooleanValue2) fieldProps.get(702);
		if (bval != null)
			flags = DocWriter.Entry.bit4.setBit(flags, bval.getValue());
		byte marker = nestingDepth > 1 ? DocWriter.Entry.bit64.setBit(flags, true) : flags;

		addRecord(output.charCount, (byte) 21, marker);

		DefaultStyle ops = new DefaultStyle();
		output.writeChar('\u0015');

		output.writeProperties(ops);
		nestingDepth--;
	}

}

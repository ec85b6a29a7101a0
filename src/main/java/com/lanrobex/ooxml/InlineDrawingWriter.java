/*
 * Serializes one drawing shape into a binary picture record appended at the end of a shared output
 * stream, and returns the offset where that record starts. writeDrawing builds an anchor and a
 * border style, fills a container with option properties for rotation and fill, measures every
 * image queued while the fill was converted, and then writes a fixed header, the container bytes,
 * and each queued entry followed by its image blip. writeFill turns each fill kind into numbered
 * properties, and picture and pattern fills queue images whose numbers come from a counter kept on
 * the DocWriter. The gradient helpers pass their stops and opacities to writeFill through three
 * instance fields.
 */
package com.lanrobex.ooxml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Each instance serves one shape. Queued blips are never removed, and the gradient fields are only
 * overwritten, so a second writeDrawing call on the same instance still sees the first call's
 * queued entries.
 */
public final class InlineDrawingWriter {
    /**
     * A stream to write to.
     */
    StreamWriter output;

    /**
     * Blips that are written after the drawing.
     */
    List<PendingBlip> pendingBlips;


    /**
     * Stores the four collaborators as given, and nothing is computed until writeDrawing runs. The
     * image argument becomes mediaStore, where registerBlip looks images up by id. The doc
     * argument becomes idCounter, whose lastCharPos field numbers the queued blips.
     */
    public InlineDrawingWriter(DrawingObject shape, DocumentContext image, StreamWriter output, DocWriter doc) {
        this.shape = shape;
        this.mediaStore = image;
        this.output = output;
        this.idCounter = doc;
    }

    /**
     * Image lookup used by registerBlip. When getImage returns null, registerBlip reports -1 and
     * queues nothing.
     */
    DocumentContext mediaStore;

    /**
     * The shape to write as the drawing.
     */
    DrawingObject shape;

    /**
     * Used for gradient fills.
     */
    int[] stopColors = null;
    /**
     * Fractions produced by the set* gradient helpers from values in hundred-thousandths; for
     * example, 50000 becomes 0.5. writeFill emits colours from these only when the array's length
     * equals stopColors' length.
     */
    float[] stopPositions = null;
    /**
     * Two opacity values, each taken from the second element of a colorAndOpacity result.
     * writeFill turns index 0 into property 0x0182 and index 1 into 0x0184.
     */
    int[] edgeColors = null;

    /**
     * Its lastCharPos field goes up once for each queued image, either in registerBlip or in the
     * generated-pattern path of writeFill. The new value is the blip number placed in fill
     * properties. Because the counter lives on the DocWriter, numbering continues across writers
     * that share it.
     */
    DocWriter idCounter;

    /**
     * Creates the queue lazily, so a shape without image fills leaves pendingBlips null; both
     * loops in writeDrawing test for that before iterating. Insertion order is the order both the
     * sizing loop and the writing loop follow.
     */
    private void addPendingBlip(BlipStoreEntry record, ImageSource2 stream) {
        if (pendingBlips == null) {
            pendingBlips = new ArrayList<>();
        }
        pendingBlips.add(new PendingBlip(record, stream));
    }

    /**
     * Write currentShape as drawing.
     */
    public final int writeDrawing() throws IOException {
        final int offset;
        // Holding the stream's monitor for the whole method keeps the seek, the recorded offset
        // and every later write together. Other code synchronized on the same stream therefore
        // cannot interleave bytes. The synchronized blocks in writeBlip and measureBlip re-enter
        // the same monitor.
        synchronized (output) {
            output.seek(StreamWriter.SeekOrigin.end, 0);

            // The offset is the stream length before this record is written. The cast to int keeps
            // only the low 32 bits of longer positions.
            offset = (int) output.position;

            final PictureDescriptor shapeAnchor = new PictureDescriptor();

            if (shape.getShapeStyle() != null) {
                final TransformProperty transform = shape.getShapeStyle();
                // Math.round yields whole numbers that later fill the anchor's left and top slots.
                // The casts to short keep only the low 16 bits, so values above 32767 wrap to
                // negatives.
                long width = Math.round(transform.getWidth().convertTo(2));
                long height = Math.round(transform.getHeight().convertTo(2));
                // Swap width and height.
                if (shape.isRotatedQuarter()) {
                    // Swaps the two values without a temporary. With width 300 and height 200:
                    // width becomes 500, height becomes 500-200=300, and width becomes
                    // 500-300=200.
                    width = width + height;
                    height = width - height;
                    width = width - height;
                }

                // The rounded width and height go into the left and top slots, and the width and
                // height slots get a fixed 1000. The header writes below emit all four in that
                // order.
                shapeAnchor.left = (short) width;
                shapeAnchor.top = (short) height;
                shapeAnchor.width = 1000;
                shapeAnchor.height = 1000;
            }

            // Border
            {
                // A single PictureBorder collects colour, width and style from the shape's line.
                // When the line is null, every setting below is skipped.
                LineProperty line = shape.getPicture();
                final PictureBorder shapeStyle = new PictureBorder();

                if (line != null) {
                    Fill3 lineFill = line.getFill();
                    // A NoFill line sets only the None style and skips colour and width, so its
                    // width is never recorded here.
                    if (lineFill != null && Fill3.NoFill.class.isInstance(lineFill)) {
                        shapeStyle.lineStyle = BorderStyle2.None.getValue();
                    } else {
                        // Border color.
                        if (lineFill != null) {
                            ColorValue2 lineColor = null;
                            if (Fill3.SolidFill.class.isInstance(lineFill)) {
                                final Fill3.SolidFill fill = (Fill3.SolidFill) lineFill;
                                lineColor = fill.getFillColor();
                            } else if (Fill3.PatternFill.class.isInstance(lineFill)) {
                                final Fill3.PatternFill fill = (Fill3.PatternFill) lineFill;
                                lineColor = fill.getFgColor();
                            }

                            // Only RGB colours are mapped, through HighlightColor.fromColor, to an
                            // index. Other colour kinds, and fills other than solid or pattern,
                            // leave the colour as constructed.
                            if (lineColor != null && ColorValue2.RgbColor.class.isInstance(lineColor)) {
                                final ColorValue2.RgbColor rgbColor = (ColorValue2.RgbColor) lineColor;
                                shapeStyle.color = (short) HighlightColor.fromColor(rgbColor.getValue()).getIndex();
                            }
                        }

                        // Border width, in eighths of a point.
                        Width lineWidth = line.getWidth();
                        if (lineWidth != null) {
                            // For example, 12700 becomes 8, and 9525 becomes round(6.0)=6. The
                            // result is cast to short, so widths that round above 32767 wrap.
                            shapeStyle.lineWidth = (short) (int) Math.round(lineWidth.getValue() * 8.0 / 12700.0);
                        }

                        // An explicit border style wins. Otherwise lineStyleOf derives one from
                        // the whole line, so every line that is not NoFill ends up with a style.
                        EnumProperty2<BorderStyle2> lineStyle = line.getBorderStyle();
                        if (lineStyle != null) {
                            shapeStyle.lineStyle = lineStyle.getValue().getValue();
                        } else {
                            shapeStyle.lineStyle = AdjustCalculator.lineStyleOf(line).getValue();
                        }
                    }
                }

                // All four refs point to one PictureBorder, so each write below emits the same
                // style. A default style is written even when the shape has no line.
                shapeAnchor.lineStyleRef = shapeStyle;
                shapeAnchor.fillStyleRef = shapeStyle;
                shapeAnchor.effectStyleRef = shapeStyle;
                shapeAnchor.fontStyleRef = shapeStyle;
            }

            // Marks where the blips begin, 68 bytes past the record start. Counting two bytes per
            // short, four per int and one per byte, the header fields written directly below take
            // 52 bytes: 46 before the four border writes and 6 after. The border writes must
            // therefore total 16 bytes for this offset, and the 68 in sumLength, to match what is
            // written.
            int endOfPicHeader = offset + 68;

            // Escher container.
            final EscherContainer container = new EscherContainer((short) -4092);

            // OPT record.
            final EscherOptRecord2 opt = new EscherOptRecord2((short) 0x4B);

            // Prop list.
            final EscherPropertyList propList = new EscherPropertyList();
            // The second property list receives the line-colour copies below and any 0x01BF flags
            // that writeFill sets for scaled gradients or from fill.build(). It is added to the
            // container after propList.
            final TertiaryEscherPropertyList arrowOptions = new TertiaryEscherPropertyList();

            // Shape id.
            opt.setShapeId(Integer.valueOf(shape.getName()).intValue());

            // Flags.
            opt.setFlags(0xA00);

            // getVerticalFlip and getHorizontalFlip are dereferenced without null checks, so a
            // transform that is present must supply both.
            if (shape.getShapeStyle() != null) {
                final TransformProperty transform = shape.getShapeStyle();
                // Flip horizontal and vertical.
                BooleanValue2 flipVBool = transform.getVerticalFlip();
                BooleanValue2 flipHBool = transform.getHorizontalFlip();
                boolean flipV = flipVBool.getValue();
                boolean flipH = flipHBool.getValue();

                opt.setFlipVertical(flipV);
                opt.setFlipHorizontal(flipH);

                // Rotation.
                double rotation = (double) transform.getRotation().getValue() / 60000;

                // The stored rotation is in sixty-thousandths of a degree, so 5400000 gives 90.0.
                // Exactly one flip mirrors the angle: 90 becomes 270, while both flips or none
                // keep 90. An angle of 0 with one flip becomes 360, which still goes to
                // fractionToFixed.
                if (flipH && !flipV) {
                    rotation = 360 - rotation;
                } else if (!flipH && flipV) {
                    rotation = 360 - rotation;
                }

                int shapeRotation = ShapeConverter.fractionToFixed(rotation);

                // A zero result adds no property, which can leave propList empty so that it is
                // left out of the container.
                if (shapeRotation != 0) {
                    propList.add(new IntProperty2((short) 0x0004, false, shapeRotation));
                }
            }

            // Fill info.
            if (shape.getEffect() != null) {
                // writeFill must run before the blip sizing loop, because picture and pattern
                // fills queue their images into pendingBlips during this call.
                final Fill3 fill = shape.getEffect();
                writeFill(propList, arrowOptions, shape, fill);
            }

            // The line's fill colour is also copied into four consecutive arrow-option properties.
            // This is separate from the border colour index set earlier.
            if (shape.getPicture() != null) {
                Fill3 pictureFill = shape.getPicture().getFill();
                if (pictureFill != null && !Fill3.NoFill.class.isInstance(pictureFill)) {
                    ColorValue2 fillB = null;

                    if (Fill3.SolidFill.class.isInstance(pictureFill)) {
                        final Fill3.SolidFill fill = (Fill3.SolidFill) pictureFill;

                        fillB = fill.getFillColor();
                    } else if (Fill3.PatternFill.class.isInstance(pictureFill)) {
                        final Fill3.PatternFill fill = (Fill3.PatternFill) pictureFill;

                        fillB = fill.getFgColor();
                    }

                    if (fillB != null) {
                        // A null result, a single-element result, or a colour value of 0 adds none
                        // of the four properties.
                        final int[] colors = ShapeConverter.colorAndOpacity(fillB, shape.getShapeProps());
                        if (colors != null) {
                            if (colors.length > 1) {
                                final int fillColor = colors[0];
                                if (fillColor != 0) {
                                    arrowOptions.add(new IntProperty2((short) 0x039B, false, fillColor));
                                    arrowOptions.add(new IntProperty2((short) 0x039C, false, fillColor));
                                    arrowOptions.add(new IntProperty2((short) 0x039D, false, fillColor));
                                    arrowOptions.add(new IntProperty2((short) 0x039E, false, fillColor));
                                }
                            }
                        }
                    }
                }
            }

            // Children are added in a fixed order: the option record, the property list if it has
            // entries, the arrow options if they have entries, and finally the frame size record.
            // container.getSize is read only after all of them are added.
            container.addChild(opt);

            // sort and finish run only on non-empty lists. An empty list adds no child, which
            // changes container.getSize and therefore sumLength.
            if (!propList.getProperties().isEmpty()) {
                propList.sort();
                propList.finish();
                container.addChild(propList);
            }

            // Write the arrow options.
            if (!arrowOptions.getProperties().isEmpty()) {
                // The arrow options are sorted and finished the same way before being attached, so
                // the size measured below already reflects them.
                arrowOptions.sort();
                arrowOptions.finish();
                container.addChild(arrowOptions);
            }
            // The frame size record is always the last child and always holds Integer.MIN_VALUE.
            FrameSizeRecord frameSize = new FrameSizeRecord();
            frameSize.setValue(Integer.MIN_VALUE);
            container.addChild(frameSize);

            // length of all embedded records.
            int sumLength = 68 + container.getSize();
            // sumLength starts at the 68-byte header plus the whole container, and each queued
            // blip then adds its entry and its data.
            if (pendingBlips != null && !pendingBlips.isEmpty()) {
                // This loop only measures. It sets each entry's length, offset and size before any
                // byte is written, because the first header field must already hold the grand
                // total. Each blipSize must equal what writeBlip or measureBlip later writes for
                // the same image.
                for (PendingBlip pendingBlip : pendingBlips) {
                    BlipStoreEntry blip = pendingBlip.record;
                    ImageSource2 stream = pendingBlip.stream;
                    // blipRecordSize gives the body size. The additions below match the header
                    // sizes writeBlip reports: 58 for types 2 to 4, 25 for types 5 to 7, and
                    // nothing for other types.
                    int blipSize = AdjustCalculator.blipRecordSize(stream);
                    byte blipType = AdjustCalculator.blipTypeOf(stream.getName());

                    // The type comes from the file name through blipTypeOf, the same call
                    // writeBlip makes, so sizing and writing take the same branch.
                    switch (blipType) {
                        case 2:
                        case 3:
                        case 4:
                            blipSize += 58;
                            // A type 3 image with a header is later written by measureBlip. Its
                            // size is therefore replaced, not increased, by the extracted data
                            // length plus 8, the same figure measureBlip returns.
                            if (3 == blipType && AdjustCalculator.hasHeader(stream.openStream())) {
                                BlipData blipData = AdjustCalculator.blipDataOf(stream);
                                byte[] bytes = blipData.getBytes();
                                blipSize = bytes.length + 8;
                            }
                            break;

                        case 5:
                        case 6:
                        case 7:
                            blipSize += 25;
                            // Mirrors the len -= 14 adjustment that writeBlip makes for a type 7
                            // image with a trailer.
                            if (7 == blipType && AdjustCalculator.hasTrailer(stream.openStream())) {
                                blipSize -= 14;
                            }
                            break;
                        default:
                            break;
                    }

                    // The entry length leaves out the entry's own first 8 bytes (version, instance
                    // and length), while blipSize + 44 below covers the whole entry. The entry
                    // fields in the writing loop take 28 bytes plus getData(), so the two agree
                    // when getData() holds 16 bytes. Example: a blipSize of 1000 gives a length of
                    // 1036 and adds 1044 to sumLength.
                    blip.setLength(blipSize + 36);

                    // Every queued blip gets the same offset, the end of the header, whatever its
                    // place in the queue.
                    blip.setOffset(endOfPicHeader);
                    blip.setSize(blipSize);
                    sumLength += blipSize + 44;
                }
            }

            // The first header field covers the header, the container, and every entry together
            // with its blip.
            shapeAnchor.length = sumLength;

            // The header opens with the total length and a fixed 0x0044 value, followed by
            // constant fields. Apart from these, only the anchor values and the border bytes
            // depend on the shape.
            output.writeInt(shapeAnchor.length);
            output.writeUnsignedShort(0x0044);

            output.writeShort((short) 0x64);
            output.writeShort((short) 0x0);
            output.writeShort((short) 0x0);
            output.writeShort((short) 0x0);
            output.writeInt(0);
            output.writeInt(0);
            output.writeShort((short) 0x0);
            output.writeInt(0);

            // If getShapeStyle returned null, these four slots hold whatever PictureDescriptor
            // starts with.
            output.writeUnsignedShort(shapeAnchor.left);
            output.writeUnsignedShort(shapeAnchor.top);
            output.writeUnsignedShort(shapeAnchor.width);
            output.writeUnsignedShort(shapeAnchor.height);
            output.writeShort((short) 0x0);
            output.writeShort((short) 0x0);
            output.writeShort((short) 0x0);
            output.writeShort((short) 0x0);
            output.writeByte((byte) 0);
            output.writeByte((byte) 0);

            shapeAnchor.lineStyleRef.write(output);
            shapeAnchor.fillStyleRef.write(output);
            shapeAnchor.effectStyleRef.write(output);
            shapeAnchor.fontStyleRef.write(output);

            // Three zero shorts close the fixed header, just before the container bytes.
            output.writeShort((short) 0x0);
            output.writeShort((short) 0x0);
            output.writeShort((short) 0x0);

            // The container is serialized only now, after its lists were sorted and finished, so
            // its bytes agree with the getSize used in sumLength.
            final byte[] bytes = container.toByteArray();

            output.writeBytes(bytes);

            // Entries are written in queue order. Each one is its fixed fields followed
            // immediately by its image blip, matching the sizes set in the measuring loop.
            if (pendingBlips != null && !pendingBlips.isEmpty()) {
                for (PendingBlip pendingBlip : pendingBlips) {
                    BlipStoreEntry blip = pendingBlip.record;
                    ImageSource2 stream = pendingBlip.stream;

                    // Fields are written in the order the 44-byte figure was counted: version,
                    // instance, length, a one-byte id, the group id, the data array, four ints and
                    // two bytes.
                    output.writeShort(blip.getVersion());
                    output.writeShort(blip.getInstance());
                    output.writeInt(blip.getLength());
                    // getShapeId is narrowed to one byte, so only its low 8 bits are kept.
                    output.writeByte((byte) blip.getShapeId());
                    output.writeByte(blip.getGroupId());
                    // The same data array is also passed to writeBlip, which writes it again
                    // inside the blip's own header.
                    output.writeBytes(blip.getData());
                    output.writeInt(blip.getLeft());
                    output.writeInt(blip.getTop());
                    output.writeInt(blip.getRight());
                    output.writeInt(blip.getBottom());
                    output.writeByte(blip.getDataA());
                    output.writeByte(blip.getDataB());

                    // The image's blip, written from its bytes as the sizes above counted it:
                    // a WMF with a placeable header from its extracted blip data, every other
                    // image through writeBlip with the entry's uid.
                    final byte blipType = AdjustCalculator.blipTypeOf(stream.getName());
                    // hasHeader opens the image once more, so the source must be readable several
                    // times: during sizing, here, and again in the chosen writer.
                    if (3 == blipType && AdjustCalculator.hasHeader(stream.openStream())) {
                        measureBlip(stream, output);
                    } else {
                        writeBlip(stream, output, blip.getData());
                    }
                }
            }


        }
        // The returned offset is the record's start, taken before any byte was written, so callers
        // can find the record even though the stream has moved past it.
        return offset;
    }

    /**
     * Writes the extracted blip data and returns its byte length plus 8. This is the same figure
     * the sizing loop in writeDrawing stored as blipSize for this image.
     */
    private static int measureBlip(ImageSource2 stream, StreamWriter output) throws IOException {
        int written;
        synchronized (output) {
            // blipDataOf is called again rather than reused from sizing, so it must give the same
            // bytes both times for the recorded size to hold.
            BlipData blipData = AdjustCalculator.blipDataOf(stream);
            blipData.write(output);
            written = blipData.getBytes().length + 8;
        }
        return written;
    }

    /**
     * Writes a {@code Blip}.
     *
     * @return the number of bytes written
     * @throws IOException if the stream throws an {@code IOException}
     */
    private static int writeBlip(ImageSource2 stream, StreamWriter output, final byte[] data) throws IOException {
        int written;
        synchronized (output) {

            // The type is again taken from the file name, so this branch matches the one the
            // sizing loop took for the same image.
            final byte blipType = AdjustCalculator.blipTypeOf(stream.getName());
            // len starts as the body size and is used in the length fields. For types 5 to 7 it is
            // adjusted before being written.
            int len = AdjustCalculator.blipRecordSize(stream);
            int headerSize;

            // Write shape record.  len is shape data size.
            switch (blipType) {
                // Types 2 to 4 write a per-type value, the record type (blipType - 4072), a
                // length, the data, eight ints and two 0xFE bytes. That comes to 42 bytes plus
                // data.length, which equals headerSize 58 when data holds 16 bytes.
                case 2:
                case 3:
                case 4:
                    if (2 == blipType) {
                        output.writeUnsignedShort(15680);
                    } else if (3 == blipType) {
                        output.writeUnsignedShort(8544);
                    } else if (4 == blipType) {
                        output.writeUnsignedShort(21536);
                    }

                    output.writeUnsignedShort(blipType - 4072);

                    // The length covers everything after the 8-byte prefix when data holds 16
                    // bytes: 16 data bytes, 32 bytes of ints, 2 bytes and the body. A 1000-byte
                    // body writes 1050.
                    output.writeInt(len + 16 + 34);

                    output.writeBytes(data);
                    output.writeInt(len);
                    output.writeInt(0);
                    output.writeInt(0);
                    output.writeInt(200);
                    output.writeInt(200);
                    output.writeInt(2540000);
                    output.writeInt(2540000);
                    output.writeInt(len);

                    output.writeByte((byte) 0xFE);
                    output.writeByte((byte) 0xFE);

                    headerSize = 58;
                    break;
                // Types 5 to 7 use a shorter layout: the per-type value, the record type, a
                // length, the data and one 0xFF byte. That is 9 bytes plus data.length, which
                // equals headerSize 25 when data holds 16 bytes.
                case 5:
                case 6:
                case 7:
                    if (5 == blipType) {
                        output.writeUnsignedShort(18080);
                    } else if (6 == blipType) {
                        output.writeUnsignedShort(28160);
                    } else if (7 == blipType) {
                        output.writeUnsignedShort(31360);

                        // A type 7 image with a trailer takes 14 bytes off the recorded length, as
                        // the sizing loop does.
                        if (AdjustCalculator.hasTrailer(stream.openStream())) {
                            len -= 14;
                        }
                    }

                    output.writeUnsignedShort(blipType - 4072);

                    // Example: a 1000-byte body gives len 1016 and a length field of 1017. When
                    // data holds 16 bytes, that covers the data, the 0xFF byte and the body.
                    len += 16;
                    output.writeInt(len + 1);
                    output.writeBytes(data);

                    output.writeByte((byte) 0xFF);
                    headerSize = 25;
                    break;
                // Other types get no record header, only the raw body below, and report a
                // headerSize of 0; the sizing loop likewise adds nothing for them.
                default:
                    headerSize = 0;
                    break;
            }

            // A fresh stream is opened for the body and is closed by try-with-resources even if a
            // write throws.
            try (InputStream input = stream.openStream()) {
                // Types other than 7 are copied in 1024-byte chunks while available() reports
                // data. Type 7 is read whole with readAll and written in one call.
                if (7 != blipType) {
                    byte[] bytes = new byte[1024];
                    int readed = 0;
                    while (input.available() > 0) {
                        int red = input.read(bytes);
                        // readed adds up the counts returned by read, so the result reflects the
                        // bytes actually copied.
                        readed += red;
                        output.writeRange(bytes, 0, red);
                    }
                    // Example: a type 2 image with a 1000-byte body returns 58 + 1000 = 1058.
                    written = headerSize + readed;
                } else {
                    byte[] content = AdjustCalculator.readAll(input);
                    output.writeBytes(content);
                    written = headerSize + content.length;
                }
            }
        }
        return written;
    }

    /**
     * Writes the properties of the given fill.
     *
     * @throws IOException when there's an IOException
     */
    private void writeFill(final EscherPropertyList propArray, final TertiaryEscherPropertyList arrowOptions, DrawingObject shape, final Fill3 fill) throws IOException {
        // options starts as arrowOptions and is replaced only at the end when arrowOptions is
        // null. writeDrawing and the recursive call both pass a non-null list.
        TertiaryEscherPropertyList options = arrowOptions;
        // A NoFill sets a 0x01BF flag bit in the main list and returns at once, skipping the final
        // fill.build() step, except at z-order 19. At z-order 19 nothing is added here and only
        // that final step runs.
        if (Fill3.NoFill.class.isInstance(fill)) {
            if (19 != shape.getZOrder()) {
                // The existing 0x01BF value is read first so earlier bits survive. If 0x00000010
                // is already set, the result is 0x00100010. Any property already stored under that
                // id must be an IntProperty2.
                IntProperty2 prop = (IntProperty2) propArray.get(0x01BF);
                int mark = 0;
                if (prop == null) {
                    mark = 0;
                } else {
                    mark = prop.getValue();
                }

                mark = mark | 0x00100000;
                propArray.add(new IntProperty2((short) 0x01BF, false, mark));
                return;
            }
        } else {
            // At z-order 75, every fill except a group fill ORs 0x00110011 into the same flags
            // before its own properties. A group fill's back fill meets this check again in the
            // recursive call.
            if (75 == shape.getZOrder() && !Fill3.GroupFill.class.isInstance(fill)) {
                IntProperty2 prop = (IntProperty2) propArray.get(0x01BF);
                int mark = 0;
                if (prop == null) {
                    mark = 0;
                } else {
                    mark = prop.getValue();
                }

                mark = mark | 0x00110011;
                propArray.add(new IntProperty2((short) 0x01BF, false, mark));
            }

            // shapeProps selects the conversion mode for colorAndOpacity and the gradient helpers.
            // Solid and pattern colours always use ShapeType.DocShape instead.
            final ShapeType shapeProps = shape.getShapeProps();

            if (Fill3.SolidFill.class.isInstance(fill)) {
                final Fill3.SolidFill solidFill = (Fill3.SolidFill) fill;

                // Add default pattern
                propArray.add(new IntProperty2((short) 0x0180, false, 0));

                // Fill color.
                final ColorValue2 fillColor = solidFill.getFillColor();
                // A colour equal to 0x00FFFFFF, or a null conversion, writes no 0x0181.
                if (fillColor != null) {
                    int[] rgbaColors = ShapeConverter.colorAndOpacity(fillColor, ShapeType.DocShape);
                    if (rgbaColors != null && rgbaColors[0] != 0x00FFFFFF) {
                        propArray.add(new IntProperty2((short) 0x0181, false, rgbaColors[0]));
                    }
                }

                // Opacity.
                final Percentage opacity = solidFill.getOpacity();
                if (opacity != null) {
                    final int fixedOpacity = ShapeConverter.percentToFixed(opacity.getValue());
                    // An opacity whose fixed value is exactly 0x00010000 writes nothing; any other
                    // value becomes 0x0182.
                    if (fixedOpacity != 0x00010000) {
                        propArray.add(new IntProperty2((short) 0x0182, false, fixedOpacity));
                    }
                }
            } else if (Fill3.LinearGradientFill.class.isInstance(fill)) {
                final Fill3.LinearGradientFill gradientFill = (Fill3.LinearGradientFill) fill;

                // A scaled gradient sets 0x0180 to 7, and an unscaled or unset one sets it to 4.
                // The scaled flag is checked again at the end of this branch.
                BooleanValue2 scaled = gradientFill.getScaled();
                if (scaled != null && scaled.getValue()) {
                    propArray.add(new IntProperty2((short) 0x0180, false, 7));
                } else {
                    propArray.add(new IntProperty2((short) 0x0180, false, 4));
                }

                // Colours and positions are paired by index in every helper.
                final List<ColorValue2> colorValues = gradientFill.getStopColors();
                final List<Float> stopPosition = gradientFill.getStopPositions();
                final Angle degree = gradientFill.getDegree();
                final IntValue2 focusVal = gradientFill.getFocus();
                // isManyColor becomes true only in PresetColors mode with at least two colours and
                // a position list. It selects the multi-stop helpers and the 0x0197 array.
                boolean isManyColor = false;
                EnumProperty2<ColorMode> colorType = gradientFill.getGradientColorType();
                // The focus is written as given, regardless of whether the stop checks below pass.
                if (focusVal != null) {
                    final int focusAngle = focusVal.getValue();
                    propArray.add(new IntProperty2((short) 0x018C, false, focusAngle));
                }
                // With a null list or fewer than two colours, no helper runs, and the stop fields
                // keep what they held, which is null on a writer not used before.
                if (colorValues != null && stopPosition != null && colorValues.size() >= 2) {
                    if (colorType != null && colorType.getValue() == ColorMode.PresetColors) {
                        isManyColor = true;
                    }
                    if (isManyColor) {
                        propArray.add(new IntProperty2((short) 0x019C, false, 0));
                    }
                    // Without an angle, no helper runs either, and no 0x017B is written.
                    if (degree != null) {
                        // Integer division truncates: 2700000 gives 45, while 2699999 gives 44.
                        // Only exact multiples of 60000 reach the 0, 45, 90 and 315 cases.
                        int fixedPointAngle = degree.getValue() / 60000;
                        // The bucketed angle is scaled by 65536 for 0x017B, while the branch
                        // choice below uses the unbucketed angle.
                        int bucketedAngle = AdjustCalculator.rotationBucket(fixedPointAngle);

                        final int fixedAngle = bucketedAngle * 65536;
                        // Only an angle of exactly 90 leaves 0x017B out.
                        if (fixedPointAngle != 90) {
                            propArray.add(new IntProperty2((short) 0x017B, false, fixedAngle));
                        }

                        // Each angle branch maps the focus to a helper. Focus 100 picks the direct
                        // helpers, and null picks the reversed ones. For 90 and unlisted angles,
                        // 50 picks setHalfStops or setThreeStops and -50 picks the inverted or
                        // reversed variants. For 0, 45 and 315 the two signs swap. Any other focus
                        // calls no helper.
                        if (90 == fixedPointAngle) {
                            if (focusVal != null && (100 == Integer.valueOf(focusVal.getValue()).intValue())) {
                                if (isManyColor) {
                                    setManyStops(colorValues, stopPosition, shapeProps);
                                } else {
                                    setTwoColorStops(colorValues, stopPosition, shapeProps);
                                }

                            } else if (focusVal == null) {
                                if (isManyColor) {
                                    setManyStopsInverted(colorValues, stopPosition, shapeProps);
                                } else {
                                    setTwoColorStopsReversed(colorValues, stopPosition, shapeProps);
                                }
                            } else if (focusVal != null && ((50 == Integer.valueOf(focusVal.getValue())))) {
                                if (isManyColor) {
                                    setHalfStops(colorValues, stopPosition, shapeProps);
                                } else {
                                    setThreeStops(colorValues, stopPosition, shapeProps);
                                }
                            } else if (focusVal != null && ((-50 == Integer.valueOf(focusVal.getValue())))) {
                                if (isManyColor) {
                                    setHalfStopsInverted(colorValues, stopPosition, shapeProps);
                                } else {
                                    setThreeStopsReversed(colorValues, stopPosition, shapeProps);
                                }
                            }
                        } else if (fixedPointAngle == 0) {
                            if (focusVal != null && ((100 == Integer.valueOf(focusVal.getValue())))) {
                                if (isManyColor) {
                                    setManyStops(colorValues, stopPosition, shapeProps);
                                } else {
                                    setTwoColorStops(colorValues, stopPosition, shapeProps);
                                }
                            } else if (focusVal == null) {
                                if (isManyColor) {
                                    setManyStopsInverted(colorValues, stopPosition, shapeProps);
                                } else {
                                    setTwoColorStopsReversed(colorValues, stopPosition, shapeProps);
                                }
                            } else if (focusVal != null && ((-50 == Integer.valueOf(focusVal.getValue())))) {
                                if (isManyColor) {
                                    setHalfStops(colorValues, stopPosition, shapeProps);
                                } else {
                                    setThreeStops(colorValues, stopPosition, shapeProps);
                                }

                            } else if (focusVal != null && ((50 == Integer.valueOf(focusVal.getValue())))) {
                                if (isManyColor) {
                                    setHalfStopsInverted(colorValues, stopPosition, shapeProps);
                                } else {
                                    setThreeStopsReversed(colorValues, stopPosition, shapeProps);
                                }
                            }

                        } else if (fixedPointAngle == 45) {
                            if (focusVal != null && ((100 == Integer.valueOf(focusVal.getValue())))) {
                                if (isManyColor) {
                                    setManyStops(colorValues, stopPosition, shapeProps);
                                } else {
                                    setTwoColorStops(colorValues, stopPosition, shapeProps);
                                }


                            } else if (focusVal == null) {
                                if (isManyColor) {
                                    setManyStopsInverted(colorValues, stopPosition, shapeProps);
                                } else {
                                    setTwoColorStopsReversed(colorValues, stopPosition, shapeProps);
                                }
                            } else if (focusVal != null && ((-50 == Integer.valueOf(focusVal.getValue())))) {
                                if (isManyColor) {
                                    setHalfStops(colorValues, stopPosition, shapeProps);
                                } else {
                                    setThreeStops(colorValues, stopPosition, shapeProps);
                                }
                            } else if (focusVal != null && ((50 == Integer.valueOf(focusVal.getValue())))) {
                                if (isManyColor) {
                                    setHalfStopsInverted(colorValues, stopPosition, shapeProps);
                                } else {
                                    setThreeStopsReversed(colorValues, stopPosition, shapeProps);
                                }
                            }

                        } else if (fixedPointAngle == 315) {

                            // The 315-degree case also follows the 0-degree mapping.
                            if (focusVal != null && ((100 == Integer.valueOf(focusVal.getValue())))) {
                                if (isManyColor) {
                                    setManyStops(colorValues, stopPosition, shapeProps);
                                } else {
                                    setTwoColorStops(colorValues, stopPosition, shapeProps);
                                }

                            } else if (focusVal == null) {
                                if (isManyColor) {
                                    setManyStopsInverted(colorValues, stopPosition, shapeProps);
                                } else {
                                    setTwoColorStopsReversed(colorValues, stopPosition, shapeProps);
                                }
                            } else if (focusVal != null && ((-50 == Integer.valueOf(focusVal.getValue())))) {
                                if (isManyColor) {
                                    setHalfStops(colorValues, stopPosition, shapeProps);
                                } else {
                                    setThreeStops(colorValues, stopPosition, shapeProps);
                                }
                            } else if (focusVal != null && ((50 == Integer.valueOf(focusVal.getValue())))) {
                                if (isManyColor) {
                                    setHalfStopsInverted(colorValues, stopPosition, shapeProps);
                                } else {
                                    setThreeStopsReversed(colorValues, stopPosition, shapeProps);
                                }
                            }
                        } else { // the angle is none of these
                            // Unlisted angles follow the 90-degree mapping; for instance, 30
                            // degrees with focus 50 calls setHalfStops or setThreeStops.
                            if (focusVal != null && ((100 == Integer.valueOf(focusVal.getValue())))) {
                                if (isManyColor) {
                                    setManyStops(colorValues, stopPosition, shapeProps);
                                } else {
                                    setTwoColorStops(colorValues, stopPosition, shapeProps);
                                }

                            } else if (focusVal == null) {
                                if (isManyColor) {
                                    setManyStopsInverted(colorValues, stopPosition, shapeProps);
                                } else {
                                    setTwoColorStopsReversed(colorValues, stopPosition, shapeProps);
                                }
                            } else if (focusVal != null && ((50 == Integer.valueOf(focusVal.getValue())))) {
                                if (isManyColor) {
                                    setHalfStops(colorValues, stopPosition, shapeProps);
                                } else {
                                    setThreeStops(colorValues, stopPosition, shapeProps);
                                }

                            } else if (focusVal != null && ((-50 == Integer.valueOf(focusVal.getValue())))) {
                                if (isManyColor) {
                                    setHalfStopsInverted(colorValues, stopPosition, shapeProps);
                                } else {
                                    setThreeStopsReversed(colorValues, stopPosition, shapeProps);
                                }
                            }

                        }
                    }
                }

                // edgeColors holds what the last helper set. Each value goes through
                // percentToFixed and is dropped when it equals 0x00010000.
                if (edgeColors != null && edgeColors.length == 2) {
                    // Fill opacity.
                    final int fixedOpacity = ShapeConverter.percentToFixed(edgeColors[0]);
                    if (fixedOpacity != 0x00010000) {
                        propArray.add(new IntProperty2((short) 0x0182, false, fixedOpacity));
                    }

                    // Back opacity.
                    final int fixedOpacityBack = ShapeConverter.percentToFixed(edgeColors[1]);
                    if (fixedOpacityBack != 0x00010000) {
                        propArray.add(new IntProperty2((short) 0x0184, false, fixedOpacityBack));
                    }
                }
                // The two- and three-stop helpers always produce two entries of each. The
                // multi-stop helpers produce equal lengths only when the colour and position
                // counts match.
                if (stopColors != null && stopPositions != null && stopColors.length == stopPositions.length) {
                    if (isManyColor) {
                        // Complex fill color info.
                        ArrayCommand command = new ArrayCommand((short) 0x0197, false, 6);
                        command.setCount(stopColors.length);
                        command.setElementCount(stopColors.length);
                        command.setElementSize(8);

                        for (int i = 0; i != stopColors.length; ++i) {
                            final byte[] colorInfo = new byte[8];

                            final int color = stopColors[i];
                            final int position = Math.round(stopPositions[i] * 65536);

                            ByteUtil.putInt(colorInfo, 0, color);
                            ByteUtil.putInt(colorInfo, 4, position);

                            command.setElement(i, colorInfo);
                        }

                        propArray.add(command);
                    }

                    // The first stop goes to 0x0181 and the last to 0x0183, each dropped when
                    // equal to 0x00FFFFFF. A one-stop array writes only 0x0181.
                    if (stopColors.length == 1) {
                        if (stopColors[0] != 0x00FFFFFF) {
                            propArray.add(new IntProperty2((short) 0x0181, false, stopColors[0]));
                        }
                    } else {
                        // Start and end
                        if (stopColors[0] != 0x00FFFFFF) {
                            propArray.add(new IntProperty2((short) 0x0181, false, stopColors[0]));
                        }
                        if (stopColors[stopColors.length - 1] != 0x00FFFFFF) {
                            propArray.add(new IntProperty2((short) 0x0183, false, stopColors[stopColors.length - 1]));
                        }

                    }
                }
                // Unlike the earlier flags, this bit goes into arrowOptions, ORed with any 0x01BF
                // value already there.
                if (scaled != null && scaled.getValue()) {

                    IntProperty2 oProp = (IntProperty2) arrowOptions.get(0x01BF);
                    int oFlag = 0;
                    if (oProp == null) {
                        oFlag = 0;
                    } else {
                        oFlag = oProp.getValue();
                    }

                    oFlag = oFlag | 0x00400000;
                    arrowOptions.add(new IntProperty2((short) 0x01BF, false, oFlag));
                }
            } else if (Fill3.PathGradientFill.class.isInstance(fill)) {
                final Fill3.PathGradientFill gradientFill = (Fill3.PathGradientFill) fill;

                // Use gradient.
                if (AdjustCalculator.isCircular(gradientFill)) {
                    // A circular path gradient sets 0x0180 to 5; any other path gradient sets it
                    // to 6.
                    propArray.add(new IntProperty2((short) 0x0180, false, 5));
                } else {
                    propArray.add(new IntProperty2((short) 0x0180, false, 6));
                }

                boolean isManyColor = false;

                // These locals take the place of the instance fields, so path gradients never read
                // stop state left by an earlier linear fill.
                int[] colors = null;
                float[] positions = null;
                int[] pathEdgeColors = null;
                final List<ColorValue2> colorValues = gradientFill.getStopColors();
                EnumProperty2<ColorMode> colorType = gradientFill.getGradientColorType();
                final IntValue2 focusVal = gradientFill.getFocus();
                final List<Float> stopPosition = gradientFill.getStopPositions();

                if (colorValues != null && stopPosition != null && colorValues.size() >= 2) {
                    if (colorType != null && colorType.getValue() == ColorMode.PresetColors) {
                        isManyColor = true;
                    }

                    if (isManyColor) {
                        propArray.add(new IntProperty2((short) 0x019C, false, 0));
                    }
                    // With no focus, the two-colour case stores the second colour first but keeps
                    // the positions in order. The many-colour case keeps colour order and mirrors
                    // every position, so 30000 becomes 0.7.
                    if (focusVal == null) {
                        if (!isManyColor) {
                            colors = new int[2];
                            positions = new float[2];
                            pathEdgeColors = new int[2];

                            // Positions are divided by 100000 unchanged, so 100000 becomes 1.0.
                            positions[0] = ((float) stopPosition.get(0)) / 100000;
                            positions[1] = ((float) stopPosition.get(1)) / 100000;
                            // 从中心向边缘渐变
                            ColorValue2 colorValue = colorValues.get(1);
                            ColorValue2 colorValue2 = colorValues.get(0);
                            int[] colorAndOpacity = ShapeConverter.colorAndOpacity(colorValue, shapeProps);
                            int[] colorAndOpacity2 = ShapeConverter.colorAndOpacity(colorValue2, shapeProps);
                            if (colorAndOpacity != null) {
                                // A null conversion leaves that slot at 0.
                                colors[0] = colorAndOpacity[0];
                                pathEdgeColors[0] = colorAndOpacity[1];
                            }
                            if (colorAndOpacity2 != null) {
                                colors[1] = colorAndOpacity2[0];
                                pathEdgeColors[1] = colorAndOpacity2[1];
                            }
                        } else {
                            colors = new int[colorValues.size()];
                            positions = new float[colorValues.size()];
                            pathEdgeColors = new int[2];
                            // positions is sized by the colour count but filled by stopPosition's
                            // indexes, so the two lists are expected to have the same length.
                            for (int i = 0; i < stopPosition.size(); i++) {
                                positions[i] = ((100000.0f - (float) stopPosition.get(i))) / 100000;
                            }
                            for (int i = 0; i < colorValues.size(); i++) {
                                int[] colorAndOpacity = ShapeConverter.colorAndOpacity(colorValues.get(i), shapeProps);
                                if (colorAndOpacity != null) {
                                    colors[i] = colorAndOpacity[0];
                                    // The first stop's opacity goes to index 1 and the last stop's
                                    // to index 0, so 0x0184 later carries the first colour's
                                    // opacity.
                                    if (i == 0) {
                                        pathEdgeColors[1] = colorAndOpacity[1];
                                    } else if (i == stopPosition.size() - 1) {
                                        pathEdgeColors[0] = colorAndOpacity[1];
                                    }

                                }
                            }
                        }

                    } else {
                        // Any focus is written to 0x018C, but only a focus of 100 fills the
                        // arrays. Other values leave them null, so no colour, opacity or array
                        // properties follow.
                        final int focusAngle = focusVal.getValue();
                        propArray.add(new IntProperty2((short) 0x018C, false, focusAngle));
                        if (100 == focusAngle) {

                            if (!isManyColor) {
                                colors = new int[2];
                                positions = new float[2];
                                pathEdgeColors = new int[2];

                                // Focus 100 keeps both colours and both positions in their given
                                // order.
                                positions[0] = ((float) stopPosition.get(0)) / 100000;
                                positions[1] = ((float) stopPosition.get(1)) / 100000;
                                // 从边缘向中心渐变
                                ColorValue2 colorValue = colorValues.get(0);
                                ColorValue2 colorValue2 = colorValues.get(1);
                                int[] colorAndOpacity = ShapeConverter.colorAndOpacity(colorValue, shapeProps);
                                int[] colorAndOpacity2 = ShapeConverter.colorAndOpacity(colorValue2, shapeProps);
                                if (colorAndOpacity != null) {
                                    colors[0] = colorAndOpacity[0];
                                    pathEdgeColors[0] = colorAndOpacity[1];
                                }
                                if (colorAndOpacity2 != null) {
                                    colors[1] = colorAndOpacity2[0];
                                    pathEdgeColors[1] = colorAndOpacity2[1];
                                }
                            } else {
                                colors = new int[colorValues.size()];
                                positions = new float[colorValues.size()];
                                pathEdgeColors = new int[2];
                                for (int i = 0; i < colorValues.size(); i++) {
                                    // With many colours, both order and positions are kept, and
                                    // the edge opacities still go first to index 1 and last to
                                    // index 0.
                                    positions[i] = ((float) stopPosition.get(i)) / 100000;
                                    int[] colorAndOpacity = ShapeConverter.colorAndOpacity(colorValues.get(i), shapeProps);
                                    if (colorAndOpacity != null) {
                                        colors[i] = colorAndOpacity[0];
                                        if (i == 0) {
                                            pathEdgeColors[1] = colorAndOpacity[1];
                                        } else if (i == stopPosition.size() - 1) {
                                            pathEdgeColors[0] = colorAndOpacity[1];
                                        }

                                    }
                                }
                            }
                        }
                    }
                }

                // pathEdgeColors is non-null only when one of the colour paths above ran.
                if (pathEdgeColors != null && pathEdgeColors.length == 2) {
                    // Fill opacity.
                    final int fixedOpacity = ShapeConverter.percentToFixed(pathEdgeColors[0]);
                    if (fixedOpacity != 0x00010000) {
                        propArray.add(new IntProperty2((short) 0x0182, false, fixedOpacity));
                    }

                    // Back opacity.
                    final int fixedOpacityBack = ShapeConverter.percentToFixed(pathEdgeColors[1]);
                    if (fixedOpacityBack != 0x00010000) {
                        propArray.add(new IntProperty2((short) 0x0184, false, fixedOpacityBack));
                    }
                }
                // Emission matches the linear branch: the 0x0197 array only for many colours, then
                // the first and last colours to 0x0181 and 0x0183 unless equal to 0x00FFFFFF.
                if (colors != null && positions != null && colors.length == positions.length) {
                    if (isManyColor) {
                        // Complex fill color info.
                        ArrayCommand command = new ArrayCommand((short) 0x0197, false, 6);
                        command.setCount(colors.length);
                        command.setElementCount(colors.length);
                        command.setElementSize(8);

                        for (int i = 0; i != colors.length; ++i) {
                            final byte[] colorInfo = new byte[8];

                            final int color = colors[i];
                            final int position = Math.round(positions[i] * 65536);

                            ByteUtil.putInt(colorInfo, 0, color);
                            ByteUtil.putInt(colorInfo, 4, position);

                            command.setElement(i, colorInfo);
                        }

                        propArray.add(command);
                    }
                    if (colors.length == 1) {
                        if (colors[0] != 0x00FFFFFF) {
                            propArray.add(new IntProperty2((short) 0x0181, false, colors[0]));
                        }
                    } else {
                        // Start and end
                        if (colors[0] != 0x00FFFFFF) {
                            propArray.add(new IntProperty2((short) 0x0181, false, colors[0]));
                        }
                        if (colors[colors.length - 1] != 0x00FFFFFF) {
                            propArray.add(new IntProperty2((short) 0x0183, false, colors[colors.length - 1]));
                        }

                    }
                }


                // Fill rectangle.
                Percentage leftOff = gradientFill.getLeftOffset();
                Percentage topOff = gradientFill.getTopOffset();
                Percentage rightOff = gradientFill.getRightOffset();
                Percentage bottomOff = gradientFill.getBottomOffset();
                // All four offsets must be present. Values are hundred-thousandths, so 100000
                // becomes 1.0 and 50000 becomes 0.5, both exact floats, which lets the equality
                // tests below work.
                if (leftOff != null && topOff != null && rightOff != null && bottomOff != null) {
                    float left = (float) leftOff.getValue() / 100000;
                    float top = (float) topOff.getValue() / 100000;
                    float right = (float) rightOff.getValue() / 100000;
                    float bottom = (float) bottomOff.getValue() / 100000;

                    // The rectangle with left 0, top 0, right 1 and bottom 1 writes nothing.
                    if (!(right == 1.0f && bottom == 1.0f && left == 0 && top == 0)) {

                        // Only four other exact rectangles are recognized. Left 1, top 0, right 0,
                        // bottom 1 sets 0x018D and 0x018F to 0x00010000. All four sides at 0.5 set
                        // the four properties to 0x00008000. Any other rectangle adds nothing.
                        if (right == 0 && bottom == 1.0f && left == 1.0f && top == 0) {
                            propArray.add(new IntProperty2((short) 0x018D, false, 0x00010000));
                            propArray.add(new IntProperty2((short) 0x018F, false, 0x00010000));
                        } else if (right == 1.0f && bottom == 0 && left == 0 && top == 1.0f) {
                            propArray.add(new IntProperty2((short) 0x018E, false, 0x00010000));
                            propArray.add(new IntProperty2((short) 0x0190, false, 0x00010000));
                        } else if (right == 0 && bottom == 0 && left == 1.0f && top == 1.0f) {
                            propArray.add(new IntProperty2((short) 0x018D, false, 0x00010000));
                            propArray.add(new IntProperty2((short) 0x018F, false, 0x00010000));
                            propArray.add(new IntProperty2((short) 0x018E, false, 0x00010000));
                            propArray.add(new IntProperty2((short) 0x0190, false, 0x00010000));
                        } else if (right == 0.5f && bottom == 0.5f && left == 0.5f && top == 0.5f) {
                            propArray.add(new IntProperty2((short) 0x018D, false, 0x00008000));
                            propArray.add(new IntProperty2((short) 0x018F, false, 0x00008000));
                            propArray.add(new IntProperty2((short) 0x018E, false, 0x00008000));
                            propArray.add(new IntProperty2((short) 0x0190, false, 0x00008000));
                        }
                    }
                }
            } else if (Fill3.PictureFill.class.isInstance(fill)) {
                final Fill3.PictureFill bfFill = (Fill3.PictureFill) fill;

                // Color used when the fill color can't be taken.
                final int defaultColor = -1;

                shape.getZOrder();
                // registerBlip looks the id up and queues the image. A result of -1 means it was
                // not found: then no blip reference, fill type or colour is written, though
                // opacity still is.
                final int nInlineBlip = registerBlip(bfFill.getBlipId().getValue());

                if (nInlineBlip != -1) {
                    // The property carries the blip number plus one, so a counter at 5 after
                    // registration writes 6.
                    propArray.add(new IntProperty2((short) 0x0186, true, nInlineBlip + 0x0001));

                    // Without tile settings 0x0180 is set to 3; with them, to 2.
                    if (bfFill.getTile() == null) {
                        propArray.add(new IntProperty2((short) 0x0180, false, 3));
                    } else {
                        propArray.add(new IntProperty2((short) 0x0180, false, 2));
                    }

                    // Fill color.
                    final ColorValue2 fillColor = bfFill.getFillColor();
                    if (fillColor != null) {
                        int[] rgbaColors = ShapeConverter.colorAndOpacity(fillColor, shapeProps);

                        // A colour is written only when the conversion yields exactly two values.
                        if (rgbaColors != null && rgbaColors.length == 2) {
                            final int mainColor = rgbaColors[0];
                            // Docx shapes drop 0x00FFFFFF entirely and write defaultColor in place
                            // of 0. Doc shapes always write, using defaultColor in place of
                            // 0x00FFFFFF. Other shape types write no colour.
                            if (ShapeType.DocxShape == shapeProps) {
                                if (mainColor != 0x00FFFFFF) {
                                    propArray.add(new IntProperty2((short) 0x0181, false, mainColor != 0 ? mainColor : defaultColor));
                                }
                            } else if (ShapeType.DocShape == shapeProps) {
                                propArray.add(new IntProperty2((short) 0x0181, false, mainColor != 0x00FFFFFF ? mainColor : defaultColor));
                            }
                        }
                    }
                }

                // Opacity.
                final Percentage opacity = bfFill.getOpacity();
                if (opacity != null) {
                    final int fixedOpacity = ShapeConverter.percentToFixed(opacity.getValue());
                    if (fixedOpacity != 0x00010000) {
                        propArray.add(new IntProperty2((short) 0x0182, false, fixedOpacity));
                    }
                }
            } else if (Fill3.PatternFill.class.isInstance(fill)) {
                final Fill3.PatternFill pattern = (Fill3.PatternFill) fill;

                // Use texture
                propArray.add(new IntProperty2((short) 0x0180, false, 1));
                // imageRsid stays -1 when the pattern has neither an id nor a preset, or when the
                // id is not found. In that case this branch adds only 0x0180 with value 1.
                int imageRsid = -1;
                if (pattern.getPatternId() != null) {
                    imageRsid = registerBlip(pattern.getPatternId().getValue());
                } else if (pattern.getPatternEnum() != null) {
                    // A preset pattern becomes a generated bitmap that is queued directly, without
                    // going through mediaStore. It shares registerBlip's counter, so a counter at
                    // 3 becomes 4 and 0x0186 gets 5.
                    BitmapGenerator base = pattern.getPatternEnum();
                    // The counter is increased before the image is queued, and imageRsid takes its
                    // new value afterwards, matching what registerBlip returns.
                    ++idCounter.lastCharPos;

                    // Add to Object pool.
                    DibImageSource dibImageSource = new DibImageSource(base);
                    BlipRef blipRef = new BlipRef(dibImageSource);
                    BlipStoreEntry blip = ShapeConverter.createShapeRecord(blipRef);
                    addPendingBlip(blip, blipRef);
                    imageRsid = idCounter.lastCharPos;
                }

                if (imageRsid != -1) {
                    propArray.add(new IntProperty2((short) 0x0186, true, imageRsid + 0x0001));

                    // Fill color and opacity.
                    final ColorValue2 fgColor = pattern.getFgColor();
                    final ColorValue2 bgColor = pattern.getBgColor();
                    final Percentage opacity = pattern.getOpacity();

                    // Foreground and background colours go to 0x0181 and 0x0183. Both are
                    // converted as DocShape colours and skipped when equal to 0x00FFFFFF.
                    if (fgColor != null) {
                        int[] rgbaColors = ShapeConverter.colorAndOpacity(fgColor, ShapeType.DocShape);

                        if (rgbaColors != null) {
                            final int mainColor = rgbaColors[0];

                            if (mainColor != 0x00FFFFFF) {
                                propArray.add(new IntProperty2((short) 0x0181, false, mainColor));
                            }
                        }
                    }

                    if (bgColor != null) {
                        int[] rgbaColors = ShapeConverter.colorAndOpacity(bgColor, ShapeType.DocShape);

                        if (rgbaColors != null) {
                            final int mainColor = rgbaColors[0];

                            if (mainColor != 0x00FFFFFF) {
                                propArray.add(new IntProperty2((short) 0x0183, false, mainColor));
                            }

                        }
                    }

                    // One opacity applies to both sides, so 0x0182 and 0x0184 always get the same
                    // value.
                    if (opacity != null) {
                        final int fixedOpacity = ShapeConverter.percentToFixed(opacity.getValue());
                        if (fixedOpacity != 0x00010000) {
                            propArray.add(new IntProperty2((short) 0x0182, false, fixedOpacity));
                            propArray.add(new IntProperty2((short) 0x0184, false, fixedOpacity));
                        }
                    }
                }
            } else if (Fill3.GroupFill.class.isInstance(fill)) {
                // A group fill adds an optional picture through 0x0104 with its crop offsets, then
                // recurses into its back fill using the same lists, so both fills' properties end
                // up side by side.
                final Fill3.GroupFill groupFill = (Fill3.GroupFill) fill;

                // Fill style. Use a picture as fill.
                final Fill3.PictureFill pictureFill = groupFill.getBlipFill();
                if (pictureFill != null) { // may be null
                    final int rsid = registerBlip(pictureFill.getBlipId().getValue());

                    if (rsid != -1) {
                        // 0x0104 carries the blip number plus one, as 0x0186 does for picture and
                        // pattern fills.
                        propArray.add(new IntProperty2((short) 0x0104, true, rsid + 0x0001));

                        // Fill source rectangle.
                        final PercentageBound percentBound = pictureFill.getSrcRect();
                        if (percentBound != null) {
                            // Each side is converted by toPixels and rounded up with Math.ceil, so
                            // 2.1 becomes 3 and -2.9 becomes -2. Sides that come out as 0 are left
                            // out.
                            final int left = (int) Math.ceil(AdjustCalculator.toPixels(percentBound.getLeft()));
                            final int top = (int) Math.ceil(AdjustCalculator.toPixels(percentBound.getTop()));
                            final int right = (int) Math.ceil(AdjustCalculator.toPixels(percentBound.getRight()));
                            final int bottom = (int) Math.ceil(AdjustCalculator.toPixels(percentBound.getBottom()));

                            if (left != 0) {
                                propArray.add(new IntProperty2((short) 0x0102, false, left));
                            }
                            if (top != 0) {
                                propArray.add(new IntProperty2((short) 0x0100, false, top));
                            }
                            if (right != 0) {
                                propArray.add(new IntProperty2((short) 0x0103, false, right));
                            }
                            if (bottom != 0) {
                                propArray.add(new IntProperty2((short) 0x0101, false, bottom));
                            }
                        }
                    }
                }

                // The back fill is written even when the picture part is missing or its image is
                // not found.
                final Fill3 backFill = groupFill.getBackFill();
                if (backFill != null) {
                    // The recursion applies the NoFill, z-order 75 and fill.build() rules to the
                    // back fill too. A group fill nested in the back fill recurses again.
                    writeFill(propArray, arrowOptions, shape, backFill);
                }


            }
        }

        // This runs for every fill except a NoFill that returned early. A null or false result
        // adds nothing.
        BooleanValue2 rotateWithShape = fill.build();
        if (rotateWithShape != null) {
            if (arrowOptions == null) {
                options = new TertiaryEscherPropertyList();
            }

            if (rotateWithShape.getValue()) {
                IntProperty2 oProp = (IntProperty2) options.get(0x01BF);
                int oFlag = 0;
                if (oProp == null) {
                    oFlag = 0;
                } else {
                    oFlag = oProp.getValue();
                }

                // ORs 0x00200020 into the flags already held by options, keeping bits set earlier,
                // such as the scaled-gradient bit.
                oFlag = oFlag | 0x00200020;
                options.add(new IntProperty2((short) 0x01BF, false, oFlag));
            }
        }
    }

    /**
     * Queues the image with the given index as a blip.
     *
     * @return the blip number, or -1 if there is no such image
     */
    private int registerBlip(int rsid) throws IOException {
        // Both writeDrawing loops later read the queued entry. The returned number is the counter
        // after the increment, so numbering continues from earlier drawings that share the same
        // DocWriter.
        ImageSource2 blipStore = mediaStore.getImage(rsid);
        if (null != blipStore) {
            // The counter increases only when an image exists, so a missing id leaves the
            // numbering unchanged.
            ++idCounter.lastCharPos;

            // Add to object pool.
            BlipStoreEntry blip = ShapeConverter.createShapeRecord(blipStore);
            addPendingBlip(blip, blipStore);
            // The caller adds 1 to this value before storing it in a blip-reference property.
            return idCounter.lastCharPos;
        }
        return -1;
    }

    /**
     * 2个color stop
     */
    private void setTwoColorStops(List<ColorValue2> colorValues, List<Float> stopPosition, ShapeType shapeProps) {
        // All three arrays are reallocated on every call, so earlier stop data is dropped. If the
        // inputs below have the wrong size, the arrays stay filled with zeros.
        stopColors = new int[2];
        edgeColors = new int[2];
        stopPositions = new float[2];

        if (stopPosition != null && stopPosition.size() == 2) {
            // Positions are hundred-thousandths: 0 and 100000 become 0.0 and 1.0.
            stopPositions[0] = ((float) stopPosition.get(0)) / 100000;
            stopPositions[1] = ((float) stopPosition.get(1)) / 100000;
        }

        // Exactly two colours are required. A null colour or a null conversion leaves its slot at
        // 0.
        if (colorValues != null && colorValues.size() == 2) {
            ColorValue2 colorValue = colorValues.get(0);
            ColorValue2 colorValue2 = colorValues.get(1);
            if (colorValue != null) {
                int[] colorAndOpacity = ShapeConverter.colorAndOpacity(colorValue, shapeProps);
                if (colorAndOpacity != null) {
                    stopColors[0] = colorAndOpacity[0];
                    // The second value from colorAndOpacity is the opacity that writeFill later
                    // converts with percentToFixed.
                    edgeColors[0] = colorAndOpacity[1];
                }
            }
            if (colorValue2 != null) {
                int[] colorAndOpacity2 = ShapeConverter.colorAndOpacity(colorValue2, shapeProps);
                if (colorAndOpacity2 != null) {
                    stopColors[1] = colorAndOpacity2[0];
                    edgeColors[1] = colorAndOpacity2[1];
                }
            }
        }
    }

    /**
     * 2个color stop 反转
     */
    private void setTwoColorStopsReversed(List<ColorValue2> colorValues, List<Float> stopPosition, ShapeType shapeProps) {
        // Same as setTwoColorStops but with the two colours swapped. Positions keep their original
        // order, so the second colour sits at the first position.
        stopColors = new int[2];
        edgeColors = new int[2];
        stopPositions = new float[2];

        if (stopPosition != null && stopPosition.size() == 2) {
            stopPositions[0] = ((float) stopPosition.get(0)) / 100000;
            stopPositions[1] = ((float) stopPosition.get(1)) / 100000;
        }

        if (colorValues != null && colorValues.size() == 2) {
            ColorValue2 colorValue = colorValues.get(0);
            ColorValue2 colorValue2 = colorValues.get(1);
            if (colorValue2 != null) {
                int[] colorAndOpacity = ShapeConverter.colorAndOpacity(colorValue2, shapeProps);
                if (colorAndOpacity != null) {
                    stopColors[0] = colorAndOpacity[0];
                    edgeColors[0] = colorAndOpacity[1];
                }
            }
            if (colorValue != null) {
                int[] colorAndOpacity2 = ShapeConverter.colorAndOpacity(colorValue, shapeProps);
                if (colorAndOpacity2 != null) {
                    stopColors[1] = colorAndOpacity2[0];
                    edgeColors[1] = colorAndOpacity2[1];
                }
            }
        }
    }

    /**
     * 3个color stop
     */
    private void setThreeStops(List<ColorValue2> colorValues, List<Float> stopPosition, ShapeType shapeProps) {
        // Only the first two of three stops are used, and the middle position is doubled: a middle
        // stop at 50000 becomes 1.0, the end position.
        stopColors = new int[2];
        edgeColors = new int[2];
        stopPositions = new float[2];

        // Both blocks need exactly three entries. With any other count the two-slot arrays keep
        // zeros.
        if (stopPosition != null && stopPosition.size() == 3) {
            stopPositions[0] = ((float) stopPosition.get(0)) / 100000;
            stopPositions[1] = (2.0f * (float) stopPosition.get(1)) / 100000;
        }

        if (colorValues != null && colorValues.size() == 3) {
            ColorValue2 colorValue = colorValues.get(0);
            ColorValue2 colorValue2 = colorValues.get(1);
            if (colorValue != null) {
                int[] colorAndOpacity = ShapeConverter.colorAndOpacity(colorValue, shapeProps);
                if (colorAndOpacity != null) {
                    stopColors[0] = colorAndOpacity[0];
                    edgeColors[0] = colorAndOpacity[1];
                }
            }
            if (colorValue2 != null) {
                int[] colorAndOpacity2 = ShapeConverter.colorAndOpacity(colorValue2, shapeProps);
                if (colorAndOpacity2 != null) {
                    stopColors[1] = colorAndOpacity2[0];
                    edgeColors[1] = colorAndOpacity2[1];
                }
            }
        }
    }

    /**
     * 3个color stop 反转
     */
    private void setThreeStopsReversed(List<ColorValue2> colorValues, List<Float> stopPosition, ShapeType shapeProps) {
        // The three-stop variant with the first two colours swapped. The positions keep the
        // setThreeStops scaling.
        stopColors = new int[2];
        edgeColors = new int[2];
        stopPositions = new float[2];

        if (stopPosition != null && stopPosition.size() == 3) {
            stopPositions[0] = ((float) stopPosition.get(0)) / 100000;
            stopPositions[1] = (2.0f * (float) stopPosition.get(1)) / 100000;
        }

        if (colorValues != null && colorValues.size() == 3) {
            ColorValue2 colorValue = colorValues.get(0);
            ColorValue2 colorValue2 = colorValues.get(1);
            if (colorValue2 != null) {
                int[] colorAndOpacity = ShapeConverter.colorAndOpacity(colorValue2, shapeProps);
                if (colorAndOpacity != null) {
                    stopColors[0] = colorAndOpacity[0];
                    edgeColors[0] = colorAndOpacity[1];
                }
            }
            if (colorValue != null) {
                int[] colorAndOpacity2 = ShapeConverter.colorAndOpacity(colorValue, shapeProps);
                if (colorAndOpacity2 != null) {
                    stopColors[1] = colorAndOpacity2[0];
                    edgeColors[1] = colorAndOpacity2[1];
                }
            }

        }
    }

    /**
     * 多个color stop
     */
    private void setManyStops(List<ColorValue2> colorValues, List<Float> stopPosition, ShapeType shapeProps) {
        // edgeColors is always reset, but stopPositions is replaced only for a non-empty list and
        // stopColors only for two or more colours. Otherwise values from an earlier fill remain.
        edgeColors = new int[2];
        if (stopPosition != null && stopPosition.size() > 0) {
            stopPositions = new float[stopPosition.size()];
            for (int i = 0; i < stopPosition.size(); i++) {
                stopPositions[i] = ((float) stopPosition.get(i)) / 100000;
            }
        }
        if (colorValues != null && colorValues.size() >= 2) {
            // stopColors is sized by the colour count and stopPositions by the position count.
            // writeFill emits them only when the two lengths agree.
            stopColors = new int[colorValues.size()];
            for (int i = 0; i < colorValues.size(); i++) {
                ColorValue2 colorValue = colorValues.get(i);
                if (colorValue != null) {
                    int[] colorAndOpacity = ShapeConverter.colorAndOpacity(colorValue, shapeProps);
                    if (colorAndOpacity != null) {
                        stopColors[i] = colorAndOpacity[0];
                        // The first colour's opacity goes to edgeColors[1] and the last's to
                        // edgeColors[0]. writeFill therefore emits the last stop's opacity as
                        // 0x0182 and the first's as 0x0184.
                        if (i == 0) {
                            edgeColors[1] = colorAndOpacity[1];
                        } else if (i == colorValues.size() - 1) {
                            edgeColors[0] = colorAndOpacity[1];
                        }

                    }
                }
            }
        }
    }

    /**
     * 多个color stop 反转
     */
    private void setManyStopsInverted(List<ColorValue2> colorValues, List<Float> stopPosition, ShapeType shapeProps) {
        edgeColors = new int[2];
        if (stopPosition != null && stopPosition.size() > 0) {
            stopPositions = new float[stopPosition.size()];
            for (int i = 0; i < stopPosition.size(); i++) {
                // Each position is mirrored: 0 becomes 1.0 and 30000 becomes 0.7. Colours keep
                // their order, so the stops run in the opposite direction.
                stopPositions[i] = ((100000.0f - (float) stopPosition.get(i))) / 100000;
            }
        }
        // Accepts a single colour, whereas setManyStops needs two.
        if (colorValues != null && colorValues.size() > 0) {
            stopColors = new int[colorValues.size()];
            for (int i = 0; i < colorValues.size(); i++) {
                ColorValue2 colorValue = colorValues.get(i);
                if (colorValue != null) {
                    int[] colorAndOpacity = ShapeConverter.colorAndOpacity(colorValue, shapeProps);
                    if (colorAndOpacity != null) {
                        stopColors[i] = colorAndOpacity[0];
                        if (i == 0) {
                            edgeColors[1] = colorAndOpacity[1];
                        } else if (i == colorValues.size() - 1) {
                            edgeColors[0] = colorAndOpacity[1];
                        }

                    }
                }

            }

        }
    }

    /**
     * 前一半
     */
    private void setHalfStops(List<ColorValue2> colorValues, List<Float> stopPosition, ShapeType shapeProps) {
        edgeColors = new int[2];
        if (stopPosition != null && stopPosition.size() > 0) {
            // Keeps the first size/2 entries with doubled positions. From five stops at 0, 25000,
            // 50000, 75000 and 100000, it keeps two, at 0.0 and 0.5. A single stop gives empty
            // arrays.
            stopPositions = new float[stopPosition.size() / 2];
            for (int i = 0; i < stopPosition.size() / 2; i++) {
                stopPositions[i] = (2.0f * (float) stopPosition.get(i)) / 100000;
            }
        }
        if (colorValues != null && colorValues.size() > 0) {
            // Integer division rounds the kept count down, so seven colours keep three.
            stopColors = new int[colorValues.size() / 2];
            for (int i = 0; i < colorValues.size() / 2; i++) {
                ColorValue2 colorValue = colorValues.get(i);
                if (colorValue != null) {
                    int[] colorAndOpacity = ShapeConverter.colorAndOpacity(colorValue, shapeProps);
                    if (colorAndOpacity != null) {
                        stopColors[i] = colorAndOpacity[0];
                        // When only one entry is kept, only edgeColors[1] is set, because the
                        // first index never reaches the else-if; edgeColors[0] stays 0.
                        if (i == 0) {
                            edgeColors[1] = colorAndOpacity[1];
                        } else if (i == colorValues.size() / 2 - 1) {
                            edgeColors[0] = colorAndOpacity[1];
                        }

                    }
                }

            }

        }
    }

    /**
     * 前一半 反转
     */
    private void setHalfStopsInverted(List<ColorValue2> colorValues, List<Float> stopPosition, ShapeType shapeProps) {
        edgeColors = new int[2];
        if (stopPosition != null && stopPosition.size() > 0) {
            stopPositions = new float[stopPosition.size() / 2];
            for (int i = 0; i < stopPosition.size() / 2; i++) {
                // Positions are doubled, then mirrored: 0 becomes 1.0 and 25000 becomes 0.5.
                stopPositions[i] = ((100000.0f - 2.0f * (float) stopPosition.get(i))) / 100000;
            }
        }
        if (colorValues != null && colorValues.size() > 0) {
            stopColors = new int[colorValues.size() / 2];
            for (int i = 0; i < colorValues.size() / 2; i++) {
                ColorValue2 colorValue = colorValues.get(i);
                if (colorValue != null) {
                    int[] colorAndOpacity = ShapeConverter.colorAndOpacity(colorValue, shapeProps);
                    if (colorAndOpacity != null) {
                        stopColors[i] = colorAndOpacity[0];
                        if (i == 0) {
                            edgeColors[1] = colorAndOpacity[1];
                        } else if (i == colorValues.size() / 2 - 1) {
                            edgeColors[0] = colorAndOpacity[1];
                        }

                    }
                }

            }

        }
    }


    /**
     * PendingBlip is the class that holds the processing
     * information for pending blip.
     */
    final class PendingBlip {
        /**
         * Pairs the entry record with the image source later written as its blip. The record's
         * length, offset and size are filled in by the sizing loop in writeDrawing.
         */
        BlipStoreEntry record;
        ImageSource2 stream;

        /**
         * Create a pending blip object with the given {@code record} and
         * {@code stream}.
         *
         * @param record - the blip record
         * @param stream - the blip stream
         */
        PendingBlip(final BlipStoreEntry record, final ImageSource2 stream) {
            this.record = record;
            this.stream = stream;
        }
    }
}

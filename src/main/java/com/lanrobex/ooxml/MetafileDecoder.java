package com.lanrobex.ooxml;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public final class MetafileDecoder {
    private static final int emfMagic[] = new int[] {0x01, 0x00, 0x00, 0x00};
    private static final int placeableMagic[] = new int[] {0xd7, 0xcd, 0xc6, 0x9a};

    protected ArrayList<MetafileRecord> records = new ArrayList<MetafileRecord>();

    private MetafileStream recordReader;

    private boolean isWmf;

    protected BitmapRenderer renderer;
    /**
     * Header data of the file
     */
    private MetafileHeader header = null;

    /**
     * True if the file is a WMF without a Placeable header
     */
    private boolean isLegacyWmfHeader = false;

    protected RenderSettings renderSettings;

    /**
     * Primary constructor that parses the file.
     * 
     * @param inputStream InputStream Must not be null
     * @throws MetafileFormatException if the file is neither EMF nor WMF
     * @throws IOException
     */
    public MetafileDecoder(InputStream inputStream) throws MetafileFormatException, IOException {
        if (inputStream == null) {
            throw new IllegalArgumentException();
        }
        BufferedInputStream bis = new BufferedInputStream(inputStream, 8192);
        long n1 = bis.read();
        long n2 = bis.read();
        long n3 = bis.read();
        long n4 = bis.read();

        if (n1 == emfMagic[0] && n2 == emfMagic[1] && n3 == emfMagic[2] && n4 == emfMagic[3]) {
            isWmf = false;
        }
        else if (n1 == placeableMagic[0] && n2 == placeableMagic[1] && n3 == placeableMagic[2] && n4 == placeableMagic[3]) {
            isWmf = true;
        }
        else {
            // WMF without a Placeable header
            if (n1 == 0x01 && n2 == 0x00 && n3 == 0x09 && n4 == 0x00) {
                isWmf = true;
                isLegacyWmfHeader = true;
            }
            else {
                throw new MetafileFormatException("File not EMF or WMF!");
            }
        }

        if (isWmf) {
            WmfReader wmfReader = new WmfReader(bis);
            wmfReader.keepHeader = this.isLegacyWmfHeader;
            recordReader = wmfReader;
        }
        else {
            recordReader = new RecordReader(bis);
        }
        header = recordReader.readHeader();
    }

    private Bitmap.Config getConfig()
    {
        if (renderSettings == null) {
            return Bitmap.Config.ARGB_4444;// default
        }
        return renderSettings.getBitmapConfig();
    }

    private void readRecords() throws IOException {

        try {

            int nrOfReadRecords = 0;

            MetafileRecord r = recordReader.readRecord();

            do {
                records.add(r);
                if (r instanceof EndOfFileRecord) {
                    break;
                }

                if (nrOfReadRecords % 30 == 0) {
                    // Every 30 records, stop reading if the RenderSettings object reports termination.
                    if (renderSettings != null) {
                        if (renderSettings.isTerminated()) {
                            break;
                        }
                    }
                }
                nrOfReadRecords++;
                r = recordReader.readRecord();
            } while (r != null);
            for (MetafileRecord r2 : records) {
                System.currentTimeMillis();
                r2.render(renderer);
                System.currentTimeMillis();
            }
        }
        catch (IOException e) {
            Log2.error(e.getMessage());
            throw e;
        }

    }

    /**
     * @param width The bitmap width; the bounds width is used if width or height is not positive
     * @param height The bitmap height; the bounds height is used if width or height is not positive
     * @param renderSettings The settings used for rendering, may be null
     * @return A bitmap containing the rendered file
     */
    public final Bitmap render(int width, int height, RenderSettings renderSettings) {
        try {
            this.renderSettings = renderSettings;
            Bitmap.Config c;
            boolean imageHeaderMissing = width <= 0 || height <= 0;
            if (imageHeaderMissing) {
                Log2.info(String.format("w: %1$d h: %2$d", getBounds().width(), getBounds().height()));
                width = getBounds().width();
                height = getBounds().height();
                c = getConfig();
            }
            else {
                c = getConfig();
            }
            Bitmap b = Bitmap.createBitmap(width, height, c);
            System.currentTimeMillis();
            if (isWmf) {
                renderer = new WmfRenderer(recordReader, renderSettings);
            } else {
                renderer = new EmfRenderer(recordReader, renderSettings);
            }

            // if the header is empty
            if (header.getBounds().width() <= 0) {
                renderer.setUseOrigin(true);

            }
            renderer.setWindowRect(header.getBounds());
            renderer.setPixelDepth(header.getPixelDepth());
            renderer.setBitmap(b);
            readRecords();
            System.currentTimeMillis();
            return b;
        }
        catch (IOException ex) {
            throw new IllegalArgumentException("Cannot read from stream", ex);
        }
    }

    /**
     * Returns the bounds which surround the graphics content.
     * 
     * @return the bounds of the file
     */
    public final Rect getBounds() {
        return header.getBounds();
    }
}

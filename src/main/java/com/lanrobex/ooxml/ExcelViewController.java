/*
 * Drives a spreadsheet TableView through the document-viewer controller interfaces, with each
 * sheet of the workbook exposed as a 1-based page. checkEncrypted must run first: it records the
 * file and sets the encrypted flag, and loadFile uses that flag to pick one of two background
 * loaders. The loaded Workbook is handed to the main thread, which stores it and shows a sheet;
 * the sheet and page methods all need that workbook. For printing, collectPrintPages splits the
 * view's used extent into blocks that fit the current PrintSettings, and printPage fits one block
 * onto a canvas.
 */
package com.lanrobex.ooxml;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.lanrobex.sdk.DocumentViewController;
import com.lanrobex.sdk.InternalCopyListener;
import com.lanrobex.sdk.LoadListener;
import com.lanrobex.sdk.PageViewController;
import com.lanrobex.sdk.WorkBookViewController;
import com.lanrobex.sdk.beta.AbstractDocumentViewController;
import com.lanrobex.sdk.beta.PrintListener;
import com.lanrobex.sdk.view.excel.view.TableView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ExcelViewController extends AbstractDocumentViewController implements WorkBookViewController {

    private TableView tableView = null;
    private File file = null;
    /**
     * Sheet shown once loading finishes; it starts at 0, and the navigation methods read the
     * view's own index instead.
     */
    private int sheetIndex = 0;
    /**
     * Set by checkEncrypted; true sends loadFile to XlsxDocumentLoader and makes getFileExtension
     * return ".xlsx".
     */
    private boolean encrypted;
    /**
     * Replaced as a whole by setPrintCut; collectPrintPages and printPage read its page size,
     * margins and totals.
     */
    private PrintSettings printSettings = PrintSettings.DEFAULT_SETTINGS;
    private Workbook workbook = null;
    private PageViewController.PageChangedListener pageChangedListener;
    /**
     * Cache-directory storage passed to the Workbook and to both loaders.
     */
    private CacheDirectory tempStorage;

    public ExcelViewController(Context context, TableView tableView) {
        this.tableView = tableView;
        tempStorage = new CacheDirectory(context.getCacheDir());
        encrypted = false;
    }

    @Override
    public final boolean checkEncrypted(File file0) throws IOException {
        // file is kept for loadFile, which must be called after this method.
        this.file = file0;
        String path = file.getAbsolutePath();
        encrypted = false;
        try {
            CompoundFile compoundFile = CompoundFile.open(path);
            try {
                // a compound file without a "Workbook" stream is treated as encrypted
                boolean self = compoundFile.listEntries().containsKey("Workbook");
                if (!self) {
                    encrypted = true;
                } else {
                    encrypted = false;
                }
            } finally {
                compoundFile.close();
            }
        } catch (IOException e) {
            // A file that cannot be opened as a compound file also takes the encrypted branch.
            encrypted = true;
        }
        if (path == null) return false;
        if (!encrypted) {
            try (FileInputStream fileInputStream = new FileInputStream(file)) {
                // Parses the whole workbook only to ask whether it reports encryption; any
                // Throwable is logged and the method returns false.
                return new Workbook(new WorkbookReader(fileInputStream).read(), true, tempStorage).isEncrypted();
            } catch (Throwable e) {
                Logger.log(e);
                System.gc();
            }
            return false;
        } else {
            // The result here depends only on the file's first byte.
            FileInputStream fileInputStream = new FileInputStream(file);
            int data = fileInputStream.read();
            fileInputStream.close();
            // first byte of an OLE compound file header
            return data == 0xD0;
        }
    }

    @Override
    public final void loadFile(String password, LoadListener listener) {
        WorkbookLoadListener workbookLoadListener = new WorkbookLoadListener() {

            @Override
            public final void onWorkbookLoaded(Workbook workbook0) {
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {

                    @Override
                    public final void run() {
                        // Assigned on the main thread before changeSheet, which throws while
                        // workbook is still null.
                        workbook = workbook0;
                        changeSheet(sheetIndex);
                        if (listener != null) {
                            listener.onDocumentLoaded();
                        }
                    }
                });
            }
        };

        // Relies on checkEncrypted having set file and encrypted; nothing is loaded here, and the
        // listener is only called back when loading completes.
        String path = file.getAbsolutePath();
        if (path == null) return;
        if (!encrypted) {
            ExcelDocumentLoader loader = new ExcelDocumentLoader(path, password, listener, workbookLoadListener,
                    tempStorage);
            loader.start();
        } else {
            XlsxDocumentLoader loader = new XlsxDocumentLoader(path, password, listener, workbookLoadListener,
                    tempStorage);
            loader.start();
        }
    }

    /**
     * @param index 0-based index of sheet to change to.
     */
    @Override
    public final void changeSheet(int index) {
        // Any sheet or page call made before the load callback has run ends here.
        if (workbook == null) throw new WorkbookException("Method \"openExcelFile\" not called before or failed");
        tableView.setSheetIndex(index, workbook);
        // Switching sheets always turns selection mode off.
        tableView.setSelectionMode(false);
    }

    /**
     * WARNING: call after load document.
     */
    @Override
    public final ArrayList<String> getSheetsName() {
        if (workbook == null) throw new WorkbookException("Method \"loadExcelFile\" not called before or failed");
        return workbook.getSheetNames();
    }

    @Override
    public final void scrollTo(int x, int y, boolean animated) {
        // do nothing
    }

    @Override
    public final void zoomIn() {
        tableView.zoomIn();
    }

    @Override
    public final void zoomOut() {
        tableView.zoomOut();
    }

    @Override
    public final void scrollBy(int dx, int dy) {
        tableView.scrollBy(dx, dy);
    }

    @Override
    public final int getMaxScrollX() {
        return 0;
    }

    @Override
    public final int getMaxScrollY() {
        return 0;
    }

    @Override
    public final int getScrollX() {
        return 0;
    }

    @Override
    public final int getScrollY() {
        return 0;
    }

    @Override
    public final void setPrintCut(int width, int height, Rect margin) {
        // Only the printable area must be positive; a null margin becomes an empty Rect.
        if (width <= 0 || height <= 0) throw new IllegalArgumentException("type area size must > 0");
        if (margin == null) margin = new Rect();
        printSettings = new PrintSettings(width, height, margin);
    }

    @Override
    public final void printPageAsImages(
            List<Integer> pages, int desireImageWidth, int desireImageHeight, int dpi, boolean white0Black1,
            int quality, File picturesFolder, String imageType, PrintListener listener
    ) throws IOException {
        super.printPageAsImages(
                pages, desireImageWidth, desireImageHeight, dpi, white0Black1, quality, picturesFolder, imageType,
                listener
        );
    }

    /**
     * Splits the used extent into print blocks, with first indices grouped by column offsets
     * against pageWidth and second indices grouped by row offsets against pageHeight. Index endRow
     * joins the block while columnOffset(endRow + 2) minus the block start stays within pageWidth.
     * With offsets 0, 300, 650 and 900 for indices 0, 2, 3 and 4, and a width of 721, indices 0 to
     * 2 form one block.
     */
    private List<PrintPageRange> collectPrintPages() {
        int[] sheetExtend = tableView.getSheetExtent(true);
        int maxColumn = sheetExtend[0];
        int maxRow = sheetExtend[1];
        int[] columnPositions = tableView.columnOffsetsArray();
        int[] rowPositions = tableView.rowOffsetsArray();
        int pageWidth = printSettings.pageWidth;
        int pageHeight = printSettings.pageHeight;
        List<PrintPageRange> result = new ArrayList<PrintPageRange>();

        int startRow = 0;
        // Each pass consumes at least one index, because endRow starts at startRow, so the loop
        // always ends.
        while (startRow <= maxRow) {
            int startX = tableView.columnOffset(startRow, columnPositions);
            int endRow = startRow;
            while (endRow < maxRow) {
                int nextX = tableView.columnOffset(endRow + 2, columnPositions) - startX;
                if (nextX <= pageWidth) ++endRow;
                else break;
            }
            int startColumn = 0;
            while (startColumn <= maxColumn) {
                int startY = tableView.rowOffset(startColumn, rowPositions);
                int endColumn = startColumn;
                while (endColumn < maxColumn) {
                    int nextY = tableView.rowOffset(endColumn + 2, rowPositions) - startY;
                    if (nextY <= pageHeight) ++endColumn;
                    else break;
                }
                // A block in which every cell is hidden produces no page, so page counts and
                // indices skip it.
                boolean allCellHidden = true;
                for (int column = startColumn; column <= endColumn; ++column) {
                    for (int row = startRow; row <= endRow; ++row) {
                        if (!tableView.isCellHidden(column, row)) {
                            allCellHidden = false;
                            break;
                        }
                    }
                }
                // left and right hold the inner loop's indices, and top and bottom hold the outer
                // loop's.
                if (!allCellHidden) result.add(new PrintPageRange(startColumn, startRow, endColumn, endRow));
                startColumn = endColumn + 1;
            }
            startRow = endRow + 1;
        }
        return result;
    }

    @Override
    public final int getPrintPageCount() {
        // Rebuilds the whole list on each call, so the count follows the current view and print
        // settings.
        return collectPrintPages().size();
    }

    @Override
    public final float getPrintPageAspectRatio(int pageIndex) {
        return printSettings.aspectRatio;
    }

    @Override
    public final void printPage(Canvas canvas, int pageIndex1, int desireWidth, int desireHeight) {
        List<PrintPageRange> pages = collectPrintPages();
        // pageIndex1 is 1-based, and an index outside the list throws from List.get.
        PrintPageRange page = pages.get(pageIndex1 - 1);
        float offsetX = 0f;
        float offsetY = 0f;
        float ratio;
        float aspect = (float) desireWidth / desireHeight;
        // Fits the full page, margins included, inside the target and centres it. For a 1000 by
        // 1000 target with the default 871 by 1233 total, 1000/871 exceeds 871/1233, so ratio is
        // 1000/1233, about 0.811, and offsetX is about 146.8.
        if (aspect > printSettings.totalWidth / (float) printSettings.totalHeight) {
            ratio = (float) desireHeight / printSettings.totalHeight;
            offsetX = (desireWidth - ratio * printSettings.totalWidth) / 2;
        } else {
            ratio = (float) desireWidth / printSettings.totalWidth;
            offsetY = (desireHeight - ratio * printSettings.totalHeight) / 2;
        }
        canvas.translate(offsetX, offsetY);
        canvas.scale(ratio, ratio);
        // After scaling, this translation moves the origin to the top-left of the printable area.
        canvas.translate(printSettings.margins.left, printSettings.margins.top);
        // The clip reaches one unit beyond the printable area on each side, so cells at its edges
        // are drawn in full.
        canvas.clipRect(
                -1, -1,
                printSettings.pageWidth + 1,
                printSettings.pageHeight + 1
        );
        tableView.drawRange(canvas, page.left, page.top, page.right, page.bottom);
    }

    @Override
    public final void setBackgroundColor(int color) {
        tableView.setBackgroundColor(color);
    }

    @Override
    public final String getSelectionText() {
        return tableView.getCopyText().toString();
    }

    @Override
    public final InternalCopyListener setInternalCopyListener(InternalCopyListener listener) {
        return tableView.setInternalCopyListener(listener);
    }

    @Override
    public final void stopLoading() {
    }

    @Override
    public final int getPageCount() {
        // Sheet count; like the other page methods this needs a loaded workbook.
        return workbook.getSheets().size();
    }

    @Override
    public final int getCurrentPage() {
        // Converts the view's 0-based sheet index to a 1-based page number.
        return tableView.getSheetIndex() + 1;
    }

    @Override
    public final boolean prevPage() {
        int oldIndex = tableView.getSheetIndex();
        if (oldIndex > 0) {
            int newPage = oldIndex - 1;
            changeSheet(newPage);
            return true;
        }
        return false;
    }

    @Override
    public final boolean nextPage() {
        int oldIndex = tableView.getSheetIndex();
        // Stops at the last sheet and returns false instead of wrapping.
        if (oldIndex < workbook.getSheets().size() - 1) {
            int newPage = oldIndex + 1;
            changeSheet(newPage);
            return true;
        }
        return false;
    }

    @Override
    public final boolean gotoPage(int pageNumber) {
        // Page numbers are 1-based; anything outside 1..sheet count returns false and leaves the
        // sheet unchanged.
        int pageIndex = pageNumber - 1;
        int size = workbook.getSheets().size();
        if (pageIndex < 0 || pageIndex >= size) return false;
        changeSheet(pageIndex);
        return true;
    }

    @Override
    public final PageViewController.PageChangedListener setPageChangedListener(
            final PageViewController.PageChangedListener l
    ) {
        // The previous listener is returned so that a caller can restore it.
        PageViewController.PageChangedListener oldListener = this.pageChangedListener;
        this.pageChangedListener = l;
        if (this.pageChangedListener == null) {
            tableView.setTableViewListener(null);
        } else {
            tableView.setTableViewListener(new TableView.TableViewListener() {
                @Override
                public final void onSheetSelected(int sheetIndex) {
                    // Reads the field at call time, so a later replacement is used; exceptions
                    // from the listener are swallowed so the view is not disturbed.
                    if (ExcelViewController.this.pageChangedListener != null) try {
                        ExcelViewController.this.pageChangedListener.onPageChanged(sheetIndex + 1);
                    } catch (Exception e) {
                        // ignore
                    }
                }
            });
        }
        return oldListener;
    }

    @Override
    public final void setPageScrollListener(final DocumentViewController.PageScrollListener listener) {
        if (listener == null) tableView.setScrollListener(null);
        else tableView.setScrollListener(new ScrollListener() {
            @Override
            public final void onScroll(final boolean b) {
                tableView.post(new Runnable() {
                    @Override
                    public final void run() {
                        listener.onPageScolled(b);
                    }
                });
            }
        });
    }

    @Override
    public final void goToTop() {

    }

    @Override
    public final void goToBottom() {

    }

    @Override
    public final void setPageScaleListener(DocumentViewController.PageScaleListener listener) {
        tableView.setPageScaleListener(listener);
    }

    @Override
    protected final String getFileExtension(boolean encrypted) {
        if (encrypted) {
            return ".xlsx";
        } else {
            return ".xls";
        }
    }
    @Override
    public final void setPinchZoomEnabled(boolean enabled) {

    }
    /**
     * Page geometry in the view's drawing units: the printable size, the margins, and the totals
     * derived from them.
     */
    static final class PrintSettings {
        /**
         * The default total is 721 + 75 + 75 = 871 wide and 1073 + 80 + 80 = 1233 high, giving an
         * aspect ratio of about 0.706.
         */
        private static final PrintSettings DEFAULT_SETTINGS = new PrintSettings(
                721, 1073, new Rect(75, 80, 75, 80)
        );
        final int pageWidth;
        final int pageHeight;
        final Rect margins;
        final int totalWidth;
        final int totalHeight;
        final float aspectRatio;

        PrintSettings(int pageWidth, int pageHeight, Rect margins) {
            this.pageWidth = pageWidth;
            this.pageHeight = pageHeight;
            if (margins == null) margins = new Rect();
            this.margins = margins;
            this.totalWidth = pageWidth + margins.left + margins.right;
            this.totalHeight = pageHeight + margins.top + margins.bottom;
            // Used by getPrintPageAspectRatio, which returns this value for every page index.
            this.aspectRatio = totalWidth / (totalHeight * 1.0f);
        }
    }

    public interface WorkbookLoadListener {
        void onWorkbookLoaded(Workbook workbook);
    }

    /**
     * Inclusive index bounds of one print block, filled in the order shown in collectPrintPages
     * and passed to drawRange.
     */
    static final class PrintPageRange {
        final int left;
        final int top;
        final int right;
        final int bottom;

        PrintPageRange(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
    }
}

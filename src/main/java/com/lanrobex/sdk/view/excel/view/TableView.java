/*
 * Shows one worksheet as a scrollable, zoomable cell grid on an Android canvas and turns touch and
 * key input into cell selection, row and column resizing, paging and zoom. setSheetIndex(int,
 * Workbook) wraps the chosen sheet in a GridModel, rebuilds the cached row and column pixel
 * offsets and collects the sheet's pictures and chart objects. onDraw maps the scroll position to
 * a visible CellRect and paints grid lines, cell backgrounds, cells, the selection frame,
 * headings, charts and pictures in that order, keeping frozen panes unscrolled. drawRange repaints
 * a cell range with separate print measurements onto a caller's canvas.
 */
package com.lanrobex.sdk.view.excel.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.lanrobex.ooxml.ChartLoader;
import com.lanrobex.ooxml.CellContext;
import com.lanrobex.internal.CellStyler;
import com.lanrobex.ooxml.NullGridModel;
import com.lanrobex.ooxml.ZoomScrollView;
import com.lanrobex.ooxml.CellRange;
import com.lanrobex.ooxml.SheetGridModel;
import com.lanrobex.ooxml.CellRect;
import com.lanrobex.ooxml.GridModel;
import com.lanrobex.ooxml.ExcelViewController;
import com.lanrobex.ooxml.SheetChart;
import com.lanrobex.internal.KeyBindings;
import com.lanrobex.ooxml.CellDrawable;
import com.lanrobex.ooxml.TextCellDrawer;
import com.lanrobex.ooxml.CellTextRenderer;
import com.lanrobex.ooxml.SimpleTextDrawer;
import com.lanrobex.ooxml.CellBorderRenderer;
import com.lanrobex.ooxml.CellStyle;
import com.lanrobex.ooxml.Cell;
import com.lanrobex.ooxml.CellFormat;
import com.lanrobex.ooxml.ChartOptions;
import com.lanrobex.ooxml.FormatProvider;
import com.lanrobex.internal.CellTypes;
import com.lanrobex.ooxml.DrawingManager;
import com.lanrobex.ooxml.PictureEntry;
import com.lanrobex.internal.PictureData;
import com.lanrobex.ooxml.SheetRow;
import com.lanrobex.internal.DrawingObject;
import com.lanrobex.ooxml.Sheet;
import com.lanrobex.ooxml.ObjectData;
import com.lanrobex.ooxml.BorderStyles;
import com.lanrobex.internal.CellHyperlink;
import com.lanrobex.ooxml.Workbook;
import com.lanrobex.ooxml.ErrorCodeFormatter;
import com.lanrobex.ooxml.ExternSheet;
import com.lanrobex.ooxml.CellRange3;
import com.lanrobex.internal.Tracker;
import com.lanrobex.ooxml.WatermarkText;
import com.lanrobex.internal.ApiLevel;
import com.lanrobex.ooxml.LicenseChecker;
import com.lanrobex.ooxml.MetafileDecoder;
import com.lanrobex.internal.DecodeRenderOptions;
import com.lanrobex.sdk.DocumentView;
import com.lanrobex.sdk.DocumentViewController;
import com.lanrobex.sdk.InternalCopyListener;
import com.lanrobex.sdk.WorkBookViewController;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import proguard.annotation.Keep;

/**
 * Screen positions in the drawing and hit-testing code are built as a sheet-space pixel offset
 * from rowPixelOffset or columnPixelOffset, plus the heading row or column size and 2 pixels,
 * minus scrollX or scrollY. Rows and columns inside frozen panes skip the scroll subtraction. The
 * selection, scroll, resize and cache fields below are shared by the drawing and input methods, so
 * a change to one path usually needs the matching change in the other.
 */
@Keep
public class TableView extends ZoomScrollView implements DocumentView {

    /**
     * Read and written only through getFileType and setFileType; no drawing or input code in this
     * class looks at it.
     */
    public FileType fileType = FileType.XLS;

    /**
     * Gesture state of onTouchEvent. Each ACTION_DOWN resets it to TOUCH_NONE, and the first
     * ACTION_MOVE past touchSlop picks row resize, column resize, range selection or TOUCH_TAP,
     * which hands later moves to the superclass for scrolling. setSelectionMode also sets
     * TOUCH_SELECT_RANGE.
     */
    private int touchMode = 0;
    private static final int TOUCH_NONE = 0;
    private static final int TOUCH_RESIZE_ROW = 1;
    private static final int TOUCH_RESIZE_COL = 2;
    private static final int TOUCH_SELECT_RANGE = 3;
    private static final int TOUCH_TAP = 4;

    /**
     * Screen measuring context. setZoom and zoomTo change its scale, and rowHeightOf and
     * getRowHeight use it to turn row units into pixels; styler is built on it and supplies the
     * paints used on screen.
     */
    protected CellContext measurer;
    /**
     * Print counterparts used by drawRange, rowOffsetsArray and columnOffsetsArray. They keep the
     * scale set in the constructor, because the zoom methods change only measurer, so drawRange
     * output does not follow the on-screen zoom. printCharWidth is the width of "0" in the print
     * default paint, rounded to the nearest pixel and measured once.
     */
    private final CellContext printMeasurer;
    protected CellStyle styler;
    private final CellStyler printStyler;
    private final int printCharWidth;

    /**
     * Movement threshold in density-independent pixels; the constructor multiplies it by the
     * display density, so 12 becomes 24 pixels at density 2. onTouchEvent compares the squared
     * finger movement with its square.
     */
    private int touchSlop = 12;
    /**
     * Scroll limits computed as a side effect of getMaxScrollX and getMaxScrollY; -1 marks them as
     * stale. resetSizeCaches and the resize branches of onTouchEvent set them back to -1.
     */
    int cachedMaxScrollX = -1;
    int cachedMaxScrollY = -1;

    /**
     * Lazily measured sizes where -1 means not measured yet. getDefaultCharWidthInPixels and
     * getHeadingRowHeightInPixels fill them from styler's default paint, and resetSizeCaches
     * clears them so a zoom change re-measures. getLastHeadingRowHeight returns headingRowHeight
     * raw, so it can still be -1 before the first measurement.
     */
    int defaultCharWidth = -1;
    private int headingRowHeight = -1;

    /**
     * Resize targets use three states: -2 is idle and disables border detection, -1 arms detection
     * in findRowResizeTarget and findColumnResizeTarget, and 0 or more names the row or column
     * being dragged. ACTION_UP returns both to -2. resizeOffset is the signed distance between the
     * finger and the grabbed border, subtracted from later moves so the border does not jump onto
     * the finger.
     */
    private int resizeColumnIndex = -2;
    private int resizeRowIndex = -2;
    private int resizeOffset = 0;
    /**
     * Extra offsets used with frozen panes. setSheetIndex sets them when the frozen part is taller
     * or wider than two thirds of the cell area, the zoom methods rescale them, and onDraw adds
     * them to scrollX and scrollY when working out the visible rows and columns.
     */
    public int subScrollY = 0;
    public int subScrollX = 0;

    /**
     * Full scroll extents last computed by getMaxScrollX and getMaxScrollY, including room for
     * unused rows and columns.
     */
    int maxScrollXExtent = 0;
    int maxScrollYExtent = 0;

    /**
     * Current selection. In this class firstCol, lastCol and anchorCol are used as row indices and
     * firstRow, lastRow and anchorRow as column indices; selectCell stores the tapped row in
     * anchorCol, and the reads in this class pair the fields the same way.
     */
    public CellRange selection;

    private WorkBookViewController controller;

    /**
     * Finger position of the last ACTION_DOWN. During a resize they are overwritten with the
     * screen position of the border being dragged, and onDraw draws the resize guide line there,
     * so each move measures its delta from the current border rather than from the first touch.
     */
    private int touchDownX = 0;
    private int touchDownY = 0;
    /**
     * Size of the dragged row (in row units) or column (in width units) when the resize begins;
     * ACTION_UP resets it to -1.
     */
    private int resizeStartSize = -1;
    /**
     * Gates the selection frame in drawSelectionBorder and the heading highlights in drawHeadings;
     * while it is false neither is drawn.
     */
    private boolean selectionHighlight = false;
    /**
     * Starts as a NullGridModel; setSheetIndex(int, Workbook) replaces it with a SheetGridModel
     * for the chosen sheet.
     */
    protected GridModel sheetData = new NullGridModel();
    /**
     * Visible area in view coordinates, set at the start of each onDraw. The drawing helpers
     * narrow the canvas clip per cell or pane and then restore it with Region.Op.REPLACE to this
     * rectangle, so no step leaves a narrow clip behind for the next one.
     */
    Rect clipBounds = new Rect();
    private Workbook workBook = null;
    /**
     * Initial scale percent given to both measuring contexts in the constructor.
     */
    int zoomPercent = 75;
    // Pixel offset of each column (row) from the start of the cell grid;
    // every step adds the column width (row height) plus one pixel of grid line.
    private int[] columnPositions = null;
    /**
     * initRowPositions and initColumnPositions size these to at least 1024 rows and 234 columns;
     * for indices past the end, rowPixelOffset and columnPixelOffset continue from the last entry
     * by adding measured sizes. The resize branches of onTouchEvent shift every later entry by the
     * size change instead of rebuilding the array.
     */
    private int[] rowPositions = null;
    /**
     * Drawing objects of the current sheet, refilled by getChartsAndPictures. drawCharts and
     * drawRange pair charts.get(i) with the sheet's i-th chart, so the order of this list matters.
     */
    private ArrayList<PictureEntry> pictures = new ArrayList<PictureEntry>();
    private ArrayList<ObjectData> charts = new ArrayList<ObjectData>();
    /**
     * Sees each touch first in onTouchEvent when bit 1 of the spreadsheet feature flags is set;
     * its CopyGestureListener handles long presses.
     */
    private GestureDetector gestureDetector;
    private InternalCopyListener internalCopyListener;
    private DocumentViewController.PageScaleListener pageScaleListener;
    private boolean licensed = false;

    /**
     * Applies arg1 and arg2 of each message as scrollBy deltas, on the thread whose looper the
     * Handler was created with; onSizeChanged sends through it.
     */
    Handler scrollHandler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            scrollBy(msg.arg1, msg.arg2);
        }
    };
    private TableViewListener tableViewListener;
    /**
     * Heading column width captured when a column resize starts; each later move adds it to the
     * guide line x.
     */
    private int selectionColumnWidth;

    /**
     * Called with the new index from a Runnable posted at the end of setSheetIndex(int, Workbook).
     */
    public interface TableViewListener {
        void onSheetSelected(int index);
    }

    public enum FileType {
        XLS,
        XLSX
    }

    public int getSheetIndex() {
        return sheetIndex;
    }

    /**
     * Stores the index only; no sheet is loaded, nothing is redrawn and the listener is not
     * called, unlike setSheetIndex(int, Workbook).
     */
    public void setSheetIndex(int sheetIndex) {
        this.sheetIndex = sheetIndex;
    }

    /**
     * Passed to ChartLoader.loadChart in drawCharts and drawRange.
     */
    private int sheetIndex = 0;

    public String getSheetName() {
        return sheetName;
    }

    public void setSheetName(String sheetName) {
        this.sheetName = sheetName;
    }

    private String sheetName = "";

    private boolean pendingFlag = false;
    /**
     * When false, onDraw skips drawHeadings; padding and the heading offsets in every position are
     * still applied.
     */
    private boolean headerVisible = true;
    /**
     * One loader reused for every visible chart in drawCharts: each chart is loaded, bounded and
     * drawn before the next one is loaded into it. drawRange creates its own loader per chart.
     */
    private ChartLoader chartRenderer;

    /**
     * CellManagementListener declares no methods; this default instance is replaced by
     * setCellManagementListener.
     */
    CellManagementListener cellManagementListener = new CellManagementListener() {
    };
    private Context context;

    /**
     * Same as the three-argument constructor with no attributes and no parameter map.
     */
    @Keep
    public TableView(Context aContext) {
        this(aContext, null, null);
    }

    public Workbook getWorkBook() {
        return workBook;
    }

    /**
     * Replaces the selection object; nothing is redrawn or scrolled here.
     */
    public void setSelection(CellRange selection) {
        this.selection = selection;
    }

    /**
     * Builds the display string of the anchor cell by its type code: 0 goes through
     * FormatProvider, with pattern formatting when CellTypes.isText holds and general formatting
     * otherwise; 1 gives the string value, 2 the formula text prefixed with "=", 4 "true" or
     * "false", and 5 the formatted error code. An empty cell or any other type code gives "".
     */
    private String cellText(boolean aWriteValues) {
        // anchorCol is passed as the row argument of getCellAt and anchorRow as the column, the
        // same pairing selectCell uses when it stores the tapped cell.
        int row = selection.anchorCol;
        int col = selection.anchorRow;

        Cell cell = sheetData.getCellAt(row, col);
        if (cell != null) {
            switch (cell.getType()) {
                case 0: {
                    FormatProvider formatter = new FormatProvider();
                    return !CellTypes.isText(cell) ? formatter.formatGeneral(cell) : formatter.formatWithPattern(cell);
                }
                case 1:
                    return cell.getStringValue().toString();
                case 2:
                    return "=" + cell.getFormulaText();
                case 4:
                    return !cell.getBoolean() ? "false" : "true";
                case 5:
                    return ErrorCodeFormatter.formatError(cell.getErrorCode());
                default:
                    break;
            }
        }

        return "";
    }

    /**
     * Builds an A1-style reference: letters from anchorRow through columnLabel, then anchorCol + 1
     * as the row number, with negative indices read as 0. With anchorRow 27 and anchorCol 4 the
     * result is "AB5".
     */
    public String getCurrentCellPosition() {
        int row, col;

        row = selection.anchorRow >= 0 ? selection.anchorRow : 0;
        col = selection.anchorCol >= 0 ? selection.anchorCol : 0;

        return columnLabel(row) + (col + 1);
    }

    /**
     * Draws the frozen-pane boundary as one horizontal and one vertical line in the heading paint
     * and records their positions; with no frozen panes nothing is drawn and both positions become
     * 0.
     */
    private void drawFreezeLines(Canvas canvas, Paint paint, CellRect cellRect) {
        if (sheetData.isFrozen()) {
            int cellHeight = getHeadingRowHeightInPixels();
            int cellWidth = computeHeadingColumnWidth(cellRect);
            int width = getWidth();
            int height = getHeight();

            // The positions are in view space without scrollX or scrollY because frozen panes do
            // not scroll; each line is drawn one pixel above the computed boundary, on the
            // grid-line pixel that follows the last frozen row or column.
            int yLinePos = cellHeight + rowPixelOffset(sheetData.getFrozenRows()) + 2;
            int xLinePos = cellWidth + columnPixelOffset(sheetData.getFrozenColumns()) + 2;

            styler.applyHeadingPaint(paint);

            canvas.drawLine(0, yLinePos - 1, width, yLinePos - 1, paint);
            canvas.drawLine(xLinePos - 1, 0, xLinePos - 1, height, paint);

            // onKeyDown reads freezeLineY when paging, so a page step leaves out the band the
            // frozen rows occupy.
            freezeLineX = xLinePos;
            freezeLineY = yLinePos;
        } else {
            freezeLineX = 0;
            freezeLineY = 0;
        }
    }

    /**
     * Maps a sheet-space y to a row index. With frozen rows the search starts from the frozen
     * boundary, walking row heights when no offset cache exists or using findRowInPositions
     * otherwise; y values inside the frozen band return the row the search started with.
     */
    private int findRowForY(int y) {
        int row = 0;
        if (sheetData.isFrozen()) {
            int frozenRows = sheetData.getFrozenRows();
            int position;
            if (rowPositions == null) {
                position = 0;
                for (; row < frozenRows; ++row) {
                    position += getRowHeight(row) + 1;
                }
            } else {
                position = rowPixelOffset(frozenRows);
            }

            if (position < y) {
                if (rowPositions == null) {
                    while (position < y) {
                        position += getRowHeight(row) + 1;
                        row++;
                    }
                    return row;
                }
                row = findRowInPositions(y);
            }
        } else {
            // Without frozen rows and without a cache, heights are summed until they pass y and
            // the last row added is returned: with 20-pixel rows, y = 50 passes 21, 42 and 63, so
            // rowCount is 3 and row 2 (42 to 62) comes back; y = 0 gives row 0.
            if (rowPositions == null) {
                int rowCount = 0;
                int position = 0;
                while (position < y) {
                    position += getRowHeight(rowCount) + 1;
                    rowCount++;
                }

                return rowCount != 0 ? rowCount - 1 : rowCount;
            }
            row = findRowInPositions(y);
        }
        return row;
    }

    /**
     * Finds the last row whose cached start is at or above y, walking on with rowHeightOf when y
     * lies beyond the last cached row.
     */
    private int findRowInPositions(int y) {
        int min, max;

        min = 0;
        max = rowPositions.length - 1;

        // Beyond the cache the walk starts at the last entry: with 1024 entries, the last starting
        // at 1000, a 20-pixel row and y = 1010, one step reaches 1021, max becomes 1024 and row
        // 1023 is returned.
        if (rowPositions[max] < y) {
            int i;
            for (i = rowPositions[max]; i < y; ++max) {
                i += rowHeightOf(max) + 1;
            }
            return max - 1;
        }

        // Binary search that keeps rowPositions[min] <= y < rowPositions[max]: with starts [0, 21,
        // 42, 63] and y = 50, med 1 moves min to 1, med 2 moves min to 2, the gap falls below 2
        // and, since 63 > 50, row 2 is returned.
        while (true) {
            int med = (min + max) / 2;
            int y2 = rowPositions[med];
            if (y2 == y) {
                return med;
            } else if (y2 <= y) {
                min = med;
            } else {
                max = med;
            }

            if ((max - min) < 2) {
                if (rowPositions[max] <= y) {
                    return max;
                } else {
                    return min;
                }
            } else if (max <= min) {
                return med;
            }
        }
    }

    /**
     * Moves from aStart by aDelta visible indices, skipping hidden ones; when isHorizontally is
     * true the row hidden flags are checked up to index 65535, otherwise the column flags up to
     * 255. A zero delta returns aStart unchanged.
     */
    private int skipHiddenIndex(int aStart, int aDelta, boolean isHorizontally) {
        int max = isHorizontally ? 65535 : 255;
        // Backwards, each visible index counts -1 until the count equals aDelta: from 5 with delta
        // -2 and row 4 hidden, 4 is skipped, 3 counts -1 and 2 counts -2, so 2 is returned. If the
        // start of the sheet is reached first the loop ends at -1, which moveSelection replaces
        // with the old anchor.
        if (aDelta < 0) {
            int result = 0;
            int i = aStart - 1;
            for (; i >= 0; --i) {
                boolean hidden = isHorizontally ? sheetData.isRowHidden(i) : sheetData.isColumnHidden(i);
                if (!hidden) {
                    result--;
                }

                if (result == aDelta) {
                    return i;
                }
            }

            return i;
        } else if (aDelta == 0) {
            return aStart;
        } else {
            // Forwards the search mirrors the backward one, counting visible indices after aStart
            // and stopping where the count equals aDelta.
            int result = 0;
            int i = aStart + 1;
            for (; i <= max; ++i) {
                boolean hidden = isHorizontally ? sheetData.isRowHidden(i) : sheetData.isColumnHidden(i);
                if (!hidden) {
                    result++;
                }

                if (result == aDelta) {
                    break;
                }
            }

            return i;
        }
    }

    /**
     * Pixel distance from the top of the grid to the top of a row. Integer.MAX_VALUE, a negative
     * row or a missing cache give 0; rows past the cache continue from the last cached entry by
     * adding getRowHeight plus one grid pixel per further row.
     */
    private int rowPixelOffset(int row) {
        if (row == Integer.MAX_VALUE
                || rowPositions == null
                || row < 0) {
            return 0;
        }

        if (row < rowPositions.length) {
            return rowPositions[row];
        } else {
            int pos = rowPositions[rowPositions.length - 1];
            int i = rowPositions.length;

            while (i < row) {
                pos += getRowHeight(i) + 1;
                ++i;
            }

            return pos;
        }
    }

    /**
     * Column counterpart of rowPixelOffset with the same fallbacks: 0 for Integer.MAX_VALUE,
     * negative columns or a missing cache, and summed getColumnWidth plus one pixel per column
     * past the cached end.
     */
    private int columnPixelOffset(int col) {
        int position = col;
        if (position == Integer.MAX_VALUE
                || columnPositions == null
                || col < 0) {
            return 0;
        }

        int[] positions = columnPositions;

        if (col >= positions.length) {
            int pos = positions[positions.length - 1];
            int i = positions.length;

            while (i < col) {
                pos += getColumnWidth(i) + 1;
                ++i;
            }

            return pos;
        }
        return positions[position];
    }

    /**
     * Rebuilds rowPositions from the model's row heights at the current measurer scale, so it must
     * run after the model is replaced and after a scale change. Each entry is the previous one
     * plus that row's height plus one grid pixel: heights 20 and 15 give 0, 21, 37. When the model
     * reports no rows the cache stays null.
     */
    private void initRowPositions() {
        int max;

        rowPositions = null;
        if (sheetData != null) {
            max = sheetData.getMaxRows();
            if (max > 0) {
                // At least 1024 entries are allocated even for small sheets, so offsets of rows up
                // to 1023 come from the array.
                if (max < 1024) {
                    max = 1024;
                }
                rowPositions = new int[max];
            }
        } else {
            max = 0;
        }

        int y = 0;
        for (int pos = 0; y < max; ++y) {
            rowPositions[y] = pos;
            pos += rowHeightOf(y) + 1;
        }
    }

    /**
     * Rebuilds columnPositions from the model's width units. A column's pixel width is units times
     * the default character width divided by 256, rounded by adding 128 first: 2560 units with a
     * 7-pixel character give (17920 + 128) / 256 = 70, so the next column starts 71 pixels later.
     * At least 234 entries are allocated.
     */
    private void initColumnPositions() {
        int max;

        columnPositions = null;
        if (sheetData != null) {
            max = sheetData.getMaxColumns();
            if (max > 0) {
                if (max < 234) {
                    max = 234;
                }
                columnPositions = new int[max];
            }
        } else {
            max = 0;
        }

        int x = 0;
        for (int pos = 0; x < max; ++x) {
            columnPositions[x] = pos;
            pos += (sheetData.getColumnWidthUnits(x, true) * getDefaultCharWidthInPixels() + 128) / 256 + 1;
        }
    }

    /**
     * These four helpers map the edges of a sheet-space rectangle to the first and last visible
     * column and row when a CellRect is built.
     */
    private int leftColumn(Rect r) {
        return findColumnForX(r.left);
    }

    private int rightColumn(Rect r) {
        return findColumnForX(r.right);
    }

    private int topRow(Rect r) {
        return findRowForY(r.top);
    }

    private int bottomRow(Rect r) {
        return findRowForY(r.bottom);
    }

    /**
     * Loads sheet index of the workbook: replaces the model, resets selection, scroll and cached
     * sizes, rebuilds both offset caches, works out the frozen-pane offsets, collects charts and
     * pictures and finally notifies the listener from a posted Runnable.
     */
    public final void setSheetIndex(int index, Workbook workbook) {
        // Stops a running fling so momentum from the previous sheet does not scroll the new one.
        scroller.abortAnimation();
        sheetData = new SheetGridModel(workbook.getSheet(index));
        // A different workbook gets its predecessor's listener cleared before the reference is
        // replaced.
        if (this.workBook != workbook) {
            if (this.workBook != null) {
                this.workBook.setListener(null);
            }

            this.workBook = workbook;
        }

        // Size caches are cleared before selection and layout so heading and character sizes are
        // re-measured for the new sheet.
        resetSizeCaches();
        selectCell(0, 0);
        scrollX = 0;
        scrollY = 0;
        subScrollX = 0;
        subScrollY = 0;
        postInvalidate();
        // The offset caches are built only after the new model is in place; the frozen-pane
        // calculation just below reads them through rowPixelOffset and columnPixelOffset.
        initRowPositions();
        initColumnPositions();
        if (sheetData != null && sheetData.isFrozen()) {
            int left = scrollX;
            int top = scrollY;
            Rect r = new Rect(left, top, getWidth() + left, getHeight() + top);
            CellRect cellRect = new CellRect(topRow(r), bottomRow(r), leftColumn(r), rightColumn(r));
            int cellHeight = getHeadingRowHeightInPixels();
            int cellWidth = computeHeadingColumnWidth(cellRect);
            int frozenRows = sheetData.getFrozenRows();
            int frozenColumns = sheetData.getFrozenColumns();
            int width = getWidth();
            int height = getHeight();
            subScrollX = 0;
            subScrollY = 0;
            if (frozenRows > 0) {
                // subScrollY is the frozen band's height minus two thirds of the area below the
                // heading, never below 0: a 300-pixel frozen band in an 800-pixel view with a
                // 20-pixel heading gives 300 - 520, clamped to 0, while a 700-pixel band gives
                // 180.
                subScrollY = rowPixelOffset(frozenRows) - (height - cellHeight) * 2 / 3;
                if (subScrollY < 0) {
                    subScrollY = 0;
                }
            }

            if (frozenColumns > 0) {
                subScrollX = columnPixelOffset(frozenColumns) - (width - cellWidth) * 2 / 3;
                if (subScrollX < 0) {
                    subScrollX = 0;
                }
            }
        }
        cellText(true);
        getCurrentCellPosition();

        this.sheetIndex = index;
        getChartsAndPictures();
        postInvalidate();
        // The listener runs after this call returns, through the view's message queue, with the
        // index captured from the argument.
        post(new Runnable() {
            @Override
            public final void run() {
                if (tableViewListener != null) {
                    tableViewListener.onSheetSelected(index);
                }
            }
        });
    }

    public void setTableViewListener(TableViewListener tableViewListener) {
        this.tableViewListener = tableViewListener;
    }

    /**
     * Refills charts and pictures from the sheet's DrawingManager, keeping the manager's order.
     * Objects that are ObjectData with objectType 5 go to charts and PictureEntry objects go to
     * pictures; without a DrawingManager both lists end up empty.
     */
    private void getChartsAndPictures() {
        charts.clear();
        pictures.clear();
        DrawingManager drawingManager = sheetData.getDocument().getDrawingManager();
        if (drawingManager != null) {
            for (DrawingObject drawingObject : drawingManager.objects) {
                if (drawingObject instanceof ObjectData) {
                    ObjectData object = (ObjectData) drawingObject;
                    if (object.objectType == 5) {
                        charts.add(object);
                    }
                }

                if (drawingObject instanceof PictureEntry) {
                    PictureEntry object = (PictureEntry) drawingObject;
                    pictures.add(object);
                }
            }
        }
    }

    /**
     * Reported scroll range: the scrolled-to position or cached limit, whichever is larger, plus
     * one view width and 200 pixels, capped by getMaxScrollX. getMaxScrollX runs first and
     * refreshes cachedMaxScrollX before Math.max reads it. With a cached limit of 1000, scrollX
     * 300 and width 800 the range is 2000 unless the cap is lower.
     */
    @Override
    protected int computeHorizontalScrollRange() {
        return Math.min(getMaxScrollX(), Math.max(cachedMaxScrollX, scrollX) + getWidth() + 200);
    }

    /**
     * Vertical counterpart of computeHorizontalScrollRange, using getMaxScrollY, cachedMaxScrollY
     * and the view height.
     */
    @Override
    protected int computeVerticalScrollRange() {
        return Math.min(getMaxScrollY(), Math.max(cachedMaxScrollY, scrollY) + getHeight() + 200);
    }

    /**
     * Adjusts scrollX and scrollY so the selection and then its anchor cell are in view, and
     * returns whether either pass changed the scroll. Positions are sheet-space offsets minus
     * subScroll; frozenTop and frozenLeft push the visible edge past the frozen panes for cells
     * that lie beyond them, so a cell hidden under a frozen pane counts as out of view.
     */
    private boolean scrollToSelection(int height, int width) {
        boolean invalidate = false;

        if (sheetData != null) {
            int selTop = rowPixelOffset(selection.firstCol) - subScrollY;
            int selLeft = columnPixelOffset(selection.firstRow) - subScrollX;
            int selBottom = rowPixelOffset(selection.lastCol) - subScrollY;
            int selRight = columnPixelOffset(selection.lastRow) - subScrollX;
            int bottomRowHeight = getRowHeight(selection.lastCol);
            int rightColumnWidth = getColumnWidth(selection.lastRow);
            int frozenTop = 0;
            int frozenLeft = 0;
            if (sheetData.isFrozen()) {
                int frozenColumn = sheetData.getFrozenColumns();
                int frozenRow = sheetData.getFrozenRows();
                if (selection.lastRow >= frozenColumn) {
                    frozenLeft = columnPixelOffset(frozenColumn) - subScrollX;
                }
                if (selection.lastCol >= frozenRow) {
                    frozenTop = rowPixelOffset(frozenRow) - subScrollY;
                }
            }
            boolean rangeScrolled;
            // Bottom edge first: the last selected row's top plus its height must stay above the
            // view height less the heading and 3 pixels. With the row at 900, 20 high, scrollY 0,
            // height 800 and heading 20, 920 exceeds 777, so scrollY becomes 920 - 800 + 20 + 3 =
            // 143.
            if ((selBottom + bottomRowHeight) > (scrollY + height - getHeadingRowHeightInPixels() - 3)) {
                scrollY = selBottom + bottomRowHeight - height + getHeadingRowHeightInPixels() + 3;
                rangeScrolled = true;
            } else {
                rangeScrolled = false;
            }

            // The top check runs after the bottom check, so a selection taller than the view ends
            // with its top in view.
            if (selTop < scrollY + frozenTop) {
                scrollY = selTop - frozenTop;
                rangeScrolled = true;
            }

            if ((selRight + rightColumnWidth) > (scrollX + width - getLastHeadingColumnWidth() - 3)) {
                scrollX = selRight + rightColumnWidth - width + getLastHeadingColumnWidth() + 3;
                rangeScrolled = true;
            }

            if (selLeft < scrollX + frozenLeft) {
                scrollX = selLeft - frozenLeft;
                rangeScrolled = true;
            }

            // Second pass for the anchor cell alone, using the same checks; for a range selection
            // it decides the final position because it runs last.
            int anchorRowIndex = selection.anchorCol;
            int anchorColumnIndex = selection.anchorRow;
            int anchorTop = rowPixelOffset(anchorRowIndex) - subScrollY;
            int anchorLeft = columnPixelOffset(anchorColumnIndex) - subScrollX;
            int anchorHeight = getRowHeight(anchorRowIndex);
            int anchorWidth = getColumnWidth(anchorColumnIndex);
            int anchorFrozenTop = 0;
            int anchorFrozenLeft = 0;
            if (sheetData.isFrozen()) {
                int frozenColumn = sheetData.getFrozenColumns();
                int frozenRow = sheetData.getFrozenRows();
                if (anchorColumnIndex >= frozenColumn) {
                    anchorFrozenLeft = columnPixelOffset(frozenColumn) - subScrollX;
                }
                if (anchorRowIndex >= frozenRow) {
                    anchorFrozenTop = rowPixelOffset(frozenRow) - subScrollY;
                }
            }
            if ((anchorTop + anchorHeight) > scrollY + getHeight() - getLastHeadingRowHeight() - 3) {
                scrollY = anchorTop + anchorHeight - getHeight() + getLastHeadingRowHeight() + 3;
                invalidate = true;
            }

            if (anchorTop < scrollY + anchorFrozenTop) {
                scrollY = anchorTop - anchorFrozenTop;
                invalidate = true;
            }

            if ((anchorLeft + anchorWidth) > scrollX + getWidth() - getLastHeadingColumnWidth() - 3) {
                scrollX = anchorLeft + anchorWidth - getWidth() + getLastHeadingColumnWidth() + 3;
                invalidate = true;
            }
            if (anchorLeft < scrollX + anchorFrozenLeft) {
                scrollX = anchorLeft - anchorFrozenLeft;
                invalidate = true;
            }

            // Any change is clamped to the scroll limits before the view is redrawn.
            if (invalidate) {
                clampScroll();
                invalidate();
            }

            invalidate |= rangeScrolled;
            if (invalidate) {
                clampScroll();
                invalidate();
            }
        }

        return invalidate;
    }

    /**
     * Moves the anchor by visible rows and columns and reselects. With isExtend the selection mode
     * is flipped around selectCell, so Shift extends the range in normal mode and moves a single
     * cell while selection mode is on. The selection is scrolled into view, and the method returns
     * true so key handling stops.
     */
    private boolean moveSelection(int deltaCol, int deltaRow, boolean isExtend) {
        if (isExtend) {
            selectionMode = !selectionMode;
        }
        int row = skipHiddenIndex(selection.anchorCol, deltaRow, true);
        int col = skipHiddenIndex(selection.anchorRow, deltaCol, false);
        // A negative result from skipHiddenIndex, reached when stepping before index 0, keeps the
        // current anchor row or column.
        if (row < 0) {
            row = selection.anchorCol;
        }
        if (col < 0) {
            col = selection.anchorRow;
        }

        selectCell(row, col);

        if (!scrollToSelection(getHeight(), getWidth())) {
            invalidate();
        }

        if (isExtend) {
            selectionMode = !selectionMode;
        }

        refreshCellLink();
        return true;
    }

    /**
     * Outside selection mode, makes (row, col) the only selected cell and the fixed corner for
     * later range extension; if that cell belongs to a merged range the selection grows to the
     * whole range while the anchor stays on the tapped cell. A -1 index, passed for heading taps,
     * skips the merge lookup.
     */
    private void selectCell(int row, int col) {
        if (!selectionMode) {
            selection.setSpan(row, col);
            selectionStartRow = row;
            selectionStartCol = col;

            if (row != -1 && col != -1) {
                Cell cell = sheetData.getCellAt(row, col);
                if (cell != null) {
                    CellRange3 mergedRange = cell.getMergeRange();
                    if (mergedRange != null) {
                        selection.setBounds(mergedRange.firstColumn, mergedRange.firstRow, mergedRange.lastColumn, mergedRange.lastRow, row, col);
                        selection.anchorCol = row;
                        selection.anchorRow = col;
                    }
                }
            }
        } else {
            // In selection mode the range runs from the stored corner to the new cell, widened
            // over merged ranges by extendSelection.
            extendSelection(selectionStartRow, selectionStartCol, row, col, row, col);
        }
    }

    /**
     * Builds a spreadsheet column label; in every caller here the argument is a column index.
     * Indices below 26 give one letter; larger ones prepend one letter per step, taking index % 26
     * and continuing with index / 26 - 1: 701 gives "Z", then 25 gives another "Z", then -1 ends
     * the loop, so the result is "ZZ".
     */
    private static String columnLabel(int row) {
        StringBuilder builder;
        char ch;

        if (row >= 26) {
            builder = new StringBuilder();
            while (row >= 0) {
                builder.insert(0, (char) (row % 26 + 65));
                row = row / 26 - 1;
            }

            return builder.toString();
        }
        ch = (char) ('A' + row);
        return Character.toString(ch);
    }

    private int lastHeadingColumnWidth;

    private int getLastHeadingColumnWidth() {
        return lastHeadingColumnWidth;
    }

    /**
     * Returns the field without measuring, so it is -1 until getHeadingRowHeightInPixels has run
     * once after a reset.
     */
    private int getLastHeadingRowHeight() {
        return headingRowHeight;
    }

    /**
     * Heading height is the line height of styler's default paint, bottom minus top of its font
     * metrics, measured once until resetSizeCaches clears it.
     */
    private int getHeadingRowHeightInPixels() {
        if (headingRowHeight == -1) {
            Paint paint = new Paint();
            styler.applyDefaultPaint(paint);
            Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
            headingRowHeight = metrics.bottom - metrics.top;
        }
        return headingRowHeight;
    }

    /**
     * Width of the digit "0" in styler's default paint, rounded: 6.6 pixels become 7. Column width
     * units, heading widths and the minimum column width are all multiples of this value.
     */
    private int getDefaultCharWidthInPixels() {
        if (defaultCharWidth == -1) {
            Paint paint = new Paint();
            styler.applyDefaultPaint(paint);
            defaultCharWidth = (int) (paint.measureText("0") + 0.5);
        }

        return defaultCharWidth;
    }

    private int computeHeadingColumnWidth(CellRect cellRect) {
        // The heading column is sized for the bottom visible row index. Below 99 it gets two
        // character widths, below 999 three, below 9999 four, otherwise five, plus 5 px; 7 px
        // characters and row 250 give 21 + 5 = 26. The width without the 5 px is stored for
        // getLastHeadingColumnWidth, so the touch code sees the value from the most recent call.
        if (cellRect.lastRow >= 99) {
            if (cellRect.lastRow >= 999) {
                if (cellRect.lastRow >= 9999) {
                    lastHeadingColumnWidth = getDefaultCharWidthInPixels() * 5;
                } else {
                    lastHeadingColumnWidth = getDefaultCharWidthInPixels() << 2;
                }
            } else {
                lastHeadingColumnWidth = getDefaultCharWidthInPixels() * 3;
            }
        } else {
            lastHeadingColumnWidth = getDefaultCharWidthInPixels() << 1;
        }

        return lastHeadingColumnWidth + 5;
    }

    /**
     * Draws cell contents row by row through drawRowCells. Without frozen panes every row from the
     * first visible one to the last is drawn at its scrolled position. With frozen panes the
     * frozen rows are drawn first without vertical scroll, then the scrolled rows are drawn
     * clipped below them.
     */
    private void drawCells(Canvas canvas, Paint paint, CellRect cellRect) {
        int heading_height = getHeadingRowHeightInPixels();
        int heading_width = computeHeadingColumnWidth(cellRect);
        int w = getWidth();
        Rect rectF = new Rect();
        Rect clipRect = new Rect();

        if (!sheetData.isFrozen()) {
            // If the first visible cell belongs to a merged range, drawing starts at the range's
            // first row (held in firstColumn) so the merged content is drawn from its top-left
            // cell.
            int row = cellRect.firstRow;
            Cell cell3 = sheetData.getCellAt(row, cellRect.firstCol);
            if (cell3 != null && cell3.getMergeRange() != null) {
                row = cell3.getMergeRange().firstColumn;
            }

            // Sheet offset minus both scroll amounts, plus the heading height and 2 pixels, gives
            // the row's top in view coordinates.
            int y = rowPixelOffset(row) - scrollY - subScrollY + 2 + heading_height;

            while (row <= cellRect.lastRow) {
                y = drawRowCells(row, canvas, paint, cellRect, w, heading_width, rectF, clipRect, y, 0, 0);
                row++;
            }

            canvas.clipRect(clipBounds, Region.Op.REPLACE);
            return;
        }
        // frozeLeft is the view x where the scrolled columns start; drawRowCells keeps scrolled
        // cells from being drawn left of it.
        int frozenRows = sheetData.getFrozenRows();
        int frozeLeft = columnPixelOffset(sheetData.getFrozenColumns()) + heading_width + 2;
        int top2 = rowPixelOffset(0) + heading_height + 2;
        int row = 0;
        while (row < frozenRows) {
            int next = top2 + getRowHeight(row) + 1;
            if (next < 0) {
                ++row;
                top2 = next;
                continue;
            }

            top2 = drawRowCells(row, canvas, paint, cellRect, w, heading_width, rectF, clipRect, top2, 0, frozeLeft);
            ++row;
        }
        // Scrolled rows start at the first visible row but never inside the frozen band; top2, the
        // bottom of the frozen rows, is passed as the minimum top so they cannot draw over the
        // frozen band.
        row = cellRect.firstRow;
        if (row < frozenRows) {
            row = frozenRows;
        }
        Cell cell3 = sheetData.getCellAt(row, cellRect.firstCol);
        if (cell3 != null && cell3.getMergeRange() != null) {
            row = cell3.getMergeRange().firstColumn;
        }
        int top = rowPixelOffset(row) - scrollY + 2 + heading_height;

        while (row <= cellRect.lastRow) {
            top = drawRowCells(row, canvas, paint, cellRect, w, heading_width, rectF, clipRect, top, top2, frozeLeft);
            row++;
        }
        canvas.clipRect(clipBounds, Region.Op.REPLACE);
    }

    /**
     * Draws one row's cells and returns the next row's top, top plus height plus one, whether or
     * not anything was drawn, so callers can chain rows. minTop and minLeft are the edges of the
     * frozen panes; cells that scroll are clipped so they never reach into them.
     */
    private int drawRowCells(int row, Canvas canvas, Paint paint, CellRect cellRect, int right, int headingWidth,
                             Rect aCellRect, Rect aClipRect, int top, int minTop, int minLeft) {
        int height2 = getRowHeight(row);
        int nextTop = top + (height2 + 1);
        aCellRect.top = top;
        int bottom = aCellRect.bottom = height2 + top;
        aClipRect.top = top - 1;
        aClipRect.bottom = bottom + 1;
        // The clip is one pixel taller than the row on each side, but never starts above minTop.
        if (aClipRect.top < minTop) {
            aClipRect.top = minTop;
        }
        int frozenColumns;
        if (sheetData.isFrozen()) {
            frozenColumns = sheetData.getFrozenColumns();
        } else {
            frozenColumns = -1;
        }

        int i = cellRect.firstCol;
        Cell cell = sheetData.getCellAt(row, i);
        if (cell != null && cell.getMergeRange() != null && row == cell.getMergeRange().firstColumn) {
            i = cell.getMergeRange().firstRow;
        }

        if (aClipRect.bottom >= minTop) {
            // Moves i left, at most 80 columns, while sheetData.canEdit holds for that cell, so
            // drawing starts from an earlier column; the 80 caps the work for long runs.
            for (int length = 0; i > 0 && sheetData.canEdit(row, i) && length < 80; i--, length++) {
            }

            boolean inFrozen;
            int left;
            // With frozen columns drawing starts at column 0 without horizontal scroll and
            // switches to the scrolled columns in the loop; otherwise it starts at column i at its
            // scrolled position.
            if (frozenColumns > 0) {
                left = columnPixelOffset(0) + 2 + headingWidth;
                i = 0;
                inFrozen = true;
            } else {
                left = columnPixelOffset(i) + 2 - scrollX - subScrollX + headingWidth;
                inFrozen = false;
            }
            aClipRect.left = left;
            // Scrolled cells may not draw left of the frozen columns' edge.
            if (i >= frozenColumns && minLeft > aClipRect.left) {
                aClipRect.left = minLeft;
            }
            SheetRow row2 = sheetData.getRow(row);
            boolean merged = false;
            boolean more = true;
            // Each pass draws the following columns that pass isCellVisible for this row, then
            // draws cell i itself with the clip widened to the end of that run, so cell i's
            // content can spread over those columns; i then jumps to the first column after the
            // run.
            while (more) {
                int width = getColumnWidth(i);
                more = i <= cellRect.lastCol;
                aClipRect.right = right;
                canvas.clipRect(aClipRect, Region.Op.REPLACE);
                canvas.clipRect(clipBounds);

                int next = i + 1;
                int cellRight = width + left;
                int nextLeft = cellRight + 1;
                // While in the frozen part the run stops at the frozen column count so frozen and
                // scrolled cells are never mixed in one run.
                for (; next <= cellRect.lastCol && sheetData.isCellVisible(row2, next) && (!inFrozen || next < frozenColumns); next++) {
                    if (!inFrozen && next < cellRect.firstCol) {
                        next = cellRect.firstCol;
                        nextLeft = columnPixelOffset(next) + headingWidth + 2 - scrollX - subScrollX;
                    }
                    if (merged) {
                        break;
                    }
                    aCellRect.left = nextLeft;
                    aCellRect.right = nextLeft + getColumnWidth(next);
                    if (aCellRect.right >= 0 || aCellRect.left < right) {
                        CellDrawable cell22 = sheetData.getCell(row2, row, next, styler, measurer);
                        if (cell22 != null) {
                            cell22.drawCell(canvas, paint, aCellRect, this);
                        }
                    }
                    nextLeft = aCellRect.right + 1;
                }
                // Cell i keeps its own rectangle for layout, but its clip reaches nextLeft, the
                // right edge of the run just drawn.
                aCellRect.left = left;
                aCellRect.right = cellRight;
                aClipRect.right = nextLeft;
                if (aClipRect.right >= aClipRect.left) {
                    CellDrawable cell22 = sheetData.getCell(row2, row, i, styler, measurer);
                    if (cell22 != null) {
                        canvas.clipRect(aClipRect, Region.Op.REPLACE);
                        canvas.clipRect(clipBounds);
                        cell22.drawCell(canvas, paint, aCellRect, this);
                    }
                }

                aClipRect.left = cellRight;
                if (merged) {
                    i = cellRect.firstCol;
                    if (i < frozenColumns) {
                        i = frozenColumns;
                    }
                    nextLeft = aClipRect.left = columnPixelOffset(i) - scrollX + headingWidth + 2;
                    merged = false;
                } else {
                    i = next;
                }
                // When the run reaches the frozen column count, drawing jumps to the first visible
                // scrolled column (never below the frozen count), steps back to the start of a
                // merged range that row belongs to, and continues at its scrolled position.
                if (inFrozen && next >= frozenColumns) {
                    i = cellRect.firstCol;
                    if (i < frozenColumns) {
                        i = frozenColumns;
                    }
                    Cell cell2 = sheetData.getCellAt(row, i);
                    if (cell2 != null && cell2.getMergeRange() != null && row == cell2.getMergeRange().firstColumn) {
                        i = cell2.getMergeRange().firstRow;
                        merged = true;
                    }
                    nextLeft = aClipRect.left = columnPixelOffset(i) - scrollX + headingWidth + 2;
                    inFrozen = false;
                }
                if (i >= frozenColumns && minLeft > aClipRect.left) {
                    aClipRect.left = minLeft;
                }
                left = nextLeft;
            }
            // After the visible columns, searches up to the larger of the model's column count and
            // i + 40 for the next column that fails isCellVisible; if it has alignment code 3 it
            // is drawn with a clip reaching from the left of the cell area, so its text can appear
            // inside the view.
            int kkk = sheetData.getMaxColumns();
            if (kkk <= i + 40) {
                kkk = i + 40;
            }

            for (; i <= kkk && sheetData.isCellVisible(row2, i); ++i) {
            }

            if (i <= kkk) {
                Cell cell3 = sheetData.getCellAt(row, i);
                if (cell3 != null) {
                    CellFormat cellFormat = cell3.getCellFormat();
                    // right-aligned text may reach into the visible area from the right
                    if (cellFormat != null && BorderStyles.getAlignment(cellFormat) == 3) {
                        aCellRect.left = columnPixelOffset(i) - scrollX + headingWidth + 2;
                        aCellRect.right = aCellRect.left + getColumnWidth(i);
                        aClipRect.right = aCellRect.right;
                        aClipRect.left = clipBounds.left + headingWidth + 2;
                        CellDrawable cell22 = sheetData.getCell(row2, row, i, styler, measurer);
                        if (cell22 != null && aClipRect.right >= aClipRect.left) {
                            canvas.clipRect(aClipRect, Region.Op.REPLACE);
                            canvas.clipRect(clipBounds);
                            cell22.drawCell(canvas, paint, aCellRect, this);
                            sheetData.isCellVisible(row2, i);
                        }
                    }
                }
            }
            return nextTop;
        }
        return nextTop;
    }

    /**
     * Draws only the backgrounds of one row's visible cells, frozen columns first at fixed
     * positions and then the scrolled columns, and returns top plus the row height plus one.
     * aMinTop keeps scrolled rows from painting over the frozen rows.
     */
    private int drawColumnCells(int row, Canvas canvas, Paint paint, CellRect cellRect, int heading_width, int top, Rect aCellRect, Rect aClipRect, int right, int aMinTop) {
        int height = getRowHeight(row);
        aCellRect.top = top;
        int bottom = aCellRect.bottom = top + height;
        aClipRect.top = top - 1;
        aClipRect.bottom = bottom + 1;
        if (aClipRect.bottom >= aMinTop) {
            if (aClipRect.top < aMinTop) {
                aClipRect.top = aMinTop;
            }

            int frozenColumns = -1;
            if (sheetData.isFrozen()) {
                frozenColumns = sheetData.getFrozenColumns();
            }

            int col = cellRect.firstCol;
            boolean inFrozen;
            int left;
            // Without frozen columns (frozenColumns is -1 or 0) the row starts at the first
            // visible column with horizontal scroll applied.
            if (frozenColumns <= 0) {
                left = heading_width + (columnPixelOffset(col) - scrollX) + 2;
                inFrozen = false;
            } else {
                left = heading_width + columnPixelOffset(0) + 2;
                col = 0;
                inFrozen = true;
            }

            aClipRect.left = left;
            aClipRect.right = right;
            SheetRow row2 = sheetData.getRow(row);
            int width = getColumnWidth(col);
            int minLeft = 0;

            while (true) {
                // On leaving the frozen columns, minLeft records where they end and drawing
                // continues from the first visible column at its scrolled x.
                if (col <= cellRect.lastCol && inFrozen && col >= frozenColumns) {
                    if (col < cellRect.firstCol) {
                        col = cellRect.firstCol;
                    }
                    minLeft = aClipRect.left;
                    left = heading_width + (columnPixelOffset(col) - scrollX) + 2;
                    inFrozen = false;
                }

                // Cells lying entirely left of minLeft, under the frozen columns, are skipped; the
                // loop ends when the column passes the last visible one.
                if (left + width >= minLeft || col > cellRect.lastCol) {
                    if (col > cellRect.lastCol) {
                        return top + (height + 1);
                    }
                    aClipRect.left = left;
                    if (minLeft > aClipRect.left) {
                        aClipRect.left = minLeft;
                    }
                    canvas.clipRect(aClipRect, Region.Op.REPLACE);
                    width = getColumnWidth(col);
                    aCellRect.left = left;
                    int cellRight = aCellRect.right = left + width;

                    CellDrawable cell = sheetData.getCell(row2, row, col, styler, measurer);
                    if (cell != null) {
                        cell.drawBackground(canvas, aCellRect);
                    }

                    aClipRect.left = cellRight;
                }

                left += width + 1;
                col++;
                width = getColumnWidth(col);
            }
        }

        return top + (height + 1);
    }

    /**
     * Draws horizontal and vertical grid lines, only when the model is null or reports isDirty().
     * Here `width` holds the heading row height and `col_width` the heading column width. Frozen
     * rows and columns get fixed lines first; scrolled lines start one row or column before the
     * first visible one and are skipped when they would fall inside the frozen band.
     */
    private void drawGridLines(Canvas canvas, Paint paint, CellRect cellRect) {
        GridModel model = sheetData;
        if (model == null || model.isDirty()) {
            int width = getHeadingRowHeightInPixels();
            int col_width = computeHeadingColumnWidth(cellRect);

            int w = getWidth();
            int h = getHeight();
            boolean frozen = sheetData.isFrozen();
            int col = 0;
            int row;
            int top2;
            // Frozen row lines are drawn without vertical scroll; top2 ends at the bottom of the
            // frozen band and becomes the minimum y for scrolled row lines. Without frozen panes
            // top2 is 0.
            if (frozen) {
                row = sheetData.getFrozenRows();
                top2 = rowPixelOffset(0) + width + 2;
                for (int i = 0; i < row; ++i) {
                    top2 = top2 + getRowHeight(i) + 1;
                    if (top2 >= subScrollY) {
                        styler.applyGridPaint(paint);
                        canvas.drawLine(col_width + 2, top2 - 1, w, top2 - 1, paint);
                    }
                }
            } else {
                top2 = 0;
                row = 0;
            }
            // Starting one row above the first visible row draws the line at that row's bottom
            // edge, which is the top edge of the first visible row.
            int firstRow;
            if (cellRect.firstRow - 1 > 0) {
                firstRow = cellRect.firstRow - 1;
            } else {
                firstRow = 0;
            }
            if (firstRow >= row) {
                row = firstRow;
            }

            width += 2;
            int top = rowPixelOffset(row) + width - scrollY;
            for (; row <= cellRect.lastRow; ++row) {
                top += getRowHeight(row) + 1;
                styler.applyGridPaint(paint);
                // Each line is drawn one pixel above the running position, on the grid pixel after
                // the row.
                if (top >= top2) {
                    canvas.drawLine(col_width + 2, top - 1, w, top - 1, paint);
                }
            }

            int left2;
            if (frozen) {
                int freezeColumn = sheetData.getFrozenColumns();
                left2 = columnPixelOffset(0) + col_width + 2;
                for (; col < freezeColumn; col++) {
                    left2 += getColumnWidth(col) + 1;
                    if (left2 >= subScrollX) {
                        styler.applyGridPaint(paint);
                        canvas.drawLine(left2 - 1, width, left2 - 1, h, paint);
                    }
                }
                col = freezeColumn;
            } else {
                left2 = 0;
            }

            if (cellRect.firstCol >= col) {
                col = cellRect.firstCol;
            }
            // Columns follow the same pattern as rows, with left2 as the right edge of the frozen
            // columns and lines running from below the heading to the bottom of the view.
            col_width += 2;
            int left = col_width + columnPixelOffset(col) - scrollX;

            for (; col <= cellRect.lastCol; ++col) {
                left += getColumnWidth(col) + 1;
                styler.applyGridPaint(paint);
                if (left >= left2) {
                    canvas.drawLine(left - 1, width, left - 1, h, paint);
                }
            }
        }
    }

    /**
     * Paints cell backgrounds through drawColumnCells: frozen rows first at fixed positions, then,
     * at the first non-frozen row, every scrolled row from the first visible one, clipped below
     * frozenBottom, after which the clip is restored and the method returns.
     */
    private void drawFrozenColumn(Canvas canvas, Paint paint, CellRect cellRect) {
        int heading_height = getHeadingRowHeightInPixels();
        int heading_width = computeHeadingColumnWidth(cellRect);
        Rect cellRect2 = new Rect();
        Rect clipRect = new Rect();
        int w = getWidth();
        cellRect2.left = 1;
        cellRect2.right = heading_width + 1;
        boolean frozen = sheetData.isFrozen();
        int top = heading_height + 2;
        int frozenBottom;
        int frozen_rows;
        if (frozen) {
            frozen_rows = sheetData.getFrozenRows();
            frozenBottom = rowPixelOffset(frozen_rows) + top;
        } else {
            frozen_rows = 0;
            frozenBottom = 0;
        }

        int skipped = top;
        // Frozen rows whose bottom would lie above the view top are skipped by advancing `skipped`
        // instead of drawing them.
        for (int row = 0; row < cellRect.lastRow; ++row) {
            if (row >= frozen_rows) {
                int scrolledRow = cellRect.firstRow;
                if (scrolledRow < frozen_rows) {
                    scrolledRow = frozen_rows;
                }
                int i = heading_height + (rowPixelOffset(scrolledRow) - scrollY) + 2;
                for (; scrolledRow <= cellRect.lastRow; ++scrolledRow) {
                    i = drawColumnCells(scrolledRow, canvas, paint, cellRect, heading_width, i, cellRect2, clipRect, w, frozenBottom);
                }
                canvas.clipRect(clipBounds, Region.Op.REPLACE);
                return;
            }

            int next = skipped + getRowHeight(row) + 1;
            if (next < 0) {
                skipped = next;
            } else {
                top = drawColumnCells(row, canvas, paint, cellRect, heading_width, top, cellRect2, clipRect, w, 0);
            }
        }
    }

    /**
     * Draws the row-number heading column, the column-letter heading row, the anchor highlights in
     * both and the corner cell. Frozen headings are drawn at fixed positions, scrolled headings
     * with scrollY or scrollX applied and clipped so they do not cover the frozen ones.
     */
    private void drawHeadings(Canvas canvas, Paint paint, CellRect cellRect) {
        TextCellDrawer drawer = new TextCellDrawer(styler);
        int cellHeight = getHeadingRowHeightInPixels();
        int cellWidth = computeHeadingColumnWidth(cellRect);
        Rect cellRect2 = new Rect();

        cellRect2.left = 1;
        int headingRight = cellWidth + 1;
        cellRect2.right = headingRight;
        int top = cellHeight + 2;
        int left = cellWidth + 2;
        boolean frozen = sheetData.isFrozen();

        // rowpos and colpos are the view positions where scrolled headings begin: just below the
        // frozen rows and right of the frozen columns, or the heading edges when nothing is
        // frozen.
        int rowpos;
        int frozenRows;
        if (frozen) {
            frozenRows = sheetData.getFrozenRows();
            rowpos = rowPixelOffset(sheetData.getFrozenRows()) + 2 + cellHeight;
        } else {
            rowpos = top;
            frozenRows = 0;
        }

        int rowtop = top;
        // Frozen rows are numbered in the else branch below; the first scrolled row switches to
        // the scrolled walk, which covers every row from there to the last visible one and leaves
        // the outer loop.
        for (int row = 0; row <= cellRect.lastRow; row++) {
            if (row >= frozenRows) {
                rowtop -= scrollY;
                if (row < frozenRows) {
                    rowtop = top + rowPixelOffset(frozenRows) - scrollY;
                    row = frozenRows;
                }

                while (row <= cellRect.lastRow) {
                    int currentRowHeight = getRowHeight(row);
                    cellRect2.top = rowtop;
                    int bottom2 = cellRect2.bottom = currentRowHeight + rowtop;
                    // Only rows reaching below rowpos are drawn; a row partly under the frozen
                    // band gets a clip starting at rowpos.
                    if (cellRect2.bottom >= rowpos) {
                        if (cellRect2.top < rowpos) {
                            Rect clipRect = new Rect();
                            clipRect.left = cellRect2.left - 1;
                            clipRect.right = cellRect2.right + 1;
                            clipRect.top = rowpos;
                            clipRect.bottom = getHeight() + cellHeight;
                            canvas.clipRect(clipRect, Region.Op.REPLACE);
                        }
                        // The label is the 1-based row number, highlighted when the selection
                        // contains the row; the frame is then drawn one pixel higher than the text
                        // rectangle so it covers the grid line above.
                        drawer.setTextStyle(Integer.toString(row + 1), true, selectionHighlight && selection.containsRow(row));
                        drawer.drawCell(canvas, paint, cellRect2, this);
                        styler.applyTextPaint(paint);
                        rowtop--;
                        canvas.drawRect(0, rowtop, headingRight, bottom2, paint);
                    }
                    rowtop = cellRect2.bottom + 1;
                    row++;
                }
                canvas.clipRect(clipBounds, Region.Op.REPLACE);
                break;
            } else {
                // Frozen row headings are drawn at positions that ignore scrollY.
                int currentRowHeight = getRowHeight(row);
                cellRect2.top = rowtop;
                cellRect2.bottom = rowtop + currentRowHeight;
                drawer.setTextStyle(Integer.toString(row + 1), true, selectionHighlight && selection.containsRow(row));
                drawer.drawCell(canvas, paint, cellRect2, this);
                styler.applyTextPaint(paint);
                canvas.drawRect(0, cellRect2.top - 1, headingRight, cellRect2.bottom, paint);
                rowtop += currentRowHeight + 1;
            }
        }
        // Column headings use a rectangle from y = 1 to the heading height plus one.
        cellRect2.top = 1;
        int headingBottom = cellHeight + 1;
        cellRect2.bottom = headingBottom;

        int colpos;
        int frozenColumns;
        if (frozen) {
            frozenColumns = sheetData.getFrozenColumns();
            colpos = columnPixelOffset(frozenColumns) + 2 + cellWidth;
        } else {
            colpos = left;
            frozenColumns = 0;
        }
        int colleft = left;
        // The first scrolled column jumps straight to the first visible column, never below the
        // frozen count; frozen columns before it are labelled by the else branch without scroll.
        for (int col = 0; col <= cellRect.lastCol; col++) {
            if (col >= frozenColumns) {
                col = cellRect.firstCol;
                if (col < frozenColumns) {
                    col = frozenColumns;
                }
                colleft = left + columnPixelOffset(col) - scrollX;

                while (col <= cellRect.lastCol) {
                    int currentColumnWidth = getColumnWidth(col);
                    cellRect2.left = colleft;
                    int right2 = cellRect2.right = currentColumnWidth + colleft;

                    if (cellRect2.right >= colpos) {
                        if (cellRect2.left < colpos) {
                            Rect clipRect = new Rect();
                            clipRect.left = colpos;
                            clipRect.right = getWidth() + cellWidth + 1;
                            clipRect.top = cellRect2.top - 1;
                            clipRect.bottom = cellRect2.bottom + 1;
                            canvas.clipRect(clipRect, Region.Op.REPLACE);
                        }

                        String column = columnLabel(col);
                        drawer.setTextStyle(column, false, selectionHighlight && selection.containsCol(col));
                        drawer.drawCell(canvas, paint, cellRect2, this);
                        styler.applyTextPaint(paint);
                        colleft--;
                        canvas.drawRect(colleft, 0, right2, headingBottom, paint);
                    }
                    colleft = cellRect2.right + 1;
                    col++;
                }

                canvas.clipRect(clipBounds, Region.Op.REPLACE);
                // After the scrolled walk col has passed the last visible column, so this block
                // ends the method: it draws the highlights, then the corner cell with no text.
                if (col >= cellRect.lastCol) {
                    if (selectionHighlight) {
                        int selectionWidth = cellWidth + (columnPixelOffset(selection.anchorRow) - scrollX) + 2;
                        int selectionHeight = cellHeight + (rowPixelOffset(selection.anchorCol) - scrollY) + 2;
                        int selectionHeight2 = getRowHeight(selection.anchorCol);
                        int selectionWidth2 = getColumnWidth(selection.anchorRow);

                        // With frozen panes the highlight of a scrolled anchor row is cut at
                        // rowpos: an anchor at 90 with height 20 and rowpos 100 becomes a 10-pixel
                        // band starting at 100, and an anchor ending above rowpos gets none.
                        // Columns are cut at colpos the same way.
                        if (frozen) {
                            if (rowpos > selectionHeight) {
                                if (selectionHeight + selectionHeight2 <= rowpos) {
                                    selectionHeight2 = 0;
                                } else {
                                    selectionHeight2 -= rowpos - selectionHeight;
                                    selectionHeight = rowpos;
                                }
                            }

                            if (colpos > selectionWidth) {
                                if (selectionWidth + selectionWidth2 <= colpos) {
                                    selectionWidth2 = 0;
                                } else {
                                    selectionWidth2 -= colpos - selectionWidth;
                                    selectionWidth = colpos;
                                }
                            }
                        }

                        styler.applyHighlightPaint(paint);
                        if (selectionHeight2 > 0) {
                            canvas.drawRect(0, selectionHeight - 1, headingRight, selectionHeight + selectionHeight2, paint);
                        }

                        if (selectionWidth2 > 0) {
                            canvas.drawRect(selectionWidth - 1, 0, selectionWidth + selectionWidth2, headingBottom, paint);
                        }
                    }

                    // The corner frame and cell are drawn last so they cover any heading scrolled
                    // underneath.
                    styler.applyTextPaint(paint);
                    canvas.drawRect(0, 0, headingRight, headingBottom, paint);
                    cellRect2.left = 1;
                    cellRect2.right = headingRight;
                    cellRect2.top = 1;
                    cellRect2.bottom = headingBottom;
                    drawer.setTextStyle(null, false, false);
                    drawer.drawCell(canvas, paint, cellRect2, this);
                    canvas.clipRect(clipBounds, Region.Op.REPLACE);
                    return;
                }
            } else {
                int currentColumnWidth = getColumnWidth(col);
                cellRect2.left = colleft;
                cellRect2.right = colleft + currentColumnWidth;
                String column = columnLabel(col);
                drawer.setTextStyle(column, false, selectionHighlight && selection.containsCol(col));
                drawer.drawCell(canvas, paint, cellRect2, this);
                styler.applyTextPaint(paint);
                canvas.drawRect(cellRect2.left, 0, cellRect2.right + 1, headingBottom, paint);
                colleft += currentColumnWidth + 1;
            }
        }
    }

    /**
     * Draws each picture whose anchor rectangle touches the visible area. The image bytes are
     * decoded and scaled again on every call; no bitmap is kept between frames.
     */
    private void drawPictures(Canvas canvas, Paint paint, CellRect cellRect) {
        if (pictures.size() != 0) {

            for (int index = 0; index < pictures.size(); ++index) {
                PictureEntry pictureEntry = pictures.get(index);
                ChartOptions options = pictureEntry.anchor;
                PictureData pictureData = pictureEntry.getPicture();
                // Anchor offsets are converted from fractions of the anchor cells into pixels
                // before adding them to the cell offsets and heading sizes.
                ChartOptions variableAnchor = anchorToPixels(options);
                short startCol = variableAnchor.col1;
                int startRow = variableAnchor.row1;
                int startColOffset = variableAnchor.dx1;
                int startRowOffset = variableAnchor.dy1;
                short endCol = variableAnchor.col2;
                int endRow = variableAnchor.row2;
                int endColOffset = variableAnchor.dx2;
                int endRowOffset = variableAnchor.dy2;
                int heading_width = computeHeadingColumnWidth(cellRect);
                int heading_height = getHeadingRowHeightInPixels();
                float pictureLeft = columnPixelOffset(startCol) + heading_width + startColOffset;
                float pictureRight = heading_width + columnPixelOffset(endCol) + endColOffset;
                float pictureTop = heading_height + rowPixelOffset(startRow) + startRowOffset;
                float pictureBottom = heading_height + rowPixelOffset(endRow) + endRowOffset;

                // Positions here still include no scroll; isRectVisible compares them with the
                // visible cells' offsets.
                if (isRectVisible((int) pictureLeft, (int) pictureTop, (int) pictureRight, (int) pictureBottom, cellRect)) {
                    byte[] bytes = pictureData.data.getBytes();
                    ByteArrayInputStream dataStream = new ByteArrayInputStream(bytes);
                    Bitmap image;
                    switch (pictureData.getImageType()) {
                        case 2:
                        case 3:
                            // Image types 2 and 3 go through MetafileDecoder. A new
                            // BitmapFactory.Options has inJustDecodeBounds false, so rendering
                            // runs with the decoder's bounds as the size when both are non-zero;
                            // any exception leaves image null.
                            try {
                                MetafileDecoder metafileDecoder = new MetafileDecoder(dataStream);
                                Rect bounds = metafileDecoder.getBounds();
                                BitmapFactory.Options opts = new BitmapFactory.Options();
                                if (bounds.width() != 0 && bounds.height() != 0 || opts.inJustDecodeBounds) {
                                    opts.outWidth = bounds.width();
                                    opts.outHeight = bounds.height();
                                }
                                if (!opts.inJustDecodeBounds) {
                                    int width = opts.outWidth;
                                    int height = opts.outHeight;
                                    if (opts.inSampleSize > 1) {
                                        width /= opts.inSampleSize;
                                        height /= opts.inSampleSize;
                                    }
                                    image = metafileDecoder.render(width, height, new DecodeRenderOptions(opts, context.getResources().getDisplayMetrics().ydpi));
                                    break;
                                }
                            } catch (Exception e) {
                                // a metafile that cannot be decoded is skipped
                            }
                            image = null;
                            break;
                        // Other image types are decoded by BitmapFactory; a null result means
                        // nothing is drawn.
                        default: {
                            BitmapFactory.Options opts2 = new BitmapFactory.Options();
                            image = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts2);
                            break;
                        }
                    }
                    if (image != null) {
                        int scaledHeight = (int) (pictureBottom - pictureTop);
                        int scaledWidth;
                        Bitmap bitmap;
                        // A zero-height or zero-width anchor rectangle produces no bitmap.
                        if (scaledHeight != 0 && (scaledWidth = (int) (pictureRight - pictureLeft)) != 0) {
                            bitmap = Bitmap.createScaledBitmap(image, scaledWidth, scaledHeight, true);
                        } else {
                            bitmap = null;
                        }
                        boolean frozen = sheetData.isFrozen();
                        if (bitmap != null) {
                            if (!frozen) {
                                canvas.clipRect(new Rect(computeHeadingColumnWidth(cellRect), getHeadingRowHeightInPixels(), getWidth(), getHeight()));
                                canvas.drawBitmap(bitmap, pictureLeft - scrollX, pictureTop - scrollY, paint);
                            } else {
                                // With frozen panes the bitmap is drawn four times, once per pane,
                                // each clipped to that pane: top-left unscrolled, top-right with
                                // scrollX, bottom-left with scrollY and bottom-right with both, so
                                // a picture crossing the frozen boundary lines up in every pane.
                                int frozenRows = sheetData.getFrozenRows();
                                int frozenColumns = sheetData.getFrozenColumns();
                                int cell_height2 = getHeadingRowHeightInPixels();
                                int cell_width2 = computeHeadingColumnWidth(cellRect);
                                int left = cell_width2 + columnPixelOffset(frozenColumns);
                                int l = cell_height2 + rowPixelOffset(frozenRows);
                                canvas.clipRect(new Rect(cell_width2, cell_height2, left, l));
                                canvas.drawBitmap(bitmap, pictureLeft, pictureTop, paint);
                                canvas.clipRect(new Rect(left, cell_height2, getWidth(), l), Region.Op.REPLACE);
                                canvas.drawBitmap(bitmap, pictureLeft - scrollX, pictureTop, paint);
                                canvas.clipRect(new Rect(cell_width2, l, left, getHeight()), Region.Op.REPLACE);
                                canvas.drawBitmap(bitmap, pictureLeft, pictureTop - scrollY, paint);
                                canvas.clipRect(new Rect(left, l, getWidth(), getHeight()), Region.Op.REPLACE);
                                canvas.drawBitmap(bitmap, pictureLeft - scrollX, pictureTop - scrollY, paint);
                                canvas.clipRect(this.clipBounds, Region.Op.REPLACE);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps a sheet-space x to a column by summing widths plus one pixel per column. Without frozen
     * columns, widths of 64 and x = 100 pass 65 and 130, so column 1 is returned; x = 0 gives 0.
     * With frozen columns, an x inside them returns the frozen column count.
     */
    private int findColumnForX(int x) {
        int position;

        if (sheetData.isFrozen()) {
            int frozenColumns = sheetData.getFrozenColumns();
            position = 0;
            int col = 0;
            for (; col < frozenColumns; ++col) {
                position += getColumnWidth(col) + 1;
            }

            if (position < x) {
                int left = col;
                while (position < x) {
                    position += getColumnWidth(left) + 1;
                    ++left;
                }
                return left != 0 ? left - 1 : left;
            } else { // in frozen columns
                return frozenColumns;
            }
        }
        position = 0;
        int left = 0;

        while (position < x) {
            position += getColumnWidth(left) + 1;
            ++left;
        }

        return left != 0 ? left - 1 : left;
    }

    // Finds the row for y; a row border within 30 pixels becomes the resize target.
    private int findRowResizeTarget(int y) {
        // While resizeRowIndex is -1 the walk also looks for a row border near the finger: a
        // border within 30 pixels and within half the height of the row on that side becomes the
        // resize target, the first match wins, and resizeOffset keeps the signed distance. With
        // any other resizeRowIndex, such as -2 outside a gesture, only the row lookup happens.
        if (sheetData.isFrozen()) {
            int frozenRows = sheetData.getFrozenRows();
            int row = 0;
            int row_pos = 0;
            while (row < frozenRows) {
                row_pos += getRowHeight(row) + 1;
                int distance = y - row_pos;
                // Example without frozen rows, 20-pixel rows and y = 43: the border at 42 is 1
                // pixel away and within half of row 2's height, so row 1 becomes the target with
                // offset 1, and the walk returns row 2, the row containing y.
                if (distance > 0 && Math.abs(distance) <= getRowHeight(row + 1) / 2 && Math.abs(distance) <= 30 && resizeRowIndex == -1
                        || distance < 0 && Math.abs(distance) <= getRowHeight(row) / 2 && Math.abs(distance) <= 30 && resizeRowIndex == -1) {
                    resizeOffset = distance;
                    resizeRowIndex = row;
                }
                row++;
                if (row_pos >= y) {
                    break;
                }
            }

            // Rows after the frozen band are searched against y plus scrollY, continuing from the
            // frozen boundary.
            int target = scrollY + y;
            while (row_pos < target) {
                row_pos += getRowHeight(row) + 1;
                int distance = target - row_pos;
                if (distance > 0 && Math.abs(distance) <= getRowHeight(row + 1) / 2 && Math.abs(distance) <= 30 && resizeRowIndex == -1
                        || distance < 0 && Math.abs(distance) <= getRowHeight(row) / 2 && Math.abs(distance) <= 30 && resizeRowIndex == -1) {
                    resizeOffset = distance;
                    resizeRowIndex = row;
                }
                row++;
            }

            return row != 0 ? row - 1 : 0;
        }
        // Without frozen rows the whole walk uses y plus scrollY and always adds at least one row.
        int target = y + scrollY;
        int row_pos = 0;
        int row = 0;
        do {
            row_pos += getRowHeight(row) + 1;
            int distance = target - row_pos;
            if (distance > 0 && Math.abs(distance) <= getRowHeight(row + 1) / 2 && Math.abs(distance) <= 30 && resizeRowIndex == -1
                    || distance < 0 && Math.abs(distance) <= getRowHeight(row) / 2 && Math.abs(distance) <= 30 && resizeRowIndex == -1) {
                resizeOffset = distance;
                resizeRowIndex = row;
            }
            row++;
        } while (row_pos < target);

        return row != 0 ? row - 1 : 0;
    }

    // Finds the column for x; a column border within 30 pixels becomes the resize target.
    private int findColumnResizeTarget(int x) {
        // Column counterpart of findRowResizeTarget: same 30-pixel and half-width rule, armed by
        // resizeColumnIndex == -1, with x plus scrollX used for columns past the frozen ones.
        if (sheetData.isFrozen()) {
            int frozenColumn = sheetData.getFrozenColumns();
            int col = 0;
            int offset = 0;
            while (col < frozenColumn) {
                offset += getColumnWidth(col) + 1;
                int distance = x - offset;
                if (distance > 0 && Math.abs(distance) <= getColumnWidth(col + 1) / 2 && Math.abs(distance) <= 30 && resizeColumnIndex == -1
                        || distance < 0 && Math.abs(distance) <= getColumnWidth(col) / 2 && Math.abs(distance) <= 30 && resizeColumnIndex == -1) {
                    resizeOffset = distance;
                    resizeColumnIndex = col;
                }
                col++;
                if (offset >= x) {
                    break;
                }
            }

            int target = scrollX + x;
            while (offset < target) {
                offset += getColumnWidth(col) + 1;
                int distance = target - offset;
                if (distance > 0 && Math.abs(distance) <= getColumnWidth(col + 1) / 2 && Math.abs(distance) <= 30 && resizeColumnIndex == -1
                        || distance < 0 && Math.abs(distance) <= getColumnWidth(col) / 2 && Math.abs(distance) <= 30 && resizeColumnIndex == -1) {
                    resizeOffset = distance;
                    resizeColumnIndex = col;
                }
                col++;
            }

            return col != 0 ? col - 1 : 0;
        }

        int target = x + scrollX;
        int offset = 0;
        int col = 0;
        do {
            offset += getColumnWidth(col) + 1;
            int distance = target - offset;
            if (distance > 0 && Math.abs(distance) <= getColumnWidth(col + 1) / 2 && Math.abs(distance) <= 30 && resizeColumnIndex == -1
                    || distance < 0 && Math.abs(distance) <= getColumnWidth(col) / 2 && Math.abs(distance) <= 30 && resizeColumnIndex == -1) {
                resizeOffset = distance;
                resizeColumnIndex = col;
            }
            col++;
        } while (offset < target);

        return col != 0 ? col - 1 : 0;
    }

    public Sheet getActiveSheet() {
        return sheetData.getDocument();
    }

    /**
     * Position of the current sheet in the workbook, or 0 when no workbook is set.
     */
    public int getActiveSheetIdx() {
        Workbook workbook = this.workBook;
        return workbook != null ? workbook.indexOf((ExternSheet) sheetData.getDocument()) : 0;
    }

    /**
     * Pixel width of a column. With a cache, width is the difference of neighbouring entries minus
     * the grid pixel, so resizes applied by shifting entries are seen: entries 200 and 271 give
     * 70. Negative columns give 0, and the last two cached columns and any beyond are computed
     * from width units.
     */
    public final int getColumnWidth(int column) {
        if (columnPositions != null) {
            int columnWidth;
            if (column >= 0) {
                if (column < columnPositions.length - 2) {
                    columnWidth = columnPositions[column + 1] - columnPositions[column] - 1;
                } else {
                    columnWidth = (sheetData.getColumnWidthUnits(column, true) * getDefaultCharWidthInPixels() + 128) / 256;
                }
            } else {
                columnWidth = 0;
            }
            return columnWidth;
        } else {
            return (sheetData.getColumnWidthUnits(column, true) * getDefaultCharWidthInPixels() + 128) / 256;
        }
    }

    public CharSequence getCopyText() {
        return sheetData.getText(selection, styler, measurer);
    }

    public final Cell getCellAt(int row, int column) {
        return sheetData.getCellAt(row, column);
    }

    /**
     * View x of a column's left edge. Columns before the frozen count are not shifted by scrollX;
     * without frozen panes the count is -1, so every column is shifted. The heading width is
     * recomputed for the current visible rows: offset 130, heading 26 and scrollX 50 give 108.
     */
    public final int getColumnLeft(int column) {
        int offset = columnPixelOffset(column);
        int frozenColumns = sheetData.isFrozen() ? sheetData.getFrozenColumns() : -1;

        int left = scrollX + subScrollX;
        int top = scrollY + subScrollY;
        Rect selFrame = new Rect(left, top, getWidth() + left, getHeight() + top);
        int headingWidth = computeHeadingColumnWidth(new CellRect(topRow(selFrame), bottomRow(selFrame), leftColumn(selFrame), rightColumn(selFrame)));
        int columnLeft;
        if (frozenColumns <= column) {
            columnLeft = offset + (headingWidth - scrollX + 2);
        } else {
            headingWidth += 2;
            columnLeft = offset + headingWidth;
        }

        return columnLeft;
    }

    /**
     * Reads the height straight from the model, never from the cache; initRowPositions uses it
     * because getRowHeight would read entries of the array still being filled.
     */
    private int rowHeightOf(int row) {
        return measurer.fromRowUnits(sheetData.getRowHeightUnits(row, true));
    }

    /**
     * Row counterpart of getColumnWidth: neighbouring cache entries when available, 0 for negative
     * rows, and the model's height converted by measurer for the last two cached rows and beyond.
     */
    public final int getRowHeight(int row) {
        int rowHeight;
        if (rowPositions != null) {
            if (row >= 0) {
                if (row < rowPositions.length - 2) {
                    rowHeight = rowPositions[row + 1] - rowPositions[row] - 1;
                } else {
                    rowHeight = measurer.fromRowUnits(sheetData.getRowHeightUnits(row, true));
                }
            } else {
                rowHeight = 0;
            }
        } else {
            rowHeight = measurer.fromRowUnits(sheetData.getRowHeightUnits(row, true));
        }
        return rowHeight;
    }

    /**
     * Returns {last row, last column} of the sheet, grown to cover the second anchor cell of every
     * collected picture and chart.
     */
    public final int[] getSheetExtent(boolean aVerbose) {
        Sheet worksheet = sheetData.getDocument();
        int[] result = new int[]{worksheet.getMaxRow(), worksheet.getMaxColumn()};

        for (PictureEntry pictureEntry : pictures) {
            ChartOptions chartOptions = pictureEntry.anchor;
            result[0] = Math.max(chartOptions.row2, result[0]);
            result[1] = Math.max(chartOptions.col2, result[1]);
        }

        for (ObjectData objectData : charts) {
            ChartOptions chartOptions = objectData.anchor;
            result[0] = Math.max(chartOptions.row2, result[0]);
            result[1] = Math.max(chartOptions.col2, result[1]);
        }

        return result;
    }

    /**
     * Answers with sheetData.canEdit for the same cell, the test drawRowCells and extendRectRight
     * also apply.
     */
    public final boolean isCellHidden(int row, int column) {
        return sheetData.canEdit(row, column);
    }

    /**
     * View y of a row's top edge: offset plus heading height plus 2, minus scrollY except for rows
     * inside the frozen band. Without frozen panes the count is -1, so every row is shifted.
     */
    public final int getRowTop(int row) {
        int offset = rowPixelOffset(row);
        int frozenRows = -1;
        if (sheetData.isFrozen()) {
            frozenRows = sheetData.getFrozenRows();
        }

        int heading_height2 = getHeadingRowHeightInPixels();
        int rowTop;
        if (frozenRows <= row) {
            heading_height2 += 2;
            rowTop = offset + (heading_height2 - scrollY);
        } else {
            heading_height2 += 2;
            rowTop = offset + heading_height2;
        }

        return rowTop;
    }

    public CellRange getSelection() {
        return selection;
    }

    /**
     * Format of a single selected cell, or the workbook's default format for an empty cell, a
     * range or a cell outside the checked bounds.
     */
    public CellFormat getSelectionStyle() {
        if ((selection.firstRow == selection.lastRow)
                && (selection.firstCol == selection.lastCol)) {
            int col = selection.firstCol;
            int row = selection.firstRow;

            // firstCol, passed as the row to getCellAt, must be below 65535 and firstRow below
            // 255, the same limits skipHiddenIndex uses for rows and columns.
            boolean inSheet = sheetData != null && col >= 0 && row >= 0 && row < 255 && col < 65535;

            if (inSheet) {
                Cell cell = sheetData.getCellAt(selection.firstCol, selection.firstRow);

                return cell != null ? cell.getCellFormat() : this.workBook
                        .getCellFormat(Workbook.defaultFormatIndex());
            }
        }

        return this.workBook.getCellFormat(Workbook.defaultFormatIndex());
    }

    public Sheet getSheet() {
        return sheetData.getDocument();
    }

    private void refreshCellLink() {
        Cell cell = sheetData.getCellAt(selection.firstCol, selection.firstRow);
        if (cell != null) {
            CellHyperlink hypeLink = cell.getHyperlink();
            if (hypeLink != null && hypeLink.address != null) {
                hypeLink.address.toString();
            }
        }
    }

    public final boolean hasFrozenPanes() {
        return sheetData.isFrozen();
    }

    /**
     * Works out the visible CellRect from the scroll position plus subScroll, updates padding, and
     * paints the layers in order so later ones cover earlier ones: background, grid lines, cell
     * backgrounds, cells, selection frame, headings, then charts and pictures clipped below the
     * headings, resize guide lines and freeze lines, watermark text last. The visible cells and
     * rectangle are kept for paging.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int left = scrollX + subScrollX;
        int top = scrollY + subScrollY;
        Rect selFrame = new Rect(left, top, getWidth() + left, getHeight() + top);
        int topRow = topRow(selFrame);
        int bottomRow = bottomRow(selFrame);
        int leftColumn = leftColumn(selFrame);
        int rightColumn = rightColumn(selFrame);
        CellRect cellRect = new CellRect(topRow, bottomRow, leftColumn, rightColumn);
        // Padding depends on the heading column width, which depends on the bottom visible row, so
        // it is refreshed every frame.
        applyPadding(cellRect);
        Paint paint = new Paint();
        styler.applyPaintBase(paint);
        // The sheet-space rectangle is moved to view coordinates, starting at 0,0, and stored as
        // clipBounds for the helpers to restore.
        selFrame.offset(-left, -top);
        clipBounds.set(selFrame);
        canvas.clipRect(selFrame);

        canvas.drawRect(selFrame, paint);
        drawGridLines(canvas, paint, cellRect);
        drawFrozenColumn(canvas, paint, cellRect);
        drawCells(canvas, paint, cellRect);
        drawSelectionBorder(canvas, paint, cellRect);

        if (headerVisible) {
            drawHeadings(canvas, paint, cellRect);
        }

        // Charts and pictures are clipped to the area right of and below the headings.
        Rect chartFrame = new Rect(computeHeadingColumnWidth(cellRect), getHeadingRowHeightInPixels(), getWidth(), getHeight());
        canvas.clipRect(chartFrame, Region.Op.REPLACE);
        drawCharts(canvas, cellRect);
        drawPictures(canvas, paint, cellRect);

        // A resize guide line is drawn at the tracked border while a row or column drag is active.
        if (resizeRowIndex >= 0) {
            styler.applyHeadingPaint(paint);
            int width = getWidth();
            canvas.drawLine(0, touchDownY - 1, width, touchDownY - 1, paint);
        }
        if (resizeColumnIndex >= 0) {
            styler.applyHeadingPaint(paint);
            int height = getHeight();
            canvas.drawLine(touchDownX - 1, 0, touchDownX - 1, height, paint);
        }

        drawFreezeLines(canvas, paint, cellRect);
        // Without a licence, watermark lines from WatermarkText are drawn near the top left,
        // moving with vertical scroll, and a larger translucent text near the centre.
        if (!licensed) {
            Paint wPaint = new Paint();
            wPaint.setColor(0xffff0000);
            wPaint.setTextSize(18);
            wPaint.setAntiAlias(true);
            int width = computeHeadingColumnWidth(cellRect);
            int height = getHeadingRowHeightInPixels() - scrollY + 21;
            canvas.drawText(WatermarkText.INSTANCE.getLine1(), width, height, wPaint);
            canvas.drawText(WatermarkText.INSTANCE.getLine2(), width, height + 20, wPaint);
            canvas.drawText(WatermarkText.INSTANCE.getLine3(), width, height + 40, wPaint);
            int posx = getWidth() / 2 - 100;
            int posy = getHeight() / 2;
            wPaint.setColor(0xffff0000);
            wPaint.setTextSize(36);
            wPaint.setAlpha(120);
            canvas.drawText(WatermarkText.INSTANCE.getCenterText(), posx, posy, wPaint);
        }
        // A footer text is drawn near the bottom right when the trademark value is non-zero.
        if (LicenseChecker.INSTANCE.getTrademark() != 0L) {
            Paint wPaint = new Paint();
            wPaint.setTextSize(18);
            wPaint.setColor(0xff000000);
            wPaint.setAntiAlias(true);
            int width = getWidth() - 250;
            int height = getHeight();
            canvas.drawText(WatermarkText.getFooterText(), width, height, wPaint);
        }
        // onKeyDown uses the height of lastViewportRect to size page steps.
        lastViewport = cellRect;
        lastViewportRect = selFrame;
    }

    /**
     * Sets left and top padding to the heading size plus 3 pixels and right and bottom padding to
     * 1 pixel.
     */
    private void applyPadding(CellRect cellRect) {
        int innerWidth = computeHeadingColumnWidth(cellRect);
        int innerHeight = getHeadingRowHeightInPixels();
        int outerWidth = 1;
        int outerHeight = 1;
        int left = 3 + innerWidth;
        int top = 3 + innerHeight;
        setPadding(left, top, outerWidth, outerHeight);
    }

    public void setCellManagementListener(
            CellManagementListener cellManagementListener) {
        this.cellManagementListener = cellManagementListener;
        cellText(true);
        getCurrentCellPosition();
    }

    public final int getScrollOffsetX() {
        return scrollX;
    }

    public final int getScrollOffsetY() {
        return scrollY;
    }

    /**
     * Selects a cell, scrolls it into view, redraws when no scroll happened, and returns true so
     * key handling stops.
     */
    private boolean selectAndScroll(int row, int col) {
        selectCell(row, col);

        if (!scrollToSelection(getHeight(), getWidth())) {
            invalidate();
        }

        cellText(true);
        getCurrentCellPosition();
        refreshCellLink();

        return true;
    }

    /**
     * Touch handling is a small state machine on touchMode: ACTION_DOWN records the point, the
     * first ACTION_MOVE past touchSlop picks a gesture, later moves resize, extend the selection
     * or scroll, and ACTION_UP without a gesture selects the tapped cell or heading.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The gesture detector gets the event first only when bit 1 of the spreadsheet feature
        // flags is set; an event it consumes goes no further.
        if ((LicenseChecker.INSTANCE.getFeaturesSpreadsheet() & 1L) != 0L && gestureDetector.onTouchEvent(event)) {
            return true;
        }

        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        boolean stop = false;

        switch (action) {
            // requestFocus makes later key events reach onKeyDown; the event also goes to the
            // superclass so scrolling can start.
            case MotionEvent.ACTION_DOWN:
                touchMode = TOUCH_NONE;
                touchDownX = (int) (x);
                touchDownY = (int) (y);
                requestFocus();
                return super.onTouchEvent(event);
            case MotionEvent.ACTION_UP:
                // A release with no gesture chosen is a tap.
                if (touchMode == TOUCH_NONE) {
                    int rect_top = getLastHeadingColumnWidth();
                    int rect_left = getLastHeadingRowHeight();
                    // The heading column width (in rect_top) and heading row height (in rect_left)
                    // are subtracted so the lookups work in cell-grid coordinates; the resize
                    // indices are -2 here, so these calls only find the cell.
                    int col2 = findColumnResizeTarget((int) (x - rect_top));
                    int row2 = findRowResizeTarget((int) (y - rect_left));
                    // A tap in the top heading band selects a column, or everything from the
                    // corner; a tap in the left band, also tested against the heading row height,
                    // selects a row.
                    if ((y >= 0) && (y <= getHeadingRowHeightInPixels())) {
                        if ((x >= 0 && (x <= getHeadingRowHeightInPixels()))) {
                            selectCell(-1, -1);
                        } else {
                            selectCell(-1, col2);
                        }
                        getCurrentCellPosition();
                    } else if ((x >= 0) && (x <= getHeadingRowHeightInPixels())) {
                        selectCell(row2, -1);
                        getCurrentCellPosition();
                    } else {
                        selectCell(row2, col2);
                        cellText(true);
                        getCurrentCellPosition();
                        refreshCellLink();
                        // Every two cell taps record their times and rows in the click fields, and
                        // the count then returns to 0.
                        clickCount++;
                        if (clickCount == 1) {
                            firstClickTime = System.currentTimeMillis();
                            firstClickRowPosition = row2;
                        } else if (clickCount == 2) {
                            secondClickTime = System.currentTimeMillis();
                            secondClickRowPosition = row2;
                            clickCount = 0;
                        }
                    }
                    postInvalidate();
                    stop = true;
                } else {
                    touchDownX = 0;
                    touchDownY = 0;
                    if ((resizeColumnIndex < -1) && (resizeRowIndex < -1)) {
                        touchMode = TOUCH_NONE;
                        postInvalidate();
                    }
                    postInvalidate();
                }
                // Resize state returns to idle on every release so the next gesture starts clean.
                resizeColumnIndex = -2;
                resizeRowIndex = -2;
                resizeStartSize = -1;
                break;
            case MotionEvent.ACTION_MOVE:
                // Row resize: the finger's distance from the current border minus the grab offset
                // is the height change. With the border at 100, the finger at 115 and offset 3 the
                // row grows by 12; heights at or below the heading height are set to it.
                if (touchMode == TOUCH_RESIZE_ROW) {
                    int row2 = resizeRowIndex;
                    int round = Math.round(y - touchDownY);
                    int rowHeight = getRowHeight(row2);
                    cachedMaxScrollY = -1;
                    int dy = round - resizeOffset;
                    int newHeight = rowHeight + dy;
                    if (newHeight <= getHeadingRowHeightInPixels()) {
                        newHeight = getHeadingRowHeightInPixels();
                        dy = newHeight - rowHeight;
                    }
                    this.sheetData.setRowHeight(row2, measurer.toRowUnits(newHeight));
                    // Later cached row starts are shifted by the same change so the cache stays
                    // consistent without a rebuild.
                    if (this.rowPositions != null) {
                        for (int i = resizeRowIndex + 1; i < this.rowPositions.length; ++i) {
                            this.rowPositions[i] += dy;
                        }
                    }

                    // The tracked point moves to the border's new screen y, which is where the
                    // guide line is drawn and the next delta is measured from.
                    touchDownY = rowPixelOffset(resizeRowIndex + 1);
                    if (this.sheetData.isFrozen() && this.sheetData.getFrozenRows() > resizeRowIndex) {
                        touchDownY -= this.subScrollY;
                    } else {
                        touchDownY -= this.scrollY + this.subScrollY;
                    }
                    touchDownY += 2;
                    touchDownY += getHeadingRowHeightInPixels();
                    postInvalidate();
                    stop = true;
                } else if (touchMode == TOUCH_RESIZE_COL) {
                    int col2 = resizeColumnIndex;
                    int round = Math.round(x - touchDownX);
                    int colWidth = getColumnWidth(col2);
                    this.cachedMaxScrollX = -1;
                    int dx = round - this.resizeOffset;
                    int newWidth = colWidth + dx;
                    int minWidth = getDefaultCharWidthInPixels() * 2;
                    if (newWidth <= minWidth) {
                        dx = minWidth - colWidth;
                        newWidth = minWidth;
                    }

                    int widthUnits = newWidth * 256 / getDefaultCharWidthInPixels();
                    this.sheetData.setColumnWidth(col2, widthUnits);
                    if (this.columnPositions != null) {
                        for (int i = col2 + 1; i < this.columnPositions.length; ++i) {
                            this.columnPositions[i] += dx;
                        }
                    }

                    touchDownX = columnPixelOffset(resizeColumnIndex + 1);
                    if (sheetData.isFrozen() && sheetData.getFrozenColumns() > resizeColumnIndex) {
                        touchDownX -= subScrollX;
                    } else {
                        touchDownX -= scrollX + subScrollX;
                    }
                    touchDownX += 2;
                    touchDownX += selectionColumnWidth;
                    postInvalidate();
                    stop = true;
                } else if (this.touchMode == TOUCH_SELECT_RANGE) {
                    int col2 = findColumnResizeTarget((int) (x - this.getLastHeadingColumnWidth()));
                    int row2 = findRowResizeTarget((int) (y - this.getLastHeadingRowHeight()));
                    this.extendSelection(this.selectionStartRow, this.selectionStartCol, row2, col2, row2, col2);
                    this.postInvalidate();
                    stop = true;
                } else if (this.touchMode == TOUCH_TAP) {
                    return super.onTouchEvent(event);
                } else if (this.touchMode == TOUCH_NONE) {
                    // Once the finger moves more than touchSlop from the down point, one gesture
                    // is chosen. With slop 24, a move of 10 and 20 pixels gives 500, below 576, so
                    // nothing is decided yet.
                    float mx = Math.abs(x - this.touchDownX);
                    float my = Math.abs(y - this.touchDownY);
                    int slop = this.touchSlop;
                    if ((mx * mx + my * my) > slop * slop) {
                        // A finger in a heading band arms border detection by setting the resize
                        // index to -1.
                        if (y >= 0 && (y <= getHeadingRowHeightInPixels())) {
                            this.resizeColumnIndex = -1;
                        }

                        if (x >= 0 && (x <= getHeadingRowHeightInPixels())) {
                            this.resizeRowIndex = -1;
                        }
                        // The lookups use the down point, so the border nearest the original touch
                        // is grabbed.
                        int col2 = this.findColumnResizeTarget(this.touchDownX - this.getLastHeadingColumnWidth());
                        int row2 = this.findRowResizeTarget(this.touchDownY - this.getLastHeadingRowHeight());
                        // A row border found takes precedence over a column border; the tracked
                        // point moves onto the border.
                        if (this.resizeRowIndex >= 0) {
                            this.touchDownY = this.rowPixelOffset(this.resizeRowIndex + 1);
                            if (this.sheetData.isFrozen() && this.sheetData.getFrozenRows() > this.resizeRowIndex) {
                                this.touchDownY -= this.subScrollY;
                            } else {
                                this.touchDownY -= this.scrollY + this.subScrollY;
                            }

                            this.touchDownY += 2;
                            this.touchDownY += this.getHeadingRowHeightInPixels();
                            this.resizeStartSize = this.getRowHeight(this.resizeRowIndex);
                            this.resizeStartSize = this.measurer.toRowUnits(this.resizeStartSize);
                            this.touchMode = TOUCH_RESIZE_ROW;
                            stop = true;
                        } else if (this.resizeColumnIndex >= 0) {
                            this.touchDownX = this.columnPixelOffset(this.resizeColumnIndex + 1);
                            if (this.sheetData.isFrozen() && this.sheetData.getFrozenColumns() > this.resizeColumnIndex) {
                                this.touchDownX -= this.subScrollX;
                            } else {
                                this.touchDownX -= this.subScrollX + this.scrollX;
                            }

                            this.touchDownX += 2;

                            int left = this.scrollX + this.subScrollX;
                            int top = this.scrollY + this.subScrollY;
                            Rect selFrame = new Rect(left, top, this.getWidth() + left, this.getHeight() + top);
                            int topRow = this.topRow(selFrame);
                            int bottomRow = this.bottomRow(selFrame);
                            int leftColumn = this.leftColumn(selFrame);
                            int rightColumn = this.rightColumn(selFrame);
                            CellRect cellRect = new CellRect(topRow, bottomRow, leftColumn, rightColumn);
                            this.selectionColumnWidth = computeHeadingColumnWidth(cellRect);
                            this.touchDownX += this.selectionColumnWidth;
                            this.resizeStartSize = this.getColumnWidth(this.resizeColumnIndex);
                            this.resizeStartSize = (this.resizeStartSize * 256 / this.getDefaultCharWidthInPixels());
                            this.touchMode = TOUCH_RESIZE_COL;
                            stop = true;
                        } else if (selection.lastRow == col2 && selection.lastCol == row2
                                && !this.selectionMode) {
                            this.touchMode = TOUCH_SELECT_RANGE;
                            this.selectionStartRow = selection.firstCol;
                            this.selectionStartCol = selection.firstRow;
                            stop = true;
                        } else {
                            this.touchMode = TOUCH_TAP;
                        }
                    }
                }
                break;
            default:
                break;
        }

        if (stop) {
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }

    /**
     * After a size change the scroll is nudged through the handler, the cached sizes are cleared
     * and the selection is scrolled into view for the new size.
     */
    @Override
    public void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);
        // The message runs scrollBy with zero offsets, after this method returns, on
        // the thread that created the view.
        Message m = new Message();
        m.arg1 = 0;
        m.arg2 = 0;
        scrollHandler.sendMessage(m);

        this.resetSizeCaches();

        scrollToSelection(h, w);
        invalidate();
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * Horizontal scroll limit for the used columns plus room for unused columns.
     */
    @Override
    public int getMaxScrollX() {
        // The widths of all used columns are summed on every call.
        int columns = sheetData.getMaxColumns();
        int total = 0;
        for (int col = 0; col < columns; col++) {
            total += getColumnWidth(col) + 1;
        }
        // cachedMaxScrollX leaves a third of the view after the used columns: a 3000-pixel total
        // in a 900-pixel view gives 2400, and 0 when the columns fit.
        if (total >= getWidth()) {
            cachedMaxScrollX = total - (getWidth() << 1) / 3;
        } else {
            cachedMaxScrollX = 0;
        }
        // Unused columns up to index 255 are added at the width of the first unused column: 10
        // used columns totalling 700 pixels, 64-pixel columns and a 900-pixel view give 700 + 246
        // × 65 − 900 = 15790.
        maxScrollXExtent = total + (255 - columns + 1) * (getColumnWidth(columns) + 1) - getWidth();
        return maxScrollXExtent;
    }

    /**
     * Vertical counterpart of getMaxScrollX; it sums every used row height on each call and
     * reserves room for unused rows up to index 65535 at the height of the first unused row.
     */
    @Override
    public int getMaxScrollY() {
        int rows = sheetData.getMaxRows();
        int total = 0;
        for (int row = 0; row < rows; row++) {
            total += getRowHeight(row) + 1;
        }
        if (total >= getHeight()) {
            cachedMaxScrollY = total - (getHeight() << 1) / 3;
        } else {
            cachedMaxScrollY = 0;
        }
        maxScrollYExtent = total + (65535 - rows + 1) * (getRowHeight(rows) + 1) - getHeight();
        return maxScrollYExtent;
    }

    /**
     * Changes the scale to percent, from 25 to 150, keeping the point at the view centre fixed;
     * other values are ignored. Positions are converted to 100% units, the scale and layout are
     * reset, then positions are scaled back: scale 75, scrollX 300 and width 800 give 933, which
     * at 100 becomes scrollX 533.
     */
    @Deprecated
    public void setZoom(int percent) {
        if (percent <= 150 && percent >= 25) {
            int wHalf = getWidth() / 2;
            int hHalf = getHeight() / 2;
            int x1 = (scrollX + wHalf) * 100
                    / defaultScale;
            int y1 = (scrollY + hHalf)
                    * 100 / this.defaultScale;
            int bx1 = this.subScrollX * 100 / this.defaultScale;
            int by1 = this.subScrollY * 100 / this.defaultScale;
            defaultScale = percent;
            measurer.setScale(defaultScale);
            // resetSheetLayout clears the measured sizes before the caches are rebuilt, so the new
            // offsets use the character width at the new scale.
            resetSheetLayout();
            scrollX = x1 * this.defaultScale / 100 - wHalf;
            scrollY = y1 * this.defaultScale / 100 - hHalf;
            this.subScrollX = bx1 * this.defaultScale / 100;
            this.subScrollY = by1 * this.defaultScale / 100;
            this.initRowPositions();
            this.initColumnPositions();
            clampScroll();
            invalidate();

            DocumentViewController.PageScaleListener listener = this.pageScaleListener;
            if (listener != null) {
                listener.onPageScaleChanged();
            }
        }
    }

    /**
     * Same as setZoom but keeps the point under focusX, focusY fixed instead of the view centre.
     */
    @Override
    public final void zoomTo(final int percent, final int focusX,
                             final int focusY) {
        if (percent <= 150 && percent >= 25) {
            int xPosition = (this.scrollX + focusX) * 100 / this.defaultScale;
            int yPosition = (this.scrollY + focusY) * 100 / this.defaultScale;
            int subX = this.subScrollX * 100 / this.defaultScale;
            int subY = this.subScrollY * 100 / this.defaultScale;
            this.defaultScale = percent;
            this.measurer.setScale(this.defaultScale);
            this.resetSheetLayout();
            this.scrollX = xPosition * this.defaultScale / 100 - focusX;
            this.scrollY = yPosition * this.defaultScale / 100 - focusY;
            this.subScrollX = subX * this.defaultScale / 100;
            this.subScrollY = subY * this.defaultScale / 100;
            this.initRowPositions();
            this.initColumnPositions();
            clampScroll();
            this.invalidate();

            DocumentViewController.PageScaleListener listener = this.pageScaleListener;
            if (listener != null) {
                listener.onPageScaleChanged();
            }
        }
    }

    /**
     * This steps by 25 from the current scale; setZoom ignores any result outside 25 to 150.
     */
    public final void zoomIn() {
        this.setZoom(defaultScale + 25);
    }

    public final void zoomOut() {
        this.setZoom(this.defaultScale - 25);
    }

    /**
     * Converts a picture or chart anchor into a rectangle in print coordinates: dx values are
     * 1024ths of the anchor column's width and dy values 256ths of the anchor row's height, so dx1
     * 512 on a 70-pixel column gives 35. Cell sizes come from getColumnWidth and getRowHeight;
     * cell offsets come from the passed arrays.
     */
    private Rect anchorToRect(final ChartOptions aOptions, final int[] aRows,
                              final int[] aColumns) {

        final int width1 = this.getColumnWidth(aOptions.col1);
        final int height1 = this.getRowHeight(aOptions.row1);

        final int width2 = this.getColumnWidth(aOptions.col2);
        final int height2 = this.getRowHeight(aOptions.row2);

        int absX1 = (int) (width1 * (aOptions.dx1 / 1024.0f));
        int absY1 = (int) (height1 * (aOptions.dy1 / 256.0f));
        int absX2 = (int) (width2 * (aOptions.dx2 / 1024.0f));
        int absY2 = (int) (height2 * (aOptions.dy2 / 256.0f));

        final ChartOptions chartOption = new ChartOptions(absX1, absY1, absX2, absY2, aOptions.col1, aOptions.row1, aOptions.col2,
                aOptions.row2);

        short startCol = chartOption.col1;
        int startRow = chartOption.row1;
        int startColOffset = chartOption.dx1;
        int startRowOffset = chartOption.dy1;

        short endCol = chartOption.col2;
        int endRow = chartOption.row2;
        int endColOffset = chartOption.dx2;
        int endRowOffset = chartOption.dy2;

        Rect rect = new Rect();

        rect.left = columnOffset(startCol, aColumns) + startColOffset;
        rect.top = rowOffset(startRow, aRows) + startRowOffset;

        rect.right = columnOffset(endCol, aColumns) + endColOffset;
        rect.bottom = rowOffset(endRow, aRows) + endRowOffset;

        return rect;
    }

    /**
     * Widens rect to the right over following columns for which canEdit holds, so text can spread
     * over them. Column 3 with 4 and 5 passing and 6 failing ends the rectangle at the left of
     * column 6; passing the sheet's last column makes the right edge Integer.MAX_VALUE.
     */
    private void extendRectRight(Rect rect, int row, int column, int[] aColumns) {
        int maxColumn = this.sheetData.getDocument().getMaxColumn();
        int last = column;
        while (true) {
            int next = last + 1;
            if (!this.sheetData.canEdit(row, next)) {
                break;
            }
            if (next > maxColumn) {
                last = Integer.MAX_VALUE;
                break;
            }
            last = next;
        }
        if (last == Integer.MAX_VALUE) {
            rect.right = Integer.MAX_VALUE;
            return;
        }
        if (last > column) {
            last++;
            rect.right = columnOffset(last, aColumns);
        }
    }

    /**
     * Draws the given cell range, then pictures and charts, onto aCanvas with the print styler,
     * measurer and offsets. The canvas is translated so the range's top-left corner is at 0,0;
     * merged ranges are drawn once from their top-left cell.
     */
    public final void drawRange(Canvas aCanvas, int aFirstRow, int aFirstColumn, int aLastRow, int aLastColumn) {
        final Paint paint = new Paint();

        final int[] rows = this.rowOffsetsArray();
        final int[] columns = this.columnOffsetsArray();

        // The canvas stays translated after this method; callers that reuse it need to save and
        // restore around the call.
        aCanvas.translate(-this.columnOffset(aFirstColumn, columns), -this.rowOffset(aFirstRow, rows));

        for (int row = aFirstRow; row <= aLastRow; row++) {
            final SheetRow rData = this.sheetData.getRow(row);

            for (int column = aFirstColumn; column <= aLastColumn; column++) {
                final Cell cell = this.sheetData.getCellAt(row, column);
                if (cell == null) {
                    continue;
                }

                CellRange3 range = cell.getMergeRange();

                Rect rect = new Rect();
                if (range == null) {
                    rect.set(
                            this.columnOffset(column, columns),
                            this.rowOffset(row, rows),
                            this.columnOffset(column + 1, columns),
                            this.rowOffset(row + 1, rows)
                    );
                } else {
                    // The merge range's firstColumn and lastColumn hold rows and firstRow and
                    // lastRow hold columns, as elsewhere in this class.
                    int firstRow = range.firstColumn;
                    int firstColumn = range.firstRow;

                    // only the top left cell of a merged range is drawn
                    if (firstRow != row || firstColumn != column) {
                        continue;
                    }

                    int lastRow = range.lastColumn;
                    int lastColumn = range.lastRow;

                    rect.set(
                            this.columnOffset(firstColumn, columns),
                            this.rowOffset(firstRow, rows),
                            this.columnOffset(lastColumn + 1, columns),
                            this.rowOffset(lastRow + 1, rows)
                    );
                }

                CellDrawable drawable = this.sheetData.getCell(rData, row, column, this.printStyler, this.printMeasurer);

                drawable.drawBackground(aCanvas, rect);

                // Backgrounds are drawn first; text is then clipped to the cell widened by
                // extendRectRight. CellTextRenderer builds its layout on the unwidened cell before
                // the clip is widened; CellBorderRenderer draws itself. save and restore keep each
                // cell's clip from affecting the next.
                if (drawable instanceof SimpleTextDrawer) {
                    SimpleTextDrawer drawable2 = (SimpleTextDrawer) drawable;
                    this.extendRectRight(rect, row, column, columns);
                    aCanvas.save();
                    aCanvas.clipRect(rect);
                    drawable2.drawCell(aCanvas, paint, rect, this);
                    aCanvas.restore();
                } else if (drawable instanceof CellTextRenderer) {
                    CellTextRenderer cell2 = (CellTextRenderer) drawable;
                    cell2.drawBorders(aCanvas, paint, rect, this);
                    cell2.buildLayout(rect);
                    this.extendRectRight(rect, row, column, columns);
                    aCanvas.save();
                    aCanvas.clipRect(rect);
                    cell2.drawLayout(rect, aCanvas, true);
                    aCanvas.restore();
                } else if (drawable instanceof CellBorderRenderer) {
                    CellBorderRenderer renderer = (CellBorderRenderer) drawable;
                    renderer.drawCell(aCanvas, paint, rect, this);
                }
            }
        }

        // Pictures are placed with anchorToRect in print coordinates, skipped when quickReject
        // reports them outside the clip, decoded as in drawPictures and scaled into their
        // rectangle.
        for (PictureEntry pictureEntry : pictures) {
            ChartOptions options = pictureEntry.anchor;
            Rect rect = anchorToRect(options, rows, columns);
            if (!aCanvas.quickReject(new RectF(rect), Canvas.EdgeType.BW)) {
                PictureData pictureData = pictureEntry.getPicture();
                Bitmap bitmap;
                byte[] bytes = pictureData.data.getBytes();
                ByteArrayInputStream dataStream = new ByteArrayInputStream(
                        bytes);
                switch (pictureData.getImageType()) {
                    case 2:
                    case 3:
                        try {
                            MetafileDecoder metafileDecoder = new MetafileDecoder(
                                    dataStream);
                            Rect bounds = metafileDecoder.getBounds();
                            BitmapFactory.Options opts = new BitmapFactory.Options();
                            if (bounds.width() != 0 && bounds.height() != 0
                                    || opts.inJustDecodeBounds) {
                                opts.outWidth = bounds.width();
                                opts.outHeight = bounds.height();
                            }
                            if (!opts.inJustDecodeBounds) {
                                int width = opts.outWidth;
                                int height = opts.outHeight;
                                if (opts.inSampleSize > 1) {
                                    width /= opts.inSampleSize;
                                    height /= opts.inSampleSize;
                                }

                                bitmap = metafileDecoder.render(width, height, new DecodeRenderOptions(opts, context.getResources().getDisplayMetrics().ydpi));
                                break;
                            }
                        } catch (Exception e) {
                            // a metafile that cannot be decoded is skipped
                        }
                        bitmap = null;
                        break;
                    default: {
                        BitmapFactory.Options opts2 = new BitmapFactory.Options();
                        bitmap = BitmapFactory.decodeByteArray(bytes, 0,
                                bytes.length, opts2);
                        break;
                    }
                }
                if (bitmap != null) {
                    aCanvas.drawBitmap(bitmap, null, rect, null);
                }
            }
        }
        Sheet activeWorksheet = this.sheetData.getDocument();
        List chartList = activeWorksheet.getCharts();
        if (chartList == null) {
            return;
        }
        // Charts are paired by index with the collected chart objects; each visible one gets its
        // anchor and a new ChartLoader sized to its rectangle.
        for (int i = 0; i < chartList.size() && i < this.charts.size(); i++) {

            ChartOptions options = this.charts.get(i).anchor;

            Rect r = this.anchorToRect(options, rows, columns);
            if (aCanvas.quickReject(new RectF(r), Canvas.EdgeType.BW)) {
                continue;
            }

            SheetChart chartData = activeWorksheet.getChart(i);
            chartData.options = options;
            ChartLoader renderer = new ChartLoader();
            renderer.loadChart(this.getWorkBook(),
                    chartData, this.getSheetIndex());
            renderer.setBounds(r);
            renderer.draw(aCanvas);
        }
    }

    // Row offsets measured with the print context.
    public final int[] rowOffsetsArray() {
        int max;

        int[] rPositions = null;
        if (this.sheetData != null) {
            max = this.sheetData.getMaxRows();
            if (max > 0) {
                if (max < 1024) {
                    max = 1024;
                }
                rPositions = new int[max];
            }
        } else {
            max = 0;
        }
        int pos = 0;
        for (int r = 0; r < max; r++) {
            rPositions[r] = pos;
            pos += this.printMeasurer.fromRowUnits(this.sheetData.getRowHeightUnits(r, true)) + 1;
        }
        return rPositions;
    }

    // Column offsets measured with the print character width.
    public final int[] columnOffsetsArray() {
        int max;

        int[] cPositions = null;
        if (this.sheetData != null) {
            max = this.sheetData.getMaxColumns();
            if (max > 0) {
                if (max < 234) {
                    max = 234;
                }
                cPositions = new int[max];
            }
        } else {
            max = 0;
        }
        int pos = 0;
        for (int c = 0; c < max; c++) {
            cPositions[c] = pos;
            int cw = this.printCharWidth;
            pos += (this.sheetData.getColumnWidthUnits(c, true) * cw + 128) / 256 + 1;
        }
        return cPositions;
    }

    /**
     * columnPixelOffset over a caller's array: 0 for Integer.MAX_VALUE, negative columns or a null
     * array, and screen widths summed past the end.
     */
    public final int columnOffset(final int aColumn, final int[] aColumns) {
        int position;
        if (aColumn == Integer.MAX_VALUE || aColumns == null || aColumn < 0) {
            position = 0;
        } else if (aColumn >= aColumns.length) {
            position = aColumns[aColumns.length - 1];
            int col = aColumns.length;
            while (col < aColumn) {
                position += this.getColumnWidth(col) + 1;
                col++;
            }
        } else {
            position = aColumns[aColumn];
        }
        return position;
    }

    /**
     * rowPixelOffset over a caller's array, with the same fallbacks.
     */
    public final int rowOffset(final int aRow, final int[] aRows) {
        int position;
        if (aRow < Integer.MAX_VALUE && aRows != null && aRow >= 0) {
            if (aRow >= aRows.length) {
                position = aRows[aRows.length - 1];
                int row = aRows.length;
                while (row < aRow) {
                    position += this.getRowHeight(row) + 1;
                    ++row;
                }
            } else {
                position = aRows[aRow];
            }
        } else {
            position = 0;
        }
        return position;
    }

    /**
     * Tells whether a rectangle, in sheet offsets plus heading sizes and without scroll, may show.
     * Anything left of or above the frozen boundary counts as visible. Otherwise it must overlap
     * the span between the offsets of the first and last visible rows and columns.
     */
    private boolean isRectVisible(int left, int top, int right, int bottom, CellRect cellRect) {
        if (sheetData.isFrozen()) {
            int frozenRows = sheetData.getFrozenRows();
            int frozenColumns = sheetData.getFrozenColumns();
            int heading_height = getHeadingRowHeightInPixels();
            int frozenRight = computeHeadingColumnWidth(cellRect) + columnPixelOffset(frozenColumns);
            int frozenBottom = heading_height + rowPixelOffset(frozenRows);
            // anything reaching into the frozen panes is drawn
            if (right < frozenRight || bottom < frozenBottom
                    || left < frozenRight || top < frozenBottom) {
                return true;
            }
        }

        // When both ends of a span share one offset, as with a missing cache where every offset is
        // 0, the span is widened by the view's right or bottom coordinate.
        int emptyColumnStart = columnPixelOffset(cellRect.firstCol);
        int emptyRowStart = rowPixelOffset(cellRect.firstRow);
        int emptyColumnEnd = columnPixelOffset(cellRect.lastCol);
        int emptyRowEnd = rowPixelOffset(cellRect.lastRow);
        if (emptyColumnStart == emptyColumnEnd) {
            emptyColumnEnd += getRight();
        }

        if (emptyRowStart == emptyRowEnd) {
            emptyRowEnd += getBottom();
        }

        return left <= emptyColumnEnd && top <= emptyRowEnd && right >= emptyColumnStart && bottom >= emptyRowStart;
    }

    /**
     * Draws the sheet's charts, pairing the i-th sheet chart with the i-th collected chart object
     * and copying its anchor into the chart. Each visible chart is loaded into the shared renderer
     * and drawn once, or four times with frozen panes, and the clip is restored afterwards.
     */
    private void drawCharts(Canvas canvas, CellRect cellRect) {
        Sheet activeWorksheet = sheetData.getDocument();
        if (activeWorksheet == null) {
            return;
        }
        final ArrayList<SheetChart> ChartListData = activeWorksheet.getCharts();
        if (ChartListData != null) {
            if (ChartListData.size() != 0) {
                for (int i = 0; i < ChartListData.size() && i < charts.size(); i++) {
                    ChartOptions variableAnchor = charts.get(i).anchor;

                    SheetChart chartData = activeWorksheet.getChart(i);
                    chartData.options = variableAnchor;

                    ChartOptions convertedAnchor = anchorToPixels(variableAnchor);

                    short startCol = convertedAnchor.col1;
                    int startRow = convertedAnchor.row1;
                    int startColOffset = convertedAnchor.dx1;
                    int startRowOffset = convertedAnchor.dy1;

                    short endCol = convertedAnchor.col2;
                    int endRow = convertedAnchor.row2;
                    int endColOffset = convertedAnchor.dx2;
                    int endRowOffset = convertedAnchor.dy2;

                    int heading_width = computeHeadingColumnWidth(cellRect);
                    int heading_height = getHeadingRowHeightInPixels();

                    int lx = columnPixelOffset(startCol) + heading_width + startColOffset;
                    int hx = columnPixelOffset(endCol) + heading_width + endColOffset;
                    int ly = rowPixelOffset(startRow) + heading_height + startRowOffset;
                    int hy = rowPixelOffset(endRow) + heading_height + endRowOffset;

                    // Loading happens only for charts that pass the visibility test.
                    if (isRectVisible(lx, ly, hx, hy, cellRect)) {
                        chartRenderer.loadChart(getWorkBook(), chartData, getSheetIndex());
                        if (!sheetData.isFrozen()) {
                            canvas.clipRect(new Rect(heading_width, heading_height, getWidth(), getHeight()), Region.Op.REPLACE);
                            chartRenderer.setBounds(new Rect(lx - scrollX, ly - scrollY, hx - scrollX, hy - scrollY));
                            chartRenderer.draw(canvas);
                        } else {
                            // With frozen panes the chart is drawn in each pane with that pane's
                            // scroll, like the pictures, so its parts line up across the frozen
                            // boundary.
                            int frozenRows = sheetData.getFrozenRows();
                            int frozenColumns = sheetData.getFrozenColumns();
                            int cell_height2 = getHeadingRowHeightInPixels();
                            int cell_width2 = computeHeadingColumnWidth(cellRect);
                            int lx2 = cell_width2 + columnPixelOffset(frozenColumns);
                            int ly2 = cell_height2 + rowPixelOffset(frozenRows);
                            canvas.clipRect(new Rect(cell_width2, cell_height2, lx2, ly2), Region.Op.REPLACE);
                            chartRenderer.setBounds(new Rect(lx, ly, hx, hy));
                            chartRenderer.draw(canvas);
                            canvas.clipRect(new Rect(lx2, cell_height2, getWidth(), ly2), Region.Op.REPLACE);
                            chartRenderer.setBounds(new Rect(lx - scrollX, ly, hx - scrollX, hy));
                            chartRenderer.draw(canvas);
                            canvas.clipRect(new Rect(cell_width2, ly2, lx2, getHeight()), Region.Op.REPLACE);
                            chartRenderer.setBounds(new Rect(lx, ly - scrollY, hx, hy - scrollY));
                            chartRenderer.draw(canvas);
                            canvas.clipRect(new Rect(lx2, ly2, getWidth(), getHeight()), Region.Op.REPLACE);
                            chartRenderer.setBounds(new Rect(lx - scrollX, ly - scrollY, hx - scrollX, hy - scrollY));
                            chartRenderer.draw(canvas);
                            canvas.clipRect(clipBounds, Region.Op.REPLACE);
                        }
                    }
                }
            }
        }
    }

    /**
     * Screen version of the anchor conversion: returns a new ChartOptions with the same anchor
     * cells and the offsets turned into pixels; dy1 128 on a 20-pixel row becomes 10.
     */
    private ChartOptions anchorToPixels(ChartOptions variableAnchor) {
        final int width1 = getColumnWidth(variableAnchor.col1);
        final int height1 = getRowHeight(variableAnchor.row1);

        final int width2 = getColumnWidth(variableAnchor.col2);
        final int height2 = getRowHeight(variableAnchor.row2);

        int absX1 = (int) (width1 * (variableAnchor.dx1 / 1024.0f));
        int absY1 = (int) (height1 * (variableAnchor.dy1 / 256.0f));
        int absX2 = (int) (width2 * (variableAnchor.dx2 / 1024.0f));
        int absY2 = (int) (height2 * (variableAnchor.dy2 / 256.0f));

        final ChartOptions convertedAnchor = new ChartOptions(absX1, absY1, absX2, absY2,
                variableAnchor.col1, variableAnchor.row1, variableAnchor.col2,
                variableAnchor.row2);
        return convertedAnchor;
    }

    /**
     * Long press asks whether to copy; "Yes" takes the selection text from the controller and
     * passes it to the internal copy listener if one is set, and "No" dismisses the dialog.
     */
    final class CopyGestureListener extends GestureDetector.SimpleOnGestureListener {
        private CopyGestureListener() {
        }

        @Override
        public final void onLongPress(final MotionEvent e) {
            new AlertDialog.Builder(context).setTitle("Copy?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    String str = controller.getSelectionText();
                    if (internalCopyListener != null) {
                        internalCopyListener.onCopy(str);
                    }
                }
            }).setNegativeButton(
                    "No",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(
                                DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    long firstClickTime = 0L;
    int firstClickRowPosition = 0;
    int secondClickRowPosition = 0;

    /**
     * When true, selectCell extends the selection from selectionStartRow and selectionStartCol,
     * the fixed corner of the range, instead of moving it.
     */
    private boolean selectionMode;
    private int selectionStartRow;
    private int selectionStartCol;

    int clickCount = 0;
    long secondClickTime = 0L;

    /**
     * Handles arrows, paging and zoom keys and falls back to the superclass for anything not
     * handled.
     */
    @Override
    @SuppressLint("NewApi")
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean stop;
        // Each arrow moves by the repeat count plus one, so a held key speeds up: the event with
        // repeat count 3 moves four cells. Shift extends the selection.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                stop = this.moveSelection(0, -event.getRepeatCount() - 1, event.isShiftPressed());
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                stop = this.moveSelection(0, event.getRepeatCount() + 1, event.isShiftPressed());
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                stop = this.moveSelection(-event.getRepeatCount() - 1, 0, event.isShiftPressed());
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                stop = this.moveSelection(event.getRepeatCount() + 1, 0, event.isShiftPressed());
                break;
            default:
                stop = false;
                break;
        }

        // Without a Unicode character on API 11 or later, PAGE_UP and PAGE_DOWN with a meta bit
        // from mask 0x7000 and no other modifier go to the controller's previous or next page.
        int unicodeChar = event.getUnicodeChar();
        if ((unicodeChar == 0) && ApiLevel.isAtLeast(11)) {
            event.isCtrlPressed();
            if ((event.getMetaState() & 0x7000) != 0
                    && KeyEvent.metaStateHasNoModifiers(event.getMetaState() & ~0x7000)) {
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_PAGE_UP:
                        getController().prevPage();
                        stop = true;
                        break;
                    case KeyEvent.KEYCODE_PAGE_DOWN:
                        getController().nextPage();
                        stop = true;
                        break;
                    default:
                        break;
                }
            }
        }

        // Keys still unhandled on API 9 or later: the zoom key zooms in, or out with Shift, and
        // PAGE_UP and PAGE_DOWN scroll by the last drawn view height minus the frozen band.
        if (!stop && ApiLevel.isAtLeast(9)) {
            if (keyCode == KeyBindings.ZOOM) {
                if (event.isShiftPressed()) {
                    zoomOut();
                } else {
                    zoomIn();
                }
                stop = true;
            } else if (keyCode == KeyEvent.KEYCODE_PAGE_UP) {
                // After scrolling, the row found at the selected row's former screen y becomes the
                // new selection in the same column.
                int top = getRowTop(selection.firstCol);
                scrollBy(0, -(lastViewportRect.height() - freezeLineY));
                selectAndScroll(findRowResizeTarget(top), selection.firstRow);
                stop = true;
            } else if (keyCode == KeyEvent.KEYCODE_PAGE_DOWN) {
                int top = getRowTop(selection.firstCol);
                // A selected row inside the frozen band is replaced by the y just below it, so
                // paging lands on a scrolled row.
                if (top < freezeLineY) {
                    top = freezeLineY + 2;
                }
                scrollBy(0, lastViewportRect.height() - freezeLineY);
                selectAndScroll(findRowResizeTarget(top), selection.firstRow);
                stop = true;
            }
        }

        boolean result = !stop ? super.onKeyDown(keyCode, event) : stop;

        cellText(true);
        getCurrentCellPosition();
        refreshCellLink();

        return result;
    }

    /**
     * Returns the listener that was replaced, which may be null.
     */
    public final InternalCopyListener setInternalCopyListener(InternalCopyListener internalCopyListener) {
        InternalCopyListener previous = this.internalCopyListener;
        this.internalCopyListener = internalCopyListener;
        return previous;
    }

    public void setPageScaleListener(DocumentViewController.PageScaleListener pageScaleListener) {
        this.pageScaleListener = pageScaleListener;
    }

    @Override
    public WorkBookViewController getController() {
        return controller;
    }

    /**
     * Clears the cached sizes and resets the model, before rebuilding layout at a new scale.
     */
    private void resetSheetLayout() {
        this.resetSizeCaches();
        this.sheetData.reset();
    }

    /**
     * The -1 values make the lazy getters measure again and mark the scroll limits stale.
     */
    private void resetSizeCaches() {
        this.defaultCharWidth = -1;
        this.headingRowHeight = -1;
        this.cachedMaxScrollX = -1;
        this.cachedMaxScrollY = -1;
    }

    public interface CellManagementListener {
    }

    public void setHeaderVisible(boolean headerVisible) {
        this.headerVisible = headerVisible;
    }

    public FileType getFileType() {
        return fileType;
    }

    public void setFileType(FileType fileType) {
        this.fileType = fileType;
    }

    /**
     * Frozen column count, or 0 when the sheet has no frozen panes; getFreezeRow does the same for
     * rows.
     */
    public int getFreezeCol() {
        return !sheetData.isFrozen() ? 0 : sheetData.getFrozenColumns();
    }

    public int getFreezeRow() {
        return !sheetData.isFrozen() ? 0 : sheetData.getFrozenRows();
    }

    /**
     * Freeze line positions from the last drawFreezeLines call, 0 without frozen panes.
     */
    private int freezeLineX;
    private int freezeLineY;
    /**
     * Visible area and cells of the last frame, set at the end of onDraw; lastViewportRect stays
     * null until the first frame.
     */
    private Rect lastViewportRect;

    private CellRect lastViewport;

    @Override
    public View asView() {
        return this;
    }

    @Override
    public void destroy() {
    }

    /**
     * Sets up the view in dependency order: licence state, screen measurer then styler, print
     * measurer then print styler and character width, selection, touch slop, padding, chart loader
     * and finally the controller, which receives this view.
     */
    @Keep
    public TableView(Context mycontext, AttributeSet attr, Map<String, String> params) {
        super(mycontext, attr);
        context = mycontext;
        gestureDetector = new GestureDetector(context, new CopyGestureListener());
        LicenseChecker.INSTANCE.check(mycontext);

        licensed = LicenseChecker.INSTANCE.isLicensed();

        setDrawingCacheEnabled(true);

        // Both contexts start at zoomPercent; only the screen one changes with zoom later.
        measurer = new CellContext(mycontext);
        measurer.setScale(this.zoomPercent);
        this.styler = new CellStyler(measurer);

        this.printMeasurer = new CellContext(mycontext);
        printMeasurer.setScale(this.zoomPercent);
        this.printStyler = new CellStyler(printMeasurer);
        final Paint printPaint = new Paint();
        printStyler.applyDefaultPaint(printPaint);
        this.printCharWidth = (int) (printPaint.measureText("0") + 0.5);

        setFocusable(true);
        setBackgroundColor(Color.WHITE);
        this.selection = new CellRange();
        selection.setSpan(0, 0);
        this.workBook = null;

        // touchSlop is scaled by the density DisplayMetrics.setToDefaults reports.
        DisplayMetrics metrics = new DisplayMetrics();
        metrics.setToDefaults();
        this.touchSlop *= metrics.density;

        // Padding is set once from an empty CellRect before any sheet exists; onDraw recomputes it
        // every frame.
        applyPadding(new CellRect());

        chartRenderer = new ChartLoader();

        // Records an Open action for the Excel product through Tracker.
        Tracker.log(context, Tracker.Product.Excel, Tracker.Action.Open, null);

        controller = new ExcelViewController(mycontext, this);
    }

    /**
     * Orders the corners so start is at or before end, sets the selection bounds, then widens them
     * over merged ranges of cells in the rows from start up to end. From (5, 3) to (2, 1) the
     * bounds become (2, 1) to (5, 3).
     */
    private void extendSelection(int startRow, int startColumn, int endRow, int endColumn, int arg3, int arg4) {
        if (startRow > endRow) {
            int t = endRow;
            endRow = startRow;
            startRow = t;
        }

        if (startColumn > endColumn) {
            int t = endColumn;
            endColumn = startColumn;
            startColumn = t;
        }

        selection.setBounds(startRow, startColumn, endRow, endColumn, arg3, arg4);
        // A -1 start, from a heading selection, or an unbounded end stops before the merge scan.
        if ((endRow >= Integer.MAX_VALUE) || (endColumn >= Integer.MAX_VALUE) || (startRow == -1) || (startColumn == -1)) {
            return;
        }
        int row = startRow;

        // Each merged cell found extends the selection bounds to cover its whole range.
        while (row < endRow) {
            for (int column = startColumn; column <= endColumn; ++column) {
                Cell cell = sheetData.getCellAt(row, column);
                if (cell != null) {
                    CellRange3 mergeRange = cell.getMergeRange();
                    if (mergeRange != null) {
                        selection.extendBounds(mergeRange.firstColumn, mergeRange.firstRow, mergeRange.lastColumn, mergeRange.lastRow);
                    }
                }
            }

            ++row;
        }
    }

    /**
     * Entering selection mode fixes the current first selected cell as the range corner and sets
     * the range-selection gesture.
     */
    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        if (selectionMode) {
            this.selectionStartRow = this.selection.firstCol;
            this.selectionStartCol = this.selection.firstRow;
            this.touchMode = TOUCH_SELECT_RANGE;
        }
    }

    /**
     * Replaces the workbook reference only, without clearing the old workbook's listener or
     * reloading the sheet as setSheetIndex does.
     */
    public void setWorkBook(Workbook workBook) {
        this.workBook = workBook;
    }

    /**
     * Draws the selection frame over the cells when highlighting is on: a rectangle in the
     * selection paint one pixel larger than the range, then a fill in the selection fill paint.
     */
    private void drawSelectionBorder(Canvas canvas, Paint paint, CellRect cellRect) {
        if (selectionHighlight) {
            boolean isFrozen = sheetData.isFrozen();
            int frozenRows;
            int frozenColumns;
            if (isFrozen) {
                frozenRows = sheetData.getFrozenRows();
                frozenColumns = sheetData.getFrozenColumns();
            } else {
                frozenRows = 0;
                frozenColumns = 0;
            }

            // The framed rows and columns are clamped to one beyond the visible range, so offsets
            // are never computed for rows or columns far outside the view.
            int selFrameRow0 = selection.firstCol;
            if (selFrameRow0 < cellRect.firstRow - 1) {
                selFrameRow0 = cellRect.firstRow - 1;
            }

            int selFrameCol0 = selection.firstRow;
            if (selFrameCol0 < cellRect.firstCol - 1) {
                selFrameCol0 = cellRect.firstCol - 1;
            }

            int selFrameRow1 = selection.lastCol;
            if (selFrameRow1 > cellRect.lastRow + 1) {
                selFrameRow1 = cellRect.lastRow + 1;
            }

            int selFrameCol1 = selection.lastRow;
            if (selFrameCol1 > cellRect.lastCol + 1) {
                selFrameCol1 = cellRect.lastCol + 1;
            }

            // Draws when the selection overlaps the visible cells or starts inside a frozen pane
            // and overlaps the visible rows or columns; frozenRows and frozenColumns are 0 without
            // frozen panes, so the frozen clauses then fail.
            if (selection.intersects(cellRect)
                    || isFrozen && selection.firstRow < frozenColumns
                    && (cellRect.firstRow <= selection.lastCol && selection.firstCol <= cellRect.lastRow || selection.firstCol < frozenRows)
                    || selection.firstCol < frozenRows
                    && (cellRect.firstCol <= selection.lastRow && selection.firstRow <= cellRect.lastCol || selection.firstRow < frozenColumns)) {
                int heading_height = getHeadingRowHeightInPixels();
                int heading_width = computeHeadingColumnWidth(cellRect);
                // Frame bottom and right are the top of the last row and left of the last column
                // plus that row's height and that column's width.
                int selectHeight2 = getRowHeight(selection.lastCol);
                int selectWidth2 = getColumnWidth(selection.lastRow);
                int selectLeft;
                int selectTop;
                int selectRight;
                int selectBottom;
                if (!isFrozen) {
                    selectLeft = columnPixelOffset(selFrameCol0) - scrollX + heading_width + 2;
                    selectTop = rowPixelOffset(selFrameRow0) - scrollY + heading_height + 2;
                    selectRight = heading_width + (columnPixelOffset(selFrameCol1) - scrollX) + 2;
                    selectBottom = heading_height + (rowPixelOffset(selFrameRow1) - scrollY) + 2;
                } else {
                    if (selection.firstRow >= frozenColumns) {
                        selectLeft = columnPixelOffset(selFrameCol0) - scrollX + heading_width + 2;
                    } else {
                        selectLeft = columnPixelOffset(selFrameCol0) + heading_width + 2;
                    }
                    int freezeX = columnPixelOffset(frozenColumns) + heading_width + 2;
                    if (selection.lastRow >= frozenColumns) {
                        selectRight = heading_width + (columnPixelOffset(selFrameCol1) - scrollX) + 2;
                        if (selectRight < freezeX && selection.firstRow < frozenColumns) {
                            selectWidth2 += selectRight - freezeX;
                            if (selectWidth2 < 0) {
                                selectRight = freezeX;
                                selectWidth2 = 0;
                            } else {
                                selectRight = freezeX;
                            }
                        }
                    } else {
                        selectRight = heading_width + columnPixelOffset(selFrameCol1) + 2;
                    }

                    if (selection.lastRow >= frozenColumns && freezeX > selectRight + selectWidth2) {
                        selectWidth2 = 0;
                    }

                    if (selection.firstRow >= frozenColumns && freezeX > selectLeft) {
                        selectLeft = freezeX;
                    }

                    // Rows follow the same rule as columns, with selectTop starting at the bottom
                    // of the frozen rows.
                    selectTop = rowPixelOffset(frozenRows) + heading_height + 2;
                    int rangeTop;
                    if (selection.firstCol >= frozenRows) {
                        rangeTop = rowPixelOffset(selFrameRow0) - scrollY + heading_height + 2;
                    } else {
                        rangeTop = rowPixelOffset(selFrameRow0) + heading_height + 2;
                    }

                    if (selection.lastCol >= frozenRows) {
                        selectBottom = heading_height + (rowPixelOffset(selFrameRow1) - scrollY) + 2;
                        if (selectBottom < selectTop && selection.firstCol < frozenRows) {
                            selectHeight2 += selectBottom - selectTop;
                            if (selectHeight2 < 0) {
                                selectBottom = selectTop;
                                selectHeight2 = 0;
                            } else {
                                selectBottom = selectTop;
                            }
                        }
                    } else {
                        selectBottom = heading_height + rowPixelOffset(selFrameRow1) + 2;
                    }

                    if (selection.lastCol >= frozenRows && selectTop > selectBottom + selectHeight2) {
                        selectHeight2 = 0;
                    }

                    if (selection.firstCol < frozenRows || selectTop <= rangeTop) {
                        selectTop = rangeTop;
                    }
                }

                // The frame is drawn only when it still has positive height and width after
                // clamping.
                int bottomEdge = selectBottom + selectHeight2;
                if (selectTop < bottomEdge) {
                    int rightEdge = selectRight + selectWidth2;
                    if (selectLeft < rightEdge) {
                        styler.applySelectionPaint(paint);
                        selectLeft--;
                        selectTop--;
                        canvas.drawRect(selectLeft, selectTop, rightEdge + 1, bottomEdge + 1, paint);
                        styler.applySelectionFillPaint(paint);
                        canvas.drawRect(selectLeft, selectTop, rightEdge, bottomEdge, paint);
                    }
                }
            }
        }
    }
}

/*
 * Converts an xlsx package into the in-memory Workbook, reporting progress on a 0 to 10000 scale.
 * open must succeed first, since convert needs the zip stream and part registry it creates.
 * convert parses the root relationships, workbook relationships, workbook, shared strings, theme
 * and styles in that order. addImageShape then walks every sheet to load its cells, pictures,
 * charts and comments. Parsers created early are handed to later ones as lookup tables.
 */
package com.lanrobex.ooxml;

import android.graphics.Paint;

import org.apache.poi.ddf.EscherBSERecord;

import java.io.IOException;

public final class XlsxConverter
{

	protected ZipPartStream input;
	protected ItemCollector partRegistry;
	protected RootRelationships mainPart;
	protected Workbook workbook;
	protected RelationshipParser relationships;

	/**
	 * Despite the name, holds the shared strings parser, later handed to each worksheet reader.
	 */
	protected SharedStringsPart themeLoader;
	/**
	 * Holds the theme color parser, passed to the style sheet and chart parsers.
	 */
	protected ThemeColorParser stylesLoader;
	/**
	 * Holds the style sheet parser, passed to each worksheet reader.
	 */
	protected StyleSheetParser shapeLoader;

	protected XlsxDocumentLoader progressListener;
	protected int progress;
	private CacheDirectory options;


	public XlsxConverter()
	{
		super();
		input = null;
		mainPart = null;
		workbook = null;
		relationships = null;
		themeLoader = null;
		stylesLoader = null;
		progressListener = null;
		progress = 0;
	}

	public final int getProgress()
	{
		return progress;
	}

	public final Workbook getWorkbook()
	{
		return workbook;
	}


	/**
	 * Returns false for a null name or when opening the zip throws IOException; the exception is
	 * dropped.
	 */
	public final boolean open(String name, CacheDirectory options)
	{
		boolean ret = false;
		if (null != name)
		{
			input = new ZipPartStream();
			try
			{
				input.open(name);
				partRegistry = new ItemCollector();
				this.options = options;
				ret = true;
			} catch (final IOException e)
			{
			}
		}
		return ret;
	}

	public final void setProgress(int value)
	{
		progress = value;
		if (progressListener != null)
			progressListener.reportProgress(progress);
	}

	public final void setProgressListener(XlsxDocumentLoader loadListener)
	{
		progressListener = loadListener;
	}

	public final boolean convert()
	{
		if (null == input || null == partRegistry)
		{
			return false;
		}

		// The workbook relationships need the document directory from this root part, and every
		// later part is found through those relationships.
		mainPart = new RootRelationships();
		if (mainPart.parsePart(input))
		{
			boolean flag = false;
			if (null != mainPart)
			{
				relationships = new RelationshipParser(mainPart);
				String dir = mainPart.getDocumentDir();
				relationships.setBaseDir(dir);
				flag = relationships.parsePart(input);
			}

			if (flag)
			{
				/*
				 * parse the workbook part
				 */
				setProgress(200);
				Runtime.getRuntime().gc();
				// workbook is kept even when this parse fails, so getWorkbook can return a partial
				// result while convert returns false.
				WorkbookParser workbookLoader = new WorkbookParser(
						mainPart.getDocumentTarget(), partRegistry, options);
				boolean ok = workbookLoader.parsePart(input);
				workbook = workbookLoader.getWorkbook();
				if (ok)
				{
					setProgress(500);
					/*
					 * Parse shared strings part if applicable
					 */
					flag = false;
					// A missing shared strings or theme part only skips its progress step. A
					// missing or failed style sheet ends the conversion with false, because the
					// sheets are then never read.
					if (null != relationships)
					{
						String shPath = relationships.getSharedStringsPath();
						if (shPath != null)
						{
							themeLoader = new SharedStringsPart(shPath);
							flag = themeLoader.parsePart(input);
						}
					}

					if (flag)
					{
						setProgress(1000);
					}

					flag = false;
					if (null != relationships)
					{
						String themePath = relationships.getThemePath();
						if (themePath != null)
						{
							stylesLoader = new ThemeColorParser(themePath);
							flag = stylesLoader.parsePart(input);
						}
					}

					if (flag)
					{
						setProgress(1200);
					}


					flag = false;
					Runtime.getRuntime().gc();
					if (null != relationships)
					{
						String shScheme = relationships.getStylesPath();
						if (shScheme != null)
						{
							shapeLoader = new StyleSheetParser(workbook,
									stylesLoader, shScheme);
							flag = shapeLoader.parsePart(input);
						}
					}
					if (flag)
					{
						setProgress(2000);

						flag = false;
						/*
						 * add the images and charts of every sheet
						 */
						if (null != workbook && null != relationships
								&& null != mainPart)
						{
							int cnt = workbook.getSheetCount();
							for (int i = 0; i < cnt; ++i)
							{
								Sheet sheet = workbook.getSheet(i);
								addImageShape(sheet, sheet.getRelationId());
								// The remaining 8000 units are split per sheet; with 3 sheets temp
								// is 2666, giving 4666, 7332 and 9998 before the final 10000.
								int temp = 8000 / cnt;
								setProgress(2000 + temp * (i+1));
							}
							flag = true;
						}
						if (flag)
						{
							setProgress(10000);
							return true;
						}
					}
				}
			}
		}


		return false;
	}

	/**
	 * Resolves the sheet's relationship ID to its part path and parses the sheet and its
	 * relationships. It then imports each drawing's pictures and charts, and finally the sheet
	 * comments. Returns quietly when either argument is null or the ID has no target.
	 */
	private void addImageShape(Sheet sheet, String rootDir)
	{

		if (sheet == null || rootDir == null)
		{
			return;
		}
		String target = relationships.lookupTarget(rootDir);
		if (target == null)
		{
			return;
		}

		SheetRelationshipsParser rels = new SheetRelationshipsParser(target);
		rels.parsePart(input);

		// parse the sheet part
		WorksheetPartReader vml = new WorksheetPartReader(workbook, sheet,
				themeLoader, shapeLoader, target);
		int cnt = workbook.getSheetCount();
		// Per-sheet progress budget for the worksheet reader; 3 sheets give 2500 each.
		int maxNum = 7500 / cnt;
		vml.attachTracker(this);
		vml.setProgressLimit(maxNum);
		vml.parsePart(input);

		try
		{

			if (sheet != null && vml.hasDrawing())
			{
				cnt = vml.getRelationCount();
				if (cnt > 0)
				{
					for (int i = 0; i < cnt; ++i)
					{
						String id = vml.getRelationId(i);
						if (id != null)
						{
							String text = rels.lookupTarget(id);
							if (text != null)
							{
								// One drawing part may hold several pictures and charts; their IDs
								// and anchors come back as index-paired lists.
								DrawingAnchorParser parser = new DrawingAnchorParser(
										text);
								parser.parsePart(input);

								int imgCnt = parser.getImageCount();
								if (imgCnt > 0)
								{
									for (int j = 0; j < imgCnt; ++j)
									{
										String relId = parser.getImageRelId(j);
										DrawingAnchorParser.AnchorBounds bounds = parser
												.getPicAnchor(j);
										if (relId != null && sheet != null
												&& null != relId
												&& null != text)
										{
											// The drawing's own relationships part, found from the
											// drawing path, maps the blip embed ID to the image
											// part.
											RelationshipsPartReader reader = new RelationshipsPartReader(
													text);
											reader.parsePart(input);
											String xml = reader.lookupTarget(relId);
											if (xml != null)
											{
												StreamLoader loader = new StreamLoader(
														xml);
												loader.parsePart(input);
												byte[] data = loader.getData();
												AbstractDrawingManager drawingMan = sheet
														.getDrawingManager();

												ChartOptions options = new ChartOptions(
														bounds.fromColOff,
														bounds.fromRowOff,
														bounds.toColOff,
														bounds.toRowOff,
														(short) bounds.fromCol,
														bounds.fromRow,
														(short) bounds.toCol,
														bounds.toRow);
												scaleAnchor(sheet, options);
												options.anchorType = 3;
												Workbook book = sheet.getWorkbook();
												int format;
												// The format comes from the lowercased extension:
												// jpg and jpeg give 5, png 6, wmf 3, emf 2, bmp 7,
												// and any other extension also falls back to 5.
												xml = xml.toLowerCase();
												if (xml.endsWith("jpg")
														|| xml.endsWith("jpeg"))
												{
													format = 5;
												} else if (xml.endsWith("png"))
												{
													format = 6;
												} else if (xml.endsWith("wmf"))
												{
													format = 3;
												} else if (xml.endsWith("emf"))
												{
													format = 2;
												} else if (xml.endsWith("bmp"))
												{
													format = 7;
												} else
												{
													format = 5;
												}
												int offset = book.addPicture(data,
														format);
												PictureEntry entry = new PictureEntry(
														null, options);
												entry.pictureIndex = offset;
												entry.anchor = options;
												drawingMan.addShape(entry);
												EscherBSERecord bse = drawingMan
														.owner.getWorkbook().getInternalWorkbook()
														.getBSERecord(offset);
												// Raises the reference count of the picture entry
												// that addPicture's returned index points to, once
												// for this placement.
												bse.setRef(bse.getRef() + 1);
											}
										}

									}
								}
								imgCnt = parser.getChartCount();
								for (int k = 0; k < imgCnt; ++k)
								{
									String relId = parser.getChartRelId(k);
									DrawingAnchorParser.AnchorBounds bounds = parser
											.getChartAnchor(k);
									if (relId != null)
									{
										addShapeObject(sheet, relId, bounds,
												text);
									}
								}

							}
						}
					}

				}
			}
			// Comments are read only when the sheet's relationships name a comments part; any
			// exception while applying them is swallowed without aborting the sheet.
			String extTarget = rels.getCommentsTarget();
			if (extTarget == null)
			{
				return;
			}
			try
			{
				CommentsParser worker = new CommentsParser(extTarget);
				worker.parsePart(input);
				worker.applyComments(sheet);
			} catch (Exception e)
			{
			}
			return;
		} catch (Exception e)
		{
			e.printStackTrace();

		}

	}

	/**
	 * Resolves a chart's relationship ID through the drawing's relationships, parses the chart
	 * part and adds an object of type 5 at the scaled anchor; any Throwable is printed and the
	 * chart skipped.
	 */
	private void addShapeObject(Sheet sheet, String relId,
			DrawingAnchorParser.AnchorBounds bounds, String xml)
	{
		if (sheet == null || relId == null || xml == null)
		{
			return;
		}

		RelationshipsPartReader reader = new RelationshipsPartReader(xml);
		reader.parsePart(input);
		String path = reader.lookupTarget(relId);
		if (path != null)
		{
			ChartSpaceParser parser = new ChartSpaceParser(workbook, sheet,
					path, stylesLoader);
			try
			{
				parser.parsePart(input);

				AbstractDrawingManager drawingMan = sheet
						.getDrawingManager();
				ChartOptions options = new ChartOptions(bounds.fromColOff,
						bounds.fromRowOff, bounds.toColOff,
						bounds.toRowOff, (short) bounds.fromCol,
						bounds.fromRow, (short) bounds.toCol,
						bounds.toRow);
				scaleAnchor(sheet, options);
				ObjectData object = new ObjectData(null, options);
				object.objectType = 5;
				drawingMan.addShape(object);
			} catch (Throwable e)
			{
				e.printStackTrace();
			}
		}
	}


	/**
	 * Converts the EMU offsets of an anchor into cell-relative offsets
	 * (1024 units per column, 256 units per row).
	 * 
	 * @param sheet
	 *            the containing sheet, required for measure
	 * @param anchor
	 *            the anchor to convert in place
	 */
	private void scaleAnchor(Sheet sheet, ChartOptions anchor)
	{
		float col1 = getColumnWidth(sheet, anchor.col1);
		float row1 = getRowHeight(sheet, anchor.row1);
		float col2 = getColumnWidth(sheet, anchor.col2);
		float row2 = getRowHeight(sheet, anchor.row2);

		// Dividing by 12700 turns EMU into points before taking the fraction of the cell. Example:
		// dx1 of 63500 EMU is 5 points, and in a column measured at 50 that is 5 / 50 * 1024,
		// rounding to 102. A zero width or height yields offset 0 instead of a division by zero.
		int np0 = col1 == 0 ? 0 : Math.round(anchor.dx1 / 12700f / col1 * 1024);
		int np1 = row1 == 0 ? 0 : Math.round(anchor.dy1 / 12700f / row1 * 256);
		int np2 = col2 == 0 ? 0 : Math.round(anchor.dx2 / 12700f / col2 * 1024);
		int np3 = row2 == 0 ? 0 : Math.round(anchor.dy2 / 12700f / row2 * 256);

		anchor.dx1 = np0;
		anchor.dx2 = np2;
		anchor.dy1 = np1;
		anchor.dy2 = np3;
	}

	/**
	 * Height of the given row; the sheet default divided by 20 when the row
	 * does not exist, 0 when the row has zero height.
	 */
	private static float getRowHeight(Sheet sheet, int row)
	{
		SheetRow r = sheet.getRow(row);
		float val;
		if (r == null)
		{
			val = sheet.getDefaultRowHeight() / 20;
		} else
		{
			val = r.isZeroHeight() ? 0 : r.getHeightInPoints();
		}
		return val;
	}

	/**
	 * Width of the given column, measured with the width of the character
	 * "0" (column widths are in 1/256 of that character).
	 */
	private static int getColumnWidth(Sheet sheet, int col)
	{
		Paint paint = new Paint();
		float wid = paint.measureText("0");
		// Rounds the measured advance to a whole number, so 6.6 becomes 7.
		int adv = (int) (wid + 0.5);
		// Adding 128 before dividing by 256 rounds half up. Example: 2560 units with an advance of
		// 7 give (17920 + 128) / 256 = 70.
		return (sheet.getColumnWidth(col) * adv + 128) / 256;
	}
}

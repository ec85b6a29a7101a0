package com.lanrobex.ooxml;

import android.util.SparseArray;
import android.util.SparseIntArray;

import java.io.IOException;
import java.nio.CharBuffer;
import java.util.LinkedList;
import java.util.List;
import java.util.Stack;
import java.util.TreeSet;

import junit.framework.Assert;

public final class DocumentWriter extends DocumentParser
    implements CharMap
{

    private static boolean assertionsDisabled = !DocumentWriter.class.desiredAssertionStatus();
    /** Field codes whose result holds the picture that follows them. */
    private static final String PICTURE_CODE = "INCLUDEPICTURE";
    private static final String OBJECT_CODE = "EMBED";
    transient CommentStartTable commentStarts;
    transient PlcBase commentText;
    transient int commentCount;
    transient int endnoteCount;
    transient int footnoteCount;
    transient int nestingLevel;
    transient TextSink outputWriter;
    transient ShapeAnchorTable shapeTable;
    transient OfficeArtContent officeArt;
    transient List<DrawingShape> drawingShapes;
    transient TextboxTable textboxTable;
    transient TextboxLinkTable textboxLinks;
    transient NoteRefTable endnoteRefs;
    transient PlcBase endnoteText;
    transient NoteRefTable footnoteRefs;
    transient PlcBase footnoteText;
    transient PlcBase extraTable;
    transient boolean inFieldCode;
    transient boolean inMainText;
    transient ListTables listTables;
    transient int totalChars;
    transient int paragraphLength;
    transient int pendingChars;
    transient StyleSheetReader styleSheet;
    transient int bufferLength;
    private transient PieceTableReader pieceTableReader;
    private transient SprmTableReader sprmReader;
    protected transient WordCompoundFile streamHeader;
    protected transient CachedStreamReader mainStream;
    protected transient CachedStreamReader altStream;
    protected transient CachedStreamReader tableStream;
    protected transient CachedStreamReader embeddedStream;
    FileInformationBlock docHeader;
    transient CharacterReader bodyReader;
    transient SectionDescriptorTable sectionTable;
    transient BookmarkEndTable bookmarkEnds;
    transient StringTable bookmarkNames;
    transient BookmarkTable bookmarkStarts;
    transient int bookmarkEndCursor;
    transient int bookmarkStartCursor;
    transient int processedChars;
    transient CommentLinkTable commentLinks;
    transient int commentEndCursor;
    transient PlcBase commentEnds;
    transient CommentRefTable commentRefs;
    transient int commentStartCursor;
    int maxDepth;
    transient char textBuffer[];
    transient SparseIntArray propertySetIds;
    transient SparseIntArray listDefinitionIds;
    transient SparseIntArray listOverrideIds;
    transient Stack<FieldFrame> fieldStack;
    transient SparseArray<BookmarkProps> bookmarkMap;
    transient SparseIntArray footnoteIds;
    transient SparseIntArray endnoteIds;
    transient SparseIntArray commentIds;
    transient TreeSet<Integer> openComments;
    protected LinkedList<ImageSource> pendingItems;
    transient Stack<TableState> tableStack;
    transient SparseIntArray startOffsets[];
    transient SparseIntArray endOffsets[];

    public DocumentWriter()
    {
        maxDepth = 0;
        textBuffer = new char[512];
        propertySetIds = new SparseIntArray();
        listDefinitionIds = new SparseIntArray();
        listOverrideIds = new SparseIntArray();
        fieldStack = new Stack<FieldFrame>();
        bookmarkMap = new SparseArray<BookmarkProps>();
        footnoteIds = new SparseIntArray();
        endnoteIds = new SparseIntArray();
        commentIds = new SparseIntArray();
        openComments = new TreeSet<Integer>();
        pendingItems = new LinkedList<ImageSource>();
        tableStack = new Stack<TableState>();
        startOffsets = new SparseIntArray[3];
        endOffsets = new SparseIntArray[3];
        for (int i = 0; i <= 2; i++)
        {
            startOffsets[i] = new SparseIntArray();
            endOffsets[i] = new SparseIntArray();
        }

    }

    @Override
    public final int getType()
    {
        return 1;
    }

    @Override
    protected final boolean supportsWrite()
        throws Exception
    {
        streamHeader = new WordCompoundFile(sourceFile, (byte)0);
        mainStream = streamHeader.openWordStream();
        altStream = streamHeader.openWordStream();
        docHeader = new FileInformationBlock(mainStream);
        boolean flag = docHeader.isEncrypted();
        if(flag)
        {
            mainStream = null;
            altStream = null;
            docHeader = null;
        }
        return flag;
    }

    @Override
    protected final void readContent()
        throws Exception
    {
        if(passwordRequired)
        {
            String s = passwordProvider.getPassword();
            if(s == null)
                throw new MissingDataException();
            streamHeader.setPassword(s);
            target.setPassword(s);
            mainStream = streamHeader.openWordStream();
            altStream = streamHeader.openWordStream();
            docHeader = new FileInformationBlock(mainStream);
            reopenStreams();
        }
        WordCompoundFile streamheader = streamHeader;
        CachedStreamReader stream = streamheader.openStream(streamheader.tableStreamName);
        stream.attachSink(streamheader.decryptor, streamheader.noOffset ? 0 : streamheader.decryptOffset);
        tableStream = stream;
        try
        {
            embeddedStream = streamHeader.openDataStream();
        }
        catch(Exception exception)
        {
            embeddedStream = null;
        }
        docHeader.read2(mainStream);
        tableStream.seek(StreamWriter.SeekOrigin.begin, docHeader.styleTableOffset());
        DocFontTable.readFonts(tableStream, this);
        tableStream.seek(StreamWriter.SeekOrigin.begin, docHeader.pieceTableOffset());
        pieceTableReader = new PieceTableReader(tableStream);
        tableStream.seek(StreamWriter.SeekOrigin.begin, docHeader.charBinTableOffset());
        DualPlc charBinTable = new DualPlc(tableStream, docHeader.charBinTableSize());
        tableStream.seek(StreamWriter.SeekOrigin.begin, docHeader.paraBinTableOffset());
        DualPlc paraBinTable = new DualPlc(tableStream, docHeader.paraBinTableSize());
        CharacterRunIndex pieceTable = pieceTableReader.getPieceTable();
        bodyReader = new CharacterReader(mainStream, this, pieceTable, charBinTable, paraBinTable, embeddedStream);
        tableStream.seek(StreamWriter.SeekOrigin.begin, docHeader.sectionTableOffset());
        sectionTable = new SectionDescriptorTable(tableStream, docHeader.sectionTableSize());
        sprmReader = new SprmTableReader(this);
        if(docHeader.shapeTableSize() > 0)
        {
            tableStream.seek(StreamWriter.SeekOrigin.begin, docHeader.shapeTableOffset());
            shapeTable = new ShapeAnchorTable(tableStream, docHeader.shapeTableSize());
        }
        if(docHeader.textboxTableSize() > 0)
        {
            tableStream.seek(StreamWriter.SeekOrigin.begin, docHeader.textboxTableOffset());
            textboxTable = new TextboxTable(tableStream, docHeader.textboxTableSize());
        }
        if(docHeader.textboxLinkTableSize() > 0)
        {
            tableStream.seek(StreamWriter.SeekOrigin.begin, docHeader.textboxLinkTableOffset());
            textboxLinks = new TextboxLinkTable(tableStream, docHeader.textboxLinkTableSize());
        }
        if(docHeader.drawingSize() > 0)
        {
            officeArt = new OfficeArtContent(tableStream, docHeader.drawingOffset(), docHeader.drawingSize());
            drawingShapes = officeArt.getShapes();
        }
        ColorTheme.Builder themeBuilder = new ColorTheme.Builder();
        themeBuilder.setColor(ColorContext.ThemeColorSlot.Background1, ColorValue.fromRgb(0xffffff));
        themeBuilder.setColor(ColorContext.ThemeColorSlot.Text1, ColorValue.fromRgb(0));
        themeBuilder.setColor(ColorContext.ThemeColorSlot.Dark1, ColorValue.fromRgb(0x808080));
        themeBuilder.setColor(ColorContext.ThemeColorSlot.Text2, ColorValue.fromRgb(0));
        themeBuilder.setColor(ColorContext.ThemeColorSlot.Light1, ColorValue.fromRgb(0xe3e0bb));
        themeBuilder.setColor(ColorContext.ThemeColorSlot.Accent1, ColorValue.fromRgb(0x993333));
        themeBuilder.setColor(ColorContext.ThemeColorSlot.Hyperlink, ColorValue.fromRgb(0x999900));
        themeBuilder.setColor(ColorContext.ThemeColorSlot.HyperlinkFollowed, ColorValue.fromRgb(0xcc99));
        ColorTheme theme = themeBuilder.build();
        target.setTheme(theme);
        tableStream.seek(StreamWriter.SeekOrigin.begin, docHeader.themeTableOffset());
        DopReader.read(tableStream, this);
        int listTableOffset = docHeader.listTableOffset();
        int listOverrideOffset = docHeader.listOverrideOffset();
        if(docHeader.listTableSize() > 0)
        {
            listTables = new ListTables(tableStream, listTableOffset, listOverrideOffset);
            ListTables tables = listTables;
            for(int k = 0; k < tables.fontDescriptors.size(); k++)
            {
                DocListDefinition definition = tables.fontDescriptors.valueAt(k);
                FontIndexTable listProps = new FontIndexTable();
                listProps.put(801, definition.isSingle() ? IntValue2.of(0) : IntValue2.of(1));
                DocListLevel levels[] = definition.getFonts();
                int levelCount = Math.min(levels.length, FontIndexTable.LEVEL_KEYS.length);
                for(int i1 = 0; i1 < levelCount; i1++)
                {
                    LevelProps levelprops = levels[i1].toProperties(this);
                    int styleIndex = definition.getWidth(i1);
                    // 4095 marks a level without a linked style
                    if(styleIndex != 4095)
                    {
                        tables.pairs.add(new ListTables.Pair2(styleIndex, levelprops));
                        levelprops.put(904, IntValue2.of(styleIndex));
                    }
                    listProps.put(FontIndexTable.LEVEL_KEYS[i1], new ElementWrapper(levelprops));
                }

                addListDefinition(listProps, tables.fontDescriptors.keyAt(k));
            }

            int l = 0;
            for(ChunkHeader override : tables.chunkHeaders)
            {
                FontIndexTable overrideProps = new FontIndexTable();
                overrideProps.put(800, IntValue2.of(getListDefinitionId(override.size)));
                ListOverrideLevel levelOverrides[] = override.entries;
                int overrideCount = Math.min(levelOverrides.length, FontIndexTable.LEVEL_KEYS.length);
                for(int j1 = 0; j1 < overrideCount; j1++)
                {
                    LevelProps levelprops = levelOverrides[j1].toProperties(this);
                    if(levelprops != null)
                        overrideProps.put(FontIndexTable.LEVEL_KEYS[j1], new ElementWrapper(levelprops));
                }

                addListOverride(overrideProps, l);
                l++;
            }
        }
        styleSheet = new StyleSheetReader();
        tableStream.seek(StreamWriter.SeekOrigin.begin, docHeader.styleSheetOffset());
        styleSheet.load(tableStream, embeddedStream, this);
        ListTables tables = listTables;
        if(tables != null)
        {
            // styles are known only now, so resolve the style links of the list levels
            for(int i1 = 0; i1 < tables.pairs.size(); i1++)
            {
                ListTables.Pair2 pair = tables.pairs.get(i1);
                int styleId = getStyleId(pair.index);
                pair.props.put(904, IntValue2.of(styleId));
            }

            tables.pairs = null;
        }
        DefaultStyle defaultRun = new DefaultStyle();
        defaultRun.setProperty(107, IntValue2.of(24));
        target.setDefaultRunProperties(defaultRun);
        DefaultParaProps defaultParagraph = new DefaultParaProps();
        target.setDefaultParagraphProperties(defaultParagraph);
        if(docHeader.bookmarkNamesSize() > 0 && docHeader.bookmarkStartsSize() > 0 && docHeader.bookmarkEndsSize() > 0)
        {
            tableStream.seek(StreamWriter.SeekOrigin.begin, docHeader.bookmarkNamesOffset());
            bookmarkNames = new StringTable(tableStream);
            tableStream.seek(StreamWriter.SeekOrigin.begin, docHeader.bookmarkStartsOffset());
            bookmarkStarts = new BookmarkTable(tableStream, docHeader.bookmarkStartsSize());
            tableStream.seek(StreamWriter.SeekOrigin.begin, docHeader.bookmarkEndsOffset());
            bookmarkEnds = new BookmarkEndTable(tableStream, docHeader.bookmarkEndsSize());
        }
        if(docHeader.footnoteRefsSize() > 0)
        {
            tableStream.seek(StreamWriter.SeekOrigin.begin, docHeader.footnoteRefsOffset());
            footnoteRefs = new NoteRefTable(tableStream, docHeader.footnoteRefsSize());
        }
        if(docHeader.footnoteTextSize() > 0)
        {
            tableStream.seek(StreamWriter.SeekOrigin.begin, docHeader.footnoteTextOffset());
            footnoteText = new PlcBase(tableStream, docHeader.footnoteTextSize());
        }
        if(docHeader.endnoteRefsSize() > 0)
        {
            tableStream.seek(StreamWriter.SeekOrigin.begin, docHeader.endnoteRefsOffset());
            endnoteRefs = new NoteRefTable(tableStream, docHeader.endnoteRefsSize());
        }
        if(docHeader.endnoteTextSize() > 0)
        {
            tableStream.seek(StreamWriter.SeekOrigin.begin, docHeader.endnoteTextOffset());
            endnoteText = new PlcBase(tableStream, docHeader.endnoteTextSize());
        }
        if(docHeader.commentTextSize() > 0)
        {
            tableStream.seek(StreamWriter.SeekOrigin.begin, docHeader.commentTextOffset());
            commentText = new PlcBase(tableStream, docHeader.commentTextSize());
        }
        if(docHeader.commentStartsSize() > 0)
        {
            tableStream.seek(StreamWriter.SeekOrigin.begin, docHeader.commentStartsOffset());
            commentStarts = new CommentStartTable(tableStream, docHeader.commentStartsSize());
        }
        if(docHeader.commentEndsSize() > 0)
        {
            tableStream.seek(StreamWriter.SeekOrigin.begin, docHeader.commentEndsOffset());
            commentEnds = new PlcBase(tableStream, docHeader.commentEndsSize());
        }
        if(docHeader.commentRefsSize() > 0)
        {
            tableStream.seek(StreamWriter.SeekOrigin.begin, docHeader.commentRefsOffset());
            commentRefs = new CommentRefTable(tableStream, docHeader.commentRefsSize());
        }
        if(docHeader.commentLinksSize() > 0)
        {
            tableStream.seek(StreamWriter.SeekOrigin.begin, docHeader.commentLinksOffset());
            CachedStreamReader linkStream = tableStream;
            docHeader.commentLinksSize();
            commentLinks = new CommentLinkTable(linkStream);
        }
        if(docHeader.extraTableSize() > 0)
        {
            tableStream.seek(StreamWriter.SeekOrigin.begin, docHeader.extraTableOffset());
            extraTable = new PlcBase(tableStream, docHeader.extraTableSize());
        }
        flushState();
        totalChars = docHeader.mainTextLength() + docHeader.footnoteTextLength() + docHeader.headerTextLength() + docHeader.commentTextLength() + docHeader.endnoteTextLength() + docHeader.textboxTextLength() + docHeader.headerTextboxTextLength();
        if(totalChars <= 0)
            totalChars = 1;
        footnoteCount = 0;
        outputWriter = target.footnoteWriter();
        int footnoteStart = docHeader.mainTextLength();
        int footnoteEnd = docHeader.footnoteTextLength() + footnoteStart;
        if(footnoteStart < footnoteEnd)
            layoutRange(footnoteStart, footnoteEnd, new LayoutAction[] {
                new FootnoteHandler(footnoteStart)
            });
        outputWriter.finish();
        commentCount = 0;
        outputWriter = target.commentWriter();
        int commentStart = docHeader.mainTextLength() + docHeader.footnoteTextLength() + docHeader.headerTextLength();
        int commentEnd = docHeader.commentTextLength() + commentStart;
        if(commentStart < commentEnd)
            layoutRange(commentStart, commentEnd, new LayoutAction[] {
                new CommentHandler(commentStart)
            });
        outputWriter.finish();
        endnoteCount = 0;
        outputWriter = target.endnoteWriter();
        int endnoteStart = docHeader.mainTextLength() + docHeader.footnoteTextLength() + docHeader.headerTextLength() + docHeader.commentTextLength();
        int endnoteEnd = docHeader.endnoteTextLength() + endnoteStart;
        if(endnoteStart < endnoteEnd)
            layoutRange(endnoteStart, endnoteEnd, new LayoutAction[] {
                new EndnoteHandler(endnoteStart)
            });
        outputWriter.finish();
        if(textboxTable != null)
        {
            int textboxStart = docHeader.mainTextLength() + docHeader.footnoteTextLength() + docHeader.headerTextLength() + docHeader.commentTextLength() + docHeader.endnoteTextLength();
            TextboxReader textboxReader = new TextboxReader(this, textboxStart);
            if(textboxReader.textboxes != null)
            {
                int count = textboxReader.textboxes.count();
                for(int index = 0; index != count - 1; index++)
                {
                    TextboxStoreEntry entry = (TextboxStoreEntry)textboxReader.textboxes.entryAt(index);
                    if(entry.lid > 0 && !entry.isReusable())
                    {
                        int storyId = entry.lid;
                        int from = textboxReader.textboxes.positionAt(index);
                        int to = textboxReader.textboxes.positionAt(index + 1);
                        if(from < to)
                        {
                            int storyBegin = textboxReader.baseOffset + from;
                            int storyEnd = textboxReader.baseOffset + to;
                            TextboxStore store = textboxReader.owner.target.textboxStore();
                            textboxReader.story = new TextboxStory(store, storyId);
                            textboxReader.writer = textboxReader.story.getWriter();
                            if(storyBegin < storyEnd)
                            {
                                LayoutAction actions[] = {
                                    textboxReader.new StoryHandler(storyBegin)
                                };
                                Assert.assertTrue(storyBegin < storyEnd);
                                Assert.assertTrue(true);
                                textboxReader.pendingChars = 0;
                                textboxReader.reader.seek(storyBegin);
                                for(LayoutAction action : actions)
                                    action.start(storyBegin);

                                while(textboxReader.reader.position < storyEnd - 1)
                                {
                                    textboxReader.reader.enumerator.advance();
                                    ChunkOutput paragraph = textboxReader.reader.readRun();
                                    StyleRef style = textboxReader.owner.resolveStyle(paragraph);
                                    if(paragraph.level != textboxReader.nestingLevel)
                                        if(paragraph.level > textboxReader.nestingLevel)
                                        {
                                            while(paragraph.level > textboxReader.nestingLevel)
                                            {
                                                textboxReader.writer.beginTable();
                                                TableState table = new TableState();
                                                textboxReader.nestingLevel++;
                                                table.level = textboxReader.nestingLevel;
                                                textboxReader.tableStack.push(table);
                                            }

                                        } else
                                        {
                                            while(paragraph.level < textboxReader.nestingLevel)
                                            {
                                                TableState table = textboxReader.tableStack.pop();
                                                textboxReader.writer.setTableProperties(table.tableProperties);
                                                textboxReader.writer.endTable();
                                                textboxReader.nestingLevel--;
                                            }

                                        }
                                    if(paragraph.nested)
                                    {
                                        if(textboxReader.tableStack.isEmpty())
                                            throw new AssertionError();
                                        TableState table = textboxReader.tableStack.peek();
                                        if(paragraph.ttp)
                                            table.prepareRow();
                                        textboxReader.reader.readTableInfo(table);
                                    }
                                    textboxReader.paragraphLength = 0;
                                    boolean cellMark = false;
                                    while(textboxReader.reader.isEnumerating())
                                    {
                                        textboxReader.reader.finishSegment();
                                        ChunkOutputB run = null;
                                        while(textboxReader.reader.isMidSegment() && textboxReader.reader.isEnumerating())
                                        {
                                            char c = textboxReader.reader.readChar();
                                            for(int k = 0; k < actions.length; k++)
                                                actions[k].advance(textboxReader.reader.position);

                                            if(run == null)
                                                run = textboxReader.reader.readItem(style);
                                            if(run.hasChar)
                                                c = run.charCode;
                                            int charCode = 10;
                                            String marker;
                                            switch(c)
                                            {
                                            case '\u0001':
                                                if(!textboxReader.inFieldCode)
                                                {
                                                    if(textboxReader.fieldStack.size() > 0)
                                                    {
                                                        FieldFrame frame = textboxReader.fieldStack.peek();
                                                        String code = frame.code.toUpperCase();
                                                        if(frame.separated && !code.contains(PICTURE_CODE) && !code.contains(OBJECT_CODE))
                                                            break;
                                                    }
                                                    if(textboxReader.pendingChars > 0)
                                                        textboxReader.flushRun(run);
                                                    textboxReader.insertPicture(run);
                                                }
                                                break;

                                            case '\u0007':
                                                if(paragraph.ttp)
                                                {
                                                    textboxReader.paragraphLength++;
                                                    break;
                                                }
                                                textboxReader.appendChar('\n');
                                                cellMark = true;
                                                continue;

                                            case '\b':
                                                if(!textboxReader.inFieldCode)
                                                {
                                                    if(textboxReader.pendingChars > 0)
                                                        textboxReader.flushRun(run);
                                                    textboxReader.appendChar(c);
                                                }
                                                break;

                                            case '\u000b':
                                                if(textboxReader.pendingChars > 0)
                                                    textboxReader.flushRun(run);
                                                marker = "\ue002";
                                                textboxReader.emitText(marker, run);
                                                break;

                                            case '\f':
                                                textboxReader.appendChar((char)charCode);
                                                break;

                                            case '\r':
                                                if(paragraph.ttp)
                                                {
                                                    textboxReader.paragraphLength++;
                                                    break;
                                                }
                                                textboxReader.appendChar((char)charCode);
                                                break;

                                            case '\u000e':
                                            {
                                                ChunkOutputB nextRun = textboxReader.reader.readItem(style);
                                                if(textboxReader.pendingChars > 0)
                                                    textboxReader.flushRun(nextRun);
                                                textboxReader.emitText("\ue001", nextRun);
                                                break;
                                            }

                                            case '\u0013':
                                            {
                                                if(textboxReader.pendingChars > 0)
                                                    textboxReader.flushRun(run);
                                                textboxReader.inFieldCode = true;
                                                FieldFrame frame = new FieldFrame();
                                                textboxReader.fieldStack.push(frame);
                                                break;
                                            }

                                            case '\u0014':
                                                textboxReader.separateField(run);
                                                break;

                                            case '\u0015':
                                                if(!textboxReader.fieldStack.peek().separated)
                                                    textboxReader.separateField(null);
                                                textboxReader.fieldStack.pop();
                                                textboxReader.writer.endField();
                                                break;

                                            case '\u001e':
                                                charCode = 8209;
                                                textboxReader.appendChar((char)charCode);
                                                break;

                                            case '\u001f':
                                                if(textboxReader.pendingChars > 0)
                                                    textboxReader.flushRun(run);
                                                marker = "\ue00b";
                                                textboxReader.emitText(marker, run);
                                                break;

                                            default:
                                                textboxReader.appendChar(c);
                                                break;
                                            }
                                            cellMark = false;
                                        }
                                        if(textboxReader.pendingChars > 0)
                                            textboxReader.flushRun(textboxReader.reader.readItem(style));
                                    }
                                    if(!paragraph.ttp || textboxReader.paragraphLength <= 0)
                                    {
                                        textboxReader.flushBuffer();
                                        textboxReader.writer.setParagraphProperties(paragraph.paragraphProps);
                                        textboxReader.writer.endParagraph();
                                    }
                                    for(int k = 0; k < actions.length; k++)
                                        if(actions[k].isEntryEnd(textboxReader.reader.position))
                                            actions[k].onEntryEnd();

                                    if(!paragraph.ttp)
                                    {
                                        if(!cellMark && !paragraph.rtl)
                                            continue;
                                        if(textboxReader.tableStack.isEmpty())
                                            throw new AssertionError();
                                        TableState table = textboxReader.tableStack.peek();
                                        if(textboxReader.paragraphLength > 0)
                                        {
                                            CellProperties cell = table.currentCellProperties();
                                            textboxReader.writer.setCellProperties(cell);
                                            textboxReader.writer.endCell();
                                        }
                                        table.nextCell();
                                        continue;
                                    }
                                    TableState table = textboxReader.tableStack.peek();
                                    if(textboxReader.paragraphLength > 0)
                                    {
                                        textboxReader.writer.setRowProperties(table.rowProperties);
                                        textboxReader.writer.endRow();
                                    }
                                    table.nextRow();
                                }

                            }
                            textboxReader.writer.finish();
                            TextboxStore storyStore = textboxReader.owner.target.textboxStore();
                            TextboxStory story = textboxReader.story;
                            storyStore.stories.put(index, story);
                        }
                    }
                }

            }
        }
        inMainText = true;
        outputWriter = target.bodyWriter();
        LayoutAction sectionActions[] = {
            new SectionHandler()
        };
        layoutRange(0, docHeader.mainTextLength(), sectionActions);
        if(sectionTable.currentPosition() >= docHeader.mainTextLength())
            writeFrame(sectionTable.entryAt(sectionTable.count() - 1), sectionTable.count() - 1);
        reportProgress(1000);
        target.bodyWriter().finish();
        target.finish();
        if(bookmarkMap.size() != 0)
            throw new Exception();
        if(!fieldStack.empty())
            throw new Exception();
    }

    private void appendChar(char c)
        throws IOException
    {
        if(!inFieldCode)
        {
            textBuffer[bufferLength] = c;
            bufferLength++;
            if(bufferLength == 512)
                flushBuffer();
            pendingChars++;
        } else
        {
            if(formatStackEmpty())
                throw new CorruptFileException();
            FieldFrame frame = fieldStack.peek();
            frame.code = frame.code + c;
        }
        paragraphLength++;
    }

    private boolean formatStackEmpty()
    {
        return fieldStack.empty();
    }

    @Override
    public final void addListDefinition(FontIndexTable properties, int i)
    {
        int j = target.addList(properties);
        listDefinitionIds.append(i, j);
    }

    @Override
    public final void addPropertySet(PropertySet properties, int i)
    {
        int j = target.addPropertySet(properties);
        propertySetIds.append(i, j);
    }

    @Override
    public final void addListOverride(FontIndexTable properties, int i)
    {
        int j = target.addList(properties);
        listOverrideIds.append(i, j);
    }

    @Override
    public final void close()
        throws Exception
    {
        super.close();
        if(streamHeader != null)
            streamHeader.close();
        pieceTableReader = null;
        sectionTable = null;
        shapeTable = null;
        officeArt = null;
        drawingShapes = null;
        textboxTable = null;
        textboxLinks = null;
        styleSheet = null;
        propertySetIds = null;
        listDefinitionIds = null;
        listOverrideIds = null;
        footnoteIds = null;
        endnoteIds = null;
        bookmarkNames = null;
        bookmarkStarts = null;
        bookmarkEnds = null;
        footnoteRefs = null;
        footnoteText = null;
        endnoteRefs = null;
        endnoteText = null;
        commentText = null;
        commentStarts = null;
        commentEnds = null;
        commentRefs = null;
        openComments = null;
        commentIds = null;
        listTables = null;
        fieldStack = null;
        bodyReader = null;
        textBuffer = null;
        outputWriter = null;
        sprmReader = null;
        bookmarkMap = null;
        tableStack = null;
    }

    private void emitText(String s, ChunkOutputB run)
    {
        if(pendingChars != 0)
            throw new AssertionError();
        paragraphLength += s.length();
        if(run.properties == null)
            run.properties = new DefaultStyle();
        DefaultStyle properties = (DefaultStyle)run.properties.copy();
        properties.setProperty(126, BooleanValue2.TRUE_INSTANCE);
        outputWriter.beginRun(properties);
        outputWriter.writeText(s);
        outputWriter.endRun();
    }

    private void flushRun(ChunkOutputB run)
    {
        flushBuffer();
        if(run != null)
            outputWriter.beginRun(run.properties);
        outputWriter.endRun();
        pendingChars = 0;
    }

    private void writeFrame(SectionDescriptor frameinfo, int i)
        throws IOException
    {
        if(frameinfo == null)
            throw new AssertionError();
        FrameProps frameprops = readFrameProps(frameinfo);
        for(int j = 0; j <= 2; j++)
        {
            int k = startOffsets[j].get(i, -1);
            if(k != -1)
                frameprops.setProperty(FrameProps.START_KEYS[j], IntValue2.of(k));
            int l = endOffsets[j].get(i, -1);
            if(l != -1)
                frameprops.setProperty(FrameProps.END_KEYS[j], IntValue2.of(l));
        }

        outputWriter.beginSection(frameprops);
        outputWriter.endSection();
    }

    private void flushBuffer()
    {
        if(bufferLength > 0)
            outputWriter.writeChars(CharBuffer.wrap(textBuffer, 0, bufferLength));
        bufferLength = 0;
    }

    @Override
    public final int getListDefinitionId(int i)
    {
        return listDefinitionIds.get(i);
    }

    // Finds the comment whose start is linked to the given end index.
    private int findCommentId(int endIndex)
    {
        int k = 0;
        int result;
        while(true)
        {
            int count = commentStarts.count();
            result = -1;
            if(k >= count)
                return result;
            if((0xffff & commentStarts.endIndices.get(k)) == endIndex)
                break;
            k++;
        }
        int link = commentLinks.tagAt(k);
        int refIndex = commentRefs.indexOfTag(link);
        if(refIndex != -1)
            result = commentIds.get(refIndex, -1);
        else
        if(!assertionsDisabled)
            throw new AssertionError();
        return result;
    }

    @Override
    public final FileInformationBlock getDocHeader()
    {
        return docHeader;
    }

    @Override
    public final int getPropertySetId(int i)
    {
        return propertySetIds.get(i, -1);
    }

    public final int getMaxDepth()
    {
        return maxDepth;
    }

    @Override
    public final int getListOverrideId(int i)
    {
        if(!assertionsDisabled && i == 0)
            throw new AssertionError();
        return listOverrideIds.get(i - 1, -1);
    }

    @Override
    public final DocumentBuilder getOutputTarget()
    {
        return target;
    }

    public final WordCompoundFile getStreamHeader()
    {
        return streamHeader;
    }

    final StyleRef resolveStyle(ChunkOutput paragraph)
    {
        IntValue2 styleIndex = paragraph == null ? null : (IntValue2)paragraph.paragraphProps.getProperty(0);
        StyleEntry style = styleIndex == null ? null : styleSheet.getStory(styleIndex.intValue());
        return style instanceof StyleRef ? (StyleRef)style : styleSheet.getMainStory();
    }

    private FrameProps readFrameProps(SectionDescriptor frameinfo)
        throws IOException
    {
        if(frameinfo.offset != -1)
        {
            long l = mainStream.position;
            mainStream.seek(StreamWriter.SeekOrigin.begin, frameinfo.offset);
            int i = mainStream.readShort();
            if(i < 0 || mainStream.position + i < mainStream.position)
                throw new CorruptFileException();
            mainStream.setLimit(mainStream.position + i);
            FrameProps frameprops = null;
            try
            {
                FrameProps read = new FrameProps();
                sprmReader.readSprms(mainStream, read);
                frameprops = read;
            }
            catch(IOException ioexception)
            {
                mainStream.updateLength();
                mainStream.seek(StreamWriter.SeekOrigin.begin, l);
                throw ioexception;
            }
            mainStream.updateLength();
            mainStream.seek(StreamWriter.SeekOrigin.begin, l);
            return frameprops;
        }
        return new FrameProps();
    }

    @Override
    public final int getStyleId(int i)
    {
        StyleSheetReader sheet = styleSheet;
        if(sheet == null)
            throw new AssertionError();
        return sheet.getMappedIndex(i);
    }

    private void emitBookmarks(int i)
    {
        if(bookmarkStarts == null)
            return;
        while(bookmarkStarts.positionAt(bookmarkStartCursor) < i && bookmarkStartCursor != bookmarkStarts.count())
            bookmarkStartCursor++;
        while(bookmarkEnds.positionAt(bookmarkEndCursor) < i && bookmarkEndCursor != bookmarkEnds.count())
            bookmarkEndCursor++;
        boolean flag = bookmarkStarts.positionAt(bookmarkStartCursor) == i;
        boolean flag1 = bookmarkEnds.positionAt(bookmarkEndCursor) == i;
        if(!flag && !flag1)
            return;
        flushBuffer();
        if(flag)
        {
            int j = bookmarkStartCursor;
            do
            {
                if(bookmarkStarts.positionAt(j) != i)
                    break;
                StringTable names = bookmarkNames;
                String s;
                if(j >= names.strings.size())
                    s = null;
                else
                    s = (String)names.strings.elementAt(j);
                if(s != null)
                {
                    BookmarkProps bookmarkprops = new BookmarkProps();
                    bookmarkprops.setProperty(400, new StringValue(s));
                    if(s.charAt(0) == '_')
                        bookmarkprops.setProperty(401, BooleanValue2.TRUE_INSTANCE);
                    outputWriter.startBookmark(bookmarkprops);
                    Object entry = bookmarkStarts.entryAt(j);
                    bookmarkMap.append(((BookmarkDef)entry).index, bookmarkprops);
                }
                j++;
            } while(j < bookmarkStarts.count() + 1);
        }
        if(flag1)
        {
            int k = bookmarkEndCursor;
            do
            {
                if(bookmarkEnds.positionAt(k) != i)
                    return;
                BookmarkProps bookmarkprops1 = bookmarkMap.get(k);
                if(bookmarkprops1 != null)
                {
                    outputWriter.endBookmark(bookmarkprops1);
                    bookmarkMap.delete(k);
                }
                k++;
            } while(k < bookmarkEnds.count() + 1);
        }
    }

    private void emitComments(int i)
    {
        if(commentStarts == null)
            return;
        while(commentStarts.positionAt(commentStartCursor) < i && commentStartCursor != commentStarts.count() - 1)
            commentStartCursor++;
        while(commentEnds.positionAt(commentEndCursor) < i && commentEndCursor != commentEnds.count() - 1)
            commentEndCursor++;
        boolean flag = commentStarts.positionAt(commentStartCursor) == i;
        boolean flag1 = commentEnds.positionAt(commentEndCursor) == i;
        if(!flag && !flag1)
            return;
        flushBuffer();
        if(flag)
        {
            for(int j = commentStartCursor; j < commentStarts.count() && commentStarts.positionAt(j) == i; j++)
            {
                int link = commentLinks.tagAt(j);
                int refIndex = commentRefs.indexOfTag(link);
                int commentId;
                if(refIndex == -1)
                    commentId = -1;
                else
                    commentId = commentIds.get(refIndex, -1);
                if(commentId != -1)
                {
                    outputWriter.startComment(commentId);
                    openComments.add(commentId);
                } else
                if(!assertionsDisabled)
                    throw new AssertionError();
            }

        }
        if(flag1)
        {
            for(int l = commentEndCursor; l < commentEnds.count() && commentEnds.positionAt(l) == i; l++)
            {
                int commentId = findCommentId(l);
                if(commentId != -1)
                {
                    if(!openComments.contains(commentId))
                    {
                        if(!assertionsDisabled)
                            throw new AssertionError();
                    } else
                    {
                        outputWriter.endComment(commentId);
                    }
                } else
                if(!assertionsDisabled)
                    throw new AssertionError();
            }

        }
    }

    public final void registerComment()
    {
        StoryWriter storyWriter = (StoryWriter)outputWriter;
        CommentProperties commentprops = new CommentProperties();
        commentprops.setProperty(1401, new StringValue(commentRefs.entryAt(commentCount).author));
        int i = storyWriter.addComment(commentprops);
        commentIds.append(commentCount, i);
        commentCount++;
    }

    public final void registerEndnote()
    {
        StoryWriter storyWriter = (StoryWriter)outputWriter;
        NoteProperties noteprops = new NoteProperties();
        noteprops.setProperty(1500, IntValue2.of(0));
        int i = storyWriter.addNote(noteprops);
        endnoteIds.append(endnoteCount, i);
        endnoteCount++;
    }

    public final void registerFootnote()
    {
        StoryWriter storyWriter = (StoryWriter)outputWriter;
        NoteProperties noteprops = new NoteProperties();
        noteprops.setProperty(1500, IntValue2.of(0));
        int i = storyWriter.addNote(noteprops);
        footnoteIds.append(footnoteCount, i);
        footnoteCount++;
    }

    final void emitSectionEnd()
        throws IOException
    {
        int i = sectionTable.currentIndex() - 1;
        writeFrame(sectionTable.entryAt(i), i);
    }

    private void layoutRange(int beginOffset, int endOffset, LayoutAction actions[])
        throws IOException, MissingDataException, CloneNotSupportedException
    {
        Assert.assertTrue(beginOffset < endOffset);
        Assert.assertTrue(actions != null);
        pendingChars = 0;
        bodyReader.seek(beginOffset);
        for(LayoutAction action : actions)
            action.start(beginOffset);

        bookmarkStartCursor = 0;
        bookmarkEndCursor = 0;
        commentStartCursor = 0;
        commentEndCursor = 0;
        emitBookmarks(beginOffset);
        emitComments(beginOffset);
        if(footnoteRefs != null)
            footnoteRefs.startAt(beginOffset);
        if(endnoteRefs != null)
            endnoteRefs.startAt(beginOffset);
        while(bodyReader.position < endOffset)
        {
            flushState();
            bodyReader.enumerator.advance();
            ChunkOutput paragraph = bodyReader.readRun();
            if(paragraph == null)
                continue;
            StyleRef style = resolveStyle(paragraph);
            if(paragraph.level != nestingLevel)
            {
                if(paragraph.level > nestingLevel)
                {
                    while(paragraph.level > nestingLevel)
                    {
                        outputWriter.beginTable();
                        TableState table = new TableState();
                        nestingLevel++;
                        table.level = nestingLevel;
                        tableStack.push(table);
                    }

                } else
                {
                    while(paragraph.level < nestingLevel)
                    {
                        TableState table = tableStack.pop();
                        outputWriter.setTableProperties(table.tableProperties);
                        outputWriter.endTable();
                        nestingLevel--;
                    }

                }
            }
            if(paragraph.nested)
            {
                if(tableStack.isEmpty())
                {
                    if(!assertionsDisabled)
                        throw new AssertionError();
                } else
                {
                    TableState table = tableStack.peek();
                    if(paragraph.ttp)
                        table.prepareRow();
                    bodyReader.readTableInfo(table);
                }
            }
            paragraphLength = 0;
            boolean flag1 = false;
            while(bodyReader.isEnumerating())
            {
                bodyReader.finishSegment();
                ChunkOutputB run = null;
                while(bodyReader.isMidSegment() && bodyReader.isEnumerating())
                {
                    char c = bodyReader.readChar();
                    for(int k = 0; k < actions.length; k++)
                        actions[k].advance(bodyReader.position);

                    if(bodyReader.position % 100 == 0)
                        flushState();
                    if(run == null)
                        run = bodyReader.readItem(style);
                    if(run.hasChar)
                        c = run.charCode;
                    processedChars++;
                    reportProgress((int)(((long)processedChars * 1000L) / totalChars));
                    flag1 = false;
                    switch(c)
                    {
                    case '\u0001':
                        if(!inFieldCode)
                        {
                            if(fieldStack.size() > 0)
                            {
                                FieldFrame frame = fieldStack.peek();
                                String s = frame.code.toUpperCase();
                                if(frame.separated && !s.contains(PICTURE_CODE) && !s.contains(OBJECT_CODE))
                                    break;
                            }
                            if(pendingChars > 0)
                                flushRun(run);
                            int pictureOffset = run.picLocation;
                            if(pictureOffset != -1)
                            {
                                DrawingObject drawing = new InlineShapeFactory(embeddedStream, pictureOffset, this).convert();
                                if(drawing != null)
                                {
                                    int drawingId = target.addDrawing(drawing);
                                    new DefaultStyle();
                                    DefaultStyle properties = (DefaultStyle)run.properties.copy();
                                    properties.setProperty(139, IntValue2.of(drawingId));
                                    paragraphLength++;
                                    outputWriter.beginRun(properties);
                                    outputWriter.writeText("\ue001");
                                    outputWriter.endRun();
                                }
                            }
                        }
                        break;

                    case '\u0002':
                    {
                        NoteRefTable footnotes = footnoteRefs;
                        if(footnotes != null && footnotes.isAtEnd(bodyReader.position - 1))
                        {
                            appendChar('\ue004');
                            break;
                        }
                        NoteRefTable endnotes = endnoteRefs;
                        if(endnotes != null && endnotes.isAtEnd(bodyReader.position - 1))
                        {
                            appendChar('\ue003');
                            break;
                        }
                        if(pendingChars > 0)
                            flushRun(run);
                        if(outputWriter == target.footnoteWriter())
                            emitText("\ue006", run);
                        else
                        if(outputWriter == target.endnoteWriter())
                            emitText("\ue007", run);
                        else
                            appendChar(c);
                        break;
                    }

                    case '\u0003':
                        appendChar(c);
                        break;

                    case '\u0005':
                        if(outputWriter != target.commentWriter())
                        {
                            int refPosition = bodyReader.position - 1;
                            CommentRefTable refs = commentRefs;
                            if(refs != null)
                            {
                                int refIndex = refs.indexAt(refPosition);
                                if(refIndex != -1)
                                {
                                    int commentId = commentIds.get(refIndex, -1);
                                    if(commentId != -1)
                                    {
                                        Integer integer = commentId;
                                        if(!openComments.contains(integer))
                                        {
                                            // a comment without a range covers just its reference mark
                                            outputWriter.startComment(commentId);
                                            outputWriter.endComment(commentId);
                                        } else
                                        {
                                            openComments.remove(integer);
                                        }
                                    }
                                } else
                                {
                                    appendChar('\005');
                                }
                            }
                            break;
                        }
                        if(pendingChars > 0)
                            flushRun(run);
                        emitText("\ue00a", run);
                        break;

                    case '\u0007':
                        if(paragraph.ttp)
                        {
                            paragraphLength++;
                            break;
                        }
                        appendChar('\n');
                        flag1 = true;
                        break;

                    case '\b':
                        if(!inFieldCode)
                        {
                            if(pendingChars > 0)
                                flushRun(run);
                            int anchorPosition = bodyReader.position - 1;
                            FloatingShapeAnchor anchor = (FloatingShapeAnchor)shapeTable.entryAtPosition(anchorPosition);
                            if(anchor != null)
                            {
                                int shapeId = anchor.getSpid();
                                EscherContainer shaperecord = officeArt.findRecordById(shapeId);
                                if(shaperecord != null)
                                {
                                    DrawingObject drawing = new ShapeParser(shaperecord, anchor, this).convert();
                                    if(drawing != null)
                                    {
                                        int drawingId = target.addDrawing(drawing);
                                        new DefaultStyle();
                                        DefaultStyle properties = (DefaultStyle)run.properties.copy();
                                        properties.setProperty(139, IntValue2.of(drawingId));
                                        paragraphLength++;
                                        outputWriter.beginRun(properties);
                                        outputWriter.writeText("\ue008");
                                        outputWriter.endRun();
                                    }
                                }
                            }
                        }
                        break;

                    case '\u000b':
                        if(pendingChars > 0)
                            flushRun(run);
                        emitText("\ue002", run);
                        break;

                    case '\f':
                        if(inMainText)
                        {
                            if(!sectionTable.isAtEnd(bodyReader.position))
                            {
                                ChunkOutputB nextRun = bodyReader.readItem(style);
                                if(pendingChars > 0)
                                    flushRun(nextRun);
                                emitText("\ue000", nextRun);
                            } else
                            {
                                appendChar('\n');
                            }
                        }
                        break;

                    case '\r':
                        if(paragraph.ttp)
                        {
                            paragraphLength++;
                            break;
                        }
                        appendChar('\n');
                        break;

                    case '\u000e':
                    {
                        ChunkOutputB nextRun = bodyReader.readItem(style);
                        if(pendingChars > 0)
                            flushRun(nextRun);
                        emitText("\ue001", nextRun);
                        break;
                    }

                    case '\u0013':
                    {
                        if(pendingChars > 0)
                            flushRun(run);
                        inFieldCode = true;
                        FieldFrame frame = new FieldFrame();
                        fieldStack.push(frame);
                        break;
                    }

                    case '\u0014':
                        separateField(run);
                        break;

                    case '\u0015':
                        if(!fieldStack.peek().separated)
                            separateField(null);
                        fieldStack.pop();
                        outputWriter.endField();
                        break;

                    case '\u001e':
                        appendChar('\u2011');
                        break;

                    case '\u001f':
                        if(pendingChars > 0)
                            flushRun(run);
                        emitText("\ue00b", run);
                        break;

                    case '(':
                        appendChar(c);
                        break;

                    default:
                        appendChar(c);
                        break;
                    }
                    NoteRefTable footnotes = footnoteRefs;
                    if(footnotes != null)
                    {
                        if(footnotes.isAtEnd(bodyReader.position - 1))
                        {
                            ChunkOutputB noteRun = run.clone();
                            int noteIndex = footnoteRefs.currentIndex();
                            int noteId = footnoteIds.get(noteIndex, -1);
                            if(noteId != -1)
                            {
                                noteRun.properties.setProperty(125, IntValue2.of(noteId));
                                flushRun(noteRun);
                            }
                        }
                        footnoteRefs.advanceTo(bodyReader.position);
                    }
                    NoteRefTable endnotes = endnoteRefs;
                    if(endnotes != null)
                    {
                        if(endnotes.isAtEnd(bodyReader.position - 1))
                        {
                            ChunkOutputB noteRun = run.clone();
                            int noteIndex = endnoteRefs.currentIndex();
                            int noteId = endnoteIds.get(noteIndex, -1);
                            if(noteId != -1)
                            {
                                noteRun.properties.setProperty(124, IntValue2.of(noteId));
                                flushRun(noteRun);
                            }
                        }
                        endnoteRefs.advanceTo(bodyReader.position);
                    }
                    emitBookmarks(bodyReader.position);
                    emitComments(bodyReader.position);
                }
                if(pendingChars > 0)
                    flushRun(bodyReader.readItem(style));
            }
            if(!paragraph.ttp || paragraphLength <= 0)
            {
                flushBuffer();
                outputWriter.setParagraphProperties(paragraph.paragraphProps);
                outputWriter.endParagraph();
            }
            for(int k = 0; k < actions.length; k++)
                if(actions[k].isEntryEnd(bodyReader.position))
                    actions[k].onEntryEnd();

            if(!paragraph.ttp)
            {
                if(!flag1 && !paragraph.rtl)
                    continue;
                if(tableStack.isEmpty())
                    throw new AssertionError();
                TableState table = tableStack.peek();
                if(paragraphLength > 0)
                {
                    CellProperties cell = table.currentCellProperties();
                    outputWriter.setCellProperties(cell);
                    outputWriter.endCell();
                }
                table.nextCell();
                continue;
            }
            TableState table = tableStack.peek();
            if(paragraphLength > 0)
            {
                outputWriter.setRowProperties(table.rowProperties);
                outputWriter.endRow();
            }
            table.nextRow();
        }

    }

    private void separateField(ChunkOutputB run)
    {
        inFieldCode = false;
        HyperlinkField field = new HyperlinkField();
        FieldFrame frame = fieldStack.peek();
        frame.separated = true;
        field.set(700, new StringValue(frame.code));
        if(run != null && run.picLocation != -1)
            field.set(1, new UnknownData(ReferenceKind.DATA, run.picLocation, 0));
        outputWriter.beginHyperlink(field);
    }

    public final void setMaxDepth(int i)
    {
        if(maxDepth < i)
            maxDepth = i;
    }

    @Override
    public final int getFormatVersion()
    {
        return 1;
    }

    final class CommentHandler
        implements LayoutAction
    {

        int base;

        public CommentHandler(int i)
        {
            base = i;
        }

        @Override
        public final void onEntryEnd()
            throws IOException
        {
            registerComment();
        }

        @Override
        public final boolean isEntryEnd(int i)
        {
            return commentText.isAtEnd(i - base);
        }

        @Override
        public final void advance(int i)
        {
            commentText.advanceTo(i - base);
        }

        @Override
        public final void start(int i)
        {
            commentText.startAt(i - base);
        }
    }


    final class EndnoteHandler
        implements LayoutAction
    {

        int base;

        public EndnoteHandler(int i)
        {
            base = i;
        }

        @Override
        public final void onEntryEnd()
            throws IOException
        {
            registerEndnote();
        }

        @Override
        public final boolean isEntryEnd(int i)
        {
            return endnoteText.isAtEnd(i - base);
        }

        @Override
        public final void advance(int i)
        {
            endnoteText.advanceTo(i - base);
        }

        @Override
        public final void start(int i)
        {
            endnoteText.startAt(i - base);
        }
    }


    final class FootnoteHandler
        implements LayoutAction
    {

        int base;

        public FootnoteHandler(int i)
        {
            base = i;
        }

        @Override
        public final void onEntryEnd()
            throws IOException
        {
            registerFootnote();
        }

        @Override
        public final boolean isEntryEnd(int i)
        {
            return footnoteText.isAtEnd(i - base);
        }

        @Override
        public final void advance(int i)
        {
            footnoteText.advanceTo(i - base);
        }

        @Override
        public final void start(int i)
        {
            footnoteText.startAt(i - base);
        }
    }


    final class SectionHandler
        implements LayoutAction
    {

        @Override
        public final void start(int i)
        {
            sectionTable.startAt(i);
        }

        @Override
        public final void advance(int i)
        {
            sectionTable.advanceTo(i);
        }

        @Override
        public final void onEntryEnd()
            throws IOException
        {
            emitSectionEnd();
        }

        // The section end is checked at the reader's position, not at the given one.
        @Override
        public final boolean isEntryEnd(int i)
        {
            return sectionTable.isAtEnd(bodyReader.position);
        }
    }

}

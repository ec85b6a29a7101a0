/*
 * Exposes a WordDocumentView through the SDK's Word controller interface. checkEncrypted must run
 * first: it detects the file's format and records the file, and loadFile opens that recorded pair
 * and relays progress, completion, password and error events to the LoadListener. Most other calls
 * forward straight to the view. Editing, saving, undo, redo and dirty checks throw
 * UnsupportedOperationException while Restrictions reports a restriction. Character formatting is
 * translated in both directions between SpanStyle and CharacterPropertyMap, and the print methods
 * always throw.
 */
package com.lanrobex.ooxml;

import com.lanrobex.ooxml.DocumentViewCallbacks.RevisingStyle;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.lanrobex.ooxml.CharacterPropertyMap.CharacterProperty;
import com.lanrobex.ooxml.DocumentViewCallbacks.LoadCallback;
import com.lanrobex.ooxml.DocumentViewCallbacks.StringCallback;
import com.lanrobex.ooxml.DocumentViewCallbacks.TaskCallback;
import com.lanrobex.ooxml.DocumentViewCallbacks.ViewCallback;
import com.lanrobex.ooxml.DocumentViewCallbacks.ViewScaleListener;
import com.lanrobex.ooxml.RangeSet.Match;
import com.lanrobex.sdk.DocumentChangeListener;
import com.lanrobex.sdk.DocumentViewController;
import com.lanrobex.sdk.InternalCopyListener;
import com.lanrobex.sdk.LoadListener;
import com.lanrobex.sdk.SelectionListener;
import com.lanrobex.sdk.WordViewController;
import com.lanrobex.sdk.beta.AbstractDocumentViewController;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import proguard.annotation.Keep;

/**
 * Adapts WordDocumentView to the SDK's Word controller. Listener fields are read each time an event
 * fires, so a listener set later still gets events, and a null field drops them.
 */
public final class WordDocumentController extends AbstractDocumentViewController
        implements WordViewController {
    /**
     * Created once in the constructor; every scroll, selection and editing call goes to it.
     */
    private WordDocumentView view;

    /**
     * Written by checkEncrypted and read by loadFile, so loading before a check passes null values
     * to the view.
     */
    private File documentFile;
    private DocumentFormat fileType;

    /**
     * Each setter swaps in the new listener and returns the previous one.
     */
    private InternalCopyListener internalCopyListener;
    private SelectionListener selectionListener;
    private DocumentViewController.PageScrollListener pageScrollListener;
    private DocumentViewController.PageScaleListener pageScaleListener;

    @Keep
    public WordDocumentController(Context context, AttributeSet attrs, Map<String, String> ssp) {
        super();

        view = new WordDocumentView(context, ssp);
        // The view's callbacks are installed once here; each reads the current listener field when
        // it fires.
        view.setCopyListener(new StringCallback() {
            @Override
            public void onCopy(String text) {
                if (internalCopyListener != null) {
                    internalCopyListener.onCopy(text);
                }
            }
        });
        view.setMotionListener(new TaskCallback() {
            @Override
            public void onSelectionChanged() {
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged();
                }
            }

            @Override
            public void onHistoryChanged() {
                if (documentChangeListener != null) {
                    documentChangeListener.onDocumentChanged();
                }
            }
        });
        view.setClientNotifier(new ViewScaleListener() {
            @Override
            public void onPageScrolled() {
                // The listener is copied before posting, so the posted runnable calls the listener
                // present when the scroll happened, even if it is replaced before the runnable
                // runs. View.post runs it on the view's UI thread.
                final DocumentViewController.PageScrollListener listener = pageScrollListener;
                if (listener != null) {
                    view.post(new Runnable() {
                        public void run() {
                            // The flag is always true here.
                            listener.onPageScolled(true);
                        }
                    });
                }
            }

            // Only the end of a scale gesture is reported; begin and reset are dropped.
            @Override
            public void onScaleBegin() {
                // ignore
            }

            @Override
            public void onScaleReset() {
                // ignore
            }

            @Override
            public void onScaleEnd(float ratio) {
                final DocumentViewController.PageScaleListener listener = pageScaleListener;
                if (listener != null) {
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onPageScaleChanged();
                        }
                    });
                }
            }
        });
    }

    public View getView() {
        return view;
    }

    @Override
    public boolean checkEncrypted(File file) throws IOException {
        // Releases the shared cache before a new document is probed.
        SingletonCache.getInstance().release();

        this.fileType = DocumentFormats.detect(file);
        this.documentFile = file;
        // DOC files are checked by path and DOCX through a stream. Plain text is never reported as
        // encrypted, and any other detected format throws UnsupportedFormatException.
        if (fileType == DocumentFormat.DOC) {
            return EncryptionChecker.isEncrypted(file);
        }
        if (fileType == DocumentFormat.DOCX) {
            return EncryptionChecker.isEncrypted(new FileInputStream(file));
        }
        if (fileType != DocumentFormat.PLAIN_TEXT) {
            throw new UnsupportedFormatException();
        }
        return false;
    }

    @Override
    public void loadFile(String password, final LoadListener listener) {
        // The view gets a document source rooted at the app's cache directory.
        DocumentSource original = FileStorages.fromCacheDir(view.getContext().getCacheDir().getAbsolutePath());

        view.open(documentFile, original, fileType, password, new LoadCallback() {
            @Override
            public void onProgress(int progress) {
                listener.onProgressChanged(progress);
            }

            @Override
            public void onComplete() {
                listener.onDocumentLoaded();
            }

            @Override
            public void onPasswordError() {
                listener.onWrongPassword();
            }

            @Override
            public void onError(String message, Throwable e) {
                listener.onError(message, e);
            }

            // An interrupted load calls nothing on the listener, so a stopped load ends without
            // any event.
            @Override
            public void onInterrupted() {
            }
        });
    }

    @Override
    public void stopLoading() {
        // stopLoading and cancelLoading both just close the view.
        view.close();
    }

    @Override
    public int getPrintPageCount() {
        throw new UnsupportedOperationException();
    }

    @Override
    public float getPrintPageAspectRatio(int pageIndex) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void printPage(Canvas canvas, int pageIndex, int destWidth, int destHeight) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void zoomIn() {
        // Zoom requests at the limit are silently ignored.
        if (view.canZoomIn()) {
            view.zoomIn();
        }
    }

    @Override
    public void zoomOut() {
        if (view.canZoomOut()) {
            view.zoomOut();
        }
    }

    /**
     * Empty, so pinch zoom cannot be switched through this controller.
     */
    @Override
    public void setPinchZoomEnabled(boolean enabled) {
    }

    @Override
    public void goToBottom() {
        // Collapses the selection at the document's end and scrolls there. With no document
        // loaded, nothing happens.
        DocumentRange doc = view.getWordDoc();
        if (doc != null) {
            int end = doc.getLength();
            view.setSelection(end, end);
            view.scrollToCaret();
        }
    }

    @Override
    public void goToTop() {
        // Unlike goToBottom, this does not check whether a document is loaded.
        view.setSelection(0, 0);
        view.scrollToCaret();
    }

    @Override
    public int getScrollX() {
        return view.getScrollX();
    }

    @Override
    public int getScrollY() {
        return view.getScrollY();
    }

    @Override
    public int getMaxScrollX() {
        return view.getMaxScrollX();
    }

    @Override
    public int getMaxScrollY() {
        return view.getMaxScrollY();
    }

    @Override
    public void scrollTo(int x, int y, boolean smooth) {
        // The view's third argument is the opposite of smooth, so smooth=false passes true.
        view.setScrollPosition(x, y, !smooth);
    }

    @Override
    public List<String> listBookmarks() {
        DocumentRange doc = view.getWordDoc();
        List<String> bookmarkNames = new ArrayList<String>();
        // Returns an empty list when no document is loaded or it has no bookmark ranges. Otherwise
        // the ranges are copied, sorted with BookmarkComparator, and mapped to the string property
        // 400, with "" when it is missing.
        if (doc != null && doc.text.hasMatches()) {
            List<Match<PropertySet>> bookmarks = new ArrayList<RangeSet.Match<PropertySet>>();
            bookmarks.addAll(doc.text.getMatches());
            Collections.sort(bookmarks, new BookmarkComparator(doc));
            for (Match<PropertySet> bookmark : bookmarks) {
                bookmarkNames.add(((PropertyMap) bookmark.getValue()).getString(400, ""));
            }
        }
        return bookmarkNames;
    }

    @Override
    public void goToBookmark(String name) {
        // A null name is ignored rather than passed to the view.
        if (name != null) {
            view.selectBookmark(name);
            view.scrollToCaret();
        }
    }

    public void cancelLoading() {
        view.close();
    }

    @Override
    public int getSelectionStart() {
        return view.getSelectionStart();
    }

    @Override
    public int getSelectionEnd() {
        return view.getSelectionEnd();
    }

    @Override
    public boolean setSelection(int start, int end) {
        view.setSelection(start, end);
        // Always reports success, whatever range was given.
        return true;
    }

    @Override
    public String getPlainText(int start, int end) {
        return view.getPlainText(start, end);
    }

    @Override
    public void setBackgroundColor(int color) {
        view.setBackgroundColor(color);
    }

    @Override
    public InternalCopyListener setInternalCopyListener(InternalCopyListener listener) {
        InternalCopyListener old = internalCopyListener;
        internalCopyListener = listener;
        return old;
    }

    @Override
    public SelectionListener setSelectionListener(SelectionListener listener) {
        SelectionListener old = selectionListener;
        selectionListener = listener;
        return old;
    }

    @Override
    public void setPageScrollListener(DocumentViewController.PageScrollListener pageScrollListener) {
        this.pageScrollListener = pageScrollListener;
    }

    @Override
    public void setPageScaleListener(DocumentViewController.PageScaleListener pageScaleListener) {
        this.pageScaleListener = pageScaleListener;
    }

    @Override
    public void setRevisingStyle(RevisingStyle style) {
        // Each of the three handled styles is passed to the view as the same constant. Any other
        // value leaves the view unchanged.
        switch (style) {
            case FinalStat:
                view.setRevisingStyle(DocumentViewCallbacks.RevisingStyle.FinalStat);
                break;

            case OriginalStat:
                view.setRevisingStyle(DocumentViewCallbacks.RevisingStyle.OriginalStat);
                break;

            case OriginalShowReviStat:
                view.setRevisingStyle(DocumentViewCallbacks.RevisingStyle.OriginalShowReviStat);
                break;
        }
    }

    @Override
    public void save(final SaveListener saveListener) {
        // The listener is checked before the restriction, so a null listener fails even when
        // saving is restricted.
        Checks.checkNotNull(saveListener);
        if (Restrictions.isRestricted()) {
            throw new UnsupportedOperationException();
        }

        view.startRevising(new ViewCallback() {
            @Override
            public void onProgress(int progress) {
                saveListener.onSaveProgressChanged(progress);
            }

            @Override
            public void onComplete() {
                saveListener.onSaveFinished();
            }

            @Override
            public void onError(String message, Throwable e) {
                saveListener.onSaveError(message, e);
            }

            // Interruption maps to onSaveCancelled, unlike loading, where it is dropped.
            @Override
            public void onInterrupted() {
                saveListener.onSaveCancelled();
            }
        });
    }


    @Override
    public void setSpanStyle(int start, int end, SpanStyle style) {
        Checks.checkNotNull(style);
        if (Restrictions.isRestricted()) {
            throw new UnsupportedOperationException();
        }

        // Only non-null SpanStyle fields are written, so a null field leaves that property
        // untouched. Underline true becomes type 0x01 and false becomes 0x00.
        CharacterPropertyMap props = new CharacterPropertyMap();
        if (style.fontSize != null) {
            props.put(CharacterProperty.FONT_SIZE, style.fontSize);
        }
        if (style.textColor != null) {
            props.put(CharacterProperty.TEXT_COLOR, style.textColor);
        }
        if (style.bold != null) {
            props.putFlag(CharacterProperty.BOLD, style.bold);
        }
        if (style.italic != null) {
            props.putFlag(CharacterProperty.ITALIC, style.italic);
        }
        if (style.underline != null) {
            if (style.underline) {
                props.put(CharacterProperty.UNDERLINE_TYPE, 0x01);
            } else {
                props.put(CharacterProperty.UNDERLINE_TYPE, 0x00);
            }
        }
        if (style.strikethrough != null) {
            props.putFlag(CharacterProperty.STRIKETHROUGH, style.strikethrough);
        }
        view.applyProperties(start, end, props);
    }

    @Override
    public SpanStyle getSpanStyle(int start, int end) {
        SpanStyle res = new SpanStyle();
        // Fields whose property is absent stay null; a null map gives an all-null SpanStyle.
        // Underline counts as on for any type above 0, so type 0x01 gives true.
        CharacterPropertyMap props = view.collectProperties(start, end);
        if (props != null) {
            if (props.contains(CharacterProperty.FONT_SIZE)) {
                res.fontSize = props.getInt(CharacterProperty.FONT_SIZE);
            }
            if (props.contains(CharacterProperty.TEXT_COLOR)) {
                res.textColor = props.getInt(CharacterProperty.TEXT_COLOR);
            }
            if (props.contains(CharacterProperty.BOLD)) {
                res.bold = props.isPositive(CharacterProperty.BOLD);
            }
            if (props.contains(CharacterProperty.ITALIC)) {
                res.italic = props.isPositive(CharacterProperty.ITALIC);
            }
            if (props.contains(CharacterProperty.UNDERLINE_TYPE)) {
                res.underline = (props.getInt(CharacterProperty.UNDERLINE_TYPE) > 0);
            }
            if (props.contains(CharacterProperty.STRIKETHROUGH)) {
                res.strikethrough = props.isPositive(CharacterProperty.STRIKETHROUGH);
            }
        }
        return res;
    }

    @Override
    public boolean isDocumentDirty() {
        if (Restrictions.isRestricted()) {
            throw new UnsupportedOperationException();
        }

        return view.isModified();
    }

    /**
     * Read by the history callback installed in the constructor.
     */
    private DocumentChangeListener documentChangeListener;
    @Override
    public DocumentChangeListener setDocumentChangeListener(DocumentChangeListener l) {
        if (Restrictions.isRestricted()) {
            throw new UnsupportedOperationException();
        }

        DocumentChangeListener old = documentChangeListener;
        documentChangeListener = l;
        return old;
    }

    @Override
    public boolean canUndo() {
        if (Restrictions.isRestricted()) {
            throw new UnsupportedOperationException();
        }

        return view.canUndo();
    }

    @Override
    public boolean canRedo() {
        if (Restrictions.isRestricted()) {
            throw new UnsupportedOperationException();
        }

        return view.canRedo();
    }

    @Override
    public boolean undo() {
        if (Restrictions.isRestricted()) {
            throw new UnsupportedOperationException();
        }

        // undo and redo report true without checking canUndo or canRedo first.
        view.undo();
        return true;
    }

    @Override
    public boolean redo() {
        if (Restrictions.isRestricted()) {
            throw new UnsupportedOperationException();
        }

        view.redo();
        return true;
    }

    @Override
    protected String getFileExtension(boolean encrypted) {
        // Encrypted gives ".docx" and unencrypted gives ".doc".
        return encrypted ? ".docx" : ".doc";
    }
}

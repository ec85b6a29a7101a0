/*
 * Keeps bundled font files extracted into the storage provider's internal directory and serves
 * Typeface objects for them by family name. On construction, a stored version of 0 or less deletes
 * every bundled font file and sets the version to 1, so old copies are rebuilt. installFonts then
 * extracts any missing or unreadable file from the internal resources and loads it into a map
 * keyed by lower-cased family name. getTypeface checks that map before falling back to a system
 * typeface.
 */
package com.lanrobex.ooxml;

import android.annotation.SuppressLint;
import android.graphics.Typeface;

import com.lanrobex.office.FileStorageProvider;
import com.lanrobex.office.resource.InternalResource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class FontManager2 implements FontManager {

    private FileStorageProvider storage;  
    /**
     * Loaded typefaces, keyed by family name lower-cased in the default locale. Only installFonts
     * fills it.
     */
    private Map<String, Typeface> typefaces;
   
    
    public FontManager2(FileStorageProvider storage) {
        this.storage = storage;
        typefaces = new HashMap<String, Typeface>(5);
        cleanStaleFonts();
    }
    
  
    
    private void cleanStaleFonts() {
        int version = storage.getInternalFileVersionCode();
        // AndroidFileStorage also reports 0 when its version file is missing or unreadable, so a
        // first run there deletes and rebuilds every font file.
        if (version <= 0) {
            Logger.info("Clean font file.");
            for(Font font : Font.values()) {
                new File(storage.getInternalFileDir(), font.getFileName()).delete();
            }
            try {                
                // A failed version write is only logged, so the stored version may stay at 0 and
                // the cleanup may run again on a later construction.
                storage.setInternalFileVersionCode(1);                                    
            } catch (Exception e) {
               Logger.error(e);
            }
        }
    }

    @Override
    public Typeface getTypeface(String familyName) {
        // A miss in the installed map, including any call before installFonts, falls back to
        // Typeface.create with the given name and the normal style.
        Typeface typeface = typefaces.get(familyName.toLowerCase());
        if (typeface ==  null) {
            typeface = Typeface.create(familyName, Typeface.NORMAL);
        }
        return typeface;
    }    
    
    @Override
    public void installFonts() {
        for(Font font : Font.values()) {
            File file = new File(storage.getInternalFileDir(), font.getFileName());
            if (file.exists()) {
                // An existing but unreadable file is deleted and extracted again. A readable file
                // is kept as it is, without checking its contents.
                if (!file.canRead()) {
                    file.delete();
                    extractFont(font, file);
                }
            }
            else {
                extractFont(font, file);
            }
            // Loading runs even when extraction failed. loadTypeface then logs the error and
            // leaves that family out of the map.
            loadTypeface(font, file);
        }
    }
    
    /**
     * Copies a bundled resource to path in 1 KB chunks. A null resource stream does nothing, and a
     * write error is logged and leaves whatever bytes were already written.
     */
    private static void extractFont(Font ttf, File path) {
        InputStream input = InternalResource.open(ttf.getFileName());          
        if (input != null) {
            OutputStream output = null;
            try {
                output = new FileOutputStream(path);
                byte[] buffer = new byte[1024];
                for(int length = input.read(buffer); length != -1; length = input.read(buffer)) {
                    output.write(buffer, 0, length);
                }
                output.flush();
                output.close();
            } catch (Exception e) {
                Logger.error("Unable to write ttf.", e);
            } finally {
                // The finally block closes both streams on every path and ignores errors from
                // those closes.
                if (output != null) {
                    try {
                        output.close();
                    } catch (IOException e) {
                    }
                }
                try {
                    input.close();
                } catch (IOException e) {
                
                }
            }
        }
    }

    @SuppressLint("NewApi")
    private void loadTypeface(Font ttf, File path) {
        try {
            Typeface typeface = Typeface.createFromFile(path);           
            // Any exception from createFromFile is logged and that family is skipped, so one bad
            // font does not stop the rest of installFonts.
            typefaces.put(ttf.getFamilyName().toLowerCase(Locale.getDefault()), typeface);
        } catch (Exception e) {
            Logger.error("Unable to load ttf.", e);
        } 
    }
}

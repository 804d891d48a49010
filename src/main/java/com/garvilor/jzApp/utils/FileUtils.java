package com.garvilor.jzApp.utils;

import android.webkit.MimeTypeMap;

import java.util.Locale;

public class FileUtils {

    /** The MIME type for the path's or URL's extension; "" when unknown, never null. */
    public static String getMimeType(String pathOrUrl) {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getFileSuffixName(pathOrUrl).toLowerCase(Locale.US));
        return type == null ? "" : type;
    }

    /** The extension without the dot ("" when none); a URL's query and fragment are ignored. */
    public static String getFileSuffixName(String fileName) {
        if (fileName == null) return "";
        String name = fileName.replaceAll("[?#].*$", "");
        name = name.substring(name.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }
}

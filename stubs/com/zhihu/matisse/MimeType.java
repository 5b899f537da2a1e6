// Stand-in for Matisse's MimeType (com.zhihu.matisse, not served): the image types the app picks.
package com.zhihu.matisse;

import java.util.Locale;

/**
 * Unlike Matisse, this holds no video types.
 */
public enum MimeType {
    JPEG("jpg", "jpeg"),
    PNG("png"),
    GIF("gif"),
    BMP("bmp"),
    WEBP("webp");

    private final String[] extensions;

    MimeType(String... extensions) {
        this.extensions = extensions;
    }

    /** Whether the file name's extension is one of this type's. */
    public boolean matches(String fileName) {
        String name = fileName.toLowerCase(Locale.ROOT);
        for (String extension : extensions) {
            if (name.endsWith("." + extension)) {
                return true;
            }
        }
        return false;
    }
}

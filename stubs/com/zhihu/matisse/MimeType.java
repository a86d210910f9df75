// Stand-in for Matisse: not served by any registry; written from the app's calls.
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

/** The kinds of media the picker offers. */
public enum MimeType {
    JPEG("image/jpeg"), PNG("image/png"), GIF("image/gif"), BMP("image/bmp"), WEBP("image/webp");

    final String mimeType;

    MimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public static Set<MimeType> ofImage() {
        return EnumSet.of(JPEG, PNG, GIF, BMP, WEBP);
    }
}

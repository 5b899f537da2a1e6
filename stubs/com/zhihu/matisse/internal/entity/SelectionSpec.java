// Stand-in for Matisse's SelectionSpec (com.zhihu.matisse.internal.entity, not served): the shared
// settings of the next picker. The picker reads maxSelectable, mimeTypeSet, orientation, spanCount,
// themeId and thumbnailScale; imageEngine and the remaining flags are kept as the caller sets them.
package com.zhihu.matisse.internal.entity;

import com.zhihu.matisse.MimeType;

import java.util.Set;

public final class SelectionSpec {

    private static final SelectionSpec INSTANCE = new SelectionSpec();

    public boolean countable, hasInited, mediaTypeExclusive, showPreview, showSingleMediaType;
    public Object imageEngine;
    public int maxSelectable = 1, orientation = -1, originalMaxSize = Integer.MAX_VALUE, spanCount = 3, themeId;
    public Set<MimeType> mimeTypeSet;
    public float thumbnailScale = 0.5F;

    public static SelectionSpec getInstance() {
        return INSTANCE;
    }
}

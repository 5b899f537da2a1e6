// Stand-in for Matisse's SelectionSpec (com.zhihu.matisse.internal.entity, not served): the shared
// settings of the next picker. The picker reads d (most photos), f (allowed types), g (screen
// orientation), k (grid columns), l (theme) and m (thumbnail scale); c (the image engine) and the
// remaining flags are kept as the caller sets them.
package com.zhihu.matisse.internal.entity;

import com.zhihu.matisse.MimeType;

import java.util.Set;

public final class SelectionSpec {

    private static final SelectionSpec INSTANCE = new SelectionSpec();

    public boolean a, b, e, i, j;
    public Object c;
    public int d = 1, g = -1, h = Integer.MAX_VALUE, k = 3, l;
    public Set<MimeType> f;
    public float m = 0.5F;

    public static SelectionSpec getInstance() {
        return INSTANCE;
    }
}

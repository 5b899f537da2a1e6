// Stand-in for Matisse's album drop-down (com.zhihu.matisse.internal.ui.widget.AlbumsSpinner, not
// served): a ListPopupWindow of the album folders under a title view.
package com.zhihu.matisse.internal.ui.widget;

import android.content.Context;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;

import app.adapters.DispatchClickListener;

public final class AlbumsSpinner {

    public Adapter adapter;
    public ListPopupWindow listPopupWindow;

    public AlbumsSpinner(Context context, TextView selected, ListAdapter albums, AdapterView.OnItemClickListener listener) {
        adapter = albums;
        listPopupWindow = new ListPopupWindow(context);
        listPopupWindow.setModal(true);
        listPopupWindow.setAdapter(albums);
        listPopupWindow.setAnchorView(selected);
        // Unlike Matisse, a pick here does not retitle the anchor view.
        listPopupWindow.setOnItemClickListener((parent, view, position, id) -> {
            listPopupWindow.dismiss();
            listener.onItemClick(parent, view, position, id);
        });
        // Any kind but 0 (a transfer item) sizes the popup to the albums and shows it.
        selected.setOnClickListener(new DispatchClickListener(1, this));
    }
}

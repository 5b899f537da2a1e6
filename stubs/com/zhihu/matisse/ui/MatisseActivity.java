// Stand-in for Matisse's picker screen (com.zhihu.matisse.ui.MatisseActivity, not served): lists the
// image files under the device's Pictures and DCIM folders by album folder, lets the user tick up to
// SelectionSpec.maxSelectable of them and returns their paths as "extra_result_selection_path".
package com.zhihu.matisse.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.world.birthdaymoviemaker.R;
import com.bumptech.glide.Glide;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.internal.ui.widget.AlbumsSpinner;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Lists image files by walking the Pictures and DCIM folders on disk, unlike Matisse, which
 * queries the MediaStore, and groups them by the folder that holds them, with album 0 holding
 * every match. Taps on the grid go through toggle, which caps ticks at
 * SelectionSpec.maxSelectable, and the done button hands back the ticked paths.
 */
public class MatisseActivity extends AppCompatActivity {

    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    public final SelectionSpec spec = SelectionSpec.getInstance();
    public final List<String> albumNames = new ArrayList<>();
    public final List<List<File>> albums = new ArrayList<>();
    public final List<File> shown = new ArrayList<>();
    public final ArrayList<String> selected = new ArrayList<>();
    public AlbumsSpinner albumsSpinner;
    public TextView albumView;
    public Button doneButton;
    public RecyclerView grid;
    int thumbSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (spec.themeId != 0) {
            setTheme(spec.themeId);
        }
        super.onCreate(savedInstanceState);
        setRequestedOrientation(spec.orientation);
        setContentView(R.layout.matisse_activity);
        loadAlbums();

        int columns = Math.max(1, spec.spanCount);
        thumbSize = Math.max(1, (int) (getResources().getDisplayMetrics().widthPixels / columns * spec.thumbnailScale));
        grid = findViewById(R.id.matisse_grid);
        grid.setLayoutManager(new GridLayoutManager(this, columns));
        grid.setAdapter(new MediaAdapter());

        doneButton = findViewById(R.id.matisse_done);
        doneButton.setOnClickListener(v -> {
            // Only the file paths are returned here, whereas Matisse also returns content Uris
            // under extra_result_selection.
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, selected));
            finish();
        });
        albumView = findViewById(R.id.matisse_album);
        albumsSpinner = new AlbumsSpinner(this, albumView,
                new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, albumNames),
                (parent, view, position, id) -> showAlbum(position));
        showAlbum(0);
    }

    /** Album 0 holds every photo, newest first; then one album per folder holding photos. */
    void loadAlbums() {
        List<File> all = new ArrayList<>();
        Map<String, List<File>> folders = new TreeMap<>();
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), all, folders);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), all, folders);
        albumNames.add(getString(R.string.matisse_all, all.size()));
        albums.add(all);
        for (List<File> files : folders.values()) {
            albumNames.add(getString(R.string.matisse_album, files.get(0).getParentFile().getName(), files.size()));
            albums.add(files);
        }
        for (List<File> files : albums) {
            Collections.sort(files, (x, y) -> Long.compare(y.lastModified(), x.lastModified()));
        }
    }

    void collect(File dir, List<File> all, Map<String, List<File>> folders) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        Set<MimeType> types = spec.mimeTypeSet != null ? spec.mimeTypeSet : EnumSet.allOf(MimeType.class);
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, all, folders);
                continue;
            }
            for (MimeType type : types) {
                if (type.matches(file.getName())) {
                    all.add(file);
                    List<File> folder = folders.get(dir.getPath());
                    if (folder == null) {
                        folders.put(dir.getPath(), folder = new ArrayList<>());
                    }
                    folder.add(file);
                    break;
                }
            }
        }
    }

    void showAlbum(int position) {
        albumView.setText(albumNames.get(position));
        shown.clear();
        shown.addAll(albums.get(position));
        grid.getAdapter().notifyDataSetChanged();
        updateDone();
    }

    /** Ticks or unticks a photo; past the most the spec allows, a tick is refused with a message. */
    void toggle(int position) {
        String path = shown.get(position).getPath();
        if (!selected.remove(path)) {
            if (selected.size() >= spec.maxSelectable) {
                Toast.makeText(this, getString(R.string.matisse_max_count, spec.maxSelectable), Toast.LENGTH_SHORT).show();
                return;
            }
            selected.add(path);
        }
        grid.getAdapter().notifyItemChanged(position);
        updateDone();
    }

    void updateDone() {
        doneButton.setText(getString(R.string.matisse_done, selected.size(), spec.maxSelectable));
        doneButton.setEnabled(!selected.isEmpty());
    }

    static final class MediaHolder extends RecyclerView.ViewHolder {
        final ImageView thumb;
        final CheckBox check;

        MediaHolder(View view) {
            super(view);
            thumb = view.findViewById(R.id.matisse_thumb);
            check = view.findViewById(R.id.matisse_check);
        }
    }

    final class MediaAdapter extends RecyclerView.Adapter<MediaHolder> {
        @NonNull
        @Override
        public MediaHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            MediaHolder holder = new MediaHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.matisse_item_media, parent, false));
            holder.itemView.setOnClickListener(v -> {
                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    toggle(holder.getAdapterPosition());
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull MediaHolder holder, int position) {
            File file = shown.get(position);
            holder.check.setText(file.getName());
            holder.check.setChecked(selected.contains(file.getPath()));
            Glide.with(MatisseActivity.this).load(file).override(thumbSize).centerCrop().into(holder.thumb);
        }

        @Override
        public int getItemCount() {
            return shown.size();
        }
    }
}

/*
 * Reads the photo paths from the "Photos" extra into paths, which the grid adapter reads directly.
 * An edit result overwrites the entry at the index carried as the request code and refreshes only
 * that cell.
 */
package com.bralevex.world.birthdaymoviemaker.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.world.birthdaymoviemaker.R;

import java.util.ArrayList;

import app.adapters.AfterPhotoAdapter;

/**
 * Lists the picked photos; a tap edits one, and the edited copy takes its place. Done hands the
 * list back as "AFTER" with result 115.
 */
public class AfterPhotoPickActivity extends AppCompatActivity {

    /**
     * This is the list the intent carried, changed in place. It is null if the "Photos" extra is
     * missing, and then the adapter's count throws.
     */
    public ArrayList<String> paths;
    public RecyclerView photoList;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_photo_pick);
        paths = getIntent().getStringArrayListExtra("Photos");
        photoList = findViewById(R.id.rv_after_photos);
        // Two columns.
        photoList.setLayoutManager(new GridLayoutManager(this, 2));
        photoList.setAdapter(new AfterPhotoAdapter(this));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // requestCode is the tapped position set by AfterPhotoClickListener. For example,
            // editing the third photo returns code 2, so paths[2] becomes the edited file. data
            // must be present whenever the result is RESULT_OK.
            paths.set(requestCode, data.getStringExtra("EDITED_PATH"));
            photoList.getAdapter().notifyItemChanged(requestCode);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.m_done) {
            // 115 is this screen's own result code, not RESULT_OK, so the caller has to test for
            // that value.
            setResult(115, new Intent().putStringArrayListExtra("AFTER", paths));
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

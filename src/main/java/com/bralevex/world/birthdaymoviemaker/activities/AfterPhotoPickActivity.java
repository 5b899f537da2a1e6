package com.bralevex.world.birthdaymoviemaker.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.world.birthdaymoviemaker.R;
import com.bumptech.glide.Glide;
import com.storymaker.photoeditor.activity.EditPhotoActivity;

import java.util.ArrayList;

/**
 * Lists the picked photos; a tap edits one, and the edited copy takes its place. Done hands the
 * list back as "AFTER" with result 115.
 */
public class AfterPhotoPickActivity extends AppCompatActivity {

    public ArrayList<String> paths;
    public RecyclerView photoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_photo_pick);
        paths = getIntent().getStringArrayListExtra("Photos");
        photoList = findViewById(R.id.rv_after_photos);
        photoList.setLayoutManager(new GridLayoutManager(this, 2));
        photoList.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_after_photo, parent, false);
                RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(item) {
                };
                // The request code is the photo's position, so the result knows which one to replace.
                item.setOnClickListener(v -> startActivityForResult(new Intent(AfterPhotoPickActivity.this, EditPhotoActivity.class)
                        .putExtra("PHOTO_PATH", paths.get(holder.getAdapterPosition())), holder.getAdapterPosition()));
                return holder;
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                Glide.with(AfterPhotoPickActivity.this).load(paths.get(position)).into((ImageView) holder.itemView);
            }

            @Override
            public int getItemCount() {
                return paths.size();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            paths.set(requestCode, data.getStringExtra("EDITED_PATH"));
            photoList.getAdapter().notifyItemChanged(requestCode);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.m_done) {
            setResult(115, new Intent().putStringArrayListExtra("AFTER", paths));
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

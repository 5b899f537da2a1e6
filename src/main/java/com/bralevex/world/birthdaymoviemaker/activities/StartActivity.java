/*
 * Wires the three start buttons. Create opens ImagesActivity, and the album button opens
 * MyAlbumActivity. The privacy policy tap is handed to a TabClickListener built with the value 1
 * and this activity.
 */
package com.bralevex.world.birthdaymoviemaker.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bralevex.world.birthdaymoviemaker.R;

import photoeditor.tune.TabClickListener;

/**
 * The start screen: create a movie, open the album of saved movies, or read the privacy policy.
 */
public class StartActivity extends AppCompatActivity {

    /**
     * Static, so one value is shared by all instances and lasts as long as the process.
     */
    public static int code;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        findViewById(R.id.btn_create).setOnClickListener(v -> startActivity(new Intent(this, ImagesActivity.class)));
        findViewById(R.id.btn_my_album).setOnClickListener(v -> startActivity(new Intent(this, MyAlbumActivity.class)));
        findViewById(R.id.btn_privacy_policy).setOnClickListener(new TabClickListener(1, this));
    }
}

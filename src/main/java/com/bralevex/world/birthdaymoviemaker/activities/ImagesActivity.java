/*
 * Lets the user build an ordered list of photos for a video. The photo picker opens as soon as the
 * screen is created, and again from the add card. The picked paths become PhotoItems in a
 * horizontal, drag-reorderable strip, with the first item shown as a large preview. The edit card
 * sends the current order to AfterPhotoPickActivity, and the list that comes back replaces the
 * whole strip. The done menu item checks that there are 3 to 10 photos and passes their paths on
 * to VideoCreateActivity through the interstitial helper. onActivityResult tells picker results
 * from edit results by request code 100 or 113, and these codes must match the ones used when each
 * screen is launched.
 */
package com.bralevex.world.birthdaymoviemaker.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bralevex.world.birthdaymoviemaker.R;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.ui.MatisseActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.EnumSet;

import app.adapters.PhotoAdapter;
import ads.AdHelper;
import dragdrop.DragDropManager;
import dragdrop.DragWrapperAdapter;
import dragdrop.EdgeEffectDecorator;
import dragdrop.HorizontalEdgeEffectDecorator;
import dragdrop.VerticalEdgeEffectDecorator;
import listeners.PhotoSelectionHandler;
import app.consent.ImageLoader;
import models.PhotoItem;
import utils.RecyclerViewHelper;

public class ImagesActivity extends AppCompatActivity {

    public static final int FIRST_PHOTO_INDEX = 0;
    public ArrayList<PhotoItem> photoItems = new ArrayList<>();
    public PhotoItem selectedItem;
    public PhotoAdapter photoAdapter;
    public RecyclerView recyclerView;
    public CardView editCard, addCard;
    public AdHelper adHelper;
    public ProgressDialog loadingDialog;
    public ArrayList<String> returnedPaths = null;
    public int selectedPosition = 0;
    public ArrayList<String> selectedPaths = new ArrayList<>(), photoPaths = new ArrayList<>();
    public ImageView previewImage;
    public PhotoItem pendingItem;
    public Uri firstPhotoUri = null;
    public DragDropManager dragDropManager;
    // The next PhotoItem id; the list reports ids as stable, so no two items may share one.
    public int nextPhotoId = 0;

    @SuppressLint("ResourceType")
    public final void pickPhotos() {
        WeakReference<Activity> activityReference = new WeakReference<>(this);
        WeakReference<Fragment> fragmentReference = new WeakReference<>(null);
        EnumSet<MimeType> mimeTypes = EnumSet.of(MimeType.JPEG, MimeType.PNG, MimeType.GIF, MimeType.BMP, MimeType.WEBP);

        // Configure the shared picker selection before opening the picker
        SelectionSpec spec = SelectionSpec.getInstance();
        spec.spanCount = 3;
        spec.hasInited = true;
        spec.originalMaxSize = Integer.MAX_VALUE;
        spec.mimeTypeSet = mimeTypes;
        spec.mediaTypeExclusive = false;
        spec.showSingleMediaType = true;
        spec.themeId = R.style.Zhihu;
        spec.countable = true;
        spec.maxSelectable = 10;
        spec.orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        spec.thumbnailScale = 0.85F;
        spec.imageEngine = new ImageLoader();
        spec.showPreview = false;

        Activity activity = activityReference.get();
        if (activity != null) {
            Intent intent = new Intent(activity, MatisseActivity.class);
            Fragment fragment = fragmentReference.get();
            if (fragment != null) {
                fragment.startActivityForResult(intent, 100);
            } else {
                activity.startActivityForResult(intent, 100);
            }
        }
    }


    @SuppressLint({"CheckResult", "NotifyDataSetChanged"})
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && requestCode == 100) {
            // The old list is cleared before being replaced, and new picks are appended to
            // photoItems, so each pick grows the list; each new item takes an id of its own.
            selectedPaths.clear();
            selectedPaths = data.getStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH);
            if (selectedPaths != null && !selectedPaths.isEmpty()) {
                addCard.setVisibility(View.VISIBLE);
                editCard.setVisibility(View.VISIBLE);
                for (int i = 0; i < selectedPaths.size(); i++) {
                    photoItems.add(new PhotoItem(selectedPaths.get(i), nextPhotoId++));
                }

                // Index 0 is the oldest item, not the first new pick. For example, after picking
                // A, B and then C, D, the preview still shows A.
                selectedItem = photoItems.get(FIRST_PHOTO_INDEX);
                File file = new File(selectedItem.path);
                firstPhotoUri = Uri.fromFile(file);
                // A default RequestOptions is applied, so Glide loads the file with no extra
                // transformation.
                final BaseRequestOptions<RequestOptions> options = new RequestOptions();
                Glide.with(this).load(firstPhotoUri).apply(options).into(previewImage);
                // photoItems is the list handed to PhotoAdapter in onCreate, so after items are
                // appended directly to it, the adapter is told to redraw.
                photoAdapter.notifyDataSetChanged();
            }
        }
        // Result of the edit screen launched with code 113; only result code 115 is handled, and
        // the list it returns under "AFTER" replaces all current items.
        if (requestCode == 113 && resultCode == 115) {
            returnedPaths = data.getStringArrayListExtra("AFTER");
            selectedPaths.clear();
            photoPaths.clear();
            // All three lists are emptied first, so the strip holds exactly the returned paths, in
            // the returned order.
            photoItems.clear();

            if (returnedPaths != null) {
                selectedPaths.addAll(returnedPaths);
                for (int i = 0; i < selectedPaths.size(); i++) {
                    // Returned items get fresh ids from the same counter, so they never share an
                    // id with items from earlier picks, which keeps stable ids unique.
                    photoItems.add(new PhotoItem(selectedPaths.get(i), nextPhotoId++));
                }
            }

            selectedItem = photoItems.get(FIRST_PHOTO_INDEX);
            File file = new File(selectedItem.path);
            firstPhotoUri = Uri.fromFile(file);
            final BaseRequestOptions<RequestOptions> options = new RequestOptions();
            Glide.with(this).load(firstPhotoUri).apply(options).into(previewImage);
            photoAdapter.notifyDataSetChanged();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images);
        // Creates the banner and interstitial ads at once; the interstitial is later used by the
        // done action.
        adHelper = new AdHelper(this);
        AdHelper.setupActionBar(getSupportActionBar(), "Images");
        adHelper.loadBanner(findViewById(R.id.adView), adHelper.getAdId("second_banner"));
        adHelper.loadInterstitial(adHelper.getAdId("second_interstitial"));


        RelativeLayout relNoPhoto = findViewById(R.id.rel_noImage);

        editCard = findViewById(R.id.cv_edit);
        addCard = findViewById(R.id.cv_add);


        previewImage = findViewById(R.id.imageViewPhoto);

        addCard.setOnClickListener(v -> {
            //SELECT PHOTOS
            pickPhotos();
        });


        editCard.setOnClickListener(view -> {
            // Sends the strip's current order, including any drag changes, to the edit screen as
            // "Photos", using request code 113 so onActivityResult can recognise the reply.
            Intent intent = new Intent(this, AfterPhotoPickActivity.class);
            Bundle b = new Bundle();
            photoPaths.clear();
            for (int m = 0; m < photoItems.size(); m++) {
                photoPaths.add(photoItems.get(m).path);
            }
            b.putStringArrayList("Photos", photoPaths);
            intent.putExtras(b);
            startActivityForResult(intent, 113);
        });


        recyclerView = findViewById(R.id.recyclerPhoto);

        dragDropManager = new DragDropManager();
        // Dragging starts as soon as an item is moved, without waiting for a long press.
        dragDropManager.initiateOnLongPress = false;
        dragDropManager.initiateOnMove = true;

        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // The adapter gets the same photoItems list that onActivityResult and the menu actions
        // later change.
        photoAdapter = new PhotoAdapter(photoItems, this, new PhotoSelectionHandler(this));

        // Must be set before wrapping, because the wrapper below refuses an adapter without stable
        // ids.
        photoAdapter.setHasStableIds(true);

        // photoItems is still empty on a new instance, so the preview is made visible here.
        if ((photoItems.size() == 0)) {
            previewImage.setVisibility(View.VISIBLE);
        } else {
            previewImage.setVisibility(View.GONE);
        }

        // Wrap the adapter so its items can be dragged
        if (!photoAdapter.hasStableIds()) {
            throw new IllegalArgumentException("The passed adapter does not support stable IDs");
        }
        // A manager can wrap only one adapter; the wrapper is stored on the manager and also set
        // on the list.
        if (dragDropManager.wrapperAdapter != null) {
            throw new IllegalStateException("already have a wrapped adapter");
        }
        recyclerView.setAdapter(dragDropManager.wrapperAdapter = new DragWrapperAdapter<>(dragDropManager, photoAdapter));

        // Attach the drag manager to the list
        if (dragDropManager.itemTouchListener == null) {
            throw new IllegalStateException("Accessing released object");
        }
        if (dragDropManager.recyclerView != null) {
            throw new IllegalStateException("RecyclerView instance has already been set");
        }
        // The manager's recyclerView must be assigned before the touch, density and orientation
        // steps below, since they all read it.
        dragDropManager.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(dragDropManager.scrollListener);
        dragDropManager.recyclerView.addOnItemTouchListener(dragDropManager.itemTouchListener);
        dragDropManager.displayDensity = dragDropManager.recyclerView.getResources().getDisplayMetrics().density;
        // The drag scroll threshold is 1.5 times the system touch slop, rounded. For example, a
        // touch slop of 8 px gives (int)(8 × 1.5 + 0.5) = (int)12.5 = 12 px.
        dragDropManager.scrollTouchSlop = (int) ((dragDropManager.touchSlop = ViewConfiguration.get(dragDropManager.recyclerView.getContext()).getScaledTouchSlop()) * 1.5F + 0.5F);
        dragDropManager.handler = new DragDropManager.DragHandler(dragDropManager);
        int orientation = RecyclerViewHelper.getOrientation(dragDropManager.recyclerView);
        // The list uses a horizontal LinearLayoutManager, so the horizontal edge effect is the one
        // used.
        if (orientation == RecyclerView.HORIZONTAL) {
            dragDropManager.edgeEffectDecorator = new HorizontalEdgeEffectDecorator(dragDropManager.recyclerView);
        } else if (orientation == RecyclerView.VERTICAL) {
            dragDropManager.edgeEffectDecorator = new VerticalEdgeEffectDecorator(dragDropManager.recyclerView);
        }
        EdgeEffectDecorator edgeEffectDecorator = dragDropManager.edgeEffectDecorator;
        // The started flag keeps the decoration from being added twice; index -1 appends it after
        // any existing decorations.
        if (edgeEffectDecorator != null && !edgeEffectDecorator.started) {
            edgeEffectDecorator.firstEdge = edgeEffectDecorator.createEdge(0);
            edgeEffectDecorator.secondEdge = edgeEffectDecorator.createEdge(1);
            edgeEffectDecorator.recyclerView.addItemDecoration(edgeEffectDecorator, -1);
            edgeEffectDecorator.started = true;
        }

        // Called last because onActivityResult uses addCard, editCard, previewImage and
        // photoAdapter, which must all exist by the time the picker returns.
        pickPhotos();
    }


    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            case R.id.m_done:
                loadingDialog = new ProgressDialog(ImagesActivity.this, R.style.MyDialog);
                loadingDialog.setMessage(getString(R.string.loading));
                loadingDialog.setCanceledOnTouchOutside(false);
                loadingDialog.show();

                // Rebuilds photoPaths from photoItems so it follows the strip's current, possibly
                // dragged, order.
                photoAdapter.notifyDataSetChanged();
                photoPaths.clear();
                for (int m = 0; m < photoItems.size(); m++) {
                    photoPaths.add(photoItems.get(m).path);
                }
                photoAdapter.notifyDataSetChanged();
                // Valid counts are 3 to 10 inclusive. For example, 2 or 11 photos show a toast and
                // close the dialog, while 5 continue. Each pick can add up to 10 photos, so
                // repeated picks can go past the upper limit.
                if (photoPaths.size() < 3) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    Toast.makeText(ImagesActivity.this, getString(R.string.more_than_3_photos), Toast.LENGTH_SHORT).show();
                } else if (photoPaths.size() > 10) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    Toast.makeText(ImagesActivity.this, getString(R.string.error_over_count), Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(ImagesActivity.this, VideoCreateActivity.class);
                    Bundle b = new Bundle();
                    b.putStringArrayList("PHOTO", photoPaths);
                    intent.putExtras(b);
                    // On success the loading dialog is left open; onStop closes it once the next
                    // screen covers this one.
                    adHelper.showInterstitial(intent);
                }

                return true;


            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }

    @Override
    public final void onStop() {
        // Closes a loading dialog still open from the done action before the activity stops.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Runtime.getRuntime().gc();
    }

    @Override
    public final void onPostResume() {
        super.onPostResume();

    }
}

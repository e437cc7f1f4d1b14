/*
 * Shows the contents of one folder, read from GalleryStore with the intent's "id" extra, in a
 * three-column grid that mixes in ad placeholder entries. onResume rebuilds the grid only when
 * HD_Activity_FullView.deleted is set or when items is still empty; otherwise it keeps the current
 * grid. Each rebuild fills items and the shared AppUtils.labels from two getFolderItems calls. It
 * then drops the entry whose path equals HD_Activity_FullView.selectedPath and builds the adapter
 * and layout manager. When nothing is left, it sets the static noItemsFlag and finishes, so
 * HD_Activity_Gallery reloads its folders on its next resume.
 */
package com.ixrilin.casttotv.hdvideoscreenmirroring.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrilin.casttotv.hdvideoscreenmirroring.R;

import ads.AdManager;
import shared.core.GalleryStore;

import app.adapters.GalleryAdapter;
import app.listeners.GalleryItemClick;
import app.listeners.GalleryItemClickListener;
import app.model.Label;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

    public class HD_Activity_GalleryItems extends HD_Activity_Base {

    /**
     * Folder entries without ad placeholders. The removal loops drop the same index here and in
     * AppUtils.labels, so the two lists must stay in the same order.
     */
    public List<Label> items;
    public RecyclerView imageRecycler;
    public GalleryAdapter adapter;
    public TextView titleText;



        /**
         * Static flag read by HD_Activity_Gallery. It is set to true only just before this screen
         * finishes on an empty folder, and reset to false in onCreate, onResume and onBackPressed.
         */
        public static boolean noItemsFlag = false;

    @Override
    public void onResume() {
        super.onResume();
        // Cleared at every resume, so only a finish through an empty-folder branch below leaves it
        // true for the gallery screen.
        noItemsFlag = false;

        if (HD_Activity_FullView.deleted) {

            // Consumed here, so the next resume without a new deletion falls to the else branch
            // and keeps the grid.
            HD_Activity_FullView.deleted = false;
            items = new ArrayList<>();
            AppUtils.labels = new ArrayList<>();
            // Both lists are read for the same folder id. The removal below relies on index i
            // naming the same entry in each list.
            items.addAll(GalleryStore.getFolderItems(this, getIntent().getStringExtra("id")));
            AppUtils.labels.addAll(GalleryStore.getFolderItems(this, getIntent().getStringExtra("id")));


            // An empty selectedPath means nothing is dropped. Otherwise, the entry whose path
            // matches is removed from both lists at the same index.
            if (!HD_Activity_FullView.selectedPath.equals("")) {

                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).path.equals(HD_Activity_FullView.selectedPath)) {
                        items.remove(i);
                        AppUtils.labels.remove(i);
                    }
                }

            }


            if (items.size() > 0) {


                titleText.setText(getIntent().getStringExtra("name"));


                //Building the list with ad placeholders
                List<Label> gridItems = new ArrayList<>();

                // Worked example with 14 items: placeholders go before item 6 and item 12, giving
                // items 0–5, ad, items 6–11, ad, items 12–13, 16 entries in all. With 7 items, one
                // placeholder sits before the last item. With 6 items, the else branch puts it at
                // the end.
                if (items.size() > 6) {
                    // more than 6 files
                    for (int i = 0; i < items.size(); i++) {


                        // The gridItems.size() check stops an ad from being placed at the very top
                        // when i is 0.
                        if (gridItems.size() != 0 && i % 6 == 0) {
                            // insert ad
                            Label ad = new Label();

                            // A placeholder is a new Label whose only field set here is path,
                            // holding "ad".
                            ad.path = "ad";
                            gridItems.add(ad);

                        }
                        gridItems.add(items.get(i));


                    }


                } else {

                    // Six or fewer items get a single trailing placeholder; for example, 4 items
                    // give 5 grid entries.
                    gridItems.addAll(items);
                    Label ad = new Label();

                    ad.path = "ad";
                    gridItems.add(ad);

                }


                adapter = new GalleryAdapter(this, gridItems);
                // Three columns per row. The lookup below tells the grid how many of them each
                // position takes.
                GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), 3);


                // ad rows span the full width, images one column
                manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(final int position) {


                        // The view type comes from the adapter field at the time the grid asks.
                        // Type 1 takes one column and type 0 all three, so a type-0 entry always
                        // sits on a row of its own.
                        switch (adapter.getItemViewType(position)) {
                            case 1:
                                return 1;
                            case 0:
                                return 3;
                            default:
                                return -1;
                        }
                    }
                });
                imageRecycler.setLayoutManager(manager);
                imageRecycler.setAdapter(adapter);

                // In this deletion branch, clicks go to a GalleryItemClick built with this
                // activity, set after the adapter is attached.
                adapter.listener = new GalleryItemClick(HD_Activity_GalleryItems.this);



            } else {
                // Nothing left in the folder: the flag asks HD_Activity_Gallery to reload its
                // folder list on its next onResume.
                noItemsFlag = true;
                finish();
            }
        } else {

            // No deletion pending: a grid already built stays, and only an empty items list, as on
            // the first resume, leads to a load.
            if (items.size() > 0) {
                return;
            } else {

                HD_Activity_FullView.deleted = false;
                items = new ArrayList<>();
                AppUtils.labels = new ArrayList<>();
                items.addAll(GalleryStore.getFolderItems(this, getIntent().getStringExtra("id")));
                AppUtils.labels.addAll(GalleryStore.getFolderItems(this, getIntent().getStringExtra("id")));


                if (!HD_Activity_FullView.selectedPath.equals("")) {

                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).path.equals(HD_Activity_FullView.selectedPath)) {
                            items.remove(i);
                            AppUtils.labels.remove(i);
                        }
                    }

                }


                if (items.size() > 0) {


                    titleText.setText(getIntent().getStringExtra("name"));


                    //Building the list with ad placeholders
                    List<Label> gridItems = new ArrayList<>();

                    // Same placeholder layout as the deletion branch: one ad entry before every
                    // sixth item after the first, or one trailing entry for six or fewer.
                    if (items.size() > 6) {

                        // more than 6 files
                        for (int i = 0; i < items.size(); i++) {


                            if (gridItems.size() != 0 && i % 6 == 0) {
                                // insert ad
                                Label ad = new Label();

                                ad.path = "ad";
                                gridItems.add(ad);

                            }
                            gridItems.add(items.get(i));


                        }


                    } else {

                        gridItems.addAll(items);
                        Label ad = new Label();

                        ad.path = "ad";
                        gridItems.add(ad);

                    }


                    adapter = new GalleryAdapter(this, gridItems);
                    GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), 3);


                    // ad rows span the full width, images one column
                    manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(final int position) {


                            switch (adapter.getItemViewType(position)) {
                                case 1:
                                    return 1;
                                case 0:
                                    return 3;
                                default:
                                    return -1;
                            }
                        }
                    });
                    imageRecycler.setLayoutManager(manager);
                    imageRecycler.setAdapter(adapter);

                    // In this branch, clicks go to a GalleryItemClickListener built with this
                    // activity.
                    adapter.listener = new GalleryItemClickListener(HD_Activity_GalleryItems.this);



                } else {
                    // Same empty-folder exit as in the deletion branch.
                    noItemsFlag = true;
                    finish();
                }


            }
        }


    }

    @Override
    public void onBackPressed() {
        // Cleared before leaving, so backing out of a folder does not make the gallery screen
        // reload.
        noItemsFlag = false;
        // finish() runs only from onComplete, after the back-press interstitial step.
        AdManager.getInstance(this).showInterstitial(HD_Activity_GalleryItems.this, new AdManager.AdCallback() {
            @Override
            public void onComplete() {
                finish();
            }
        }, "", AdManager.backPressAdType);



    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hd_act_gallery_items);



        // Reset on creation, so a true value left by an earlier instance cannot leak into this
        // one.
        noItemsFlag = false;

        imageRecycler = findViewById(R.id.imageRV);
        titleText = findViewById(R.id.tvTitle);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        if (AdManager.qurekaFlag == 1) {
            findViewById(R.id.ivQureka).setVisibility(View.VISIBLE);
            findViewById(R.id.ivQureka).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.openStoredLink(HD_Activity_GalleryItems.this);
                }
            });
        }

        // Starts empty, so the first onResume always loads the folder through one of its two
        // branches.
        items = new ArrayList<>();


    }

}

/*
 * Shows the images in the static AppUtils.labels full screen in a ViewPager, starting at the
 * "position" extra. Share, set-as, delete and info all act on the pager's current item, which
 * works because the adapter uses that same list. Share and set-as pass a file Uri before Android N
 * and a FileProvider content Uri from N onward. Delete asks for confirmation and uses
 * DeleteFileClick. A result for request 1020 with RESULT_OK records the current path in the static
 * selectedPath, sets deleted and closes the screen. Back shows an interstitial before closing.
 */
package com.ixrilin.casttotv.hdvideoscreenmirroring.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;
import com.bumptech.glide.Glide;

import com.ixrilin.casttotv.hdvideoscreenmirroring.R;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Utils.HD_Application;

import ads.AdManager;
import app.listeners.DismissDialogClickListener;
import app.listeners.CancelDialogClick;
import app.listeners.DeleteFileClick;
import app.model.Label;
import app.util.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

public class HD_Activity_FullView extends AppCompatActivity {

   /**
    * selectedPath is set to the current label's path when request 1020 returns OK. It is a static,
    * so it keeps its value after the activity has closed.
    */
   public static String selectedPath = "";
   public boolean isFromStatus = false;
   /**
    * The start index read from the intent; the info button passes it along too.
    */
   public static int position;
   /**
    * Becomes true only on a 1020 OK result, and is reset to false in onCreate and onBackPressed.
    */
   public static boolean deleted;
   public ViewPager pager;
   public LinearLayout shareLayout, setAsLayout, deleteLayout, infoLayout;
   public ImageView deleteIcon;
   public TextView deleteText, titleView;
   public ImagePagerAdapter adapter;

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      if (requestCode == 1020 && resultCode == Activity.RESULT_OK) {
         selectedPath = AppUtils.labels.get(this.pager.getCurrentItem()).path;
         // finish only asks for the activity to close, so deleted is still set before this method
         // returns.
         finish();
         deleted = true;
      }
   }

   @Override
   public void onBackPressed() {
      // Clears the delete flag first; the screen closes only when the interstitial callback's
      // onComplete runs.
      deleted = false;

              AdManager.getInstance(HD_Activity_FullView.this).showInterstitial(HD_Activity_FullView.this, new AdManager.AdCallback() {
                 @Override
                 public void onComplete() {
                     finish();
                 }
             },"",AdManager.backPressAdType);

   }

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      HD_Application.skipAppOpenAd = false;
      // Immersive sticky mode with a hidden navigation bar is applied only from API 23 onward.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
         getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
      }
      setContentView(R.layout.hd_act_full_view);
      deleted = false;
      AdManager.getInstance(HD_Activity_FullView.this).showNativeBanner(findViewById(R.id.ad_native_banner));
      findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
         public void onClick(View view) {
            HD_Activity_FullView.this.onBackPressed();
         }
      });
      if (AdManager.qurekaFlag == 1) {
         findViewById(R.id.ivQureka).setVisibility(View.VISIBLE);
         findViewById(R.id.ivQureka).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
               AppUtils.openStoredLink(HD_Activity_FullView.this);
            }
         });
      }
      pager = findViewById(R.id.viewPager);
      titleView = findViewById(R.id.tvTitle);
      shareLayout = findViewById(R.id.shareLL);
      setAsLayout = findViewById(R.id.setAsLL);
      deleteLayout = findViewById(R.id.deleteLL);
      deleteIcon = findViewById(R.id.ivDelete);
      deleteText = findViewById(R.id.tvDelete);
      infoLayout = findViewById(R.id.infoLL);
      // The adapter holds the AppUtils.labels object itself, so pager indices are labels indices,
      // which every action listener below depends on.
      adapter = new ImagePagerAdapter(this, AppUtils.labels);
      pager.setAdapter(adapter);
      // If the extra is missing, viewing starts at the first image.
      position = getIntent().getIntExtra("position", 0);
      isFromStatus = getIntent().getBooleanExtra("isFromStatus", false);
      // Items opened from status can't be deleted here: the delete control is greyed and made
      // unclickable, and its listener below asks nothing for them.
      if (isFromStatus) {
         deleteIcon.setColorFilter(getResources().getColor(R.color.galUnSel));
         deleteText.setTextColor(getResources().getColor(R.color.galUnSel));
         deleteLayout.setClickable(false);
      } else {
         deleteIcon.setColorFilter(getResources().getColor(R.color.galSel));
         deleteText.setTextColor(getResources().getColor(R.color.galSel));
         deleteLayout.setClickable(true);
      }
      // This call comes after setAdapter, so the target index already exists in the pager.
      pager.setCurrentItem(position, true);
      shareLayout.setOnClickListener(new View.OnClickListener() {
         public void onClick(View view) {
            try {
               // A content Uri needs a provider whose authority is the package name plus
               // ".fileprovider", and FLAG_GRANT_READ_URI_PERMISSION lets the chosen app read it.
               // Before N a plain file Uri is sent.
               if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                  File file = new File(AppUtils.labels.get(HD_Activity_FullView.this.pager.getCurrentItem()).path);
                  Intent intent = new Intent(Intent.ACTION_SEND);
                  intent.setType("image/*");
                  intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                  HD_Activity_FullView.this.startActivity(Intent.createChooser(intent, "Share Image using"));
               } else {
                  File file = new File(AppUtils.labels.get(HD_Activity_FullView.this.pager.getCurrentItem()).path);
                  Uri contentUri = FileProvider.getUriForFile(HD_Activity_FullView.this, HD_Activity_FullView.this.getPackageName() + ".fileprovider", file);
                  Intent intent = new Intent(Intent.ACTION_SEND);
                  intent.setType("image/*");
                  intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                  intent.putExtra(Intent.EXTRA_STREAM, contentUri);
                  HD_Activity_FullView.this.startActivity(Intent.createChooser(intent, "Share Image using"));
               }
            } catch (ActivityNotFoundException e) {
               e.printStackTrace();
            }
         }
      });
      setAsLayout.setOnClickListener(new View.OnClickListener() {
         public void onClick(View view) {
            try {
               if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                  File file = new File(AppUtils.labels.get(HD_Activity_FullView.this.pager.getCurrentItem()).path);
                  // ATTACH_DATA with the image MIME type in both the intent type and the
                  // "mimeType" extra lets the chooser offer apps that can use the image, for
                  // example as wallpaper or a contact photo.
                  Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                  intent.addCategory(Intent.CATEGORY_DEFAULT);
                  intent.setDataAndType(Uri.fromFile(file), "image/*");
                  intent.putExtra("mimeType", "image/*");
                  intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                  HD_Activity_FullView.this.startActivity(Intent.createChooser(intent, "Set as:"));
               } else {
                  File file = new File(AppUtils.labels.get(HD_Activity_FullView.this.pager.getCurrentItem()).path);
                  Uri contentUri = FileProvider.getUriForFile(HD_Activity_FullView.this, HD_Activity_FullView.this.getPackageName() + ".fileprovider", file);
                  Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                  intent.addCategory(Intent.CATEGORY_DEFAULT);
                  intent.setDataAndType(contentUri, "image/*");
                  intent.putExtra("mimeType", "image/*");
                  intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                  HD_Activity_FullView.this.startActivity(Intent.createChooser(intent, "Set as:"));
               }
            } catch (ActivityNotFoundException e) {
               e.printStackTrace();
            }
         }
      });
      deleteLayout.setOnClickListener(new View.OnClickListener() {
         public void onClick(View view) {
            // This guard matches the greyed, non-clickable state set for status items above.
            if (!HD_Activity_FullView.this.isFromStatus) HD_Activity_FullView.this.showDeleteDialog(AppUtils.labels.get(HD_Activity_FullView.this.pager.getCurrentItem()).path);
         }
      });
      infoLayout.setOnClickListener(new View.OnClickListener() {
         public void onClick(View view) {
            HD_Activity_FullView.this.showInfoDialog(HD_Activity_FullView.this, HD_Activity_FullView.position);
         }
      });
   }

   @Override
   public void onResume() {
      super.onResume();
   }

   /**
    * Back and outside taps can't dismiss the dialog, so only Delete, which runs DeleteFileClick on
    * this path, or the shared Cancel listener can close it.
    */
   private void showDeleteDialog(String path) {
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setTitle("Alert!");
      String message = "Are you sure you want to delete this image ?\n" + new File(path).getName();
      builder.setMessage(message);
      builder.setCancelable(false);
      builder.setPositiveButton("Delete", new DeleteFileClick(this, path));
      builder.setNegativeButton("Cancel", CancelDialogClick.INSTANCE);
      builder.create().show();
   }

   /**
    * Every field comes from the file on disk at the pager's current item, not from the index
    * argument. The size uses the same 1024-based steps as formatSize, so 2048 bytes shows "2.0
    * KB". For a file that doesn't exist, File.length gives 0 and the size shows "0 B". The
    * duration row is hidden.
    */
   public void showInfoDialog(HD_Activity_FullView activity, int index) {
      Dialog dialog = new Dialog(activity);
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      dialog.setContentView(R.layout.hd_dialog_gallery_info);
      // The dialog is full width, wraps its height and is centred. It can only be closed with the
      // OK button.
      dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      dialog.getWindow().setGravity(Gravity.CENTER);
      dialog.setCanceledOnTouchOutside(false);
      dialog.setCancelable(false);
      TextView nameText = dialog.findViewById(R.id.tvName);
      TextView locationText = dialog.findViewById(R.id.locationTxt);
      TextView sizeText = dialog.findViewById(R.id.tvSize);
      TextView dateText = dialog.findViewById(R.id.tvDate);
      TextView okText = dialog.findViewById(R.id.okTxt);
      ((LinearLayout) dialog.findViewById(R.id.durationLinear)).setVisibility(View.GONE);
      nameText.setText(new File(AppUtils.labels.get(activity.pager.getCurrentItem()).path).getName());
      locationText.setText(AppUtils.labels.get(activity.pager.getCurrentItem()).path);
      long size = new File(AppUtils.labels.get(activity.pager.getCurrentItem()).path).length();
      if (size < 1024) {
         sizeText.setText(size + " B");
      } else {
         int unitIndex = (63 - Long.numberOfLeadingZeros(size)) / 10;
         sizeText.setText(String.format("%.1f %sB", ((double) size) / ((double) (1L << (unitIndex * 10))), "KMGTPE".charAt(unitIndex - 1)));
      }
      // Date.toString prints the modification time in the default time zone.
      dateText.setText(new Date(new File(AppUtils.labels.get(activity.pager.getCurrentItem()).path).lastModified()).toString());
      // OK is the only way out, because the dialog was made non-cancelable above.
      okText.setOnClickListener(new DismissDialogClickListener(activity, dialog));
      dialog.show();
   }

   /**
    * Each page's root must be a LinearLayout, since isViewFromObject and destroyItem cast the key
    * object to one.
    */
   public class ImagePagerAdapter extends PagerAdapter {
      public ArrayList<Label> items = new ArrayList<>();
      public Context context;
      public LayoutInflater inflater;

      public ImagePagerAdapter(Context context, ArrayList<Label> items) {
         this.context = context;
         this.items = items;
         this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      }

      @Override
      public int getCount() {
         return this.items.size();
      }

      @Override
      public boolean isViewFromObject(View view, Object object) {
         // instantiateItem returns the page view itself as its key, so an identity check is
         // enough.
         return view == ((LinearLayout) object);
      }

      @Override
      public void setPrimaryItem(ViewGroup container, int position, Object object) {
         // The title follows every page change, also to pages created earlier.
         HD_Activity_FullView.this.titleView.setText(new File(this.items.get(position).path).getName());
      }

      @Override
      public void destroyItem(ViewGroup container, int position, Object object) {
         // Removes the page that instantiateItem added, so pages that leave the pager's offscreen
         // window don't pile up in the container.
         container.removeView((LinearLayout) object);
      }

      @Override
      public Object instantiateItem(ViewGroup container, int position) {
         // The page is inflated without being attached, then added once below, which keeps it from
         // being added twice.
         View page = this.inflater.inflate(R.layout.hd_item_image, container, false);
         ImageView imageView = page.findViewById(R.id.ivGallery);
         Glide.with(this.context).load(this.items.get(position).path).into(imageView);
         // The title follows the pager's current item, not page position, because neighbouring
         // pages are also created ahead of time.
         HD_Activity_FullView.this.titleView.setText(new File(this.items.get(HD_Activity_FullView.this.pager.getCurrentItem()).path).getName());
         container.addView(page);
         return page;
      }
   }
}

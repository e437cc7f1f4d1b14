package com.ixrilin.casttotv.hdvideoscreenmirroring.Activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
    * These statics carry the result of a deletion back to whichever screen opened this one.
    */
   public static String selectedPath = "";
   public boolean isFromStatus = false;
   public static int position;
   public static boolean deleted;
   public ViewPager pager;
   public LinearLayout shareLayout, setAsLayout, deleteLayout, infoLayout;
   public ImageView deleteIcon;
   public TextView deleteText, titleView;
   public ImagePagerAdapter adapter;

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      if (requestCode == 1020 && resultCode == -1) {
         // On RESULT_OK for request 1020, the path on the current page is recorded and deleted is
         // set, then the screen closes.
         selectedPath = AppUtils.labels.get(this.pager.getCurrentItem()).path;
         finish();
         deleted = true;
      }
   }

   @Override
   public void onBackPressed() {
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
      // A flag on the application class is cleared each time this screen is created.
      HD_Application.skipAppOpenAd = false;
      if (Build.VERSION.SDK_INT >= 23) {
         getWindow().getDecorView().setSystemUiVisibility(4098);
      }
      setContentView(R.layout.hd_act_full_view);
      deleted = false;
      AdManager.getInstance(HD_Activity_FullView.this).showNativeBanner((ViewGroup) findViewById(R.id.ad_native_banner));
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
      pager = (ViewPager) findViewById(R.id.viewPager);
      titleView = (TextView) findViewById(R.id.tvTitle);
      shareLayout = (LinearLayout) findViewById(R.id.shareLL);
      setAsLayout = (LinearLayout) findViewById(R.id.setAsLL);
      deleteLayout = (LinearLayout) findViewById(R.id.deleteLL);
      deleteIcon = (ImageView) findViewById(R.id.ivDelete);
      deleteText = (TextView) findViewById(R.id.tvDelete);
      infoLayout = (LinearLayout) findViewById(R.id.infoLL);
      // The pager shows the shared AppUtils.labels list directly, so changes to that list affect
      // these pages.
      adapter = new ImagePagerAdapter(this, AppUtils.labels);
      pager.setAdapter(adapter);
      // The starting page comes from the "position" extra and defaults to the first item.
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
      pager.setCurrentItem(position, true);
      shareLayout.setOnClickListener(new View.OnClickListener() {
         public void onClick(View view) {
            int i = Build.VERSION.SDK_INT;
            try {
               if (i < 24) {
                  File file = new File(AppUtils.labels.get(HD_Activity_FullView.this.pager.getCurrentItem()).path);
                  Intent intent = new Intent("android.intent.action.SEND");
                  intent.setType("image/*");
                  intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(file));
                  HD_Activity_FullView.this.startActivity(Intent.createChooser(intent, "Share Image using"));
               } else {
                  File file2 = new File(AppUtils.labels.get(HD_Activity_FullView.this.pager.getCurrentItem()).path);
                  // FileProvider throws IllegalArgumentException for paths outside its configured
                  // roots. Only ActivityNotFoundException is caught here.
                  Uri b = FileProvider.getUriForFile(HD_Activity_FullView.this, HD_Activity_FullView.this.getPackageName() + ".fileprovider", file2);
                  Intent intent2 = new Intent("android.intent.action.SEND");
                  intent2.setType("image/*");
                  intent2.addFlags(1);
                  intent2.putExtra("android.intent.extra.STREAM", b);
                  HD_Activity_FullView.this.startActivity(Intent.createChooser(intent2, "Share Image using"));
               }
            } catch (ActivityNotFoundException e) {
               e.printStackTrace();
            }
         }
      });
      setAsLayout.setOnClickListener(new View.OnClickListener() {
         public void onClick(View view) {
            int i = Build.VERSION.SDK_INT;
            try {
               if (i < 24) {
                  File file = new File(AppUtils.labels.get(HD_Activity_FullView.this.pager.getCurrentItem()).path);
                  Intent intent = new Intent("android.intent.action.ATTACH_DATA");
                  intent.addCategory("android.intent.category.DEFAULT");
                  intent.setDataAndType(Uri.fromFile(file), "image/*");
                  intent.putExtra("mimeType", "image/*");
                  intent.addFlags(1);
                  HD_Activity_FullView.this.startActivity(Intent.createChooser(intent, "Set as:"));
               } else {
                  File file2 = new File(AppUtils.labels.get(HD_Activity_FullView.this.pager.getCurrentItem()).path);
                  Uri b = FileProvider.getUriForFile(HD_Activity_FullView.this, HD_Activity_FullView.this.getPackageName() + ".fileprovider", file2);
                  Intent intent2 = new Intent("android.intent.action.ATTACH_DATA");
                  intent2.addCategory("android.intent.category.DEFAULT");
                  intent2.setDataAndType(b, "image/*");
                  intent2.putExtra("mimeType", "image/*");
                  intent2.addFlags(1);
                  HD_Activity_FullView.this.startActivity(Intent.createChooser(intent2, "Set as:"));
               }
            } catch (ActivityNotFoundException e) {
               e.printStackTrace();
            }
         }
      });
      deleteLayout.setOnClickListener(new View.OnClickListener() {
         public void onClick(View view) {
            if (!HD_Activity_FullView.this.isFromStatus) HD_Activity_FullView.this.showDeleteDialog(AppUtils.labels.get(HD_Activity_FullView.this.pager.getCurrentItem()).path);
         }
      });
      infoLayout.setOnClickListener(new View.OnClickListener() {
         public void onClick(View view) {
            HD_Activity_FullView activity = HD_Activity_FullView.this;
            activity.showInfoDialog(activity, HD_Activity_FullView.position);
         }
      });
   }

   @Override
   public void onResume() {
      super.onResume();
   }

   /**
    * Builds a confirmation dialog that can't be cancelled. Only the buttons close it, and
    * DeleteFileClick receives the path to remove.
    */
   private void showDeleteDialog(String str) {
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setTitle("Alert!");
      String sb = "Are you sure you want to delete this image ?\n" + new File(str).getName();
      builder.setMessage(sb);
      builder.setCancelable(false);
      DeleteFileClick deleteFileClick = new DeleteFileClick(this, str);
      builder.setPositiveButton("Delete", deleteFileClick);
      CancelDialogClick cancelDialogClick = CancelDialogClick.INSTANCE;
      builder.setNegativeButton("Cancel", cancelDialogClick);
      builder.create().show();
   }

   /**
    * Every field is read from the page currently shown in the pager, not from index.
    */
   public void showInfoDialog(HD_Activity_FullView activity, int index) {
      Dialog dialog = new Dialog(activity);
      dialog.requestWindowFeature(1);
      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
      dialog.setContentView(R.layout.hd_dialog_gallery_info);
      // The dialog is full width, wraps its height and is centred (gravity 17). It can only be
      // closed with the OK button.
      dialog.getWindow().setLayout(-1, -2);
      dialog.getWindow().setGravity(17);
      dialog.setCanceledOnTouchOutside(false);
      dialog.setCancelable(false);
      TextView textView = (TextView) dialog.findViewById(R.id.tvName);
      TextView textView2 = (TextView) dialog.findViewById(R.id.locationTxt);
      TextView textView3 = (TextView) dialog.findViewById(R.id.tvSize);
      TextView textView4 = (TextView) dialog.findViewById(R.id.tvDate);
      TextView textView5 = (TextView) dialog.findViewById(R.id.okTxt);
      ((LinearLayout) dialog.findViewById(R.id.durationLinear)).setVisibility(View.GONE);
      textView.setText(new File(AppUtils.labels.get(activity.pager.getCurrentItem()).path).getName());
      textView2.setText(AppUtils.labels.get(activity.pager.getCurrentItem()).path);
      // The size is read from the file on disk. A missing file gives 0, which shows as "0 B".
      long parseLong = Long.parseLong(String.valueOf(new File(AppUtils.labels.get(activity.pager.getCurrentItem()).path).length()));
      if (parseLong < 1024) {
         textView3.setText(parseLong + " B");
      } else {
         // This uses the same binary unit scaling as formatSize in HD_Activity_FolderVideos, e.g.
         // 1048576 shows as "1.0 MB".
         int numberOfLeadingZeros = (63 - Long.numberOfLeadingZeros(parseLong)) / 10;
         textView3.setText(String.format("%.1f %sB", new Object[]{Double.valueOf(((double) parseLong) / ((double) (1L << (numberOfLeadingZeros * 10)))), Character.valueOf("KMGTPE".charAt(numberOfLeadingZeros - 1))}));
      }
      // The date shown is the file's last modified time in Date's default text form.
      textView4.setText(new Date(new File(AppUtils.labels.get(activity.pager.getCurrentItem()).path).lastModified()).toString());
      textView5.setOnClickListener(new DismissDialogClickListener(activity, dialog));
      dialog.show();
   }

   public class ImagePagerAdapter extends PagerAdapter {
      public ArrayList<Label> items = new ArrayList<>();
      public Context context;
      public LayoutInflater inflater;

      public ImagePagerAdapter(Context context, ArrayList<Label> arrayList) {
         this.context = context;
         this.items = arrayList;
         this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
      }

      @Override
      public int getCount() {
         return this.items.size();
      }

      @Override
      public boolean isViewFromObject(View view, Object obj) {
         // Pages are matched by identity with the LinearLayout returned when the page is created.
         return view == ((LinearLayout) obj);
      }

      @Override
      public void setPrimaryItem(ViewGroup viewGroup, int i, Object obj) {
         // The title follows every page change, also to pages created earlier.
         HD_Activity_FullView.this.titleView.setText(new File(this.items.get(i).path).getName());
      }

      @Override
      public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
         viewGroup.removeView((LinearLayout) obj);
      }

      @Override
      public Object instantiateItem(ViewGroup viewGroup, int i) {
         View inflate = this.inflater.inflate(R.layout.hd_item_image, viewGroup, false);
         ImageView imageView = (ImageView) inflate.findViewById(R.id.ivGallery);
         Glide.with(this.context).load(this.items.get(i).path).into(imageView);
         // The title follows the pager's current item, not page i, because neighbouring pages are
         // also created ahead of time.
         HD_Activity_FullView.this.titleView.setText(new File(this.items.get(HD_Activity_FullView.this.pager.getCurrentItem()).path).getName());
         String str = AppUtils.labels.get(HD_Activity_FullView.this.pager.getCurrentItem()).path;
         viewGroup.addView(inflate);
         return inflate;
      }
   }
}

/*
 * Shows SliderItem images in a Banner carousel inside a dialog whose width is a fraction of the
 * screen and whose banner height keeps a source aspect ratio. Builder sets the items, sizes and
 * look, and records one host whose fragment manager showFragment passes to showSafely.
 * onCreateView inflates the layout once and sets the banner up on every call. BannerImageLoader
 * loads each item's image with Glide, and tapping an image reports it to the listener and closes
 * the dialog.
 */
package com.jalrelor.toolslib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.jalrelor.toolslib.R;
import com.jalrelor.toolslib.dialog.base.BaseDialogFragment;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import display.DensityUtils;
import imageurl.ImageUrls;
import app.listeners.ClickGuardListener;

import java.util.ArrayList;
import java.util.List;

public class PicSliderDialog extends BaseDialogFragment {

   private Banner banner;
   private OnSliderClickListener listener;
   private List<? extends SliderItem> items;
   private View rootView;
   private ImageView closeButton;
   private boolean showClose;
   /**
    * sourceWidth and sourceHeight only fix the banner's aspect ratio, and Builder keeps both
    * positive; cornerRadius is in dp.
    */
   private int sourceWidth, sourceHeight, placeholderRes, cornerRadius;
   private float widthRatio;
   private AppCompatActivity activity;
   private Fragment fragment;

   public void showWithTag(@NonNull String tag) {
      showFragment(tag);
   }

   public void showFragment(@NonNull String tag) {
      // Uses the activity's support manager when activity is set, otherwise the fragment's child
      // manager.
      showSafely(activity == null ? fragment.getChildFragmentManager() : activity.getSupportFragmentManager(), tag);
   }

   @Override
   public @Nullable
   View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
      // Inflates once; later calls detach the kept rootView from its old parent so it can be
      // returned again.
      if (rootView == null) {
         rootView = inflater.inflate(R.layout.tool_dialog_pic_slider, null, false);
         bindViews(rootView);
         setClick();
      } else if (rootView.getParent() instanceof ViewGroup) {
         ((ViewGroup) rootView.getParent()).removeView(rootView);
      }
      // Runs on every view creation with the current screen width, so the reused layout gets its
      // banner set up again.
      setupBanner(computeWidth(widthRatio, DensityUtils.getScreenWidth(requireActivity())));
      return rootView;
   }

   private void setupBanner(int dialogWidth) {
      // The height follows the source ratio at the dialog width: the default 100x130 source at
      // width 810 gives 810*130/100 = 1053. Multiplying first keeps integer division from dropping
      // the fraction before scaling.
      banner.getLayoutParams().height = (dialogWidth * sourceHeight) / sourceWidth;
      // The items themselves are passed as images, so the loader receives each SliderItem as its
      // path object.
      banner.setImagesUpdate(items)
              .setIndicatorGravity(6)
              //设置banner样式
              .setBannerStyle(1)
              //设置图片加载器
              .setImageLoader(new BannerImageLoader(cornerRadius, dialogWidth))
              .setOnBannerListener(position -> {
                 notifyItemClick(position);
              })
              .start();
      closeButton.setVisibility(showClose ? View.VISIBLE : View.GONE);
   }

   private void bindViews(View view) {
      banner = view.findViewById(R.id.mBanner);
      closeButton = view.findViewById(R.id.close);
   }

   private void notifyItemClick(int position) {
      if (listener != null)
         listener.onItemClick(position, items.get(position));
      // Dismisses whether or not a listener is set.
      dismiss();
   }

   @Override
   public void onStart() {
      super.onStart();
      Dialog dialog = getDialog();
      if (dialog != null) {
         dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
         // Uses the same width that setupBanner was given, and the height wraps the content.
         dialog.getWindow().setLayout(computeWidth(widthRatio, DensityUtils.getScreenWidth(requireActivity())), ViewGroup.LayoutParams.WRAP_CONTENT);
      }
   }

   /**
    * Requests each image at the dialog width through ImageUrls.getWidthUrl and reads
    * placeholderRes from the enclosing dialog for both placeholder and error.
    */
   class BannerImageLoader extends ImageLoader {
      private int roundDip, width;

      public BannerImageLoader(int roundDip, int width) {
         this.roundDip = roundDip;
         this.width = width;
      }

      @Override
      public void displayImage(Context context, Object path, ImageView imageView) {
         SliderItem item = (SliderItem) path;
         // A radius of 0 or less skips the transforms. Otherwise the image is fit-centered first
         // and rounded second, with the radius converted from dp to pixels.
         if (roundDip <= 0) {
            Glide.with(imageView.getContext())
                    .load(ImageUrls.getWidthUrl(width, item.getSliderImageUrl()))
                    .placeholder(placeholderRes)
                    .error(placeholderRes)
                    .into(imageView);
         } else {
            Glide.with(context)
                    .load(ImageUrls.getWidthUrl(width, item.getSliderImageUrl()))
                    .placeholder(placeholderRes)
                    .error(placeholderRes)
                    .transform(new FitCenter(), new RoundedCorners(DensityUtils.dp2px(context, roundDip)))
                    .into(imageView);
         }
      }
   }

   /**
    * Public no-argument constructor for the framework to re-create the fragment. The Builder state
    * (items, sizes, listener) is not kept, so onCreate closes a re-created dialog.
    */
   public PicSliderDialog() {
   }

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (savedInstanceState != null) {
         // The state-loss variant lets this dismiss go through even if the host's state has
         // already been saved.
         dismissAllowingStateLoss();
      }
   }

   /**
    * Only Builder calls these constructors, and each sets one host while the other stays null.
    */
   private PicSliderDialog(AppCompatActivity activity) {
      this.activity = activity;
   }

   private PicSliderDialog(Fragment fragment) {
      this.fragment = fragment;
   }

   private void setClick() {
      closeButton.setOnClickListener(new ClickGuardListener() {
         @Override
         public void onClick(View v) {
            super.onClick(v);
            // A guard value of -1 in lastViewId skips this click, so only other values reach
            // dismiss.
            if (lastViewId == -1) return;
            //关闭当前
            dismiss();
         }
      });
   }

   /**
    * On a 1080 screen, ratio 0.75 gives 810, ratio 1.5 is clamped to 1080, and 0 or below gives
    * the full 1080.
    */
   private int computeWidth(float ratio, int max) {
      return ratio > 0 ? ((int) (max * ratio) > max ? max : (int) (max * ratio)) : max;
   }

   public static class Builder {
      private float widthRatio = 0.75f;
      private boolean showClose = true;
      /**
       * Starts empty, so setupBanner has a list even when setItems is never called.
       */
      private List<? extends SliderItem> items = new ArrayList<>();
      private OnSliderClickListener listener;
      /**
       * The default source size sets a 100:130 aspect ratio, and the default corner radius is 3
       * dp.
       */
      private int width = 100, height = 130, cornerRadius = 3, placeholderRes = R.drawable.icon_placeholder_solid3;

      public PicSliderDialog buildWithActivity(AppCompatActivity activity) {
         return build(activity, null);
      }

      public PicSliderDialog buildWithFragment(Fragment fragment) {
         return build(null, fragment);
      }

      /**
       * Non-positive values keep the previous size, so sourceWidth is never zero in setupBanner's
       * division.
       */
      public Builder setSize(int width, int height) {
         this.width = width > 0 ? width : this.width;
         this.height = height > 0 ? height : this.height;
         return this;
      }

      public Builder setItems(List<? extends SliderItem> items) {
         this.items = items;
         return this;
      }

      private PicSliderDialog build(AppCompatActivity activity, Fragment fragment) {
         PicSliderDialog dialog;
         if (activity == null) {
            dialog = new PicSliderDialog(fragment);
         } else {
            dialog = new PicSliderDialog(activity);
         }
         dialog.items = items;
         dialog.sourceWidth = width;
         dialog.sourceHeight = height;
         dialog.widthRatio = widthRatio;
         dialog.placeholderRes = placeholderRes;
         dialog.showClose = showClose;
         dialog.cornerRadius = cornerRadius;
         dialog.listener = listener;
         return dialog;
      }

      public Builder setCornerRadius(int cornerRadius) {
         this.cornerRadius = cornerRadius;
         return this;
      }

      public Builder setListener(OnSliderClickListener listener) {
         this.listener = listener;
         return this;
      }

      public Builder setPlaceholder(@DrawableRes int placeholderRes) {
         this.placeholderRes = placeholderRes;
         return this;
      }

      public Builder setShowClose(boolean showClose) {
         this.showClose = showClose;
         return this;
      }

      public Builder setWidthRatio(float widthRatio) {
         // A negative value resets to 0.75, while 0 is kept and makes computeWidth use the full
         // screen width.
         this.widthRatio = widthRatio < 0f ? 0.75f : widthRatio;
         return this;
      }
   }

   public interface SliderItem {

      String getSliderImageUrl();

      String getSliderPageUri();

   }

   /**
    * B is not checked where the listener is called, because the dialog stores the listener as a
    * raw type.
    */
   public interface OnSliderClickListener<B extends SliderItem> {
      void onItemClick(int position, B bean);
   }
}

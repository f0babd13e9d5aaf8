/*
 * Shows a list of order steps in a RecyclerView inside a DialogFragment. Builder copies its
 * settings into the dialog's fields and records one host, an activity or a fragment, whose
 * fragment manager showWithTag uses. onCreateView inflates the layout once and attaches either a
 * caller-supplied adapter or ContentAdapter, which picks a row layout from each item's getItemType
 * and styles each row by its position. onStart then sizes the window from fixed pixels or a screen
 * ratio and limits the list to 70% of that height. Tapping a ContentAdapter row reports the
 * position and item to the listener and closes the dialog; the close button also closes it.
 */
package com.jalrelor.toolslib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.exception.InvalidArgumentException;
import app.listeners.ClickGuardListener;

import com.jalrelor.toolslib.R;

import display.DensityUtils;

import java.util.List;

/**
 * Builds and shows an order progress list in a dialog. Callers create it only through Builder,
 * with either an activity or a fragment as host.
 */
@SuppressWarnings("unchecked")
public class OrderProgressDialog extends DialogFragment {
   /**
    * Read only by ContentAdapter, so a custom adapter set through Builder never reaches it.
    */
   private OnItemClickListener listener;
   /**
    * When Builder supplied an adapter, setupAdapter uses it instead of ContentAdapter, and this
    * class then wires no row clicks for it.
    */
   private RecyclerView.Adapter adapter;
   private List<? extends OrderStep> items;
   /**
    * Kept across view re-creations, so the layout is inflated and its click wiring is set only
    * once.
    */
   private View rootView;
   private RecyclerView recyclerView;
   private View closeButton;
   private boolean showClose;
   private AppCompatActivity activity;
   private Fragment fragment;
   /**
    * Pixel sizes; a value above 0 takes precedence over the matching ratio in measureSize.
    */
   private int width;
   private int height;
   /**
    * Fractions of the screen size, used only while the matching pixel size is not positive.
    */
   private float widthRatio;
   private float heightRatio;
   /**
    * A value of 0 or below selects the default layout.
    */
   private int layoutRes;

   @Override
   public @Nullable
   View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      // Must run before the dialog's content view is set, which DialogFragment does after
      // onCreateView returns, so it cannot move to onStart.
      getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
      // On first creation the layout is inflated and bound; a later call reuses rootView, which
      // must first leave its old parent because a view that has a parent cannot be added to
      // another.
      if (rootView == null) {
         // A custom layout must still contain views with the ids contents and close, because
         // bindViews looks them up and setupAdapter uses both.
         rootView = inflater.inflate(layoutRes <= 0 ? R.layout.tool_dialog_order_progress : layoutRes, null, false);
         bindViews(rootView);
         setClick();
      } else if (rootView.getParent() instanceof ViewGroup) {
         ((ViewGroup) rootView.getParent()).removeView(rootView);
      }
      // Runs on every view creation, so a reused rootView gets its adapter and close-button
      // visibility again.
      setupAdapter();
      return rootView;
   }

   private void setupAdapter() {
      // ContentAdapter is created only when Builder gave no adapter, and later calls reuse the
      // same instance.
      if (adapter == null)
         adapter = new ContentAdapter(items);
      recyclerView.setAdapter(adapter);
      closeButton.setVisibility(showClose ? View.VISIBLE : View.GONE);
   }

   private void bindViews(View view) {
      recyclerView = view.findViewById(R.id.contents);
      closeButton = view.findViewById(R.id.close);
   }

   @Override
   public void onStart() {
      super.onStart();
      // A transparent window background means only the inflated layout's own shapes show around
      // the list.
      getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
      Dialog dialog = getDialog();
      if (dialog != null) {
         DisplayMetrics metrics = new DisplayMetrics();
         // The screen size in pixels bounds both dimensions in measureSize.
         requireActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
         // With Builder defaults on a 1080x2000 screen, width -1 and ratio 0.75 give 810, while
         // height -1 and ratio -1 give WRAP_CONTENT.
         int dialogWidth = measureSize(width, widthRatio, metrics.widthPixels);
         int dialogHeight = measureSize(height, heightRatio, metrics.heightPixels);
         recyclerView.getLayoutParams().width = dialogWidth;
         recyclerView.getLayoutParams().height = dialogHeight == ViewGroup.LayoutParams.WRAP_CONTENT ? dialogHeight : (int) (dialogHeight * 0.7);
         // When the dialog wraps, the list also wraps its content, and HeightLimitListener caps it
         // after layout at 70% of the screen height, for example 1400 px on a 2000 px screen.
         if (dialogHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
            ViewTreeObserver observer = recyclerView.getViewTreeObserver();
            // Drops the listener added by an earlier onStart, so repeated starts do not stack
            // listeners on the same observer.
            observer.removeOnGlobalLayoutListener(heightListener);
            observer.addOnGlobalLayoutListener(heightListener = new HeightLimitListener(recyclerView, (int) (metrics.heightPixels * 0.7)));
            recyclerView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
         } else {
            // A fixed dialog height gives the list 70% of it, so 1000 px gives 700 px.
            recyclerView.getLayoutParams().height = (int) (dialogHeight * 0.7);
         }
         // WRAP_CONTENT passes through setLayout unchanged, so the window follows its content in
         // that dimension.
         dialog.getWindow().setLayout(dialogWidth, dialogHeight);
      }
   }

   /**
    * Held so that the next onStart can unregister the listener it replaces.
    */
   private HeightLimitListener heightListener;

   // Caps the view's height once its laid-out height exceeds the limit
   private class HeightLimitListener implements ViewTreeObserver.OnGlobalLayoutListener {
      private View view;
      private int height;

      public HeightLimitListener(View view, int height) {
         this.view = view;
         this.height = height;
      }

      @Override
      public void onGlobalLayout() {
         // Runs on every global layout pass. Once the view is capped, its height equals the limit,
         // this check fails and no further layout is requested, so the cap does not loop.
         if (view.getHeight() > height) {
            view.getLayoutParams().height = height;
            view.requestLayout();
         }
      }
   }

   /**
    * Public no-argument constructor for the framework to re-create the fragment. The Builder state
    * (items, adapter, listener) is not kept, so onCreate closes a re-created dialog.
    */
   public OrderProgressDialog() {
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
   private OrderProgressDialog(AppCompatActivity activity) {
      this.activity = activity;
   }

   private OrderProgressDialog(Fragment fragment) {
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
    * Returns a size in pixels. A positive length is clamped to max, so 2000 on a 1080 screen gives
    * 1080. Otherwise a positive ratio gives max times ratio, clamped the same way, so 1.2 on 1080
    * gives 1080. With neither positive it returns WRAP_CONTENT.
    */
   private int measureSize(int length, float ratio, int max) {
      if (length > 0) {
         return length > max ? max : length;
      } else if (ratio > 0) {
         int tmpLength = (int) (max * ratio);
         return tmpLength > max ? max : tmpLength;
      }
      return ViewGroup.LayoutParams.WRAP_CONTENT;
   }

   public void showWithTag(@NonNull String tag) {
      // Requires a host set by Builder: the activity's support manager when activity is set,
      // otherwise the fragment's child manager.
      show(activity == null ? fragment.getChildFragmentManager() : activity.getSupportFragmentManager(), tag);
   }

   /**
    * Row adapter over items. getItemViewType forwards each item's getItemType, which must be -1, 0
    * or 1.
    */
   class ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
      private int maxCount = Integer.MAX_VALUE;
      private Context context;
      private List<? extends OrderStep> items;
      private int primaryColor, whiteColor, lineColor, textColor, titleColor, paddingSmall, paddingLarge, marginSmall, marginLarge;

      public ContentAdapter(List<? extends OrderStep> items) {
         this.items = items;
      }

      @Override
      public
      @NonNull
      RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
         // The context, colors and pixel sizes are read once, on the first holder creation, and
         // are shared by all later binds.
         if (context == null) {
            context = parent.getContext();
            Resources res = context.getResources();
            primaryColor = res.getColor(R.color.color_0a7efc);
            lineColor = res.getColor(R.color.color_CCCCCC);
            textColor = res.getColor(R.color.color_666666);
            titleColor = res.getColor(R.color.color_333333);
            whiteColor = res.getColor(R.color.color_ffffff);
            paddingSmall = DensityUtils.dp2px(context, 13f);
            paddingLarge = DensityUtils.dp2px(context, 17f);
            marginSmall = DensityUtils.dp2px(context, 7f);
            marginLarge = DensityUtils.dp2px(context, 20f);
         }
         RecyclerView.ViewHolder viewHolder;
         // Type 0 inflates the _two layout into StepHolder, 1 inflates the _one layout into
         // CurrentStepHolder and -1 inflates the title layout; any other value throws.
         switch (viewType) {
            case 0:
               viewHolder = new StepHolder(LayoutInflater.from(context).inflate(R.layout.tool_dialog_item_order_progress_two, parent, false));
               break;
            case 1:
               viewHolder = new CurrentStepHolder(LayoutInflater.from(context).inflate(R.layout.tool_dialog_item_order_progress_one, parent, false));
               break;
            case -1:
               viewHolder = new TitleHolder(LayoutInflater.from(context).inflate(R.layout.tool_dialog_item_order_progress_title, parent, false));
               break;
            default:
               throw new InvalidArgumentException("没有指定的type类型");
         }
         return viewHolder;
      }

      /**
       * One listener is shared by all rows, and each row's position comes from the tag that
       * onBindViewHolder sets.
       */
      private ClickGuardListener itemClickListener = new ClickGuardListener() {
         @Override
         public void onClick(View v) {
            super.onClick(v);
            if (lastViewId == -1) return;
            // The tag is reset on every bind, so a recycled row carries its current position.
            int position = (int) v.getTag();
            //点击内容
            if (listener != null)
               listener.onItemClick(position, ContentAdapter.this.items.get(position));
            //关闭当前
            dismiss();
         }
      };

      @Override
      public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
         OrderStep item = items.get(position);
         holder.itemView.setTag(position);
         holder.itemView.setOnClickListener(itemClickListener);
         ViewGroup.MarginLayoutParams layoutParams;
         if (holder instanceof OrderProgressDialog.ContentAdapter.TitleHolder) {
            TitleHolder vh = (TitleHolder) holder;
            vh.timeView.setText(item.getName());
            // The cast needs updateTime to be the row's root view, whose layout params come from
            // RecyclerView.
            layoutParams = (RecyclerView.LayoutParams) vh.timeView.getLayoutParams();
            // The top margin is large for the first row and small otherwise, and the bottom margin
            // is large only for the last row; with 4 rows, row 3 gets marginLarge below.
            layoutParams.setMargins(layoutParams.leftMargin, position == 0 ? marginLarge : marginSmall, layoutParams.rightMargin, position == getItemCount() - 1 ? marginLarge : 0);
         } else if (holder instanceof OrderProgressDialog.ContentAdapter.CurrentStepHolder) {
            CurrentStepHolder vh = (CurrentStepHolder) holder;
            // The line below is hidden on the last row, and the line above is hidden on row 1.
            vh.lineBottom.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
            vh.lineTop.setVisibility(position == 1 ? View.GONE : View.VISIBLE);
            vh.nameView.setText(item.getName());
            // Row 1 gets large bottom padding, the stroked nowPoint drawable, a hidden point and
            // primaryColor text. Every other row gets the lighter nowPoint drawable, a visible
            // point and textColor, and only the last row keeps large bottom padding.
            if (position == 1) {
               vh.nameView.setPadding(vh.nameView.getPaddingLeft(), vh.nameView.getPaddingTop(), vh.nameView.getPaddingRight(), marginLarge);
               vh.nowPointView.setBackgroundResource(R.drawable.corners_0a7efc_solid7_stroke3);
               vh.pointView.setVisibility(View.INVISIBLE);
               vh.nameView.setTextColor(primaryColor);
            } else {
               // Every value set in the row 1 branch is reset here, because a recycled holder
               // keeps whatever its previous bind left.
               vh.nameView.setPadding(vh.nameView.getPaddingLeft(), vh.nameView.getPaddingTop(), vh.nameView.getPaddingRight(), position == getItemCount() - 1 ? marginLarge : 0);
               vh.nowPointView.setBackgroundResource(R.drawable.corners_4a0a7efc_solid22);
               vh.pointView.setVisibility(View.VISIBLE);
               vh.nameView.setTextColor(textColor);
            }
            layoutParams = (ConstraintLayout.LayoutParams) vh.nameView.getLayoutParams();
            // Same top-margin rule as for titles; the cast requires name to sit inside a
            // ConstraintLayout.
            layoutParams.setMargins(layoutParams.leftMargin, position == 0 ? marginLarge : marginSmall, layoutParams.rightMargin, 0);
         } else if (holder instanceof OrderProgressDialog.ContentAdapter.StepHolder) {
            StepHolder vh = (StepHolder) holder;
            vh.lineBottom.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
            vh.lineTop.setVisibility(position == 1 ? View.GONE : View.VISIBLE);
            vh.nameView.setText(item.getName());
            vh.timeView.setText(item.getTime());
            // Row 1 shows nowPoint, the white point and titleColor text. Other rows hide nowPoint
            // and use the grey point and textColor, which resets what a recycled holder kept.
            if (position == 1) {
               vh.nameView.setPadding(vh.nameView.getPaddingLeft(), vh.nameView.getPaddingTop(), vh.nameView.getPaddingRight(), marginLarge);
               vh.nowPointView.setVisibility(View.VISIBLE);
               vh.pointView.setBackgroundResource(R.drawable.corners_ffffff_solid5);
               vh.nameView.setTextColor(titleColor);
            } else {
               vh.nameView.setPadding(vh.nameView.getPaddingLeft(), vh.nameView.getPaddingTop(), vh.nameView.getPaddingRight(), position == getItemCount() - 1 ? marginLarge : 0);
               vh.nowPointView.setVisibility(View.GONE);
               vh.pointView.setBackgroundResource(R.drawable.corners_cccccc_solid4);
               vh.nameView.setTextColor(textColor);
            }
            layoutParams = (ConstraintLayout.LayoutParams) vh.nameView.getLayoutParams();
            layoutParams.setMargins(layoutParams.leftMargin, position == 0 ? marginLarge : marginSmall, layoutParams.rightMargin, 0);
         } else {
            throw new InvalidArgumentException("没有指定的type类型");
         }
      }

      @Override
      public int getItemCount() {
         return items.size();
      }

      @Override
      public int getItemViewType(int position) {
         // RecyclerView calls this before onCreateViewHolder to choose the row type.
         return items.get(position).getItemType();
      }

      /**
       * Its single text view shows the item's name.
       */
      class TitleHolder extends RecyclerView.ViewHolder {
         TextView timeView;

         public TitleHolder(@NonNull View itemView) {
            super(itemView);
            this.timeView = itemView.findViewById(R.id.updateTime);
         }
      }

      /**
       * StepHolder and CurrentStepHolder look up the same ids; they differ only in which views
       * onBindViewHolder restyles.
       */
      class StepHolder extends RecyclerView.ViewHolder {
         TextView nameView, timeView;
         View lineTop, lineBottom, nowPointView, pointView;

         public StepHolder(@NonNull View itemView) {
            super(itemView);
            this.nameView = itemView.findViewById(R.id.name);
            this.timeView = itemView.findViewById(R.id.time);
            this.lineTop = itemView.findViewById(R.id.lineTop);
            this.lineBottom = itemView.findViewById(R.id.lineBottom);
            this.nowPointView = itemView.findViewById(R.id.nowPoint);
            this.pointView = itemView.findViewById(R.id.point);
         }
      }

      class CurrentStepHolder extends RecyclerView.ViewHolder {
         TextView nameView, timeView;
         View lineTop, lineBottom, pointView, nowPointView;

         public CurrentStepHolder(@NonNull View itemView) {
            super(itemView);
            this.nameView = itemView.findViewById(R.id.name);
            this.timeView = itemView.findViewById(R.id.time);
            this.lineTop = itemView.findViewById(R.id.lineTop);
            this.lineBottom = itemView.findViewById(R.id.lineBottom);
            this.pointView = itemView.findViewById(R.id.point);
            this.nowPointView = itemView.findViewById(R.id.nowPoint);
         }
      }
   }

   /**
    * Row model: getItemType picks the row layout and must be -1, 0 or 1, and getTime is shown only
    * by type 0 rows.
    */
   public interface OrderStep {

      String getName();

      String getTime();

      boolean isCurrent();

      int getItemType();
   }

   /**
    * The defaults give a dialog 75% of the screen width, a wrapping height capped at 70% of the
    * screen, the default layout and a visible close button.
    */
   public static class Builder {
      private int width = -1, height = -1, layoutRes = -1;
      private float widthRatio = 0.75f, heightRatio = -1;
      private boolean showClose = true;
      private OnItemClickListener listener;
      private List<? extends OrderStep> items;
      private RecyclerView.Adapter adapter;


      public OrderProgressDialog buildWithActivity(AppCompatActivity activity) {
         return build(activity, null);
      }

      public OrderProgressDialog buildWithFragment(Fragment fragment) {
         return build(null, fragment);
      }

      /**
       * A custom adapter replaces ContentAdapter, and the dialog itself then reads neither items
       * nor listener.
       */
      public Builder setAdapter(RecyclerView.Adapter adapter) {
         this.adapter = adapter;
         return this;
      }

      public Builder setItems(List<? extends OrderStep> items) {
         this.items = items;
         return this;
      }

      /**
       * Each call makes a fresh dialog, so one Builder can build several dialogs with the same
       * settings; the list, adapter and listener references are shared between them.
       */
      private OrderProgressDialog build(AppCompatActivity activity, Fragment fragment) {
         OrderProgressDialog dialog;
         if (activity == null) {
            dialog = new OrderProgressDialog(fragment);
         } else {
            dialog = new OrderProgressDialog(activity);
         }
         dialog.items = items;
         dialog.width = width;
         dialog.height = height;
         dialog.heightRatio = heightRatio;
         dialog.widthRatio = widthRatio;
         dialog.showClose = showClose;
         dialog.layoutRes = layoutRes;
         dialog.adapter = adapter;
         dialog.listener = listener;
         return dialog;
      }

      /**
       * In pixels; a positive value overrides widthRatio and is clamped to the screen width.
       */
      public Builder setWidth(int width) {
         this.width = width;
         return this;
      }

      /**
       * In pixels; a positive value overrides heightRatio, and with neither positive the height
       * wraps.
       */
      public Builder setHeight(int height) {
         this.height = height;
         return this;
      }

      public Builder setLayoutRes(int layoutRes) {
         this.layoutRes = layoutRes;
         return this;
      }

      /**
       * A fraction of the screen height; values above 1 are clamped to the full height.
       */
      public Builder setHeightRatio(float heightRatio) {
         this.heightRatio = heightRatio;
         return this;
      }

      public Builder setListener(OnItemClickListener listener) {
         this.listener = listener;
         return this;
      }

      public Builder setShowClose(boolean showClose) {
         this.showClose = showClose;
         return this;
      }

      /**
       * Used only while width is not positive; 0 or below with no width makes the width wrap.
       */
      public Builder setWidthRatio(float widthRatio) {
         this.widthRatio = widthRatio;
         return this;
      }
   }

   /**
    * B is not checked where the listener is called, because the dialog stores the listener as a
    * raw type.
    */
   public interface OnItemClickListener<B extends OrderStep> {
      void onItemClick(int position, B bean);
   }
}

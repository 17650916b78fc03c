/*
 * Dialog that docks at the bottom of the screen. The constructor sets bottom gravity, a
 * transparent background, the slide animation and no title bar. Every setContentView variant wraps
 * the content inside bottom_sheet_layout's frame before passing it to the base class. When the
 * theme enables windowCloseOnTouchOutside, a touch listener on the outer container cancels the
 * dialog on a press outside the content. show then applies full width and bottom gravity again.
 */
package com.cydetec.alliance.common.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.MotionEventCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.cydetec.alliance.common.R;

public class BottomSheetDialog extends SafeDialog {

  public BottomSheetDialog(Context context) {
    super(context);
    getWindow().setGravity(Gravity.BOTTOM);
    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    getWindow().setWindowAnimations(R.style.AnimBottom);
    // requestFeature must be called before any content is set, which is why it runs in the
    // constructor.
    getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    // Kept for inflating the wrapper and reading the theme in wrapInBottomSheet; the field is
    // declared at the end of the class.
    this.context = context;
  }

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The window fills the screen so the outer container can receive touches outside the sheet's
    // content.
    getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
  }

  public void setContentView(int layoutResId) {
    super.setContentView(wrapInBottomSheet(layoutResId, null, null));
  }

  public void setContentView(View view) {
    super.setContentView(wrapInBottomSheet(0, view, null));
  }

  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(wrapInBottomSheet(0, view, params));
  }

  private View wrapInBottomSheet(int layoutResId, View view, ViewGroup.LayoutParams params) {
    ViewGroup container = (FrameLayout) LayoutInflater.from(context)
        .inflate(R.layout.bottom_sheet_layout, null);
    // A layout resource is inflated only when no view is given; the View overloads pass 0.
    if (layoutResId != 0 && view == null) {
      view = getLayoutInflater().inflate(layoutResId, container, false);
    }

    FrameLayout bottomSheet = (FrameLayout) container.findViewById(R.id.bottom_sheet_container);
    // Without params, the view is added with whatever layout params it already carries or the
    // frame's defaults.
    if (params == null) {
      bottomSheet.addView(view);
    } else {
      bottomSheet.addView(view, params);
    }

    // 点击外部可以取消dialog
    final Rect outRect = new Rect();
    if (shouldWindowCloseOnTouchOutside()) {
      final View contentView = view;
      container.setOnTouchListener(new View.OnTouchListener() {
        @Override public boolean onTouch(View v, MotionEvent event) {
          final boolean isOwnActivityVisible = isShowing();
          final float x = event.getRawX();
          final float y = event.getRawY();
          // The content's on-screen rect is compared with the touch's raw screen coordinates, and
          // a touch exactly on an edge counts as inside.
          contentView.getGlobalVisibleRect(outRect);
          final boolean withinParentView = outRect.left <= x && outRect.right >= x
              && outRect.top <= y
              && outRect.bottom >= y;

          final Integer action = MotionEventCompat.getActionMasked(event);
          // Action 0 is ACTION_DOWN, so only a press that starts outside while the dialog is
          // showing cancels it; every other event returns false and is passed on.
          if (isOwnActivityVisible && action.equals(0) && !withinParentView) {
            cancel();
            return true;
          } else {
            return false;
          }
        }
      });
    }

    return container;
  }

  /**
   * True only when the theme resolves the attribute and its data is nonzero; an unresolved
   * attribute gives false.
   */
  private boolean shouldWindowCloseOnTouchOutside() {
    TypedValue value = new TypedValue();
    return context.getTheme()
        .resolveAttribute(android.R.attr.windowCloseOnTouchOutside, value, true)
        ? value.data != 0 : false;
  }

  @Override public void show() {
    super.show();
    // 宽度铺满并贴底显示
    Window window = getWindow();
    WindowManager.LayoutParams params = window.getAttributes();
    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
    params.gravity = Gravity.BOTTOM;
    window.setAttributes(params);
  }

  private Context context;
}

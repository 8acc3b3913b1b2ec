/*
 * Binds an existing view tree with a ConstraintLayout root to typed fields for two image views and
 * a seek bar. Callers inflate the layout themselves and pass its root to bind. bind casts the
 * root, then resolves each child by ID in order, and throws a NullPointerException naming the
 * first ID that has no matching view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintSeekBarBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Holds the root again under its own name; it and getRoot return the same object.
   */
  public final ConstraintLayout clBrightnessMain;

  public final AppCompatImageView imageView1;

  public final AppCompatImageView imageView2;

  public final AppCompatSeekBar sbBrightness;

  private ConstraintSeekBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBrightnessMain, @NonNull AppCompatImageView imageView1,
      @NonNull AppCompatImageView imageView2, @NonNull AppCompatSeekBar sbBrightness) {
    this.rootView = rootView;
    this.clBrightnessMain = clBrightnessMain;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.sbBrightness = sbBrightness;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintSeekBarBinding bind(@NonNull View rootView) {
    // Set before each lookup so the throw below can name the view that failed.
    int id;
    missingId: {
      // Cast before any lookup; a root that is not a ConstraintLayout fails with
      // ClassCastException ahead of the ID checks.
      ConstraintLayout clBrightnessMain = (ConstraintLayout) rootView;

      id = ViewIds.seek_image_1;
      AppCompatImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = ViewIds.seek_image_2;
      AppCompatImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // This is the last check. If both images exist but the seek bar is missing, the error names
      // the sbBrightness resource.
      id = ViewIds.sbBrightness;
      AppCompatSeekBar sbBrightness = ViewBindings.findChildViewById(rootView, id);
      if (sbBrightness == null) {
        break missingId;
      }

      return new ConstraintSeekBarBinding((ConstraintLayout) rootView, clBrightnessMain, imageView1,
          imageView2, sbBrightness);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

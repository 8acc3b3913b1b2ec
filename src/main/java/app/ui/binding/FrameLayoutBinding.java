/*
 * Binds an existing view tree with a FrameLayout root to typed fields for a ConstraintLayout bar,
 * ten text views and a seek bar. No inflate method exists here, so the caller supplies an inflated
 * root to bind. bind resolves clZoomBar first, casts the root, then walks frame_text_1 through
 * frame_text_10 and sbZoom in that order. Any lookup returning null ends the block, and a
 * NullPointerException names that ID's resource. The resulting object only stores the references
 * and exposes the root through getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameLayoutBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * The only container looked up by ID; the other container field is the root itself.
   */
  public final ConstraintLayout clZoomBar;

  /**
   * Same object as rootView, obtained by casting rather than by lookup.
   */
  public final FrameLayout clZoomMain;

  public final AppCompatTextView textView1;

  public final AppCompatTextView textView2;

  public final AppCompatTextView textView3;

  public final AppCompatTextView textView4;

  public final AppCompatTextView textView5;

  public final AppCompatTextView textView6;

  public final AppCompatTextView textView7;

  public final AppCompatTextView textView8;

  public final AppCompatTextView textView9;

  public final AppCompatTextView textView10;

  public final AppCompatSeekBar sbZoom;

  /**
   * Arguments are positional and must follow the field order. The ten text views share one type,
   * so swapping two would still compile but bind the wrong views.
   */
  private FrameLayoutBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clZoomBar,
      @NonNull FrameLayout clZoomMain, @NonNull AppCompatTextView textView1,
      @NonNull AppCompatTextView textView2, @NonNull AppCompatTextView textView3,
      @NonNull AppCompatTextView textView4, @NonNull AppCompatTextView textView5,
      @NonNull AppCompatTextView textView6, @NonNull AppCompatTextView textView7,
      @NonNull AppCompatTextView textView8, @NonNull AppCompatTextView textView9,
      @NonNull AppCompatTextView textView10, @NonNull AppCompatSeekBar sbZoom) {
    this.rootView = rootView;
    this.clZoomBar = clZoomBar;
    this.clZoomMain = clZoomMain;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.sbZoom = sbZoom;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameLayoutBinding bind(@NonNull View rootView) {
    // Carries each of the twelve looked-up IDs in turn (clZoomBar, ten texts, sbZoom); after a
    // break it holds the one that failed.
    int id;
    missingId: {
      id = ViewIds.clZoomBar;
      ConstraintLayout clZoomBar = ViewBindings.findChildViewById(rootView, id);
      if (clZoomBar == null) {
        break missingId;
      }

      // The cast comes after the clZoomBar check. If clZoomBar is missing, the missing-view error
      // is thrown first; otherwise a non-FrameLayout root fails here with ClassCastException.
      FrameLayout clZoomMain = (FrameLayout) rootView;

      // Ten text lookups follow in numeric order. For example, with frame_text_4 and frame_text_7
      // both absent, the chain stops at frame_text_4 and only that name is reported.
      id = ViewIds.frame_text_1;
      AppCompatTextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = ViewIds.frame_text_2;
      AppCompatTextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = ViewIds.frame_text_3;
      AppCompatTextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = ViewIds.frame_text_4;
      AppCompatTextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = ViewIds.frame_text_5;
      AppCompatTextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = ViewIds.frame_text_6;
      AppCompatTextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = ViewIds.frame_text_7;
      AppCompatTextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = ViewIds.frame_text_8;
      AppCompatTextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = ViewIds.frame_text_9;
      AppCompatTextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = ViewIds.frame_text_10;
      AppCompatTextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      // The seek bar is checked last, so it is reported only when every text view was found.
      id = ViewIds.sbZoom;
      AppCompatSeekBar sbZoom = ViewBindings.findChildViewById(rootView, id);
      if (sbZoom == null) {
        break missingId;
      }

      return new FrameLayoutBinding((FrameLayout) rootView, clZoomBar, clZoomMain, textView1,
          textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9,
          textView10, sbZoom);
    }
    // Resolves the failing integer ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

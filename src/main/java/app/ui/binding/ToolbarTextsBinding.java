/*
 * Binds an existing view tree whose root is a Toolbar to typed fields for image buttons, a
 * LinearLayout and several text views. Callers inflate the layout and pass its root to bind; no
 * inflate method is provided. bind resolves five children, casts the root, resolves three more,
 * and then builds the object. A failed lookup ends the block early and raises a
 * NullPointerException naming the missing view's resource. The root is exposed both by getRoot and
 * as the toolbar field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarTextsBinding implements ViewBinding {
  private final Toolbar rootView;

  public final AppCompatImageView backButton;

  public final AppCompatImageView deleteButton;

  public final AppCompatTextView title;

  public final AppCompatImageView shareButton;

  /**
   * A LinearLayout rather than an image view. The view with this ID must be a LinearLayout, or the
   * typed assignment in bind fails with ClassCastException.
   */
  public final LinearLayout selectAllButton;

  /**
   * The root again, reached by casting in bind rather than by lookup.
   */
  public final Toolbar toolbar;

  public final AppCompatTextView dateText;

  public final AppCompatTextView selectAllText;

  public final AppCompatTextView statusView;

  private ToolbarTextsBinding(@NonNull Toolbar rootView, @NonNull AppCompatImageView backButton,
      @NonNull AppCompatImageView deleteButton, @NonNull AppCompatTextView title,
      @NonNull AppCompatImageView shareButton, @NonNull LinearLayout selectAllButton,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView dateText,
      @NonNull AppCompatTextView selectAllText, @NonNull AppCompatTextView statusView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.deleteButton = deleteButton;
    this.title = title;
    this.shareButton = shareButton;
    this.selectAllButton = selectAllButton;
    this.toolbar = toolbar;
    this.dateText = dateText;
    this.selectAllText = selectAllText;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarTextsBinding bind(@NonNull View rootView) {
    // Records each ID just before searching for it; on failure, the throw below reads it.
    int id;
    missingId: {
      id = ViewIds.backButton;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.deleteButton;
      AppCompatImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = ViewIds.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.shareButton;
      AppCompatImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = ViewIds.selectAllButton;
      LinearLayout selectAllButton = ViewBindings.findChildViewById(rootView, id);
      if (selectAllButton == null) {
        break missingId;
      }

      // The cast sits in the middle of the lookups. Missing views among the first five are
      // reported before a wrong root type, while the last three are checked only after the cast
      // succeeds.
      Toolbar toolbar = (Toolbar) rootView;

      id = ViewIds.dateText;
      AppCompatTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = ViewIds.selectAllText;
      AppCompatTextView selectAllText = ViewBindings.findChildViewById(rootView, id);
      if (selectAllText == null) {
        break missingId;
      }

      // statusView is checked last, so it is reported only when the other seven looked-up children
      // resolved and the root cast succeeded.
      id = ViewIds.statusView;
      AppCompatTextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      return new ToolbarTextsBinding((Toolbar) rootView, backButton, deleteButton, title,
          shareButton, selectAllButton, toolbar, dateText, selectAllText, statusView);
    }
    // getResourceName converts the failing ID to its full resource name; for example, a missing
    // title yields the fixed prefix followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

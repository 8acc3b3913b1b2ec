/*
 * Binds an existing view tree whose root is a Toolbar to typed fields for a ConstraintLayout Group
 * and five image views. The caller inflates the layout and passes the root to bind. bind resolves
 * the six children in order and then casts the root. The first ID with no matching view is named
 * by resource in a NullPointerException.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;

import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarGroupBinding implements ViewBinding {
  private final Toolbar rootView;

  /**
   * Found by ID like the image views; bind fails if no view under the root carries
   * clHeaderActions.
   */
  public final Group clHeaderActions;

  public final AppCompatImageView ivBack;

  public final AppCompatImageView ivSetting;

  public final AppCompatImageView ivFlash;

  public final AppCompatImageView ivBrightness;

  public final AppCompatImageView ivFullScreen;

  /**
   * Alias of the root; the same Toolbar is returned by getRoot.
   */
  public final Toolbar clHeader;

  private ToolbarGroupBinding(@NonNull Toolbar rootView, @NonNull Group clHeaderActions,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivSetting,
      @NonNull AppCompatImageView ivFlash, @NonNull AppCompatImageView ivBrightness,
      @NonNull AppCompatImageView ivFullScreen, @NonNull Toolbar clHeader) {
    this.rootView = rootView;
    this.clHeaderActions = clHeaderActions;
    this.ivBack = ivBack;
    this.ivSetting = ivSetting;
    this.ivFlash = ivFlash;
    this.ivBrightness = ivBrightness;
    this.ivFullScreen = ivFullScreen;
    this.clHeader = clHeader;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarGroupBinding bind(@NonNull View rootView) {
    // Assigned before every lookup so that, after a break, it holds the failing ID.
    int id;
    missingId: {
      id = ViewIds.clHeaderActions;
      Group clHeaderActions = ViewBindings.findChildViewById(rootView, id);
      if (clHeaderActions == null) {
        break missingId;
      }

      id = ViewIds.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.ivSetting;
      AppCompatImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = ViewIds.ivFlash;
      AppCompatImageView ivFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivFlash == null) {
        break missingId;
      }

      id = ViewIds.ivBrightness;
      AppCompatImageView ivBrightness = ViewBindings.findChildViewById(rootView, id);
      if (ivBrightness == null) {
        break missingId;
      }

      id = ViewIds.ivFullScreen;
      AppCompatImageView ivFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivFullScreen == null) {
        break missingId;
      }

      // The cast comes after all lookups, so every child must resolve before a non-Toolbar root
      // triggers ClassCastException.
      Toolbar clHeader = (Toolbar) rootView;

      return new ToolbarGroupBinding((Toolbar) rootView, clHeaderActions, ivBack, ivSetting, ivFlash,
          ivBrightness, ivFullScreen, clHeader);
    }
    // For example, with ivFlash absent, clHeaderActions, ivBack and ivSetting resolve, the block
    // breaks at ivFlash, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds an already inflated view tree whose root is a ConstraintLayout to typed fields for a
 * container, a CustomRecyclerView and a text view. No inflate method is offered, so callers create
 * the views themselves and pass the root to bind. bind casts the root, then checks the three
 * children in order, throwing a NullPointerException with the resource name of the first one
 * missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.common.module.view.CustomRecyclerView;

import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintRecyclerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Same object as the root returned by getRoot.
   */
  public final ConstraintLayout clFilterMain;

  public final LinearLayout linearLayout;

  public final CustomRecyclerView rvFilters;

  public final AppCompatTextView tvFilterName;

  private ConstraintRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFilterMain, @NonNull LinearLayout linearLayout,
      @NonNull CustomRecyclerView rvFilters, @NonNull AppCompatTextView tvFilterName) {
    this.rootView = rootView;
    this.clFilterMain = clFilterMain;
    this.linearLayout = linearLayout;
    this.rvFilters = rvFilters;
    this.tvFilterName = tvFilterName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintRecyclerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
      // rather than with the missing-view error.
      ConstraintLayout clFilterMain = (ConstraintLayout) rootView;

      id = ViewIds.recycler_container;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The generic lookup is typed by this assignment, so a view with this ID of another class
      // fails here with ClassCastException.
      id = ViewIds.rvFilters;
      CustomRecyclerView rvFilters = ViewBindings.findChildViewById(rootView, id);
      if (rvFilters == null) {
        break missingId;
      }

      id = ViewIds.tvFilterName;
      AppCompatTextView tvFilterName = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterName == null) {
        break missingId;
      }

      return new ConstraintRecyclerBinding((ConstraintLayout) rootView, clFilterMain, linearLayout,
          rvFilters, tvFilterName);
    }
    // Reached only after a break, so id is the child that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

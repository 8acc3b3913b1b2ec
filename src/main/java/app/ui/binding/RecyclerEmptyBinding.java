/*
 * Binds the recycler_empty layout. bind finds seven children under the root, wraps the emptyView,
 * header and footer includes in their own binding classes, and builds the binding only if every
 * lookup succeeded. The first missing id ends bind with a NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;

import app.res.LayoutIds;
import app.res.ViewIds;
import com.common.module.databinding.LayoutRecyclerEmptyviewBinding;
import com.common.module.view.CustomRecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Binding for the view found under ViewIds.emptyView, created by
   * LayoutRecyclerEmptyviewBinding.bind.
   */
  @NonNull
  public final LayoutRecyclerEmptyviewBinding emptyView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ToolbarTextsBinding header;

  @NonNull
  public final RelativeRootBinding footer;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final CustomRecyclerView recyclerView;

  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * Parameter order here puts container before footer, unlike the field declarations, so the call
   * in bind must follow this order.
   */
  private RecyclerEmptyBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutRecyclerEmptyviewBinding emptyView, @NonNull Guideline guideline,
      @NonNull ToolbarTextsBinding header, @NonNull RelativeLayout container,
      @NonNull RelativeRootBinding footer, @NonNull CustomRecyclerView recyclerView,
      @NonNull RelativeLayout contentLayout) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.guideline = guideline;
    this.header = header;
    this.container = container;
    this.footer = footer;
    this.recyclerView = recyclerView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws NullPointerException at parent.addView;
   * inflation itself never attaches.
   */
  @NonNull
  public static RecyclerEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.recycler_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerEmptyBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Lookups stop at the first null: id still holds that view's id when the block is left, and no
    // later lookup or nested bind runs.
    missingId: {
      id = ViewIds.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The nested bind only ever sees a non-null view, because the null check above runs first.
      LayoutRecyclerEmptyviewBinding binding_emptyView = LayoutRecyclerEmptyviewBinding.bind(emptyView);

      id = ViewIds.guideline;
      // The view under this id must be a Guideline, a ConstraintLayout helper, or the assignment
      // cast fails.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = ViewIds.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ToolbarTextsBinding binding_header = ToolbarTextsBinding.bind(header);

      id = ViewIds.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      RelativeRootBinding binding_footer = RelativeRootBinding.bind(footer);

      id = ViewIds.recyclerView;
      CustomRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.contentLayout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Example: if ViewIds.recyclerView is missing, bind exits before this call, and the
      // exception message carries the resource name of ViewIds.recyclerView.
      return new RecyclerEmptyBinding((RelativeLayout) rootView, binding_emptyView, guideline,
          binding_header, container, binding_footer, recyclerView, contentLayout);
    }
    // getResourceName turns the numeric id into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

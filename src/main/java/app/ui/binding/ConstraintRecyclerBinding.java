package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.common.module.view.CustomRecyclerView;

import app.res.ViewIds;
import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class ConstraintRecyclerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout layout;

  public final LinearLayout linearLayout;

  public final CustomRecyclerView recyclerView;

  public final AppCompatTextView textView;

  private ConstraintRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull LinearLayout linearLayout,
      @NonNull CustomRecyclerView recyclerView, @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.layout = layout;
    this.linearLayout = linearLayout;
    this.recyclerView = recyclerView;
    this.textView = textView;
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
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = ViewIds.recycler_container;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = ViewIds.recycler_list;
      CustomRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.recycler_text;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ConstraintRecyclerBinding((ConstraintLayout) rootView, layout, linearLayout,
          recyclerView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

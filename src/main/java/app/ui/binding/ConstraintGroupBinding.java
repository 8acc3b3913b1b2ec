/*
 * Binds the constraint_group layout to typed fields: a card, a ConstraintLayout Group and three
 * image views under a ConstraintLayout root. inflate creates the tree and passes its root to bind.
 * bind looks up the five children in declaration order and aborts on the first missing one with a
 * NullPointerException naming its resource. Each instance keeps the final references it was built
 * with.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.res.LayoutIds;
import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintGroupBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CardView cardView;

  /**
   * Found by ID like any other child; bind accepts the layout only if a view with image_group
   * exists under the root.
   */
  public final Group group;

  public final AppCompatImageView imageView1;

  public final AppCompatImageView imageView2;

  public final AppCompatImageView imageView3;

  private ConstraintGroupBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull Group group, @NonNull AppCompatImageView imageView1,
      @NonNull AppCompatImageView imageView2, @NonNull AppCompatImageView imageView3) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.group = group;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the returned View as the layout's own root, while
    // parent only contributes layout params.
    View root = inflater.inflate(LayoutIds.constraint_group, parent, false);
    // addView is called on parent, so a true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintGroupBinding bind(@NonNull View rootView) {
    // Each lookup assigns id before searching, so the value left after a break is the ID that
    // failed. For example, if only group_image_3 is absent, the first four lookups succeed and id
    // ends as group_image_3.
    int id;
    missingId: {
      id = ViewIds.group_card;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = ViewIds.image_group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = ViewIds.group_image_1;
      AppCompatImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = ViewIds.group_image_2;
      AppCompatImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = ViewIds.group_image_3;
      AppCompatImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      // The root is cast only after all five children resolved, so a non-ConstraintLayout root
      // fails here with ClassCastException.
      return new ConstraintGroupBinding((ConstraintLayout) rootView, cardView, group, imageView1,
          imageView2, imageView3);
    }
    // getResourceName turns the integer into the resource's full name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

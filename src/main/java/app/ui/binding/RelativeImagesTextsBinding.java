/*
 * Binds the relative_images_texts layout, a RelativeLayout holding two image views and four text
 * views, to typed fields. Both inflate overloads end in bind, which can also be called directly on
 * an existing tree. bind looks up the images, casts the root, then looks up the texts. Any null
 * result jumps past the constructor to a NullPointerException carrying that ID's resource name.
 * getRoot and the layout field return the same root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.res.LayoutIds;
import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RelativeImagesTextsBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final AppCompatImageView imageView1;

  public final AppCompatImageView imageView2;

  /**
   * The root itself, cast in bind; getRoot returns this same object.
   */
  public final RelativeLayout layout;

  public final AppCompatTextView textView1;

  public final AppCompatTextView textView2;

  public final AppCompatTextView textView3;

  public final AppCompatTextView textView4;

  private RelativeImagesTextsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imageView1, @NonNull AppCompatImageView imageView2,
      @NonNull RelativeLayout layout, @NonNull AppCompatTextView textView1,
      @NonNull AppCompatTextView textView2, @NonNull AppCompatTextView textView3,
      @NonNull AppCompatTextView textView4) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.layout = layout;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelativeImagesTextsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no container-supplied layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelativeImagesTextsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is the layout's root. With true, the inflater
    // would return parent instead and bind would search the wrong tree.
    View root = inflater.inflate(LayoutIds.relative_images_texts, parent, false);
    // Attaches manually; parent must not be null when this branch runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelativeImagesTextsBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress and is read only on the failure path.
    int id;
    missingId: {
      id = ViewIds.relative_image_1;
      AppCompatImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = ViewIds.relative_image_2;
      AppCompatImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // The cast sits between the image and text lookups. A missing image is reported first, and a
      // non-RelativeLayout root fails only once both images were found.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = ViewIds.relative_text_1;
      AppCompatTextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = ViewIds.relative_text_2;
      AppCompatTextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = ViewIds.relative_text_3;
      AppCompatTextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // This is the final lookup. With all six children present, control reaches the constructor
      // and never the throw below.
      id = ViewIds.relative_text_4;
      AppCompatTextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      return new RelativeImagesTextsBinding((RelativeLayout) rootView, imageView1, imageView2,
          layout, textView1, textView2, textView3, textView4);
    }
    // For example, if relative_text_2 is absent, the two images and relative_text_1 resolve, id
    // ends as relative_text_2, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

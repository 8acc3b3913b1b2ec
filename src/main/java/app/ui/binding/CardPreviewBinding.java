/*
 * Binds the views of the card_preview layout the same way. inflate builds the tree, and bind
 * resolves the required children in order, wraps three included layouts in their bindings, and
 * reuses the root itself as the content view. Any missing child ends bind with a
 * NullPointerException that names its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import app.res.LayoutIds;
import app.res.ViewIds;
import com.quaroria.mobilemagnifyflashlight.utils.view.ZoomImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the root; bind fills it by casting rootView rather than by a lookup, so it can
   * never be reported missing.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final CardView card;

  /**
   * Found under ViewIds.previewHeader and wrapped in ToolbarTextsBinding.
   */
  @NonNull
  public final ToolbarTextsBinding header;

  @NonNull
  public final FrameLayoutBinding controls;

  @NonNull
  public final ZoomImageView imageView;

  @NonNull
  public final RelativeRootBinding footer;

  @NonNull
  public final RelativeLayout rlImageZoom;

  @NonNull
  public final RelativeLayout rightPanel;

  @NonNull
  public final AppCompatTextView statusText;

  private CardPreviewBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout content,
      @NonNull CardView card, @NonNull ToolbarTextsBinding header,
      @NonNull FrameLayoutBinding controls, @NonNull ZoomImageView imageView,
      @NonNull RelativeRootBinding footer, @NonNull RelativeLayout rlImageZoom,
      @NonNull RelativeLayout rightPanel, @NonNull AppCompatTextView statusText) {
    this.rootView = rootView;
    this.content = content;
    this.card = card;
    this.header = header;
    this.controls = controls;
    this.imageView = imageView;
    this.footer = footer;
    this.rlImageZoom = rlImageZoom;
    this.rightPanel = rightPanel;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent fails at parent.addView with
   * NullPointerException; the inflater itself is never asked to attach.
   */
  @NonNull
  public static CardPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.card_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPreviewBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the exception.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException before a missing child could be reported.
      RelativeLayout content = (RelativeLayout) rootView;

      id = ViewIds.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = ViewIds.previewHeader;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ToolbarTextsBinding binding_header = ToolbarTextsBinding.bind(header);

      id = ViewIds.controls;
      View controls = ViewBindings.findChildViewById(rootView, id);
      if (controls == null) {
        break missingId;
      }
      FrameLayoutBinding binding_controls = FrameLayoutBinding.bind(controls);

      // Here ViewIds.imageView is read as a ZoomImageView; a view of another type under that id
      // fails the cast at assignment.
      id = ViewIds.imageView;
      ZoomImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      RelativeRootBinding binding_footer = RelativeRootBinding.bind(footer);

      id = ViewIds.rlImageZoom;
      RelativeLayout rlImageZoom = ViewBindings.findChildViewById(rootView, id);
      if (rlImageZoom == null) {
        break missingId;
      }

      id = ViewIds.rightPanel;
      RelativeLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = ViewIds.statusText;
      AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as content, so getRoot() and content
      // return the same view.
      return new CardPreviewBinding((RelativeLayout) rootView, content, card, binding_header,
          binding_controls, imageView, binding_footer, rlImageZoom, rightPanel, statusText);
    }
    // Example: if rightPanel is absent, id still equals ViewIds.rightPanel, and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the card_texts layout, whose root is a CardView, to typed fields for its three text views.
 * inflate builds the tree and hands the root to bind. bind casts the root, then looks up each text
 * view in turn, throwing a NullPointerException that names the first ID not found. The root is
 * exposed both through getRoot and as cardView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import app.res.LayoutIds;
import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardTextsBinding implements ViewBinding {
  /**
   * Same CardView as the public cardView field.
   */
  private final CardView rootView;

  public final CardView cardView;

  public final AppCompatTextView textView1;

  public final AppCompatTextView textView2;

  public final AppCompatTextView textView3;

  private CardTextsBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull AppCompatTextView textView1, @NonNull AppCompatTextView textView2,
      @NonNull AppCompatTextView textView3) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardTextsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardTextsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the new CardView rather than parent, which bind
    // requires; attaching happens below if requested.
    View root = inflater.inflate(LayoutIds.card_texts, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardTextsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup here because the root is the card, so a root of any other type fails with
      // ClassCastException before any ID is checked.
      CardView cardView = (CardView) rootView;

      // From here on, id tracks the current lookup; it is only read after a break.
      id = ViewIds.card_text_1;
      AppCompatTextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = ViewIds.card_text_2;
      AppCompatTextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = ViewIds.card_text_3;
      AppCompatTextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      return new CardTextsBinding((CardView) rootView, cardView, textView1, textView2, textView3);
    }
    // Reached only through a break, so id is always the text view ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

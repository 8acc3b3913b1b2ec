/*
 * Wraps a view whose root is a RelativeLayout, exposing it both through getRoot and as
 * adContainer. bind does no child lookups, only a null check and a cast.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class RelativeRootBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout adContainer;

  private RelativeRootBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout adContainer) {
    this.rootView = rootView;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelativeRootBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast unchanged and produce a binding holding
    // nulls; instead it fails with a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RelativeLayout adContainer = (RelativeLayout) rootView;

    return new RelativeRootBinding((RelativeLayout) rootView, adContainer);
  }
}

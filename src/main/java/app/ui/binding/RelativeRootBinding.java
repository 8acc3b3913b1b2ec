package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import viewbinding.ViewBinding;

public final class RelativeRootBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout layout;

  private RelativeRootBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout layout) {
    this.rootView = rootView;
    this.layout = layout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelativeRootBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RelativeLayout layout = (RelativeLayout) rootView;

    return new RelativeRootBinding((RelativeLayout) rootView, layout);
  }
}

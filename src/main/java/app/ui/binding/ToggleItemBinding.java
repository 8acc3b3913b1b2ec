package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * ViewBinding for the toggle item layout.
 */
public final class ToggleItemBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final AppCompatImageView iconImage;
    public final RelativeRootBinding toggleRow;
    public final AppCompatTextView labelOne;
    public final AppCompatTextView labelTwo;
    private ToggleItemBinding(RelativeLayout rootView, AppCompatImageView iconImage, RelativeRootBinding toggleRow, AppCompatTextView labelOne, AppCompatTextView labelTwo) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.toggleRow = toggleRow;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ToggleItemBinding bind(View rootView) {
        int id;
        id = ViewIds.toggleIconImage;
        AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
        if (iconImage != null) {
            id = ViewIds.toggleRow;
            View toggleRowView = ViewBindings.findChildViewById(rootView, id);
            if (toggleRowView != null) {
                RelativeRootBinding toggleRow = RelativeRootBinding.bind(toggleRowView);
                id = ViewIds.labelOne;
                AppCompatTextView labelOne = ViewBindings.findChildViewById(rootView, id);
                if (labelOne != null) {
                    id = ViewIds.labelTwo;
                    AppCompatTextView labelTwo = ViewBindings.findChildViewById(rootView, id);
                    if (labelTwo != null) {
                        return new ToggleItemBinding((RelativeLayout) rootView, iconImage, toggleRow, labelOne, labelTwo);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }    public static ToggleItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ToggleItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.toggleItem, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}

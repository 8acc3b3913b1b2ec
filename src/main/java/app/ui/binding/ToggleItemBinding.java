/*
 * Binds the toggle item layout: a RelativeLayout root with an image, two text views and a child
 * wrapped in a nested RelativeRootBinding. inflate creates the tree from LayoutIds.toggleItem and
 * calls bind. bind resolves the four children in order, building the nested binding on the way,
 * and throws, naming the first missing ID, if any is absent.
 */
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
    /**
     * Exposed through getRoot as a RelativeLayout; bind's cast sets that type.
     */
    private final RelativeLayout rootView;
    public final AppCompatImageView iconImage;
    /**
     * A nested binding, not a raw view: bind locates the view with ViewIds.adLayout and passes it
     * to RelativeRootBinding.bind.
     */
    public final RelativeRootBinding adLayout;
    public final AppCompatTextView labelOne;
    public final AppCompatTextView tvVersion;
    private ToggleItemBinding(RelativeLayout rootView, AppCompatImageView iconImage, RelativeRootBinding adLayout, AppCompatTextView labelOne, AppCompatTextView tvVersion) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.adLayout = adLayout;
        this.labelOne = labelOne;
        this.tvVersion = tvVersion;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Order is toggleIconImage, adLayout, labelOne, tvVersion. The image uses
     * ViewIds.toggleIconImage, not the iconImage ID found in the other icon bindings. id follows
     * each step, so with the image and adLayout present but labelOne absent, the exception names
     * labelOne.
     */
    public static ToggleItemBinding bind(View rootView) {
        int id;
        id = ViewIds.toggleIconImage;
        AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
        if (iconImage != null) {
            id = ViewIds.adLayout;
            // Only presence is checked here; the view is then handed to the nested binding.
            View adLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (adLayoutView != null) {
                // Built before labelOne and tvVersion are searched; an exception from this call
                // leaves bind directly, without the missing-view message.
                RelativeRootBinding adLayout = RelativeRootBinding.bind(adLayoutView);
                id = ViewIds.labelOne;
                AppCompatTextView labelOne = ViewBindings.findChildViewById(rootView, id);
                if (labelOne != null) {
                    id = ViewIds.tvVersion;
                    AppCompatTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
                    if (tvVersion != null) {
                        // All four children exist; the root must be a RelativeLayout or this cast
                        // throws ClassCastException.
                        return new ToggleItemBinding((RelativeLayout) rootView, iconImage, adLayout, labelOne, tvVersion);
                    }
                }
            }
        }
        // Names the resource of the ID that was being searched when the lookup chain stopped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }    public static ToggleItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ToggleItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attachment is done by addView rather than by the inflater, and requires a non-null
        // parent when attachToParent is true.
        View view = inflater.inflate(LayoutIds.toggleItem, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}

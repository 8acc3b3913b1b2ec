/*
 * Binds the relative icon layout, whose RelativeLayout root doubles as the row container, to typed
 * fields for an image and a label. inflate creates the tree from LayoutIds.relativeIcon and calls
 * bind. bind checks the two children and throws, naming the first missing ID.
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
 * ViewBinding for the relative icon layout.
 */
public final class RelativeIconBinding implements ViewBinding {
    /**
     * Same object as rowContainer: bind passes the cast root for both constructor arguments.
     */
    private final RelativeLayout rootView;
    public final AppCompatImageView iconImage;
    /**
     * Not looked up by ID; it is the root cast to RelativeLayout.
     */
    public final RelativeLayout rowContainer;
    public final AppCompatTextView label;
    private RelativeIconBinding(RelativeLayout rootView, AppCompatImageView iconImage, RelativeLayout rowContainer, AppCompatTextView label) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.rowContainer = rowContainer;
        this.label = label;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Finds iconImage first, then casts the root, then finds label. The cast happens only after
     * the image is found, so a root of the wrong class with a missing image fails with the
     * missing-view message. With the image present, it fails with ClassCastException before label
     * is searched.
     */
    public static RelativeIconBinding bind(View rootView) {
        int id;
        id = ViewIds.iconImage;
        AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
        if (iconImage != null) {
            RelativeLayout rowContainer = (RelativeLayout) rootView;
            id = ViewIds.label;
            AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
            if (label != null) {
                // rowContainer appears twice because the root and the row container are the same
                // view.
                return new RelativeIconBinding(rowContainer, iconImage, rowContainer, label);
            }
        }
        // id names whichever of iconImage or label was searched last when the null appeared.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }    public static RelativeIconBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RelativeIconBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attachment is done by addView, not by the inflater; parent must be non-null whenever
        // attachToParent is true.
        View view = inflater.inflate(LayoutIds.relativeIcon, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}

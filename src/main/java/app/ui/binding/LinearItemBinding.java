/*
 * Binds the linear list item layout: a LinearLayout root containing another LinearLayout and two
 * text views. inflate builds the tree from LayoutIds.linearItem and passes it to bind. bind
 * resolves the three children or throws, naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/** ViewBinding for the linear list item layout. */
public final class LinearItemBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the inflated root to LinearLayout to get this type.
     */
    private final LinearLayout rootView;
    /**
     * A separate LinearLayout found through ViewIds.linearListContainer under the root, not the
     * root itself.
     */
    public final LinearLayout listContainer;
    public final AppCompatTextView titleOne;
    public final AppCompatTextView titleTwo;

    private LinearItemBinding(LinearLayout rootView, LinearLayout listContainer, AppCompatTextView titleOne, AppCompatTextView titleTwo) {
        this.rootView = rootView;
        this.listContainer = listContainer;
        this.titleOne = titleOne;
        this.titleTwo = titleTwo;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Lookup order is listContainer, linearTitleOne, linearTitleTwo. id always holds the ID
     * currently being searched, so if the container and first title exist but linearTitleTwo does
     * not, the exception names linearTitleTwo.
     */
    public static LinearItemBinding bind(View rootView) {
        int id;
        id = ViewIds.linearListContainer;
        LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
        if (listContainer != null) {
            id = ViewIds.linearTitleOne;
            AppCompatTextView titleOne = ViewBindings.findChildViewById(rootView, id);
            if (titleOne != null) {
                id = ViewIds.linearTitleTwo;
                AppCompatTextView titleTwo = ViewBindings.findChildViewById(rootView, id);
                if (titleTwo != null) {
                    // Reached only with all three children non-null; the root must be a
                    // LinearLayout or this cast throws ClassCastException.
                    return new LinearItemBinding((LinearLayout) rootView, listContainer, titleOne, titleTwo);
                }
            }
        }
        // Converts the failed int ID to its resource name for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static LinearItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LinearItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that addView below controls attachment; a true
        // attachToParent requires a non-null parent.
        View view = inflater.inflate(LayoutIds.linearItem, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}

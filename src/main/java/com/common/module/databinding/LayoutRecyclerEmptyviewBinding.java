/*
 * Binds an empty-list view whose LinearLayout root holds an image and a message. bind requires
 * both children, then returns a binding in which the root also serves as the llEmptyViewMain
 * field. The view is not inflated here, so the caller supplies a root already built, for example
 * by an include.
 */
package com.common.module.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

/**
 * ViewBinding for the empty view of a list (an image over a message), used as an include.
 */
public final class LayoutRecyclerEmptyviewBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout llEmptyViewMain;
    public final AppCompatImageView ivEmptyImage;
    public final AppCompatTextView tvEmptyMessage;
    private LayoutRecyclerEmptyviewBinding(LinearLayout rootView, LinearLayout llEmptyViewMain, AppCompatImageView ivEmptyImage, AppCompatTextView tvEmptyMessage) {
        this.rootView = rootView;
        this.llEmptyViewMain = llEmptyViewMain;
        this.ivEmptyImage = ivEmptyImage;
        this.tvEmptyMessage = tvEmptyMessage;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The image is looked up first; if it is missing, the message is never searched for, and the
     * error names the image id.
     */
    public static LayoutRecyclerEmptyviewBinding bind(View rootView) {
        int id;
        id = ViewIds.ivEmptyImage;
        AppCompatImageView ivEmptyImage = ViewBindings.findChildViewById(rootView, id);
        if (ivEmptyImage != null) {
            // The root is cast before the message lookup, so a root that is not a LinearLayout
            // throws ClassCastException here even if the message view would be missing.
            LinearLayout llEmptyViewMain = (LinearLayout) rootView;
            id = ViewIds.tvEmptyMessage;
            AppCompatTextView tvEmptyMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyMessage != null) {
                // The same root object is passed twice, so getRoot and llEmptyViewMain always
                // refer to one view.
                return new LayoutRecyclerEmptyviewBinding(llEmptyViewMain, llEmptyViewMain, ivEmptyImage, tvEmptyMessage);
            }
        }
        // id holds the lookup that failed, so the message names ivEmptyImage or tvEmptyMessage,
        // whichever was tried last.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

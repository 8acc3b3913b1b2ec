/*
 * Binds the toolbar-over-WebView layout: inflate builds the view tree from
 * LayoutIds.comman_activity_webview_all, and bind then finds each required child by its id in
 * ViewIds, failing if any is missing. Callers use getRoot as the content view and reach the
 * toolbar, its title, the icon and the WebView through the public fields.
 */
package com.common.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * ViewBinding for the web view screen (a toolbar over a WebView).
 */
public final class CommanActivityWebviewAllBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Toolbar tbMain;
    public final AppCompatTextView tvToolbarTitle;
    public final AppCompatImageView ivSettings;
    public final WebView wvAll;
    private CommanActivityWebviewAllBinding(LinearLayout rootView, Toolbar tbMain, AppCompatTextView tvToolbarTitle, AppCompatImageView ivSettings, WebView wvAll) {
        this.rootView = rootView;
        this.tbMain = tbMain;
        this.tvToolbarTitle = tvToolbarTitle;
        this.ivSettings = ivSettings;
        this.wvAll = wvAll;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The lookups nest, so each runs only if the one before it succeeded, and the first missing
     * view ends the search.
     */
    public static CommanActivityWebviewAllBinding bind(View rootView) {
        int id;
        // The variable id always holds the id tried last, so after a failed lookup it names the
        // first missing view.
        id = ViewIds.tbMain;
        Toolbar tbMain = ViewBindings.findChildViewById(rootView, id);
        if (tbMain != null) {
            id = ViewIds.tvToolbarTitle;
            AppCompatTextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvToolbarTitle != null) {
                id = ViewIds.ivSettings;
                AppCompatImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
                if (ivSettings != null) {
                    id = ViewIds.wvAll;
                    WebView wvAll = ViewBindings.findChildViewById(rootView, id);
                    if (wvAll != null) {
                        // The cast needs the layout's root to be a LinearLayout; any other root
                        // type throws ClassCastException here, even when all four children were
                        // found.
                        return new CommanActivityWebviewAllBinding((LinearLayout) rootView, tbMain, tvToolbarTitle, ivSettings, wvAll);
                    }
                }
            }
        }
        // Example: if tbMain and tvToolbarTitle are found but ivSettings is not, id is still
        // ViewIds.ivSettings, and getResourceName turns it into the package:id/ivSettings form
        // shown in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static CommanActivityWebviewAllBinding inflate(LayoutInflater inflater) {
        // Passing a null parent with false means the root's layout params are not resolved against
        // any parent.
        return inflate(inflater, null, false);
    }

    public static CommanActivityWebviewAllBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is always inflated with attachToParent false, so layout params come from parent
        // while attaching stays under the check below; with attachToParent true, parent must not
        // be null, or addView cannot be called.
        View view = inflater.inflate(LayoutIds.comman_activity_webview_all, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}

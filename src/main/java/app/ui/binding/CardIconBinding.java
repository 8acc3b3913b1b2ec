/*
 * Binds the card icon layout: a CardView root that holds one image and three text views. The
 * inflate overloads build the tree from LayoutIds.cardIcon and pass it to bind. bind looks up each
 * required child in turn and creates the object only when all four exist; otherwise it throws,
 * naming the first missing ID. The private constructor sets every field once, so an instance keeps
 * pointing at one inflated tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * ViewBinding for the card icon layout.
 */
public final class CardIconBinding implements ViewBinding {
    /**
     * Private and exposed through getRoot, which returns it typed as CardView rather than as a
     * plain View.
     */
    private final CardView rootView;
    public final AppCompatImageView iconImage;
    public final AppCompatTextView titleOne;
    public final AppCompatTextView subtitleOne;
    public final AppCompatTextView subtitleTwo;
    private CardIconBinding(CardView rootView, AppCompatImageView iconImage, AppCompatTextView titleOne, AppCompatTextView subtitleOne, AppCompatTextView subtitleTwo) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.titleOne = titleOne;
        this.subtitleOne = subtitleOne;
        this.subtitleTwo = subtitleTwo;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Looks up the image, title, first subtitle and second subtitle in that fixed order. id is
     * reassigned before each lookup, so a null result drops to the throw with id still holding
     * that view's ID. For example, if the image and title are found but cardIconSubtitleOne is
     * not, the message names cardIconSubtitleOne and the last lookup never runs. The root itself
     * must be a CardView, or the cast throws ClassCastException.
     */
    public static CardIconBinding bind(View rootView) {
        int id;
        id = ViewIds.iconImage;
        AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
        if (iconImage != null) {
            id = ViewIds.cardIconTitleOne;
            AppCompatTextView titleOne = ViewBindings.findChildViewById(rootView, id);
            if (titleOne != null) {
                id = ViewIds.cardIconSubtitleOne;
                AppCompatTextView subtitleOne = ViewBindings.findChildViewById(rootView, id);
                if (subtitleOne != null) {
                    id = ViewIds.cardIconSubtitleTwo;
                    AppCompatTextView subtitleTwo = ViewBindings.findChildViewById(rootView, id);
                    if (subtitleTwo != null) {
                        return new CardIconBinding((CardView) rootView, iconImage, titleOne, subtitleOne, subtitleTwo);
                    }
                }
            }
        }
        // Reached only after some lookup returned null; getResourceName turns the int ID into the
        // resource name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }    public static CardIconBinding inflate(LayoutInflater inflater) {
        // With a null parent, the inflater has no parent to generate layout params for the root,
        // and nothing is attached.
        return inflate(inflater, null, false);
    }

    public static CardIconBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, while parent still supplies layout params.
        // Attaching happens through addView below, so parent must be non-null when attachToParent
        // is true.
        View view = inflater.inflate(LayoutIds.cardIcon, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}

/*
 * Binds the Lottie card layout to typed fields: a CardView root, one LottieAnimationView and four
 * AppCompatTextView titles. It has the same shape as CardLottieAltBinding, but it inflates
 * LayoutIds.cardLottie and looks up the animation and second title through cardLottieAnimation and
 * cardLottieTitleTwo. inflate creates the view tree and passes it to bind. bind checks every child
 * in a fixed order and either returns a complete binding or throws naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.airbnb.lottie.LottieAnimationView;

/**
 * ViewBinding for the Lottie card layout.
 * 
 * Represents the card containing a Lottie animation along with
 * four text views.
 */
public final class CardLottieBinding implements ViewBinding {
    /**
     * Kept private; getRoot hands it out typed as CardView.
     */
    private final CardView rootView;
    public final LottieAnimationView animation;
    public final AppCompatTextView titleOne;
    public final AppCompatTextView titleTwo;
    public final AppCompatTextView titleThree;
    public final AppCompatTextView titleFour;
    private CardLottieBinding(CardView rootView, LottieAnimationView animation, AppCompatTextView titleOne, AppCompatTextView titleTwo, AppCompatTextView titleThree, AppCompatTextView titleFour) {
        this.rootView = rootView;
        this.animation = animation;
        this.titleOne = titleOne;
        this.titleTwo = titleTwo;
        this.titleThree = titleThree;
        this.titleFour = titleFour;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Searches under rootView for the animation, then titleOne, cardLottieTitleTwo, titleThree and
     * titleFour, stopping at the first null. Because id is updated just before each search, the
     * final throw reports that exact view. For example, with the animation and titleOne present
     * but cardLottieTitleTwo absent, the message names cardLottieTitleTwo. A child whose ID
     * matches but whose class differs fails with ClassCastException at the assignment instead.
     */
    public static CardLottieBinding bind(View rootView) {
        int id;
        id = ViewIds.cardLottieAnimation;
        LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
        if (animation != null) {
            id = ViewIds.titleOne;
            AppCompatTextView titleOne = ViewBindings.findChildViewById(rootView, id);
            if (titleOne != null) {
                id = ViewIds.cardLottieTitleTwo;
                AppCompatTextView titleTwo = ViewBindings.findChildViewById(rootView, id);
                if (titleTwo != null) {
                    id = ViewIds.titleThree;
                    AppCompatTextView titleThree = ViewBindings.findChildViewById(rootView, id);
                    if (titleThree != null) {
                        id = ViewIds.titleFour;
                        AppCompatTextView titleFour = ViewBindings.findChildViewById(rootView, id);
                        if (titleFour != null) {
                            // All five children were found; casting the root to CardView is the
                            // last check before construction.
                            return new CardLottieBinding((CardView) rootView, animation, titleOne, titleTwo, titleThree, titleFour);
                        }
                    }
                }
            }
        }
        // Builds the error text from the resource name of the failed ID, so the message points at
        // the layout entry rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    public static CardLottieBinding inflate(LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the caller must add the root
        // to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    public static CardLottieBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used only so the inflater can build layout params; addView attaches
        // separately, and needs a non-null parent when attachToParent is true.
        View view = inflater.inflate(LayoutIds.cardLottie, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}

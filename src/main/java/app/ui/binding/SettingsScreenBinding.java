/*
 * Binds the settings screen layout: a RelativeLayout root whose thirty-three required views become
 * final public fields. Two of them are wrapped in their own bindings: header in
 * ToolbarTextsBinding and toggleRow in RelativeRootBinding. inflate builds the tree from
 * LayoutIds.settingsScreen and hands it to bind. bind resolves every view in one fixed order and
 * builds the object only if all are present; otherwise it throws, naming the first ID not found.
 * Callers then reach the switches, texts, Lottie views and dividers through the fields, and the
 * root through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.airbnb.lottie.LottieAnimationView;

/**
 * ViewBinding for the Settings screen.
 */
public final class SettingsScreenBinding implements ViewBinding {
    /**
     * Typed as RelativeLayout because bind casts the inflated root to that class; getRoot returns
     * it with the same type.
     */
    private final RelativeLayout rootView;
    public final LinearLayout listContainer;
    public final ConstraintLayout contentLayout;
    /**
     * A nested binding rather than a raw view. bind finds the view with ViewIds.header and passes
     * it to ToolbarTextsBinding.bind, so its children are reached as fields of header.
     */
    public final ToolbarTextsBinding header;
    public final AppCompatImageView buyButton;
    public final AppCompatImageView shareButton;
    public final AppCompatImageView iconMore;
    /**
     * First of six LottieAnimationView fields that bind resolves one after another, from
     * lottieStart through lottieIdle; privacyPolicy and iconThree share this type.
     */
    public final LottieAnimationView lottieStart;
    public final LottieAnimationView privacyPolicy;
    public final LottieAnimationView lottieSync;
    public final LottieAnimationView lottieLoad;
    public final LottieAnimationView iconThree;
    public final LottieAnimationView lottieIdle;
    public final LinearLayout sectionContainer;
    /**
     * The second nested binding, built by RelativeRootBinding.bind from the view found with
     * ViewIds.toggleRow.
     */
    public final RelativeRootBinding toggleRow;
    public final RelativeLayout rowFirst;
    public final RelativeLayout rowSecond;
    /**
     * The two SwitchCompat fields, which bind looks up right after rowFirst and rowSecond.
     */
    public final SwitchCompat switchFirst;
    public final SwitchCompat switchSecond;
    public final AppCompatTextView titleOne;
    public final AppCompatTextView titleTwo;
    public final AppCompatTextView subtitleOne;
    public final AppCompatTextView intentActivity;
    public final AppCompatTextView valueOne;
    public final AppCompatTextView valueTwo;
    public final AppCompatTextView valueThree;
    public final AppCompatTextView captionOne;
    public final AppCompatTextView captionTwo;
    /**
     * The six dividers are typed as plain View, so a view of any class carrying these IDs
     * satisfies the lookup, unlike the typed fields above.
     */
    public final View dividerOne;
    public final View dividerTwo;
    public final View dividerThree;
    public final View dividerFour;
    public final View dividerFive;
    public final View dividerSix;
    /**
     * Private and called only from bind, after every lookup has returned non-null, so no field of
     * a constructed instance is null. The argument order must match the parameter list exactly.
     * Many neighbouring parameters share a type, such as the nine AppCompatTextView values or the
     * six dividers, so a swapped pair would still compile and quietly cross two fields.
     */
    private SettingsScreenBinding(RelativeLayout rootView, LinearLayout listContainer, ConstraintLayout contentLayout, ToolbarTextsBinding header, AppCompatImageView buyButton, AppCompatImageView shareButton, AppCompatImageView iconMore, LottieAnimationView lottieStart, LottieAnimationView privacyPolicy, LottieAnimationView lottieSync, LottieAnimationView lottieLoad, LottieAnimationView iconThree, LottieAnimationView lottieIdle, LinearLayout sectionContainer, RelativeRootBinding toggleRow, RelativeLayout rowFirst, RelativeLayout rowSecond, SwitchCompat switchFirst, SwitchCompat switchSecond, AppCompatTextView titleOne, AppCompatTextView titleTwo, AppCompatTextView subtitleOne, AppCompatTextView intentActivity, AppCompatTextView valueOne, AppCompatTextView valueTwo, AppCompatTextView valueThree, AppCompatTextView captionOne, AppCompatTextView captionTwo, View dividerOne, View dividerTwo, View dividerThree, View dividerFour, View dividerFive, View dividerSix) {
        this.rootView = rootView;
        this.listContainer = listContainer;
        this.contentLayout = contentLayout;
        this.header = header;
        this.buyButton = buyButton;
        this.shareButton = shareButton;
        this.iconMore = iconMore;
        this.lottieStart = lottieStart;
        this.privacyPolicy = privacyPolicy;
        this.lottieSync = lottieSync;
        this.lottieLoad = lottieLoad;
        this.iconThree = iconThree;
        this.lottieIdle = lottieIdle;
        this.sectionContainer = sectionContainer;
        this.toggleRow = toggleRow;
        this.rowFirst = rowFirst;
        this.rowSecond = rowSecond;
        this.switchFirst = switchFirst;
        this.switchSecond = switchSecond;
        this.titleOne = titleOne;
        this.titleTwo = titleTwo;
        this.subtitleOne = subtitleOne;
        this.intentActivity = intentActivity;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.captionOne = captionOne;
        this.captionTwo = captionTwo;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.dividerFour = dividerFour;
        this.dividerFive = dividerFive;
        this.dividerSix = dividerSix;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Resolves the thirty-three views in declaration order and stops at the first absence. id
     * always holds the ID being tried, so the throw at the end names exactly that view. For
     * example, if the first twenty-two lookups succeed and valueOne is absent, id equals
     * ViewIds.valueOne and no later view is searched. findChildViewById casts to the receiving
     * variable's type, so a view with the right ID but another class fails with ClassCastException
     * rather than the missing-view message.
     */
    public static SettingsScreenBinding bind(View rootView) {
        int id;
        // Outermost check. The nesting below means each later lookup runs only if every earlier
        // one returned non-null.
        id = ViewIds.listContainer;
        LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
        if (listContainer != null) {
            id = ViewIds.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout != null) {
                id = ViewIds.header;
                // Fetched as a plain View; only its presence is tested here before it is handed to
                // ToolbarTextsBinding.bind.
                View headerView = ViewBindings.findChildViewById(rootView, id);
                if (headerView != null) {
                    // Bound immediately, before the remaining lookups. An exception from this
                    // nested bind leaves the method directly, without the missing-view message
                    // below. If a later lookup fails, this nested binding is simply dropped.
                    ToolbarTextsBinding header = ToolbarTextsBinding.bind(headerView);
                    id = ViewIds.buyButton;
                    AppCompatImageView buyButton = ViewBindings.findChildViewById(rootView, id);
                    if (buyButton != null) {
                        // The field is shareButton, but the ID looked up is
                        // ViewIds.settingsShareButton, while buyButton and iconMore use IDs
                        // matching their field names; trace this view in the layout by that ID.
                        id = ViewIds.settingsShareButton;
                        AppCompatImageView shareButton = ViewBindings.findChildViewById(rootView, id);
                        if (shareButton != null) {
                            id = ViewIds.iconMore;
                            AppCompatImageView iconMore = ViewBindings.findChildViewById(rootView, id);
                            if (iconMore != null) {
                                // Start of six consecutive Lottie lookups. When several of these
                                // views are absent, this order decides which ID is reported, since
                                // only the first failure is reported.
                                id = ViewIds.lottieStart;
                                LottieAnimationView lottieStart = ViewBindings.findChildViewById(rootView, id);
                                if (lottieStart != null) {
                                    id = ViewIds.privacyPolicy;
                                    LottieAnimationView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
                                    if (privacyPolicy != null) {
                                        id = ViewIds.lottieSync;
                                        LottieAnimationView lottieSync = ViewBindings.findChildViewById(rootView, id);
                                        if (lottieSync != null) {
                                            id = ViewIds.lottieLoad;
                                            LottieAnimationView lottieLoad = ViewBindings.findChildViewById(rootView, id);
                                            if (lottieLoad != null) {
                                                id = ViewIds.iconThree;
                                                LottieAnimationView iconThree = ViewBindings.findChildViewById(rootView, id);
                                                if (iconThree != null) {
                                                    id = ViewIds.lottieIdle;
                                                    LottieAnimationView lottieIdle = ViewBindings.findChildViewById(rootView, id);
                                                    if (lottieIdle != null) {
                                                        id = ViewIds.sectionContainer;
                                                        LinearLayout sectionContainer = ViewBindings.findChildViewById(rootView, id);
                                                        if (sectionContainer != null) {
                                                            id = ViewIds.toggleRow;
                                                            // Like the header, looked up as a plain View and
                                                            // checked only for presence before being wrapped.
                                                            View toggleRowView = ViewBindings.findChildViewById(rootView, id);
                                                            if (toggleRowView != null) {
                                                                // Created as soon as the view exists, so
                                                                // RelativeRootBinding's own work runs before
                                                                // rowFirst and every later view are searched.
                                                                RelativeRootBinding toggleRow = RelativeRootBinding.bind(toggleRowView);
                                                                id = ViewIds.rowFirst;
                                                                // rowFirst and rowSecond are RelativeLayout children
                                                                // distinct from the root, because findChildViewById
                                                                // searches the root's descendants.
                                                                RelativeLayout rowFirst = ViewBindings.findChildViewById(rootView, id);
                                                                if (rowFirst != null) {
                                                                    id = ViewIds.rowSecond;
                                                                    RelativeLayout rowSecond = ViewBindings.findChildViewById(rootView, id);
                                                                    if (rowSecond != null) {
                                                                        id = ViewIds.switchFirst;
                                                                        SwitchCompat switchFirst = ViewBindings.findChildViewById(rootView, id);
                                                                        if (switchFirst != null) {
                                                                            id = ViewIds.switchSecond;
                                                                            SwitchCompat switchSecond = ViewBindings.findChildViewById(rootView, id);
                                                                            if (switchSecond != null) {
                                                                                // The three title and subtitle fields are found
                                                                                // through settings-prefixed IDs (settingsTitleOne,
                                                                                // settingsTitleTwo, settingsSubtitleOne), unlike the
                                                                                // other text views in this method.
                                                                                id = ViewIds.settingsTitleOne;
                                                                                AppCompatTextView titleOne = ViewBindings.findChildViewById(rootView, id);
                                                                                if (titleOne != null) {
                                                                                    id = ViewIds.settingsTitleTwo;
                                                                                    AppCompatTextView titleTwo = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (titleTwo != null) {
                                                                                        id = ViewIds.settingsSubtitleOne;
                                                                                        AppCompatTextView subtitleOne = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (subtitleOne != null) {
                                                                                            id = ViewIds.intentActivity;
                                                                                            AppCompatTextView intentActivity = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (intentActivity != null) {
                                                                                                id = ViewIds.valueOne;
                                                                                                // valueOne to valueThree, then captionOne and
                                                                                                // captionTwo, follow intentActivity. Together with
                                                                                                // the three titles, they make the nine
                                                                                                // AppCompatTextView lookups.
                                                                                                AppCompatTextView valueOne = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (valueOne != null) {
                                                                                                    id = ViewIds.valueTwo;
                                                                                                    AppCompatTextView valueTwo = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (valueTwo != null) {
                                                                                                        id = ViewIds.valueThree;
                                                                                                        AppCompatTextView valueThree = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (valueThree != null) {
                                                                                                            id = ViewIds.captionOne;
                                                                                                            AppCompatTextView captionOne = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (captionOne != null) {
                                                                                                                id = ViewIds.captionTwo;
                                                                                                                AppCompatTextView captionTwo = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (captionTwo != null) {
                                                                                                                    id = ViewIds.dividerOne;
                                                                                                                    // The divider lookups come last, so a layout lacking
                                                                                                                    // only a divider still runs every earlier lookup and
                                                                                                                    // both nested binds before failing.
                                                                                                                    View dividerOne = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (dividerOne != null) {
                                                                                                                        id = ViewIds.dividerTwo;
                                                                                                                        View dividerTwo = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (dividerTwo != null) {
                                                                                                                            id = ViewIds.dividerThree;
                                                                                                                            View dividerThree = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (dividerThree != null) {
                                                                                                                                id = ViewIds.dividerFour;
                                                                                                                                View dividerFour = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (dividerFour != null) {
                                                                                                                                    id = ViewIds.dividerFive;
                                                                                                                                    View dividerFive = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (dividerFive != null) {
                                                                                                                                        id = ViewIds.dividerSix;
                                                                                                                                        View dividerSix = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (dividerSix != null) {
                                                                                                                                            // Reached only when all thirty-three lookups
                                                                                                                                            // succeeded. The root cast here throws
                                                                                                                                            // ClassCastException if the inflated root is not a
                                                                                                                                            // RelativeLayout, even though every child was found.
                                                                                                                                            return new SettingsScreenBinding((RelativeLayout) rootView, listContainer, contentLayout, header, buyButton, shareButton, iconMore, lottieStart, privacyPolicy, lottieSync, lottieLoad, iconThree, lottieIdle, sectionContainer, toggleRow, rowFirst, rowSecond, switchFirst, switchSecond, titleOne, titleTwo, subtitleOne, intentActivity, valueOne, valueTwo, valueThree, captionOne, captionTwo, dividerOne, dividerTwo, dividerThree, dividerFour, dividerFive, dividerSix);
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Control falls through to here from any level of the nesting. getResourceName turns the
        // int in id into the resource name shown in the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static SettingsScreenBinding inflate(LayoutInflater inflater) {
        // Shortcut with no parent and no attach, so the root gets no layout params generated from
        // a parent.
        return inflate(inflater, null, false);
    }

    public static SettingsScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is done separately by addView when attachToParent is true, and in that case
        // parent must be non-null.
        View view = inflater.inflate(LayoutIds.settingsScreen, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}

/*
 * Holds the layout resource ids that the binding classes inflate and that the code reads, grouped
 * by screen. CommanActivityWebviewAllBinding, for one, inflates comman_activity_webview_all from
 * here before binding its views by the ids in ViewIds.
 */
package app.res;

import com.quaroria.mobilemagnifyflashlight.R;

/**
 * Layouts inflated by the bindings and the code.
 */
public final class LayoutIds {
    // Screens
    public static final int camera_screen = R.layout.camera_screen;
    public static final int card_preview = R.layout.card_preview;
    public static final int recycler_empty = R.layout.recycler_empty;
    public static final int item_info = R.layout.item_info;
    public static final int settings = R.layout.settings;
    public static final int settingsScreen = R.layout.settings_screen;
    public static final int toggleItem = R.layout.toggle_item;
    /**
     * The field name follows the resource name exactly, spelling included, so it must change
     * together with the layout file's name.
     */
    public static final int comman_activity_webview_all = R.layout.comman_activity_webview_all;

    // Dialogs
    public static final int cardIcon = R.layout.card_icon;
    public static final int cardLottie = R.layout.card_lottie;
    public static final int cardLottieAlt = R.layout.card_lottie_alt;
    public static final int card_relative = R.layout.card_relative;
    public static final int card_texts = R.layout.card_texts;
    public static final int linearItem = R.layout.linear_item;
    public static final int relativeIcon = R.layout.relative_icon;
    public static final int relative_images_texts = R.layout.relative_images_texts;
    public static final int fullScreenDialog = R.layout.full_screen_dialog;

    // List items and pieces
    public static final int constraint_card = R.layout.constraint_card;
    public static final int constraint_group = R.layout.constraint_group;
    public static final int layout_zoom_thumb = R.layout.layout_zoom_thumb;
    /**
     * STATUS_LAYOUT is the layout whose views carry the STATUS_ ids in ViewIds; the layout and
     * those ids must stay in step.
     */
    public static final int STATUS_LAYOUT = R.layout.layout_status;

    /**
     * The private constructor means the class is only ever used through its static fields.
     */
    private LayoutIds() {
    }
}

/*
 * Collects the drawable resource ids the code reads, grouped by screen, each field holding the
 * R.drawable value itself. Code that asks for an icon or background by one of these names gets
 * exactly the drawable the resource of that name defines.
 */
package app.res;

import com.quaroria.mobilemagnifyflashlight.R;

/**
 * Drawables read by the code.
 */
public final class DrawableIds {
    // Album
    public static final int albumThumbnail = R.drawable.album_thumbnail;
    public static final int emptyImage = R.drawable.empty_image;

    // Filters
    public static final int filterSelectedBackground = R.drawable.filter_selected_background;
    public static final int filterUnselectedBackground = R.drawable.filter_unselected_background;
    /**
     * Only the filter numbers listed here exist in this class; code building a filter list must
     * use these exact names, and a reference to an unlisted one such as img_filter_1 will not
     * compile.
     */
    public static final int img_filter_0 = R.drawable.img_filter_0;
    public static final int img_filter_2 = R.drawable.img_filter_2;
    public static final int img_filter_3 = R.drawable.img_filter_3;
    public static final int img_filter_4 = R.drawable.img_filter_4;
    public static final int img_filter_5 = R.drawable.img_filter_5;
    public static final int img_filter_12 = R.drawable.img_filter_12;
    public static final int img_filter_16 = R.drawable.img_filter_16;
    public static final int img_filter_17 = R.drawable.img_filter_17;
    public static final int img_filter_18 = R.drawable.img_filter_18;
    public static final int img_filter_19 = R.drawable.img_filter_19;
    public static final int img_filter_20 = R.drawable.img_filter_20;

    // Live magnifier
    public static final int ic_gallery_placeholder = R.drawable.ic_gallery_placeholder;
    /**
     * These icons come in name pairs such as ic_filter with ic_filter_selected, ic_flash_off with
     * ic_flash_on, and ic_full_screen with ic_full_screen_exit. When a resource of one pair is
     * renamed, both lines need checking.
     */
    public static final int ic_filter = R.drawable.ic_filter;
    public static final int ic_filter_selected = R.drawable.ic_filter_selected;
    public static final int ic_flash_off = R.drawable.ic_flash_off;
    public static final int ic_flash_on = R.drawable.ic_flash_on;
    public static final int ic_freeze = R.drawable.ic_freeze;
    public static final int ic_freeze_selected = R.drawable.ic_freeze_selected;
    public static final int ic_full_screen = R.drawable.ic_full_screen;
    public static final int ic_full_screen_exit = R.drawable.ic_full_screen_exit;
    public static final int bg_zoom_bar = R.drawable.bg_zoom_bar;

    // Notifications
    public static final int notificationIcon = R.drawable.notification_icon;

    /**
     * The private constructor leaves the class as a holder of constants; no instance can be
     * created.
     */
    private DrawableIds() {
    }
}

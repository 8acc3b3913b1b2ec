/*
 * Holds the string resource ids the code reads, grouped by screen. Each field holds the R.string
 * value itself, so code resolves the text through a Context, which means the text follows the
 * device locale.
 */
package app.res;

import com.quaroria.mobilemagnifyflashlight.R;

/**
 * Strings read by the code.
 */
public final class StringIds {
    // Album
    public static final int album_folder_name = R.string.album_folder_name;
    /**
     * Album title, select and deselect labels, and the empty message are resolved at runtime;
     * changing the text needs only the string resource, not this class.
     */
    public static final int albumTitle = R.string.album_title;
    public static final int selectAll = R.string.select_all;
    public static final int deselectAll = R.string.deselect_all;
    public static final int emptyAlbumMessage = R.string.empty_album_message;

    // Live magnifier
    public static final int temp_folder_name = R.string.temp_folder_name;
    /**
     * Only filter titles 2 and 5 are listed here, so code may reach just those two through this
     * class.
     */
    public static final int filter_title_2 = R.string.filter_title_2;
    public static final int filter_title_5 = R.string.filter_title_5;
    public static final int image_save_failed = R.string.image_save_failed;

    // Main
    public static final int allow_draw_over_other_apps = R.string.allow_draw_over_other_apps;
    /**
     * The permission strings here are resource ids, not text; passing one where a String is
     * expected shows the number, so callers must resolve them with getString.
     */
    public static final int need_this_permission_to_use_this_feature = R.string.need_this_permission_to_use_this_feature;
    public static final int camera_permission_title = R.string.camera_permission_title;
    public static final int camera_permission_message = R.string.camera_permission_message;
    /**
     * screenshot_stop_broadcast lives among the Main strings; its text comes from the resource
     * like the rest.
     */
    public static final int screenshot_stop_broadcast = R.string.screenshot_stop_broadcast;

    // Splash
    public static final int version = R.string.version;

    // Sharing, notifications, dialogs
    public static final int shareMessage = R.string.share_message;
    /**
     * The notification channel name is shown to the user in system settings, so changing this
     * string changes what they see there.
     */
    public static final int notificationChannelName = R.string.notification_channel_name;
    public static final int multipleItemsMessage = R.string.multiple_items_message;
    public static final int singleItemMessage = R.string.single_item_message;
    public static final int exitTitle = R.string.exit_title;
    public static final int exitMessage = R.string.exit_message;
    /**
     * allow is the last shared dialog label; unused entries still compile, since nothing here
     * checks that a field is read.
     */
    public static final int allow = R.string.allow;

    /**
     * The private constructor allows no instances; only the static fields are used.
     */
    private StringIds() {
    }
}

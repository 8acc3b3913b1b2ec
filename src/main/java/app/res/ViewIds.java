/*
 * Gathers the view ids that binding classes look up and click handlers compare against, each
 * constant holding an R.id value, so a view found through ViewIds or through R.id is the same
 * view. Groups follow the screens and bindings named in the section comments. Bindings such as
 * CommanActivityWebviewAllBinding and LayoutRecyclerEmptyviewBinding pass these ids to
 * ViewBindings.findChildViewById one after another. They throw, naming the resource, on the first
 * one the inflated layout lacks, so an id dropped from a layout but still required by a binding
 * fails at bind time, not later at a click.
 */
package app.res;

import com.quaroria.mobilemagnifyflashlight.R;

/**
 * View ids looked up by the bindings and switched on in click handlers. Where one view is
 * looked up under one name and switched on under another, both names hold the same id.
 */
public final class ViewIds {
    // Live magnifier (CameraScreenBinding and its includes)
    public static final int cameraView = R.id.cameraView;
    /**
     * Ids in this group are spread over the camera layout and its includes; findChildViewById
     * searches the children of the root at any depth, so a view inside an include is still found
     * from the screen's root, though the root itself is never matched.
     */
    public static final int clControls = R.id.clControls;
    public static final int clFreezeOverlay = R.id.clFreezeOverlay;
    public static final int layoutBrightness = R.id.layoutBrightness;
    public static final int layoutFilter = R.id.layoutFilter;
    public static final int layoutHeader = R.id.layoutHeader;
    public static final int layoutZoom = R.id.layoutZoom;
    public static final int ivFilter = R.id.ivFilter;
    public static final int ivCapture = R.id.ivCapture;
    public static final int ivFreeze = R.id.ivFreeze;
    public static final int ivFlipCamera = R.id.ivFlipCamera;
    public static final int viewFullScreenCapture = R.id.viewFullScreenCapture;
    public static final int closeIcon = R.id.closeIcon;
    public static final int ivFrozenImage = R.id.ivFrozenImage;
    public static final int imageView = R.id.imageView;
    public static final int ivGallery = R.id.ivGallery;
    public static final int pbLoading = R.id.pbLoading;
    public static final int clHeaderActions = R.id.clHeaderActions;
    public static final int ivBack = R.id.ivBack;
    public static final int ivSetting = R.id.ivSetting;
    public static final int ivFlash = R.id.ivFlash;
    public static final int ivBrightness = R.id.ivBrightness;
    public static final int ivFullScreen = R.id.ivFullScreen;
    /**
     * seek_image_1 and seek_image_2 keep the underscore form of their resource names; a Java field
     * must match its R.id name exactly, so renaming the XML id means editing this line too.
     */
    public static final int seek_image_1 = R.id.seek_image_1;
    public static final int seek_image_2 = R.id.seek_image_2;
    public static final int sbBrightness = R.id.sbBrightness;
    public static final int recycler_container = R.id.recycler_container;
    public static final int rvFilters = R.id.rvFilters;
    public static final int tvFilterName = R.id.tvFilterName;
    public static final int clZoomBar = R.id.clZoomBar;
    public static final int sbZoom = R.id.sbZoom;
    /**
     * frame_text_1 to frame_text_10 are ten separate ids; nothing here gathers them into an array,
     * so code that walks over them must name each constant in turn.
     */
    public static final int frame_text_1 = R.id.frame_text_1;
    public static final int frame_text_2 = R.id.frame_text_2;
    public static final int frame_text_3 = R.id.frame_text_3;
    public static final int frame_text_4 = R.id.frame_text_4;
    public static final int frame_text_5 = R.id.frame_text_5;
    public static final int frame_text_6 = R.id.frame_text_6;
    public static final int frame_text_7 = R.id.frame_text_7;
    public static final int frame_text_8 = R.id.frame_text_8;
    public static final int frame_text_9 = R.id.frame_text_9;
    public static final int frame_text_10 = R.id.frame_text_10;
    /**
     * levelText closes the camera group; like the others it is only an id, and the view type comes
     * from whichever binding looks it up.
     */
    public static final int levelText = R.id.levelText;

    // Shared toolbar (ToolbarTextsBinding): album, image preview, settings
    public static final int backButton = R.id.backButton;
    /**
     * One toolbar layout serves the album, image preview and settings screens, so renaming one of
     * these ids changes the lookup on all three screens at once.
     */
    public static final int deleteButton = R.id.deleteButton;
    public static final int shareButton = R.id.shareButton;
    public static final int title = R.id.title;
    public static final int selectAllButton = R.id.selectAllButton;
    public static final int dateText = R.id.dateText;
    public static final int selectAllText = R.id.selectAllText;
    /**
     * statusView belongs to the shared toolbar and is separate from the statusText id in the
     * preview group below.
     */
    public static final int statusView = R.id.statusView;

    // Image preview (CardPreviewBinding)
    public static final int card = R.id.card;
    /**
     * These preview ids are looked up from the card_preview layout named in LayoutIds; a missing
     * one makes that binding fail at bind time.
     */
    public static final int previewHeader = R.id.previewHeader;
    public static final int controls = R.id.controls;
    public static final int footer = R.id.footer;
    public static final int rlImageZoom = R.id.rlImageZoom;
    public static final int rightPanel = R.id.rightPanel;
    public static final int statusText = R.id.statusText;

    // Album (RecyclerEmptyBinding, LayoutRecyclerEmptyviewBinding)
    public static final int emptyView = R.id.emptyView;
    /**
     * guideline is required by id like any other view here, so it must stay in the album layout as
     * long as a binding looks it up.
     */
    public static final int guideline = R.id.guideline;
    public static final int header = R.id.header;
    public static final int container = R.id.container;
    public static final int recyclerView = R.id.recyclerView;
    public static final int contentLayout = R.id.contentLayout;
    /**
     * ivEmptyImage and tvEmptyMessage are the two children LayoutRecyclerEmptyviewBinding
     * requires; if either is absent from the included layout, its bind throws NullPointerException
     * naming that id.
     */
    public static final int ivEmptyImage = R.id.ivEmptyImage;
    public static final int tvEmptyMessage = R.id.tvEmptyMessage;

    // Demo (ItemInfoBinding): the store button is the binding's thirdText, the skip button its fourthText
    public static final int icon = R.id.icon;
    /**
     * firstText and secondText keep their resource names, unlike the two buttons after them.
     */
    public static final int firstText = R.id.firstText;
    public static final int secondText = R.id.secondText;
    /**
     * playStoreButton holds R.id.thirdText and skipButton R.id.fourthText, so in the layout these
     * buttons carry the thirdText and fourthText ids, and a handler comparing view.id with
     * playStoreButton matches the binding's thirdText view.
     */
    public static final int playStoreButton = R.id.thirdText;
    public static final int skipButton = R.id.fourthText;

    // Splash (ToggleItemBinding)
    public static final int toggleIconImage = R.id.toggleIconImage;
    /**
     * adLayout is found by id only; what gets placed in it is decided by the screen code, not
     * here.
     */
    public static final int adLayout = R.id.adLayout;
    public static final int labelOne = R.id.labelOne;
    public static final int tvVersion = R.id.tvVersion;

    // Settings (SettingsScreenBinding): each clicked view carries an id of the branch it runs
    public static final int listContainer = R.id.listContainer;
    /**
     * iconMore and the four lottie ids that follow keep the same names as their resources.
     */
    public static final int iconMore = R.id.iconMore;
    public static final int lottieStart = R.id.lottieStart;
    public static final int lottieSync = R.id.lottieSync;
    public static final int lottieLoad = R.id.lottieLoad;
    public static final int lottieIdle = R.id.lottieIdle;
    public static final int toggleRow = R.id.toggleRow;
    public static final int rowFirst = R.id.rowFirst;
    public static final int rowSecond = R.id.rowSecond;
    public static final int switchFirst = R.id.switchFirst;
    public static final int switchSecond = R.id.switchSecond;
    public static final int settingsTitleOne = R.id.settingsTitleOne;
    public static final int settingsTitleTwo = R.id.settingsTitleTwo;
    /**
     * From here on, constant names and resource names differ: captionTwo is R.id.subtitle_one,
     * buyButton is R.id.subtitle_one_layout, sectionContainer is R.id.value_one, and so on. To
     * find one of these views in the layout XML, search for the name after R.id, not the
     * constant's name.
     */
    public static final int captionTwo = R.id.subtitle_one;
    public static final int buyButton = R.id.subtitle_one_layout;
    public static final int sectionContainer = R.id.value_one;
    public static final int intentActivity = R.id.intent_activity;
    public static final int valueOne = R.id.intent_activity_layout;
    /**
     * iconThree holds R.id.lottieDone, so it sits apart from the lottie ids listed above it even
     * though its resource name matches theirs.
     */
    public static final int iconThree = R.id.lottieDone;
    public static final int valueTwo = R.id.value_two;
    public static final int valueThree = R.id.value_two_layout;
    public static final int captionOne = R.id.caption_one;
    /**
     * settingsShareButton is the view with R.id.caption_one_layout; a click on that view reaches
     * the branch that compares against settingsShareButton.
     */
    public static final int settingsShareButton = R.id.caption_one_layout;
    /**
     * privacyPolicy and settingsSubtitleOne hold R.id.lottieStop and R.id.lottieStopLayout;
     * renaming either XML id means editing these lines, since the Java names do not follow the
     * resource names.
     */
    public static final int privacyPolicy = R.id.lottieStop;
    public static final int settingsSubtitleOne = R.id.lottieStopLayout;
    /**
     * The six divider ids keep their resource names one for one.
     */
    public static final int dividerOne = R.id.dividerOne;
    public static final int dividerTwo = R.id.dividerTwo;
    public static final int dividerThree = R.id.dividerThree;
    public static final int dividerFour = R.id.dividerFour;
    public static final int dividerFive = R.id.dividerFive;
    public static final int dividerSix = R.id.dividerSix;

    // Main (SettingsBinding)
    public static final int backIcon = R.id.backIcon;
    /**
     * The Main group's ids match their resource names one for one, so each can be found in the
     * layout under the same name.
     */
    public static final int menuIcon = R.id.menuIcon;
    public static final int titleText = R.id.titleText;
    public static final int avatar = R.id.avatar;
    public static final int profileLayout = R.id.profileLayout;
    public static final int arrowIcon = R.id.arrowIcon;
    public static final int checkIcon = R.id.checkIcon;
    public static final int infoIcon = R.id.infoIcon;
    public static final int helpIcon = R.id.helpIcon;
    public static final int versionText = R.id.versionText;
    public static final int nameText = R.id.nameText;
    public static final int emailIcon = R.id.emailIcon;
    public static final int phoneIcon = R.id.phoneIcon;
    public static final int mapIcon = R.id.mapIcon;
    public static final int lockIcon = R.id.lockIcon;
    public static final int bellIcon = R.id.bellIcon;
    public static final int globeIcon = R.id.globeIcon;
    public static final int shareIcon = R.id.shareIcon;
    public static final int actionsList = R.id.actionsList;
    public static final int panelLeft = R.id.panelLeft;
    public static final int toggle = R.id.toggle;
    public static final int primaryText = R.id.primaryText;
    public static final int secondaryText = R.id.secondaryText;
    public static final int tertiaryText = R.id.tertiaryText;
    public static final int quaternaryText = R.id.quaternaryText;
    /**
     * settingId and the two locationDetection ids sit with the SettingsBinding views; like the
     * rest they carry only the id, not the view's type.
     */
    public static final int settingId = R.id.settingId;
    public static final int locationDetectionLiveId = R.id.locationDetectionLiveId;
    public static final int locationDetectionMobileDataId = R.id.locationDetectionMobileDataId;

    // Licences (CommanActivityWebviewAllBinding)
    public static final int tbMain = R.id.tbMain;
    /**
     * tbMain, tvToolbarTitle, ivSettings and wvAll are what CommanActivityWebviewAllBinding looks
     * up, in that order, and its error names the first of them the layout lacks.
     */
    public static final int tvToolbarTitle = R.id.tvToolbarTitle;
    public static final int ivSettings = R.id.ivSettings;
    public static final int wvAll = R.id.wvAll;

    // Dialogs
    public static final int iconImage = R.id.iconImage;
    /**
     * Dialog ids are grouped by the dialog layouts in LayoutIds, such as card_icon and
     * card_lottie, whose names they mostly echo.
     */
    public static final int cardIconTitleOne = R.id.cardIconTitleOne;
    public static final int cardIconSubtitleOne = R.id.cardIconSubtitleOne;
    public static final int cardIconSubtitleTwo = R.id.cardIconSubtitleTwo;
    public static final int cardLottieAltAnimation = R.id.cardLottieAltAnimation;
    public static final int cardLottieAltTitleTwo = R.id.cardLottieAltTitleTwo;
    public static final int cardLottieAnimation = R.id.cardLottieAnimation;
    public static final int cardLottieTitleTwo = R.id.cardLottieTitleTwo;
    public static final int titleOne = R.id.titleOne;
    public static final int titleThree = R.id.titleThree;
    public static final int titleFour = R.id.titleFour;
    /**
     * card_view and the card_ ids after it keep underscore names, so each field name must match
     * its R.id entry exactly.
     */
    public static final int card_view = R.id.card_view;
    public static final int card_image = R.id.card_image;
    public static final int card_text_1 = R.id.card_text_1;
    public static final int card_text_2 = R.id.card_text_2;
    public static final int card_text_3 = R.id.card_text_3;
    public static final int relative_image_1 = R.id.relative_image_1;
    public static final int relative_image_2 = R.id.relative_image_2;
    public static final int relative_text_1 = R.id.relative_text_1;
    public static final int relative_text_2 = R.id.relative_text_2;
    public static final int relative_text_3 = R.id.relative_text_3;
    public static final int relative_text_4 = R.id.relative_text_4;
    /**
     * linearListContainer and its two titles go with the linear_item layout in LayoutIds.
     */
    public static final int linearListContainer = R.id.linearListContainer;
    public static final int linearTitleOne = R.id.linearTitleOne;
    public static final int linearTitleTwo = R.id.linearTitleTwo;
    public static final int label = R.id.label;

    // List items (ConstraintCardBinding, ConstraintGroupBinding)
    public static final int constraint_card = R.id.constraint_card;
    /**
     * The constraint and group image ids pair with the constraint_card and constraint_group
     * layouts in LayoutIds; constraint_card names both a layout there and an id here, which are
     * different resources.
     */
    public static final int constraint_image_1 = R.id.constraint_image_1;
    public static final int constraint_image_2 = R.id.constraint_image_2;
    public static final int group_card = R.id.group_card;
    public static final int image_group = R.id.image_group;
    public static final int group_image_1 = R.id.group_image_1;
    public static final int group_image_2 = R.id.group_image_2;
    public static final int group_image_3 = R.id.group_image_3;

    // Status banner (layout_status)
    public static final int STATUS_ROOT = R.id.status_root;
    /**
     * The STATUS_ ids use upper-case names to match LayoutIds.STATUS_LAYOUT, the layout_status
     * layout they belong to.
     */
    public static final int STATUS_LOGO = R.id.status_logo;
    public static final int STATUS_DESCRIPTION = R.id.status_description;
    public static final int STATUS_ACTION_ONE = R.id.status_action_one;
    public static final int STATUS_ACTION_TWO = R.id.status_action_two;

    /**
     * The private constructor keeps the class a holder of constants; no instance can be made.
     */
    private ViewIds() {
    }
}

/*
 * Binds the settings layout and exposes 27 views. bind looks up 26 of them under the root one by
 * one, wraps the footer include in RelativeRootBinding, and takes panelRight from the root itself
 * rather than from a lookup. Only when every lookup succeeds does it call the private constructor;
 * the first missing id instead ends bind with a NullPointerException that names it. inflate is the
 * entry point when the tree is not built yet, and getRoot returns the same root that bind
 * received.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutIds;
import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingsBinding implements ViewBinding {
  /**
   * Root of the tree; the same object is also stored as panelRight.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The fields from backIcon to shareIcon are plain views found by id under the root; each is
   * final and set once in the constructor.
   */
  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final AppCompatImageView menuIcon;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final ConstraintLayout profileLayout;

  @NonNull
  public final AppCompatImageView arrowIcon;

  @NonNull
  public final AppCompatImageView checkIcon;

  @NonNull
  public final AppCompatImageView infoIcon;

  @NonNull
  public final AppCompatImageView helpIcon;

  @NonNull
  public final AppCompatTextView versionText;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatImageView emailIcon;

  @NonNull
  public final AppCompatImageView phoneIcon;

  @NonNull
  public final AppCompatImageView mapIcon;

  @NonNull
  public final AppCompatImageView lockIcon;

  @NonNull
  public final AppCompatImageView bellIcon;

  @NonNull
  public final AppCompatImageView globeIcon;

  @NonNull
  public final AppCompatImageView shareIcon;

  /**
   * A LinearLayout looked up by its own id; views inside it are not bound by this class.
   */
  @NonNull
  public final LinearLayout actionsList;

  /**
   * Wraps the included view under ViewIds.footer; its children are reached through this binding.
   */
  @NonNull
  public final RelativeRootBinding footer;

  @NonNull
  public final RelativeLayout panelLeft;

  /**
   * Not looked up: bind assigns the root itself, so panelRight and getRoot() are the same
   * RelativeLayout, and this field can never cause a missing-view error.
   */
  @NonNull
  public final RelativeLayout panelRight;

  /**
   * A SwitchCompat, so the view under ViewIds.toggle must be that class or a subclass, or the
   * assignment cast fails.
   */
  @NonNull
  public final SwitchCompat toggle;

  @NonNull
  public final AppCompatTextView primaryText;

  @NonNull
  public final AppCompatTextView secondaryText;

  @NonNull
  public final AppCompatTextView tertiaryText;

  @NonNull
  public final AppCompatTextView quaternaryText;

  /**
   * Twenty-eight parameters, many sharing AppCompatImageView or AppCompatTextView types, so a
   * swapped argument in bind still compiles; keep the call in bind in exactly this order.
   */
  private SettingsBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView backIcon,
      @NonNull AppCompatImageView menuIcon, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatImageView avatar, @NonNull ConstraintLayout profileLayout,
      @NonNull AppCompatImageView arrowIcon, @NonNull AppCompatImageView checkIcon,
      @NonNull AppCompatImageView infoIcon, @NonNull AppCompatImageView helpIcon,
      @NonNull AppCompatTextView versionText, @NonNull AppCompatTextView nameText,
      @NonNull AppCompatImageView emailIcon, @NonNull AppCompatImageView phoneIcon,
      @NonNull AppCompatImageView mapIcon, @NonNull AppCompatImageView lockIcon,
      @NonNull AppCompatImageView bellIcon, @NonNull AppCompatImageView globeIcon,
      @NonNull AppCompatImageView shareIcon, @NonNull LinearLayout actionsList,
      @NonNull RelativeRootBinding footer, @NonNull RelativeLayout panelLeft,
      @NonNull RelativeLayout panelRight, @NonNull SwitchCompat toggle,
      @NonNull AppCompatTextView primaryText, @NonNull AppCompatTextView secondaryText,
      @NonNull AppCompatTextView tertiaryText, @NonNull AppCompatTextView quaternaryText) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.menuIcon = menuIcon;
    this.titleText = titleText;
    this.avatar = avatar;
    this.profileLayout = profileLayout;
    this.arrowIcon = arrowIcon;
    this.checkIcon = checkIcon;
    this.infoIcon = infoIcon;
    this.helpIcon = helpIcon;
    this.versionText = versionText;
    this.nameText = nameText;
    this.emailIcon = emailIcon;
    this.phoneIcon = phoneIcon;
    this.mapIcon = mapIcon;
    this.lockIcon = lockIcon;
    this.bellIcon = bellIcon;
    this.globeIcon = globeIcon;
    this.shareIcon = shareIcon;
    this.actionsList = actionsList;
    this.footer = footer;
    this.panelLeft = panelLeft;
    this.panelRight = panelRight;
    this.toggle = toggle;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
    this.quaternaryText = quaternaryText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left unattached and has no parent layout params.
   */
  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is passed with attach set to false so the inflater can build layout params from it;
    // attaching happens only through addView below, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere from the settings layout, as long as the root passed
   * in is a RelativeLayout.
   */
  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Every lookup sets id first; a null result breaks to the code after this block with id still
    // set, so nothing after the failing lookup runs.
    missingId: {
      id = ViewIds.backIcon;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = ViewIds.menuIcon;
      // Example: if backIcon is found but menuIcon is not, the break below leaves id equal to
      // ViewIds.menuIcon, and the thrown message names that resource.
      AppCompatImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.avatar;
      AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.profileLayout;
      ConstraintLayout profileLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }

      id = ViewIds.arrowIcon;
      AppCompatImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = ViewIds.checkIcon;
      AppCompatImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = ViewIds.infoIcon;
      AppCompatImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = ViewIds.helpIcon;
      AppCompatImageView helpIcon = ViewBindings.findChildViewById(rootView, id);
      if (helpIcon == null) {
        break missingId;
      }

      id = ViewIds.versionText;
      AppCompatTextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = ViewIds.nameText;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ViewIds.emailIcon;
      AppCompatImageView emailIcon = ViewBindings.findChildViewById(rootView, id);
      if (emailIcon == null) {
        break missingId;
      }

      id = ViewIds.phoneIcon;
      AppCompatImageView phoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (phoneIcon == null) {
        break missingId;
      }

      id = ViewIds.mapIcon;
      AppCompatImageView mapIcon = ViewBindings.findChildViewById(rootView, id);
      if (mapIcon == null) {
        break missingId;
      }

      id = ViewIds.lockIcon;
      AppCompatImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }

      id = ViewIds.bellIcon;
      AppCompatImageView bellIcon = ViewBindings.findChildViewById(rootView, id);
      if (bellIcon == null) {
        break missingId;
      }

      id = ViewIds.globeIcon;
      AppCompatImageView globeIcon = ViewBindings.findChildViewById(rootView, id);
      if (globeIcon == null) {
        break missingId;
      }

      id = ViewIds.shareIcon;
      AppCompatImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = ViewIds.actionsList;
      LinearLayout actionsList = ViewBindings.findChildViewById(rootView, id);
      if (actionsList == null) {
        break missingId;
      }

      id = ViewIds.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // The included footer view is bound only after its null check, so RelativeRootBinding.bind
      // never receives null.
      RelativeRootBinding binding_footer = RelativeRootBinding.bind(footer);

      id = ViewIds.panelLeft;
      RelativeLayout panelLeft = ViewBindings.findChildViewById(rootView, id);
      if (panelLeft == null) {
        break missingId;
      }

      // This cast runs mid-sequence: a root that is not a RelativeLayout throws ClassCastException
      // here, after the lookups above passed but before toggle and the texts are checked.
      RelativeLayout panelRight = (RelativeLayout) rootView;

      id = ViewIds.toggle;
      SwitchCompat toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      // primaryText through quaternaryText are looked up last, so a missing one is reported only
      // when every earlier view was found.
      id = ViewIds.primaryText;
      AppCompatTextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = ViewIds.secondaryText;
      AppCompatTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = ViewIds.tertiaryText;
      AppCompatTextView tertiaryText = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryText == null) {
        break missingId;
      }

      id = ViewIds.quaternaryText;
      AppCompatTextView quaternaryText = ViewBindings.findChildViewById(rootView, id);
      if (quaternaryText == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as panelRight, filling the two constructor slots
      // that hold it.
      return new SettingsBinding((RelativeLayout) rootView, backIcon, menuIcon, titleText, avatar,
          profileLayout, arrowIcon, checkIcon, infoIcon, helpIcon, versionText, nameText, emailIcon,
          phoneIcon, mapIcon, lockIcon, bellIcon, globeIcon, shareIcon, actionsList, binding_footer,
          panelLeft, panelRight, toggle, primaryText, secondaryText, tertiaryText, quaternaryText);
    }
    // Resolves the last assigned id to its package:type/entry name; this is reached only through a
    // break, since the block's end always returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

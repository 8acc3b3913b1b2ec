package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.res.LayoutIds;
import app.res.ViewIds;
import com.quaroria.mobilemagnifyflashlight.utils.view.RoundedImageView;
import com.quaroria.mobilemagnifyflashlight.utils.view.ZoomImageView;
import com.otaliastudios.cameraview.CameraView;
import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class CameraScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final CardView previewCard;

  @NonNull
  public final Group overlayGroup;

  @NonNull
  public final ConstraintSeekBarBinding topBar;

  @NonNull
  public final ConstraintRecyclerBinding bottomBar;

  @NonNull
  public final ToolbarGroupBinding sideMenu;

  @NonNull
  public final FrameLayoutBinding controls;

  @NonNull
  public final AppCompatImageView flashIcon;

  @NonNull
  public final AppCompatImageView zoomInIcon;

  @NonNull
  public final AppCompatImageView zoomOutIcon;

  @NonNull
  public final AppCompatImageView galleryIcon;

  @NonNull
  public final AppCompatImageView settingsIcon;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final ZoomImageView zoomView;

  @NonNull
  public final AppCompatImageView focusIcon;

  @NonNull
  public final RoundedImageView thumbnail;

  @NonNull
  public final ProgressBar progressBar;

  private CameraScreenBinding(@NonNull ConstraintLayout rootView, @NonNull CameraView cameraView,
      @NonNull CardView previewCard, @NonNull Group overlayGroup,
      @NonNull ConstraintSeekBarBinding topBar, @NonNull ConstraintRecyclerBinding bottomBar,
      @NonNull ToolbarGroupBinding sideMenu, @NonNull FrameLayoutBinding controls,
      @NonNull AppCompatImageView flashIcon, @NonNull AppCompatImageView zoomInIcon,
      @NonNull AppCompatImageView zoomOutIcon, @NonNull AppCompatImageView galleryIcon,
      @NonNull AppCompatImageView settingsIcon, @NonNull AppCompatImageView closeIcon,
      @NonNull ZoomImageView zoomView, @NonNull AppCompatImageView focusIcon,
      @NonNull RoundedImageView thumbnail, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.previewCard = previewCard;
    this.overlayGroup = overlayGroup;
    this.topBar = topBar;
    this.bottomBar = bottomBar;
    this.sideMenu = sideMenu;
    this.controls = controls;
    this.flashIcon = flashIcon;
    this.zoomInIcon = zoomInIcon;
    this.zoomOutIcon = zoomOutIcon;
    this.galleryIcon = galleryIcon;
    this.settingsIcon = settingsIcon;
    this.closeIcon = closeIcon;
    this.zoomView = zoomView;
    this.focusIcon = focusIcon;
    this.thumbnail = thumbnail;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.camera_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraScreenBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = ViewIds.cameraView;
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = ViewIds.card;
      CardView previewCard = ViewBindings.findChildViewById(rootView, id);
      if (previewCard == null) {
        break missingId;
      }

      id = ViewIds.overlayGroup;
      Group overlayGroup = ViewBindings.findChildViewById(rootView, id);
      if (overlayGroup == null) {
        break missingId;
      }

      id = ViewIds.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      ConstraintSeekBarBinding binding_topBar = ConstraintSeekBarBinding.bind(topBar);

      id = ViewIds.bottomBar;
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      ConstraintRecyclerBinding binding_bottomBar = ConstraintRecyclerBinding.bind(bottomBar);

      id = ViewIds.sideMenu;
      View sideMenu = ViewBindings.findChildViewById(rootView, id);
      if (sideMenu == null) {
        break missingId;
      }
      ToolbarGroupBinding binding_sideMenu = ToolbarGroupBinding.bind(sideMenu);

      id = ViewIds.controls;
      View controls = ViewBindings.findChildViewById(rootView, id);
      if (controls == null) {
        break missingId;
      }
      FrameLayoutBinding binding_controls = FrameLayoutBinding.bind(controls);

      id = ViewIds.flashIcon;
      AppCompatImageView flashIcon = ViewBindings.findChildViewById(rootView, id);
      if (flashIcon == null) {
        break missingId;
      }

      id = ViewIds.zoomInIcon;
      AppCompatImageView zoomInIcon = ViewBindings.findChildViewById(rootView, id);
      if (zoomInIcon == null) {
        break missingId;
      }

      id = ViewIds.zoomOutIcon;
      AppCompatImageView zoomOutIcon = ViewBindings.findChildViewById(rootView, id);
      if (zoomOutIcon == null) {
        break missingId;
      }

      id = ViewIds.galleryIcon;
      AppCompatImageView galleryIcon = ViewBindings.findChildViewById(rootView, id);
      if (galleryIcon == null) {
        break missingId;
      }

      id = ViewIds.settingsIcon;
      AppCompatImageView settingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsIcon == null) {
        break missingId;
      }

      id = ViewIds.closeIcon;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = ViewIds.zoomView;
      ZoomImageView zoomView = ViewBindings.findChildViewById(rootView, id);
      if (zoomView == null) {
        break missingId;
      }

      id = ViewIds.imageView;
      AppCompatImageView focusIcon = ViewBindings.findChildViewById(rootView, id);
      if (focusIcon == null) {
        break missingId;
      }

      id = ViewIds.thumbnail;
      RoundedImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = ViewIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new CameraScreenBinding((ConstraintLayout) rootView, cameraView, previewCard,
          overlayGroup, binding_topBar, binding_bottomBar, binding_sideMenu, binding_controls,
          flashIcon, zoomInIcon, zoomOutIcon, galleryIcon, settingsIcon, closeIcon, zoomView,
          focusIcon, thumbnail, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

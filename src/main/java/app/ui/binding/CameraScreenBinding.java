/*
 * Holds direct references to the views of the camera_screen layout that the screen code uses, so
 * callers read fields instead of calling findViewById. inflate builds the view tree from
 * LayoutIds.camera_screen and hands its root to bind. bind looks up each required child in a fixed
 * order, wraps four included sub-layouts in their own binding classes, and passes everything to
 * the private constructor. A binding is produced only when every lookup succeeds; the first
 * missing id stops bind with a NullPointerException that names that id.
 */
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CameraScreenBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot; bind casts the passed root to
   * ConstraintLayout, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final CardView clControls;

  /**
   * A ConstraintLayout Group, which applies visibility and elevation changes to every view it
   * references rather than acting as a container itself.
   */
  @NonNull
  public final Group clFreezeOverlay;

  /**
   * This field and the next three are bindings of included sub-layouts, each made by that class's
   * own bind on the included view, so their children are reached through them rather than through
   * this class.
   */
  @NonNull
  public final ConstraintSeekBarBinding layoutBrightness;

  @NonNull
  public final ConstraintRecyclerBinding layoutFilter;

  @NonNull
  public final ToolbarGroupBinding layoutHeader;

  @NonNull
  public final FrameLayoutBinding layoutZoom;

  @NonNull
  public final AppCompatImageView ivFilter;

  @NonNull
  public final AppCompatImageView ivCapture;

  @NonNull
  public final AppCompatImageView ivFreeze;

  @NonNull
  public final AppCompatImageView ivFlipCamera;

  @NonNull
  public final AppCompatImageView viewFullScreenCapture;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final ZoomImageView ivFrozenImage;

  /**
   * Filled from the view whose id is ViewIds.imageView, so that view in the layout must be an
   * AppCompatImageView.
   */
  @NonNull
  public final AppCompatImageView focusIcon;

  @NonNull
  public final RoundedImageView ivGallery;

  @NonNull
  public final ProgressBar pbLoading;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor just stores each reference.
   */
  private CameraScreenBinding(@NonNull ConstraintLayout rootView, @NonNull CameraView cameraView,
      @NonNull CardView clControls, @NonNull Group clFreezeOverlay,
      @NonNull ConstraintSeekBarBinding layoutBrightness, @NonNull ConstraintRecyclerBinding layoutFilter,
      @NonNull ToolbarGroupBinding layoutHeader, @NonNull FrameLayoutBinding layoutZoom,
      @NonNull AppCompatImageView ivFilter, @NonNull AppCompatImageView ivCapture,
      @NonNull AppCompatImageView ivFreeze, @NonNull AppCompatImageView ivFlipCamera,
      @NonNull AppCompatImageView viewFullScreenCapture, @NonNull AppCompatImageView closeIcon,
      @NonNull ZoomImageView ivFrozenImage, @NonNull AppCompatImageView focusIcon,
      @NonNull RoundedImageView ivGallery, @NonNull ProgressBar pbLoading) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.clControls = clControls;
    this.clFreezeOverlay = clFreezeOverlay;
    this.layoutBrightness = layoutBrightness;
    this.layoutFilter = layoutFilter;
    this.layoutHeader = layoutHeader;
    this.layoutZoom = layoutZoom;
    this.ivFilter = ivFilter;
    this.ivCapture = ivCapture;
    this.ivFreeze = ivFreeze;
    this.ivFlipCamera = ivFlipCamera;
    this.viewFullScreenCapture = viewFullScreenCapture;
    this.closeIcon = closeIcon;
    this.ivFrozenImage = ivFrozenImage;
    this.focusIcon = focusIcon;
    this.ivGallery = ivGallery;
    this.pbLoading = pbLoading;
  }

  /**
   * Returns the same object that bind received as rootView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent-derived layout params and stays
   * detached.
   */
  @NonNull
  public static CameraScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent without attaching; attaching is then done explicitly below.
    View root = inflater.inflate(LayoutIds.camera_screen, parent, false);
    // With attachToParent true the parent must not be null, because parent.addView would then
    // throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraScreenBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Each lookup sets id before searching, and any null result breaks out of this labeled block
    // to the error path below; reaching the return inside means every lookup succeeded.
    missingId: {
      id = ViewIds.cameraView;
      // findChildViewById searches the descendants of rootView, not rootView itself, and the
      // result is cast to the declared local type at assignment.
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = ViewIds.clControls;
      CardView clControls = ViewBindings.findChildViewById(rootView, id);
      if (clControls == null) {
        break missingId;
      }

      id = ViewIds.clFreezeOverlay;
      Group clFreezeOverlay = ViewBindings.findChildViewById(rootView, id);
      if (clFreezeOverlay == null) {
        break missingId;
      }

      id = ViewIds.layoutBrightness;
      View layoutBrightness = ViewBindings.findChildViewById(rootView, id);
      if (layoutBrightness == null) {
        break missingId;
      }
      // The included view reaches ConstraintSeekBarBinding.bind only after the null check, so that
      // call never receives null.
      ConstraintSeekBarBinding binding_layoutBrightness = ConstraintSeekBarBinding.bind(layoutBrightness);

      id = ViewIds.layoutFilter;
      View layoutFilter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilter == null) {
        break missingId;
      }
      ConstraintRecyclerBinding binding_layoutFilter = ConstraintRecyclerBinding.bind(layoutFilter);

      id = ViewIds.layoutHeader;
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      ToolbarGroupBinding binding_layoutHeader = ToolbarGroupBinding.bind(layoutHeader);

      id = ViewIds.layoutZoom;
      View layoutZoom = ViewBindings.findChildViewById(rootView, id);
      if (layoutZoom == null) {
        break missingId;
      }
      FrameLayoutBinding binding_layoutZoom = FrameLayoutBinding.bind(layoutZoom);

      id = ViewIds.ivFilter;
      AppCompatImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = ViewIds.ivCapture;
      AppCompatImageView ivCapture = ViewBindings.findChildViewById(rootView, id);
      if (ivCapture == null) {
        break missingId;
      }

      id = ViewIds.ivFreeze;
      AppCompatImageView ivFreeze = ViewBindings.findChildViewById(rootView, id);
      if (ivFreeze == null) {
        break missingId;
      }

      id = ViewIds.ivFlipCamera;
      AppCompatImageView ivFlipCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivFlipCamera == null) {
        break missingId;
      }

      id = ViewIds.viewFullScreenCapture;
      AppCompatImageView viewFullScreenCapture = ViewBindings.findChildViewById(rootView, id);
      if (viewFullScreenCapture == null) {
        break missingId;
      }

      id = ViewIds.closeIcon;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = ViewIds.ivFrozenImage;
      ZoomImageView ivFrozenImage = ViewBindings.findChildViewById(rootView, id);
      if (ivFrozenImage == null) {
        break missingId;
      }

      id = ViewIds.imageView;
      AppCompatImageView focusIcon = ViewBindings.findChildViewById(rootView, id);
      if (focusIcon == null) {
        break missingId;
      }

      id = ViewIds.ivGallery;
      RoundedImageView ivGallery = ViewBindings.findChildViewById(rootView, id);
      if (ivGallery == null) {
        break missingId;
      }

      id = ViewIds.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list exactly; several neighbouring
      // parameters share a type, so a swap would still compile.
      return new CameraScreenBinding((ConstraintLayout) rootView, cameraView, clControls,
          clFreezeOverlay, binding_layoutBrightness, binding_layoutFilter, binding_layoutHeader, binding_layoutZoom,
          ivFilter, ivCapture, ivFreeze, ivFlipCamera, viewFullScreenCapture, closeIcon, ivFrozenImage,
          focusIcon, ivGallery, pbLoading);
    }
    // Worked example: if the ivFreeze lookup returns null, id still holds ViewIds.ivFreeze, and
    // getResourceName turns it into the package:type/entry name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_camera layout, whose root is a RelativeLayout. Callers get final fields for
 * the TextureView preview, the take-picture button, a close icon, an upload text button, and the
 * views around a receipt image count. inflate creates the view tree and calls bind, which looks up
 * ten child IDs one after another and builds the binding only if none is missing. The first
 * missing ID ends the lookup and is reported by name in a NullPointerException.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class ActivityCameraBinding implements ViewBinding {
  /**
   * Unlike the public fields, the root is held privately and reached only through getRoot, which
   * returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomContainer;

  @NonNull
  public final ImageButton btnTakepicture;

  @NonNull
  public final RelativeLayout cameraToolbar;

  @NonNull
  public final ImageView closeCamera;

  @NonNull
  public final TextView imageCount;

  @NonNull
  public final LinearLayout receiptCountContainer;

  @NonNull
  public final TextView receiptsLabel;

  @NonNull
  public final TextView textView53;

  @NonNull
  public final TextureView texture;

  @NonNull
  public final TextView uploadButton;

  private ActivityCameraBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomContainer, @NonNull ImageButton btnTakepicture,
      @NonNull RelativeLayout cameraToolbar, @NonNull ImageView closeCamera,
      @NonNull TextView imageCount, @NonNull LinearLayout receiptCountContainer,
      @NonNull TextView receiptsLabel, @NonNull TextView textView53, @NonNull TextureView texture,
      @NonNull TextView uploadButton) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.btnTakepicture = btnTakepicture;
    this.cameraToolbar = cameraToolbar;
    this.closeCamera = closeCamera;
    this.imageCount = imageCount;
    this.receiptCountContainer = receiptCountContainer;
    this.receiptsLabel = receiptsLabel;
    this.textView53 = textView53;
    this.texture = texture;
    this.uploadButton = uploadButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the root is attached by hand below, so a null
    // parent with attachToParent set to true fails at addView.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being searched, so on any break it names the view that was absent.
    // For example, a layout without upload_button passes nine checks and fails on the last one.
    missingId: {
      id = R.id.bottom_container;
      RelativeLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.btn_takepicture;
      ImageButton btnTakepicture = ViewBindings.findChildViewById(rootView, id);
      if (btnTakepicture == null) {
        break missingId;
      }

      id = R.id.camera_toolbar;
      RelativeLayout cameraToolbar = ViewBindings.findChildViewById(rootView, id);
      if (cameraToolbar == null) {
        break missingId;
      }

      id = R.id.close_camera;
      ImageView closeCamera = ViewBindings.findChildViewById(rootView, id);
      if (closeCamera == null) {
        break missingId;
      }

      id = R.id.image_count;
      TextView imageCount = ViewBindings.findChildViewById(rootView, id);
      if (imageCount == null) {
        break missingId;
      }

      id = R.id.receipt_count_container;
      LinearLayout receiptCountContainer = ViewBindings.findChildViewById(rootView, id);
      if (receiptCountContainer == null) {
        break missingId;
      }

      id = R.id.receipts_label;
      TextView receiptsLabel = ViewBindings.findChildViewById(rootView, id);
      if (receiptsLabel == null) {
        break missingId;
      }

      id = R.id.textView53;
      TextView textView53 = ViewBindings.findChildViewById(rootView, id);
      if (textView53 == null) {
        break missingId;
      }

      // The result is assigned to a TextureView, so a view with this ID of another class fails
      // with a ClassCastException rather than with the missing-ID error.
      id = R.id.texture;
      TextureView texture = ViewBindings.findChildViewById(rootView, id);
      if (texture == null) {
        break missingId;
      }

      id = R.id.upload_button;
      TextView uploadButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadButton == null) {
        break missingId;
      }

      // The ten views are passed in field order; rootView must itself be a RelativeLayout or this
      // cast throws.
      return new ActivityCameraBinding((RelativeLayout) rootView, bottomContainer, btnTakepicture,
          cameraToolbar, closeCamera, imageCount, receiptCountContainer, receiptsLabel, textView53,
          texture, uploadButton);
    }
    // Only the first missing ID reaches this message, resolved through Resources.getResourceName
    // into its package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

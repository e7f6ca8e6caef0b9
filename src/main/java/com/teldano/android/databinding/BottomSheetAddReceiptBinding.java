/*
 * Binds the bottom_sheet_add_receipt layout: a ConstraintLayout root, which is also the
 * bottomSheetAddReceipt field, with camera, documents and gallery buttons and a label TextView.
 * inflate creates the tree, and bind resolves the children in a fixed order, throwing a
 * NullPointerException that names the first missing id. It requires the same ids as
 * BottomSheetAddExpenseItemBinding except receipts_button.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class BottomSheetAddReceiptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomSheetAddReceipt;

  @NonNull
  public final AppCompatButton cameraButton;

  @NonNull
  public final AppCompatButton documentsButton;

  @NonNull
  public final AppCompatButton galleryButton;

  @NonNull
  public final TextView labelUploadReceipts;

  private BottomSheetAddReceiptBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheetAddReceipt, @NonNull AppCompatButton cameraButton,
      @NonNull AppCompatButton documentsButton, @NonNull AppCompatButton galleryButton,
      @NonNull TextView labelUploadReceipts) {
    this.rootView = rootView;
    this.bottomSheetAddReceipt = bottomSheetAddReceipt;
    this.cameraButton = cameraButton;
    this.documentsButton = documentsButton;
    this.galleryButton = galleryButton;
    this.labelUploadReceipts = labelUploadReceipts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetAddReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAddReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_add_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAddReceiptBinding bind(@NonNull View rootView) {
    // Records the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // Casting the root first means a wrong root type fails before any child lookup.
      ConstraintLayout bottomSheetAddReceipt = (ConstraintLayout) rootView;

      id = R.id.camera_button;
      AppCompatButton cameraButton = ViewBindings.findChildViewById(rootView, R.id.camera_button);
      if (cameraButton == null) {
        break missingId;
      }

      id = R.id.documents_button;
      AppCompatButton documentsButton = ViewBindings.findChildViewById(rootView, R.id.documents_button);
      if (documentsButton == null) {
        break missingId;
      }

      id = R.id.gallery_button;
      AppCompatButton galleryButton = ViewBindings.findChildViewById(rootView, R.id.gallery_button);
      if (galleryButton == null) {
        break missingId;
      }

      // The label is looked up last; if only it is missing, the three buttons have already been
      // found but are discarded when the exception is thrown.
      id = R.id.label_upload_receipts;
      TextView labelUploadReceipts = ViewBindings.findChildViewById(rootView, R.id.label_upload_receipts);
      if (labelUploadReceipts == null) {
        break missingId;
      }

      return new BottomSheetAddReceiptBinding((ConstraintLayout) rootView, bottomSheetAddReceipt,
          cameraButton, documentsButton, galleryButton, labelUploadReceipts);
    }
    // getResourceName turns the stored int id into a readable name, so a missing gallery_button
    // gives a message ending in gallery_button rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

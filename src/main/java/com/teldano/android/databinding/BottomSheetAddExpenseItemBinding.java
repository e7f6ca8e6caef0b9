/*
 * Binds the bottom_sheet_add_expense_item layout: a ConstraintLayout root, also exposed as
 * bottomSheetAddExpenseItem, with four AppCompatButtons and a label TextView. The inflate
 * overloads create the view tree and hand it to bind. bind casts the root, then resolves the
 * children in order and throws a NullPointerException naming the first absent id. Its required ids
 * are those of BottomSheetAddReceiptBinding plus receipts_button.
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

public final class BottomSheetAddExpenseItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same view as rootView, so it is never a separate child.
   */
  @NonNull
  public final ConstraintLayout bottomSheetAddExpenseItem;

  @NonNull
  public final AppCompatButton cameraButton;

  @NonNull
  public final AppCompatButton documentsButton;

  @NonNull
  public final AppCompatButton galleryButton;

  @NonNull
  public final TextView labelUploadReceipts;

  @NonNull
  public final AppCompatButton receiptsButton;

  private BottomSheetAddExpenseItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheetAddExpenseItem, @NonNull AppCompatButton cameraButton,
      @NonNull AppCompatButton documentsButton, @NonNull AppCompatButton galleryButton,
      @NonNull TextView labelUploadReceipts, @NonNull AppCompatButton receiptsButton) {
    this.rootView = rootView;
    this.bottomSheetAddExpenseItem = bottomSheetAddExpenseItem;
    this.cameraButton = cameraButton;
    this.documentsButton = documentsButton;
    this.galleryButton = galleryButton;
    this.labelUploadReceipts = labelUploadReceipts;
    this.receiptsButton = receiptsButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetAddExpenseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAddExpenseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent only for layout params during inflation; when attachToParent is true, the
    // view is added to the parent afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_add_expense_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAddExpenseItemBinding bind(@NonNull View rootView) {
    // Records the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // The root is cast first here, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any child lookup.
      ConstraintLayout bottomSheetAddExpenseItem = (ConstraintLayout) rootView;

      // Each id assignment precedes its lookup so a break leaves id pointing at the failing view;
      // with camera_button present but documents_button absent, the error names documents_button
      // and the later buttons are never checked.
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

      id = R.id.label_upload_receipts;
      TextView labelUploadReceipts = ViewBindings.findChildViewById(rootView, R.id.label_upload_receipts);
      if (labelUploadReceipts == null) {
        break missingId;
      }

      id = R.id.receipts_button;
      AppCompatButton receiptsButton = ViewBindings.findChildViewById(rootView, R.id.receipts_button);
      if (receiptsButton == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null, which is what lets the constructor's
      // @NonNull parameters hold.
      return new BottomSheetAddExpenseItemBinding((ConstraintLayout) rootView,
          bottomSheetAddExpenseItem, cameraButton, documentsButton, galleryButton,
          labelUploadReceipts, receiptsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

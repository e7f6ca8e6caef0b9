/*
 * Gives typed access to the item_pass_view layout, a ConstraintLayout root with sixteen child
 * views that include image buttons, an ExpandableLayout and a BoardingPassGridView from this app.
 * The inflate overloads build the tree and pass it to bind, which resolves every id in a fixed
 * order and constructs the binding only when none is missing. A failed lookup ends construction
 * with a NullPointerException that names the missing id. The binding holds references only and
 * sets no images, text, listeners or expansion state.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;
import com.teldano.android.wallet_boarding_passes.pass_details.BoardingPassGridView;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Fields are public and final, one per child id, while the root stays private behind getRoot.
 */
public final class ItemPassViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton details;

  /**
   * Expanding and collapsing are handled by ExpandableLayout itself; the binding neither opens nor
   * closes it.
   */
  @NonNull
  public final ExpandableLayout expandableLayout;

  /**
   * Typed as the app's own BoardingPassGridView, so the view with id grid_view_information must be
   * that class or bind fails with ClassCastException.
   */
  @NonNull
  public final BoardingPassGridView gridViewInformation;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final ImageView imageQrCode;

  @NonNull
  public final ImageView imgCompany;

  @NonNull
  public final TextView labelHeader1;

  @NonNull
  public final TextView labelHeader2;

  @NonNull
  public final ImageView plane;

  @NonNull
  public final ImageButton share;

  @NonNull
  public final TextView textCityArrival;

  @NonNull
  public final TextView textCityArrivalAbr;

  @NonNull
  public final TextView textCityDepart;

  @NonNull
  public final TextView textCityDepartAbr;

  @NonNull
  public final TextView textHeader1;

  @NonNull
  public final TextView textHeader2;

  /**
   * Parameters come in the same order as the lookups in bind; swapping two of the same type, such
   * as two TextViews, would still compile but put views in the wrong fields.
   */
  private ItemPassViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton details,
      @NonNull ExpandableLayout expandableLayout,
      @NonNull BoardingPassGridView gridViewInformation, @NonNull Guideline guideline4,
      @NonNull ImageView imageQrCode, @NonNull ImageView imgCompany,
      @NonNull TextView labelHeader1, @NonNull TextView labelHeader2, @NonNull ImageView plane,
      @NonNull ImageButton share, @NonNull TextView textCityArrival,
      @NonNull TextView textCityArrivalAbr, @NonNull TextView textCityDepart,
      @NonNull TextView textCityDepartAbr, @NonNull TextView textHeader1,
      @NonNull TextView textHeader2) {
    this.rootView = rootView;
    this.details = details;
    this.expandableLayout = expandableLayout;
    this.gridViewInformation = gridViewInformation;
    this.guideline4 = guideline4;
    this.imageQrCode = imageQrCode;
    this.imgCompany = imgCompany;
    this.labelHeader1 = labelHeader1;
    this.labelHeader2 = labelHeader2;
    this.plane = plane;
    this.share = share;
    this.textCityArrival = textCityArrival;
    this.textCityArrivalAbr = textCityArrivalAbr;
    this.textCityDepart = textCityDepart;
    this.textCityDepartAbr = textCityDepartAbr;
    this.textHeader1 = textHeader1;
    this.textHeader2 = textHeader2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPassViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root's XML layout params are dropped, since no parent
    // is available to generate them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPassViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the explicit addView below does, and it needs parent to be
    // non-null when attachToParent is true. The root is added before bind runs, so a lookup
    // failure throws after the root is already in parent.
    View root = inflater.inflate(R.layout.item_pass_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPassViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.details;
      ImageButton details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.expandable_layout;
      ExpandableLayout expandableLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandableLayout == null) {
        break missingId;
      }

      id = R.id.grid_view_information;
      BoardingPassGridView gridViewInformation = ViewBindings.findChildViewById(rootView, id);
      if (gridViewInformation == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.image_qr_code;
      ImageView imageQrCode = ViewBindings.findChildViewById(rootView, id);
      if (imageQrCode == null) {
        break missingId;
      }

      id = R.id.img_company;
      ImageView imgCompany = ViewBindings.findChildViewById(rootView, id);
      if (imgCompany == null) {
        break missingId;
      }

      // label_header_1, label_header_2, text_header_1 and text_header_2 are separate required
      // lookups, so each must exist in the layout even if it is never shown.
      id = R.id.label_header_1;
      TextView labelHeader1 = ViewBindings.findChildViewById(rootView, id);
      if (labelHeader1 == null) {
        break missingId;
      }

      id = R.id.label_header_2;
      TextView labelHeader2 = ViewBindings.findChildViewById(rootView, id);
      if (labelHeader2 == null) {
        break missingId;
      }

      id = R.id.plane;
      ImageView plane = ViewBindings.findChildViewById(rootView, id);
      if (plane == null) {
        break missingId;
      }

      id = R.id.share;
      ImageButton share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.text_city_arrival;
      TextView textCityArrival = ViewBindings.findChildViewById(rootView, id);
      if (textCityArrival == null) {
        break missingId;
      }

      id = R.id.text_city_arrival_abr;
      TextView textCityArrivalAbr = ViewBindings.findChildViewById(rootView, id);
      if (textCityArrivalAbr == null) {
        break missingId;
      }

      id = R.id.text_city_depart;
      TextView textCityDepart = ViewBindings.findChildViewById(rootView, id);
      if (textCityDepart == null) {
        break missingId;
      }

      id = R.id.text_city_depart_abr;
      TextView textCityDepartAbr = ViewBindings.findChildViewById(rootView, id);
      if (textCityDepartAbr == null) {
        break missingId;
      }

      id = R.id.text_header_1;
      TextView textHeader1 = ViewBindings.findChildViewById(rootView, id);
      if (textHeader1 == null) {
        break missingId;
      }

      id = R.id.text_header_2;
      TextView textHeader2 = ViewBindings.findChildViewById(rootView, id);
      if (textHeader2 == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view; the root is then cast to
      // ConstraintLayout without a check.
      return new ItemPassViewBinding((ConstraintLayout) rootView, details, expandableLayout,
          gridViewInformation, guideline4, imageQrCode, imgCompany, labelHeader1, labelHeader2,
          plane, share, textCityArrival, textCityArrivalAbr, textCityDepart, textCityDepartAbr,
          textHeader1, textHeader2);
    }
    // For example, if both share and plane were missing, plane is looked up first, so the message
    // names plane's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

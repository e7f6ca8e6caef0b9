/*
 * Binds the flight and train widget layout to a FrameLayout root and ten required child views.
 * inflate builds the tree from R.layout.widget_flight_train, adds it to a parent on request, and
 * delegates to bind. bind checks each child in turn and constructs the binding only when all of
 * them are found. Otherwise it throws a NullPointerException naming the first ID it could not
 * resolve.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

/**
 * The binding holds references only. Filling the leg container or company icon and setting the
 * text is done by callers through these fields.
 */
public final class WidgetFlightTrainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView approvalTag;

  @NonNull
  public final TextView btn;

  @NonNull
  public final TextView classAndPassengers;

  /**
   * companyContainer and widgetLegContainer are layout groups rather than leaf widgets, so callers
   * may add or remove children in them, which a lookup in bind does not check.
   */
  @NonNull
  public final FrameLayout companyContainer;

  @NonNull
  public final ImageView companyIc;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout widgetLegContainer;

  /**
   * Private, so bind's successful path is the only place an instance is created, which guarantees
   * a non-null value in each of the ten child fields.
   */
  private WidgetFlightTrainBinding(@NonNull FrameLayout rootView, @NonNull TextView approvalTag,
      @NonNull TextView btn, @NonNull TextView classAndPassengers,
      @NonNull FrameLayout companyContainer, @NonNull ImageView companyIc,
      @NonNull LinearLayout contentContainer, @NonNull ImageView image, @NonNull TextView price,
      @NonNull TextView title, @NonNull LinearLayout widgetLegContainer) {
    this.rootView = rootView;
    this.approvalTag = approvalTag;
    this.btn = btn;
    this.classAndPassengers = classAndPassengers;
    this.companyContainer = companyContainer;
    this.companyIc = companyIc;
    this.contentContainer = contentContainer;
    this.image = image;
    this.price = price;
    this.title = title;
    this.widgetLegContainer = widgetLegContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetFlightTrainBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree, and the root's layout_ attributes apply only once a caller adds it
    // to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetFlightTrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below, and the parent argument here only
    // influences the root's layout params. That addView fails with a NullPointerException if
    // parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.widget_flight_train, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetFlightTrainBinding bind(@NonNull View rootView) {
    // Holds whichever ID was assigned last, so the code after the labelled block knows which
    // lookup broke out.
    int id;
    missingId: {
      id = R.id.approval_tag;
      TextView approvalTag = ViewBindings.findChildViewById(rootView, id);
      if (approvalTag == null) {
        break missingId;
      }

      id = R.id.btn;
      TextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.class_and_passengers;
      // If both class_and_passengers and company_ic were missing, only class_and_passengers would
      // be reported, because the lookups stop at the first null.
      TextView classAndPassengers = ViewBindings.findChildViewById(rootView, id);
      if (classAndPassengers == null) {
        break missingId;
      }

      id = R.id.company_container;
      FrameLayout companyContainer = ViewBindings.findChildViewById(rootView, id);
      if (companyContainer == null) {
        break missingId;
      }

      id = R.id.company_ic;
      ImageView companyIc = ViewBindings.findChildViewById(rootView, id);
      if (companyIc == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.widget_leg_container;
      LinearLayout widgetLegContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetLegContainer == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws a ClassCastException after all lookups
      // have passed.
      return new WidgetFlightTrainBinding((FrameLayout) rootView, approvalTag, btn,
          classAndPassengers, companyContainer, companyIc, contentContainer, image, price, title,
          widgetLegContainer);
    }
    // Builds the exception message from the resource name rather than the integer ID.
    // getResourceName throws instead if the ID is unknown to the Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

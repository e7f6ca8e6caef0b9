/*
 * Wraps the train-selection layout, whose root is a CoordinatorLayout, in an object holding
 * thirty-eight required child views as final fields. The inflate overloads create the view tree
 * and pass it to bind. bind looks up each view by id in the order the fields are declared, stops
 * at the first one that is absent and throws a NullPointerException that names it. The private
 * constructor runs only when every lookup succeeds, so a constructed instance always has all
 * thirty-eight fields set. The fields are references into the tree and are never reassigned
 * afterwards.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

/**
 * Holds no state beyond the root and its child references, so two bindings made from the same root
 * share the same view objects.
 */
public final class FragmentTrainSelectionBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as CoordinatorLayout because that is the type
   * bind casts the root to.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed as plain View, so callers get only View methods here without a cast; the divider fields
   * are held the same way.
   */
  @NonNull
  public final View bg;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageButton buttonCancel;

  /**
   * A Guideline is a ConstraintLayout helper view, but it is bound like any other child, so its id
   * must exist in the layout just as the visible views' ids must.
   */
  @NonNull
  public final Guideline centralGuideline;

  @NonNull
  public final View classDivider;

  /**
   * Lookups search the whole tree under the root, so the views inside this ConstraintLayout are
   * found from rootView directly and not through this field.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View fifthViewDivider;

  /**
   * One of two RadioButton fields, together with secondClass; the binding only holds both
   * references and sets no checked state itself.
   */
  @NonNull
  public final RadioButton firstClass;

  @NonNull
  public final View firstViewDivider;

  @NonNull
  public final View fourthViewDivider;

  @NonNull
  public final TextView labelClass;

  @NonNull
  public final TextView labelFrom;

  @NonNull
  public final TextView labelOutboundDate;

  @NonNull
  public final TextView labelOutboundTime;

  @NonNull
  public final TextView labelReturnDate;

  @NonNull
  public final TextView labelReturnTimes;

  @NonNull
  public final TextView labelTo;

  @NonNull
  public final TextView labelTrain;

  @NonNull
  public final TextView loyaltyWarning;

  @NonNull
  public final TextView loyaltyWarningIncompatible;

  @NonNull
  public final TextView outboundDateView;

  @NonNull
  public final TextView outboundSecondDateView;

  @NonNull
  public final TextView outboundTime;

  @NonNull
  public final TextView outboundTimeView;

  @NonNull
  public final AppCompatButton requestTrainOptionSearch;

  @NonNull
  public final TextView returnDateView;

  @NonNull
  public final TextView returnSecondDateView;

  @NonNull
  public final TextView returnTime;

  @NonNull
  public final TextView returnTimeView;

  /**
   * A ScrollView takes only one direct child, but views nested inside it are still found directly
   * from rootView, because the search covers the whole tree.
   */
  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final RadioButton secondClass;

  @NonNull
  public final View sixthViewDivider;

  @NonNull
  public final TextView startStation;

  @NonNull
  public final TextView stopStation;

  @NonNull
  public final View thirdViewDivider;

  @NonNull
  public final ImageView trainView;

  @NonNull
  public final LinearLayout travelerAndLoyaltyContainer;

  @NonNull
  public final View viewDivider;

  /**
   * Takes thirty-nine parameters: the root, then the views in field order. Being private, it is
   * reached only from bind, which supplies every argument after its null checks.
   */
  private FragmentTrainSelectionBinding(@NonNull CoordinatorLayout rootView, @NonNull View bg,
      @NonNull View bottomDivider, @NonNull ImageButton buttonCancel,
      @NonNull Guideline centralGuideline, @NonNull View classDivider,
      @NonNull ConstraintLayout container, @NonNull View fifthViewDivider,
      @NonNull RadioButton firstClass, @NonNull View firstViewDivider,
      @NonNull View fourthViewDivider, @NonNull TextView labelClass, @NonNull TextView labelFrom,
      @NonNull TextView labelOutboundDate, @NonNull TextView labelOutboundTime,
      @NonNull TextView labelReturnDate, @NonNull TextView labelReturnTimes,
      @NonNull TextView labelTo, @NonNull TextView labelTrain, @NonNull TextView loyaltyWarning,
      @NonNull TextView loyaltyWarningIncompatible, @NonNull TextView outboundDateView,
      @NonNull TextView outboundSecondDateView, @NonNull TextView outboundTime,
      @NonNull TextView outboundTimeView, @NonNull AppCompatButton requestTrainOptionSearch,
      @NonNull TextView returnDateView, @NonNull TextView returnSecondDateView,
      @NonNull TextView returnTime, @NonNull TextView returnTimeView,
      @NonNull ScrollView scrollContainer, @NonNull RadioButton secondClass,
      @NonNull View sixthViewDivider, @NonNull TextView startStation,
      @NonNull TextView stopStation, @NonNull View thirdViewDivider, @NonNull ImageView trainView,
      @NonNull LinearLayout travelerAndLoyaltyContainer, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.bg = bg;
    this.bottomDivider = bottomDivider;
    this.buttonCancel = buttonCancel;
    this.centralGuideline = centralGuideline;
    this.classDivider = classDivider;
    this.container = container;
    this.fifthViewDivider = fifthViewDivider;
    this.firstClass = firstClass;
    this.firstViewDivider = firstViewDivider;
    this.fourthViewDivider = fourthViewDivider;
    this.labelClass = labelClass;
    this.labelFrom = labelFrom;
    this.labelOutboundDate = labelOutboundDate;
    this.labelOutboundTime = labelOutboundTime;
    this.labelReturnDate = labelReturnDate;
    this.labelReturnTimes = labelReturnTimes;
    this.labelTo = labelTo;
    this.labelTrain = labelTrain;
    this.loyaltyWarning = loyaltyWarning;
    this.loyaltyWarningIncompatible = loyaltyWarningIncompatible;
    this.outboundDateView = outboundDateView;
    this.outboundSecondDateView = outboundSecondDateView;
    this.outboundTime = outboundTime;
    this.outboundTimeView = outboundTimeView;
    this.requestTrainOptionSearch = requestTrainOptionSearch;
    this.returnDateView = returnDateView;
    this.returnSecondDateView = returnSecondDateView;
    this.returnTime = returnTime;
    this.returnTimeView = returnTimeView;
    this.scrollContainer = scrollContainer;
    this.secondClass = secondClass;
    this.sixthViewDivider = sixthViewDivider;
    this.startStation = startStation;
    this.stopStation = stopStation;
    this.thirdViewDivider = thirdViewDivider;
    this.trainView = trainView;
    this.travelerAndLoyaltyContainer = travelerAndLoyaltyContainer;
    this.viewDivider = viewDivider;
  }

  /**
   * Returns the exact view that was passed to bind, narrowed to CoordinatorLayout by bind's cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrainSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the returned root is detached and the
    // caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the layout's own root; true would return
    // parent, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_train_selection, parent, false);
    if (attachToParent) {
      // Adding the view by hand after inflation has the same effect as attachToRoot true while
      // keeping the inflated root for bind; a null parent with attachToParent true throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainSelectionBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // The labeled block stands in for thirty-eight separate throw statements: each failure breaks
    // out with id holding the id just tried, and the code after the block reports it.
    missingId: {
      // Lookups follow the same alphabetical order as the fields, so when several views are absent
      // the exception names the first of them in this order, e.g. bg before bottom_divider.
      id = R.id.bg;
      // findChildViewById walks the children of rootView, so an id carried by rootView itself is
      // not found; if two descendants share an id, the first match found is used.
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      ImageButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.central_guideline;
      // The target type comes from this declaration, so a view of another class under
      // central_guideline makes the assignment throw ClassCastException rather than
      // NullPointerException.
      Guideline centralGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centralGuideline == null) {
        break missingId;
      }

      id = R.id.class_divider;
      View classDivider = ViewBindings.findChildViewById(rootView, id);
      if (classDivider == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.fifth_view_divider;
      View fifthViewDivider = ViewBindings.findChildViewById(rootView, id);
      if (fifthViewDivider == null) {
        break missingId;
      }

      id = R.id.first_class;
      RadioButton firstClass = ViewBindings.findChildViewById(rootView, id);
      if (firstClass == null) {
        break missingId;
      }

      id = R.id.first_view_divider;
      View firstViewDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstViewDivider == null) {
        break missingId;
      }

      id = R.id.fourth_view_divider;
      View fourthViewDivider = ViewBindings.findChildViewById(rootView, id);
      if (fourthViewDivider == null) {
        break missingId;
      }

      id = R.id.label_class;
      TextView labelClass = ViewBindings.findChildViewById(rootView, id);
      if (labelClass == null) {
        break missingId;
      }

      id = R.id.label_from;
      TextView labelFrom = ViewBindings.findChildViewById(rootView, id);
      if (labelFrom == null) {
        break missingId;
      }

      id = R.id.label_outbound_date;
      TextView labelOutboundDate = ViewBindings.findChildViewById(rootView, id);
      if (labelOutboundDate == null) {
        break missingId;
      }

      id = R.id.label_outbound_time;
      TextView labelOutboundTime = ViewBindings.findChildViewById(rootView, id);
      if (labelOutboundTime == null) {
        break missingId;
      }

      id = R.id.label_return_date;
      TextView labelReturnDate = ViewBindings.findChildViewById(rootView, id);
      if (labelReturnDate == null) {
        break missingId;
      }

      id = R.id.label_return_times;
      TextView labelReturnTimes = ViewBindings.findChildViewById(rootView, id);
      if (labelReturnTimes == null) {
        break missingId;
      }

      id = R.id.label_to;
      TextView labelTo = ViewBindings.findChildViewById(rootView, id);
      if (labelTo == null) {
        break missingId;
      }

      id = R.id.label_train;
      TextView labelTrain = ViewBindings.findChildViewById(rootView, id);
      if (labelTrain == null) {
        break missingId;
      }

      id = R.id.loyalty_warning;
      TextView loyaltyWarning = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyWarning == null) {
        break missingId;
      }

      id = R.id.loyalty_warning_incompatible;
      TextView loyaltyWarningIncompatible = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyWarningIncompatible == null) {
        break missingId;
      }

      id = R.id.outbound_date_view;
      TextView outboundDateView = ViewBindings.findChildViewById(rootView, id);
      if (outboundDateView == null) {
        break missingId;
      }

      id = R.id.outbound_second_date_view;
      TextView outboundSecondDateView = ViewBindings.findChildViewById(rootView, id);
      if (outboundSecondDateView == null) {
        break missingId;
      }

      id = R.id.outbound_time;
      TextView outboundTime = ViewBindings.findChildViewById(rootView, id);
      if (outboundTime == null) {
        break missingId;
      }

      id = R.id.outbound_time_view;
      TextView outboundTimeView = ViewBindings.findChildViewById(rootView, id);
      if (outboundTimeView == null) {
        break missingId;
      }

      id = R.id.request_train_option_search;
      AppCompatButton requestTrainOptionSearch = ViewBindings.findChildViewById(rootView, id);
      if (requestTrainOptionSearch == null) {
        break missingId;
      }

      id = R.id.return_date_view;
      TextView returnDateView = ViewBindings.findChildViewById(rootView, id);
      if (returnDateView == null) {
        break missingId;
      }

      id = R.id.return_second_date_view;
      TextView returnSecondDateView = ViewBindings.findChildViewById(rootView, id);
      if (returnSecondDateView == null) {
        break missingId;
      }

      id = R.id.return_time;
      TextView returnTime = ViewBindings.findChildViewById(rootView, id);
      if (returnTime == null) {
        break missingId;
      }

      id = R.id.return_time_view;
      TextView returnTimeView = ViewBindings.findChildViewById(rootView, id);
      if (returnTimeView == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      ScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.second_class;
      RadioButton secondClass = ViewBindings.findChildViewById(rootView, id);
      if (secondClass == null) {
        break missingId;
      }

      id = R.id.sixth_view_divider;
      View sixthViewDivider = ViewBindings.findChildViewById(rootView, id);
      if (sixthViewDivider == null) {
        break missingId;
      }

      id = R.id.start_station;
      TextView startStation = ViewBindings.findChildViewById(rootView, id);
      if (startStation == null) {
        break missingId;
      }

      id = R.id.stop_station;
      TextView stopStation = ViewBindings.findChildViewById(rootView, id);
      if (stopStation == null) {
        break missingId;
      }

      id = R.id.third_view_divider;
      View thirdViewDivider = ViewBindings.findChildViewById(rootView, id);
      if (thirdViewDivider == null) {
        break missingId;
      }

      id = R.id.train_view;
      ImageView trainView = ViewBindings.findChildViewById(rootView, id);
      if (trainView == null) {
        break missingId;
      }

      id = R.id.traveler_and_loyalty_container;
      LinearLayout travelerAndLoyaltyContainer = ViewBindings.findChildViewById(rootView, id);
      if (travelerAndLoyaltyContainer == null) {
        break missingId;
      }

      // This is the last lookup; reaching the next statement means all thirty-eight views were
      // found.
      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root is cast only here, after every child lookup, so a root that is not a
      // CoordinatorLayout fails with ClassCastException even though all of its children were
      // found.
      return new FragmentTrainSelectionBinding((CoordinatorLayout) rootView, bg, bottomDivider,
          buttonCancel, centralGuideline, classDivider, container, fifthViewDivider, firstClass,
          firstViewDivider, fourthViewDivider, labelClass, labelFrom, labelOutboundDate,
          labelOutboundTime, labelReturnDate, labelReturnTimes, labelTo, labelTrain, loyaltyWarning,
          loyaltyWarningIncompatible, outboundDateView, outboundSecondDateView, outboundTime,
          outboundTimeView, requestTrainOptionSearch, returnDateView, returnSecondDateView,
          returnTime, returnTimeView, scrollContainer, secondClass, sixthViewDivider, startStation,
          stopStation, thirdViewDivider, trainView, travelerAndLoyaltyContainer, viewDivider);
    }
    // id still holds the value set just before the failed lookup. For example, a layout lacking
    // only view_divider reports view_divider. getResourceName throws Resources.NotFoundException
    // if rootView's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException fits because the missing view would otherwise have gone into a @NonNull
    // field; the message is the fixed prefix joined to the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

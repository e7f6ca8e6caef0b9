/*
 * Gives typed access to the views of the time selection layout. Both inflate overloads build
 * R.layout.layout_time_selection and pass its root to bind. bind looks up eleven children by id in
 * a fixed order and takes the root itself as timeSelectionView. It either returns a binding with
 * all twelve references or throws and names the first id it could not find. The root must be a
 * ConstraintLayout, since bind casts it twice.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;
import com.teldano.android.utils.components.EmbarkFlightTimeView;

/**
 * All view references are final and are assigned once by the private constructor; only bind builds
 * instances.
 */
public final class LayoutTimeSelectionBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as timeSelectionView, because bind passes the cast
   * root into both constructor arguments.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * One of four fields of the same custom time view type, together with evening, morning and noon.
   * bind fetches each by its own id and treats each as required.
   */
  @NonNull
  public final EmbarkFlightTimeView afternoon;

  @NonNull
  public final TextView apply;

  @NonNull
  public final RadioButton arrival;

  @NonNull
  public final TextView cancelTimeSelection;

  @NonNull
  public final RadioButton departure;

  @NonNull
  public final EmbarkFlightTimeView evening;

  @NonNull
  public final EmbarkFlightTimeView morning;

  @NonNull
  public final EmbarkFlightTimeView noon;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView resetAll;

  /**
   * Not a child lookup: this is the root view itself, so it and getRoot always return one and the
   * same instance.
   */
  @NonNull
  public final ConstraintLayout timeSelectionView;

  @NonNull
  public final TextView titleTimeSelection;

  /**
   * Receives the root twice, as rootView and as timeSelectionView, both from the same cast in
   * bind.
   */
  private LayoutTimeSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmbarkFlightTimeView afternoon, @NonNull TextView apply,
      @NonNull RadioButton arrival, @NonNull TextView cancelTimeSelection,
      @NonNull RadioButton departure, @NonNull EmbarkFlightTimeView evening,
      @NonNull EmbarkFlightTimeView morning, @NonNull EmbarkFlightTimeView noon,
      @NonNull RadioGroup radioGroup, @NonNull TextView resetAll,
      @NonNull ConstraintLayout timeSelectionView, @NonNull TextView titleTimeSelection) {
    this.rootView = rootView;
    this.afternoon = afternoon;
    this.apply = apply;
    this.arrival = arrival;
    this.cancelTimeSelection = cancelTimeSelection;
    this.departure = departure;
    this.evening = evening;
    this.morning = morning;
    this.noon = noon;
    this.radioGroup = radioGroup;
    this.resetAll = resetAll;
    this.timeSelectionView = timeSelectionView;
    this.titleTimeSelection = titleTimeSelection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container until a caller
   * adds it with params of its own.
   */
  @NonNull
  public static LayoutTimeSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: attachToParent true requires a non-null parent, because parent.addView runs in
   * that case.
   */
  @NonNull
  public static LayoutTimeSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the layout root rather than the parent.
    // The parent still supplies the layout-params type, and attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_time_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order written, with id updated before each one. With several views missing,
   * the message names only the earliest, for example afternoon before noon.
   */
  @NonNull
  public static LayoutTimeSelectionBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.afternoon;
      // The generic lookup is cast to the local's declared type on assignment, so a view with this
      // id but a different class throws ClassCastException, not the missing-view message.
      EmbarkFlightTimeView afternoon = ViewBindings.findChildViewById(rootView, id);
      if (afternoon == null) {
        break missingId;
      }

      id = R.id.apply;
      TextView apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
        break missingId;
      }

      id = R.id.arrival;
      RadioButton arrival = ViewBindings.findChildViewById(rootView, id);
      if (arrival == null) {
        break missingId;
      }

      id = R.id.cancel_time_selection;
      TextView cancelTimeSelection = ViewBindings.findChildViewById(rootView, id);
      if (cancelTimeSelection == null) {
        break missingId;
      }

      id = R.id.departure;
      RadioButton departure = ViewBindings.findChildViewById(rootView, id);
      if (departure == null) {
        break missingId;
      }

      id = R.id.evening;
      EmbarkFlightTimeView evening = ViewBindings.findChildViewById(rootView, id);
      if (evening == null) {
        break missingId;
      }

      id = R.id.morning;
      EmbarkFlightTimeView morning = ViewBindings.findChildViewById(rootView, id);
      if (morning == null) {
        break missingId;
      }

      id = R.id.noon;
      EmbarkFlightTimeView noon = ViewBindings.findChildViewById(rootView, id);
      if (noon == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.reset_all;
      TextView resetAll = ViewBindings.findChildViewById(rootView, id);
      if (resetAll == null) {
        break missingId;
      }

      // id is not changed here because nothing is looked up. A root that is not a ConstraintLayout
      // throws ClassCastException at this cast, before title_time_selection is checked.
      ConstraintLayout timeSelectionView = (ConstraintLayout) rootView;

      // Example: every earlier child is present and title_time_selection is missing. id becomes
      // R.id.title_time_selection, the break fires, and the message ends in
      // id/title_time_selection.
      id = R.id.title_time_selection;
      TextView titleTimeSelection = ViewBindings.findChildViewById(rootView, id);
      if (titleTimeSelection == null) {
        break missingId;
      }

      return new LayoutTimeSelectionBinding((ConstraintLayout) rootView, afternoon, apply, arrival,
          cancelTimeSelection, departure, evening, morning, noon, radioGroup, resetAll,
          timeSelectionView, titleTimeSelection);
    }
    // getResourceName maps the int id back to its package:type/entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the add-attendees layout to ten typed fields. inflate builds
 * R.layout.fragment_add_attendees and optionally attaches it. bind resolves nine child views by ID
 * in a fixed order, stops at the first one that is absent, and throws a NullPointerException
 * naming its resource. One field, bottomSheetPastTrips, is not a looked-up child but the root
 * ConstraintLayout itself, so it and getRoot return the same object. The clear_text ID comes from
 * the Material Components R class rather than the app's own.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

/**
 * All fields are final and non-null once constructed. An instance exists only if every lookup in
 * bind succeeded.
 */
public final class FragmentAddAttendeesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addAttendee;

  @NonNull
  public final ImageView attendeeBack;

  @NonNull
  public final EditText attendeeInput;

  @NonNull
  public final RecyclerView attendeeList;

  /**
   * Refers to the same object as rootView, because bind assigns the root here instead of searching
   * for it.
   */
  @NonNull
  public final ConstraintLayout bottomSheetPastTrips;

  @NonNull
  public final RelativeLayout buttonContainer;

  @NonNull
  public final ImageButton clearText;

  @NonNull
  public final AppCompatButton doneSelection;

  @NonNull
  public final TextView labelSort;

  @NonNull
  public final TextView textView60;

  private FragmentAddAttendeesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addAttendee, @NonNull ImageView attendeeBack,
      @NonNull EditText attendeeInput, @NonNull RecyclerView attendeeList,
      @NonNull ConstraintLayout bottomSheetPastTrips, @NonNull RelativeLayout buttonContainer,
      @NonNull ImageButton clearText, @NonNull AppCompatButton doneSelection,
      @NonNull TextView labelSort, @NonNull TextView textView60) {
    this.rootView = rootView;
    this.addAttendee = addAttendee;
    this.attendeeBack = attendeeBack;
    this.attendeeInput = attendeeInput;
    this.attendeeList = attendeeList;
    this.bottomSheetPastTrips = bottomSheetPastTrips;
    this.buttonContainer = buttonContainer;
    this.clearText = clearText;
    this.doneSelection = doneSelection;
    this.labelSort = labelSort;
    this.textView60 = textView60;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddAttendeesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddAttendeesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root gets LayoutParams for that parent. If
    // attachToParent is true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_add_attendees, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddAttendeesBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.add_attendee;
      TextView addAttendee = ViewBindings.findChildViewById(rootView, id);
      if (addAttendee == null) {
        break missingId;
      }

      id = R.id.attendee_back;
      ImageView attendeeBack = ViewBindings.findChildViewById(rootView, id);
      if (attendeeBack == null) {
        break missingId;
      }

      id = R.id.attendee_input;
      EditText attendeeInput = ViewBindings.findChildViewById(rootView, id);
      if (attendeeInput == null) {
        break missingId;
      }

      id = R.id.attendee_list;
      RecyclerView attendeeList = ViewBindings.findChildViewById(rootView, id);
      if (attendeeList == null) {
        break missingId;
      }

      // Taken directly from the root by a cast rather than looked up, so this step cannot break
      // out and id is left unchanged. A failure here is a ClassCastException, not the missing-view
      // message.
      ConstraintLayout bottomSheetPastTrips = (ConstraintLayout) rootView;

      id = R.id.button_container;
      RelativeLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      // Resolved from com.google.android.material.R, so the ImageButton in the layout must carry
      // the ID that resolves to this constant.
      id = com.google.android.material.R.id.clear_text;
      ImageButton clearText = ViewBindings.findChildViewById(rootView, id);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.done_selection;
      AppCompatButton doneSelection = ViewBindings.findChildViewById(rootView, id);
      if (doneSelection == null) {
        break missingId;
      }

      id = R.id.label_sort;
      TextView labelSort = ViewBindings.findChildViewById(rootView, id);
      if (labelSort == null) {
        break missingId;
      }

      id = R.id.textView60;
      TextView textView60 = ViewBindings.findChildViewById(rootView, id);
      if (textView60 == null) {
        break missingId;
      }

      // bottomSheetPastTrips and the first constructor argument are both the root, so the binding
      // holds two references to one view.
      return new FragmentAddAttendeesBinding((ConstraintLayout) rootView, addAttendee, attendeeBack,
          attendeeInput, attendeeList, bottomSheetPastTrips, buttonContainer, clearText,
          doneSelection, labelSort, textView60);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the feedback_menu layout, where every child is required: five radio buttons, six text
 * labels, a generic label view, a send button and a text field. inflate creates the tree and hands
 * its root to bind, which checks each child in a fixed order and stops at the first one missing.
 * The root fills two roles, getRoot and feedbackBottomSheetMenu, so both refer to the same
 * ConstraintLayout. Field types must match the layout, because assigning a found view to a field
 * of another class throws ClassCastException.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class FeedbackMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton cbAcceptable;

  @NonNull
  public final RadioButton cbBad;

  @NonNull
  public final RadioButton cbDreadful;

  @NonNull
  public final RadioButton cbGood;

  @NonNull
  public final RadioButton cbOutstanding;

  /**
   * Filled in bind from the root rather than by an ID lookup, so it can never be reported as
   * missing.
   */
  @NonNull
  public final ConstraintLayout feedbackBottomSheetMenu;

  /**
   * Declared as a plain View, so any view class under this ID satisfies the lookup.
   */
  @NonNull
  public final View label;

  @NonNull
  public final TextView labelAcceptable;

  @NonNull
  public final TextView labelBad;

  @NonNull
  public final TextView labelDreadful;

  @NonNull
  public final TextView labelGood;

  @NonNull
  public final TextView labelOutstanding;

  @NonNull
  public final TextView labelSort;

  @NonNull
  public final AppCompatButton sendSurvey;

  @NonNull
  public final EditText textSurvey;

  /**
   * Private, so instances come only from bind after every lookup has passed; the arguments are
   * stored unchecked.
   */
  private FeedbackMenuBinding(@NonNull ConstraintLayout rootView, @NonNull RadioButton cbAcceptable,
      @NonNull RadioButton cbBad, @NonNull RadioButton cbDreadful, @NonNull RadioButton cbGood,
      @NonNull RadioButton cbOutstanding, @NonNull ConstraintLayout feedbackBottomSheetMenu,
      @NonNull View label, @NonNull TextView labelAcceptable, @NonNull TextView labelBad,
      @NonNull TextView labelDreadful, @NonNull TextView labelGood,
      @NonNull TextView labelOutstanding, @NonNull TextView labelSort,
      @NonNull AppCompatButton sendSurvey, @NonNull EditText textSurvey) {
    this.rootView = rootView;
    this.cbAcceptable = cbAcceptable;
    this.cbBad = cbBad;
    this.cbDreadful = cbDreadful;
    this.cbGood = cbGood;
    this.cbOutstanding = cbOutstanding;
    this.feedbackBottomSheetMenu = feedbackBottomSheetMenu;
    this.label = label;
    this.labelAcceptable = labelAcceptable;
    this.labelBad = labelBad;
    this.labelDreadful = labelDreadful;
    this.labelGood = labelGood;
    this.labelOutstanding = labelOutstanding;
    this.labelSort = labelSort;
    this.sendSurvey = sendSurvey;
    this.textSurvey = textSurvey;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root is returned detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets parent provide layout params without adding the view. addView below
    // attaches only on request, and it needs a non-null parent when it does.
    View root = inflater.inflate(R.layout.feedback_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackMenuBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the throw after it can still read the last ID tried.
    int id;
    // id always holds the ID of the lookup in progress, so breaking out reports exactly that view.
    // For example, a missing cb_bad gives "Missing required view with ID:
    // com.teldano.android:id/cb_bad", since getResourceName returns package:type/entry.
    missingId: {
      id = R.id.cb_acceptable;
      RadioButton cbAcceptable = ViewBindings.findChildViewById(rootView, R.id.cb_acceptable);
      if (cbAcceptable == null) {
        break missingId;
      }

      id = R.id.cb_bad;
      RadioButton cbBad = ViewBindings.findChildViewById(rootView, R.id.cb_bad);
      if (cbBad == null) {
        break missingId;
      }

      id = R.id.cb_dreadful;
      RadioButton cbDreadful = ViewBindings.findChildViewById(rootView, R.id.cb_dreadful);
      if (cbDreadful == null) {
        break missingId;
      }

      id = R.id.cb_good;
      RadioButton cbGood = ViewBindings.findChildViewById(rootView, R.id.cb_good);
      if (cbGood == null) {
        break missingId;
      }

      id = R.id.cb_outstanding;
      RadioButton cbOutstanding = ViewBindings.findChildViewById(rootView, R.id.cb_outstanding);
      if (cbOutstanding == null) {
        break missingId;
      }

      // This cast sets no id. If rootView is not a ConstraintLayout, ClassCastException is thrown
      // here after the five radio buttons were found, and the labels are never looked up.
      ConstraintLayout feedbackBottomSheetMenu = (ConstraintLayout) rootView;

      id = R.id.label;
      View label = ViewBindings.findChildViewById(rootView, R.id.label);
      if (label == null) {
        break missingId;
      }

      id = R.id.label_acceptable;
      TextView labelAcceptable = ViewBindings.findChildViewById(rootView, R.id.label_acceptable);
      if (labelAcceptable == null) {
        break missingId;
      }

      id = R.id.label_bad;
      TextView labelBad = ViewBindings.findChildViewById(rootView, R.id.label_bad);
      if (labelBad == null) {
        break missingId;
      }

      id = R.id.label_dreadful;
      TextView labelDreadful = ViewBindings.findChildViewById(rootView, R.id.label_dreadful);
      if (labelDreadful == null) {
        break missingId;
      }

      id = R.id.label_good;
      TextView labelGood = ViewBindings.findChildViewById(rootView, R.id.label_good);
      if (labelGood == null) {
        break missingId;
      }

      id = R.id.label_outstanding;
      TextView labelOutstanding = ViewBindings.findChildViewById(rootView, R.id.label_outstanding);
      if (labelOutstanding == null) {
        break missingId;
      }

      id = R.id.label_sort;
      TextView labelSort = ViewBindings.findChildViewById(rootView, R.id.label_sort);
      if (labelSort == null) {
        break missingId;
      }

      id = R.id.send_survey;
      AppCompatButton sendSurvey = ViewBindings.findChildViewById(rootView, R.id.send_survey);
      if (sendSurvey == null) {
        break missingId;
      }

      id = R.id.text_survey;
      EditText textSurvey = ViewBindings.findChildViewById(rootView, R.id.text_survey);
      if (textSurvey == null) {
        break missingId;
      }

      // This is the same cast as above, so by this point it cannot fail.
      return new FeedbackMenuBinding((ConstraintLayout) rootView, cbAcceptable, cbBad, cbDreadful,
          cbGood, cbOutstanding, feedbackBottomSheetMenu, label, labelAcceptable, labelBad,
          labelDreadful, labelGood, labelOutstanding, labelSort, sendSurvey, textSurvey);
    }
    // Lookups after the first miss never run, so only one view is named. For example, with cb_good
    // and label_sort both absent, the message names cb_good.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the inflated password setup layout so callers get its form views as typed final fields:
 * the two password fields, date of birth, gender radio group and buttons, two checkboxes, labels,
 * a logo and the submit view. The progress indicator is kept as a nested binding rather than a raw
 * view. Callers inflate the layout, which hands the new root to bind, or pass an existing root to
 * bind. bind looks up each id in a fixed order, builds the binding only when every view is found,
 * and otherwise throws an exception naming the first absent id.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class FragmentPasswordSetUpBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; bind casts the layout root to ConstraintLayout before
   * storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText confirmNewPassword;

  /**
   * A plain EditText; the binding applies no date input handling to it.
   */
  @NonNull
  public final EditText dob;

  @NonNull
  public final RadioButton female;

  /**
   * The group and its two radio buttons are found independently by id, so all three ids must exist
   * even though the buttons sit under the group.
   */
  @NonNull
  public final RadioGroup genderGroup;

  @NonNull
  public final TextView lblPasswordSetup;

  @NonNull
  public final RadioButton male;

  @NonNull
  public final EditText newPassword;

  /**
   * Stored as a nested binding, so its inner views are reached through it rather than through a
   * raw View.
   */
  @NonNull
  public final LoadingProgressBarBinding progressIndicator;

  @NonNull
  public final CheckBox receiveNewsletter;

  /**
   * Typed as TextView rather than Button, so click handling must be set on it by the caller.
   */
  @NonNull
  public final TextView submitNewPassword;

  @NonNull
  public final CheckBox termsAndConditions;

  @NonNull
  public final TextView termsAndConditionsText;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final ImageView voyaLogo;

  /**
   * Private, so instances come only from bind, and each field is non-null once built.
   */
  private FragmentPasswordSetUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText confirmNewPassword, @NonNull EditText dob, @NonNull RadioButton female,
      @NonNull RadioGroup genderGroup, @NonNull TextView lblPasswordSetup,
      @NonNull RadioButton male, @NonNull EditText newPassword,
      @NonNull LoadingProgressBarBinding progressIndicator,
      @NonNull CheckBox receiveNewsletter, @NonNull TextView submitNewPassword,
      @NonNull CheckBox termsAndConditions, @NonNull TextView termsAndConditionsText,
      @NonNull TextView textView21, @NonNull ImageView voyaLogo) {
    this.rootView = rootView;
    this.confirmNewPassword = confirmNewPassword;
    this.dob = dob;
    this.female = female;
    this.genderGroup = genderGroup;
    this.lblPasswordSetup = lblPasswordSetup;
    this.male = male;
    this.newPassword = newPassword;
    this.progressIndicator = progressIndicator;
    this.receiveNewsletter = receiveNewsletter;
    this.submitNewPassword = submitNewPassword;
    this.termsAndConditions = termsAndConditions;
    this.termsAndConditionsText = termsAndConditionsText;
    this.textView21 = textView21;
    this.voyaLogo = voyaLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasswordSetUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasswordSetUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; attaching is done by hand below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_password_set_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasswordSetUpBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it by name.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first absent view; e.g.
    // if male and new_password are both missing, male is reported because it is checked first.
    missingId: {
      id = R.id.confirm_new_password;
      // The generic lookup casts its result to the local's type, so a view of another class at
      // this id throws ClassCastException rather than breaking out.
      EditText confirmNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmNewPassword == null) {
        break missingId;
      }

      id = R.id.dob;
      EditText dob = ViewBindings.findChildViewById(rootView, id);
      if (dob == null) {
        break missingId;
      }

      id = R.id.female;
      RadioButton female = ViewBindings.findChildViewById(rootView, id);
      if (female == null) {
        break missingId;
      }

      id = R.id.gender_group;
      RadioGroup genderGroup = ViewBindings.findChildViewById(rootView, id);
      if (genderGroup == null) {
        break missingId;
      }

      id = R.id.lbl_password_setup;
      TextView lblPasswordSetup = ViewBindings.findChildViewById(rootView, id);
      if (lblPasswordSetup == null) {
        break missingId;
      }

      id = R.id.male;
      RadioButton male = ViewBindings.findChildViewById(rootView, id);
      if (male == null) {
        break missingId;
      }

      id = R.id.new_password;
      EditText newPassword = ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      View progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }
      // Wrapping happens in the middle of the sequence, so whatever this nested bind throws
      // propagates before the later ids are checked.
      LoadingProgressBarBinding binding_progressIndicator = LoadingProgressBarBinding.bind(progressIndicator);

      id = R.id.receive_newsletter;
      CheckBox receiveNewsletter = ViewBindings.findChildViewById(rootView, id);
      if (receiveNewsletter == null) {
        break missingId;
      }

      id = R.id.submit_new_password;
      TextView submitNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (submitNewPassword == null) {
        break missingId;
      }

      id = R.id.terms_and_conditions;
      CheckBox termsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditions == null) {
        break missingId;
      }

      id = R.id.terms_and_conditions_text;
      TextView termsAndConditionsText = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsText == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.voya_logo;
      ImageView voyaLogo = ViewBindings.findChildViewById(rootView, id);
      if (voyaLogo == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; the nested binding is passed, not the
      // raw progress view.
      return new FragmentPasswordSetUpBinding((ConstraintLayout) rootView, confirmNewPassword, dob,
          female, genderGroup, lblPasswordSetup, male, newPassword, binding_progressIndicator,
          receiveNewsletter, submitNewPassword, termsAndConditions, termsAndConditionsText,
          textView21, voyaLogo);
    }
    // getResourceName turns the failed id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

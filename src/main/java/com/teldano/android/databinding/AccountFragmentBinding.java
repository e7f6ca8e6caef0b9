/*
 * Holds typed references to the views of the account_fragment layout, so callers reach them
 * without their own lookups. Callers either use one of the inflate methods, which create the
 * layout and then call bind, or pass an already inflated root straight to bind. bind finds each
 * child by id and builds the instance in one step. As a result, every public field is set exactly
 * once and is non-null afterward. A missing view stops binding with an exception that names that
 * view's id.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.teldano.android.R;

public final class AccountFragmentBinding implements ViewBinding {
  /**
   * The inflated layout root, which getRoot returns. bind assigns this and mainContainer from the
   * same root view, so both refer to one object.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout accountEditTextsContainer;

  @NonNull
  public final LinearLayout changePasswordContainer;

  @NonNull
  public final TextInputEditText firstName;

  @NonNull
  public final TextInputLayout firstNameTil;

  @NonNull
  public final TextInputEditText gender;

  @NonNull
  public final TextInputLayout genderTil;

  @NonNull
  public final TextInputEditText lastName;

  @NonNull
  public final TextInputLayout lastNameTil;

  /**
   * Not looked up by id: bind casts the root view itself, so this field and getRoot() are the same
   * ScrollView.
   */
  @NonNull
  public final ScrollView mainContainer;

  @NonNull
  public final TextInputEditText middleName;

  @NonNull
  public final TextInputLayout middleNameTil;

  @NonNull
  public final EditText phone;

  @NonNull
  public final LinearLayout phoneContainer;

  @NonNull
  public final ImageView phoneCountry;

  /**
   * Private, so instances come only from bind, and only after every required view has been found.
   */
  private AccountFragmentBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout accountEditTextsContainer,
      @NonNull LinearLayout changePasswordContainer, @NonNull TextInputEditText firstName,
      @NonNull TextInputLayout firstNameTil, @NonNull TextInputEditText gender,
      @NonNull TextInputLayout genderTil, @NonNull TextInputEditText lastName,
      @NonNull TextInputLayout lastNameTil, @NonNull ScrollView mainContainer,
      @NonNull TextInputEditText middleName, @NonNull TextInputLayout middleNameTil,
      @NonNull EditText phone, @NonNull LinearLayout phoneContainer,
      @NonNull ImageView phoneCountry) {
    this.rootView = rootView;
    this.accountEditTextsContainer = accountEditTextsContainer;
    this.changePasswordContainer = changePasswordContainer;
    this.firstName = firstName;
    this.firstNameTil = firstNameTil;
    this.gender = gender;
    this.genderTil = genderTil;
    this.lastName = lastName;
    this.lastNameTil = lastNameTil;
    this.mainContainer = mainContainer;
    this.middleName = middleName;
    this.middleNameTil = middleNameTil;
    this.phone = phone;
    this.phoneContainer = phoneContainer;
    this.phoneCountry = phoneCountry;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root is neither attached nor given layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout root rather than
    // the parent, which is the view bind needs. The parent is still passed so the root's layout
    // parameters are resolved against it.
    View root = inflater.inflate(R.layout.account_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountFragmentBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // Lookups run in a fixed order, and the first null breaks out of this block. Later views are
    // not checked, so only one missing id is reported per call.
    missingId: {
      id = R.id.account_edit_texts_container;
      LinearLayout accountEditTextsContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountEditTextsContainer == null) {
        break missingId;
      }

      id = R.id.change_password_container;
      LinearLayout changePasswordContainer = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordContainer == null) {
        break missingId;
      }

      id = R.id.first_name;
      TextInputEditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.first_name_til;
      TextInputLayout firstNameTil = ViewBindings.findChildViewById(rootView, id);
      if (firstNameTil == null) {
        break missingId;
      }

      id = R.id.gender;
      TextInputEditText gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.gender_til;
      TextInputLayout genderTil = ViewBindings.findChildViewById(rootView, id);
      if (genderTil == null) {
        break missingId;
      }

      id = R.id.last_name;
      TextInputEditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.last_name_til;
      TextInputLayout lastNameTil = ViewBindings.findChildViewById(rootView, id);
      if (lastNameTil == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a ScrollView, and it does so before
      // the remaining lookups run.
      ScrollView mainContainer = (ScrollView) rootView;

      id = R.id.middle_name;
      TextInputEditText middleName = ViewBindings.findChildViewById(rootView, id);
      if (middleName == null) {
        break missingId;
      }

      id = R.id.middle_name_til;
      TextInputLayout middleNameTil = ViewBindings.findChildViewById(rootView, id);
      if (middleNameTil == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phone_container;
      LinearLayout phoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (phoneContainer == null) {
        break missingId;
      }

      id = R.id.phone_country;
      ImageView phoneCountry = ViewBindings.findChildViewById(rootView, id);
      if (phoneCountry == null) {
        break missingId;
      }

      return new AccountFragmentBinding((ScrollView) rootView, accountEditTextsContainer,
          changePasswordContainer, firstName, firstNameTil, gender, genderTil, lastName,
          lastNameTil, mainContainer, middleName, middleNameTil, phone, phoneContainer,
          phoneCountry);
    }
    // getResourceName turns the numeric id into its resource name, for example one ending in
    // id/phone when the phone view is absent, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the traveler profile layout's switches, text fields, label, spacers
 * and containers, so screen code can use them without calling findViewById. Either inflate
 * overload builds the layout and hands its root to bind. bind can also be called on a view
 * inflated elsewhere; it looks up each required view in a fixed order and fails on the first
 * absent one. The two spacer fields wrap their views in their own binding objects, and
 * travelerProfileMainContainer is the same ScrollView that getRoot returns. All fields are final
 * and set once in the private constructor, so a binding reflects the view tree as it stood when
 * bind ran.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.teldano.android.R;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private;
 * fields are public final so callers read views directly but cannot reassign them.
 */
public final class TravelerProfileFragmentBinding implements ViewBinding {
  /**
   * The ScrollView passed to bind, returned by getRoot; travelerProfileMainContainer refers to
   * this same object.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SwitchCompat alwaysCheckIn;

  @NonNull
  public final SwitchCompat alwaysSendCalendarInvites;

  @NonNull
  public final TextInputEditText birthCountry;

  /**
   * Each TextInputEditText field has a matching ...Til TextInputLayout field found by its own id;
   * bind checks only that both exist, not that one sits inside the other.
   */
  @NonNull
  public final TextInputLayout birthCountryTil;

  @NonNull
  public final TextInputEditText birthdate;

  @NonNull
  public final TextInputLayout birthdateTil;

  @NonNull
  public final TextInputEditText calendarEmail;

  @NonNull
  public final TextInputLayout calendarEmailTil;

  /**
   * A plain TextView among the switches and inputs, looked up like the others and required just as
   * strictly.
   */
  @NonNull
  public final TextView labelNewsletterConfirmation;

  @NonNull
  public final TextInputEditText nationality;

  @NonNull
  public final TextInputLayout nationalityTil;

  @NonNull
  public final TextInputEditText passportExpiration;

  @NonNull
  public final TextInputLayout passportExpirationTil;

  @NonNull
  public final TextInputEditText passportIssueDate;

  @NonNull
  public final TextInputLayout passportIssueDateTil;

  @NonNull
  public final TextInputEditText passportNationality;

  @NonNull
  public final TextInputLayout passportNationalityTil;

  @NonNull
  public final TextInputEditText passportNumber;

  @NonNull
  public final TextInputLayout passportNumberTil;

  @NonNull
  public final TextInputEditText personalId;

  @NonNull
  public final TextInputEditText personalIdExpiration;

  @NonNull
  public final TextInputLayout personalIdExpirationTil;

  @NonNull
  public final TextInputLayout personalIdTil;

  @NonNull
  public final TextInputEditText preferredSeat;

  @NonNull
  public final TextInputLayout preferredSeatTil;

  @NonNull
  public final SwitchCompat sendBoardingPassesViaChat;

  @NonNull
  public final SwitchCompat sendBoardingPassesViaEmail;

  @NonNull
  public final SwitchCompat sendEmailNotificationsForUnreadMessages;

  @NonNull
  public final SwitchCompat sendVoyaNewsletter;

  /**
   * Nested binding for a view found by id in this layout; its getRoot returns that found view, and
   * it exposes nothing else.
   */
  @NonNull
  public final TravelerProfileFragmentSpacerBinding spacerBetweenAlwaysCheckInAndEmailSwitches;

  @NonNull
  public final TravelerProfileFragmentSpacerBinding spacerBetweenChatAndEmailSwitches;

  @NonNull
  public final LinearLayout travelerProfileEditTextsContainer;

  /**
   * Never found by lookup: bind fills it by casting rootView, so it is always the same reference
   * as the private rootView field.
   */
  @NonNull
  public final ScrollView travelerProfileMainContainer;

  /**
   * Stores its arguments without checks and relies on bind having rejected nulls. Many
   * neighbouring parameters share a type, so the argument order in bind must match this list
   * exactly, because a swap would still compile.
   */
  private TravelerProfileFragmentBinding(@NonNull ScrollView rootView,
      @NonNull SwitchCompat alwaysCheckIn, @NonNull SwitchCompat alwaysSendCalendarInvites,
      @NonNull TextInputEditText birthCountry, @NonNull TextInputLayout birthCountryTil,
      @NonNull TextInputEditText birthdate, @NonNull TextInputLayout birthdateTil,
      @NonNull TextInputEditText calendarEmail, @NonNull TextInputLayout calendarEmailTil,
      @NonNull TextView labelNewsletterConfirmation, @NonNull TextInputEditText nationality,
      @NonNull TextInputLayout nationalityTil, @NonNull TextInputEditText passportExpiration,
      @NonNull TextInputLayout passportExpirationTil, @NonNull TextInputEditText passportIssueDate,
      @NonNull TextInputLayout passportIssueDateTil,
      @NonNull TextInputEditText passportNationality,
      @NonNull TextInputLayout passportNationalityTil, @NonNull TextInputEditText passportNumber,
      @NonNull TextInputLayout passportNumberTil, @NonNull TextInputEditText personalId,
      @NonNull TextInputEditText personalIdExpiration,
      @NonNull TextInputLayout personalIdExpirationTil, @NonNull TextInputLayout personalIdTil,
      @NonNull TextInputEditText preferredSeat, @NonNull TextInputLayout preferredSeatTil,
      @NonNull SwitchCompat sendBoardingPassesViaChat,
      @NonNull SwitchCompat sendBoardingPassesViaEmail,
      @NonNull SwitchCompat sendEmailNotificationsForUnreadMessages,
      @NonNull SwitchCompat sendVoyaNewsletter,
      @NonNull TravelerProfileFragmentSpacerBinding spacerBetweenAlwaysCheckInAndEmailSwitches,
      @NonNull TravelerProfileFragmentSpacerBinding spacerBetweenChatAndEmailSwitches,
      @NonNull LinearLayout travelerProfileEditTextsContainer,
      @NonNull ScrollView travelerProfileMainContainer) {
    this.rootView = rootView;
    this.alwaysCheckIn = alwaysCheckIn;
    this.alwaysSendCalendarInvites = alwaysSendCalendarInvites;
    this.birthCountry = birthCountry;
    this.birthCountryTil = birthCountryTil;
    this.birthdate = birthdate;
    this.birthdateTil = birthdateTil;
    this.calendarEmail = calendarEmail;
    this.calendarEmailTil = calendarEmailTil;
    this.labelNewsletterConfirmation = labelNewsletterConfirmation;
    this.nationality = nationality;
    this.nationalityTil = nationalityTil;
    this.passportExpiration = passportExpiration;
    this.passportExpirationTil = passportExpirationTil;
    this.passportIssueDate = passportIssueDate;
    this.passportIssueDateTil = passportIssueDateTil;
    this.passportNationality = passportNationality;
    this.passportNationalityTil = passportNationalityTil;
    this.passportNumber = passportNumber;
    this.passportNumberTil = passportNumberTil;
    this.personalId = personalId;
    this.personalIdExpiration = personalIdExpiration;
    this.personalIdExpirationTil = personalIdExpirationTil;
    this.personalIdTil = personalIdTil;
    this.preferredSeat = preferredSeat;
    this.preferredSeatTil = preferredSeatTil;
    this.sendBoardingPassesViaChat = sendBoardingPassesViaChat;
    this.sendBoardingPassesViaEmail = sendBoardingPassesViaEmail;
    this.sendEmailNotificationsForUnreadMessages = sendEmailNotificationsForUnreadMessages;
    this.sendVoyaNewsletter = sendVoyaNewsletter;
    this.spacerBetweenAlwaysCheckInAndEmailSwitches = spacerBetweenAlwaysCheckInAndEmailSwitches;
    this.spacerBetweenChatAndEmailSwitches = spacerBetweenChatAndEmailSwitches;
    this.travelerProfileEditTextsContainer = travelerProfileEditTextsContainer;
    this.travelerProfileMainContainer = travelerProfileMainContainer;
  }

  /**
   * The covariant ScrollView return lets callers use ScrollView methods on the root without
   * casting the View that ViewBinding declares.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, so the root gets no layout params from any parent and
   * is left detached.
   */
  @NonNull
  public static TravelerProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater even when attachToParent is true, so parent only supplies layout
   * params during inflation and attachment happens explicitly below. bind runs after addView, so
   * if a required id is missing, the exception is thrown after the root has already been added to
   * parent.
   */
  @NonNull
  public static TravelerProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.traveler_profile_fragment, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated view and searches rootView's descendants. rootView must be a
   * ScrollView, or the casts at the end throw ClassCastException after all lookups succeed.
   * Lookups run in the order below and stop at the first missing id, which is thrown as a
   * NullPointerException naming it, e.g. "com.teldano.android:id/always_check_in".
   */
  @NonNull
  public static TravelerProfileFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block to the code after it, where id still
    // holds the failing lookup's id. A full success returns from inside the block, so the code
    // after it runs only on failure.
    missingId:
    {
      // Worked case: if always_check_in is found but always_send_calendar_invites is not, id holds
      // R.id.always_send_calendar_invites when the break runs, and that name is reported.
      id = R.id.always_check_in;
      SwitchCompat alwaysCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (alwaysCheckIn == null) {
        break missingId;
      }

      id = R.id.always_send_calendar_invites;
      SwitchCompat alwaysSendCalendarInvites = ViewBindings.findChildViewById(rootView, id);
      if (alwaysSendCalendarInvites == null) {
        break missingId;
      }

      id = R.id.birth_country;
      TextInputEditText birthCountry = ViewBindings.findChildViewById(rootView, id);
      if (birthCountry == null) {
        break missingId;
      }

      id = R.id.birth_country_til;
      TextInputLayout birthCountryTil = ViewBindings.findChildViewById(rootView, id);
      if (birthCountryTil == null) {
        break missingId;
      }

      id = R.id.birthdate;
      TextInputEditText birthdate = ViewBindings.findChildViewById(rootView, id);
      if (birthdate == null) {
        break missingId;
      }

      id = R.id.birthdate_til;
      TextInputLayout birthdateTil = ViewBindings.findChildViewById(rootView, id);
      if (birthdateTil == null) {
        break missingId;
      }

      id = R.id.calendar_email;
      TextInputEditText calendarEmail = ViewBindings.findChildViewById(rootView, id);
      if (calendarEmail == null) {
        break missingId;
      }

      id = R.id.calendar_email_til;
      TextInputLayout calendarEmailTil = ViewBindings.findChildViewById(rootView, id);
      if (calendarEmailTil == null) {
        break missingId;
      }

      id = R.id.label_newsletter_confirmation;
      TextView labelNewsletterConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (labelNewsletterConfirmation == null) {
        break missingId;
      }

      id = R.id.nationality;
      TextInputEditText nationality = ViewBindings.findChildViewById(rootView, id);
      if (nationality == null) {
        break missingId;
      }

      id = R.id.nationality_til;
      TextInputLayout nationalityTil = ViewBindings.findChildViewById(rootView, id);
      if (nationalityTil == null) {
        break missingId;
      }

      id = R.id.passport_expiration;
      TextInputEditText passportExpiration = ViewBindings.findChildViewById(rootView, id);
      if (passportExpiration == null) {
        break missingId;
      }

      id = R.id.passport_expiration_til;
      TextInputLayout passportExpirationTil = ViewBindings.findChildViewById(rootView, id);
      if (passportExpirationTil == null) {
        break missingId;
      }

      id = R.id.passport_issue_date;
      TextInputEditText passportIssueDate = ViewBindings.findChildViewById(rootView, id);
      if (passportIssueDate == null) {
        break missingId;
      }

      id = R.id.passport_issue_date_til;
      TextInputLayout passportIssueDateTil = ViewBindings.findChildViewById(rootView, id);
      if (passportIssueDateTil == null) {
        break missingId;
      }

      id = R.id.passport_nationality;
      TextInputEditText passportNationality = ViewBindings.findChildViewById(rootView, id);
      if (passportNationality == null) {
        break missingId;
      }

      id = R.id.passport_nationality_til;
      TextInputLayout passportNationalityTil = ViewBindings.findChildViewById(rootView, id);
      if (passportNationalityTil == null) {
        break missingId;
      }

      id = R.id.passport_number;
      TextInputEditText passportNumber = ViewBindings.findChildViewById(rootView, id);
      if (passportNumber == null) {
        break missingId;
      }

      id = R.id.passport_number_til;
      TextInputLayout passportNumberTil = ViewBindings.findChildViewById(rootView, id);
      if (passportNumberTil == null) {
        break missingId;
      }

      id = R.id.personal_id;
      TextInputEditText personalId = ViewBindings.findChildViewById(rootView, id);
      if (personalId == null) {
        break missingId;
      }

      id = R.id.personal_id_expiration;
      TextInputEditText personalIdExpiration = ViewBindings.findChildViewById(rootView, id);
      if (personalIdExpiration == null) {
        break missingId;
      }

      id = R.id.personal_id_expiration_til;
      TextInputLayout personalIdExpirationTil = ViewBindings.findChildViewById(rootView, id);
      if (personalIdExpirationTil == null) {
        break missingId;
      }

      id = R.id.personal_id_til;
      TextInputLayout personalIdTil = ViewBindings.findChildViewById(rootView, id);
      if (personalIdTil == null) {
        break missingId;
      }

      id = R.id.preferred_seat;
      TextInputEditText preferredSeat = ViewBindings.findChildViewById(rootView, id);
      if (preferredSeat == null) {
        break missingId;
      }

      id = R.id.preferred_seat_til;
      TextInputLayout preferredSeatTil = ViewBindings.findChildViewById(rootView, id);
      if (preferredSeatTil == null) {
        break missingId;
      }

      id = R.id.send_boarding_passes_via_chat;
      SwitchCompat sendBoardingPassesViaChat = ViewBindings.findChildViewById(rootView, id);
      if (sendBoardingPassesViaChat == null) {
        break missingId;
      }

      id = R.id.send_boarding_passes_via_email;
      SwitchCompat sendBoardingPassesViaEmail = ViewBindings.findChildViewById(rootView, id);
      if (sendBoardingPassesViaEmail == null) {
        break missingId;
      }

      id = R.id.send_email_notifications_for_unread_messages;
      SwitchCompat sendEmailNotificationsForUnreadMessages = ViewBindings.findChildViewById(rootView, id);
      if (sendEmailNotificationsForUnreadMessages == null) {
        break missingId;
      }

      id = R.id.send_voya_newsletter;
      SwitchCompat sendVoyaNewsletter = ViewBindings.findChildViewById(rootView, id);
      if (sendVoyaNewsletter == null) {
        break missingId;
      }

      id = R.id.spacer_between_always_check_in_and_email_switches;
      // Found as a plain View first, because the spacer's binding, not this class, owns its type;
      // it is wrapped only after the null check passes.
      View spacerBetweenAlwaysCheckInAndEmailSwitches = ViewBindings.findChildViewById(rootView, id);
      if (spacerBetweenAlwaysCheckInAndEmailSwitches == null) {
        break missingId;
      }
      // The spacer binding's own null check cannot fire here, since the null case already broke
      // out above; wrapping searches nothing inside the spacer.
      TravelerProfileFragmentSpacerBinding binding_spacerBetweenAlwaysCheckInAndEmailSwitches = TravelerProfileFragmentSpacerBinding.bind(spacerBetweenAlwaysCheckInAndEmailSwitches);

      id = R.id.spacer_between_chat_and_email_switches;
      View spacerBetweenChatAndEmailSwitches = ViewBindings.findChildViewById(rootView, id);
      if (spacerBetweenChatAndEmailSwitches == null) {
        break missingId;
      }
      TravelerProfileFragmentSpacerBinding binding_spacerBetweenChatAndEmailSwitches = TravelerProfileFragmentSpacerBinding.bind(spacerBetweenChatAndEmailSwitches);

      id = R.id.traveler_profile_edit_texts_container;
      LinearLayout travelerProfileEditTextsContainer = ViewBindings.findChildViewById(rootView, id);
      if (travelerProfileEditTextsContainer == null) {
        break missingId;
      }

      // The root itself fills this field, so the layout needs no separate id for it; the same cast
      // is repeated in the constructor call below, and both yield one reference.
      ScrollView travelerProfileMainContainer = (ScrollView) rootView;

      // Reached only when every lookup above succeeded, so every constructor argument is non-null.
      return new TravelerProfileFragmentBinding((ScrollView) rootView, alwaysCheckIn,
          alwaysSendCalendarInvites, birthCountry, birthCountryTil, birthdate, birthdateTil,
          calendarEmail, calendarEmailTil, labelNewsletterConfirmation, nationality, nationalityTil,
          passportExpiration, passportExpirationTil, passportIssueDate, passportIssueDateTil,
          passportNationality, passportNationalityTil, passportNumber, passportNumberTil, personalId,
          personalIdExpiration, personalIdExpirationTil, personalIdTil, preferredSeat,
          preferredSeatTil, sendBoardingPassesViaChat, sendBoardingPassesViaEmail,
          sendEmailNotificationsForUnreadMessages, sendVoyaNewsletter,
          binding_spacerBetweenAlwaysCheckInAndEmailSwitches,
          binding_spacerBetweenChatAndEmailSwitches, travelerProfileEditTextsContainer,
          travelerProfileMainContainer);
    }
    // getResourceName turns the numeric id into its package:type/name string, the form shown in
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the side_menu layout to typed fields so callers reach its views without their own ID
 * lookups. Callers either inflate the layout through one of the two inflate methods, or pass an
 * existing tree to bind. bind finds each required child by ID, in a fixed order, and stops at the
 * first one that is absent. The private constructor then stores every view, and getRoot exposes
 * the top ScrollView. A binding is never built with a missing view: bind throws a
 * NullPointerException naming the missing ID instead.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class SideMenuBinding implements ViewBinding {
  /**
   * Holds the view bind was given, cast to ScrollView, so the layout's top element must be a
   * ScrollView or a subclass of it.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public view field is assigned once from bind's lookup of the matching ID (here
   * R.id.app_version), so it is non-null for the binding's whole life.
   */
  @NonNull
  public final TextView appVersion;

  @NonNull
  public final ConstraintLayout approvalContainer;

  @NonNull
  public final TextView approvalCounter;

  @NonNull
  public final TextView approvalLabel;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatButton logout;

  @NonNull
  public final AppCompatButton menuAccount;

  @NonNull
  public final AppCompatButton menuActiveTrip;

  @NonNull
  public final AppCompatButton menuApprovalList;

  @NonNull
  public final AppCompatButton menuBusinessAddress;

  @NonNull
  public final AppCompatButton menuExpense;

  @NonNull
  public final AppCompatButton menuFaq;

  @NonNull
  public final AppCompatButton menuLoyaltyPrograms;

  @NonNull
  public final AppCompatButton menuManagePaymentOptions;

  @NonNull
  public final AppCompatButton menuPastTrip;

  @NonNull
  public final AppCompatButton menuPersonalAddress;

  @NonNull
  public final AppCompatButton menuTravelerProfile;

  @NonNull
  public final TextView textView9;

  /**
   * Private, so bind is the only way to build an instance, which makes every argument a lookup
   * that has already been checked for null.
   */
  private SideMenuBinding(@NonNull ScrollView rootView, @NonNull TextView appVersion,
      @NonNull ConstraintLayout approvalContainer, @NonNull TextView approvalCounter,
      @NonNull TextView approvalLabel, @NonNull LinearLayout container,
      @NonNull AppCompatButton logout, @NonNull AppCompatButton menuAccount,
      @NonNull AppCompatButton menuActiveTrip, @NonNull AppCompatButton menuApprovalList,
      @NonNull AppCompatButton menuBusinessAddress, @NonNull AppCompatButton menuExpense,
      @NonNull AppCompatButton menuFaq, @NonNull AppCompatButton menuLoyaltyPrograms,
      @NonNull AppCompatButton menuManagePaymentOptions, @NonNull AppCompatButton menuPastTrip,
      @NonNull AppCompatButton menuPersonalAddress, @NonNull AppCompatButton menuTravelerProfile,
      @NonNull TextView textView9) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.approvalContainer = approvalContainer;
    this.approvalCounter = approvalCounter;
    this.approvalLabel = approvalLabel;
    this.container = container;
    this.logout = logout;
    this.menuAccount = menuAccount;
    this.menuActiveTrip = menuActiveTrip;
    this.menuApprovalList = menuApprovalList;
    this.menuBusinessAddress = menuBusinessAddress;
    this.menuExpense = menuExpense;
    this.menuFaq = menuFaq;
    this.menuLoyaltyPrograms = menuLoyaltyPrograms;
    this.menuManagePaymentOptions = menuManagePaymentOptions;
    this.menuPastTrip = menuPastTrip;
    this.menuPersonalAddress = menuPersonalAddress;
    this.menuTravelerProfile = menuTravelerProfile;
    this.textView9 = textView9;
  }

  /**
   * Returns the same root on every call, whether or not inflate attached it to a parent.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no parent layout params and the caller must
   * add it to a hierarchy itself.
   */
  @NonNull
  public static SideMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SideMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so the root gets matching layout params; attaching
    // is left false here and done by addView below, so bind always receives the layout's own root
    // view.
    View root = inflater.inflate(R.layout.side_menu, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree built from side_menu, not only one made by inflate; the lookups use
   * ViewBindings.findChildViewById, which searches under rootView.
   */
  @NonNull
  public static SideMenuBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    // A break out of this labeled block skips the return and lands on the error path, while id
    // still holds the ID that failed. For example, if app_version is found but approval_container
    // is not, id equals R.id.approval_container when the throw runs, and later views are never
    // searched.
    missingId: {
      id = R.id.app_version;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      // The assignment to the local's type checks the view's class, so a view with this ID that is
      // not a ConstraintLayout throws ClassCastException rather than the missing-view error.
      id = R.id.approval_container;
      ConstraintLayout approvalContainer = ViewBindings.findChildViewById(rootView, id);
      if (approvalContainer == null) {
        break missingId;
      }

      id = R.id.approval_counter;
      TextView approvalCounter = ViewBindings.findChildViewById(rootView, id);
      if (approvalCounter == null) {
        break missingId;
      }

      id = R.id.approval_label;
      TextView approvalLabel = ViewBindings.findChildViewById(rootView, id);
      if (approvalLabel == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.logout;
      AppCompatButton logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.menu_account;
      AppCompatButton menuAccount = ViewBindings.findChildViewById(rootView, id);
      if (menuAccount == null) {
        break missingId;
      }

      id = R.id.menu_active_trip;
      AppCompatButton menuActiveTrip = ViewBindings.findChildViewById(rootView, id);
      if (menuActiveTrip == null) {
        break missingId;
      }

      id = R.id.menu_approval_list;
      AppCompatButton menuApprovalList = ViewBindings.findChildViewById(rootView, id);
      if (menuApprovalList == null) {
        break missingId;
      }

      id = R.id.menu_business_address;
      AppCompatButton menuBusinessAddress = ViewBindings.findChildViewById(rootView, id);
      if (menuBusinessAddress == null) {
        break missingId;
      }

      id = R.id.menu_expense;
      AppCompatButton menuExpense = ViewBindings.findChildViewById(rootView, id);
      if (menuExpense == null) {
        break missingId;
      }

      id = R.id.menu_faq;
      AppCompatButton menuFaq = ViewBindings.findChildViewById(rootView, id);
      if (menuFaq == null) {
        break missingId;
      }

      id = R.id.menu_loyalty_programs;
      AppCompatButton menuLoyaltyPrograms = ViewBindings.findChildViewById(rootView, id);
      if (menuLoyaltyPrograms == null) {
        break missingId;
      }

      id = R.id.menu_manage_payment_options;
      AppCompatButton menuManagePaymentOptions = ViewBindings.findChildViewById(rootView, id);
      if (menuManagePaymentOptions == null) {
        break missingId;
      }

      id = R.id.menu_past_trip;
      AppCompatButton menuPastTrip = ViewBindings.findChildViewById(rootView, id);
      if (menuPastTrip == null) {
        break missingId;
      }

      id = R.id.menu_personal_address;
      AppCompatButton menuPersonalAddress = ViewBindings.findChildViewById(rootView, id);
      if (menuPersonalAddress == null) {
        break missingId;
      }

      id = R.id.menu_traveler_profile;
      AppCompatButton menuTravelerProfile = ViewBindings.findChildViewById(rootView, id);
      if (menuTravelerProfile == null) {
        break missingId;
      }

      // This is the last lookup; the return below runs only if none of the earlier checks broke
      // out.
      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      // Runs only after every child is found; if rootView is not a ScrollView, the cast throws
      // ClassCastException here.
      return new SideMenuBinding((ScrollView) rootView, appVersion, approvalContainer,
          approvalCounter, approvalLabel, container, logout, menuAccount, menuActiveTrip,
          menuApprovalList, menuBusinessAddress, menuExpense, menuFaq, menuLoyaltyPrograms,
          menuManagePaymentOptions, menuPastTrip, menuPersonalAddress, menuTravelerProfile,
          textView9);
    }
    // Turns the numeric ID into its full resource name, with the id type and entry name (for
    // example ending in id/menu_faq), so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException for a missing view, so it is the type callers see when the layout
    // and this binding disagree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

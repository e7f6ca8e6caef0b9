/*
 * Gives typed access to the views of the fragment_custom_fields layout, so callers can reach them
 * without their own id lookups. Both inflate methods build the view tree from that layout and pass
 * its root to bind. bind finds each of the twenty-five required children by id, in a fixed order,
 * and wraps the loading_layout subtree in its own LoadingProgressBarBinding. It then hands
 * everything to the private constructor. Because bind throws at the first child it cannot find, a
 * binding exists only when every child was found.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.teldano.android.R;

/**
 * Instances come only from bind, since the constructor is private. Every field is final and is set
 * once from that single lookup pass, so holding on to a binding keeps references to that
 * particular view tree.
 */
public final class FragmentCustomFieldsBinding implements ViewBinding {
  /**
   * This is the top of the inflated tree, and getRoot returns it. It is kept private so that
   * callers go through the ViewBinding interface to reach it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addCardButton;

  @NonNull
  public final AppCompatButton addCardPlaceholderButton;

  @NonNull
  public final AppCompatButton addSelectGroupButton;

  @NonNull
  public final LinearLayout approvalContainer;

  @NonNull
  public final TextInputLayout cardGroupDropdown;

  @NonNull
  public final LinearLayout cardsGroupSelector;

  @NonNull
  public final LinearLayout cardsPagerContainer;

  @NonNull
  public final LinearLayout cardsPlaceholderContainer;

  @NonNull
  public final ViewPager2 cardsViewPager;

  @NonNull
  public final LinearLayout cfContainer;

  @NonNull
  public final TextInputLayout cfCvc;

  @NonNull
  public final TextInputEditText cfCvcInput;

  @NonNull
  public final LinearLayout checkoutPaymentContainer;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final LinearLayout cvcContainer;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final TextView infoLabel;

  /**
   * This is a nested binding, not a view. It holds the typed children of the included loading
   * layout, and callers reach that layout's own root through loadingLayout.getRoot().
   */
  @NonNull
  public final LoadingProgressBarBinding loadingLayout;

  @NonNull
  public final FrameLayout packageTravelDirective;

  @NonNull
  public final CheckBox packageTravelDirectiveCheckbox;

  @NonNull
  public final TextView packageTravelDirectiveText;

  @NonNull
  public final LinearLayout paymentWarning;

  @NonNull
  public final ScrollView scrollView;

  /**
   * This is a child ConstraintLayout found by the toolbar id. It is a separate view from rootView,
   * even though both have the same type.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * bind has already null-checked every argument, so the constructor only stores them. The
   * parameter order must match the argument order of the call at the end of bind, because several
   * neighbouring parameters share a type and a swap would not fail to compile.
   */
  private FragmentCustomFieldsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addCardButton, @NonNull AppCompatButton addCardPlaceholderButton,
      @NonNull AppCompatButton addSelectGroupButton, @NonNull LinearLayout approvalContainer,
      @NonNull TextInputLayout cardGroupDropdown, @NonNull LinearLayout cardsGroupSelector,
      @NonNull LinearLayout cardsPagerContainer,
      @NonNull LinearLayout cardsPlaceholderContainer, @NonNull ViewPager2 cardsViewPager,
      @NonNull LinearLayout cfContainer, @NonNull TextInputLayout cfCvc,
      @NonNull TextInputEditText cfCvcInput, @NonNull LinearLayout checkoutPaymentContainer,
      @NonNull ImageButton closeButton, @NonNull AppCompatButton confirmButton,
      @NonNull LinearLayout cvcContainer, @NonNull TextView headerTitle,
      @NonNull TextView infoLabel, @NonNull LoadingProgressBarBinding loadingLayout,
      @NonNull FrameLayout packageTravelDirective, @NonNull CheckBox packageTravelDirectiveCheckbox,
      @NonNull TextView packageTravelDirectiveText, @NonNull LinearLayout paymentWarning,
      @NonNull ScrollView scrollView, @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.addCardButton = addCardButton;
    this.addCardPlaceholderButton = addCardPlaceholderButton;
    this.addSelectGroupButton = addSelectGroupButton;
    this.approvalContainer = approvalContainer;
    this.cardGroupDropdown = cardGroupDropdown;
    this.cardsGroupSelector = cardsGroupSelector;
    this.cardsPagerContainer = cardsPagerContainer;
    this.cardsPlaceholderContainer = cardsPlaceholderContainer;
    this.cardsViewPager = cardsViewPager;
    this.cfContainer = cfContainer;
    this.cfCvc = cfCvc;
    this.cfCvcInput = cfCvcInput;
    this.checkoutPaymentContainer = checkoutPaymentContainer;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.cvcContainer = cvcContainer;
    this.headerTitle = headerTitle;
    this.infoLabel = infoLabel;
    this.loadingLayout = loadingLayout;
    this.packageTravelDirective = packageTravelDirective;
    this.packageTravelDirectiveCheckbox = packageTravelDirectiveCheckbox;
    this.packageTravelDirectiveText = packageTravelDirectiveText;
    this.paymentWarning = paymentWarning;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This is the same as calling the three-argument form with no parent and attachToParent false.
   * The root then gets no layout params from a parent and is not added anywhere.
   */
  @NonNull
  public static FragmentCustomFieldsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step calls
   * parent.addView directly.
   */
  @NonNull
  public static FragmentCustomFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always passed as false so that inflate returns the layout's own root rather
    // than the parent. A non-null parent still lends its layout params to the root. Attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.fragment_custom_fields, parent, false);
    // Adding the view manually after inflation keeps root pointing at the layout's top view, which
    // bind needs in both the attached and the detached case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * This can bind a view tree that was inflated elsewhere, as long as it has the same ids. The
   * root must be a ConstraintLayout, or the cast before construction throws ClassCastException
   * after all the lookups have passed.
   */
  @NonNull
  public static FragmentCustomFieldsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // This labelled block acts like an early exit. Falling out of it by break, instead of reaching
    // the return, is the only way to get to the error code below, and id still holds the value set
    // just before the failed lookup.
    missingId: {
      id = R.id.add_card_button;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when nothing with that id exists. A view with the id but of another type fails at this
      // assignment instead.
      TextView addCardButton = ViewBindings.findChildViewById(rootView, id);
      if (addCardButton == null) {
        break missingId;
      }

      id = R.id.add_card_placeholder_button;
      AppCompatButton addCardPlaceholderButton = ViewBindings.findChildViewById(rootView, id);
      if (addCardPlaceholderButton == null) {
        break missingId;
      }

      id = R.id.add_select_group_button;
      AppCompatButton addSelectGroupButton = ViewBindings.findChildViewById(rootView, id);
      if (addSelectGroupButton == null) {
        break missingId;
      }

      id = R.id.approval_container;
      LinearLayout approvalContainer = ViewBindings.findChildViewById(rootView, id);
      if (approvalContainer == null) {
        break missingId;
      }

      id = R.id.card_group_dropdown;
      TextInputLayout cardGroupDropdown = ViewBindings.findChildViewById(rootView, id);
      if (cardGroupDropdown == null) {
        break missingId;
      }

      id = R.id.cards_group_selector;
      LinearLayout cardsGroupSelector = ViewBindings.findChildViewById(rootView, id);
      if (cardsGroupSelector == null) {
        break missingId;
      }

      id = R.id.cards_pager_container;
      LinearLayout cardsPagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardsPagerContainer == null) {
        break missingId;
      }

      id = R.id.cards_placeholder_container;
      LinearLayout cardsPlaceholderContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardsPlaceholderContainer == null) {
        break missingId;
      }

      id = R.id.cards_view_pager;
      ViewPager2 cardsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (cardsViewPager == null) {
        break missingId;
      }

      id = R.id.cf_container;
      LinearLayout cfContainer = ViewBindings.findChildViewById(rootView, id);
      if (cfContainer == null) {
        break missingId;
      }

      id = R.id.cf_cvc;
      TextInputLayout cfCvc = ViewBindings.findChildViewById(rootView, id);
      if (cfCvc == null) {
        break missingId;
      }

      id = R.id.cf_cvc_input;
      TextInputEditText cfCvcInput = ViewBindings.findChildViewById(rootView, id);
      if (cfCvcInput == null) {
        break missingId;
      }

      id = R.id.checkout_payment_container;
      LinearLayout checkoutPaymentContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentContainer == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.cvc_container;
      LinearLayout cvcContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvcContainer == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.info_label;
      TextView infoLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      // The included layout is looked up as a plain View, because its concrete root type belongs
      // to the included layout rather than to this one.
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // This only runs after the null check above, so the nested bind always gets a real view. Any
      // child missing inside the included layout is reported by that binding's own check.
      LoadingProgressBarBinding binding_loadingLayout = LoadingProgressBarBinding.bind(loadingLayout);

      id = R.id.package_travel_directive;
      FrameLayout packageTravelDirective = ViewBindings.findChildViewById(rootView, id);
      if (packageTravelDirective == null) {
        break missingId;
      }

      id = R.id.package_travel_directive_checkbox;
      CheckBox packageTravelDirectiveCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (packageTravelDirectiveCheckbox == null) {
        break missingId;
      }

      id = R.id.package_travel_directive_text;
      TextView packageTravelDirectiveText = ViewBindings.findChildViewById(rootView, id);
      if (packageTravelDirectiveText == null) {
        break missingId;
      }

      id = R.id.payment_warning;
      LinearLayout paymentWarning = ViewBindings.findChildViewById(rootView, id);
      if (paymentWarning == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All twenty-five lookups succeeded when this line is reached. The cast of rootView is the
      // last check before the binding is built.
      return new FragmentCustomFieldsBinding((ConstraintLayout) rootView, addCardButton,
          addCardPlaceholderButton, addSelectGroupButton, approvalContainer, cardGroupDropdown,
          cardsGroupSelector, cardsPagerContainer, cardsPlaceholderContainer, cardsViewPager,
          cfContainer, cfCvc, cfCvcInput, checkoutPaymentContainer, closeButton, confirmButton,
          cvcContainer, headerTitle, infoLabel, binding_loadingLayout, packageTravelDirective,
          packageTravelDirectiveCheckbox, packageTravelDirectiveText, paymentWarning, scrollView,
          toolbar);
    }
    // This turns the numeric id into a readable name of the form package:id/entry. For example, if
    // add_card_button is found but add_card_placeholder_button is not, the name reported is the
    // placeholder button's.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, not as a null field, so the fields never
    // hold null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

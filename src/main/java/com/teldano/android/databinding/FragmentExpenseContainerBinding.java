/*
 * Binds the views of the fragment_expense_container layout into one object of final, typed fields,
 * covering text inputs, lists, buttons, a progress view and an included warning layout. Either
 * inflate overload inflates the layout without attaching it, optionally adds the root to a parent,
 * and hands it to bind. bind fetches each required child by id in a fixed order, builds a nested
 * LayoutWarningBinding for the include, and only then calls the private constructor; the first
 * absent id becomes a NullPointerException that names it. getRoot returns the ConstraintLayout
 * root that bind received.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.teldano.android.R;
import com.teldano.android.utils.components.ProgressView;

/**
 * Instances come only from bind, so holding one means every listed view was present when it was
 * built.
 */
public final class FragmentExpenseContainerBinding implements ViewBinding {
  /**
   * The root is kept private and handed out by getRoot; it is the very view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addAttendees;

  /**
   * Each input comes as a TextInputEditText field and a TextInputLayout field; bind fetches both
   * independently by id from the root, so neither is derived from the other and both must exist.
   */
  @NonNull
  public final TextInputEditText amountEditText;

  @NonNull
  public final TextInputLayout amountTextInput;

  /**
   * Only a reference: bind attaches no adapter or layout manager, so that setup is left to the
   * caller or the layout XML.
   */
  @NonNull
  public final RecyclerView attendeesList;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RelativeLayout buttonContainer;

  @NonNull
  public final TextInputEditText categoryEditText;

  @NonNull
  public final TextInputLayout categoryTextInput;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final TextInputEditText countryEditText;

  @NonNull
  public final TextInputLayout countryTextInput;

  @NonNull
  public final TextInputEditText currencyEditText;

  @NonNull
  public final TextInputLayout currencyTextInput;

  /**
   * A binding, not a View: bind checks the included daily_allowance_warning view for null and then
   * passes it to LayoutWarningBinding.bind.
   */
  @NonNull
  public final LayoutWarningBinding dailyAllowanceWarning;

  @NonNull
  public final ImageButton deleteExpenseItem;

  @NonNull
  public final TextView expenseItemCount;

  /**
   * ProgressView is this app's own view class; the id must resolve to that type, since the generic
   * lookup casts on assignment.
   */
  @NonNull
  public final ProgressView expenseProgress;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final TextView labelPrice;

  @NonNull
  public final Button nextReceipt;

  @NonNull
  public final Button previousReceipt;

  @NonNull
  public final TextInputEditText purposeEditText;

  @NonNull
  public final TextInputLayout purposeTextInput;

  @NonNull
  public final ImageView receipt;

  @NonNull
  public final TextInputEditText receiptEditText;

  @NonNull
  public final ScrollView receiptScrollView;

  @NonNull
  public final TextInputLayout receiptTextInput;

  @NonNull
  public final Button showExpenseSummary;

  @NonNull
  public final TextView taxRates;

  @NonNull
  public final TextView textView57;

  @NonNull
  public final TextView textView62;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private; the arguments arrive in the same alphabetical order as the lookups in bind and are
   * stored without change.
   */
  private FragmentExpenseContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addAttendees, @NonNull TextInputEditText amountEditText,
      @NonNull TextInputLayout amountTextInput, @NonNull RecyclerView attendeesList,
      @NonNull ImageView backButton, @NonNull RelativeLayout buttonContainer,
      @NonNull TextInputEditText categoryEditText, @NonNull TextInputLayout categoryTextInput,
      @NonNull ConstraintLayout constraintLayout3, @NonNull TextInputEditText countryEditText,
      @NonNull TextInputLayout countryTextInput, @NonNull TextInputEditText currencyEditText,
      @NonNull TextInputLayout currencyTextInput, @NonNull LayoutWarningBinding dailyAllowanceWarning,
      @NonNull ImageButton deleteExpenseItem, @NonNull TextView expenseItemCount,
      @NonNull ProgressView expenseProgress, @NonNull ImageButton imageButton,
      @NonNull TextView labelPrice, @NonNull Button nextReceipt, @NonNull Button previousReceipt,
      @NonNull TextInputEditText purposeEditText, @NonNull TextInputLayout purposeTextInput,
      @NonNull ImageView receipt, @NonNull TextInputEditText receiptEditText,
      @NonNull ScrollView receiptScrollView, @NonNull TextInputLayout receiptTextInput,
      @NonNull Button showExpenseSummary, @NonNull TextView taxRates, @NonNull TextView textView57,
      @NonNull TextView textView62, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.addAttendees = addAttendees;
    this.amountEditText = amountEditText;
    this.amountTextInput = amountTextInput;
    this.attendeesList = attendeesList;
    this.backButton = backButton;
    this.buttonContainer = buttonContainer;
    this.categoryEditText = categoryEditText;
    this.categoryTextInput = categoryTextInput;
    this.constraintLayout3 = constraintLayout3;
    this.countryEditText = countryEditText;
    this.countryTextInput = countryTextInput;
    this.currencyEditText = currencyEditText;
    this.currencyTextInput = currencyTextInput;
    this.dailyAllowanceWarning = dailyAllowanceWarning;
    this.deleteExpenseItem = deleteExpenseItem;
    this.expenseItemCount = expenseItemCount;
    this.expenseProgress = expenseProgress;
    this.imageButton = imageButton;
    this.labelPrice = labelPrice;
    this.nextReceipt = nextReceipt;
    this.previousReceipt = previousReceipt;
    this.purposeEditText = purposeEditText;
    this.purposeTextInput = purposeTextInput;
    this.receipt = receipt;
    this.receiptEditText = receiptEditText;
    this.receiptScrollView = receiptScrollView;
    this.receiptTextInput = receiptTextInput;
    this.showExpenseSummary = showExpenseSummary;
    this.taxRates = taxRates;
    this.textView57 = textView57;
    this.textView62 = textView62;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root, which is the view a caller places in the hierarchy; the
    // fields give access to views inside it.
    return rootView;
  }

  @NonNull
  public static FragmentExpenseContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot create LayoutParams from the root's layout_ attributes,
    // and the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExpenseContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for LayoutParams; attachToRoot stays false so inflate returns the
    // layout's root, which bind needs, instead of the parent.
    View root = inflater.inflate(R.layout.fragment_expense_container, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    // Any missing view makes bind throw here, after root may already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentExpenseContainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Ids are tried in alphabetical order of the field names, not layout order, so with several
    // views missing the reported one is the alphabetically first: if receipt and tax_rates are
    // both absent, the break happens at receipt and the message names receipt.
    missingId: {
      id = R.id.add_attendees;
      // findChildViewById is generic, so the result is cast to the declared type on assignment; a
      // view with this id but a different class throws ClassCastException rather than taking the
      // missing-id path.
      TextView addAttendees = ViewBindings.findChildViewById(rootView, id);
      if (addAttendees == null) {
        break missingId;
      }

      id = R.id.amount_edit_text;
      TextInputEditText amountEditText = ViewBindings.findChildViewById(rootView, id);
      if (amountEditText == null) {
        break missingId;
      }

      id = R.id.amount_text_input;
      TextInputLayout amountTextInput = ViewBindings.findChildViewById(rootView, id);
      if (amountTextInput == null) {
        break missingId;
      }

      id = R.id.attendees_list;
      RecyclerView attendeesList = ViewBindings.findChildViewById(rootView, id);
      if (attendeesList == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.button_container;
      RelativeLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.category_edit_text;
      TextInputEditText categoryEditText = ViewBindings.findChildViewById(rootView, id);
      if (categoryEditText == null) {
        break missingId;
      }

      id = R.id.category_text_input;
      TextInputLayout categoryTextInput = ViewBindings.findChildViewById(rootView, id);
      if (categoryTextInput == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.country_edit_text;
      TextInputEditText countryEditText = ViewBindings.findChildViewById(rootView, id);
      if (countryEditText == null) {
        break missingId;
      }

      id = R.id.country_text_input;
      TextInputLayout countryTextInput = ViewBindings.findChildViewById(rootView, id);
      if (countryTextInput == null) {
        break missingId;
      }

      id = R.id.currency_edit_text;
      TextInputEditText currencyEditText = ViewBindings.findChildViewById(rootView, id);
      if (currencyEditText == null) {
        break missingId;
      }

      id = R.id.currency_text_input;
      TextInputLayout currencyTextInput = ViewBindings.findChildViewById(rootView, id);
      if (currencyTextInput == null) {
        break missingId;
      }

      id = R.id.daily_allowance_warning;
      // Kept as a plain View for the null check, so an absent include reports
      // daily_allowance_warning; only a found view reaches the nested bind.
      View dailyAllowanceWarning = ViewBindings.findChildViewById(rootView, id);
      if (dailyAllowanceWarning == null) {
        break missingId;
      }
      // The nested bind runs at once, before the later lookups, so any exception it throws stops
      // this method before delete_expense_item and the rest are checked.
      LayoutWarningBinding binding_dailyAllowanceWarning = LayoutWarningBinding.bind(dailyAllowanceWarning);

      id = R.id.delete_expense_item;
      ImageButton deleteExpenseItem = ViewBindings.findChildViewById(rootView, id);
      if (deleteExpenseItem == null) {
        break missingId;
      }

      id = R.id.expense_item_count;
      TextView expenseItemCount = ViewBindings.findChildViewById(rootView, id);
      if (expenseItemCount == null) {
        break missingId;
      }

      id = R.id.expense_progress;
      ProgressView expenseProgress = ViewBindings.findChildViewById(rootView, id);
      if (expenseProgress == null) {
        break missingId;
      }

      // Like every other lookup, imageButton is required; this binding has no optional view, so
      // any absent id fails the whole bind.
      id = R.id.imageButton;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.label_price;
      TextView labelPrice = ViewBindings.findChildViewById(rootView, id);
      if (labelPrice == null) {
        break missingId;
      }

      id = R.id.next_receipt;
      Button nextReceipt = ViewBindings.findChildViewById(rootView, id);
      if (nextReceipt == null) {
        break missingId;
      }

      id = R.id.previous_receipt;
      Button previousReceipt = ViewBindings.findChildViewById(rootView, id);
      if (previousReceipt == null) {
        break missingId;
      }

      id = R.id.purpose_edit_text;
      TextInputEditText purposeEditText = ViewBindings.findChildViewById(rootView, id);
      if (purposeEditText == null) {
        break missingId;
      }

      id = R.id.purpose_text_input;
      TextInputLayout purposeTextInput = ViewBindings.findChildViewById(rootView, id);
      if (purposeTextInput == null) {
        break missingId;
      }

      // receipt precedes receipt_edit_text and the other receipt_ ids because the order is
      // alphabetical by field name.
      id = R.id.receipt;
      ImageView receipt = ViewBindings.findChildViewById(rootView, id);
      if (receipt == null) {
        break missingId;
      }

      id = R.id.receipt_edit_text;
      TextInputEditText receiptEditText = ViewBindings.findChildViewById(rootView, id);
      if (receiptEditText == null) {
        break missingId;
      }

      id = R.id.receipt_scroll_view;
      ScrollView receiptScrollView = ViewBindings.findChildViewById(rootView, id);
      if (receiptScrollView == null) {
        break missingId;
      }

      id = R.id.receipt_text_input;
      TextInputLayout receiptTextInput = ViewBindings.findChildViewById(rootView, id);
      if (receiptTextInput == null) {
        break missingId;
      }

      id = R.id.show_expense_summary;
      Button showExpenseSummary = ViewBindings.findChildViewById(rootView, id);
      if (showExpenseSummary == null) {
        break missingId;
      }

      id = R.id.tax_rates;
      TextView taxRates = ViewBindings.findChildViewById(rootView, id);
      if (taxRates == null) {
        break missingId;
      }

      id = R.id.textView57;
      TextView textView57 = ViewBindings.findChildViewById(rootView, id);
      if (textView57 == null) {
        break missingId;
      }

      id = R.id.textView62;
      TextView textView62 = ViewBindings.findChildViewById(rootView, id);
      if (textView62 == null) {
        break missingId;
      }

      // toolbarTitle is the last lookup, so it is reported only when every other required view is
      // present.
      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only if no break fired; the cast makes bind demand a ConstraintLayout root and
      // throw ClassCastException for any other root.
      return new FragmentExpenseContainerBinding((ConstraintLayout) rootView, addAttendees,
          amountEditText, amountTextInput, attendeesList, backButton, buttonContainer,
          categoryEditText, categoryTextInput, constraintLayout3, countryEditText,
          countryTextInput, currencyEditText, currencyTextInput, binding_dailyAllowanceWarning,
          deleteExpenseItem, expenseItemCount, expenseProgress, imageButton, labelPrice,
          nextReceipt, previousReceipt, purposeEditText, purposeTextInput, receipt, receiptEditText,
          receiptScrollView, receiptTextInput, showExpenseSummary, taxRates, textView57, textView62,
          toolbarTitle);
    }
    // id is the one whose lookup failed just before the break. A missing tax_rates yields
    // "com.teldano.android:id/tax_rates".
    String missingId = rootView.getResources().getResourceName(id);
    // The message holds the full resource name from getResourceName, package and type included, so
    // the failing layout entry can be searched for directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

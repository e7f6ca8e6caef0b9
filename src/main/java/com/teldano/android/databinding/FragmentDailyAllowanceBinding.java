/*
 * Binds the fragment_daily_allowance layout to typed fields. The inflate methods create the tree
 * and pass its root to bind, which looks up each child by id in a fixed order and stops with an
 * exception at the first one missing. Four included layouts are wrapped in their own bindings:
 * daily_allowance_setup, errorView, loading_allowances and progressIndicator. The root itself is
 * exposed twice, through getRoot and through bottomSheetPastTrips.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * A binding is built only by bind, through the private constructor. Its final fields stay tied to
 * the one view tree that was checked.
 */
public final class FragmentDailyAllowanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView allowanceInfoLabel;

  @NonNull
  public final TextView allowanceLabel;

  /**
   * This is the same object as rootView, not a child found by id. Changes made through it affect
   * the whole tree that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout bottomSheetPastTrips;

  @NonNull
  public final RelativeLayout buttonContainer;

  @NonNull
  public final ImageView categoryCancel;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final RecyclerView dailyAllowanceList;

  /**
   * This nested binding wraps the included setup item. Its own children are reached through its
   * fields, and its root through getRoot().
   */
  @NonNull
  public final ItemSetupAllowanceBinding dailyAllowanceSetup;

  @NonNull
  public final TextView dialogLabelHeader;

  @NonNull
  public final AppCompatButton doneSelection;

  @NonNull
  public final ErrorViewBinding errorView;

  @NonNull
  public final LinearLayout infoLabelContainer;

  /**
   * This field and progressIndicator have the same binding type but wrap two separate included
   * views, found by different ids.
   */
  @NonNull
  public final LoadingProgressBarBinding loadingAllowances;

  @NonNull
  public final LoadingProgressBarBinding progressIndicator;

  @NonNull
  public final CheckBox selectAll;

  /**
   * bottomSheetPastTrips receives the same object as rootView. The order of the arguments matters,
   * because several neighbouring parameters share a type.
   */
  private FragmentDailyAllowanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView allowanceInfoLabel, @NonNull TextView allowanceLabel,
      @NonNull ConstraintLayout bottomSheetPastTrips, @NonNull RelativeLayout buttonContainer,
      @NonNull ImageView categoryCancel, @NonNull ConstraintLayout constraintLayout,
      @NonNull RecyclerView dailyAllowanceList,
      @NonNull ItemSetupAllowanceBinding dailyAllowanceSetup, @NonNull TextView dialogLabelHeader,
      @NonNull AppCompatButton doneSelection, @NonNull ErrorViewBinding errorView,
      @NonNull LinearLayout infoLabelContainer,
      @NonNull LoadingProgressBarBinding loadingAllowances,
      @NonNull LoadingProgressBarBinding progressIndicator, @NonNull CheckBox selectAll) {
    this.rootView = rootView;
    this.allowanceInfoLabel = allowanceInfoLabel;
    this.allowanceLabel = allowanceLabel;
    this.bottomSheetPastTrips = bottomSheetPastTrips;
    this.buttonContainer = buttonContainer;
    this.categoryCancel = categoryCancel;
    this.constraintLayout = constraintLayout;
    this.dailyAllowanceList = dailyAllowanceList;
    this.dailyAllowanceSetup = dailyAllowanceSetup;
    this.dialogLabelHeader = dialogLabelHeader;
    this.doneSelection = doneSelection;
    this.errorView = errorView;
    this.infoLabelContainer = infoLabelContainer;
    this.loadingAllowances = loadingAllowances;
    this.progressIndicator = progressIndicator;
    this.selectAll = selectAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDailyAllowanceBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with no parent and without attaching, so the root has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDailyAllowanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root. A non-null
    // parent still supplies its layout params.
    View root = inflater.inflate(R.layout.fragment_daily_allowance, parent, false);
    // parent must be non-null when attaching is requested, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, because it is cast twice: once for bottomSheetPastTrips
   * and once for the constructor.
   */
  @NonNull
  public static FragmentDailyAllowanceBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A break leaves id set to the lookup that failed, and the code after the block reports it. A
    // normal exit from the block is only possible through the return.
    missingId: {
      id = R.id.allowance_info_label;
      TextView allowanceInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (allowanceInfoLabel == null) {
        break missingId;
      }

      id = R.id.allowance_label;
      TextView allowanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (allowanceLabel == null) {
        break missingId;
      }

      // No lookup is done here because this view is the root. A root of any other type fails with
      // ClassCastException at this point, before the remaining lookups run.
      ConstraintLayout bottomSheetPastTrips = (ConstraintLayout) rootView;

      id = R.id.buttonContainer;
      RelativeLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.categoryCancel;
      ImageView categoryCancel = ViewBindings.findChildViewById(rootView, id);
      if (categoryCancel == null) {
        break missingId;
      }

      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.daily_allowance_list;
      RecyclerView dailyAllowanceList = ViewBindings.findChildViewById(rootView, id);
      if (dailyAllowanceList == null) {
        break missingId;
      }

      id = R.id.daily_allowance_setup;
      View dailyAllowanceSetup = ViewBindings.findChildViewById(rootView, id);
      if (dailyAllowanceSetup == null) {
        break missingId;
      }
      // This runs only after the included view is confirmed non-null. Children missing inside it
      // are reported by ItemSetupAllowanceBinding's own bind.
      ItemSetupAllowanceBinding binding_dailyAllowanceSetup = ItemSetupAllowanceBinding.bind(dailyAllowanceSetup);

      id = R.id.dialogLabelHeader;
      TextView dialogLabelHeader = ViewBindings.findChildViewById(rootView, id);
      if (dialogLabelHeader == null) {
        break missingId;
      }

      id = R.id.done_selection;
      AppCompatButton doneSelection = ViewBindings.findChildViewById(rootView, id);
      if (doneSelection == null) {
        break missingId;
      }

      id = R.id.errorView;
      // Included layouts are fetched as plain View because their root type comes from the included
      // file. The same pattern is used for the two loading bindings below.
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      ErrorViewBinding binding_errorView = ErrorViewBinding.bind(errorView);

      id = R.id.info_label_container;
      LinearLayout infoLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoLabelContainer == null) {
        break missingId;
      }

      id = R.id.loading_allowances;
      View loadingAllowances = ViewBindings.findChildViewById(rootView, id);
      if (loadingAllowances == null) {
        break missingId;
      }
      LoadingProgressBarBinding binding_loadingAllowances = LoadingProgressBarBinding.bind(loadingAllowances);

      id = R.id.progressIndicator;
      View progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }
      // progressIndicator and loading_allowances each get their own LoadingProgressBarBinding.
      // Because of this, showing one progress view does not affect the other.
      LoadingProgressBarBinding binding_progressIndicator = LoadingProgressBarBinding.bind(progressIndicator);

      id = R.id.select_all;
      CheckBox selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      return new FragmentDailyAllowanceBinding((ConstraintLayout) rootView, allowanceInfoLabel,
          allowanceLabel, bottomSheetPastTrips, buttonContainer, categoryCancel, constraintLayout,
          dailyAllowanceList, binding_dailyAllowanceSetup, dialogLabelHeader, doneSelection,
          binding_errorView, infoLabelContainer, binding_loadingAllowances,
          binding_progressIndicator, selectAll);
    }
    // The numeric id is turned into a name of the form package:id/entry. For example, a missing
    // select_all at the end of the chain is reported by that name, after every earlier lookup has
    // succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view throws instead of being left null, which keeps every field non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

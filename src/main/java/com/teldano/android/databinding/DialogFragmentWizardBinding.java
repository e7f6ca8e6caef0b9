/*
 * Binds the dialog_fragment_wizard layout, whose only required child is a DynamicSwipeViewPager
 * under date_time_wizard_pager. inflate builds the tree and delegates to bind. bind looks up that
 * pager, checks that it exists, and stores it with the ConstraintLayout root.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;
import com.teldano.android.chat.cells.options.extended.base.DynamicSwipeViewPager;

public final class DialogFragmentWizardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DynamicSwipeViewPager dateTimeWizardPager;

  private DialogFragmentWizardBinding(@NonNull ConstraintLayout rootView,
      @NonNull DynamicSwipeViewPager dateTimeWizardPager) {
    this.rootView = rootView;
    this.dateTimeWizardPager = dateTimeWizardPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentWizardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentWizardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachment off, so a given parent only supplies layout params. Attaching is
    // the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_wizard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentWizardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.date_time_wizard_pager;
      // The result is assigned to a DynamicSwipeViewPager without a check, so a view of another
      // type with this id throws ClassCastException.
      DynamicSwipeViewPager dateTimeWizardPager = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeWizardPager == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after the pager has
      // already been found.
      return new DialogFragmentWizardBinding((ConstraintLayout) rootView, dateTimeWizardPager);
    }
    // This is reachable only when the pager is missing, so the message always names
    // date_time_wizard_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

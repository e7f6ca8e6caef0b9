/*
 * Inflates the fragment_instant_hotel layout and collects its ConstraintLayout root, the
 * hotel_back_button TextView, the hotel_button_cancel ImageButton, a DynamicSwipeViewPager and a
 * nested LoadingProgressBarBinding into one object with final fields. Both inflate overloads
 * finish in bind, which finds each child by id, wraps the progress view in its own binding, and
 * throws naming the first missing view.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;
import com.teldano.android.chat.cells.options.extended.base.DynamicSwipeViewPager;

public final class FragmentInstantHotelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding, not a view; its inner views are reached through its own fields.
   */
  @NonNull
  public final LoadingProgressBarBinding fragmentInstantHotelProgress;

  @NonNull
  public final TextView hotelBackButton;

  @NonNull
  public final ImageButton hotelButtonCancel;

  @NonNull
  public final DynamicSwipeViewPager instantHotelPager;

  private FragmentInstantHotelBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingProgressBarBinding fragmentInstantHotelProgress,
      @NonNull TextView hotelBackButton, @NonNull ImageButton hotelButtonCancel,
      @NonNull DynamicSwipeViewPager instantHotelPager) {
    this.rootView = rootView;
    this.fragmentInstantHotelProgress = fragmentInstantHotelProgress;
    this.hotelBackButton = hotelBackButton;
    this.hotelButtonCancel = hotelButtonCancel;
    this.instantHotelPager = instantHotelPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstantHotelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstantHotelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; addView below attaches, and throws
    // a NullPointerException if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.fragment_instant_hotel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstantHotelBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.fragment_instant_hotel_progress;
      View fragmentInstantHotelProgress = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInstantHotelProgress == null) {
        break missingId;
      }
      // Built immediately after its view is found, so an exception from the nested bind leaves
      // this method before the remaining three lookups run.
      LoadingProgressBarBinding binding_fragmentInstantHotelProgress = LoadingProgressBarBinding.bind(fragmentInstantHotelProgress);

      id = R.id.hotel_back_button;
      TextView hotelBackButton = ViewBindings.findChildViewById(rootView, id);
      if (hotelBackButton == null) {
        break missingId;
      }

      id = R.id.hotel_button_cancel;
      ImageButton hotelButtonCancel = ViewBindings.findChildViewById(rootView, id);
      if (hotelButtonCancel == null) {
        break missingId;
      }

      id = R.id.instant_hotel_pager;
      DynamicSwipeViewPager instantHotelPager = ViewBindings.findChildViewById(rootView, id);
      if (instantHotelPager == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; otherwise a ClassCastException replaces the
      // missing-view message.
      return new FragmentInstantHotelBinding((ConstraintLayout) rootView,
          binding_fragmentInstantHotelProgress, hotelBackButton, hotelButtonCancel,
          instantHotelPager);
    }
    // id still holds the failed lookup's value and getResourceName gives its full name, so with
    // hotel_back_button and instant_hotel_pager both absent only hotel_back_button is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

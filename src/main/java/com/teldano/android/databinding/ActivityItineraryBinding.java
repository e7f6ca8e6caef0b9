/*
 * Binds the itinerary screen, which has a CoordinatorLayout root, to typed fields for a back
 * button, a background view, a tab strip, a title and a page pager. inflate builds
 * R.layout.activity_itinerary and passes its root to bind. bind looks up five ids in order and
 * constructs the object only if every one is found. Otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.teldano.android.R;

public final class ActivityItineraryBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout, so getRoot returns that type and bind fails with
   * ClassCastException if the layout's top element is anything else.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * Looked up as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View reportBackground;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ViewPager tripPager;

  private ActivityItineraryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView backButton, @NonNull View reportBackground, @NonNull TabLayout tabLayout,
      @NonNull TextView toolbarTitle, @NonNull ViewPager tripPager) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.reportBackground = reportBackground;
    this.tabLayout = tabLayout;
    this.toolbarTitle = toolbarTitle;
    this.tripPager = tripPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityItineraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityItineraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself; the optional attach
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_itinerary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityItineraryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.report_background;
      View reportBackground = ViewBindings.findChildViewById(rootView, id);
      if (reportBackground == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tripPager;
      ViewPager tripPager = ViewBindings.findChildViewById(rootView, id);
      if (tripPager == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root cast happens here, after those
      // lookups.
      return new ActivityItineraryBinding((CoordinatorLayout) rootView, backButton, reportBackground,
          tabLayout, toolbarTitle, tripPager);
    }
    // If backButton and report_background are found but tabLayout is not, id equals R.id.tabLayout
    // and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

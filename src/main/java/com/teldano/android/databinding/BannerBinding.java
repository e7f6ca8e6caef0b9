/*
 * Binds the banner layout, whose root RelativeLayout is exposed both through getRoot and as the
 * banner field, along with two required TextViews. Inflation always goes through bind, which
 * checks the children in a fixed order and reports the first one missing, by its resource name, in
 * a NullPointerException.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class BannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind casts the root itself rather than searching for it.
   */
  @NonNull
  public final RelativeLayout banner;

  @NonNull
  public final TextView bannerText;

  @NonNull
  public final TextView learnMore;

  private BannerBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout banner,
      @NonNull TextView bannerText, @NonNull TextView learnMore) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerText = bannerText;
    this.learnMore = learnMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerBinding bind(@NonNull View rootView) {
    // Records the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      RelativeLayout banner = (RelativeLayout) rootView;

      // id is set before each lookup so that, after the break, it holds the id of whichever lookup
      // failed; banner_text is checked before learn_more.
      id = R.id.banner_text;
      TextView bannerText = ViewBindings.findChildViewById(rootView, R.id.banner_text);
      if (bannerText == null) {
        break missingId;
      }

      id = R.id.learn_more;
      TextView learnMore = ViewBindings.findChildViewById(rootView, R.id.learn_more);
      if (learnMore == null) {
        break missingId;
      }

      return new BannerBinding((RelativeLayout) rootView, banner, bannerText, learnMore);
    }
    // Reached only by a break; for example, a layout lacking learn_more yields a message ending in
    // the resource name for learn_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the set_gender_layout views: two checkboxes, each with a surrounding LinearLayout
 * container, under a LinearLayout root. inflate builds the tree detached, adds it to the parent
 * when asked, and passes the inflated root to bind. bind resolves the four ids in turn and throws
 * a NullPointerException for the first one it cannot find.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class SetGenderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each checkbox and its container are bound as separate views; the binding sets no listeners or
   * state on either.
   */
  @NonNull
  public final CheckBox femaleCb;

  @NonNull
  public final LinearLayout femaleContainer;

  @NonNull
  public final CheckBox maleCb;

  @NonNull
  public final LinearLayout maleContainer;

  private SetGenderLayoutBinding(@NonNull LinearLayout rootView, @NonNull CheckBox femaleCb,
      @NonNull LinearLayout femaleContainer, @NonNull CheckBox maleCb,
      @NonNull LinearLayout maleContainer) {
    this.rootView = rootView;
    this.femaleCb = femaleCb;
    this.femaleContainer = femaleContainer;
    this.maleCb = maleCb;
    this.maleContainer = maleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetGenderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetGenderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root, which bind requires to be
    // a LinearLayout; addView afterwards attaches it without losing that reference.
    View root = inflater.inflate(R.layout.set_gender_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetGenderLayoutBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its id kept for the error below.
    int id;
    missingId: {
      // If female_cb is found but female_container is not, id has already moved to
      // female_container, so the error names the container.
      id = R.id.female_cb;
      CheckBox femaleCb = ViewBindings.findChildViewById(rootView, id);
      if (femaleCb == null) {
        break missingId;
      }

      id = R.id.female_container;
      LinearLayout femaleContainer = ViewBindings.findChildViewById(rootView, id);
      if (femaleContainer == null) {
        break missingId;
      }

      id = R.id.male_cb;
      CheckBox maleCb = ViewBindings.findChildViewById(rootView, id);
      if (maleCb == null) {
        break missingId;
      }

      id = R.id.male_container;
      LinearLayout maleContainer = ViewBindings.findChildViewById(rootView, id);
      if (maleContainer == null) {
        break missingId;
      }

      return new SetGenderLayoutBinding((LinearLayout) rootView, femaleCb, femaleContainer, maleCb,
          maleContainer);
    }
    // Converts the integer id back into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

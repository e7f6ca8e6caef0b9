/*
 * Gives typed access to the views of the hotel amenities layout: a container, an expand button, a
 * header, seven category labels and seven numbered text views. inflate builds the tree from the
 * layout resource and passes the root to bind. bind resolves each child by ID in a fixed sequence
 * and builds the instance only if every lookup succeeds. Otherwise it throws, naming the first ID
 * that was not found. The class holds references only: it sets no text and attaches no listeners,
 * so callers fill and wire the views after binding.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class ItemItineraryHotelAmenitiesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike the root, which is held as a ConstraintLayout, this LinearLayout is a child found by ID
   * inside it.
   */
  @NonNull
  public final LinearLayout amenitiesContainer;

  @NonNull
  public final ImageButton expandButton;

  @NonNull
  public final TextView familyLabel;

  @NonNull
  public final TextView foodAndDrinksLabel;

  @NonNull
  public final TextView generalLabel;

  @NonNull
  public final TextView headerAmenities;

  @NonNull
  public final TextView livingAreaLabel;

  @NonNull
  public final TextView mediaAndTechnologyLabel;

  @NonNull
  public final TextView othersLabel;

  @NonNull
  public final TextView relaxLabel;

  /**
   * Each numbered field is filled in bind from the R.id constant with the same name, so these
   * names track the layout IDs exactly.
   */
  @NonNull
  public final TextView textView33;

  @NonNull
  public final TextView textView37;

  @NonNull
  public final TextView textView39;

  @NonNull
  public final TextView textView41;

  @NonNull
  public final TextView textView43;

  @NonNull
  public final TextView textView45;

  @NonNull
  public final TextView textView47;

  /**
   * The constructor is private, so bind is the only way to create an instance, and it runs only
   * after all seventeen children were found. Every public field is therefore non-null.
   */
  private ItemItineraryHotelAmenitiesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout amenitiesContainer, @NonNull ImageButton expandButton,
      @NonNull TextView familyLabel, @NonNull TextView foodAndDrinksLabel,
      @NonNull TextView generalLabel, @NonNull TextView headerAmenities,
      @NonNull TextView livingAreaLabel, @NonNull TextView mediaAndTechnologyLabel,
      @NonNull TextView othersLabel, @NonNull TextView relaxLabel, @NonNull TextView textView33,
      @NonNull TextView textView37, @NonNull TextView textView39, @NonNull TextView textView41,
      @NonNull TextView textView43, @NonNull TextView textView45, @NonNull TextView textView47) {
    this.rootView = rootView;
    this.amenitiesContainer = amenitiesContainer;
    this.expandButton = expandButton;
    this.familyLabel = familyLabel;
    this.foodAndDrinksLabel = foodAndDrinksLabel;
    this.generalLabel = generalLabel;
    this.headerAmenities = headerAmenities;
    this.livingAreaLabel = livingAreaLabel;
    this.mediaAndTechnologyLabel = mediaAndTechnologyLabel;
    this.othersLabel = othersLabel;
    this.relaxLabel = relaxLabel;
    this.textView33 = textView33;
    this.textView37 = textView37;
    this.textView39 = textView39;
    this.textView41 = textView41;
    this.textView43 = textView43;
    this.textView45 = textView45;
    this.textView47 = textView47;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemItineraryHotelAmenitiesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout parameters from, so the root's
    // layout attributes take effect only once a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemItineraryHotelAmenitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, shapes the root's layout parameters. The inflater itself never attaches
    // the view, so the same root reaches bind whether or not attachToParent is set.
    View root = inflater.inflate(R.layout.item_itinerary_hotel_amenities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemItineraryHotelAmenitiesBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so the error path below always names the lookup that
    // failed and not an earlier one.
    int id;
    missingId: {
      // Renaming this resource ID in the layout means renaming it here.
      id = R.id.amenities_container;
      // A null result breaks out of the labelled block and skips the remaining lookups and the
      // constructor. The first missing view therefore stops binding.
      LinearLayout amenitiesContainer = ViewBindings.findChildViewById(rootView, id);
      if (amenitiesContainer == null) {
        break missingId;
      }

      id = R.id.expand_button;
      ImageButton expandButton = ViewBindings.findChildViewById(rootView, id);
      if (expandButton == null) {
        break missingId;
      }

      id = R.id.family_label;
      TextView familyLabel = ViewBindings.findChildViewById(rootView, id);
      if (familyLabel == null) {
        break missingId;
      }

      id = R.id.food_and_drinks_label;
      TextView foodAndDrinksLabel = ViewBindings.findChildViewById(rootView, id);
      if (foodAndDrinksLabel == null) {
        break missingId;
      }

      id = R.id.general_label;
      TextView generalLabel = ViewBindings.findChildViewById(rootView, id);
      if (generalLabel == null) {
        break missingId;
      }

      id = R.id.header_amenities;
      TextView headerAmenities = ViewBindings.findChildViewById(rootView, id);
      if (headerAmenities == null) {
        break missingId;
      }

      id = R.id.living_area_label;
      TextView livingAreaLabel = ViewBindings.findChildViewById(rootView, id);
      if (livingAreaLabel == null) {
        break missingId;
      }

      id = R.id.media_and_technology_label;
      TextView mediaAndTechnologyLabel = ViewBindings.findChildViewById(rootView, id);
      if (mediaAndTechnologyLabel == null) {
        break missingId;
      }

      id = R.id.others_label;
      TextView othersLabel = ViewBindings.findChildViewById(rootView, id);
      if (othersLabel == null) {
        break missingId;
      }

      id = R.id.relax_label;
      TextView relaxLabel = ViewBindings.findChildViewById(rootView, id);
      if (relaxLabel == null) {
        break missingId;
      }

      // The numbered views are looked up last, in ascending order. If both textView33 and
      // textView47 were missing, only textView33 would be reported.
      id = R.id.textView33;
      TextView textView33 = ViewBindings.findChildViewById(rootView, id);
      if (textView33 == null) {
        break missingId;
      }

      id = R.id.textView37;
      TextView textView37 = ViewBindings.findChildViewById(rootView, id);
      if (textView37 == null) {
        break missingId;
      }

      id = R.id.textView39;
      TextView textView39 = ViewBindings.findChildViewById(rootView, id);
      if (textView39 == null) {
        break missingId;
      }

      id = R.id.textView41;
      TextView textView41 = ViewBindings.findChildViewById(rootView, id);
      if (textView41 == null) {
        break missingId;
      }

      id = R.id.textView43;
      TextView textView43 = ViewBindings.findChildViewById(rootView, id);
      if (textView43 == null) {
        break missingId;
      }

      id = R.id.textView45;
      TextView textView45 = ViewBindings.findChildViewById(rootView, id);
      if (textView45 == null) {
        break missingId;
      }

      id = R.id.textView47;
      TextView textView47 = ViewBindings.findChildViewById(rootView, id);
      if (textView47 == null) {
        break missingId;
      }

      // Execution reaches this point only when all seventeen lookups succeeded. The cast requires
      // the layout root to be a ConstraintLayout, or it throws ClassCastException.
      return new ItemItineraryHotelAmenitiesBinding((ConstraintLayout) rootView,
          amenitiesContainer, expandButton, familyLabel, foodAndDrinksLabel, generalLabel,
          headerAmenities, livingAreaLabel, mediaAndTechnologyLabel, othersLabel, relaxLabel,
          textView33, textView37, textView39, textView41, textView43, textView45, textView47);
    }
    // This is reached only through a break. The resource name gives the error message a readable
    // ID instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

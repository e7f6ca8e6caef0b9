/*
 * Holds typed references to the eight views of the item_room_header layout, so callers need not
 * search for them. Both inflate overloads build the view tree and hand its root to bind. bind
 * looks up each required child by ID in a fixed order and calls the private constructor only when
 * all eight are found. A missing child ends bind with a NullPointerException naming that child's
 * resource. A root that is not a ConstraintLayout fails the cast with a ClassCastException. Once
 * built, every reference is final and never changes.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class ItemRoomHeaderBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is returned by getRoot and kept private, while the child
   * references are public.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final View dividerOne;

  @NonNull
  public final ImageView imageViewRoom;

  @NonNull
  public final TextView labelSelectPreference;

  @NonNull
  public final AppCompatButton roomGalleryButton;

  @NonNull
  public final TextView textGuestNumber;

  @NonNull
  public final TextView textHotelTitle;

  @NonNull
  public final TextView textRoomType;

  /**
   * Private, so bind is the only caller. It receives views that bind has already found and typed,
   * and stores them unchanged.
   */
  private ItemRoomHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backBtn,
      @NonNull View dividerOne, @NonNull ImageView imageViewRoom,
      @NonNull TextView labelSelectPreference, @NonNull AppCompatButton roomGalleryButton,
      @NonNull TextView textGuestNumber, @NonNull TextView textHotelTitle,
      @NonNull TextView textRoomType) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.dividerOne = dividerOne;
    this.imageViewRoom = imageViewRoom;
    this.labelSelectPreference = labelSelectPreference;
    this.roomGalleryButton = roomGalleryButton;
    this.textGuestNumber = textGuestNumber;
    this.textHotelTitle = textHotelTitle;
    this.textRoomType = textRoomType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not turned into layout params here.
    // The caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params of the parent's type.
    // Attaching is done by hand below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_room_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomHeaderBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID left in id.
    int id;
    // Each step stores its ID in id before searching, so a break leaves the ID of the first absent
    // view. For example, with back_btn present and both divider_one and text_room_type absent, the
    // message names divider_one only, and the later children are never searched.
    missingId: {
      id = R.id.back_btn;
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.divider_one;
      View dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = R.id.image_view_room;
      ImageView imageViewRoom = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRoom == null) {
        break missingId;
      }

      id = R.id.label_select_preference;
      TextView labelSelectPreference = ViewBindings.findChildViewById(rootView, id);
      if (labelSelectPreference == null) {
        break missingId;
      }

      id = R.id.room_gallery_button;
      AppCompatButton roomGalleryButton = ViewBindings.findChildViewById(rootView, id);
      if (roomGalleryButton == null) {
        break missingId;
      }

      id = R.id.text_guest_number;
      TextView textGuestNumber = ViewBindings.findChildViewById(rootView, id);
      if (textGuestNumber == null) {
        break missingId;
      }

      id = R.id.text_hotel_title;
      TextView textHotelTitle = ViewBindings.findChildViewById(rootView, id);
      if (textHotelTitle == null) {
        break missingId;
      }

      id = R.id.text_room_type;
      TextView textRoomType = ViewBindings.findChildViewById(rootView, id);
      if (textRoomType == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast throws ClassCastException if the
      // root is some other view type.
      return new ItemRoomHeaderBinding((ConstraintLayout) rootView, backBtn, dividerOne,
          imageViewRoom, labelSelectPreference, roomGalleryButton, textGuestNumber, textHotelTitle,
          textRoomType);
    }
    // Runs only after a break. getResourceName turns the failed ID into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_room card layout: a CardView root with eleven children, among them two
 * ComposeView hosts for the discount tag and price, an image, five text views, two plain Views and
 * an AppCompatButton. Both inflate overloads build the tree detached and pass its root to bind,
 * which finds the children one by one in a fixed order. The first absent child ends bind with an
 * exception naming its ID, so every field on a returned binding is non-null. The ComposeView
 * fields are only located here; nothing in this code sets their content.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

/**
 * Class for item_room.xml root element: androidx.cardview.widget.CardView
 */
public final class ItemRoomBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView approval;

  /**
   * Typed as plain View; bind checks only that a view with this ID exists, not its class.
   */
  @NonNull
  public final View bottomPadding;

  /**
   * Located like any other child; content for it has to be set by the code that uses the binding.
   */
  @NonNull
  public final ComposeView discountTag;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView labelTotalAmount;

  @NonNull
  public final TextView maxPersons;

  @NonNull
  public final ImageView roomImage;

  @NonNull
  public final TextView roomName;

  @NonNull
  public final ComposeView roomPrice;

  @NonNull
  public final TextView roomType;

  @NonNull
  public final AppCompatButton selectRoom;

  private ItemRoomBinding(@NonNull CardView rootView, @NonNull TextView approval,
      @NonNull View bottomPadding, @NonNull ComposeView discountTag, @NonNull View divider,
      @NonNull TextView labelTotalAmount, @NonNull TextView maxPersons,
      @NonNull ImageView roomImage, @NonNull TextView roomName, @NonNull ComposeView roomPrice,
      @NonNull TextView roomType, @NonNull AppCompatButton selectRoom) {
    this.rootView = rootView;
    this.approval = approval;
    this.bottomPadding = bottomPadding;
    this.discountTag = discountTag;
    this.divider = divider;
    this.labelTotalAmount = labelTotalAmount;
    this.maxPersons = maxPersons;
    this.roomImage = roomImage;
    this.roomName = roomName;
    this.roomPrice = roomPrice;
    this.roomType = roomType;
    this.selectRoom = selectRoom;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the card comes back unattached, and its layout_ attributes do not
    // become layout params until a parent adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the card itself; with attachToRoot true the inflater would return
    // the parent and the CardView cast in bind would fail.
    View root = inflater.inflate(R.layout.item_room, parent, false);
    if (attachToParent) {
      // Added by hand after detached inflation so bind still receives the card; passing true with
      // a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Lookups go in alphabetical order of the IDs, so with both room_image and select_room absent
    // the message names room_image.
    missingId: {
      id = R.id.approval;
      TextView approval = ViewBindings.findChildViewById(rootView, id);
      if (approval == null) {
        break missingId;
      }

      id = R.id.bottom_padding;
      View bottomPadding = ViewBindings.findChildViewById(rootView, id);
      if (bottomPadding == null) {
        break missingId;
      }

      id = R.id.discount_tag;
      // findChildViewById is generic, so a view with this ID but of another class fails with
      // ClassCastException on assignment rather than with the missing-view message.
      ComposeView discountTag = ViewBindings.findChildViewById(rootView, id);
      if (discountTag == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.label_total_amount;
      TextView labelTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (labelTotalAmount == null) {
        break missingId;
      }

      id = R.id.max_persons;
      TextView maxPersons = ViewBindings.findChildViewById(rootView, id);
      if (maxPersons == null) {
        break missingId;
      }

      id = R.id.room_image;
      ImageView roomImage = ViewBindings.findChildViewById(rootView, id);
      if (roomImage == null) {
        break missingId;
      }

      id = R.id.room_name;
      TextView roomName = ViewBindings.findChildViewById(rootView, id);
      if (roomName == null) {
        break missingId;
      }

      id = R.id.room_price;
      ComposeView roomPrice = ViewBindings.findChildViewById(rootView, id);
      if (roomPrice == null) {
        break missingId;
      }

      id = R.id.room_type;
      TextView roomType = ViewBindings.findChildViewById(rootView, id);
      if (roomType == null) {
        break missingId;
      }

      id = R.id.select_room;
      AppCompatButton selectRoom = ViewBindings.findChildViewById(rootView, id);
      if (selectRoom == null) {
        break missingId;
      }

      // The CardView cast runs only after all eleven lookups succeed, so a wrong root type shows
      // up after the child checks.
      return new ItemRoomBinding((CardView) rootView, approval, bottomPadding, discountTag, divider,
          labelTotalAmount, maxPersons, roomImage, roomName, roomPrice, roomType, selectRoom);
    }
    // getResourceName turns the numeric ID left in id back into its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

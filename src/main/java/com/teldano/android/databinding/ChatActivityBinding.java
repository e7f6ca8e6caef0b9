/*
 * Binds the chat activity layout: a drawer layout root holding a toolbar, a content frame, a
 * navigation view and two included menus. inflate hands the built tree to bind. bind resolves each
 * child by id in a fixed order and wraps the two included menus in binding objects of their own.
 * The root drawer is exposed twice, through getRoot and through the drawerLayout field, and both
 * give the same object.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.teldano.android.R;

public final class ChatActivityBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Same object as rootView; bind takes it from the cast root instead of from a lookup.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FeedbackMenuBinding feedbackMenu;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final SideMenuBinding sideMenu;

  @NonNull
  public final Toolbar toolbar;

  private ChatActivityBinding(@NonNull DrawerLayout rootView, @NonNull View bg,
      @NonNull FrameLayout contentFrame, @NonNull DrawerLayout drawerLayout,
      @NonNull FeedbackMenuBinding feedbackMenu, @NonNull NavigationView navView,
      @NonNull SideMenuBinding sideMenu, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bg = bg;
    this.contentFrame = contentFrame;
    this.drawerLayout = drawerLayout;
    this.feedbackMenu = feedbackMenu;
    this.navView = navView;
    this.sideMenu = sideMenu;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // The drawer is the root view itself, so it is cast rather than searched for among the
      // children, and no id check is needed.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.feedback_menu;
      View feedbackMenu = ViewBindings.findChildViewById(rootView, id);
      if (feedbackMenu == null) {
        break missingId;
      }
      // This nested bind can throw on its own, naming a missing id inside the feedback menu rather
      // than one of this layout's ids.
      FeedbackMenuBinding binding_feedbackMenu = FeedbackMenuBinding.bind(feedbackMenu);

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.side_menu;
      View sideMenu = ViewBindings.findChildViewById(rootView, id);
      if (sideMenu == null) {
        break missingId;
      }
      // Same pattern as the feedback menu: the found view is handed to the side menu binding,
      // which checks its own children.
      SideMenuBinding binding_sideMenu = SideMenuBinding.bind(sideMenu);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView and drawerLayout receive the same cast reference, so both fields point at one
      // view.
      return new ChatActivityBinding((DrawerLayout) rootView, bg, contentFrame, drawerLayout,
          binding_feedbackMenu, navView, binding_sideMenu, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the chat screen layout. Its root is a swipe refresh layout holding a constraint layout
 * container with the message list, a composer, pop ups, a floating button and several included
 * status layouts. inflate builds the tree and calls bind. bind looks up eleven ids in order, casts
 * the root for the swipe refresh field and builds a nested binding for each of the five included
 * layouts. Either every field is filled or bind throws naming the first id not found, so callers
 * need no null checks on this object.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;
import com.teldano.android.custom_views.CustomFloatingActionButton;
import com.teldano.android.custom_views.PopUpMessageView;
import com.teldano.android.instant_options.PopUpExpressOptions;

public final class ChatFragmentBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ConstraintLayout chatConstraintLayoutContainer;

  /**
   * Same view as rootView; the root layout doubles as the pull-to-refresh control.
   */
  @NonNull
  public final SwipeRefreshLayout chatSwipeRefresh;

  @NonNull
  public final RecyclerView chatView;

  @NonNull
  public final PopUpExpressOptions expressOptionsPopUp;

  /**
   * A Guideline draws nothing itself, yet it is bound like any other id and must be present for
   * bind to succeed.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final CustomFloatingActionButton instantOptionsButton;

  /**
   * Included layouts are stored as their own bindings, each already checked by its own bind.
   */
  @NonNull
  public final LayoutErrorConversationIdBinding layoutErrorConversationId;

  @NonNull
  public final LoadingProgressBarBinding loading;

  @NonNull
  public final MessageComposerBinding messageComposer;

  @NonNull
  public final PopUpMessageView messagePopUp;

  @NonNull
  public final NewsletterViewBinding newsletterNotification;

  @NonNull
  public final OptionFailedToBeBookedBinding optionFailedToBeBooked;

  private ChatFragmentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ConstraintLayout chatConstraintLayoutContainer,
      @NonNull SwipeRefreshLayout chatSwipeRefresh, @NonNull RecyclerView chatView,
      @NonNull PopUpExpressOptions expressOptionsPopUp, @NonNull Guideline guideline,
      @NonNull CustomFloatingActionButton instantOptionsButton,
      @NonNull LayoutErrorConversationIdBinding layoutErrorConversationId,
      @NonNull LoadingProgressBarBinding loading, @NonNull MessageComposerBinding messageComposer,
      @NonNull PopUpMessageView messagePopUp,
      @NonNull NewsletterViewBinding newsletterNotification,
      @NonNull OptionFailedToBeBookedBinding optionFailedToBeBooked) {
    this.rootView = rootView;
    this.chatConstraintLayoutContainer = chatConstraintLayoutContainer;
    this.chatSwipeRefresh = chatSwipeRefresh;
    this.chatView = chatView;
    this.expressOptionsPopUp = expressOptionsPopUp;
    this.guideline = guideline;
    this.instantOptionsButton = instantOptionsButton;
    this.layoutErrorConversationId = layoutErrorConversationId;
    this.loading = loading;
    this.messageComposer = messageComposer;
    this.messagePopUp = messagePopUp;
    this.newsletterNotification = newsletterNotification;
    this.optionFailedToBeBooked = optionFailedToBeBooked;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters are built from parent without attaching it, so the returned root is the
    // SwipeRefreshLayout this class casts to. Attaching, when asked for, happens afterwards.
    View root = inflater.inflate(R.layout.chat_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow the order below, and the first missing id is the one reported. For example,
      // if both guideline and message_pop_up are absent, only guideline appears in the message.
      id = R.id.chat_constraint_layout_container;
      ConstraintLayout chatConstraintLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatConstraintLayoutContainer == null) {
        break missingId;
      }

      // The root is taken by cast, not searched for, since it is the swipe refresh view itself. A
      // root of another type throws ClassCastException here, before any later id is checked.
      SwipeRefreshLayout chatSwipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.chat_view;
      RecyclerView chatView = ViewBindings.findChildViewById(rootView, id);
      if (chatView == null) {
        break missingId;
      }

      id = R.id.express_options_pop_up;
      PopUpExpressOptions expressOptionsPopUp = ViewBindings.findChildViewById(rootView, id);
      if (expressOptionsPopUp == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.instant_options_button;
      // The assignment's target type decides the view type. A view with this id but of a different
      // class fails with ClassCastException, not with the missing id message.
      CustomFloatingActionButton instantOptionsButton = ViewBindings.findChildViewById(rootView, id);
      if (instantOptionsButton == null) {
        break missingId;
      }

      id = R.id.layout_error_conversation_id;
      View layoutErrorConversationId = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorConversationId == null) {
        break missingId;
      }
      // This nested bind may throw for ids missing inside the included error layout, before the
      // remaining ids here are checked.
      LayoutErrorConversationIdBinding binding_layoutErrorConversationId = LayoutErrorConversationIdBinding.bind(layoutErrorConversationId);

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // Here the included layout's id is loading, while the same LoadingProgressBarBinding type is
      // bound under loading_progress_bar in the cards list binding.
      LoadingProgressBarBinding binding_loading = LoadingProgressBarBinding.bind(loading);

      id = R.id.message_composer;
      View messageComposer = ViewBindings.findChildViewById(rootView, id);
      if (messageComposer == null) {
        break missingId;
      }
      MessageComposerBinding binding_messageComposer = MessageComposerBinding.bind(messageComposer);

      id = R.id.message_pop_up;
      PopUpMessageView messagePopUp = ViewBindings.findChildViewById(rootView, id);
      if (messagePopUp == null) {
        break missingId;
      }

      id = R.id.newsletter_notification;
      View newsletterNotification = ViewBindings.findChildViewById(rootView, id);
      if (newsletterNotification == null) {
        break missingId;
      }
      NewsletterViewBinding binding_newsletterNotification = NewsletterViewBinding.bind(newsletterNotification);

      id = R.id.option_failed_to_be_booked;
      View optionFailedToBeBooked = ViewBindings.findChildViewById(rootView, id);
      if (optionFailedToBeBooked == null) {
        break missingId;
      }
      OptionFailedToBeBookedBinding binding_optionFailedToBeBooked = OptionFailedToBeBookedBinding.bind(optionFailedToBeBooked);

      // chatSwipeRefresh fills both the rootView and chatSwipeRefresh parameters, so getRoot and
      // the field return one object.
      return new ChatFragmentBinding(chatSwipeRefresh, chatConstraintLayoutContainer,
          chatSwipeRefresh, chatView, expressOptionsPopUp, guideline, instantOptionsButton,
          binding_layoutErrorConversationId, binding_loading, binding_messageComposer, messagePopUp,
          binding_newsletterNotification, binding_optionFailedToBeBooked);
    }
    // Turns the numeric id left by the last assignment into its resource name, of the form
    // package:id/entry, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

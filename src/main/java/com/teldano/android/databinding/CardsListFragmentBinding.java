/*
 * Wraps the cards list layout so callers reach its four child views through typed fields instead
 * of repeated lookups. A caller either uses an inflate overload, which builds the view tree and
 * passes it to bind, or calls bind on a tree that already exists. bind checks each required id in
 * turn. It either returns a fully populated instance or throws naming the first id it could not
 * find. The included loading bar gets its own binding object, built from the child view found for
 * it.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;
import com.teldano.android.custom_views.CardListView;

public final class CardsListFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView cardsList;

  @NonNull
  public final LoadingProgressBarBinding loadingProgressBar;

  @NonNull
  public final ComposeView noCard;

  @NonNull
  public final CardListView paymentCardListView;

  /**
   * Private, so every instance comes from bind, which returns only after every lookup succeeded;
   * no field is ever null.
   */
  private CardsListFragmentBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView cardsList,
      @NonNull LoadingProgressBarBinding loadingProgressBar, @NonNull ComposeView noCard,
      @NonNull CardListView paymentCardListView) {
    this.rootView = rootView;
    this.cardsList = cardsList;
    this.loadingProgressBar = loadingProgressBar;
    this.noCard = noCard;
    this.paymentCardListView = paymentCardListView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardsListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to be resolved against, and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardsListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can build layout parameters, and attaching is done by hand
    // in the next step. This way bind always receives the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.cards_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardsListFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cards_list;
      RecyclerView cardsList = ViewBindings.findChildViewById(rootView, id);
      if (cardsList == null) {
        break missingId;
      }

      id = R.id.loading_progress_bar;
      View loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }
      LoadingProgressBarBinding binding_loadingProgressBar = LoadingProgressBarBinding.bind(loadingProgressBar);

      id = R.id.no_card;
      ComposeView noCard = ViewBindings.findChildViewById(rootView, id);
      if (noCard == null) {
        break missingId;
      }

      id = R.id.payment_card_list_view;
      CardListView paymentCardListView = ViewBindings.findChildViewById(rootView, id);
      if (paymentCardListView == null) {
        break missingId;
      }

      return new CardsListFragmentBinding((FrameLayout) rootView, cardsList,
          binding_loadingProgressBar, noCard, paymentCardListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Maps a ProxyCard to a list Card and keeps the original as cardInfo.
 */
package com.teldano.android.settings.payment_options

import com.teldano.android.data.models.ProxyCard

fun ProxyCard.toCard(): CardsListPresenter.Card =
    CardsListPresenter.Card(this.id.toString(), this.name, this.rawType, this.maskedCard, this)

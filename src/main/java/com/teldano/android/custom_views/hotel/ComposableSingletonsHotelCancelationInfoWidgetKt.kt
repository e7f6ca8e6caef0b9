package com.teldano.android.custom_views.hotel

import androidx.compose.runtime.Composable
import com.teldano.android.data.models.CancellationInfo
import java.math.BigDecimal

/**
 * Shared composable lambda instances with sample cancellation data.
 */
@Suppress("ClassName", "KotlinLocalVariable")
internal object ComposableSingletonsHotelCancelationInfoWidgetKt {

  /**
   * A single free cancellation entry with no dates, currency or amounts.
   */
  internal val lambda_1 = @Composable {
      HotelCancellationInfoWidget(
          listOf(
              CancellationInfo(
                  type = "FREE_CANCELLATION"
              )
          )
      )
  }

  /**
   * A single no-cancellation entry without any dates.
   */
  internal val lambda_2 = @Composable {
      HotelCancellationInfoWidget(
          cancellationInfoList = listOf(
              CancellationInfo(
                  type = "NO_CANCELLATION"
              )
          )
      )
  }

  /**
   * A paid cancellation entry without dates that carries an EUR amount as fee and the penalty as
   * convertedFee.
   */
  internal val lambda_3 = @Composable {
      val amount = BigDecimal(607)
      val penalty = BigDecimal(121.49)

      HotelCancellationInfoWidget(
          cancellationInfoList = listOf(
              CancellationInfo(
                  type = "PAID_CANCELLATION",
                  currency = "EUR",
                  fee = amount,
                  convertedFee = penalty,
              )
          )
      )
  }

  /**
   * The free period's until ends one second before the paid period's from, so the two entries
   * cover adjacent time.
   */
  internal val lambda_4 = @Composable {
      val amount = BigDecimal(607)
      val penalty = BigDecimal(121.49)

      HotelCancellationInfoWidget(
          cancellationInfoList = listOf(
              CancellationInfo(
                  type = "FREE_CANCELLATION",
                  until = "2021-10-25 23:59:59"
              ),
              CancellationInfo(
                  type = "PAID_CANCELLATION",
                  from = "2021-10-26 00:00:00",
                  currency = "EUR",
                  fee = amount,
                  convertedFee = penalty,
              ))
      )
  }

  /**
   * Free cancellation is followed by no cancellation, and both entries set only an until date.
   */
  internal val lambda_5 = @Composable {
      HotelCancellationInfoWidget(
          cancellationInfoList = listOf(
              CancellationInfo(
                  type = "FREE_CANCELLATION",
                  until = "2021-10-25 23:59:59"
              ),
              CancellationInfo(
                  type = "NO_CANCELLATION",
                  until = "2021-10-26 00:00:00"
              ))
      )
  }

  /**
   * The paid and no-cancellation entries share the same from and until window.
   */
  internal val lambda_6 = @Composable {
      val amount = BigDecimal(607)
      val penalty = BigDecimal(121.49)

      HotelCancellationInfoWidget(
          cancellationInfoList = listOf(
              CancellationInfo(
                  type = "PAID_CANCELLATION",
                  currency = "EUR",
                  fee = amount,
                  convertedFee = penalty,
                  from = "2021-10-25 23:59:59",
                  until = "2021-10-26 00:00:00"
              ),
              CancellationInfo(
                  type = "NO_CANCELLATION",
                  from = "2021-10-25 23:59:59",
                  until = "2021-10-26 00:00:00"
              ))
      )
  }
}

package com.teldano.android.custom_views.hotel

import androidx.compose.runtime.Composable
import com.teldano.android.data.models.CancellationInfo
import java.math.BigDecimal

/**
 * Shared composable lambda instances with sample cancellation data.
 */
@Suppress("ClassName", "KotlinLocalVariable")
internal object `ComposableSingletons$HotelCancelationInfoWidgetKt` {

  /**
   * A single free cancellation entry with no dates, currency or amounts.
   */
  internal val lambda_1 = @Composable {
      HotelCancellationInfoWidget(
          listOf(
              CancellationInfo(
                  penaltyType = "FREE_CANCELLATION"
              )
          )
      )
  }

  /**
   * A single no-cancellation entry without any dates.
   */
  internal val lambda_2 = @Composable {
      HotelCancellationInfoWidget(
          cancellationInfo = listOf(
              CancellationInfo(
                  penaltyType = "NO_CANCELLATION"
              )
          )
      )
  }

  /**
   * A paid cancellation entry without dates that carries an EUR amount and penalty.
   */
  internal val lambda_3 = @Composable {
      val amount = BigDecimal(607)
      val penalty = BigDecimal(121.49)

      HotelCancellationInfoWidget(
          cancellationInfo = listOf(
              CancellationInfo(
                  penaltyType = "PAID_CANCELLATION",
                  currency = "EUR",
                  amount = amount,
                  penalty = penalty,
              )
          )
      )
  }

  /**
   * The free period's toDate ends one second before the paid period's fromDate, so the two entries
   * cover adjacent time.
   */
  internal val lambda_4 = @Composable {
      val amount = BigDecimal(607)
      val penalty = BigDecimal(121.49)

      HotelCancellationInfoWidget(
          cancellationInfo = listOf(
              CancellationInfo(
                  penaltyType = "FREE_CANCELLATION",
                  toDate = "2021-10-25 23:59:59"
              ),
              CancellationInfo(
                  penaltyType = "PAID_CANCELLATION",
                  fromDate = "2021-10-26 00:00:00",
                  currency = "EUR",
                  amount = amount,
                  penalty = penalty,
              ))
      )
  }

  /**
   * Free cancellation is followed by no cancellation, and both entries set only a toDate.
   */
  internal val lambda_5 = @Composable {
      HotelCancellationInfoWidget(
          cancellationInfo = listOf(
              CancellationInfo(
                  penaltyType = "FREE_CANCELLATION",
                  toDate = "2021-10-25 23:59:59"
              ),
              CancellationInfo(
                  penaltyType = "NO_CANCELLATION",
                  toDate = "2021-10-26 00:00:00"
              ))
      )
  }

  /**
   * The paid and no-cancellation entries share the same fromDate and toDate window.
   */
  internal val lambda_6 = @Composable {
      val amount = BigDecimal(607)
      val penalty = BigDecimal(121.49)

      HotelCancellationInfoWidget(
          cancellationInfo = listOf(
              CancellationInfo(
                  penaltyType = "PAID_CANCELLATION",
                  currency = "EUR",
                  amount = amount,
                  penalty = penalty,
                  fromDate = "2021-10-25 23:59:59",
                  toDate = "2021-10-26 00:00:00"
              ),
              CancellationInfo(
                  penaltyType = "NO_CANCELLATION",
                  fromDate = "2021-10-25 23:59:59",
                  toDate = "2021-10-26 00:00:00"
              ))
      )
  }
}

/*
 * Abstract serializable base that describes an option's payload, price, tags, approval flag and
 * ids.
 */
package com.teldano.android.chat.cells.options.list.base

import java.io.Serializable

abstract class OptionModel : Serializable {
  abstract val model: Serializable?
  abstract val price: Double?
  abstract val tags: List<String>?
  abstract val approvalNeeded: Boolean
  abstract val optionId: Int?
  abstract val taskId: Int?
  abstract val base64AndUrlEncodedTaskState: String?
}

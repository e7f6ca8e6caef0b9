/*
 * Builds a checkout list row of text inputs: an optional approval-reason input followed by one
 * input per custom field. createViewHolder inflates the row container. bindViewHolder clears that
 * container and inflates one custom_field layout per input, then fills in its label, hint, initial
 * text and length limit. Edits go to the bind listener when it implements
 * ApprovalInputsItemListener, and custom-field edits are also written back into their CustomField
 * objects.
 */
package com.teldano.android.instant_options.checkout.flight.items

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.teldano.android.R
import com.teldano.android.data.models.TaskState
import com.teldano.android.instant_options.checkout.base.Item
import com.teldano.android.utils.ParserUtils

import java.util.Locale

import org.jetbrains.anko.childrenSequence

/**
 * approvalReason only seeds the approval input; later edits are reported to the listener and are
 * never stored back in this item.
 */
class ApprovalInputsItem(
    val customFields: List<TaskState.CustomField>,
    val showApprovalField: Boolean = false,
    val approvalReason: String? = null
) : Item {

    override fun createViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.layout_approval_request, parent, false)
        return ViewHolderApprovaInputs(
            view
        )
    }

    /**
     * Returns without binding when the holder is not the type created above, leaving that holder
     * unchanged.
     */
    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, listener: Any, context: Context) {
        if (viewHolder !is ViewHolderApprovaInputs) {
            return
        }

        // Each bind rebuilds every row from scratch; without clearing, rows and text watchers from
        // the previous bind would stay and be duplicated.
        viewHolder.customFieldsContainer.removeAllViews()

        if (showApprovalField) {

            // Inflating with attachToRoot returns the container, so the views just added are the last matches.
            with(LayoutInflater.from(context).inflate(R.layout.custom_field, viewHolder.customFieldsContainer, true)) {
                val tvName = childrenSequence().last { it.id == R.id.cf_field_name } as TextView
                val tvNameApproval = childrenSequence().last { it.id == R.id.cf_field_name_approval } as TextView
                val inputLayout = childrenSequence().last { it.id == R.id.cf_field_input_layout } as TextInputLayout
                // The edit text is nested inside the input layout rather than being a direct child
                // of the container, so it is looked up there.
                val etInput = inputLayout.findViewById<View>(R.id.cf_field_input) as TextInputEditText

                val yourTripOverview = context.getString(R.string.approval_comment_checkout)
                val whyDidUChooseThisOption = context.getString(R.string.why_did_you_choose_this_option)

                val reasonOfTravel = context.getString(R.string.hint_reason_of_travel)

                etInput.hint = reasonOfTravel
                tvName.text = yourTripOverview

                tvNameApproval.apply {
                    isVisible = true
                    text = whyDidUChooseThisOption
                }

                etInput.apply {
                    // The text is set before the watcher and the length filter are attached, so
                    // the initial value is neither reported as a change nor cut to the limit.
                    setText(approvalReason)
                    addTextChangedListener(object : TextWatcher {
                        override fun afterTextChanged(s: Editable?) {
                            (listener as? ApprovalInputsItemListener)?.approvalReasonChanged(s.toString(), this@ApprovalInputsItem)
                        }
                        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
                        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
                    })
                    // The approval reason uses the shared regular-field limit, while custom fields
                    // use their own maxValueLength.
                    filters = arrayOf(InputFilter.LengthFilter(TaskState.CustomField.regularFieldMaxLength))
                }
            }

        }

        customFields.forEach { field ->
            with(LayoutInflater.from(context).inflate(R.layout.custom_field, viewHolder.customFieldsContainer, true)) {
                // Earlier rows in the same container carry the same ids; with two fields, the
                // second pass finds two cf_field_name views among the container's children and
                // takes the second.
                val tvName = childrenSequence().last { it.id == R.id.cf_field_name } as TextView
                val tvNameApproval = childrenSequence().last { it.id == R.id.cf_field_name_approval } as TextView
                val inputLayout = childrenSequence().last { it.id == R.id.cf_field_input_layout } as TextInputLayout
                val etInput = inputLayout.findViewById<View>(R.id.cf_field_input) as TextInputEditText

                val currentLocale = Locale.getDefault()
                ParserUtils.getSystemLanguage(currentLocale)
                val nameField = field.englishName
                etInput.hint = String.format(context.getString(R.string.enter_custom_field), nameField)
                // An englishName of "Cost center" with isRequired true shows "Cost center *";
                // false or null shows the bare name.
                tvName.text = nameField + if (field.isRequired == true) " *" else ""
                // Hidden explicitly because only the approval row uses this second label.
                tvNameApproval.isVisible = false

                etInput.apply {
                    setText(field.value)
                    addTextChangedListener(object : TextWatcher {
                        override fun afterTextChanged(s: Editable?) {
                            // The CustomField in customFields is updated in place before the
                            // listener is notified, so the listener and any later rebind see the
                            // new value.
                            field.value = s.toString()
                            (listener as? ApprovalInputsItemListener)?.customFieldChanged(field, this@ApprovalInputsItem)
                        }
                        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
                        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
                    })
                    filters = arrayOf(InputFilter.LengthFilter(field.maxValueLength))
                }
            }
        }
    }
}

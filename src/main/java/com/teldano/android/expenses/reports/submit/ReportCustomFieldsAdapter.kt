/*
 * Shows one editable text field per custom field and writes each edit straight back into the item
 * in the shared list, so getCustomFields returns the user's current values. Recycled holders keep
 * their last watcher. onBindViewHolder removes that watcher before calling setText, then attaches
 * a new watcher tied to the new position. Without the removal, setText would fire the old watcher
 * and overwrite the value of the field the holder showed before.
 */
package com.teldano.android.expenses.reports.submit

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import androidx.recyclerview.widget.RecyclerView
import com.teldano.android.R
import com.teldano.android.base.Utils
import com.teldano.android.data.models.TaskState
import java.util.Locale

class ReportCustomFieldsAdapter(private val context: Context, val customFieldList: ArrayList<TaskState.CustomField>) : RecyclerView.Adapter<ReportCustomFieldsAdapter.CustomFieldViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomFieldViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_custom_field_material_design, parent, false)
        return CustomFieldViewHolder(view)
    }

    override fun onBindViewHolder(holder: CustomFieldViewHolder, position: Int) {
        holder.watcher?.let { holder.textField.removeTextChangedListener(it) }
        holder.textField.setText(customFieldList[position].value)
        // The German name is used when Utils.isGermanLocale accepts the default locale; otherwise
        // the English name is used.
        holder.textInputLayout.hint = if(Utils.isGermanLocale(Locale.getDefault())) customFieldList[position].germanName else customFieldList[position].englishName
        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The position is captured at bind time, so edits land in the item this holder was
                // last bound to.
                customFieldList[position].value =  holder.textField.text.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }
        holder.watcher = watcher
        holder.textField.addTextChangedListener(watcher)
    }

    /**
     * Returns the list given to the constructor, so the caller sees the edits made through the
     * watchers.
     */
    fun getCustomFields() : ArrayList<TaskState.CustomField> {
        return customFieldList
    }

    override fun getItemCount(): Int {
        return customFieldList.size
    }

    class CustomFieldViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textInputLayout = view.findViewById(R.id.custom_field_text_input_layout) as TextInputLayout
        val textField = view.findViewById(R.id.custom_field_edit_text) as TextInputEditText
        /**
         * The watcher currently attached to textField, or null before the first bind.
         */
        var watcher: TextWatcher? = null
    }
}

/*
 * A RecyclerView adapter that lists countries as checkbox rows and reports a picked country's name
 * and code to the listener. addCountries replaces the whole list and redraws every row, and a row
 * starts checked when its name equals previouslySelected. A pick is reported either when the row
 * is tapped or when a user press checks the box.
 */
package com.teldano.android.utils.components.country.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teldano.android.R
import com.teldano.android.expenses.Country
import java.io.Serializable

class CountryAdapter(
        private val context: Context,
        private val previouslySelected :String?,
        private val listener: OnCountrySelectedListener
) : RecyclerView.Adapter<CountryAdapter.CountryViewHolder>() {

    private var countryList = arrayListOf<Country>()

    interface OnCountrySelectedListener : Serializable {
        fun onCountrySelected(country: String, countryCode: String)
    }

    class CountryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val check: CheckBox = view.findViewById(R.id.report_check)
        val title: TextView = view.findViewById(R.id.report_name)
        val date: TextView = view.findViewById(R.id.report_date)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
        val view = LayoutInflater.from(context)
                .inflate(R.layout.item_reports_to_add, parent, false)
        return CountryViewHolder(view)
    }

    fun addCountries(countries: List<Country>) {
        // Copying into a new ArrayList means later changes to the caller's list do not alter the
        // rows.
        this.countryList = ArrayList(countries)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        holder.date.visibility = View.GONE
        holder.title.text = countryList[position].name
        holder.check.isChecked = countryList[position].name == previouslySelected
        holder.check.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked && holder.check.isPressed) {
                // The !! requires every shown Country to have a non-null name and code; a null
                // throws when that row is picked.
                listener.onCountrySelected(countryList[position].name!!, countryList[position].code!!)
            }
        }

        holder.itemView.setOnClickListener {
            listener.onCountrySelected(countryList[position].name!!, countryList[position].code!!)
        }
    }

    override fun getItemCount(): Int = countryList.size
}

/*
 * Pairs the category picker's view callbacks with its presenter: the presenter receives a view in
 * subscribe, drives it through the View methods for loading, error, list and final selection, and
 * drops it in unsubscribe.
 */
package com.teldano.android.expenses.new_expense_item_form.category

import com.teldano.android.expenses.Category
import com.teldano.android.expenses.CategorySubtype

interface SelectCategoryContract {

    interface View {
        fun onDisplayCategories(categories: ArrayList<Category>)
        fun onSelectSubcategoryAndDismiss(subtype: CategorySubtype, categories: ArrayList<Category>)
        fun onDisplayError(display: Boolean)
        fun onDisplayLoadingIndicator(display: Boolean)
    }

    interface Presenter {
        fun subscribe(view: View)
        fun unsubscribe()
        fun getCategories()
        fun selectCategory(categorySubtype: CategorySubtype)
    }

}

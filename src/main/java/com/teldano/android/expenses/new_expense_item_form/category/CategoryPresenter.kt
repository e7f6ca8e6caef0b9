/*
 * Loads expense categories from a DataSource on the io scheduler and reports loading state, errors
 * and the list to an attached view on the ui scheduler. subscribe sets the view and unsubscribe
 * clears it, and every view call goes through a null-safe reference, so results arriving after
 * unsubscribe reach no view. Fetched categories are kept so selectCategory can pass them back
 * along with the chosen subtype.
 */
package com.teldano.android.expenses.new_expense_item_form.category

import com.teldano.android.data.BaseSchedulerProvider
import com.teldano.android.data.DataSource
import com.teldano.android.expenses.Category
import com.teldano.android.expenses.CategorySubtype
import io.reactivex.disposables.CompositeDisposable

class CategoryPresenter(
    val repository: DataSource,
    var view: SelectCategoryContract.View?,
    val schedulerProvider: BaseSchedulerProvider,
    val mCompositeDisposable: CompositeDisposable = CompositeDisposable()
) : SelectCategoryContract.Presenter {

    /**
     * Filled by getCategories and passed to the view by selectCategory, so it is empty if no fetch
     * has succeeded yet.
     */
    private val categories = arrayListOf<Category>()

    override fun getCategories() {

        view?.onDisplayLoadingIndicator(true)
        val disposable = repository.getExpenseCategories()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .doOnError {
                view?.onDisplayLoadingIndicator(false)
                view?.onDisplayError(true)
            }
            .subscribe({ list ->
                this.categories.addAll(arrayListOf(*list.toTypedArray()))
                view?.onDisplayLoadingIndicator(false)
                view?.onDisplayError(false)
                view?.onDisplayCategories(arrayListOf(*list.toTypedArray()))
            }, {
                // Already reported to the view in doOnError
            })

        mCompositeDisposable.add(disposable)

    }

    override fun subscribe(view: SelectCategoryContract.View) {
        this.view = view
    }

    override fun selectCategory(categorySubtype: CategorySubtype) {
        view?.onSelectSubcategoryAndDismiss(categorySubtype, categories)
    }

    override fun unsubscribe() {
        view = null
        // clear disposes pending fetches but, unlike dispose, leaves the composite usable for a
        // later getCategories.
        mCompositeDisposable.clear()
    }

}

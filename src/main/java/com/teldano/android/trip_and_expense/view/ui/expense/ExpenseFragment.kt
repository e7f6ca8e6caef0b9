/*
 * Shows the expense tab with view binding. The binding is set in onCreateView and cleared in
 * onDestroyView, so the view is not held after it is destroyed. A fragment-scoped view model is
 * supplied through Hilt.
 */
package com.teldano.android.trip_and_expense.view.ui.expense

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.teldano.android.databinding.FragmentTripAndExpenseBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class ExpenseFragment : Hilt_ExpenseFragment() {

    private var _binding: FragmentTripAndExpenseBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    /**
     * viewModels() creates the view model lazily on first access, scoped to this fragment.
     */
    private val viewModel: ExpenseViewModel by viewModels()



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTripAndExpenseBinding.inflate(inflater, container, false)
        val root: View = binding.root

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, for example while in the pager, so clearing this lets
        // the old view hierarchy be released.
        _binding = null
    }
}

/*
 * Shows the trips and expenses layout for the past trips tab, holding its binding only while the
 * view exists and a fragment-scoped TripViewModel alongside it.
 */
package com.teldano.android.trip_and_expense.view.ui.trip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.teldano.android.databinding.FragmentTripAndExpenseBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * The past trips tab of the trips and expenses screen.
 */
@AndroidEntryPoint(Fragment::class)
class PastTripFragment : Hilt_PastTripFragment() {

    private var _binding: FragmentTripAndExpenseBinding? = null

    // Only valid between onCreateView and onDestroyView.
    private val binding get() = _binding!!

    /**
     * Built by Hilt on first use and kept for this fragment across configuration changes.
     */
    private val viewModel: TripViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The third argument is false because the returned root is attached to container by the
        // fragment manager.
        _binding = FragmentTripAndExpenseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Nulled so no destroyed view stays referenced while the fragment itself lives on; any
        // access to binding after this fails until a new view is created.
        _binding = null
    }
}

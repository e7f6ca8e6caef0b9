package com.teldano.android.details.checkout

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.teldano.android.R
import com.teldano.android.UnknownErrorException
import com.teldano.android.base.Utils
import com.teldano.android.base.closeSoftKeyboard
import com.teldano.android.base.toInvertedVisibility
import com.teldano.android.base.toVisibility
import com.teldano.android.data.BaseSchedulerProvider
import com.teldano.android.data.Injection
import com.teldano.android.data.models.ProxyCard
import com.teldano.android.databinding.ActivityAddCardBinding
import com.whiteelephant.monthpicker.MonthPickerDialog
import java.text.DecimalFormat
import java.util.Calendar

class AddCardActivity : AppCompatActivity(), View.OnFocusChangeListener, AddCardContract.View {

    private var temporaryEnabled = false

    /**
     * Built at field initialization with this activity as its view, before onCreate runs.
     * setPresenter can replace it later.
     */
    private var mPresenter: AddCardContract.Presenter =
        AddCardPresenter(Injection.provideRepository(), this, Injection.provideSchedulerProvider())
    
    private lateinit var binding: ActivityAddCardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddCardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // If the extra is absent, the value keeps its initializer, false. Neither newInstance
        // overload sets this extra.
        temporaryEnabled = intent.getBooleanExtra(BUNDLE_TEMPORARY_ENABLED, temporaryEnabled)
        binding.backButton.setOnClickListener { finish() }
        binding.cardNumberInput.onFocusChangeListener = this
        binding.cardHolderInput.onFocusChangeListener = this
        binding.cardExpiryInput.setOnClickListener {
            showDatePicker()
        }
        // Runs once at startup. With every field empty, this disables the add button and fills the
        // card preview with the field hints.
        inputChanged()

        // The holder field's keyboard action opens the expiry picker, and returning true consumes
        // the event. Expiry is never typed; it is only set through the picker.
        binding.cardHolderInput.setOnEditorActionListener { textView, i, keyEvent ->
            showDatePicker()
            return@setOnEditorActionListener true
        }
        binding.cardNumberInput.addTextChangedListener(CardNumberWatcher())

        binding.addCard.setOnClickListener {
            // Null text becomes an empty string. The presenter receives exactly what the fields
            // hold, and the switch decides isPrimary.
            val cardNumber = binding.cardNumberInput.text?.toString() ?: ""
            val cardHolderName = binding.cardHolderInput.text?.toString() ?: ""
            val cardExpirationDate = binding.cardExpiryInput.text?.toString() ?: ""
            mPresenter.saveCreditCard(cardNumber, cardHolderName, cardExpirationDate, binding.isDefaultCardSwitch.isChecked)
        }
    }

    /**
     * Shows a month/year picker for the card's expiry date, ranging from the current year
     * up to 50 years ahead.
     */
    private fun showDatePicker() {
        closeSoftKeyboard()
        binding.cardHolderInput.clearFocus()
        binding.cardNumberInput.clearFocus()
        val max = Calendar.getInstance()
        with(max) {
            // The latest selectable year is the current year plus 50.
            add(Calendar.YEAR, 50)
        }
        val monthPicker = MonthPickerDialog.Builder(this,
                MonthPickerDialog.OnDateSetListener { selectedMonth, selectedYear ->
                    val month: DecimalFormat = DecimalFormat("00")
                    // selectedMonth is zero-based, so month 8 is written as "09". Only the last
                    // two digits of the year are kept, which gives the form MM/YY.
                    binding.cardExpiryInput.setText(
                            "${month.format(selectedMonth + 1)}/${selectedYear.toString().takeLast(2)}")
                    // The picker does not route through the focus listener, so the form is
                    // re-evaluated here.
                    inputChanged()

                },
                Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH)
        )
        with(monthPicker) {
            setMinYear(Calendar.getInstance().get(Calendar.YEAR))
            setMaxYear(max.get(Calendar.YEAR))
            build().show()
        }
    }

    /**
     * Sets the appropriate text from the different edit text fields to the "white"-card.
     * If the field is empty then the card is updated with the default text set for each field.
     * It also sets the button enabled or disabled based on the value of every field of the form.
     */
    private fun inputChanged() {
        // The button is enabled and every error cleared first. Each empty field or failed
        // validation below then disables it again, so only current problems remain.
        binding.addCard.isEnabled = true
        binding.cardNumber.error = null
        binding.cardHolder.error = null
        binding.cardExpiry.error = null
        binding.cardExpiryInput.error = null

        // Card Number
        val cardNumber = binding.cardNumberInput.text?.toString() ?: ""
        // Card Holder
        val cardHolder = binding.cardHolderInput.text?.toString() ?: ""
        // Card Expiry
        val cardExpiry = binding.cardExpiryInput.text?.toString() ?: ""

        if (cardNumber.isEmpty()) {
            binding.cardNumberInput.setText(null)
            binding.addCard.isEnabled = false
            binding.cardView.textViewCardNumberWhite.text = binding.cardNumberInput.hint
        } else {
            binding.cardView.textViewCardNumberWhite.text = cardNumber
            mPresenter.validateCreditCardNumber(cardNumber)
        }

        if (cardHolder.isEmpty()) {
            binding.cardHolderInput.setText(null)
            binding.addCard.isEnabled = false
            binding.cardView.textViewCardHolderWhite.text = binding.cardHolderInput.hint
        } else {
            binding.cardView.textViewCardHolderWhite.text = cardHolder
            mPresenter.validateCreditCardHolder(cardHolder)
        }

        if (cardExpiry.isEmpty()) {
            binding.cardExpiryInput.setText(null)
            binding.addCard.isEnabled = false
            // An empty expiry shows a bare "/" on the preview instead of a hint.
            binding.cardView.textViewExpiryDateWhite.text = "/"
        } else {
            binding.cardView.textViewExpiryDateWhite.text = cardExpiry
            mPresenter.validateCreditCardExpiryDate(cardExpiry)
        }

    }

    /**
     * Re-evaluates the form when a field loses focus, and clears the error of the card number
     * or card holder field when it gains focus.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Losing focus re-validates the whole form. Gaining focus only clears that field's error,
        // and the expiry field has no focus listener.
        if (!hasFocus) {
            inputChanged()
        } else {
            if (v == binding.cardNumberInput) {
                binding.cardNumber.error = null
            } else if (v == binding.cardHolderInput) {
                binding.cardHolder.error = null
            }
        }
    }

    /**
     * Updates the UI to inform the user that the form's credit card input doesn't pass the validation
     * step. Also disables any interactions with the add card button.
     */
    override fun showCreditCardNumberFailedToValidate() {
        binding.cardNumber.error = getString(R.string.credit_card_number_is_not_valid)
        binding.addCard.isEnabled = false
    }

    /**
     * Updates the UI to inform the user that the form's credit card holder input doesn't pass the validation
     * step. Also disables any interactions with the add card button.
     */
    override fun showCreditCardHolderFailedToValidate() {
        binding.cardHolder.error = getString(R.string.credit_card_holder_is_not_valid)
        binding.addCard.isEnabled = false
    }

    /**
     * Updates the UI to inform the user that the form's credit card holder expiry date doesn't pass the validation
     * step. Also disables any interactions with the add card button.
     */
    override fun showCreditCardExpiryDateFailedToValidate() {
        binding.cardExpiry.error = getString(R.string.credit_card_expiry_date_is_not_valid)
        binding.addCard.isEnabled = false
    }

    /**
     * Hands the saved card back to the caller under BUNDLE_ADDED_CARD with RESULT_OK.
     */
    override fun showCreditCardSavedSuccessfully(card: ProxyCard) {
        val data = Intent()
        data.putExtra(BUNDLE_ADDED_CARD, card)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    /**
     * The activity stays open after a failed save, so the form can be submitted again.
     */
    override fun showCreditCardFailedToSave(resourceId: Int) {
        val errorMessage = getString(resourceId)
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show()
    }

    override fun showLoadingIndicator(show: Boolean) {
        binding.addCardLoadingIndicator.progressBar.visibility = show.toVisibility()
        // The add button is hidden while loading, so it cannot be pressed again until loading
        // ends.
        binding.addCard.visibility = show.toInvertedVisibility()
    }

    override fun setPresenter(presenter: AddCardContract.Presenter) {
        mPresenter = presenter
    }

    override fun showUnauthorizedError() {
        mPresenter.removeAll()
    }

    override fun showNetworkError() {
        Toast.makeText(this, R.string.network_error, Toast.LENGTH_LONG).show()
    }

    override fun showUnknownError(errorMsg: String?) {
        // A null message is replaced so the reported exception always carries text. The toast
        // appears only when logging reports success.
        val errorMsgToReport = errorMsg ?: "Error message could not be extracted"
        val exception = UnknownErrorException(errorMsgToReport)
        val canLog = Utils.safeCrashlyticsLogException(this, exception)
        if (canLog) {
            Toast.makeText(this, R.string.unknown_error, Toast.LENGTH_LONG).show()
        }
    }

    override fun showUnknownError(errorMsgResource: Int) {
        Toast.makeText(this, errorMsgResource, Toast.LENGTH_LONG).show()
    }

    override fun showRemovedAll(showAlertBeforeLogout: Boolean, schedulerProvider: BaseSchedulerProvider) {
        Utils.logOutAndMoveToLoginScreenClosingPreviousScreens(this, showAlertBeforeLogout)
    }

    companion object {

        const val BUNDLE_TEMPORARY_ENABLED = "bundle_temporary_enabled"
        const val BUNDLE_ADDED_CARD = "bundle_added_card"

        /**
         * Request code 1: the caller's onActivityResult must check for this value to receive
         * BUNDLE_ADDED_CARD.
         */
        fun newInstance(activity: Activity) {
            val intent = Intent(activity, AddCardActivity::class.java)
            activity.startActivityForResult(intent, 1)
        }

        fun newInstance(fragment: Fragment) {
            val intent = Intent(fragment.context, AddCardActivity::class.java)
            fragment.startActivityForResult(intent, 1)
        }

    }
}

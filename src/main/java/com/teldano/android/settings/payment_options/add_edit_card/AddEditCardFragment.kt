/*
 * Step one is validated by clearing the four step-one flags, calling the presenter's validate
 * methods in a row and then reading the flags, which only the success callbacks set. If all four
 * are set, the flipper moves on to type and priority. There, saving needs isTypeAndPriorityValid
 * and a checked type before saveCreditCard runs, and only its success callback moves to the
 * confirmation page. Text watchers copy each typed value onto a two-page card preview, and the
 * number is also sent for a logo lookup. The preview bindings come from the pager adapter, so
 * every write to them is null-guarded.
 */
package com.teldano.android.settings.payment_options.add_edit_card

import android.app.Activity
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.Toast
import androidx.core.widget.doAfterTextChanged
import androidx.viewpager.widget.PagerAdapter
import com.google.android.material.textfield.TextInputLayout
import com.teldano.android.R
import com.teldano.android.base.mvp.BaseFragment
import com.teldano.android.data.models.realm.CreditCard
import com.teldano.android.databinding.AddEditCreditCardFragmentBinding
import com.teldano.android.databinding.CreditCardActiveBottomSideBinding
import com.teldano.android.databinding.CreditCardActiveFrontSideBinding
import com.teldano.android.settings.payment_options.CreditCardEnum
import kotlin.jvm.internal.Ref

/**
 * Adds a card in two steps: number, holder, expiry date and CVC (shown live on a card preview whose
 * back turns up while the CVC is typed), then card type and priority; a third page confirms the
 * saved card. The save menu item validates the first step, the save button the second.
 */
class AddEditCardFragment : BaseFragment<AddEditCardContract.Presenter>(), AddEditCardContract.View {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws, which is why onBackPressed checks _binding first.
     */
    private var _binding: AddEditCreditCardFragmentBinding? = null
    private val binding get() = _binding!!

    /**
     * Set by CardSidesAdapter.instantiateItem once the pager creates the page, and cleared in
     * onDestroyView; until then, preview writes through ?. are simply dropped.
     */
    private var frontSide: CreditCardActiveFrontSideBinding? = null
    private var backSide: CreditCardActiveBottomSideBinding? = null

    // Results of the validations of the current save attempt; the presenter answers synchronously.
    private var isNumberValid = false
    private var isHolderValid = false
    private var isExpiryDateValid = false
    private var isCvvValid = false
    /**
     * Reset only by onSaveCard, apart from the four step-one flags that validateCardDetails
     * resets.
     */
    private var isTypeAndPriorityValid = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = AddEditCreditCardFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The pager creates its pages, and so fills frontSide and backSide, when it populates
        // after this adapter is set; text typed before that reaches no preview.
        binding.viewPager.adapter = CardSidesAdapter()

        binding.inputEditCardNumber.doAfterTextChanged { editable ->
            val number = editable?.toString().orEmpty()
            frontSide?.textCardNumber?.text = number
            // Spaces are stripped the same way cardNumber() does, so "4111 1111 1111 1111" is
            // looked up as "4111111111111111"; the preview on the line above keeps the spaces as
            // typed.
            mPresenter.getCreditCardLogo(number.replace(" ", ""))
        }
        // A fresh Ref is made each time the view is created, so whatever the listener keeps in it
        // starts again from its initial value; let skips a null Editable, so the listeners only
        // get non-null text.
        val cardHolderListener = CardHolderTextListener(Ref.BooleanRef(), this)
        binding.inputEditCardHolder.doAfterTextChanged { editable -> editable?.let(cardHolderListener) }
        val expiredDateListener = ExpiredDateTextListener(Ref.ObjectRef<String>().apply { element = "" }, this)
        binding.inputEditExpiredDate.doAfterTextChanged { editable -> editable?.let(expiredDateListener) }
        // Mirrors the CVC onto the back-side preview only; the front side never shows it.
        binding.inputEditCvvCode.doAfterTextChanged { editable ->
            backSide?.textCvc?.text = editable?.toString().orEmpty()
        }
        // The card turns to its back while the CVC is edited.
        binding.inputEditCvvCode.setOnFocusChangeListener { _, hasFocus ->
            binding.viewPager.currentItem = if (hasFocus) BACK_SIDE else FRONT_SIDE
        }

        with(binding.creditCardTypeAndPriority) {
            // Both types keep TYPE_CLASS_NUMBER, so the numeric keyboard stays; unchecked adds the
            // password variation, which masks the digits.
            showPassword.setOnCheckedChangeListener { _, isChecked ->
                cardCvcText.inputType = if (isChecked) {
                    InputType.TYPE_CLASS_NUMBER
                } else {
                    InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
                }
            }
            // Starts the second-step check; the menu save item does nothing on this page.
            saveCard.setOnClickListener { onSaveCard() }
        }
        // On the confirmation page, leaving finishes the whole activity rather than stepping back.
        binding.creditCardSuccessfullyAdded.backToSettingsBtn.setOnClickListener { activity?.finish() }

        // Prefilled only on first creation, because after recreation the EditTexts restore their
        // own text and refilling would overwrite edits; the CVC is never prefilled, so an edited
        // card needs it typed again to pass validation.
        if (savedInstanceState == null) {
            (arguments?.getSerializable(CREDIT_CARD_ARG) as CreditCard?)?.let { showCreditCard(it) }
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with unsubscribe in onPause, so each subscribe is matched before the fragment
        // leaves the foreground.
        mPresenter.subscribe()
    }

    override fun onPause() {
        super.onPause()
        mPresenter.unsubscribe()
    }

    /**
     * The preview bindings hold views of the destroyed hierarchy, so they are dropped along with
     * the main binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        frontSide = null
        backSide = null
        _binding = null
    }

    /**
     * The activity hands every menu item to this fragment, the Up arrow included.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.ic_save -> {
                // Only step one validates here; on the other pages the item is consumed and
                // nothing happens.
                if (binding.addEditCardStepsViewFlipper.displayedChild == STEP_CARD_DETAILS) {
                    validateCardDetails()
                }
                true
            }
            android.R.id.home -> {
                // Up takes the same path as back, so from type and priority it returns to the
                // details instead of closing.
                activity?.let { onBackPressed(it) }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Back from the type and priority step returns to the card details; anywhere else it leaves.
     */
    fun onBackPressed(activity: Activity) {
        // Back can arrive after onDestroyView; without a binding the activity simply finishes.
        if (_binding != null && binding.addEditCardStepsViewFlipper.displayedChild == STEP_TYPE_AND_PRIORITY) {
            binding.addEditCardStepsViewFlipper.displayedChild = STEP_CARD_DETAILS
        } else {
            activity.finish()
        }
    }

    private fun showCreditCard(creditCard: CreditCard) {
        // setText fires the text watchers, so the preview and logo lookup update just as for typed
        // input.
        binding.inputEditCardNumber.setText(creditCard.number.orEmpty())
        binding.inputEditCardHolder.setText(creditCard.cardholderName.orEmpty())
        // Stored as MM-YY, typed as MM/YY.
        binding.inputEditExpiredDate.setText(creditCard.creditCardExpiryDate.orEmpty().replace("-", "/"))
        // Any other stored type leaves no button checked, so selectedCardType returns null until
        // the user picks one.
        when (creditCard.creditCardType) {
            "Personal" -> cardTypeGroup().check(R.id.card_type_personal)
            "Business" -> cardTypeGroup().check(R.id.card_type_business)
        }
    }

    private fun validateCardDetails() {
        // Cleared first so a success from an earlier attempt cannot carry over; all four
        // validations run even after a failure, so every wrong field shows its error at once.
        isNumberValid = false
        isHolderValid = false
        isExpiryDateValid = false
        isCvvValid = false
        mPresenter.validateCreditCardNumber(cardNumber())
        // The holder is trimmed here and again in onSaveCard, so surrounding spaces never reach
        // the presenter.
        mPresenter.validateCreditCardHolder(binding.inputEditCardHolder.text.toString().trim())
        mPresenter.validateCreditCardExpiryDate(binding.inputEditExpiredDate.text.toString())
        mPresenter.validateCreditCardCVV(binding.inputEditCvvCode.text.toString())
        if (isNumberValid && isHolderValid && isExpiryDateValid && isCvvValid) {
            showTypeAndPriorityStep()
        }
    }

    private fun showTypeAndPriorityStep() {
        with(binding.creditCardTypeAndPriority) {
            // These copies are for display only: onSaveCard reads the step-one fields, not these.
            cardNumberText.setText(binding.inputEditCardNumber.text.toString())
            cardHolderText.setText(binding.inputEditCardHolder.text.toString())
            cardExpirationDate.setText(binding.inputEditExpiredDate.text.toString())
            cardCvcText.setText(binding.inputEditCvvCode.text.toString())
            finalCardSelection.textCardNumber.text = binding.inputEditCardNumber.text.toString()
            finalCardSelection.textCardHolder.text = binding.inputEditCardHolder.text.toString()
            finalCardSelection.textExpiredDate.text = binding.inputEditExpiredDate.text.toString()
        }
        hideKeyboard(binding.root)
        // Reached only after all four validations passed in validateCardDetails.
        binding.addEditCardStepsViewFlipper.displayedChild = STEP_TYPE_AND_PRIORITY
    }

    private fun onSaveCard() {
        val cardType = selectedCardType()
        isTypeAndPriorityValid = false
        // The type goes as its enum name, e.g. "PERSONAL", or "" when nothing is checked, which
        // the presenter gets to report as empty.
        mPresenter.validateCreditCardTypeAndPriority(cardType?.name.orEmpty(), priority())
        if (isTypeAndPriorityValid && cardType != null) {
            // The space-free number decides AirPlus: e.g. "122000000000000" (15 digits starting
            // with 1, not 1800) gives AIRPLUS, so true is passed.
            val number = cardNumber()
            mPresenter.saveCreditCard(
                number,
                binding.inputEditCardHolder.text.toString().trim(),
                binding.inputEditExpiredDate.text.toString(),
                binding.inputEditCvvCode.text.toString(),
                cardType,
                CreditCardEnum.getCreditCardByNumber(number) == CreditCardEnum.AIRPLUS
            )
        }
    }

    /**
     * Removes only plain spaces; getCreditCardByNumber strips any whitespace itself.
     */
    private fun cardNumber() = binding.inputEditCardNumber.text.toString().replace(" ", "")

    /**
     * The group is looked up by id inside the step-two layout on each call.
     */
    private fun cardTypeGroup() = binding.creditCardTypeAndPriority.root.findViewById<RadioGroup>(R.id.card_type_group)

    /**
     * checkedRadioButtonId is -1 when nothing is checked, which falls through to null.
     */
    private fun selectedCardType(): AddEditCardContract.CardType? =
        when (cardTypeGroup().checkedRadioButtonId) {
            R.id.card_type_personal -> AddEditCardContract.CardType.PERSONAL
            R.id.card_type_business -> AddEditCardContract.CardType.BUSINESS
            else -> null
        }

    /**
     * The default switch marks the card as the primary one.
     */
    private fun priority() = if (binding.creditCardTypeAndPriority.defaultSwitch.isChecked) PRIORITY_PRIMARY else PRIORITY_SECONDARY

    private fun setError(layout: TextInputLayout, errorRes: Int?) {
        // A null resource clears the field's error.
        layout.error = errorRes?.let { getString(it) }
    }

    /**
     * The same logo goes to both preview sides and the step-two card; the preview sides are
     * skipped while their page is not created.
     */
    override fun showCreditCardLogo(creditCard: CreditCardEnum) {
        frontSide?.bottomCardLogo?.setImageResource(creditCard.cardDrawable)
        backSide?.frontCardLogo?.setImageResource(creditCard.cardDrawable)
        binding.creditCardTypeAndPriority.finalCardSelection.bottomCardLogo.setImageResource(creditCard.cardDrawable)
    }

    override fun showNoCreditCardLogo() {
        frontSide?.bottomCardLogo?.setImageDrawable(null)
        backSide?.frontCardLogo?.setImageDrawable(null)
        binding.creditCardTypeAndPriority.finalCardSelection.bottomCardLogo.setImageDrawable(null)
    }

    override fun showCreditCardNumberValidatedSuccessfully() {
        // Success callbacks set their flag and clear the error; failure callbacks only set an
        // error and leave the flag false, as validateCardDetails reset it.
        isNumberValid = true
        setError(binding.inputLayoutCardNumber, null)
    }

    override fun showCreditCardNumberFailedToValidate() {
        setError(binding.inputLayoutCardNumber, R.string.credit_card_number_is_not_valid)
    }

    override fun showCreditCardHolderValidatedSuccessfully() {
        isHolderValid = true
        setError(binding.inputLayoutCardHolder, null)
    }

    override fun showCreditCardHolderFailedToValidate() {
        setError(binding.inputLayoutCardHolder, R.string.credit_card_holder_is_not_valid)
    }

    override fun showCreditCardExpiryDateValidatedSuccessfully() {
        isExpiryDateValid = true
        setError(binding.inputLayoutExpiredDate, null)
    }

    override fun showCreditCardExpiryDateIsAlreadyExpired() {
        // Expired and malformed dates share one field but get different messages.
        setError(binding.inputLayoutExpiredDate, R.string.expired_date)
    }

    override fun showCreditCardExpiryDateFailedToValidate() {
        setError(binding.inputLayoutExpiredDate, R.string.credit_card_expiry_date_is_not_valid)
    }

    override fun showCreditCardCvvValidatedSuccessfully() {
        isCvvValid = true
        setError(binding.inputLayoutCvvCode, null)
    }

    override fun showCreditCardCvvFailedToValidate() {
        setError(binding.inputLayoutCvvCode, R.string.invalid_cvc)
    }

    /**
     * Neither empty callback sets isTypeAndPriorityValid, so onSaveCard does not save.
     */
    override fun showCreditCardPriorityIsEmpty() {
        showUnknownError(R.string.credit_card_priority_is_empty)
    }

    override fun showCreditCardTypeIsEmpty() {
        showUnknownError(R.string.credit_card_type_is_empty)
    }

    override fun showCreditCardPriorityAndTypeValidatedSuccessfully() {
        // The only place this flag turns true; step two has no field error to clear.
        isTypeAndPriorityValid = true
    }

    /**
     * The screen ignores touches while the card is being saved.
     */
    override fun showLoadingIndicator(isActive: Boolean) {
        val typeAndPriority = binding.creditCardTypeAndPriority
        // The spinner and the disabled save button switch together, so the button cannot be
        // pressed twice during one save.
        typeAndPriority.saveCardLoadingIndicator.root.visibility = if (isActive) View.VISIBLE else View.GONE
        typeAndPriority.saveCard.isEnabled = !isActive
        enableScreen(!isActive)
    }

    override fun showCreditCardSavedSuccessfully() {
        // Only this callback leaves the second step, moving the flipper to the confirmation page.
        showLoadingIndicator(isActive = false)
        binding.addEditCardStepsViewFlipper.displayedChild = STEP_SAVED
    }

    override fun showCreditCardFailedToSave(errorMessageRes: Int) {
        context?.let { Toast.makeText(it, errorMessageRes, Toast.LENGTH_LONG).show() }
    }

    override fun setPresenter(presenter: AddEditCardContract.Presenter) {
        mPresenter = presenter
    }

    /**
     * Front and back of the card preview; the views stay attached as the pager's pages.
     */
    private inner class CardSidesAdapter : PagerAdapter() {

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val inflater = LayoutInflater.from(container.context)
            // Position 0 inflates the front side and any other the back; the binding is kept so
            // the watchers and logo callbacks can reach that page.
            val page = if (position == FRONT_SIDE) {
                CreditCardActiveFrontSideBinding.inflate(inflater, container, false).also { frontSide = it }.root
            } else {
                CreditCardActiveBottomSideBinding.inflate(inflater, container, false).also { backSide = it }.root
            }
            container.addView(page)
            // The page view itself serves as the key, which isViewFromObject compares by identity
            // and destroyItem removes directly.
            return page
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        /**
         * One page each for FRONT_SIDE and BACK_SIDE.
         */
        override fun getCount(): Int = 2

        override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`
    }

    companion object {
        private const val CREDIT_CARD_ARG = "add_edit_card_credit_card_arg"

        /**
         * Page indexes of the card preview pager.
         */
        private const val FRONT_SIDE = 0
        private const val BACK_SIDE = 1

        /**
         * Child indexes of the step view flipper, in the order of its children.
         */
        private const val STEP_CARD_DETAILS = 0
        private const val STEP_TYPE_AND_PRIORITY = 1
        private const val STEP_SAVED = 2

        /**
         * Priority values sent to validateCreditCardTypeAndPriority.
         */
        private const val PRIORITY_PRIMARY = "PRIMARY"
        private const val PRIORITY_SECONDARY = "SECONDARY"

        /**
         * A null card opens an empty form.
         */
        fun getInstance(creditCard: CreditCard?): AddEditCardFragment = AddEditCardFragment().apply {
            // A null card is stored as null, so getSerializable returns null and showCreditCard is
            // skipped.
            arguments = Bundle().apply { putSerializable(CREDIT_CARD_ARG, creditCard) }
        }
    }
}

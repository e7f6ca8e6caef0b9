/*
 * A full-screen checkout dialog that gathers custom field values, an optional approval reason, an
 * optional card with its CVV and an optional package travel directive acknowledgement, then passes
 * them to a listener on confirm. newInstance packs the inputs into arguments, and onViewCreated
 * reads them back and builds the views. Every text watcher and the checkbox write into fragment
 * state and call updateConfirmButton, which reruns shouldEnableConfirmButton over that state. The
 * card pager and CVV views are set up only when a payment guide is given. Adding a card starts
 * AddCardActivity, and onActivityResult appends the returned card.
 */
package com.teldano.android.details.checkout

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.teldano.android.R
import com.teldano.android.base.toVisibility
import com.teldano.android.chat.SystemLanguage
import com.teldano.android.data.models.PaymentGuide
import com.teldano.android.data.models.ProxyCard
import com.teldano.android.data.models.TaskState
import com.teldano.android.instant_options.checkout.base.CardValidator
import com.teldano.android.settings.payment_options.CreditCardEnum
import com.teldano.android.utils.Logger
import com.teldano.android.utils.ParserUtils

import java.util.Locale

import org.jetbrains.anko.childrenSequence
import org.jetbrains.anko.dip

class CheckOutDialogFragment : DialogFragment(), View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Callbacks for the hosting screen; onConfirmBooking has an empty default body, so an
     * implementer that does not override it receives nothing on confirm.
     */
    interface OnCustomFieldsDialogListener {
        fun onBackPressed(checkOutDialogFragment: CheckOutDialogFragment)
        fun onConfirmBooking(
            customFieldList: List<TaskState.CustomField>,
            reasonOfApproval: String?,
            cardId: Long?,
            cvv: String?
        ) {
        }
    }

    /**
     * Holds the approval input first, when approval is needed, followed by one input per custom
     * field in list order; the blank check and the IME GO action both read from it.
     */
    private val listOfCustomFields = arrayListOf<EditText>()
    /**
     * Assigned in onViewCreated; text watchers write each element's value in place, and this same
     * list is handed to onConfirmBooking.
     */
    private lateinit var customFieldList: ArrayList<TaskState.CustomField>
    private var approvalNeeded: Boolean = false
    private var hasVoyaTravellers: Boolean = false
    /**
     * Holds a PaymentGuide constant name compared as a string; null means the whole payment
     * section is hidden.
     */
    private var paymentGuide: String? = null
    private var proxyCards: List<ProxyCard> = emptyList()
    private var packageTravelDirective: String? = null
    private var reasonForApproval: String? = null
    /**
     * Raw CVV text from the CVC input; reset to null whenever the pager selects another card.
     */
    private var cvv: String? = null
    internal lateinit var listener: OnCustomFieldsDialogListener

    /**
     * Reads the pager's current item on every access, so it needs the view to exist; with three
     * cards and the pager on item 2 it returns proxyCards[2], and with no cards it returns null.
     */
    private val currentCard: ProxyCard?
        get() = if (proxyCards.isNotEmpty()) {
            proxyCards[requireView().findViewById<ViewPager2>(R.id.cards_view_pager).currentItem]
        } else {
            null
        }

    private lateinit var cardsAdapter: CardsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before onCreateDialog because the theme it sets is read there.
        setStyle(STYLE_NORMAL, R.style.AppTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Overriding onBackPressed sends the system back press to the listener instead of
        // dismissing, so the listener must be set before the dialog is shown or the lateinit
        // access throws.
        return object : Dialog(requireActivity(), theme) {
            override fun onBackPressed() {
                listener.onBackPressed(this@CheckOutDialogFragment)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_custom_fields, container)

    @Suppress("ComplexMethod", "LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! makes missing arguments or a missing custom field list fail immediately; the
        // boolean reads cannot be null once arguments exist.
        customFieldList = arguments?.getParcelableArrayList(TASK_STATE_BUNDLE)!!
        approvalNeeded = arguments?.getBoolean(NEEDS_APPROVAL_BUNDLE, false)!!
        hasVoyaTravellers = arguments?.getBoolean(HAS_VOYA_TRAVELLERS_BUNDLE, false)!!
        paymentGuide = arguments?.getString(PAYEMENT_GUIDE_BUNDLE)
        // A missing key, which newInstance produces when no cards are passed, or a value of
        // another type both become an empty list.
        proxyCards = (arguments?.getSerializable(PROXY_CARDS_BUNDLE) as? ArrayList<ProxyCard>)?.toList()
            ?: emptyList()
        Logger.i(
            TAG,
            """Creating checkout dialog fragment... 
            custom fields: ${if (customFieldList.isEmpty()) "empty" else "not empty"}, 
            approval needed: $approvalNeeded, 
            payment guide: $paymentGuide, 
            proxy cards: ${if (proxyCards.isNotEmpty()) "not empty" else "empty"}..."""
        )
        // Runs before the payment setup and before updateConfirmButton, so listOfCustomFields is
        // complete when validation first runs; the system locale chooses German or English field
        // names.
        createCustomFieldsView(LayoutInflater.from(activity), customFieldList, ParserUtils.getSystemLanguage(Locale.getDefault()), approvalNeeded)
        if (paymentGuide != null) {
            // The pager must be configured first so that cardsAdapter exists and currentCard
            // resolves before populatePaymentMethod reads it.
            setupCardsViewPager()
            setupPaymentWarning()
            setupCvvListener()
            populatePaymentMethod()
        } else {
            requireView().findViewById<LinearLayout>(R.id.checkout_payment_container).visibility = View.GONE
        }

        packageTravelDirective = arguments?.getString(PACKAGE_TRAVEL_DIRECTIVE)
        if (packageTravelDirective != null) {
            requireView().findViewById<TextView>(R.id.package_travel_directive_text).text = packageTravelDirective!!
        } else {
            requireView().findViewById<FrameLayout>(R.id.package_travel_directive).visibility = View.GONE
        }

        // Prefilling the custom fields already ran updateConfirmButton, but that happened before
        // packageTravelDirective was read, so this call recomputes the state with every input in
        // place.
        updateConfirmButton()

        with(requireView()) {
            findViewById<ImageButton>(R.id.close_button).setOnClickListener(this@CheckOutDialogFragment)
            findViewById<AppCompatButton>(R.id.confirm_button).setOnClickListener(this@CheckOutDialogFragment)
            findViewById<TextView>(R.id.add_card_button).setOnClickListener(this@CheckOutDialogFragment)
            findViewById<AppCompatButton>(R.id.add_card_placeholder_button).setOnClickListener(this@CheckOutDialogFragment)
            findViewById<CheckBox>(R.id.package_travel_directive_checkbox).setOnCheckedChangeListener(this@CheckOutDialogFragment)
        }
        Logger.i(TAG, "Creating checkout dialog fragment... Done")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled and the request code is not checked; populatePaymentMethod
        // runs even when the result carries no card.
        if (resultCode == Activity.RESULT_OK) {
            (data?.getSerializableExtra("bundle_added_card") as? ProxyCard)?.let { proxyCard ->
                Logger.i(TAG, "Handling card added")
                proxyCards = proxyCards.plus(proxyCard)
                cardsAdapter.setCards(proxyCards)
                // Jumps to the new card; with two cards, adding one gives size 3 and item 2.
                // Changing the item can fire onPageSelected, which clears the CVV.
                requireView().findViewById<ViewPager2>(R.id.cards_view_pager).currentItem = proxyCards.size - 1
            }
            populatePaymentMethod()
        }
    }

    fun setDialogListener(listener: OnCustomFieldsDialogListener) {
        this.listener = listener
    }

    /**
     * Shows the loading overlay and blocks confirm taps while it is visible; hiding it re-enables
     * the button without rerunning validation.
     */
    fun showLoading(show: Boolean) {
        requireView().findViewById<View>(R.id.loading_layout).visibility = show.toVisibility()
        requireView().findViewById<AppCompatButton>(R.id.confirm_button).isEnabled = !show
        requireView().findViewById<AppCompatButton>(R.id.confirm_button).isClickable = !show
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Close defers to the listener instead of dismissing, matching the system back press.
            R.id.close_button -> listener.onBackPressed(this)
            R.id.confirm_button -> confirmButtonAction()
            R.id.add_card_placeholder_button, R.id.add_card_button -> addCardAction()
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (buttonView?.id) {
            R.id.package_travel_directive_checkbox -> {
                Logger.i(TAG, "Toggled package travel directive: ${buttonView.isChecked}")
                updateConfirmButton()
            }
        }
    }

    private fun confirmButtonAction() {
        Logger.i(TAG, "Confirming booking")
        // The card id is null when there are no cards; cvv is the raw text, possibly null after a
        // page change.
        listener.onConfirmBooking(customFieldList, reasonForApproval, currentCard?.id, cvv)
    }

    private fun addCardAction() {
        Logger.i(TAG, "Adding card")
        // The add-card screen is told to allow temporary cards only under the travellers card
        // guide.
        val temporaryEnabled = paymentGuide == PaymentGuide.PAYMENT_TRAVELLERS_CARD.name
        // Request code 1; the result is handled in onActivityResult.
        startActivityForResult(
            Intent(requireContext(), AddCardActivity::class.java)
                .putExtra("bundle_temporary_enabled", temporaryEnabled),
            1
        )
    }

    private fun hideKeyboard(editText: EditText) {
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE)
                as InputMethodManager
        imm.hideSoftInputFromWindow(editText.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /**
     * All conditions must hold: no blank input, a reason when approval is needed, a valid card for
     * the payment guide, and the directive checkbox ticked when a directive exists. An
     * unrecognised guide string makes cardIsValid false, so confirm never enables.
     */
    private fun shouldEnableConfirmButton(): Boolean {
        // The blank check is skipped when there are no custom fields, even though the approval
        // input sits in the list. With approval needed and no custom fields, a reason of two
        // spaces passes the isNullOrEmpty check below. With one custom field, the same reason is
        // blank after trimming and keeps the button disabled.
        if (customFieldList.isNotEmpty() && listOfCustomFields.any { it.text.trim().isEmpty() }) return false
        if (approvalNeeded && reasonForApproval.isNullOrEmpty()) return false
        if (paymentGuide != null) {
            val cardIsValid: Boolean = when {
                // Card guides need a card that CardValidator accepts together with the entered
                // CVV; the expenditure guide below needs only that some card exists.
                paymentGuide == PaymentGuide.PAYMENT_TRAVELLERS_CARD.name || paymentGuide == PaymentGuide.PAYMENT_COMPANY_CARD.name ->
                    currentCard?.let { CardValidator.isCardValid(it, cvv) } ?: false
                paymentGuide == PaymentGuide.PAYMENT_VOYA_EXPENDITURE.name ->
                    currentCard != null
                else -> false
            }
            if (!cardIsValid) return false
        }
        if (packageTravelDirective != null && !requireView().findViewById<CheckBox>(R.id.package_travel_directive_checkbox).isChecked) return false
        return true
    }

    /**
     * Sets clickability, focusability and enabled state together, and dims the button to half
     * opacity when disabled.
     */
    internal fun updateConfirmButton() {
        val enabled = shouldEnableConfirmButton()
        Logger.i(TAG, "Updating confirm button, is enabled: $enabled")
        requireView().findViewById<AppCompatButton>(R.id.confirm_button).isClickable = enabled
        requireView().findViewById<AppCompatButton>(R.id.confirm_button).isFocusable = enabled
        requireView().findViewById<AppCompatButton>(R.id.confirm_button).alpha = if (enabled) 1.0f else 0.5f
        requireView().findViewById<AppCompatButton>(R.id.confirm_button).isEnabled = enabled
    }

    /**
     * Every input, the approval one included, goes into approval_container, with the approval
     * input added before the custom fields.
     */
    private fun createCustomFieldsView(layoutInflater: LayoutInflater, customFieldList: List<TaskState.CustomField>, language: SystemLanguage, needsApproval: Boolean) {

        if (needsApproval) {
            // Inflating with attachToRoot true returns the container itself, so taking the last
            // child with each id selects the views just added rather than those of earlier fields.
            val cfView = layoutInflater.inflate(R.layout.custom_field, requireView().findViewById<ViewGroup>(R.id.approval_container), true)
            val cfLabel = cfView.childrenSequence().last { it.id == R.id.cf_field_name } as TextView
            val cfApprovalLabel = cfView.childrenSequence().last { it.id == R.id.cf_field_name_approval } as TextView
            val cfEditText = (cfView.childrenSequence().last { it.id == R.id.cf_field_input_layout } as TextInputLayout).editText!!

            cfApprovalLabel.visibility = View.VISIBLE
            listOfCustomFields.add(cfEditText)

            cfApprovalLabel.text = getString(R.string.approval_comment_checkout)
            cfEditText.hint = getString(R.string.hint_reason_of_travel)

            cfLabel.text = getString(R.string.why_did_you_choose_this_option)
            cfEditText.addTextChangedListener(object : TextWatcher {

                override fun afterTextChanged(s: Editable?) {
                    reasonForApproval = s.toString()
                    Logger.i(TAG, "Updated reason for approval: ${if (s.toString().isEmpty()) "empty" else "not empty"}")
                    updateConfirmButton()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // do nothing
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // do nothing
                }
            })
            // The reason is capped at the regular custom field length.
            cfEditText.filters = arrayOf(InputFilter.LengthFilter(TaskState.CustomField.regularFieldMaxLength))
        }

        customFieldList.forEach { cf ->
            generateCustomFieldLayout(cf, language)
        }

        // Only the last input gets the GO action, and its listener returns true, consuming every
        // editor action. When there are no custom fields, the approval input keeps its default
        // action.
        if (customFieldList.isNotEmpty()) {
            listOfCustomFields.lastOrNull()?.imeOptions = EditorInfo.IME_ACTION_GO
            listOfCustomFields.lastOrNull()?.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    hideKeyboard(listOfCustomFields.last())
                }
                true
            }
        }
    }

    private fun generateCustomFieldLayout(cf: TaskState.CustomField, language: SystemLanguage) {

        val cfView = layoutInflater.inflate(R.layout.custom_field, requireView().findViewById<ViewGroup>(R.id.approval_container), true)
        val cfLabel = cfView.childrenSequence().last { it.id == R.id.cf_field_name } as TextView
        val cfEditText = (cfView.childrenSequence().last { it.id == R.id.cf_field_input_layout } as TextInputLayout).editText!!

        listOfCustomFields.add(cfEditText)

        // The when covers both SystemLanguage values; OTHER falls back to English names.
        val name = when (language) {
            SystemLanguage.OTHER -> cf.englishName
            SystemLanguage.GERMAN -> cf.germanName
        }

        cfEditText.hint = String.format(
            getString(R.string.enter_custom_field),
            name
        )
        // The asterisk marks the field as required.
        cfLabel.text = "$name *"

        cfEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                cf.value = s.toString()
                Logger.i(TAG, "Updated custom field: ${if (s.toString().isEmpty()) "empty" else "not empty"}")
                updateConfirmButton()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // do nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // do nothing
            }
        })
        // The filter is set before setText, so a prefilled value longer than maxValueLength is
        // cut; with a limit of 5, "abcdefg" becomes "abcde", and the watcher writes the cut text
        // back into cf.value.
        cfEditText.filters = arrayOf(InputFilter.LengthFilter(cf.maxValueLength))

        // setText fires afterTextChanged, which stores the value and reruns updateConfirmButton.
        cfEditText.setText(cf.value)
    }

    private fun setupCardsViewPager() {
        cardsAdapter = CardsAdapter(requireContext())
        cardsAdapter.setCards(proxyCards)
        with(requireView()) {
            findViewById<ViewPager2>(R.id.cards_view_pager).apply {
                adapter = cardsAdapter
                // Keeps one neighbouring page on each side laid out.
                offscreenPageLimit = 1
                val pageMargin = context.dip(224)
                val offset = context.dip(16)
                setPageTransformer(CardsPageTransformer(context, pageMargin, offset, 0.8f))
                addItemDecoration(CardsMarginCenteredDecoration(context, pageMargin))
                // Sets the CVC length for the initially selected card before any page callback
                // exists.
                configureCvcLength(this@CheckOutDialogFragment)
                // The page callback is registered only after the first global layout pass;
                // removing the listener first makes it register only once.
                view?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                        findViewById<ViewPager2>(R.id.cards_view_pager).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

                            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                                val currentCard = proxyCards[position]
                                // AIRPLUS cards take no CVC; every other type does.
                                val currentHasCvc = currentCard.type != CreditCardEnum.AIRPLUS
                                val nextHasCvc = if (position < proxyCards.size - 1) {
                                    proxyCards[position + 1].type != CreditCardEnum.AIRPLUS
                                } else {
                                    // On the last card there is no next page, so it is compared
                                    // with itself and the progress stays 0.
                                    currentHasCvc
                                }
                                // The CVC box animates only while scrolling between a card with a
                                // CVC and a card without one; between two similar cards it stays
                                // fully shown or fully hidden.
                                val progress = if (nextHasCvc == currentHasCvc) 0.0f else positionOffset
                                this@CheckOutDialogFragment.configureCvcVisibility(currentHasCvc, progress)
                            }

                            override fun onPageSelected(position: Int) {
                                this@CheckOutDialogFragment.configureCvcLength(this@CheckOutDialogFragment)
                                // Clearing the field fires the CVV watcher, which sets cvv to an
                                // empty string and revalidates; the next line then sets it to
                                // null.
                                requireView().findViewById<TextInputEditText>(R.id.cf_cvc_input).setText(null)
                                cvv = null
                            }
                        })
                        // With no cards, currentCard is null, and null is not AIRPLUS, so the CVC
                        // box starts fully shown.
                        this@CheckOutDialogFragment.configureCvcVisibility(currentCard?.type != CreditCardEnum.AIRPLUS, 0f)
                    }
                })
            }
        }
    }

    /**
     * Tints both the info label text and its leading warning icon with the warning colour.
     */
    private fun setupPaymentWarning() {
        val warningColor = ContextCompat.getColor(requireContext(), R.color.colorWarning80)
        requireView().findViewById<TextView>(R.id.info_label).setTextColor(warningColor)
        val warningDraw = requireContext().getDrawable(R.drawable.ic_warning)!!
        val wrapDrawable = DrawableCompat.wrap(warningDraw)
        DrawableCompat.setTint(wrapDrawable, warningColor)
        requireView().findViewById<TextView>(R.id.info_label).setCompoundDrawablesWithIntrinsicBounds(wrapDrawable, null, null, null)
    }

    /**
     * Each edit stores the CVV and revalidates.
     */
    private fun setupCvvListener() {
        requireView().findViewById<TextInputEditText>(R.id.cf_cvc_input).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                Logger.i(TAG, "Handling CVV entered: ${if (s.toString().isEmpty()) "empty" else "not empty"}")
                cvv = s.toString()
                updateConfirmButton()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // do nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // do nothing
            }
        })
    }

    /**
     * Under the travellers card guide, an empty card list shows the add-card placeholder, and
     * otherwise shows the pager and add button. Under the company card guide, adding is hidden and
     * a warning replaces the pager when there are no cards. The expenditure guide with no card
     * shows only the warning. Any other case, including the expenditure guide with a card, hides
     * the whole payment container.
     */
    private fun populatePaymentMethod() {
        Logger.i(TAG, "Populating payment method")
        val temporary = paymentGuide == PaymentGuide.PAYMENT_TRAVELLERS_CARD.name
        if (temporary) {
            requireView().findViewById<LinearLayout>(R.id.payment_warning).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.cards_placeholder_container).visibility = if (proxyCards.isEmpty()) View.VISIBLE else View.GONE
            requireView().findViewById<LinearLayout>(R.id.cards_pager_container).visibility = if (proxyCards.isEmpty()) View.GONE else View.VISIBLE
            requireView().findViewById<TextView>(R.id.add_card_button).visibility = if (proxyCards.isEmpty()) View.GONE else View.VISIBLE
        } else {
            if (paymentGuide == PaymentGuide.PAYMENT_COMPANY_CARD.name) {
                requireView().findViewById<LinearLayout>(R.id.cards_placeholder_container).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.add_card_button).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.payment_warning).visibility = if (proxyCards.isEmpty()) View.VISIBLE else View.GONE
                requireView().findViewById<LinearLayout>(R.id.cards_pager_container).visibility = if (proxyCards.isEmpty()) View.GONE else View.VISIBLE
            } else if (paymentGuide == PaymentGuide.PAYMENT_VOYA_EXPENDITURE.name && currentCard == null) {
                requireView().findViewById<LinearLayout>(R.id.cards_placeholder_container).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.cards_pager_container).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.add_card_button).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.payment_warning).visibility = View.VISIBLE
            } else {
                requireView().findViewById<LinearLayout>(R.id.checkout_payment_container).visibility = View.GONE
            }
        }
    }

    companion object {

        const val TAG = "CheckoutDialogFragment"
        const val TASK_STATE_BUNDLE = "task_state_bundle"
        const val NEEDS_APPROVAL_BUNDLE = "needs_approval_bundle"
        const val HAS_VOYA_TRAVELLERS_BUNDLE = "has_voya_travellers_bundle"
        const val PAYEMENT_GUIDE_BUNDLE = "payment_guide_bundle"
        const val PROXY_CARDS_BUNDLE = "proxy_card_bundle"
        const val PACKAGE_TRAVEL_DIRECTIVE = "package_travel_directive"

        /**
         * Cards are stored only when non-null, and onViewCreated reads a missing key back as an
         * empty list. The listener is not part of the arguments and must be set through
         * setDialogListener on each instance.
         */
        fun newInstance(
            customFieldList: List<TaskState.CustomField>,
            needsApproval: Boolean,
            hasVoyaTravellers: Boolean = false,
            proxyCards: List<ProxyCard>? = null,
            paymentGuide: String? = null,
            packageTravelDirective: String? = null
        ) =
            CheckOutDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(TASK_STATE_BUNDLE, ArrayList(customFieldList))
                    putBoolean(NEEDS_APPROVAL_BUNDLE, needsApproval)
                    putBoolean(HAS_VOYA_TRAVELLERS_BUNDLE, hasVoyaTravellers)
                    putString(PAYEMENT_GUIDE_BUNDLE, paymentGuide)
                    putString(PACKAGE_TRAVEL_DIRECTIVE, packageTravelDirective)
                    proxyCards?.let {
                        putSerializable(PROXY_CARDS_BUNDLE, ArrayList(proxyCards))
                    }
                }
            }

        // Fades and collapses the CVC container; progress is the scroll offset towards the next card
        private fun CheckOutDialogFragment.configureCvcVisibility(currentHasCvc: Boolean, progress: Float) {
            Logger.i(TAG, "Updating CVC visibility: $currentHasCvc")
            val cvcView = requireView().findViewById<View>(R.id.cvc_container)!!
            val cvcHeight = cvcView.context.dip(140)
            // Scrolling from a CVC card toward an AIRPLUS card with a page offset of 0.3 gives an
            // alpha of 0.7 and a height of 140dp × 0.7 = 98dp.
            requireView().findViewById<LinearLayout>(R.id.cvc_container).alpha = if (currentHasCvc) 1f - progress else progress
            requireView().findViewById<LinearLayout>(R.id.cvc_container).layoutParams.height = (if (currentHasCvc) cvcHeight * (1f - progress) else cvcHeight * progress).toInt()
            requireView().findViewById<LinearLayout>(R.id.cvc_container).requestLayout()
        }

        /**
         * American Express cards allow four CVC digits and all others three; getOrNull makes an
         * empty card list fall back to 3.
         */
        private fun CheckOutDialogFragment.configureCvcLength(cardsDialogFragment: CheckOutDialogFragment) {
            val maxLength = if (proxyCards.getOrNull(requireView().findViewById<ViewPager2>(R.id.cards_view_pager).currentItem)?.type == CreditCardEnum.AMERICAN_EXPRESS) 4 else 3
            Logger.i(TAG, "Updating CVC length: $maxLength")
            // The whole filter array is replaced, and existing text is not refiltered;
            // onPageSelected clears the field right after this call.
            requireView().findViewById<TextInputEditText>(R.id.cf_cvc_input).filters = arrayOf(InputFilter.LengthFilter(maxLength))
        }
    }
}

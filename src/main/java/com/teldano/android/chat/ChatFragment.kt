/*
 * Runs the chat screen: it wires the composer, message list, banners, newsletter card,
 * express-option pop-ups and floating options button to a ChatContract.Presenter, and relays the
 * presenter's results back into views and navigation. onViewCreated builds a
 * SendBirdConnectionManager and a ChatPresenter, requests the chat configuration and sets up the
 * reversed RecyclerView; after onConnectionSuccessful, messages arrive through addMessagesToList
 * and adapter updates. The presenter, connection manager, layout manager and adapter are shared by
 * nearly every callback, so they must be initialised before any presenter or scroll callback
 * fires. onResume attaches connection handlers and subscribes the presenter; onPause and onDestroy
 * remove them in two stages. Role and survey events are forwarded to the host through
 * OnApprovalRoleListener.
 */
package com.teldano.android.chat

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.gson.Gson
import com.teldano.android.R
import com.teldano.android.VoyaApp
import com.teldano.android.approvals.details.ApprovalDetailsActivity
import com.teldano.android.base.toInvertedVisibility
import com.teldano.android.base.mvp.BaseFragment
import com.teldano.android.chat.base.mvp.BasePresenter
import com.teldano.android.chat.cells.options.ButtonState
import com.teldano.android.chat.cells.options.extended.base.ExtendedOptionsActivity
import com.teldano.android.chat.cells.options.extended.base.ExtendedOptionsFragment
import com.teldano.android.chat.cells.options.list.base.OptionModel
import com.teldano.android.custom_views.CustomFloatingActionButton
import com.teldano.android.custom_views.PopUpMessageView
import com.teldano.android.data.Injection
import com.teldano.android.instant_options.PopUpExpressOptions
import com.teldano.android.instant_options.flight.container.SeeAllFlightsFormActivity
import com.teldano.android.instant_options.hotels.hotel_container.InstantHotelActivity
import com.teldano.android.instant_options.train.container.ExpressTrainActivity
import com.teldano.android.sendbird.ConnectionManagerCallback
import com.teldano.android.sendbird.SendBirdConnectionManager
import com.teldano.android.sendbird.SendBirdNotification
import com.teldano.android.sendbird.room.SendBirdMessage
import com.teldano.android.settings.terms.TermsAndConditionsActivity
import com.teldano.android.utils.Navigator
import com.teldano.android.wallet_boarding_passes.BoardingPassParserImpl
import com.teldano.android.wallet_boarding_passes.pass_details.BoardingPassActivity
import com.teldano.android.wallet_boarding_passes.pass_details.PkPass

import java.io.Serializable

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener

import org.jetbrains.anko.AnkoLogger

/**
 * Acts as the presenter's view and as the listener for the adapter, the floating options button,
 * the pop-up message, keyboard visibility, swipe refresh, the retry button and the connection
 * manager, so most of its methods are callbacks rather than entry points.
 */
class ChatFragment : BaseFragment<ChatContract.Presenter>(), ChatContract.View,
        AnkoLogger, CustomFloatingActionButton.OnInstantOptionClickListener,
        KeyboardVisibilityEventListener, PopUpMessageView.OnPopUpClickListener,
        ChatAdapter.OnChatInteractionListener, View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, ConnectionManagerCallback {

    /**
     * Animation timings are in milliseconds and CHAT_OFFSET is in pixels; the request code and the
     * two argument keys are public.
     */
    companion object {
        /**
         * VISIBLE and INVISIBLE here are alpha values for fade animations, not View visibility
         * flags.
         */
        private const val VISIBLE = 1.0F
        private const val INVISIBLE = 0.0F
        private const val NEWSLETTER_ICON_ANIMATION_TIME = 200L
        private const val NEWSLETTER_SLIDE_ANIMATION_TIME = 400L
        /**
         * The success card waits this long before it slides back, so its total close takes 1000 +
         * 400 = 1400 ms.
         */
        private const val DELAY_CLOSE_NEWSLETTER = 1000L
        /**
         * Used by restorePosition as the pixel gap between the restored item and the list's start
         * edge.
         */
        private const val CHAT_OFFSET = 100
        const val EXTENDED_OPTIONS_REQUEST_CODE = 1
        const val EXTENDED_OPTIONS_MODEL_IDS_TO_STATUS_ARG = "extended_options_model_ids_to_status_arg"
        const val EXTENDED_OPTIONS_OPTION_IDS_ARG = "extended_options_option_ids_arg"
        /**
         * Read from an integer resource through the application context when the companion is
         * first loaded, so the application context must exist before this class is first touched.
         */
        val ANIMATION_WAIT_TIME_FINISH = VoyaApp.applicationContext().resources.getInteger(R.integer.animation_time).toLong()
    }

    /**
     * Callbacks into the host activity; this fragment only forwards approval menu, count,
     * indicator and survey events and does not handle them itself.
     */
    interface OnApprovalRoleListener {
        fun enableApprovalMenu(enable: Boolean)
        fun displayApprovalCount(count: Int)
        fun hideIndicator()
        fun onTakeSurvey()
        fun closeSurvey()
    }

    override fun onConnected(reconnect: Boolean) {
    }

    /**
     * Shows the pop-up with raw text; the Int overload below does the same with a string resource
     * id.
     */
    override fun onNewMessageReceivedChatNotification(message: String?) {
        view?.findViewById<PopUpMessageView>(R.id.message_pop_up)?.let { popUpMessageText ->
            popUpMessageText.visibility = View.VISIBLE
            popUpMessageText.setMessage(message)
        }
    }

    override fun onNewMessageReceivedChatNotification(message: Int) {
        view?.findViewById<PopUpMessageView>(R.id.message_pop_up)?.let { popUpMessageText ->
            popUpMessageText.visibility = View.VISIBLE
            popUpMessageText.setMessage(getString(message))
        }
    }

    /**
     * Created in onViewCreated, so any lifecycle call that reaches it before then, such as
     * onResume, depends on the view having been created first.
     */
    private lateinit var connectionManager: SendBirdConnectionManager
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter: ChatAdapter
    /**
     * Assigned in onAttach, before any of the forwarding methods below can use it.
     */
    lateinit var listener: OnApprovalRoleListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The host must be a ChatActivity; any other host causes the cast to fail and a
            // ClassCastException carrying the message below to be thrown.
            listener = activity as ChatActivity
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement OnApprovalRoleListener")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new connection manager is made for each created view and passed into the repository,
        // so the presenter and this fragment share the same instance.
        connectionManager = SendBirdConnectionManager()
        // The presenter is built with this fragment as its view; mPresenter is used on the next
        // line, so it must already be assigned by then, and setPresenter is the only place in this
        // class that assigns it.
        ChatPresenter(Injection.provideRepositoryWithSendBird(connectionManager), this,
                BoardingPassParserImpl(requireContext(), Gson(), Injection.provideRepository()), Injection.provideSchedulerProvider() )
        // Starts the login flow; a failure ends in onLoginFailed or onConnectToChannelError, and
        // success leads to onConnectionSuccessful.
        mPresenter.getChatConfiguration()
        initiateChatLayout()

        // The send button and edit text are looked up again on every click instead of being
        // cached.
        view.findViewById<View>(R.id.message_composer).findViewById<ImageButton>(R.id.send_button).setOnClickListener { button ->
            val textView = view.findViewById<View>(R.id.message_composer)
                    .findViewById<EditText>(R.id.message_edit_text)

            // Leading and trailing whitespace is removed before sending, so "  hi " is sent as
            // "hi".
            mPresenter.sendMessage(textView.text.trim().toString())
            // The field is cleared after the send call, and this clear also fires onTextChanged,
            // which updates the send button again.
            view.findViewById<View>(R.id.message_composer).findViewById<EditText>(R.id.message_edit_text).text.clear()
        }

        (view.findViewById<CustomFloatingActionButton>(R.id.instant_options_button)).setOnInstantOptionClickListener(this)

        view.findViewById<PopUpMessageView>(R.id.message_pop_up).setOnPopUpClickListener(this)

        view.findViewById<AppCompatButton>(R.id.retry_button)
                .setOnClickListener(this)

        view.findViewById<View>(R.id.message_composer).findViewById<EditText>(R.id.message_edit_text)
                .addTextChangedListener(object: TextWatcher {
                    override fun afterTextChanged(s: Editable?)=Unit
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int)=Unit
                    // Runs on every edit, including programmatic clears.
                    override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {
                        val sendButton = view.findViewById<View>(R.id.message_composer)
                                .findViewById<ImageButton>(R.id.send_button)

                        // Visibility depends on the trimmed text, so input that is only spaces is
                        // treated the same as empty input.
                        sendButton.visibility = (sequence.trim().isEmpty()).toInvertedVisibility()
                        // The untrimmed text goes to the presenter, which may answer with
                        // displayExpressOptionsPopUp or hideExpressOptionsPopUp.
                        mPresenter.parseTextInput(sequence.toString())
                    }
                })
        // Keyboard open and close events reach onVisibilityChanged for the lifetime of the host
        // activity.
        KeyboardVisibilityEvent.setEventListener(requireActivity(), this)
    }

    /**
     * Each call replaces the pop-up's click listener, so only the most recent type decides where a
     * tap navigates.
     */
    override fun displayExpressOptionsPopUp(messageResourceId: Int, drawableId:Int, type:PopUpExpressOptions.PopUpType) {
        view?.findViewById<PopUpExpressOptions>(R.id.express_options_pop_up)?.let { expressOptionsPopUp ->
            expressOptionsPopUp.visibility = View.VISIBLE
            expressOptionsPopUp.setupPopUp(messageResourceId, drawableId)
            expressOptionsPopUp.setOnClickListener {
                when(type){
                    PopUpExpressOptions.PopUpType.HOTEL -> Navigator.navigateTo(context, InstantHotelActivity::class.java)
                    PopUpExpressOptions.PopUpType.FLIGHT -> Navigator.navigateTo(context, SeeAllFlightsFormActivity::class.java)
                    PopUpExpressOptions.PopUpType.TRAIN -> Navigator.navigateTo(context, ExpressTrainActivity::class.java)
                    // DEFAULT opens nothing, but the text is still cleared and the pop-up hidden
                    // below.
                    PopUpExpressOptions.PopUpType.DEFAULT -> Unit
                }
                // Clearing the typed text after a choice triggers onTextChanged and presenter
                // parsing again with empty input.
                view?.findViewById<EditText>(R.id.message_edit_text)?.text?.clear()
                expressOptionsPopUp.visibility = View.GONE
            }

        }
    }

    override fun hideExpressOptionsPopUp() {
        view?.findViewById<PopUpExpressOptions>(R.id.express_options_pop_up)?.let {
            it.visibility = View.GONE
        }
    }

    /**
     * Wires the decline and accept buttons to the presenter, then slides the card into view.
     */
    override fun showConsentView() {
        view?.findViewById<View>(R.id.newsletter_notification)
                ?.findViewById<TextView>(R.id.cancel_newsletter_consent)
                ?.setOnClickListener {
                    mPresenter.declineNewsletter()
        }
        view?.findViewById<View>(R.id.newsletter_notification)
                ?.findViewById<TextView>(R.id.confirm_newsletter_consent)
                ?.setOnClickListener {
                    mPresenter.approveNewsletter()
                }
        // Posting waits for a layout pass, so the height read inside is the measured one and not
        // 0.
        view?.findViewById<View>(R.id.newsletter_notification)?.post {
            // The target is minus the card's height minus a padding; a card 300 px tall with 16 px
            // padding moves to -316.
            val animation = ObjectAnimator.ofFloat(view?.findViewById<View>(R.id.newsletter_notification), "translationY",
                    (-view?.findViewById<View>(R.id.newsletter_notification)?.height?.toFloat()!! - resources.getDimensionPixelSize(R.dimen.padding_newsletter)))
            animation.duration = NEWSLETTER_SLIDE_ANIMATION_TIME
            animation.start()

        }
    }

    /**
     * Returns the card to translationY 0, which undoes the offset applied by showConsentView.
     */
    override fun onDeclineNewsletter() {
        view?.findViewById<View>(R.id.newsletter_notification)?.post {
            val animation = ObjectAnimator.ofFloat(view?.findViewById<View>(R.id.newsletter_notification), "translationY", 0F)
            animation.duration = NEWSLETTER_SLIDE_ANIMATION_TIME
            animation.start()
        }
    }

    override fun showLegalAgreements() {
        Navigator.navigateTo(context, TermsAndConditionsActivity::class.java)
    }

    override fun onNewsletterSubscriptionSuccessful() {
        // Fades the plain icon out and the success icon in over the same 200 ms, so the two
        // cross-fade.
        view?.findViewById<View>(R.id.newsletter_notification)?.findViewById<ImageView>(R.id.newsletter_icon)?.animate()?.apply {
            interpolator = LinearInterpolator()
            duration = NEWSLETTER_ICON_ANIMATION_TIME
            alpha(INVISIBLE)
        }?.start()

        view?.findViewById<View>(R.id.newsletter_notification)?.findViewById<ImageView>(R.id.newsletter_icon_success)?.animate()?.apply {
            interpolator = LinearInterpolator()
            duration = NEWSLETTER_ICON_ANIMATION_TIME
            alpha(VISIBLE)
        }?.start()
        // Swaps the card's text and hides both buttons, so no second accept or decline can be
        // sent.
        view?.findViewById<View>(R.id.newsletter_notification)?.findViewById<TextView>(R.id.newsletter_header)?.text = getString(R.string.thank_you)
        view?.findViewById<View>(R.id.newsletter_notification)?.findViewById<TextView>(R.id.newsletter_text)?.text = getString(R.string.newsletter_success_text)
        view?.findViewById<View>(R.id.newsletter_notification)?.findViewById<TextView>(R.id.cancel_newsletter_consent)?.visibility = View.GONE
        view?.findViewById<View>(R.id.newsletter_notification)?.findViewById<TextView>(R.id.confirm_newsletter_consent)?.visibility = View.GONE

        // Slides the card back to 0 after a one-second delay, so the thank-you text stays visible
        // first.
        ObjectAnimator.ofFloat(view?.findViewById<View>(R.id.newsletter_notification), "translationY",
                0F).apply {
            duration = NEWSLETTER_SLIDE_ANIMATION_TIME
            startDelay = DELAY_CLOSE_NEWSLETTER
        }.start()
    }

    override fun onSendDeviceToken(token: String) {
        mPresenter.setupDeviceToken(token)
    }

    /**
     * Must run after the view exists; every lookup here is null-safe, so on a missing view the
     * list is simply left unconfigured, while layoutManager and adapter are still assigned.
     */
    private fun initiateChatLayout() {
        layoutManager = LinearLayoutManager(requireActivity())
        // Together with reverseLayout, position 0 sits at the bottom of the screen, so index 0 of
        // the adapter list is the bottom row and scrollToPosition(0) shows it.
        layoutManager.stackFromEnd = true
        layoutManager.reverseLayout = true
        layoutManager.isSmoothScrollbarEnabled = true
        view?.findViewById<RecyclerView>(R.id.chat_view)?.layoutManager = layoutManager
        (view?.findViewById<RecyclerView>(R.id.chat_view)?.itemAnimator as SimpleItemAnimator).supportsChangeAnimations=false
        view?.findViewById<RecyclerView>(R.id.chat_view)?.isNestedScrollingEnabled = true
        adapter = ChatAdapter(requireContext(), ArrayList(), "", this)
        // Stable ids require the adapter to return the same id for the same message across
        // updates.
        adapter.setHasStableIds(true)
        view?.findViewById<RecyclerView>(R.id.chat_view)?.adapter = adapter
        view?.findViewById<SwipeRefreshLayout>(R.id.chat_swipe_refresh)?.setOnRefreshListener(this)
        // Loads more when scrolling stops with the bottom row in view.
        view?.findViewById<RecyclerView>(R.id.chat_view)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Only position 0, the bottom row, passes this check; position 1 or higher
                    // does nothing.
                    if (layoutManager.findFirstVisibleItemPosition() < 1) {
                        if (adapter.list.isNotEmpty()) {
                            // Passes the createdAt of the first list item, the row shown at the
                            // bottom; with an empty list nothing is requested, since first() would
                            // throw.
                            mPresenter.fetchNext(adapter.list.first().createdAt)
                        }
                    }
                }
            }

        })
    }

    /**
     * A full rebind is used because the username is stored on the adapter rather than on a single
     * item.
     */
    override fun onNameGet(name: String) {
        adapter.username = name
        adapter.notifyDataSetChanged()
    }

    /**
     * The current item count and the first visible position go to the presenter, which decides how
     * the new message is added and scrolled.
     */
    override fun onNewMessageReceived(sendBirdMessage: SendBirdMessage) {
        val value = adapter.itemCount

        // A first visible position of 0 means the user is at the bottom row; a higher value means
        // they have scrolled up.
        mPresenter.onReceiveNewMessage(sendBirdMessage, value, layoutManager.findFirstVisibleItemPosition())
    }

    /**
     * Jumps to item index itemSize, CHAT_OFFSET pixels from the start edge, which in this reversed
     * layout is the bottom.
     */
    override fun restorePosition(itemSize: Int) {
        layoutManager.scrollToPositionWithOffset(itemSize, CHAT_OFFSET)
    }

    override fun onMessageUpdated(sendBirdMessage: SendBirdMessage) {
        mPresenter.onMessageUpdated(sendBirdMessage)
    }

    /**
     * Swipe refresh uses the other end of the list from the scroll listener: the last item's
     * createdAt here, the first item's in fetchNext.
     */
    override fun onRefresh() {
        if (adapter.list.isNotEmpty()) {
            mPresenter.fetchPrevious(adapter.list.last().createdAt)
        } else {
            // An empty list means nothing is loaded yet, so the initial page is requested instead
            // of paging.
            mPresenter.fetchInitialMessages()
        }
    }

    override fun onCheckFeedbackStatus(uuid: String) {
        mPresenter.getStatus(uuid)
    }

    /**
     * The status is cached per uuid on the adapter, and the full redraw lets every row showing
     * that uuid pick it up.
     */
    override fun onSurveyStatusReceived(uuid: String, status: String) {
        adapter.uuidToStatusMap[uuid] = status
        adapter.notifyDataSetChanged()
    }

    override fun onApprovalTaskClick(approvalTaskId: Long?) {
        mPresenter.checkIfUserIsApprover(approvalTaskId)
    }

    /**
     * The uuid is stored on the presenter before the host opens the survey, so sendSurvey later
     * applies to this uuid.
     */
    override fun onClickForFeedback(uuid: String) {
        mPresenter.storeCurrentUUID(uuid)
        listener.onTakeSurvey()
    }

    /**
     * Hides the spinner and shows the error layout whose retry button is handled in onClick; the
     * error text is not shown.
     */
    override fun onLoginFailed(error: String) {
        this.view?.findViewById<View>(R.id.loading)?.visibility = View.GONE
        this.view?.findViewById<View>(R.id.layout_error_conversation_id)?.visibility = View.VISIBLE
    }

    /**
     * Toasts only while attached; a detached fragment drops the message.
     */
    override fun onLocalStorageSetupError(error: String) {
        context?.let { context ->
            Toast.makeText(context, error, Toast.LENGTH_SHORT).let { toast -> toast.show() }
        }
    }

    override fun onConnectToChannelError(error: String) {
        this.view?.findViewById<View>(R.id.loading)?.visibility = View.GONE
        this.view?.findViewById<View>(R.id.layout_error_conversation_id)?.visibility = View.VISIBLE
    }

    /**
     * Stops the swipe-refresh spinner without changing the list.
     */
    override fun dismissRefresh() {
        view?.findViewById<SwipeRefreshLayout>(R.id.chat_swipe_refresh)?.isRefreshing = false
    }

    @Throws(NullPointerException::class)
    override fun scrollToBottom() {
        // Position 0 is the bottom row because of the reversed layout; this jump is instant,
        // unlike the smooth scroll in onScrollToBottom.
        this.view?.findViewById<RecyclerView>(R.id.chat_view)?.scrollToPosition(0)
    }

    /**
     * Reveals the chat, composer and options button, hides the spinner, then starts loading data.
     */
    override fun onConnectionSuccessful() {
        (this.view?.findViewById<RecyclerView>(R.id.chat_view))?.visibility = View.VISIBLE
        (this.view?.findViewById<View>(R.id.message_composer))?.visibility = View.VISIBLE
        (this.view?.findViewById<View>(R.id.loading))?.visibility = View.GONE
        this.view?.findViewById<CustomFloatingActionButton>(R.id.instant_options_button)?.visibility = View.VISIBLE
        // Also called from onResume; this covers a connection that finishes after onResume has
        // run.
        connectionManager.addConnectionHandler()
        // Requests the initial messages and then the newsletter consent state, in that order.
        mPresenter.fetchInitialMessages()
        mPresenter.checkConsent()
    }

    /**
     * Hands the credentials to the shared connection manager, whose events come back through the
     * ConnectionManagerCallback methods of this class.
     */
    override fun loginToSendBird(username: String, channel: String, token: String) {
        connectionManager.login(username, channel, token)
    }

    /**
     * The pass bytes may be null; they are passed to the presenter unchanged.
     */
    override fun onDisplayBoardingPass(byteArray: ByteArray?) {
        mPresenter.onParseDataAndOpenBoardingPass(byteArray)
    }

    /**
     * Also stops the refresh spinner, so each page delivered ends a pull-to-refresh.
     */
    override fun addMessagesToList(list: List<SendBirdMessage>) {
        view?.findViewById<SwipeRefreshLayout>(R.id.chat_swipe_refresh)?.isRefreshing = false
        adapter.addMessages(list.toMutableList())
    }

    override fun onSendMessageError(error: String) {
        context?.let { context ->
            Toast.makeText(context, error, Toast.LENGTH_SHORT).let { toast -> toast.show() }
        }
    }

    override fun showErrorDownloadingItem(message: String) {
        context?.let { context ->
            Toast.makeText(context, message, Toast.LENGTH_SHORT).let { toast -> toast.show() }
        }
    }

    /**
     * Throws IllegalStateException if called while the fragment is not attached.
     */
    override fun onContextGet(): Context {
        return requireContext()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets this fragment take part in the host's options menu callbacks.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.chat_fragment, container, false)
    }

    /**
     * Sets the text before sliding the banner in, so the new text is shown as it appears.
     */
    override fun displayErrorBanner(message: String) {
        view?.findViewById<RelativeLayout>(R.id.banner)?.findViewById<TextView>(R.id.banner_text)?.text = message
        toggleVisibilityBanner(true)
    }

    /**
     * Each call replaces the click listener, so the link opened is the one from the latest call;
     * nothing opens if the fragment is detached.
     */
    override fun displayLearnMoreBanner(link: String) {
        view?.findViewById<RelativeLayout>(R.id.banner)?.findViewById<TextView>(R.id.learn_more)?.visibility = View.VISIBLE

        view?.findViewById<RelativeLayout>(R.id.banner)?.findViewById<TextView>(R.id.learn_more)?.setOnClickListener {
            context?.let {
                Navigator.openLink(it, link)
            }
           }
    }

    override fun hideLearnMoreBanner() {
        view?.findViewById<RelativeLayout>(R.id.banner)?.findViewById<TextView>(R.id.learn_more)?.visibility = View.GONE
    }

    override fun hideErrorBanner() {
        toggleVisibilityBanner(false)
    }

    /**
     * Puts the pass under "pk_pass_extra" and the file uri as a string under "uri_extra";
     * showBoardingPass sends the pass without a uri.
     */
    override fun startPkPassDetailsActivity(pkPass: PkPass, uri: Uri) {
        val bundle = Bundle()
        bundle.putSerializable("pk_pass_extra", pkPass as Serializable?)
        bundle.putString("uri_extra", uri.toString())
        Navigator.navigateTo(requireContext(), BoardingPassActivity::class.java, bundle)
    }

    /**
     * Refreshes the stored status for this uuid before the host closes the survey, so the row
     * updates through onSurveyStatusReceived.
     */
    override fun onSurveySentSuccessful(uuid: String) {
        mPresenter.getStatus(uuid)
        listener.closeSurvey()
    }

    /**
     * The adapter reports a position and message; the presenter reloads it and calls
     * notifyWidgetUpdate with a position.
     */
    override fun onReloadWidget(position: Int, message: SendBirdMessage) {
        mPresenter.reloadWidget(position, message)
    }

    /**
     * Rebinds one row only; the list keeps its scroll position.
     */
    override fun notifyWidgetUpdate(position: Int) {
        adapter.notifyItemChanged(position)
    }

    /**
     * Uses the activity rather than the context; nothing is shown once the fragment has left its
     * activity.
     */
    override fun showErrorBoardingPass() {
        activity?.let {
            Toast.makeText(it, R.string.error_parsing_boarding_passes, Toast.LENGTH_SHORT)?.let { toast-> toast.show()
            }
        }
    }

    override fun surveyError() {
    }

    /**
     * Only the retry button is registered with this listener; the check still ignores other ids.
     * Retrying repeats the first step of onViewCreated with the spinner shown.
     */
    override fun onClick(view: View?) {
        if (view?.id == R.id.retry_button) {
        this.view?.findViewById<View>(R.id.layout_error_conversation_id)?.visibility = View.GONE
        this.view?.findViewById<View>(R.id.loading)?.visibility = View.VISIBLE
            mPresenter.getChatConfiguration()
        }
    }

    /**
     * The task id travels under the key "task_id" as a Long.
     */
    override fun openApprovalTask(taskId: Long) {
        val bundle = Bundle()
        bundle.putLong("task_id", taskId)
        Navigator.navigateTo(requireActivity(), ApprovalDetailsActivity::class.java, bundle)
    }

    override fun showBoardingPass(pkPass: PkPass) {
        val bundle = Bundle()
        bundle.putSerializable("pk_pass_extra", pkPass as Serializable?)
        // A parse that ends after the fragment has left its activity opens nothing.
        Navigator.navigateTo(context ?: return, BoardingPassActivity::class.java, bundle)
    }

    /**
     * The only assignment of mPresenter in this class.
     */
    override fun setPresenter(presenter: ChatContract.Presenter) {
        mPresenter = presenter
    }

    /**
     * Hides the new-message pop-up and scrolls smoothly to position 0, the bottom row.
     */
    override fun onScrollToBottom() {
        view?.findViewById<PopUpMessageView>(R.id.message_pop_up)?.visibility = View.GONE
        view?.findViewById<RecyclerView>(R.id.chat_view)?.smoothScrollToPosition(0)
    }

    override fun enableApprovalMenu(enable: Boolean) {
        listener.enableApprovalMenu(enable)
    }

    override fun displayApprovalCountIndicator(count: Int) {
        listener.displayApprovalCount(count)
    }

    override fun hideIndicator() {
        listener.hideIndicator()
    }

    /**
     * When the keyboard opens, the guideline is set to 0, the options button is hidden and
     * collapsed, and the list scrolls to the bottom row; all of this is skipped if the guideline
     * is missing.
     */
    override fun onVisibilityChanged(isOpen: Boolean) {
        if (isOpen){
            view?.findViewById<Guideline>(R.id.guideline)?.let{ guideline ->
                guideline.setGuidelineBegin(0)
                view?.findViewById<CustomFloatingActionButton>(R.id.instant_options_button)?.let {
                    it.visibility = View.GONE
                    it.collapseFabIfNecessary()
                }
                view?.findViewById<RecyclerView>(R.id.chat_view)?.smoothScrollToPosition(0)
            }
        }else{
            // On close, the button comes back and the guideline returns to its resource margin.
            view?.findViewById<CustomFloatingActionButton>(R.id.instant_options_button)?.visibility = View.VISIBLE
            view?.findViewById<Guideline>(R.id.guideline)?.setGuidelineBegin(resources.getDimensionPixelSize(R.dimen.guideline_margin_start))
        }
    }

    /**
     * The host context is cast to Activity and starts the request, so the result is delivered to
     * the activity's onActivityResult under EXTENDED_OPTIONS_REQUEST_CODE, not to this fragment's.
     */
    override fun onSelectWidget(selectedIndex: Int, options: List<OptionModel>, mapping: HashMap<String, String>?) {
        (context as Activity).startActivityForResult(ExtendedOptionsActivity.getInstance(
                requireContext(),
                ArrayList<ExtendedOptionsFragment.ButtonWithState>(options.size).apply {
                    options.forEach {
                        // Each option's state is looked up by its id as a string; with a null
                        // mapping or a missing key, ButtonState.getValue receives null.
                        add(ExtendedOptionsFragment.ButtonWithState(it, ButtonState.getValue(mapping?.get(it.optionId.toString()))))
                    }
                }, selectedIndex),
                ChatFragment.EXTENDED_OPTIONS_REQUEST_CODE)
    }

    override fun onHotelExpressClick() {
        // The options button waits ANIMATION_WAIT_TIME_FINISH before opening the screen;
        // activity?.let skips navigation if the fragment has been detached by then. The train and
        // flight handlers below follow the same pattern.
        Handler().postDelayed({
            activity?.let {
                Navigator.navigateTo(it, InstantHotelActivity::class.java)
            }
        },
                ANIMATION_WAIT_TIME_FINISH
        )
    }

    override fun onTrainExpressClick() {
        Handler().postDelayed({
            activity?.let {
                Navigator.navigateTo(it, ExpressTrainActivity::class.java)
            }
        },
                ANIMATION_WAIT_TIME_FINISH
        )
    }

    override fun onFlightExpressClick() {
        Handler().postDelayed({
            activity?.let {
                Navigator.navigateTo(it, SeeAllFlightsFormActivity::class.java)
            }
        },
                ANIMATION_WAIT_TIME_FINISH
        )
    }

    /**
     * Every resume subscribes the presenter, attaches the connection and chat handlers, and
     * refreshes the approval count and banner.
     */
    override fun onResume() {
        super.onResume()
        mPresenter.subscribe()
        connectionManager.attachConnection(this)
        connectionManager.attachChatHandler()
        connectionManager.addConnectionHandler()
        mPresenter.getApprovalCount()
        mPresenter.getBanner()
        // Resumes with a request from the first item's createdAt, the bottom row, the same call
        // the scroll listener makes; an empty list makes no request.
        if (adapter.list.isNotEmpty()) mPresenter.fetchNext(adapter.list.first().createdAt)
    }

    /**
     * Only the presenter subscription and the connection-management handler are removed here; the
     * chat handler and connection stay attached until onDestroy.
     */
    override fun onPause() {
        super.onPause()
        mPresenter.unsubscribe()
        connectionManager.removeConnectionManagementHandler()
    }

    /**
     * Releases what onResume attached and onPause left in place.
     */
    override fun onDestroy() {
        super.onDestroy()
        connectionManager.detachChatHandler()
        connectionManager.detachConnection()
    }

    /**
     * Logs out through the presenter, then disconnects SendBird notifications.
     */
    fun logout() {
        mPresenter.logout()
        SendBirdNotification.disconnect()
    }

    /**
     * The first back press collapses an open options button; only a back press with it closed
     * finishes the activity.
     */
    fun onBackPressed() {
        if (view?.findViewById<CustomFloatingActionButton>(R.id.instant_options_button)?.isFabOpen()!!) {
            view?.findViewById<CustomFloatingActionButton>(R.id.instant_options_button)?.collapseFabIfNecessary()
        } else {
            activity?.finish()
        }
    }

    /**
     * The banner appears with translationY 0 and hides at the option_error_start_translation_y
     * offset; each call replaces the animator's listener, so only the latest direction's
     * visibility change is attached.
     */
    private fun toggleVisibilityBanner(visible: Boolean) {
        if (visible) {
            // The banner becomes VISIBLE as the slide-in starts, so it is seen while moving.
            view?.findViewById<RelativeLayout>(R.id.banner)?.animate()
                ?.setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationEnd(animation)
                        view?.findViewById<RelativeLayout>(R.id.banner)?.visibility = View.VISIBLE
                    }
                })
                ?.translationY(0F)
        } else {
            // The hide target comes from a dimension resource, in pixels.
            val hideTranslationY = resources.getDimension(R.dimen.option_error_start_translation_y)

            view?.findViewById<RelativeLayout>(R.id.banner)?.animate()
                ?.setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        view?.findViewById<RelativeLayout>(R.id.banner)?.visibility =
                            View.GONE
                    }
                })
                ?.translationY(hideTranslationY)
        }
    }

    /**
     * The rating and comment go to the presenter, which applies them to the uuid stored by
     * onClickForFeedback.
     */
    fun sendSurvey(rating: Int, comment: String) {
        mPresenter.sendSurvey(rating, comment)
    }
}

/*
 * Drives the chat screen: each method starts one repository or boarding-pass parser request,
 * subscribes on the io scheduler and observes on the ui scheduler, so every view call happens on
 * the ui scheduler. Subscriptions are added to mCompositeDisposable, which logout and removeAll
 * hand to Utils.removeAll together with the repository and view. Receiving, sending, updating and
 * fetching messages all end in view.addMessagesToList, and each of them decides separately whether
 * to scroll or dismiss the refresh indicator. The only mutable state is uuidFromSurvey, which
 * storeCurrentUUID writes and sendSurvey reads, so a survey can only be sent after a uuid has been
 * stored.
 */
package com.teldano.android.chat

import android.util.Log
import com.gojuno.koptional.Optional
import com.teldano.android.R
import com.teldano.android.approvals.data.ApprovalCount
import com.teldano.android.base.Utils
import com.teldano.android.base.mvp.CompletableObserverWrapper
import com.teldano.android.base.mvp.SingleObserverWrapper
import com.teldano.android.chat.base.mvp.BaseView
import com.teldano.android.data.BannerInfo
import com.teldano.android.data.BaseSchedulerProvider
import com.teldano.android.data.Consent
import com.teldano.android.data.ConsentList
import com.teldano.android.data.ConsentName
import com.teldano.android.data.ConsentStatus
import com.teldano.android.data.DataSource
import com.teldano.android.data.VoyaRepository
import com.teldano.android.data.models.realm.Authorities
import com.teldano.android.data.remote.VoyaService
import com.teldano.android.instant_options.PopUpExpressOptions
import com.teldano.android.sendbird.room.AccountDetails
import com.teldano.android.sendbird.room.ChatConfiguration
import com.teldano.android.sendbird.room.SendBirdMessage
import com.teldano.android.sendbird.room.Status
import com.teldano.android.wallet_boarding_passes.BoardingPassParser
import com.teldano.android.wallet_boarding_passes.pass_details.PkPass
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableMaybeObserver
import io.reactivex.observers.DisposableSingleObserver

class ChatPresenter(override val repository: DataSource,
                    val view: ChatContract.View,
                    private val parser: BoardingPassParser,
                    override val schedulerProvider: BaseSchedulerProvider,
                    override val mCompositeDisposable: CompositeDisposable = CompositeDisposable()) : ChatContract.Presenter {


    companion object {
        /**
         * Keywords that parseTextInput searches for in typed text. The _DE constants are searched
         * alongside their English counterparts, and every match ignores case.
         */
        private val FLIGHT_EN = "flight"
        private val FLIGHT_DE = "flug"
        private val HOTEL = "hotel"
        private val TRAIN = "train"
        private val TRAIN_DE = "zug"
        private var TAG: String = ChatPresenter::class.java.name
    }

    /**
     * lateinit, so reading it before storeCurrentUUID has run throws
     * UninitializedPropertyAccessException; sendSurvey reads it both when building the request and
     * on success.
     */
    private lateinit var uuidFromSurvey: String

    init {
        // Registers this presenter with the view during construction, so the view already holds it
        // before any presenter method is called.
        view.setPresenter(this)
    }

    override fun subscribe() {

    }

    /*
     * When a new message is received we check if the user is showing older messages or not.
     * If he is, when a new message is received, the position of the chat must not change.
     * A notification view has to appears. If he is at the bottom, the position must transition
     * to the beginning, corresponding to the new message. To determine the behavior needed for
     * every status we determine: The adapter item count = A, the adapters last visible position
     * = L and the maximum number of items that will result scrolling to the beginning
     * of the adapter M = 3.
     *
     * If A - 1 > 0 && L > M the items are over 3. So the user is scrolling through old messages.
     * If A - 1 > 0 && L <= M the items are less that 3 so the user is at the bottom of the page.
     */
    internal fun isAtBottom(adapterCount: Int, lastVisiblePosition: Int): Boolean {
        // Example: with 10 items and last visible position 2 the result is true; with last visible
        // position 5 it is false. With an adapter count of 0 or 1 the first branch always returns
        // false, whatever the position.
        val itemsNum = 3
        return when {
            adapterCount - 1 <= 0 -> false
            lastVisiblePosition > itemsNum -> false
            else -> true
        }
    }


    /**
     *
     * this method handles new incoming messages from SendBird. We handle them
     * and store them
     */
    override fun onReceiveNewMessage(message: SendBirdMessage, adapterCount: Int, lastVisiblePosition: Int) {
        // insertNewMessage is called on the concrete repository type rather than through
        // DataSource, so this method requires the injected repository to be that type.
        mCompositeDisposable.add((repository as VoyaRepository).insertNewMessage(message)
                .observeOn(schedulerProvider.ui())
                .subscribeOn(schedulerProvider.io())
                .subscribeWith(object : SingleObserverWrapper<SendBirdMessage, ChatContract.Presenter>(view) {
                    override fun handleError(e: Throwable): Boolean {
                        return true
                    }

                    override fun onSuccess(newMessage: SendBirdMessage) {
                        // The message is added to the list before the scroll-or-notify decision,
                        // so it is present in both branches.
                        view.addMessagesToList(listOf(newMessage))
                        // adapterCount and lastVisiblePosition are the values passed in when the
                        // message arrived. They are not read again after the insert completes.
                        if (isAtBottom(adapterCount, lastVisiblePosition)) {
                            view.scrollToBottom()
                        } else {
                            val customType = newMessage.customType
                            // The first matching branch wins. All four option types share one
                            // notification string, boarding passes and NPS messages have their own
                            // strings, and any other custom type shows the raw message text.
                            when {
                                ChatAdapter.FLIGHT_OPTIONS.contains(customType) -> view.onNewMessageReceivedChatNotification(R.string.new_options_received)
                                ChatAdapter.TRAIN_OPTIONS.contains(customType)  -> view.onNewMessageReceivedChatNotification(R.string.new_options_received)
                                ChatAdapter.HOTEL_OPTIONS.contains(customType)  -> view.onNewMessageReceivedChatNotification(R.string.new_options_received)
                                ChatAdapter.CAR_OPTIONS.contains(customType)    -> view.onNewMessageReceivedChatNotification(R.string.new_options_received)
                                ChatAdapter.PKPASS.contains(customType)         -> view.onNewMessageReceivedChatNotification(R.string.new_boarding_pass_received)
                                ChatAdapter.NPS.contains(customType)            -> view.onNewMessageReceivedChatNotification(R.string.default_nps_message)
                                else                                            -> view.onNewMessageReceivedChatNotification(newMessage.message)
                            }
                        }
                    }
                })
        )
    }

    override fun getApprovalCount() {
        mCompositeDisposable.add(repository.getApprovalCount()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribeWith(object : SingleObserverWrapper<ApprovalCount, ChatContract.Presenter>(view) {
                    override fun handleError(e: Throwable): Boolean {
                        return false
                    }

                    override fun onSuccess(approvalCount: ApprovalCount) {
                        // A count of -1 disables the approval menu entirely. A count of 0 enables
                        // it without an indicator, and any other count, for example 4, enables it
                        // and shows that number.
                        if (approvalCount.count == -1) {
                            view.enableApprovalMenu(false)

                        } else {
                            view.enableApprovalMenu(true)
                            if (approvalCount.count != 0)
                                view.displayApprovalCountIndicator(approvalCount.count)
                            else
                                view.hideIndicator()
                        }
                    }

                })
        )
    }

    override fun storeCurrentUUID(uuid: String) {
        uuidFromSurvey = uuid
    }

    /**
     * Notifies the repository that the option state of a message
     * has been updated, so that it persists, and then refreshes
     * the message in the list
     */
    override fun onMessageUpdated(message: SendBirdMessage) {
        Log.d("UPDATE", "onMessageUpdated() from presenter")
        // The message passed in is the one added to the list after the update completes; nothing
        // the repository returns is used. On failure the error is only logged and the list is left
        // unchanged.
        mCompositeDisposable.add(repository.updateOptionState(message)
                .observeOn(schedulerProvider.ui())
                .subscribeOn(schedulerProvider.io())
                .subscribe({
                    view.addMessagesToList(listOf(message))
                }, { e ->
                    Log.d(TAG, "onMessageUpdated() ERROR ${e.localizedMessage}")
                }))
    }

    /**
     * we call the configuration from our backend
     * We do this in order to access SendBird from our app.
     * We then try to initialize Sendbird
     */
    override fun getChatConfiguration() {
        mCompositeDisposable.add(repository.getChatConfiguration()
                .doAfterSuccess {
                    mCompositeDisposable.add(repository.getAccountDetails()
                            .observeOn(schedulerProvider.ui())
                            .subscribeOn(schedulerProvider.io())
                            .subscribeWith(object : SingleObserverWrapper<AccountDetails, ChatContract.Presenter>(view) {
                                override fun handleError(e: Throwable): Boolean {
                                    return true
                                }

                                override fun onSuccess(t: AccountDetails) {
                                    // The !! throws if the account details arrive without a first
                                    // name.
                                    view.onNameGet(t.firstName!!)
                                }

                            })
                    )
                }
                .observeOn(schedulerProvider.ui())
                .subscribeOn(schedulerProvider.io())
                .subscribeWith(object : DisposableMaybeObserver<ChatConfiguration>() {
                    override fun onSuccess(configuration: ChatConfiguration) {
                        // The uuid, channel URL and access token from the backend configuration
                        // are exactly what the view needs to log in to SendBird.
                        view.loginToSendBird(configuration.uuid, configuration.channelURL, configuration.accessToken)
                    }

                    override fun onComplete() {
                        Log.d(TAG, "onComplete")
                    }

                    override fun onError(e: Throwable) {
                        Log.d(TAG, "onError + ${e.message} + ${e.localizedMessage}")
                    }
                })
        )
    }

    /*
     * this method handles the request for sending new messages.
     * Every emitted status of the message is added to the list.
     */
    override fun sendMessage(message: String) {

        // The repository emits the message once for each status change, so the same message can be
        // added to the list several times as its status advances.
        mCompositeDisposable.add(repository
                .sendMessage(message)
                .observeOn(schedulerProvider.ui())
                .subscribeOn(schedulerProvider.io())
                .subscribe {
                    Log.d(TAG, "sendMessage() called with status: ${it.status}")
                    view.addMessagesToList(listOf(it))
                    // Scrolls for every emitted status except UPLOADED, which is compared as a
                    // string. An UPLOADED emission only refreshes the existing entry.
                    if (it.status != Status.UPLOADED.toString()) {
                        view.scrollToBottom()
                    }
                })
    }

    /**
     * Fetches messages more than the input timestamp
     */
    override fun fetchNext(timestamp: Long) {
        mCompositeDisposable.add(repository.fetchNext(timestamp)
                .observeOn(schedulerProvider.ui())
                .subscribeOn(schedulerProvider.io())
                .subscribe({
                    Log.d(TAG, "fetchNext($timestamp)")
                    // A non-empty batch of newer messages is appended and the list scrolls down.
                    // An empty batch or an error only dismisses the refresh indicator.
                    if (it.isNotEmpty()) {
                        view.addMessagesToList(it)
                        view.scrollToBottom()
                    } else {
                        view.dismissRefresh()
                    }
                }, { e ->
                    Log.d(TAG, "fetchNext($timestamp) ERROR ${e.localizedMessage}")
                    view.dismissRefresh()
                }))
    }

    /**
     * Fetches messages less than the input timestamp
     */
    override fun fetchPrevious(timestamp: Long) {
        mCompositeDisposable.add(repository.fetchPrevious(timestamp)
                .observeOn(schedulerProvider.ui())
                .subscribeOn(schedulerProvider.io())
                .subscribe({
                    Log.d(TAG, "fetchPrevious($timestamp)")
                    // Older messages are added without scrolling, unlike fetchNext and
                    // fetchInitialMessages. An empty result or an error dismisses the refresh
                    // indicator.
                    if (it.isNotEmpty()) {
                        view.addMessagesToList(it)
                    } else {
                        view.dismissRefresh()
                    }
                }, { e ->
                    Log.d(TAG, "fetchPrevious($timestamp) ERROR ${e.localizedMessage}")
                    view.dismissRefresh()
                }))
    }

    override fun fetchInitialMessages() {
        mCompositeDisposable.add(repository.fetchInitialMessages()
                .observeOn(schedulerProvider.ui())
                .subscribeOn(schedulerProvider.io())
                .doOnError { Log.d(TAG, "fetchInitialMessages() ERROR ${it.localizedMessage} ") }
                .subscribe({
                    Log.d(TAG, "fetchInitialMessages()")
                    if (it.isNotEmpty()) {
                        view.addMessagesToList(it)
                        view.scrollToBottom()
                    } else {
                        view.dismissRefresh()
                    }
                }, { _ ->
                    view.dismissRefresh()
                }))
    }

    override fun reloadWidget(position: Int, message: SendBirdMessage) {
        // Only the message goes to the repository. The position is kept in the closure so that the
        // view can refresh that single item once the reload completes.
        mCompositeDisposable.add(repository.reloadWidget(message)
                .observeOn(schedulerProvider.ui())
                .subscribeOn(schedulerProvider.io())
                .subscribe({
                    view.notifyWidgetUpdate(position)
                }, { e ->
                    Log.d(TAG, "reloadWidget() ERROR ${e.localizedMessage}")
                }))

    }

    override fun getStatus(uuid: String) {
        mCompositeDisposable.add(repository
                .getStatus(uuid)
                .observeOn(schedulerProvider.ui())
                .subscribeOn(schedulerProvider.io())
                .subscribeWith(object : SingleObserverWrapper<VoyaService.SurveyData, ChatContract.Presenter>(view) {
                    override fun handleError(e: Throwable): Boolean {
                        return true
                    }

                    override fun onSuccess(surveyData: VoyaService.SurveyData) {
                        // Passes the uuid and state from the survey data on to the view unchanged.
                        view.onSurveyStatusReceived(surveyData.data.uuid, surveyData.data.state)
                    }

                })
        )
    }

    override fun getBanner() {
        mCompositeDisposable.add(repository.getBannerInfo()
                .observeOn(schedulerProvider.ui())
                .subscribeOn(schedulerProvider.io())
                .subscribeWith(object : SingleObserverWrapper<Optional<BannerInfo>, ChatContract.Presenter>(view) {
                    override fun handleError(e: Throwable): Boolean {
                        return true
                    }

                    override fun onSuccess(bannerInfo: Optional<BannerInfo>) {
                        // component1 yields the wrapped BannerInfo, or null when the Optional is
                        // empty. An empty result hides the error banner.
                        val data = bannerInfo.component1()
                        if (data == null) {
                            view.hideErrorBanner()
                        } else {
                            view.displayErrorBanner(data.message)
                            // The learn-more link is shown only when the link is neither null nor
                            // empty; otherwise that part of the banner is hidden while the error
                            // message stays visible.
                            when (!data.link.isNullOrEmpty()) {
                                true -> view.displayLearnMoreBanner(data.link)
                                else -> view.hideLearnMoreBanner()
                            }
                        }
                    }

                })
        )
    }

    override fun checkConsent() {
        // Starts two independent requests, consents and accepted privacy-policy agreements. Their
        // results can arrive in either order, so the consent view and the legal agreements view
        // may both be shown, in either order.
        mCompositeDisposable.add(repository
                .getConsents().observeOn(schedulerProvider.ui())
                .subscribeOn(schedulerProvider.io())
                .subscribeWith(object : SingleObserverWrapper<ConsentList, ChatContract.Presenter>(view) {
                    override fun handleError(e: Throwable): Boolean {
                        return true
                    }

                    override fun onSuccess(consentList: ConsentList) {
                        // Looks up the newsletter consent by name. If no such consent exists,
                        // status is null, the comparison is false and nothing is shown.
                        val status = consentList.consentList.firstOrNull { it.name == ConsentName.NEWSLETTER.name }?.status
                        // Despite its name, this flag is true only when the newsletter status
                        // equals UNDECIDED, and that is the case in which the consent view is
                        // shown.
                        val isNewsletterSubscribed = status == ConsentStatus.UNDECIDED.name
                        if (isNewsletterSubscribed) {
                            view.showConsentView()
                        }
                    }

                }))
        mCompositeDisposable.add(repository
                .getAcceptedLegalAgreements(VoyaService.LegalAgreementType.PRIVACY_POLICY)
                .observeOn(schedulerProvider.ui())
                .subscribeOn(schedulerProvider.io())
                .subscribeWith(object : SingleObserverWrapper<List<VoyaService.AcceptedLegalAgreementData>, ChatContract.Presenter>(view) {
                    override fun handleError(e: Throwable): Boolean {
                        return true
                    }

                    override fun onSuccess(acceptedLegalAgreements: List<VoyaService.AcceptedLegalAgreementData>) {
                        // Shows the legal agreements when no accepted agreement has the
                        // privacy-policy type, and this includes an empty list.
                        if (acceptedLegalAgreements.none { it.legalAgreementType == VoyaService.LegalAgreementType.PRIVACY_POLICY }) {
                            view.showLegalAgreements()
                        }
                    }
                }))
    }

    override fun approveNewsletter() {
        // Sends a one-item ConsentList that sets the newsletter consent to APPROVED.
        // declineNewsletter builds the same list with DENIED.
        val consents = ConsentList(arrayListOf(Consent(ConsentName.NEWSLETTER.name, ConsentStatus.APPROVED.name)))
        mCompositeDisposable.add(repository
                .setConsent(consents).observeOn(schedulerProvider.ui())
                .subscribeOn(schedulerProvider.io())
                .subscribeWith(object : CompletableObserverWrapper<ChatContract.Presenter>(view) {
                    override fun onComplete() {
                        view.onNewsletterSubscriptionSuccessful()
                    }

                    override fun handleError(e: Throwable): Boolean {
                        return false
                    }
                })
        )
    }

    override fun declineNewsletter() {
        val consents = ConsentList(arrayListOf(Consent(ConsentName.NEWSLETTER.name, ConsentStatus.DENIED.name)))
        mCompositeDisposable.add(repository
                .setConsent(consents).observeOn(schedulerProvider.ui())
                .subscribeOn(schedulerProvider.io())
                .subscribeWith(object : CompletableObserverWrapper<ChatContract.Presenter>(view) {
                    override fun onComplete() {
                        view.onDeclineNewsletter()
                    }

                    override fun handleError(e: Throwable): Boolean {
                        return false
                    }
                })
        )
    }

    override fun setupDeviceToken(token: String) {
        // The token is wrapped in a NotificationToken before it is sent. The Boolean result is
        // ignored, so success has no visible effect.
        mCompositeDisposable.add(repository.setDeviceToken(VoyaService.NotificationToken(token)).observeOn(schedulerProvider.ui())
                .subscribeOn(schedulerProvider.io())
                .subscribeWith(object : SingleObserverWrapper<Boolean, ChatContract.Presenter>(view) {
                    override fun onSuccess(t: Boolean) {

                    }

                    override fun handleError(e: Throwable): Boolean {
                        return true
                    }

                }))
    }


    override fun logout() {
        // Passes false as the extra argument, which removeAll below leaves at its default value.
        Utils.removeAll(repository, view, schedulerProvider, mCompositeDisposable, false)
    }

    override fun sendSurvey(rating: Int, comment: String) {
        // The survey pairs the uuid from storeCurrentUUID with the rating and comment. The same
        // uuid is reported back to the view on success, and a failure calls view.surveyError.
        mCompositeDisposable.add(
                repository.sendSurvey(VoyaService.Survey(uuidFromSurvey, rating, comment))
                        .observeOn(schedulerProvider.ui())
                        .subscribeOn(schedulerProvider.io())
                        .subscribeWith(object : CompletableObserverWrapper<ChatPresenter>(view) {
                            override fun handleError(e: Throwable): Boolean {
                                view.surveyError()
                                return false
                            }

                            override fun onComplete() {
                                view.onSurveySentSuccessful(uuidFromSurvey)
                            }

                        })
        )
    }

    override fun checkIfUserIsApprover(taskId: Long?) {
        // A null taskId does nothing. Otherwise the locally stored account details are read, and
        // the task opens only for users whose authorities list contains the approver role string.
        taskId?.let { id ->
            mCompositeDisposable.add(repository
                    .getLocalAccountDetails()
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribeWith(object : SingleObserverWrapper<AccountDetails, ChatContract.Presenter>(view) {
                        override fun handleError(e: Throwable): Boolean {
                            return false
                        }

                        override fun onSuccess(accountDetails: AccountDetails) {
                            // The !! throws if the stored account details have no authorities
                            // list.
                            if (accountDetails.authorities!!.contains(Authorities.ROLE_APPROVER.role)) {
                                view.openApprovalTask(id)
                            }
                        }

                    }))
        }
    }

    override fun onParseDataAndOpenBoardingPass(byteArray: ByteArray?) {
        // All three failure paths lead to showErrorBoardingPass: null bytes (the run block), a
        // parse that yields an empty Optional, and a parse error.
        byteArray?.let {
            parser
                    .getPassFile(byteArray)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(object : DisposableSingleObserver<Optional<PkPass>>() {
                        override fun onSuccess(t: Optional<PkPass>) {
                            val pass = t.toNullable()
                            if (pass != null) {
                                view.showBoardingPass(pass)
                            } else {
                                view.showErrorBoardingPass()
                            }
                        }

                        override fun onError(e: Throwable) {
                            view.showErrorBoardingPass()
                        }
                    })
        } ?: run {
            view.showErrorBoardingPass()
        }
    }

    override fun parseTextInput(input: String?) {
        input?.let {
            // indexOf returns the first occurrence or -1, and taking the max of the two languages
            // gives -1 only when neither word appears. Keywords match as substrings, ignoring
            // case.
            val flightPosition = Math.max(it.indexOf(FLIGHT_EN, ignoreCase = true), it.indexOf(FLIGHT_DE, ignoreCase = true))
            val hotelPosition = it.indexOf(HOTEL, ignoreCase = true)
            val trainPosition = Math.max(it
                    .indexOf(TRAIN, ignoreCase = true), it.indexOf(TRAIN_DE, ignoreCase = true))
            if (hotelPosition != -1 || flightPosition != -1 || trainPosition != -1) {
                // The keyword whose first occurrence comes last in the text picks the pop-up.
                // Example: in "hotel or a flight", hotel is at 0 and flight is at 11, so the
                // flight pop-up is shown. Two found keywords cannot share a start index, so when
                // any keyword is present exactly one branch matches.
                when {
                    hotelPosition > flightPosition && hotelPosition > trainPosition -> view.displayExpressOptionsPopUp(R.string.text_request_hotel, R.drawable.hotel_icn, PopUpExpressOptions.PopUpType.HOTEL)
                    flightPosition > hotelPosition && flightPosition > trainPosition -> view.displayExpressOptionsPopUp(R.string.text_request_flight, R.drawable.flight_icon, PopUpExpressOptions.PopUpType.FLIGHT)
                    trainPosition > hotelPosition && trainPosition > flightPosition -> view.displayExpressOptionsPopUp(R.string.text_request_train, R.drawable.ic_train_express, PopUpExpressOptions.PopUpType.TRAIN)
                }
            }
            // The pop-up is hidden only when none of the five keywords appears, so it stays
            // visible while the text still contains any of them.
            if (!it.contains(FLIGHT_EN, ignoreCase = true) && !it.contains(FLIGHT_DE, ignoreCase = true) && !it.contains(HOTEL, ignoreCase = true) && !it.contains(TRAIN_DE, ignoreCase = true) && !it.contains(TRAIN, ignoreCase = true)) {
                view.hideExpressOptionsPopUp()
            }
        }
    }

    override fun removeAll() {
        // Uses Utils.removeAll's default for the argument that logout sets to false.
        Utils.removeAll(repository, view, schedulerProvider, mCompositeDisposable)

    }
}

/*
 * Combines a remote and a local DataSource behind the same DataSource interface, so callers do not
 * need to know where data comes from. Most methods simply forward to one of the two sources. Chat
 * message reads try the local store first and fall back to the remote source, whose results get
 * their payloads downloaded and are written locally. Account details and chat configuration are
 * written locally after successful remote fetches, and getBannerInfo reads those details back when
 * the remote call fails. Many local writes are started as separate subscriptions on the
 * computation scheduler, so the returned streams do not wait for them. One shared instance is kept
 * by the companion object.
 */
package com.teldano.android.data

import android.annotation.SuppressLint
import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import com.teldano.android.approvals.data.ApprovalCount
import com.teldano.android.approvals.data.ApprovalData
import com.teldano.android.approvals.data.ApprovalInfo
import com.teldano.android.chat.ChatAdapter
import com.teldano.android.chat.cells.options.Model
import com.teldano.android.data.models.AddedProxyCard
import com.teldano.android.data.models.Address
import com.teldano.android.data.models.Airport
import com.teldano.android.data.models.Credentials
import com.teldano.android.data.models.Hotel
import com.teldano.android.data.models.HotelItem
import com.teldano.android.data.models.HotelRequest
import com.teldano.android.data.models.HotelRequestV2
import com.teldano.android.data.models.HotelsAreaList
import com.teldano.android.data.models.InstantOptions
import com.teldano.android.data.models.Profile
import com.teldano.android.data.models.ProxyCard
import com.teldano.android.data.models.ProxyCardList
import com.teldano.android.data.models.ProxyCardListing
import com.teldano.android.data.models.TaskState
import com.teldano.android.data.models.UserAccount
import com.teldano.android.data.models.realm.Authorities
import com.teldano.android.data.models.realm.CreditCard
import com.teldano.android.data.remote.VoyaService
import com.teldano.android.data.xml.TokenizeService
import com.teldano.android.data.xml.TokenizeServiceResponse
import com.teldano.android.expenses.Category
import com.teldano.android.expenses.CurrencyConverter
import com.teldano.android.expenses.CurrencyRate
import com.teldano.android.expenses.ExpenseCount
import com.teldano.android.expenses.ExpenseItem
import com.teldano.android.expenses.ExpenseItemList
import com.teldano.android.expenses.Receipt
import com.teldano.android.expenses.ReceiptItemList
import com.teldano.android.expenses.Report
import com.teldano.android.expenses.ReportList
import com.teldano.android.instant_options.flight.model.FlightAggregator
import com.teldano.android.instant_options.flight.model.FlightRequest
import com.teldano.android.instant_options.flight.model.FlightResponse
import com.teldano.android.instant_options.flight.model.MessageToChat
import com.teldano.android.instant_options.flight.model.ResultFlightPart
import com.teldano.android.instant_options.flight.model.UpsellContainer
import com.teldano.android.instant_options.flight.model.YpsilonUpsellResponse
import com.teldano.android.instant_options.train.selection.TrainContainer
import com.teldano.android.instant_options.train.selection.TrainSearch
import com.teldano.android.instant_options.train.selection.TrainSelectionRequest
import com.teldano.android.instant_options.travelers.TravelOptionType
import com.teldano.android.itinerary.Itinerary
import com.teldano.android.sendbird.room.AccountDetails
import com.teldano.android.sendbird.room.ChatConfiguration
import com.teldano.android.sendbird.room.ProfileLoyaltyProgram
import com.teldano.android.sendbird.room.SendBirdMessage
import com.teldano.android.utils.compareVersion
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody

/**
 * The constructor is private, so instances come only from getInstance. The two sources are fixed
 * for the lifetime of the instance.
 */
open class VoyaRepository private constructor(
    /**
     * Remote data source
     */
    private val mRemoteDataSource: DataSource,
    /**
     * Local data source
     */
    private val mLocalDataSource: DataSource
) : DataSource {
    /**
     * The receipt, report and expense calls below go straight to the remote source; the repository
     * stores none of their results locally.
     */
    override fun getAssignedReceipts(page: Int, size: Int): Single<ReceiptItemList> {
        return mRemoteDataSource.getAssignedReceipts(page, size)
    }

    override fun getToDoReceipts(page: Int, size: Int): Single<ReceiptItemList> {
        return mRemoteDataSource.getToDoReceipts(page, size)
    }

    override fun saveReport(report: Report): Completable {
        return mRemoteDataSource.saveReport(report)
    }

    override fun deleteReceipts(listOfIds: List<Int>): Completable {
        return mRemoteDataSource.deleteReceipts(listOfIds)
    }

    override fun uploadImage(imagePath: String): Single<Receipt> {
        return mRemoteDataSource.uploadImage(imagePath)
    }

    override fun getExpensesById(listOfIds: List<Int>): Single<ExpenseItemList> {
        return mRemoteDataSource.getExpensesById(listOfIds)
    }

    override fun convertCurrencies(
        target: String,
        currencies: ArrayList<CurrencyRate>
    ): Single<CurrencyConverter> {
        return mRemoteDataSource.convertCurrencies(target, currencies)
    }

    override fun getReports(
        page: Int,
        size: Int,
        sort: String,
        status: String?
    ): Single<ReportList> {
        return mRemoteDataSource.getReports(page, size, sort, status)
    }

    override fun getUnassignedExpenseCount(): Single<ExpenseCount> {
        return mRemoteDataSource.getUnassignedExpenseCount()
    }

    // Local messages first; remote ones are only used when nothing is stored locally
    override fun fetchInitialMessages(): Observable<List<SendBirdMessage>> {
        // The local source comes first in the concat below, so its result is checked before the
        // remote source is subscribed.
        val localData = mLocalDataSource.fetchInitialMessages()
        // Calling the remote method only builds its Observable here; concat subscribes to it only
        // if the local stream completes without a non-empty list. Remote results are then
        // downloaded where needed and written locally by downloadAndInsertMessages.
        val remoteData =
            mRemoteDataSource.fetchInitialMessages().flatMap {
                downloadAndInsertMessages(it)
            }

        // The filter drops empty lists, and first takes the first non-empty list and stops. For
        // example, if local emits [] and remote then yields [m1, m2], the caller gets [m1, m2]. If
        // local emits [m1], remote is never subscribed. If neither yields a non-empty list, a
        // single empty list is emitted.
        return Observable.concat(localData, remoteData)
            .filter { result -> return@filter result.isNotEmpty() }
            .first(emptyList()).toObservable()
    }

    /**
     * Same local-first pattern as fetchInitialMessages, for messages relative to the given
     * timestamp.
     */
    override fun fetchNext(timestamp: Long): Observable<List<SendBirdMessage>> {
        val localData = mLocalDataSource.fetchNext(timestamp)
        val remoteData =
            mRemoteDataSource
                .fetchNext(timestamp).flatMap {
                    downloadAndInsertMessages(it)
                }

        return Observable.concat(localData, remoteData)
            .filter { result -> return@filter result.isNotEmpty() }
            .first(emptyList()).toObservable()
    }

    /**
     * Same local-first pattern again, for the earlier page relative to the timestamp.
     */
    override fun fetchPrevious(timestamp: Long): Observable<List<SendBirdMessage>> {
        val localData = mLocalDataSource.fetchPrevious(timestamp)
        val remoteData =
            mRemoteDataSource.fetchPrevious(timestamp).flatMap {
                downloadAndInsertMessages(it)
            }

        return Observable.concat(localData, remoteData)
            .filter { result -> return@filter result.isNotEmpty() }
            .first(emptyList()).toObservable()
    }

    override fun getCentrallyPaidItems(tripId: String): Single<List<ExpenseItem>> {
        return mRemoteDataSource.getCentrallyPaidItems(tripId)
    }

    /**
     * Each remote pair uses pair.first.requestId to find the stored message and replaces it with
     * pair.second. That local update runs as its own subscription and is not awaited, so the pair
     * is emitted right away and the update's outcome does not reach the returned stream.
     */
    override fun resendMessage(oldSendBirdMessage: SendBirdMessage): Observable<Pair<SendBirdMessage, SendBirdMessage>> {
        return mRemoteDataSource
            .resendMessage(oldSendBirdMessage)
            .flatMap { pair ->
                mLocalDataSource.updateMessage(pair.first.requestId, pair.second)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.computation())
                    .subscribe()
                return@flatMap Observable.just(pair)
            }
    }

    override fun searchOutboundFlights(
        flightRequest: FlightRequest,
        flightAggregator: FlightAggregator?
    ): Single<FlightResponse> {
        return mRemoteDataSource.searchOutboundFlights(flightRequest, flightAggregator)
    }

    /**
     * Local only: rewrites the stored message found by requestId and does not contact the remote
     * source.
     */
    override fun updateMessage(
        requestId: String,
        sendBirdMessage: SendBirdMessage
    ): Completable {
        return mLocalDataSource.updateMessage(requestId, sendBirdMessage)
    }

    /**
     * Reads from the local store only; there is no remote fallback when the message is not found.
     */
    override fun getMessage(messageId: Long): Single<SendBirdMessage> {
        return mLocalDataSource.getMessage(messageId)
    }

    override fun getExpenseCategories(): Single<List<Category>> {
        return mRemoteDataSource.getExpenseCategories()
    }

    override fun searchInboundFlights(
        sessionId: String,
        searchResponseId: String,
        outboundId: String
    ): Single<List<ResultFlightPart>> {
        return mRemoteDataSource.searchInboundFlights(sessionId, searchResponseId, outboundId)
    }

    override fun sendFlightMessageToChat(message: MessageToChat): Completable {
        return mRemoteDataSource.sendFlightMessageToChat(message)
    }

    override fun getPreviousTrips(index: Int): Single<Itinerary> {
        return mRemoteDataSource.getPreviousTrips(index)
    }

    override fun getUpcomingTrips(index: Int): Single<Itinerary> {
        return mRemoteDataSource.getUpcomingTrips(index)
    }

    override fun checkLoyalties(mapping: Map<String, String?>): Single<VoyaService.LoyaltyCheckResponse> {
        return mRemoteDataSource.checkLoyalties(mapping)
    }

    override fun getReportByTrip(tripId: String): Single<Optional<Report>> {
        return mRemoteDataSource.getReportByTrip(tripId)
    }

    override fun saveExpensesToReport(reportId: Int, expenses: ArrayList<ExpenseItem>): Completable {
        return mRemoteDataSource.saveExpensesToReport(reportId, expenses)
    }

    override fun saveAllowance(
        id: Int,
        report: Report
    ): Single<Report> {
        return mRemoteDataSource.saveAllowance(id, report)
    }

    override fun getCustomFieldsForTrip(tripId: String): Single<List<TaskState.CustomField>> {
        return mRemoteDataSource.getCustomFieldsForTrip(tripId)
    }

    override fun deleteReport(id: Int): Completable {
        return mRemoteDataSource.deleteReport(id)
    }

    override fun submitReport(
        reportId: String,
        customField: TaskState.CustomField?
    ): Completable {
        return mRemoteDataSource.submitReport(reportId, customField)
    }

    override fun getUpsellPricing(
        sessionId: String,
        searchResponseId: String,
        outboundId: String,
        inboundId: String?,
        aggregator: FlightAggregator?
    ): Single<UpsellContainer> {
        return mRemoteDataSource.getUpsellPricing(
            sessionId,
            searchResponseId,
            outboundId,
            inboundId,
            aggregator
        )
    }

    override fun verifyPrice(
        sessionId: String,
        searchResponseId: String,
        outboundId: String,
        inboundId: String?
    ): Single<YpsilonUpsellResponse> {
        return mRemoteDataSource.verifyPrice(
            sessionId,
            searchResponseId,
            outboundId,
            inboundId
        )
    }

    /**
     * Local only; the Maybe may complete empty instead of emitting a list.
     */
    override fun getAllPasses(): Maybe<List<ByteArray>> {
        return mLocalDataSource.getAllPasses()
    }

    override fun selectFlight(
        sessionId: String,
        searchResponseId: String,
        outboundId: String,
        inboundId: String?,
        reasonForApproval: String?,
        list: List<TaskState.CustomField>?,
        cardId: String?,
        cvvToken: String?,
        aggregator: FlightAggregator?
    ): Completable {
        return mRemoteDataSource.selectFlight(
            sessionId,
            searchResponseId,
            outboundId,
            inboundId,
            reasonForApproval,
            list,
            cardId,
            cvvToken,
            aggregator
        )
    }

    override fun sendTrainMessageToChat(chatMessageToChat: MessageToChat): Completable {
        return mRemoteDataSource.sendTrainMessageToChat(chatMessageToChat)
    }

    override fun storeNewPassword(passsword: VoyaService.ConfirmPassword): Completable {
        return mRemoteDataSource.storeNewPassword(passsword)
    }

    /**
     * The message's url must be non-null, or the !! throws when this method is called. The whole
     * response body is read into message.data, which changes the passed object in place. Unlike
     * most local writes in this class, the returned Completable waits for the local update to
     * finish.
     */
    override fun reloadWidget(message: SendBirdMessage): Completable {
        val url = message.url
        return mRemoteDataSource
            .downloadFile(url!!)
            .flatMapCompletable {
                message.data = it.bytes()
                mLocalDataSource.updateMessage(message)
            }
    }

    /**
     * Writes the message as given and does not download any payload; compare insertNewMessage.
     */
    override fun insertMessage(sendBirdMessage: SendBirdMessage): Completable {
        return mLocalDataSource.insertMessage(sendBirdMessage)
    }

    /**
     * The check uses the message's customType. Types in the download list also need a non-null
     * url, because downloadPayload asserts it.
     */
    fun insertNewMessage(sendBirdMessage: SendBirdMessage): Single<SendBirdMessage> {
        return if (ChatAdapter.FULL_LIST_TO_DOWNLOAD.contains(sendBirdMessage.customType)) {
            // The local insert starts only after the payload has arrived, and it is not awaited.
            // The Single emits the same message object, now with data filled.
            downloadPayload(sendBirdMessage).flatMap {
                mLocalDataSource.insertMessage(it)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.computation())
                    .subscribe()
                return@flatMap Single.just(it)
            }
        } else {
            // This insert starts when insertNewMessage is called, not when the returned Single is
            // subscribed. Its outcome is not reported.
            mLocalDataSource.insertMessage(sendBirdMessage)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .subscribe()
            Single.just(sendBirdMessage)
        }
    }

    /**
     * Consent lists come from the remote source. The consent-answered flag, however, is kept
     * locally; see hasAnsweredConsent and setConsent.
     */
    override fun getConsents(): Single<ConsentList> {
        return mRemoteDataSource.getConsents()
    }

    /**
     * Overload that finds the stored row from the message itself rather than from a separate
     * requestId.
     */
    override fun updateMessage(sendBirdMessage: SendBirdMessage): Completable {
        return mLocalDataSource.updateMessage(sendBirdMessage)
    }

    /**
     * Local only; writes the message's option state to the store.
     */
    override fun updateOptionState(sendBirdMessage: SendBirdMessage): Completable {
        return mLocalDataSource.updateOptionState(sendBirdMessage)
    }

    // Downloads payloads where needed and stores every message locally
    private fun downloadAndInsertMessages(it: List<SendBirdMessage>): Observable<List<SendBirdMessage>> {
        // A null or empty input gives one empty list. The local-first callers then filter it out
        // and fall back to their own default empty list.
        if (it.isNullOrEmpty()) return Observable.just(arrayListOf())

        // One Observable is collected per input message, and they keep the input order.
        val obs = ArrayList<Observable<SendBirdMessage>>((it.size))
        // map is used only for its side effects here; the mapped list is discarded and the results
        // go into obs.
        it.map { message ->
            if (ChatAdapter.FULL_LIST_TO_DOWNLOAD.contains(message.customType) && message.url != null) {
                obs.add(
                    downloadPayload(message)
                        .flatMapObservable {
                            // Each downloaded message is inserted only after its payload is set,
                            // and that insert is not awaited before the message is emitted.
                            mLocalDataSource.insertMessage(it)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.computation())
                                .subscribe()
                            Observable.just(it)
                        }
                )
            } else {
                // Messages that need no download are inserted at once, while the remote stream
                // runs this method. That happens even before any download in the same batch.
                mLocalDataSource.insertMessage(message)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.computation())
                    .subscribe()
                obs.add(Observable.just(message))
            }
        }

        // concat subscribes to the downloads one at a time and keeps the input order, and toList
        // gathers them into one list. For example, [a(text), b(widget with url)] stores a at once,
        // downloads and stores b, and emits [a, b]. If any download fails, the whole list errors
        // instead.
        return Observable
            .concat(obs)
            .toList()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.computation())
            .toObservable()
    }

    /**
     * Remote only; the card data is passed through unchanged.
     */
    override fun tokenizeCard(tokenizeService: TokenizeService): Single<TokenizeServiceResponse> {
        return mRemoteDataSource.tokenizeCard(tokenizeService)
    }

    /**
     * The url must be non-null. The returned message is the same instance that was passed in, with
     * data replaced by the full body bytes.
     */
    private fun downloadPayload(message: SendBirdMessage): Single<SendBirdMessage> {
        val url = message.url
        return mRemoteDataSource.downloadFile(url!!).map {
            message.data = it.bytes()
            return@map message
        }
    }

    override fun requestTrainSelection(request: TrainSelectionRequest): Completable {
        return mRemoteDataSource.requestTrainSelection(request)
    }

    /**
     * Local only; the Flowable carries an Optional, which is None when no token is stored.
     */
    override fun getToken(): Flowable<Optional<String>> {
        return mLocalDataSource.getToken()
    }

    /**
     * concatMapSingle handles remote tokens in order, one at a time. The Booleans returned by
     * saveToken and saveUserName are dropped, and only the token is passed on.
     */
    override fun authorize(credentials: Credentials): Flowable<String> {
        return mRemoteDataSource.authorize(credentials).concatMapSingle { token ->
            // Runs once per token emitted by the remote source. The token is handed on only once it
            // and then the user name are saved, so that the next request carries it.
            // credentials.email must be non-null, or the !! throws and the stream errors.
            saveToken(token).ignoreElement().andThen(saveUserName(credentials.email!!)).map { token }
        }
    }

    override fun saveUserName(username: String): Single<Boolean> {
        return mLocalDataSource.saveUserName(username)
    }

    override fun getUserName(): Flowable<Optional<String>> {
        return mLocalDataSource.getUserName()
    }

    override fun getOwnPolicies(): Single<List<VoyaService.Policies>> {
        return mRemoteDataSource.getOwnPolicies()
    }

    override fun getApprovals(page: Int): Single<List<ApprovalData>> {
        return mRemoteDataSource.getApprovals(page)
    }

    /**
     * The local copy is written only after the remote call succeeds. The remote Boolean is
     * ignored, and the caller receives the local source's Boolean.
     */
    override fun setDeviceToken(deviceToken: VoyaService.NotificationToken): Single<Boolean> {
        return mRemoteDataSource.setDeviceToken(deviceToken)
            .flatMap { mLocalDataSource.setDeviceToken(deviceToken) }
    }

    override fun getDeviceToken(): Single<Optional<VoyaService.NotificationToken>> {
        return mLocalDataSource.getDeviceToken()
    }

    /**
     * Same order as setDeviceToken. If the remote removal fails, the local token is kept.
     */
    override fun removeDeviceToken(deviceToken: VoyaService.NotificationToken): Single<Boolean> {
        return mRemoteDataSource.removeDeviceToken(deviceToken)
            .flatMap { mLocalDataSource.removeDeviceToken(deviceToken) }

    }

    @SuppressLint("CheckResult")
    override fun getChatConfiguration(): Maybe<ChatConfiguration> {
        // A chat configuration already stored locally wins. switchIfEmpty reaches the remote path
        // only when the local Maybe completes empty.
        return mLocalDataSource.getChatConfiguration()
            .switchIfEmpty(
                mRemoteDataSource.getAccountDetails()
                    .flatMapMaybe { details ->
                        mLocalDataSource.storeAccountDetails(details)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.computation())
                            .subscribe()

                        // A configuration embedded in the account details avoids the second remote
                        // call.
                        if (details.sendbirdConfiguration != null) {
                            Maybe.just(details.sendbirdConfiguration)
                        } else {
                            // If this remote Maybe completes empty, nothing is emitted and
                            // doAfterSuccess does not run.
                            mRemoteDataSource.getChatConfiguration()
                        }
                    }
                    .doAfterSuccess { config ->
                        mLocalDataSource.storeChatConfiguration(config!!)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.computation())
                            .subscribe()
                    }
            )
    }

    @SuppressLint("CheckResult")
    override fun sendMessage(message: String): Observable<SendBirdMessage> {
        // Each remote message is stored locally. The returned stream does not wait for that write.
        return mRemoteDataSource
            .sendMessage(message)
            .flatMap { uiMessage ->
                if (uiMessage.messageId != 0L)
                    mLocalDataSource.updateMessage(uiMessage.requestId, uiMessage)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.computation())
                        .subscribe()
                else {
                    mLocalDataSource.insertMessage(uiMessage)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.computation())
                        .subscribe()
                }

                return@flatMap Observable.just(uiMessage)
            }
    }

    /**
     * Throws as soon as it is called rather than returning an error Completable. Chat
     * configuration is stored through the local source directly, in getChatConfiguration.
     */
    override fun storeChatConfiguration(chatConfiguration: ChatConfiguration): Completable {
        throw DataSource.MethodNotUsedException()
    }

    /**
     * Local only; the Boolean comes straight from the local source.
     */
    override fun saveToken(token: String): Single<Boolean> {
        return mLocalDataSource.saveToken(token)
    }

    /**
     * Removes only the locally stored token and does not call the remote logout.
     */
    override fun removeToken(): Single<Boolean> {
        return mLocalDataSource.removeToken()
    }

    override fun approveTask(taskId: Long, approvalInfo: ApprovalInfo): Completable {
        return mRemoteDataSource.approveTask(taskId, approvalInfo)
    }

    override fun sendSurvey(survey: VoyaService.Survey): Completable {
        return mRemoteDataSource.sendSurvey(survey)
    }

    override fun getStatus(uuid: String): Single<VoyaService.SurveyData> {
        return mRemoteDataSource.getStatus(uuid)
    }

    override fun getAndroidVersion(): Single<VoyaService.AndroidVersion> {
        return mRemoteDataSource.getAndroidVersion()
    }

    override fun getApprovalHistory(page: Int): Single<List<ApprovalData>> {
        return mRemoteDataSource.getApprovalHistory(page)
    }

    override fun getStations(name: String): Single<VoyaService.TrainSearchData> {
        return mRemoteDataSource.getStations(name)
    }

    override fun getTrains(search: TrainSearch): Single<TrainContainer> {
        return mRemoteDataSource.getTrains(search)
    }

    // Emits NEED_UPDATE when the server reports a version newer than this app's, otherwise the stored token
    override fun checkAndroidVersion(): Flowable<Optional<String>> {
        // The server's version value is compared against the hard-coded version string. A positive
        // compareVersion result gives a single NEED_UPDATE item, and anything else switches to the
        // local token Flowable. Callers tell the two apart by comparing the value with
        // NEED_UPDATE.
        return mRemoteDataSource.getAndroidVersion()
            .toFlowable()
            .flatMap { version ->
                if (version.value.compareVersion("3.8.18") > 0) Flowable.just(
                    NEED_UPDATE.toOptional()
                )
                else getToken()
            }
    }

    override fun selectWidgetWithCF(
        model: Model,
        optionId: Int, taskId: Int, state: String,
        cardId: Long?, cvvToken: String?
    ): Completable {
        return mRemoteDataSource.selectWidgetWithCF(model, optionId, taskId, state, cardId, cvvToken)
    }

    /**
     * Local only: clears the local store and leaves the remote state unchanged.
     */
    override fun removeAll(): Single<Boolean> {
        return mLocalDataSource.removeAll()
    }

    override fun resetPassword(email: String): Completable {
        return mRemoteDataSource.resetPassword(email)
    }

    override fun saveProfile(profile: Profile): Completable {
        return mRemoteDataSource.saveProfile(profile)
    }

    override fun getProfile(): Single<Profile> {
        return mRemoteDataSource.getProfile()
    }

    override fun saveAccount(account: UserAccount): Completable {
        return mRemoteDataSource.saveAccount(account)
    }

    override fun saveBusinessAddress(address: Address): Completable {
        return mRemoteDataSource.saveBusinessAddress(address)
    }

    override fun savePersonalAddress(address: Address): Completable {
        return mRemoteDataSource.savePersonalAddress(address)
    }

    override fun getAccount(): Single<UserAccount> {
        return mRemoteDataSource.getAccount()
    }

    override fun getBusinessAddress(): Single<Address> {
        return mRemoteDataSource.getBusinessAddress()
    }

    /**
     * Any remote failure falls back to the account details last stored locally by
     * getAccountDetails, getApprovalCount or getChatConfiguration. Details fetched here are not
     * written back.
     */
    override fun getBannerInfo(): Single<Optional<BannerInfo>> {
        return mRemoteDataSource.getAccountDetails()
            .onErrorResumeNext {
                mLocalDataSource.getAccountDetails()
            }
            .flatMap { details ->
                val banner = details.office?.configuration?.banner ?:
                    return@flatMap Single.error(Exception("Banner data is absent"))

                // A banner that is present but disabled gives None, so callers can tell "off"
                // apart from the error above.
                if (!banner.enabled) return@flatMap Single.just(None)

                // The language check ignores case, so "de" and "DE" both match. A null langKey or
                // any other language falls through to the English fields.
                val isDE = details.langKey?.lowercase() == "de"

                if (isDE)
                    // A missing message becomes an empty string, while the link is passed on as it
                    // is and may be null.
                    return@flatMap Single.just(BannerInfo(banner.messageDe ?: "", banner.linkDe).toOptional())
                else
                    return@flatMap Single.just(BannerInfo(banner.messageEn ?: "", banner.linkEn).toOptional())
            }
    }

    override fun getPersonalAddress(): Single<Address> {
        return mRemoteDataSource.getPersonalAddress()
    }

    override fun getCustomFields(): Single<List<TaskState.CustomField>> {
        return mRemoteDataSource.getCustomFields()
    }

    override fun changePassword(newPassword: VoyaService.NewPassword): Completable {
        return mRemoteDataSource.changePassword(newPassword)
    }

    /**
     * Credit card saves and deletes go to the remote source, but deleteAllCreditCards clears only
     * the local source.
     */
    override fun saveCreditCards(creditCards: List<CreditCard>): Completable {
        return mRemoteDataSource.saveCreditCards(creditCards)
    }

    override fun deleteCreditCards(creditCards: List<CreditCard>): Completable {
        return mRemoteDataSource.deleteCreditCards(creditCards)
    }

    /**
     * One remote call returns custom fields, proxy cards and the approval summary together as a
     * Triple.
     */
    override fun getCustomFieldsProxyCardAndApprovalSummary(
        searchType: String,
        id: List<Long>,
        approvalNeeded: Boolean
    ): Single<Triple<List<TaskState.CustomField>, ProxyCardList, VoyaService.ApprovalSummary>> {
        return mRemoteDataSource.getCustomFieldsProxyCardAndApprovalSummary(searchType, id, approvalNeeded)
    }

    override fun deleteAllCreditCards(): Completable {
        return mLocalDataSource.deleteAllCreditCards()
    }

    override fun getProfileLoyaltyPrograms(): Single<List<ProfileLoyaltyProgram>> {
        return mRemoteDataSource.getProfileLoyaltyPrograms()
    }

    override fun getTravelers(
        name: String,
        id: String?,
        option: TravelOptionType
    ): Single<List<InstantOptions.Travelers>> = mRemoteDataSource.getTravelers(name, id, option)

    /**
     * The details are stored locally before flatMap runs, and that store is not awaited.
     */
    override fun getApprovalCount(): Single<ApprovalCount> {
        return mRemoteDataSource
            .getAccountDetails()
            .doOnSuccess { details ->
                mLocalDataSource.storeAccountDetails(details).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.computation())
                    .subscribe()
            }
            .flatMap { details ->
                if (details.authorities?.contains(Authorities.ROLE_APPROVER.role)!!)
                    mRemoteDataSource.getApprovalCount()
                else
                    Single.just(ApprovalCount(-1))
            }
    }

    /**
     * Reads only what storeAccountDetails last wrote locally; there is no remote call.
     */
    override fun getLocalAccountDetails(): Single<AccountDetails> {
        return mLocalDataSource.getLocalAccountDetails()
    }

    override fun storeAccountDetails(accountDetails: AccountDetails): Completable {
        return mLocalDataSource.storeAccountDetails(accountDetails)
    }

    override fun selectOffer(request: HotelRequestV2): Completable {
        return mRemoteDataSource.selectOffer(request)
    }

    override fun getProxyCards(type: String, travelersIds: List<Long>): Single<ProxyCardList> {
        return mRemoteDataSource.getProxyCards(type, travelersIds)
    }

    override fun makeDefaultCard(request: ProxyCard): Single<AddedProxyCard> {
        return mRemoteDataSource.makeDefaultCard(request)
    }

    override fun getUserProxyCards(userId: String): Single<ProxyCardListing> {
        return mRemoteDataSource.getUserProxyCards(userId)
    }

    override fun addProxyCard(card: ProxyCard): Single<AddedProxyCard> {
        return mRemoteDataSource.addProxyCard(card)
    }

    override fun deleteProxyCard(cardId: String): Completable {
        return mRemoteDataSource.deleteProxyCard(cardId)
    }

    override fun searchHotels(
        bookingTravelersExtension: String,
        hotel: Hotel,
        checkin: String,
        checkOut: String,
        email: String,
        page: Int,
        itemCount: Int,
        orderBy: String?,
        minPrice: Int?,
        maxPrice: Int?,
        minRating: Int?,
        passengersIds: String,
        bookerEmail: String,
        hotelId: String?,
        needsApproval: Boolean
    ): Single<HotelsAreaList> {
        return mRemoteDataSource.searchHotels(bookingTravelersExtension, hotel, checkin, checkOut, email, page, itemCount, orderBy, minPrice, maxPrice, minRating, passengersIds, bookerEmail, hotelId, needsApproval)
    }

    override fun getApprovalSummary(
        travelerIds: List<Long>,
        approvalNeeded: Boolean
    ): Single<VoyaService.ApprovalSummary> {
        return mRemoteDataSource.getApprovalSummary(travelerIds, approvalNeeded)
    }

    /**
     * Local only, while creating, updating and deleting single loyalty programs go to the remote
     * source.
     */
    override fun saveAllLoyaltyPrograms(programs: List<ProfileLoyaltyProgram>): Completable {
        return mLocalDataSource.saveAllLoyaltyPrograms(programs)
    }

    override fun createProfileLoyaltyProgram(program: VoyaService.CreateLoyalty): Single<ProfileLoyaltyProgram> {
        return mRemoteDataSource.createProfileLoyaltyProgram(program)
    }

    override fun updateProfileLoyaltyProgram(program: ProfileLoyaltyProgram): Completable {
        return mRemoteDataSource.updateProfileLoyaltyProgram(program)
    }

    override fun deleteProfileLoyaltyProgram(id: Int): Completable {
        return mRemoteDataSource.deleteProfileLoyaltyProgram(id)
    }

    @SuppressLint("CheckResult")
    override fun logout(): Completable {
        // doAfterTerminate clears all local data once the remote logout completes or errors, so
        // local data is wiped even when the remote call fails. The clearing is not awaited by the
        // returned Completable.
        return mRemoteDataSource
            .logout()
            .doAfterTerminate {
                mLocalDataSource.removeAll().observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.computation())
                    .subscribe()
            }
    }

    @SuppressLint("CheckResult")
    override fun getAccountDetails(): Single<AccountDetails> {
        // doAfterSuccess stores the details after the caller has received them. That local copy
        // feeds getLocalAccountDetails and the fallback in getBannerInfo.
        return mRemoteDataSource
            .getAccountDetails()
            .doAfterSuccess { details ->
                mLocalDataSource.storeAccountDetails(details).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.computation())
                    .subscribe()
            }
    }

    /**
     * Returns the raw body; callers such as downloadPayload read it fully with bytes().
     */
    override fun downloadFile(url: String): Single<ResponseBody> {
        return mRemoteDataSource.downloadFile(url)
    }

    override fun getAirports(airports: String): Single<List<Airport>> {
        return mRemoteDataSource.getAirports(airports)
    }

    override fun instantFlight(flightRequest: FlightRequest): Completable {
        return mRemoteDataSource.instantFlight(flightRequest)
    }

    override fun getTask(taskId: Long): Single<ApprovalData> {
        return mRemoteDataSource.getTask(taskId)
    }

    override fun instantHotel(hotelRequest: HotelRequest): Completable {
        return mRemoteDataSource.instantHotel(hotelRequest)
    }

    override fun getHotels(hotel: String): Single<List<Hotel>> {
        return mRemoteDataSource.getHotels(hotel)
    }

    override fun getReportListSummary(): Single<ReportList> {
        return mRemoteDataSource.getReportListSummary()
    }

    override fun getHotel(
        noOfTravelers: String,
        hotelId: Int,
        startDate: String,
        endDate: String,
        email: String?,
        passengersIds: String,
        bookerEmail: String,
        city: String,
        country: String
    ): Single<HotelItem> {
        return mRemoteDataSource.getHotel(noOfTravelers, hotelId, startDate, endDate, email, passengersIds, bookerEmail, city, country)
    }

    override fun getAllLoyaltyPrograms(): Single<Optional<List<ProfileLoyaltyProgram>>> {
        return mRemoteDataSource.getAllLoyaltyPrograms()
    }

    override fun getCreditCards(): Single<List<CreditCard>> {
        return mRemoteDataSource.getCreditCards()
    }

    /**
     * Reads a local flag. The no-argument setConsent writes that flag locally, while the overload
     * taking a ConsentList goes to the remote source instead.
     */
    override fun hasAnsweredConsent(): Single<Boolean> {
        return mLocalDataSource.hasAnsweredConsent()
    }

    override fun setConsent(): Completable {
        return mLocalDataSource.setConsent()
    }

    override fun setConsent(consentList: ConsentList): Completable {
        return mRemoteDataSource.setConsent(consentList)
    }

    override fun getLegalAgreements(type: VoyaService.LegalAgreementType): Single<List<VoyaService.LegalAgreementData>> {
        return mRemoteDataSource.getLegalAgreements(type)
    }

    override fun getAcceptedLegalAgreements(type: VoyaService.LegalAgreementType): Single<List<VoyaService.AcceptedLegalAgreementData>> {
        return mRemoteDataSource.getAcceptedLegalAgreements(type)
    }

    override fun acceptLegalAgreement(type: VoyaService.LegalAgreementType): Completable {
        return mRemoteDataSource.acceptLegalAgreement(type)
    }

    companion object {
        /**
         * Sentinel value emitted by checkAndroidVersion in place of a token.
         */
        const val NEED_UPDATE = "need_update"

        /**
         * Holds the single instance until destroyInstance sets it back to null.
         */
        private var sharedInstance: VoyaRepository? = null

        /**
         * Only the sources from the first call are used. Later arguments are ignored until
         * destroyInstance runs.
         */
        fun getInstance(
            remoteDataSource: DataSource,
            localDataSource: DataSource
        ): VoyaRepository {
            if (sharedInstance == null) {
                sharedInstance =
                        VoyaRepository(remoteDataSource, localDataSource)
            }

            return sharedInstance!!
        }

        /**
         * After this, the next getInstance call builds a new repository from the sources it is
         * given.
         */
        fun destroyInstance() {
            sharedInstance = null
        }
    }
}

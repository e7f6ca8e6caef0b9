/*
 * Implements DataSource on the device: chat messages, chat configuration and account details are
 * read and written through the DAO of the MessagesDB database, while the authorization token, user
 * name, device token and consent flag go through RxSecureStorage, one storage per alias. The
 * single instance comes from getInstance, which also opens the database, and every DAO call
 * dereferences that database with !!, so it depends on getInstance having run first. Most methods
 * hand back the RxJava type built by the DAO or the storage, but the consent methods touch storage
 * when called rather than when subscribed. Operations with no local counterpart throw
 * MethodNotUsedException directly. removeAll joins the two stores by wiping the database tables
 * and the stored token in one Boolean result.
 */
package com.teldano.android.data.local

import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import com.teldano.android.VoyaApp
import com.teldano.android.approvals.data.ApprovalCount
import com.teldano.android.approvals.data.ApprovalData
import com.teldano.android.approvals.data.ApprovalInfo
import com.teldano.android.chat.ChatAdapter
import com.teldano.android.chat.cells.options.Model
import com.teldano.android.data.BannerInfo
import com.teldano.android.data.ConsentList
import com.teldano.android.data.DataSource
import com.teldano.android.data.DataSource.MethodNotUsedException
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
import com.teldano.android.sendbird.room.MessagesDB
import com.teldano.android.sendbird.room.ProfileLoyaltyProgram
import com.teldano.android.sendbird.room.SendBirdMessage

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

import kotlin.Pair
import kotlin.Triple

import okhttp3.ResponseBody

import org.jetbrains.anko.AnkoLogger

/**
 * The constructor is private, so instances come only through getInstance; the class keeps no
 * instance fields, and all of its state lives in the companion's two nullable singletons and in
 * the external stores.
 */
class LocalDataSource private constructor() : DataSource, AnkoLogger {
    companion object {
        /**
         * Each of these keys is used twice: as the alias given to RxSecureStorage.create and as
         * the entry key inside that storage, so every stored value sits in a storage of its own.
         */
        private const val AUTHORIZE_TOKEN = "AUTHORIZE_TOKEN"
        private const val USER_NAME = "USER_NAME"
        private const val HAS_RESPONDED_TO_CONSENT = "CONSENT"
        /**
         * Created on the first getInstance call and returned on every later one.
         */
        private var INSTANCE: LocalDataSource? = null
        /**
         * Assigned only in the same branch that creates INSTANCE, so a LocalDataSource obtained
         * from getInstance has had this set; the DAO-backed methods below read it with !!.
         */
        private var dbInstance : MessagesDB? = null
        /**
         * On the first call this builds the instance and opens the messages database with the
         * application context; later calls return the cached instance and do not reopen the
         * database.
         */
        fun getInstance(): LocalDataSource {
            if(INSTANCE == null){
                INSTANCE = LocalDataSource()
                dbInstance = MessagesDB.getInstance(VoyaApp.applicationContext())
            }
            return INSTANCE!!
        }
        private const val DEVICE_TOKEN = "DEVICE_TOKEN"
    }

    /**
     * Like every method here whose body is a throw, this fails synchronously at the call, before
     * any Rx stream exists, so the exception reaches the caller directly and not through an
     * onError handler.
     */
    override fun getPersonalAddress(): Single<Address> {
        throw MethodNotUsedException()
    }

    override fun getCreditCards(): Single<List<CreditCard>> {
        throw MethodNotUsedException()
    }

    override fun approveTask(taskId: Long, approvalInfo: ApprovalInfo): Completable {
        throw MethodNotUsedException()
    }

    override fun resendMessage(oldSendBirdMessage: SendBirdMessage): Observable<Pair<SendBirdMessage, SendBirdMessage>> {

        throw MethodNotUsedException()
    }

    override fun getAccountDetails(): Single<AccountDetails> {

        throw MethodNotUsedException()
    }

    override fun getLegalAgreements(type: VoyaService.LegalAgreementType): Single<List<VoyaService.LegalAgreementData>> {
        throw MethodNotUsedException()
    }

    /**
     * Passes all twelve fields of the message, in order, to the DAO query named for request id;
     * the value it receives last is sendBirdMessage.requestId, and the requestId parameter is not
     * passed on. Because messageId is among the values written, this call can change the messageId
     * of the row it updates.
     */
    override fun updateMessage(requestId: String, sendBirdMessage: SendBirdMessage): Completable {
        return dbInstance!!.dao().updateByRequestId(
                sendBirdMessage.messageId,
                sendBirdMessage.message,
                sendBirdMessage.channelUrl,
                sendBirdMessage.type,
                sendBirdMessage.customType,
                sendBirdMessage.isMe,
                sendBirdMessage.createdAt,
                sendBirdMessage.metadata,
                sendBirdMessage.url,
                sendBirdMessage.data,
                sendBirdMessage.status,
                sendBirdMessage.requestId
        )
    }

    /**
     * Delegates straight to the DAO, so what happens on a duplicate key is decided by that
     * insert's declaration.
     */
    override fun insertMessage(sendBirdMessage: SendBirdMessage): Completable {
        return dbInstance!!.dao().insert(sendBirdMessage)
    }

    /**
     * Hands the same twelve values, in the same order, to the DAO query named for message id
     * instead of the one named for request id.
     */
    override fun updateMessage(sendBirdMessage: SendBirdMessage): Completable {
        return dbInstance!!.dao().updateByMessageId(
                sendBirdMessage.messageId,
                sendBirdMessage.message,
                sendBirdMessage.channelUrl,
                sendBirdMessage.type,
                sendBirdMessage.customType,
                sendBirdMessage.isMe,
                sendBirdMessage.createdAt,
                sendBirdMessage.metadata,
                sendBirdMessage.url,
                sendBirdMessage.data,
                sendBirdMessage.status,
                sendBirdMessage.requestId
        )
    }

    /**
     * Performs exactly the same DAO call as updateMessage(sendBirdMessage) and writes the whole
     * message back, so any option-state change must already be in the message's fields before this
     * is called.
     */
    override fun updateOptionState(sendBirdMessage: SendBirdMessage): Completable {
        return dbInstance!!.dao().updateByMessageId(
                sendBirdMessage.messageId,
                sendBirdMessage.message,
                sendBirdMessage.channelUrl,
                sendBirdMessage.type,
                sendBirdMessage.customType,
                sendBirdMessage.isMe,
                sendBirdMessage.createdAt,
                sendBirdMessage.metadata,
                sendBirdMessage.url,
                sendBirdMessage.data,
                sendBirdMessage.status,
                sendBirdMessage.requestId
        )
    }

    override fun selectWidgetWithCF(model: Model, optionId: Int, taskId: Int, state: String, cardId: Long?, cvvToken: String?): Completable {
        throw MethodNotUsedException()
    }

    /**
     * The new password is not stored here; the call removes the stored authorization token and
     * ignoreElement drops the Boolean that removal reports.
     */
    override fun changePassword(newPassword: VoyaService.NewPassword): Completable {
        return removeToken().ignoreElement()
    }

    override fun checkLoyalties(mapping: Map<String, String?>): Single<VoyaService.LoyaltyCheckResponse> {
        throw MethodNotUsedException()
    }

    override fun getBusinessAddress(): Single<Address> {
        throw MethodNotUsedException()
    }

    /**
     * Delegates to the DAO; what happens when no row has this id depends on that query.
     */
    override fun getMessage(messageId: Long): Single<SendBirdMessage> {
        return dbInstance!!.dao().getMessage(messageId)
    }

    /**
     * Uses the current time as the cut-off for queryPrevious, so the first page comes from the
     * same query fetchPrevious runs, anchored at now instead of at a caller's timestamp.
     */
    override fun fetchInitialMessages(): Observable<List<SendBirdMessage>> {
        val timeInMilliseconds = System.currentTimeMillis()
        // first(listOf()) keeps only the DAO's first emission, so later database changes do not
        // reach this stream; if the DAO completes without emitting, an empty list is emitted
        // instead, and the resulting Observable emits one list and completes.
        return dbInstance!!.dao().queryPrevious(timeInMilliseconds).first(listOf()).toObservable()
    }

    /**
     * Same one-shot pattern as fetchInitialMessages; the side of timestamp that is returned and
     * the page size are set by queryNext.
     */
    override fun fetchNext(timestamp: Long): Observable<List<SendBirdMessage>> {
        return dbInstance!!.dao().queryNext(timestamp).first(listOf()).toObservable()
    }

    override fun getExpensesById(listOfIds: List<Int>): Single<ExpenseItemList> {
        throw MethodNotUsedException()
    }

    /**
     * Identical to fetchInitialMessages except that the cut-off is the caller's timestamp,
     * typically taken from the oldest message already loaded.
     */
    override fun fetchPrevious(timestamp: Long): Observable<List<SendBirdMessage>> {
        return dbInstance!!.dao().queryPrevious(timestamp).first(listOf()).toObservable()
    }

    override fun reloadWidget(message: SendBirdMessage): Completable {
        throw MethodNotUsedException()
    }

    override fun getAssignedReceipts(page: Int, size: Int): Single<ReceiptItemList> {
        throw MethodNotUsedException()
    }

    override fun getToDoReceipts(page: Int, size: Int): Single<ReceiptItemList> {
        throw MethodNotUsedException()
    }

    override fun saveReport(report: Report): Completable {
        throw MethodNotUsedException()
    }

    override fun deleteReceipts(listOfIds: List<Int>): Completable {
        throw MethodNotUsedException()
    }

    override fun deleteReport(id: Int): Completable {
        throw MethodNotUsedException()
    }

    override fun uploadImage(imagePath: String): Single<Receipt> {
        throw MethodNotUsedException()
    }

    override fun getReports(page: Int, size: Int, sort: String, status: String?): Single<ReportList> {
        throw MethodNotUsedException()
    }

    override fun getCentrallyPaidItems(tripId: String): Single<List<ExpenseItem>> {
        throw MethodNotUsedException()
    }

    override fun getUnassignedExpenseCount(): Single<ExpenseCount> {
        throw MethodNotUsedException()
    }

    override fun convertCurrencies(target: String, currencies: java.util.ArrayList<CurrencyRate>): Single<CurrencyConverter> {
        throw MethodNotUsedException()
    }

    override fun saveAllowance(id: Int, report: Report): Single<Report> {
        throw MethodNotUsedException()
    }

    override fun getConsents(): Single<ConsentList> {
        throw MethodNotUsedException()
    }

    override fun searchOutboundFlights(flightRequest: FlightRequest, aggregator: FlightAggregator?): Single<FlightResponse> {
        throw MethodNotUsedException()
    }

    /**
     * getString yields an Observable, which toFlowable turns into the Flowable the interface asks
     * for; with BUFFER, values are kept in memory rather than dropped when the subscriber requests
     * slowly.
     */
    override fun getToken(): Flowable<Optional<String>> {
        return RxSecureStorage.create(VoyaApp.applicationContext(), AUTHORIZE_TOKEN).getString(AUTHORIZE_TOKEN).toFlowable(BackpressureStrategy.BUFFER)
    }

    /**
     * hasConsent runs when this method is called, not on subscription, and Single.just replays
     * that one value to every subscriber, so a later setConsent does not change a Single that
     * already exists.
     */
    override fun hasAnsweredConsent(): Single<Boolean> {
        return RxSecureStorage.create(VoyaApp.applicationContext(), HAS_RESPONDED_TO_CONSENT).hasConsent().let { Single.just(it) }
    }

    /**
     * Writes the flag in storage at once, before the Completable is returned, so subscribing to
     * the result does nothing further and any exception from setConsent is thrown from this call.
     */
    override fun setConsent(): Completable {
        RxSecureStorage.create(VoyaApp.applicationContext(), HAS_RESPONDED_TO_CONSENT).setConsent()
        return Completable.complete()
    }

    /**
     * Same read pattern as getToken, using the storage and key of USER_NAME.
     */
    override fun getUserName(): Flowable<Optional<String>> {
        return RxSecureStorage.create(VoyaApp.applicationContext(), USER_NAME).getString(USER_NAME).toFlowable(BackpressureStrategy.BUFFER)
    }

    // Stored messages carrying a wallet pass; only their raw data is returned
    override fun getAllPasses(): Maybe<List<ByteArray>> {
        // The DAO matches customType exactly, so it is asked once for each custom type a pass
        // message carries (ChatAdapter.PKPASS). The data list keeps the DAO's order; a message
        // whose payload was not downloaded has no data and is left out.
        return Maybe.merge(ChatAdapter.PKPASS.map { dbInstance!!.dao().getAllPasses(it) }).toList().flatMapMaybe {
            // toList collects one list per custom type; a type whose Maybe completes empty adds
            // nothing, and the outer Maybe still emits a possibly empty list.
            Maybe.just(it.flatten().mapNotNull { item ->
                item.data
            })
        }
    }

    override fun searchInboundFlights(sessionId: String, searchResponseId: String, outboundId: String): Single<List<ResultFlightPart>> {
        throw MethodNotUsedException()
    }

    override fun sendFlightMessageToChat(message: MessageToChat): Completable {
        throw MethodNotUsedException()
    }

    override fun getUpsellPricing(sessionId: String, searchResponseId: String, outboundId: String, inboundId: String?, aggregator: FlightAggregator?): Single<UpsellContainer> {
        throw MethodNotUsedException()
    }
    
    override fun sendTrainMessageToChat(chatMessageToChat: MessageToChat): Completable {
        throw MethodNotUsedException()
    }

    override fun verifyPrice(sessionId: String, searchResponseId: String, outboundId: String, inboundId: String?): Single<YpsilonUpsellResponse> {
        throw MethodNotUsedException()
    }

    override fun selectFlight(sessionId: String, searchResponseId: String, outboundId: String, inboundId: String?, reasonForApproval: String?, selectedFields: List<TaskState.CustomField>?, cardId: String?, cvvToken: String?, aggregator: FlightAggregator?): Completable {
        throw MethodNotUsedException()
    }

    override fun getOwnPolicies(): Single<List<VoyaService.Policies>> {
        throw MethodNotUsedException()
    }

    /**
     * Returns putString's Boolean unchanged, whereas removeFromRxSecureStorage negates the Boolean
     * of the same call, so the two results are read in opposite senses.
     */
    override fun saveToken(token: String): Single<Boolean> {
        return RxSecureStorage.create(VoyaApp.applicationContext(), AUTHORIZE_TOKEN).putString(AUTHORIZE_TOKEN, token)
    }

    override fun getReportListSummary(): Single<ReportList> {
        throw MethodNotUsedException()
    }

    /**
     * Writes the user name under USER_NAME and returns putString's Boolean unchanged, like
     * saveToken.
     */
    override fun saveUserName(username: String) = RxSecureStorage.create(VoyaApp.applicationContext(), USER_NAME).putString(USER_NAME, username)

    /**
     * Succeeds with true only when both parts report true: the removal of the token and the wipe
     * of the database.
     */
    override fun removeAll(): Single<Boolean> {
        // This Single clears every table of the messages database when subscribed; an exception
        // from clearAllTables becomes false instead of an error, and when dbInstance is null
        // nothing is cleared yet true is emitted.
        val deviceTokenList = Single.create<Boolean> { emitter ->
            try {
                dbInstance?.clearAllTables()
                emitter.onSuccess(true)
            } catch (e: Exception) {
                emitter.onSuccess(false)
            }
        }
        // merge subscribes to both sources and all folds their two Booleans; for example, true
        // from the token removal and false from the wipe gives false. Of the entries in secure
        // storage, only the authorization token is cleared.
        return Single.merge(
                removeToken(),
                deviceTokenList)
                .all { deleted -> deleted }
    }

    /**
     * Clears the authorization token through the shared removal helper; both removeAll and
     * changePassword go through this method.
     */
    override fun removeToken() = removeFromRxSecureStorage(AUTHORIZE_TOKEN)

    /**
     * Stored through the DAO and read back by getChatConfiguration as a Maybe, which can complete
     * without a value when no configuration is present.
     */
    override fun storeChatConfiguration(chatConfiguration: ChatConfiguration): Completable {
        return dbInstance!!.dao().insertChatConfiguration(chatConfiguration)
    }

    /**
     * Removes a value by writing null under the alias in that alias's own storage; the Boolean
     * from putString is inverted before it is returned, and removeAll counts this inverted value
     * toward its own result.
     */
    private fun removeFromRxSecureStorage(alias: String): Single<Boolean> {
        return RxSecureStorage.create(VoyaApp.applicationContext(), alias)
                .putString(alias, null)
                .map { notPut -> !notPut }
    }

    override fun saveProfile(profile: Profile): Completable {
        throw MethodNotUsedException()
    }

    override fun sendSurvey(survey: VoyaService.Survey): Completable {
        throw MethodNotUsedException()
    }

    override fun getStatus(uuid: String): Single<VoyaService.SurveyData> {
        throw MethodNotUsedException()
    }

    override fun downloadFile(url: String): Single<ResponseBody> {
        throw MethodNotUsedException()
    }

    override fun getBannerInfo(): Single<Optional<BannerInfo>> {
        throw MethodNotUsedException()
    }

    override fun saveAccount(account: UserAccount): Completable {
        throw MethodNotUsedException()
    }

    override fun saveBusinessAddress(address: Address): Completable {
        throw MethodNotUsedException()
    }

    override fun savePersonalAddress(address: Address): Completable {
        throw MethodNotUsedException()
    }

    override fun deleteProfileLoyaltyProgram(id: Int): Completable {
        throw MethodNotUsedException()
    }

    override fun updateProfileLoyaltyProgram(program: ProfileLoyaltyProgram): Completable {
        throw MethodNotUsedException()
    }

    /**
     * Written through the DAO and read back by getLocalAccountDetails below.
     */
    override fun storeAccountDetails(accountDetails: AccountDetails): Completable {
        return dbInstance!!.dao().insertAccountDetails(accountDetails)
    }

    /**
     * Turns the DAO's Maybe into a Single, so when no account details have been stored the Single
     * fails instead of emitting a value.
     */
    override fun getLocalAccountDetails(): Single<AccountDetails> {
        return dbInstance!!.dao().getAccountDetails().toSingle()
    }

    override fun tokenizeCard(tokenizeService: TokenizeService): Single<TokenizeServiceResponse> {
        throw MethodNotUsedException()
    }

    override fun addProxyCard(card: ProxyCard): Single<AddedProxyCard> {
        throw MethodNotUsedException()
    }

    override fun deleteProxyCard(cardId: String): Completable {
        throw MethodNotUsedException()
    }

    override fun getUserProxyCards(userId: String): Single<ProxyCardListing> {
        throw MethodNotUsedException()
    }

    override fun getCustomFieldsForTrip(tripId: String): Single<List<TaskState.CustomField>> {
        throw MethodNotUsedException()
    }

    override fun submitReport(reportId: String, customField: TaskState.CustomField?): Completable {
        throw MethodNotUsedException()
    }

    override fun saveExpensesToReport(reportId: Int, expenses: java.util.ArrayList<ExpenseItem>): Completable {
        throw MethodNotUsedException()
    }

    override fun getReportByTrip(tripId: String): Single<Optional<Report>> {
        throw MethodNotUsedException()
    }

    override fun getApprovals(page: Int): Single<List<ApprovalData>> {
        throw MethodNotUsedException()
    }

    /**
     * Passes the DAO's Maybe through unchanged, so callers get an empty completion instead of an
     * error when no configuration has been stored.
     */
    override fun getChatConfiguration(): Maybe<ChatConfiguration> {
        return dbInstance!!.dao().getChatConfiguration()
    }

    override fun getProxyCards(type: String, travelersIds: List<Long>): Single<ProxyCardList> {

        throw MethodNotUsedException()
    }

    override fun getAcceptedLegalAgreements(type: VoyaService.LegalAgreementType): Single<List<VoyaService.AcceptedLegalAgreementData>> {

        throw MethodNotUsedException()
    }

    override fun setConsent(consentList: ConsentList): Completable {
        throw MethodNotUsedException()
    }

    override fun storeNewPassword(passsword: VoyaService.ConfirmPassword): Completable {
        throw MethodNotUsedException()
    }

    override fun getPreviousTrips(index: Int): Single<Itinerary> {
        throw MethodNotUsedException()
    }

    override fun getUpcomingTrips(index: Int): Single<Itinerary> {
        throw MethodNotUsedException()
    }

    override fun makeDefaultCard(request: ProxyCard): Single<AddedProxyCard> {
        throw MethodNotUsedException()
    }


    override fun acceptLegalAgreement(type: VoyaService.LegalAgreementType): Completable {
        throw MethodNotUsedException()
    }

    override fun sendMessage(message: String): Observable<SendBirdMessage> {
        throw MethodNotUsedException()
    }

    override fun authorize(credentials: Credentials): Flowable<String> {
        throw MethodNotUsedException()
    }

    override fun resetPassword(email: String): Completable {
        throw MethodNotUsedException()
    }

    override fun getAirports(airports: String): Single<List<Airport>> {
        throw MethodNotUsedException()
    }

    override fun instantFlight(flightRequest: FlightRequest): Completable {
        throw MethodNotUsedException()
    }

    override fun instantHotel(hotelRequest: HotelRequest): Completable {
        throw MethodNotUsedException()
    }

    override fun getHotels(hotel: String): Single<List<Hotel>> {
        throw MethodNotUsedException()
    }

    override fun checkAndroidVersion(): Flowable<Optional<String>> {
        throw MethodNotUsedException()
    }

    override fun searchHotels(bookingTravelersExtension: String, hotel: Hotel, checkin: String, checkOut: String, email: String, page: Int, itemCount: Int, orderBy: String?, minPrice: Int?, maxPrice: Int?, minRating: Int?, passengersIds: String, bookerEmail: String, hotelId: String?, needsApproval: Boolean): Single<HotelsAreaList> {
        throw MethodNotUsedException()
    }

    override fun getApprovalSummary(travelerIds: List<Long>, approvalNeeded: Boolean): Single<VoyaService.ApprovalSummary> {
        throw MethodNotUsedException()
    }

    override fun getHotel(noOfTravelers: String, hotelId: Int, startDate: String, endDate: String, email: String?, passengersIds: String, bookerEmail: String, city: String, country: String): Single<HotelItem> {
        throw MethodNotUsedException()
    }

    override fun selectOffer(request: HotelRequestV2): Completable {
        throw MethodNotUsedException()
    }

    override fun getApprovalCount(): Single<ApprovalCount> {
        throw MethodNotUsedException()
    }

    override fun getTrains(search: TrainSearch): Single<TrainContainer> {
        throw MethodNotUsedException()
    }

    override fun getExpenseCategories(): Single<List<Category>> {
        throw MethodNotUsedException()
    }

    override fun getTravelers(name: String, id: String?, option: TravelOptionType): Single<List<InstantOptions.Travelers>> {
        throw MethodNotUsedException()
    }

    /**
     * Only the token string of the NotificationToken is kept; getDeviceToken builds a new
     * NotificationToken from that string alone.
     */
    override fun setDeviceToken(deviceToken: VoyaService.NotificationToken): Single<Boolean> {
        return RxSecureStorage.create(VoyaApp.applicationContext(), DEVICE_TOKEN).putString(DEVICE_TOKEN, deviceToken.token)
    }

    /**
     * component1 gives the stored string or null; run turns a present string into a
     * NotificationToken and leaves null as null, and toOptional wraps either case. firstOrError
     * then makes a Single of the first value and fails if the stream completes without one.
     */
    override fun getDeviceToken(): Single<Optional<VoyaService.NotificationToken>> {
        return RxSecureStorage.create(VoyaApp.applicationContext(), DEVICE_TOKEN).getString(DEVICE_TOKEN).map {
            (it.component1())?.run {
                VoyaService.NotificationToken(this)
            }.toOptional()
        }.firstOrError()
    }

    /**
     * The argument is not compared with the stored token; whatever is stored under DEVICE_TOKEN is
     * cleared, and the result follows the inverted sense of removeFromRxSecureStorage.
     */
    override fun removeDeviceToken(deviceToken: VoyaService.NotificationToken): Single<Boolean> {
        return removeFromRxSecureStorage(DEVICE_TOKEN)
    }

    override fun getAndroidVersion(): Single<VoyaService.AndroidVersion> {
        throw MethodNotUsedException()
    }

    override fun requestTrainSelection(request: TrainSelectionRequest): Completable {
        throw MethodNotUsedException()
    }

    override fun getStations(name: String): Single<VoyaService.TrainSearchData> {
        throw MethodNotUsedException()
    }

    override fun getProfile(): Single<Profile> {
        throw MethodNotUsedException()
    }

    override fun getCustomFields(): Single<List<TaskState.CustomField>> {
        throw MethodNotUsedException()
    }

    override fun getProfileLoyaltyPrograms(): Single<List<ProfileLoyaltyProgram>> {
        throw MethodNotUsedException()
    }

    override fun deleteCreditCards(creditCards: List<CreditCard>): Completable {
        throw MethodNotUsedException()
    }

    override fun deleteAllCreditCards(): Completable {
        throw MethodNotUsedException()
    }

    override fun getApprovalHistory(page: Int): Single<List<ApprovalData>> {
        throw MethodNotUsedException()
    }

    override fun getCustomFieldsProxyCardAndApprovalSummary(
            searchType: String,
            id: List<Long>,
            approvalNeeded: Boolean
    ): Single<Triple<List<TaskState.CustomField>, ProxyCardList, VoyaService.ApprovalSummary>> {
        throw MethodNotUsedException()
    }

    /**
     * Throws on call; the clearing this class can do locally is in removeAll and removeToken.
     */
    override fun logout(): Completable {
        throw MethodNotUsedException()
    }

    override fun getAccount(): Single<UserAccount> {
        throw MethodNotUsedException()
    }

    override fun saveCreditCards(creditCards: List<CreditCard>): Completable {
        throw MethodNotUsedException()
    }

    override fun saveAllLoyaltyPrograms(programs: List<ProfileLoyaltyProgram>): Completable {
        throw MethodNotUsedException()
    }

    override fun getAllLoyaltyPrograms(): Single<Optional<List<ProfileLoyaltyProgram>>> {
        throw MethodNotUsedException()
    }

    override fun createProfileLoyaltyProgram(program: VoyaService.CreateLoyalty): Single<ProfileLoyaltyProgram> {
        throw MethodNotUsedException()
    }

    override fun getTask(taskId: Long): Single<ApprovalData> {
        throw MethodNotUsedException()
    }
}

/*
 * Implements the DataSource contract against remote back ends. Most methods forward their
 * arguments to a lazily built REST client (`service`). Card tokenization goes to a separate lazily
 * built client (`pciService`). Chat message calls go to a SendBirdConnectionManager kept in the
 * companion object. A few methods reshape their input first: they build a search-area string, join
 * id lists with commas, wrap a file in a multipart part, or zip three requests into one result.
 * Several interface methods throw DataSource.MethodNotUsedException as soon as they are called,
 * before any stream exists. Chat methods only work after getInstanceWithSendBird has stored a
 * connection manager.
 */
package com.teldano.android.data.remote

import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import com.google.gson.JsonNull
import com.teldano.android.approvals.data.ApprovalCount
import com.teldano.android.approvals.data.ApprovalData
import com.teldano.android.approvals.data.ApprovalInfo
import com.teldano.android.chat.cells.options.Model
import com.teldano.android.data.BannerInfo
import com.teldano.android.data.ConsentList
import com.teldano.android.data.DataSource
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
import com.teldano.android.data.models.RemoveDeviceRequest
import com.teldano.android.data.models.SelectCFBody
import com.teldano.android.data.models.TaskState.CustomField
import com.teldano.android.data.models.UserAccount
import com.teldano.android.data.models.realm.CreditCard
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
import com.teldano.android.instant_options.flight.model.SelectFlight
import com.teldano.android.instant_options.flight.model.UpsellContainer
import com.teldano.android.instant_options.flight.model.UpsellPair
import com.teldano.android.instant_options.flight.model.UpsellRequest
import com.teldano.android.instant_options.flight.model.VerifyPrice
import com.teldano.android.instant_options.flight.model.YpsilonUpsellResponse
import com.teldano.android.instant_options.train.selection.TrainContainer
import com.teldano.android.instant_options.train.selection.TrainSearch
import com.teldano.android.instant_options.train.selection.TrainSelectionRequest
import com.teldano.android.instant_options.travelers.TravelOptionType
import com.teldano.android.itinerary.Itinerary
import com.teldano.android.sendbird.SendBirdConnectionManager
import com.teldano.android.sendbird.room.AccountDetails
import com.teldano.android.sendbird.room.ChatConfiguration
import com.teldano.android.sendbird.room.ProfileLoyaltyProgram
import com.teldano.android.sendbird.room.SendBirdMessage
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function3
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import java.io.File

/**
 * The constructor is private, so the only way to get an instance is through the companion
 * factories, which always hand back the same object.
 */
open class RemoteDataSource private constructor() : DataSource {

    /**
     * Built on first use by any forwarding method, then reused for every later call. Kotlin's
     * default lazy is synchronized, so concurrent first calls still create only one client.
     */
    private val service by lazy {
        VoyaService.create()
    }

    /**
     * Only tokenizeCard uses this client, so it is never built unless a card is tokenized.
     */
    private val pciService by lazy {
        PCIProxyService.create()
    }

    companion object {
        /**
         * Shared by both factory methods, so whichever runs first creates the object and the other
         * returns that same object.
         */
        private var instance: RemoteDataSource? = null
        /**
         * Held in the companion rather than the instance, so it applies to the single shared
         * instance. It stays null until getInstanceWithSendBird runs, and each later call to that
         * method replaces it.
         */
        private var sendBird: SendBirdConnectionManager? = null

        /**
         * Creates the instance on first call and never touches `sendBird`. An instance obtained
         * only this way cannot serve chat calls.
         */
        fun getInstance(): RemoteDataSource {
            if (instance == null) {
                instance = RemoteDataSource()
            }

            return instance!!
        }

        /**
         * Sets `sendBird` on every call, even when the instance already exists. This lets a later
         * call swap the connection manager used by all chat methods.
         */
        fun getInstanceWithSendBird(sendBirdConnectionManager: SendBirdConnectionManager): RemoteDataSource {
            if (instance == null) {
                instance = RemoteDataSource()
            }

            sendBird = sendBirdConnectionManager

            return instance!!
        }
    }

    /**
     * The exception is thrown synchronously, so callers fail at the call site instead of receiving
     * an error through a Flowable.
     */
    override fun checkAndroidVersion(): Flowable<Optional<String>> {
        throw DataSource.MethodNotUsedException()
    }

    override fun removeAll(): Single<Boolean> {
        throw DataSource.MethodNotUsedException()
    }

    override fun saveUserName(username: String): Single<Boolean> {
        throw DataSource.MethodNotUsedException()
    }

    override fun getUserName(): Flowable<Optional<String>> {
        throw DataSource.MethodNotUsedException()
    }

    override fun getDeviceToken(): Single<Optional<VoyaService.NotificationToken>> {
        throw DataSource.MethodNotUsedException()
    }

    /**
     * Like the other chat methods, this dereferences `sendBird` with !!, so it throws
     * NullPointerException if getInstanceWithSendBird was never called.
     */
    override fun resendMessage(oldSendBirdMessage: SendBirdMessage): Observable<Pair<SendBirdMessage, SendBirdMessage>> = sendBird!!.resendMessage(oldSendBirdMessage)

    override fun getMessage(messageId: Long): Single<SendBirdMessage> {
        throw DataSource.MethodNotUsedException()
    }

    override fun insertMessage(sendBirdMessage: SendBirdMessage): Completable {
        throw DataSource.MethodNotUsedException()
    }

    /**
     * Initial load, then paging forward or backward from a message timestamp, are all delegated
     * unchanged to the connection manager.
     */
    override fun fetchInitialMessages(): Observable<List<SendBirdMessage>> = sendBird!!.fetchInitialMessages()

    override fun fetchNext(timestamp: Long): Observable<List<SendBirdMessage>> = sendBird!!.fetchNext(timestamp)

    override fun fetchPrevious(timestamp: Long): Observable<List<SendBirdMessage>> = sendBird!!.fetchPrevious(timestamp)

    override fun getToken(): Flowable<Optional<String>> {
        throw DataSource.MethodNotUsedException()
    }

    override fun removeToken(): Single<Boolean> {
        throw DataSource.MethodNotUsedException()
    }

    override fun saveToken(token: String): Single<Boolean> {
        throw DataSource.MethodNotUsedException()
    }

    /**
     * Keeps only the token field of the authentication response, so each emission is the token
     * string itself.
     */
    override fun authorize(credentials: Credentials): Flowable<String> = service.authenticate(credentials).map { it.token }

    override fun getProfile(): Single<Profile> = service.getProfile()

    override fun saveProfile(profile: Profile): Completable = service.saveProfile(profile)

    override fun getAccount(): Single<UserAccount> = service.getAccount()

    override fun saveAccount(account: UserAccount): Completable = service.saveAccount(account)

    override fun changePassword(newPassword: VoyaService.NewPassword): Completable = service.changePassword(newPassword)

    override fun getBusinessAddress(): Single<Address> = service.getBusinessAddress()

    override fun saveBusinessAddress(address: Address): Completable = service.saveBusinessAddress(address)

    override fun getPersonalAddress(): Single<Address> = service.getPersonalAddress()

    override fun savePersonalAddress(address: Address): Completable = service.savePersonalAddress(address)

    override fun getAirports(airports: String): Single<List<Airport>> = service.getAirports(airports)

    override fun storeNewPassword(passsword: VoyaService.ConfirmPassword): Completable = service.storeNewPassword(passsword)

    override fun getStations(name: String): Single<VoyaService.TrainSearchData> = service.getTrainStations(name)

    override fun getCreditCards(): Single<List<CreditCard>> = service.getCreditCards()

    /**
     * Previous and upcoming trips share the same paging parameter, passed by name as pageIndex.
     */
    override fun getPreviousTrips(index: Int): Single<Itinerary> = service.getPreviousItinerary(pageIndex = index)

    override fun getUpcomingTrips(index: Int): Single<Itinerary> = service.getUpcomingItinerary(pageIndex = index)

    override fun getTrains(search: TrainSearch): Single<TrainContainer> = service.getTrains(search)

    override fun getOwnPolicies(): Single<List<VoyaService.Policies>> = service.getOwnPolicies()

    override fun requestTrainSelection(request: TrainSelectionRequest): Completable = service.requestTrainSelection(request)

    override fun sendTrainMessageToChat(chatMessageToChat: MessageToChat): Completable = service.sendTrainMessageToChat(chatMessageToChat)

    override fun sendFlightMessageToChat(message: MessageToChat): Completable = service.sendFlightMessageToChat(message)

    override fun getProfileLoyaltyPrograms(): Single<List<ProfileLoyaltyProgram>> = service.getProfileLoyaltyPrograms()

    /**
     * The list from the server is wrapped with toOptional, so callers receive Some(list) when a
     * value is present and None when it is null.
     */
    override fun getAllLoyaltyPrograms(): Single<Optional<List<ProfileLoyaltyProgram>>> = service.getLoyaltyPrograms().map { it.toOptional() }

    override fun saveAllLoyaltyPrograms(programs: List<ProfileLoyaltyProgram>): Completable {
        throw DataSource.MethodNotUsedException()
    }

    override fun createProfileLoyaltyProgram(program: VoyaService.CreateLoyalty): Single<ProfileLoyaltyProgram> = service.createLoyalty(program)

    override fun updateProfileLoyaltyProgram(program: ProfileLoyaltyProgram): Completable = service.updateLoyalty(program)

    override fun deleteProfileLoyaltyProgram(id: Int): Completable = service.deleteLoyaltyProgram(id)

    override fun checkLoyalties(mapping: Map<String, String?>): Single<VoyaService.LoyaltyCheckResponse> =
        service.checkLoyalties(mapping)

    override fun getHotels(hotel: String): Single<List<Hotel>> = service.getHotels(hotel)

    /**
     * Forwards every parameter in the same order. The optional email is passed through as null
     * when absent.
     */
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
    ): Single<HotelItem> = service.getHotel(noOfTravelers, hotelId, startDate, endDate, email, passengersIds, bookerEmail, city, country)

    override fun  searchHotels(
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
        // Either a single point "lat,lng" or a bounding box "lat1,lng1,lat2,lng2"
        val searchArea = if (hotel.searchArea == null) {
            "${hotel.latitude},${hotel.longitude}"
        } else {
            "${hotel.searchArea?.first?.latitude},${hotel.searchArea?.first?.longitude},${hotel.searchArea?.second?.latitude},${hotel.searchArea?.second?.longitude}"
        }


        // hotel.city and hotel.country are dereferenced with !!, so a Hotel without either one
        // throws NullPointerException here, before any request is made.
        return service.searchHotels(
            email = "[$email]",
            startDate = checkin,
            endDate = checkOut,
            hotelId = hotelId,
            searchArea = searchArea,
            city = hotel.city!!,
            country = hotel.country!!,
            page = page,
            itemCount = itemCount,
            orderBy = orderBy,
            minPrice = minPrice,
            passengersIds = passengersIds,
            bookerEmail = bookerEmail,
            noOfTravelers = bookingTravelersExtension,
            approvalNeeded = needsApproval,
            maxPrice = maxPrice,
            minRating = minRating
        )
    }

    override fun selectOffer(request: HotelRequestV2): Completable = service.selectOffer(request)

    /**
     * Completable.concat runs one save after another, starting each only after the previous one
     * completes. The first error stops the remaining saves, and an empty list completes
     * immediately without a request.
     */
    override fun saveCreditCards(creditCards: List<CreditCard>): Completable = Completable.concat(creditCards.map {
        service.saveCreditCard(it)
    })

    override fun saveAllowance(id: Int, report: Report): Single<Report> = service.saveAllowance(id, report)

    override fun getReportByTrip(tripId: String): Single<Optional<Report>> = service.getReportByTrip(tripId)

    override fun deleteAllCreditCards(): Completable {
        throw DataSource.MethodNotUsedException()
    }

    /**
     * Deletes run in sequence the same way: an error stops the remaining deletes, and an empty
     * list completes at once.
     */
    override fun deleteCreditCards(creditCards: List<CreditCard>): Completable = Completable.concat(creditCards.map {
        service.deleteCreditCard(it)
    })

    override fun instantFlight(flightRequest: FlightRequest): Completable = service.instantFlight(flightRequest)

    override fun instantHotel(hotelRequest: HotelRequest): Completable = service.instantHotel(hotelRequest)

    /**
     * Only the type string of the TravelOptionType is sent, not the enum value itself.
     */
    override fun getTravelers(name: String, id: String?, option: TravelOptionType): Single<List<InstantOptions.Travelers>> = service.getTravelers(name, id, option.type)

    override fun getApprovals(page: Int): Single<List<ApprovalData>> = service.getApprovals(page)

    override fun getApprovalHistory(page: Int): Single<List<ApprovalData>> = service.getApprovalHistory(page)

    override fun approveTask(taskId: Long, approvalInfo: ApprovalInfo): Completable = service.approveTask(taskId, approvalInfo)

    override fun getBannerInfo(): Single<Optional<BannerInfo>> {
        throw DataSource.MethodNotUsedException()
    }

    /**
     * doFinally clears the stored token once the logout call ends in any way: completion, error or
     * disposal. The local session is therefore dropped even when the server call fails.
     */
    override fun logout(): Completable = service.logout().doFinally { VoyaService.clearToken() }

    override fun getTask(taskId: Long): Single<ApprovalData> = service.getTask(taskId)

    /**
     * The server's Boolean answer is passed through as is.
     */
    override fun setDeviceToken(deviceToken: VoyaService.NotificationToken): Single<Boolean> = service.registerDevice(deviceToken)

    /**
     * Sends only the token string, with null in the second field of the request. andThen emits
     * true after the removal completes, so this never emits false; a failure arrives as an error
     * instead.
     */
    override fun removeDeviceToken(deviceToken: VoyaService.NotificationToken): Single<Boolean> = service.removeDevice(RemoveDeviceRequest(deviceToken.token, null)).andThen(Single.just(true))

    override fun getAccountDetails(): Single<AccountDetails> = service.getAccountDetails()

    override fun storeChatConfiguration(chatConfiguration: ChatConfiguration): Completable {
        throw DataSource.MethodNotUsedException()
    }

    override fun getAndroidVersion(): Single<VoyaService.AndroidVersion> = service.getAndroidVersion()

    /**
     * Assigned and to-do receipts use the same endpoint and differ only in the status string,
     * "ASSIGNED" or "UNASSIGNED".
     */
    override fun getAssignedReceipts(page: Int, size: Int): Single<ReceiptItemList> = service.getReceipts("ASSIGNED", page, size)

    override fun getToDoReceipts(page: Int, size: Int): Single<ReceiptItemList> = service.getReceipts("UNASSIGNED", page, size)

    override fun getChatConfiguration(): Maybe<ChatConfiguration> = service.getChatConfiguration()

    override fun getExpenseCategories(): Single<List<Category>> = service.getExpenseCategories()

    override fun getReports(page: Int, size: Int, sort: String, status: String?): Single<ReportList> = service.getReports(page, size, sort, status)

    override fun getReportListSummary(): Single<ReportList> = service.getReportListSummary()

    override fun getCentrallyPaidItems(tripId: String): Single<List<ExpenseItem>> = service.getCentrallyPaidItems(tripId)

    override fun getExpensesById(listOfIds: List<Int>): Single<ExpenseItemList> = service.getExpensesById(listOfIds)

    override fun getCustomFieldsForTrip(tripId: String): Single<List<CustomField>> = service.getCustomFieldsForTrip(tripId)

    override fun getCustomFields(): Single<List<CustomField>> = service.getCustomFields()

    /**
     * A null custom field is replaced by JsonNull.INSTANCE, so the request still carries an
     * explicit JSON null value.
     */
    override fun submitReport(reportId: String, customField: CustomField?): Completable = service.submitReport(reportId, customField ?: JsonNull.INSTANCE)

    override fun getUnassignedExpenseCount(): Single<ExpenseCount> = service.getExpenseCount()

    override fun downloadFile(url: String): Single<ResponseBody> = service.downloadFile(url)

    /**
     * Needs `sendBird` to be set, like the other chat methods; otherwise it throws
     * NullPointerException.
     */
    override fun sendMessage(message: String): Observable<SendBirdMessage> = sendBird!!.sendMessage(message)

    override fun updateMessage(requestId: String, sendBirdMessage: SendBirdMessage): Completable {
        throw DataSource.MethodNotUsedException()
    }

    override fun updateOptionState(sendBirdMessage: SendBirdMessage): Completable {
        throw DataSource.MethodNotUsedException()
    }

    /**
     * Single.zip subscribes to all three requests and emits a single Triple once every one
     * succeeds. If any request fails, the whole result fails. The same id list goes to both the
     * proxy-card query and the approval summary, and each of them joins the ids into a
     * comma-separated string.
     */
    override fun getCustomFieldsProxyCardAndApprovalSummary(searchType: String, id: List<Long>, approvalNeeded: Boolean) = Single.zip(
        getCustomFields(),
        getProxyCards(searchType, id),
        getApprovalSummary(id, approvalNeeded),
        Function3<List<CustomField>, ProxyCardList, VoyaService.ApprovalSummary, Triple<List<CustomField>, ProxyCardList, VoyaService.ApprovalSummary>> { customFields, cardList, approvalSummary ->
            return@Function3 Triple(customFields, cardList, approvalSummary)
        }
    )

    override fun getConsents(): Single<ConsentList> {
        return service.getConsents()
    }

    /**
     * The target currency and the rates are packed into one CurrencyConverter body, and the server
     * returns the converted result in the same type.
     */
    override fun convertCurrencies(target: String, currencies: ArrayList<CurrencyRate>): Single<CurrencyConverter> {
        return service.convertCurrencies(CurrencyConverter(target, currencies))
    }

    override fun saveExpensesToReport(reportId: Int, expenses: ArrayList<ExpenseItem>): Completable {
        return service.saveExpensesToReport(reportId, expenses)
    }

    override fun searchOutboundFlights(flightRequest: FlightRequest, aggregator: FlightAggregator?): Single<FlightResponse> {
        return service.searchOutboundFlights(flightRequest, aggregator)
    }

    /**
     * Uses the session and search-response ids from an outbound search, plus the chosen outbound
     * id, to fetch the matching inbound options.
     */
    override fun searchInboundFlights(sessionId: String, searchResponseId: String, outboundId: String): Single<List<ResultFlightPart>> {
        return service.searchInboundFlights(sessionId, searchResponseId, outboundId)
    }

    override fun getUpsellPricing(sessionId: String, searchResponseId: String, outboundId: String, inboundId: String?, aggregator: FlightAggregator?): Single<UpsellContainer> {
        // The four ids are bundled into an UpsellRequest body, while the aggregator is passed
        // separately to the service call.
        return service.getUpsellPricing(UpsellRequest(sessionId, searchResponseId, outboundId, inboundId), aggregator)
    }

    override fun verifyPrice(sessionId: String, searchResponseId: String, outboundId: String, inboundId: String?): Single<YpsilonUpsellResponse> {
        // Wraps the outbound and inbound ids as a single UpsellPair inside a one-element list.
        return service.verifyUpsellPrice(VerifyPrice(sessionId, searchResponseId, arrayListOf(UpsellPair(outboundId, inboundId))))
    }

    override fun selectFlight(sessionId: String, searchResponseId: String, outboundId: String, inboundId: String?, reasonForApproval: String?, customFields: List<CustomField>?, cardId: String?, cvvToken: String?, aggregator: FlightAggregator?): Completable {
        // SelectFlight takes customFields before reasonForApproval, the reverse of this method's
        // parameter order. Keep that in mind when changing either signature.
        return service.selectFlight(SelectFlight(sessionId, searchResponseId, outboundId, inboundId, customFields, reasonForApproval, cardId, cvvToken), aggregator)
    }

    override fun reloadWidget(message: SendBirdMessage): Completable {
        // Downloads the message URL and discards the body, keeping only completion or error.
        // message.url is dereferenced with !!, so a message without a URL throws
        // NullPointerException.
        return service.downloadFile(message.url!!).toCompletable()
    }

    override fun deleteReceipts(listOfIds: List<Int>): Completable {
        return service.deleteReceipts(listOfIds)
    }

    override fun saveReport(report: Report): Completable {
        return service.saveReport(report)
    }

    override fun deleteReport(id: Int): Completable {
        return service.deleteReport(id)
    }

    /**
     * Wraps the file at imagePath in a multipart part named "file", using the file's own name. The
     * content type is always image/jpeg, whatever the file's extension.
     */
    override fun uploadImage(imagePath: String): Single<Receipt> {
        val file = File(imagePath)
        val requestFile = RequestBody.create(MediaType.parse("image/jpeg"), file)
        val receipt = MultipartBody.Part.createFormData("file", file.name, requestFile)
        return service.uploadImage(receipt)
    }

    /**
     * The only call that goes through the PCI client instead of the main service.
     */
    override fun tokenizeCard(tokenizeService: TokenizeService): Single<TokenizeServiceResponse> {
        return pciService.tokenizeCard(tokenizeService)
    }

    override fun getApprovalCount(): Single<ApprovalCount> = service.getApprovalCount()

    /**
     * The ids are joined with commas, so [1, 2, 3] is sent as "1,2,3" and an empty list is sent as
     * an empty string.
     */
    override fun getApprovalSummary(travelerIds: List<Long>, approvalNeeded: Boolean): Single<VoyaService.ApprovalSummary> = service.getApprovalSummary(travelerIds.joinToString(","), approvalNeeded)

    /**
     * Traveler ids are joined into a comma-separated string the same way as for the approval
     * summary.
     */
    override fun getProxyCards(type: String, travelersIds: List<Long>): Single<ProxyCardList> = service.getProxyCardsForOperation(type, travelersIds.joinToString(","))

    override fun makeDefaultCard(request: ProxyCard): Single<AddedProxyCard> = service.makeDefaultCard(request)

    override fun addProxyCard(card: ProxyCard): Single<AddedProxyCard> = service.addProxyCard(card)

    override fun getUserProxyCards(userId: String): Single<ProxyCardListing> = service.getUserProxyCards(userId)

    override fun deleteProxyCard(cardId: String): Completable = service.deleteProxyCard(cardId)

    /**
     * Builds one SelectCFBody and chooses the endpoint from the model. The `when` has no else
     * branch, so it must cover every Model value, and adding a value to Model requires a new
     * branch here.
     */
    override fun selectWidgetWithCF(model: Model, optionId: Int, taskId: Int, state: String, cardId: Long?, cvvToken: String?): Completable {
        val body = SelectCFBody(optionId, taskId, state, cardId, cvvToken)

        return when (model) {
            Model.FLIGHT -> service.selectFlightWidgetWithCF(body)
            Model.HOTEL -> service.selectHotelWidgetWithCF(body)
            Model.CAR -> service.selectCarWidgetWithCF(body)
            Model.TRAIN -> service.selectTrainWidgetWithCF(body)
        }
    }

    /**
     * The plain email string is wrapped in a VoyaService.Email body before it is sent.
     */
    override fun resetPassword(email: String): Completable = service.resetPassword(VoyaService.Email(email))

    override fun sendSurvey(survey: VoyaService.Survey): Completable = service.sendSurvey(survey)

    override fun getStatus(uuid: String): Single<VoyaService.SurveyData> = service.getStatus(uuid)

    /**
     * Fetching agreements, fetching accepted agreements and accepting an agreement are all keyed
     * by the same LegalAgreementType.
     */
    override fun getLegalAgreements(type: VoyaService.LegalAgreementType): Single<List<VoyaService.LegalAgreementData>> = service.getLegalAgreements(type)

    override fun getAcceptedLegalAgreements(type: VoyaService.LegalAgreementType): Single<List<VoyaService.AcceptedLegalAgreementData>> = service.getAcceptedLegalAgreements(type)

    override fun acceptLegalAgreement(type: VoyaService.LegalAgreementType): Completable = service.acceptLegalAgreement(type)

    override fun storeAccountDetails(accountDetails: AccountDetails): Completable {
        throw DataSource.MethodNotUsedException()
    }

    override fun getLocalAccountDetails(): Single<AccountDetails> {
        throw DataSource.MethodNotUsedException()
    }

    override fun updateMessage(sendBirdMessage: SendBirdMessage): Completable {
        throw DataSource.MethodNotUsedException()
    }

    override fun hasAnsweredConsent(): Single<Boolean> {
        throw DataSource.MethodNotUsedException()
    }

    override fun setConsent(): Completable {
        throw DataSource.MethodNotUsedException()
    }

    /**
     * Only this overload, which takes a ConsentList, reaches the server; the overload without
     * arguments above throws.
     */
    override fun setConsent(consentList: ConsentList): Completable {
        return service.setConsent(consentList)
    }

    /**
     * Throws synchronously, like the other unsupported methods, so callers must not route this
     * call to the remote source.
     */
    override fun getAllPasses(): Maybe<List<ByteArray>> {
        throw DataSource.MethodNotUsedException()
    }
}

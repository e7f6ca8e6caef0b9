/*
 * Declares the operations the data layer offers: sign-in, profile and account, cards, approvals,
 * expenses and reports, trips, loyalty programs, chat messages, and flight, train and hotel search
 * or selection. Each method returns an RxJava type instead of a plain value. Single yields one
 * result or an error, Completable yields only success or an error, Maybe may finish empty, and
 * Flowable may emit many times. Methods marked @Throws list MethodNotUsedException, so Java
 * callers must handle it and an implementation may reject the call outright.
 */
package com.teldano.android.data

import com.gojuno.koptional.Optional
import com.teldano.android.approvals.data.ApprovalCount
import com.teldano.android.approvals.data.ApprovalData
import com.teldano.android.approvals.data.ApprovalInfo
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
import com.teldano.android.sendbird.QueryContract
import com.teldano.android.sendbird.room.AccountDetails
import com.teldano.android.sendbird.room.ChatConfiguration
import com.teldano.android.sendbird.room.ProfileLoyaltyProgram
import com.teldano.android.sendbird.room.SendBirdMessage

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single

import java.util.ArrayList

import kotlin.Triple

import okhttp3.ResponseBody

import retrofit2.http.Path

interface DataSource : QueryContract {

    class MethodNotUsedException : Exception()

    /**
     * A Flowable rather than a Single, so an implementation may emit several strings over time or
     * complete without emitting any.
     */
    fun authorize(credentials: Credentials): Flowable<String>

    /**
     * The Boolean outcome arrives inside a Single, so ordinary failures come through onError.
     * MethodNotUsedException, if thrown, is raised at call time instead, before any Single exists.
     */
    @Throws(MethodNotUsedException::class)
    fun saveToken(token: String): Single<Boolean>

    @Throws(MethodNotUsedException::class)
    fun removeToken(): Single<Boolean>

    @Throws(MethodNotUsedException::class)
    fun getCustomFields(): Single<List<TaskState.CustomField>>

    fun getProfile(): Single<Profile>

    /**
     * name is required while id may be null; option picks one TravelOptionType value. An empty
     * list is a legal result, but null is not.
     */
    fun getTravelers(name: String, id: String?, option: TravelOptionType)
            : Single<List<InstantOptions.Travelers>>

    fun saveProfile(profile: Profile): Completable

    fun getAccount(): Single<UserAccount>

    /**
     * RxJava 2 forbids null emissions, so a missing banner arrives as an empty Optional rather
     * than as null or an error.
     */
    fun getBannerInfo(): Single<Optional<BannerInfo>>

    fun saveAccount(account: UserAccount): Completable

    fun savePersonalAddress(address: Address): Completable

    fun getPersonalAddress(): Single<Address>

    fun saveBusinessAddress(address: Address): Completable

    fun getBusinessAddress(): Single<Address>

    /**
     * Pairs a Flowable with an Optional so the stored token can change over time and can also
     * report its absence as a value.
     */
    @Throws(MethodNotUsedException::class)
    fun getToken(): Flowable<Optional<String>>

    @Throws(MethodNotUsedException::class)
    fun getUserName(): Flowable<Optional<String>>

    @Throws(MethodNotUsedException::class)
    fun saveUserName(username: String): Single<Boolean>

    fun tokenizeCard(tokenizeService: TokenizeService): Single<TokenizeServiceResponse>

    @Throws(MethodNotUsedException::class)
    fun saveCreditCards(creditCards: List<CreditCard>): Completable


    @Throws(MethodNotUsedException::class)
    fun getCreditCards(): Single<List<CreditCard>>

    /**
     * Unlike saveCreditCards and getCreditCards, this declares no MethodNotUsedException, so every
     * implementation is expected to support it.
     */
    fun deleteCreditCards(creditCards: List<CreditCard>): Completable


    @Throws(MethodNotUsedException::class)
    fun deleteAllCreditCards(): Completable

    fun getHotels(hotel: String): Single<List<Hotel>>


    @Throws(MethodNotUsedException::class)
    fun logout(): Completable


    @Throws(MethodNotUsedException::class)
    fun hasAnsweredConsent(): Single<Boolean>


    fun getTask(taskId: Long): Single<ApprovalData>


    fun getStatus(uuid: String): Single<VoyaService.SurveyData>

    /**
     * Keys must be non-null Strings, while values may be null.
     */
    fun checkLoyalties(mapping: Map<String, String?>): Single<VoyaService.LoyaltyCheckResponse>

    fun sendSurvey(survey: VoyaService.Survey): Completable

    fun getAirports(airports: String): Single<List<Airport>>

    fun getExpenseCategories(): Single<List<Category>>

    /**
     * Takes the concrete java.util.ArrayList rather than List, so a Kotlin listOf result must be
     * copied into an ArrayList first.
     */
    fun convertCurrencies(target: String, currencies: ArrayList<CurrencyRate>): Single<CurrencyConverter>

    fun getCentrallyPaidItems(tripId: String): Single<List<ExpenseItem>>

    fun getUnassignedExpenseCount(): Single<ExpenseCount>

    /**
     * page and size are passed as given; whether pages count from 0 or 1 is left to the
     * implementation, and the same holds for getToDoReceipts.
     */
    fun getAssignedReceipts(page: Int, size: Int): Single<ReceiptItemList>

    fun getToDoReceipts(page: Int, size: Int): Single<ReceiptItemList>

    fun deleteReceipts(listOfIds: List<Int>): Completable

    fun insertMessage(sendBirdMessage: SendBirdMessage): Completable

    @Throws(MethodNotUsedException::class)
    fun getMessage(messageId: Long): Single<SendBirdMessage>

    @Throws(MethodNotUsedException::class)
    fun updateMessage(sendBirdMessage: SendBirdMessage): Completable

    fun updateOptionState(sendBirdMessage: SendBirdMessage): Completable

    /**
     * A Maybe lets a missing configuration finish empty rather than fail. getAccountDetails, by
     * contrast, must deliver a value or an error.
     */
    fun getChatConfiguration(): Maybe<ChatConfiguration>

    @Throws(MethodNotUsedException::class)
    fun storeChatConfiguration(chatConfiguration: ChatConfiguration): Completable

    fun getAccountDetails(): Single<AccountDetails>

    @Throws(MethodNotUsedException::class)
    fun storeAccountDetails(accountDetails: AccountDetails): Completable

    /**
     * Each pass is a raw ByteArray. Being a Maybe, the result may also complete with no list at
     * all.
     */
    fun getAllPasses(): Maybe<List<ByteArray>>

    @Throws(MethodNotUsedException::class)
    fun addProxyCard(card: ProxyCard): Single<AddedProxyCard>

    @Throws(MethodNotUsedException::class)
    fun makeDefaultCard(request: ProxyCard): Single<AddedProxyCard>

    fun deleteProxyCard(cardId: String): Completable

    @Throws(MethodNotUsedException::class)
    fun getOwnPolicies(): Single<List<VoyaService.Policies>>

    fun getLegalAgreements(type: VoyaService.LegalAgreementType): Single<List<VoyaService.LegalAgreementData>>

    fun getAcceptedLegalAgreements(type: VoyaService.LegalAgreementType): Single<List<VoyaService.AcceptedLegalAgreementData>>

    fun acceptLegalAgreement(type: VoyaService.LegalAgreementType): Completable

    /**
     * Unlike getAndroidVersion, this streams an Optional String, so "no version" is a value rather
     * than an error.
     */
    fun checkAndroidVersion(): Flowable<Optional<String>>

    /**
     * APPROVALS
     */

    fun getApprovals(page: Int): Single<List<ApprovalData>>

    fun approveTask(taskId: Long, approvalInfo: ApprovalInfo): Completable

    @Throws(MethodNotUsedException::class)
    fun getCustomFieldsProxyCardAndApprovalSummary(searchType: String, id: List<Long>, approvalNeeded: Boolean): Single<Triple<List<TaskState.CustomField>, ProxyCardList, VoyaService.ApprovalSummary>>

    fun getCustomFieldsForTrip(tripId: String): Single<List<TaskState.CustomField>>

    fun getApprovalCount(): Single<ApprovalCount>

    fun getApprovalSummary(travelerIds: List<Long>, approvalNeeded: Boolean): Single<VoyaService.ApprovalSummary>

    fun getApprovalHistory(page: Int): Single<List<ApprovalData>>

    @Throws(MethodNotUsedException::class)
    fun getUserProxyCards(userId: String): Single<ProxyCardListing>

    fun getPreviousTrips(index: Int): Single<Itinerary>

    fun getUpcomingTrips(index: Int): Single<Itinerary>

    fun getLocalAccountDetails(): Single<AccountDetails>

    /**
     * Optional lets "no token stored" resolve as an empty value. setDeviceToken and
     * removeDeviceToken report their own Boolean outcomes.
     */
    fun getDeviceToken(): Single<Optional<VoyaService.NotificationToken>>

    fun setDeviceToken(deviceToken: VoyaService.NotificationToken): Single<Boolean>

    fun removeDeviceToken(deviceToken: VoyaService.NotificationToken): Single<Boolean>

    // flights
    @Throws(MethodNotUsedException::class)
    fun searchOutboundFlights(flightRequest: FlightRequest, aggregator: FlightAggregator?): Single<FlightResponse>

    @Throws(MethodNotUsedException::class)
    fun getProxyCards(type: String, travelersIds: List<Long>): Single<ProxyCardList>

    /**
     * cardId and cvvToken default to null, so callers may leave them out. An overriding
     * implementation inherits these defaults and cannot redeclare them.
     */
    fun selectWidgetWithCF(model: Model, optionId: Int, taskId: Int, state: String, cardId: Long? = null, cvvToken: String? = null): Completable

    fun resetPassword(email: String): Completable

    fun changePassword(newPassword: VoyaService.NewPassword): Completable

    /*Create a new loyalty program*/
    fun createProfileLoyaltyProgram(program: VoyaService.CreateLoyalty): Single<ProfileLoyaltyProgram>

    /*Delete a single loyalty program*/
    fun deleteProfileLoyaltyProgram(id: Int): Completable

    /*Update a loyalty program*/
    fun updateProfileLoyaltyProgram(program: ProfileLoyaltyProgram): Completable

    /*Save multiple profile loyalty programs*/
    @Throws(MethodNotUsedException::class)
    fun saveAllLoyaltyPrograms(programs: List<ProfileLoyaltyProgram>): Completable

    /*Get our programs*/
    fun getProfileLoyaltyPrograms(): Single<List<ProfileLoyaltyProgram>>


    /**
     * Unlike getProfileLoyaltyPrograms, this wraps the list in an Optional. An implementation can
     * therefore report "no data" as a value distinct from an empty list.
     */
    fun getAllLoyaltyPrograms(): Single<Optional<List<ProfileLoyaltyProgram>>>

    /*Delete all our programs*/
    fun removeAll(): Single<Boolean>

    @Throws(MethodNotUsedException::class)
    fun getExpensesById(listOfIds: List<Int>): Single<ExpenseItemList>

    /**
     * An Optional lets a trip without a report resolve as empty rather than as an error.
     */
    fun getReportByTrip(@Path("tripId") tripId: String): Single<Optional<Report>>

    /**
     * status defaults to null and may be omitted; sort is a free-form String passed unchanged.
     */
    fun getReports(page: Int, size: Int, sort: String, status: String? = null): Single<ReportList>

    @Throws(MethodNotUsedException::class)
    fun getReportListSummary(): Single<ReportList>

    @Throws(MethodNotUsedException::class)
    fun saveReport(report: Report): Completable

    fun submitReport(reportId: String, customField: TaskState.CustomField?): Completable

    @Throws(MethodNotUsedException::class)
    fun updateMessage(requestId: String, sendBirdMessage: SendBirdMessage): Completable

    /**
     * Returns the resulting Report in a Single, whereas saveReport only signals completion.
     */
    fun saveAllowance(id: Int, report: Report): Single<Report>

    /**
     * Like convertCurrencies, this requires a concrete ArrayList rather than any List.
     */
    fun saveExpensesToReport(reportId: Int, expenses: ArrayList<ExpenseItem>): Completable

    fun deleteReport(id: Int): Completable

    @Throws(MethodNotUsedException::class)
    fun getHotel(noOfTravelers: String, hotelId: Int, startDate: String, endDate: String, email: String?, passengersIds: String, bookerEmail: String,
                 city: String, country: String): Single<HotelItem>

    fun getStations(name: String): Single<VoyaService.TrainSearchData>

    @Throws(MethodNotUsedException::class)
    fun getTrains(search: TrainSearch): Single<TrainContainer>

    @Throws(MethodNotUsedException::class)
    fun instantHotel(hotelRequest: HotelRequest): Completable

    fun selectOffer(request: HotelRequestV2): Completable

    @Throws(MethodNotUsedException::class)
    fun instantFlight(flightRequest: FlightRequest): Completable

    fun requestTrainSelection(request: TrainSelectionRequest): Completable

    @Throws(MethodNotUsedException::class)
    fun storeNewPassword(passsword: VoyaService.ConfirmPassword): Completable

    @Throws(MethodNotUsedException::class)
    fun getUpsellPricing(sessionId: String, searchResponseId: String, outboundId: String, inboundId: String?, aggregator: FlightAggregator?): Single<UpsellContainer>

    fun sendTrainMessageToChat(chatMessageToChat: MessageToChat): Completable

    fun sendFlightMessageToChat(message: MessageToChat): Completable

    fun downloadFile(url: String): Single<ResponseBody>

    fun uploadImage(imagePath: String): Single<Receipt>

    /**
     * Parameters after list default to null and can be skipped. inboundId is nullable but has no
     * default, so every call must pass it, even as null.
     */
    fun selectFlight(sessionId: String, searchResponseId: String, outboundId: String, inboundId: String?, reasonForApproval: String?,
                     list: List<TaskState.CustomField>?, cardId: String? = null, cvvToken: String? = null, aggregator: FlightAggregator? = null): Completable

    @Throws(MethodNotUsedException::class)
    fun searchHotels(bookingTravelersExtension: String, hotel: Hotel, checkin: String, checkOut: String, email: String,
                     page: Int, itemCount: Int, orderBy: String?, minPrice: Int?, maxPrice: Int?, minRating: Int?,
                     passengersIds: String, bookerEmail: String, hotelId: String?, needsApproval: Boolean): Single<HotelsAreaList>

    @Throws(MethodNotUsedException::class)
    fun setConsent(): Completable

    fun setConsent(consentList: ConsentList): Completable

    fun getConsents(): Single<ConsentList>

    fun getAndroidVersion(): Single<VoyaService.AndroidVersion>

    /**
     * Takes the same sessionId, searchResponseId and outboundId strings used by verifyPrice,
     * getUpsellPricing and selectFlight, but has no inboundId.
     */
    fun searchInboundFlights(sessionId: String, searchResponseId: String, outboundId: String): Single<List<ResultFlightPart>>

    /**
     * inboundId is nullable here, as it is in getUpsellPricing and selectFlight.
     */
    fun verifyPrice(sessionId: String, searchResponseId: String, outboundId: String, inboundId: String?): Single<YpsilonUpsellResponse>

}

/*
 * Declares the app's HTTP API as a Retrofit interface whose methods map to REST endpoints and
 * return RxJava types, together with the request and response shapes that several endpoints use.
 * The companion's create() wires the pieces together: an OkHttp client with audit, server-address
 * and authentication interceptors and 180-second timeouts, Gson with custom deserializers for four
 * response types, and the converter chain. Each call made through the returned proxy passes
 * through those interceptors, and a bearer token cached in the companion is attached to requests
 * bound for the listed hosts. clearToken() drops that cache, so the next request reloads the token
 * from LocalDataSource.
 */
package com.teldano.android.data.remote

import com.gojuno.koptional.Optional
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.teldano.android.approvals.data.ApprovalCount
import com.teldano.android.approvals.data.ApprovalData
import com.teldano.android.approvals.data.ApprovalDataDeserializer
import com.teldano.android.approvals.data.ApprovalInfo
import com.teldano.android.approvals.data.MessageSurvey
import com.teldano.android.data.ConsentList
import com.teldano.android.data.EnumConverterFactory
import com.teldano.android.data.NullOnEmptyConverterFactory
import com.teldano.android.data.local.LocalDataSource
import com.teldano.android.data.models.AddedProxyCard
import com.teldano.android.data.models.Address
import com.teldano.android.data.models.Airport
import com.teldano.android.data.models.AuthenticateResult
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
import com.teldano.android.data.models.TaskState
import com.teldano.android.data.models.UserAccount
import com.teldano.android.data.models.realm.CreditCard
import com.teldano.android.expenses.Category
import com.teldano.android.expenses.CurrencyConverter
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
import com.teldano.android.instant_options.flight.model.UpsellRequest
import com.teldano.android.instant_options.flight.model.VerifyPrice
import com.teldano.android.instant_options.flight.model.YpsilonUpsellResponse
import com.teldano.android.instant_options.train.selection.LoyaltyCheckDeserializer
import com.teldano.android.instant_options.train.selection.TrainContainer
import com.teldano.android.instant_options.train.selection.TrainSearch
import com.teldano.android.instant_options.train.selection.TrainSelectionRequest
import com.teldano.android.itinerary.Itinerary
import com.teldano.android.itinerary.ItineraryDeserializer
import com.teldano.android.sendbird.room.AccountDetails
import com.teldano.android.sendbird.room.ChatConfiguration
import com.teldano.android.sendbird.room.ProfileLoyaltyProgram
import com.teldano.android.utils.ApproversDeserializer

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single

import java.io.Serializable
import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface VoyaService {

    /**
     * clientType is fixed in the path, so every login sends it. Retrofit's Flowable emits the
     * single response body once and then completes.
     */
    @POST("auth/login?clientType=mobile")
    fun authenticate(@Body credentials: Credentials): Flowable<AuthenticateResult>

    /**
     * Content-Type is passed as a header parameter with a JSON default, so callers may omit it.
     * The logout request itself carries no body.
     */
    @POST("auth/logout")
    fun logout(@retrofit2.http.Header("Content-Type") contentType: String = "application/json"): Completable

    /**
     * Each GET and PUT pair down to savePersonalAddress shares one path and differs only by verb:
     * GET loads the object, and PUT sends the whole object back, reporting only success or
     * failure.
     */
    @GET("backend/api/profiles/v2/lightweight")
    fun getAccount(): Single<UserAccount>

    @PUT("backend/api/profiles/v2/lightweight")
    fun saveAccount(@Body account: UserAccount): Completable

    @GET("backend/api/profiles/v2/traveller")
    fun getProfile(): Single<Profile>

    @PUT("backend/api/profiles/v2/traveller")
    fun saveProfile(@Body profile: Profile): Completable

    @GET("backend/api/profiles/v2/business-address")
    fun getBusinessAddress(): Single<Address>

    @PUT("backend/api/profiles/v2/business-address")
    fun saveBusinessAddress(@Body address: Address): Completable

    @GET("backend/api/profiles/v2/personal-address")
    fun getPersonalAddress(): Single<Address>

    @PUT("backend/api/profiles/v2/personal-address")
    fun savePersonalAddress(@Body address: Address): Completable

    /**
     * The Kotlin default sends includeOnlyAirports=true unless the caller passes false.
     */
    @GET("backend/api/airport/search")
    fun getAirports(
        @Query("text")airport:String,
        @Query("includeOnlyAirports")includeOnlyAirports:Boolean = true
    ):Single<List<Airport>>

    @GET("backend/api/tasks/approval/count")
    fun getApprovalCount():Single<ApprovalCount>

    @GET("backend/api/tasks/{taskId}")
    fun getTask(@Path("taskId") taskId: Long):Single<ApprovalData>

    /**
     * Sorting is fixed in the path, and Retrofit appends page and size after it. For example, page
     * 2 gives sort=createdDate,desc&page=2&size=10.
     */
    @GET("backend/api/tasks/approval/v2?sort=createdDate,desc")
    fun getApprovals(@Query("page") page:Int, @Query("size") size:Int = 10):Single<List<ApprovalData>>

    @PUT("backend/api/tasks/approval/{taskId}")
    fun approveTask(@Path("taskId") taskId: Long, @Body approvalInfo: ApprovalInfo): Completable

    /**
     * This is the same endpoint as getApprovals with finished=true added, so it shares the sort
     * order and paging defaults.
     */
    @GET("backend/api/tasks/approval/v2?sort=createdDate,desc&finished=true")
    fun getApprovalHistory(@Query("page") page:Int, @Query("size") size:Int = 10):Single<List<ApprovalData>>

    @GET("backend/api/account")
    fun getAccountDetails(): Single<AccountDetails>

    @GET("backend/api/loyalty/program/")
    fun getLoyaltyPrograms(): Single<List<ProfileLoyaltyProgram>>

    @GET("backend/api/loyalty/all/")
    fun getProfileLoyaltyPrograms(): Single<List<ProfileLoyaltyProgram>>

    @DELETE("backend/api/loyalty/{id}")
    fun deleteLoyaltyProgram(@Path("id") id: Int): Completable

    @PUT("backend/api/loyalty")
    fun updateLoyalty(@Body loyalty: ProfileLoyaltyProgram): Completable

    /**
     * Unlike updateLoyalty, creation sends a CreateLoyalty body and gets the stored
     * ProfileLoyaltyProgram back instead of a bare completion.
     */
    @POST("backend/api/loyalty")
    fun createLoyalty(@Body loyalty: CreateLoyalty):Single<ProfileLoyaltyProgram>

    @GET("backend/api/travelPolicies/own-policies")
    fun getOwnPolicies():Single<List<Policies>>

    @GET("backend/api/sendbird/identity")
    fun getChatConfiguration(): Maybe<ChatConfiguration>

    @POST("backend/api/account/change_password/mobile")
    fun changePassword(@Body newPassword: NewPassword): Completable

    @POST("backend/api/account/reset_password/init/")
    fun resetPassword(@Body email: Email): Completable

    @GET("backend/api/consents")
    fun getConsents(): Single<ConsentList>

    @PUT("backend/api/consents")
    fun setConsent(@Body consentList: ConsentList): Completable

    /**
     * Deleting a card is a POST that carries the whole CreditCard, not a DELETE by id.
     */
    @POST("backend/api/cards/mobile/delete")
    fun deleteCreditCard(@Body creditCard: CreditCard): Completable

    @POST("backend/api/cards/mobile")
    fun saveCreditCard(@Body creditCard: CreditCard): Completable

    @GET("backend/api/cards/mobile")
    fun getCreditCards(): Single<List<CreditCard>>

    @GET("ps/api/cards/users/{userId}")
    fun getUserProxyCards(@Path("userId") userId: String): Single<ProxyCardListing>

    /**
     * Both filters are single strings, so a caller with several traveler IDs must join them into
     * travelersIds itself.
     */
    @GET("backend/api/cards")
    fun getProxyCardsForOperation(
        @Query("type") type: String,
        @Query("travelersIds") travelersIds: String
    ): Single<ProxyCardList>

    @POST("ps/api/cards")
    fun addProxyCard(@Body card: ProxyCard): Single<AddedProxyCard>

    @PUT("ps/api/cards")
    fun makeDefaultCard(@Body request: ProxyCard): Single<AddedProxyCard>

    @DELETE("ps/api/cards/{cardId}")
    fun deleteProxyCard(@Path("cardId") cardId: String ): Completable

    @GET("")
    fun getReportListSummary(): Single<ReportList>

    /**
     * When status is null, Retrofit leaves statuses out of the query entirely rather than sending
     * an empty value.
     */
    @GET("ems/api/reports")
    fun getReports(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("sort") sort:String,
        @Query("statuses") status:String? = null
    ): Single<ReportList>

    @GET("ems/api/reports/trip/{tripId}")
    fun getReportByTrip(@Path("tripId") tripId: String): Single<Optional<Report>>

    @DELETE("ems/api/reports/{id}")
    fun deleteReport(@Path("id") id: Int): Completable

    @GET("ems/api/expenses/categories")
    fun getExpenseCategories():Single<List<Category>>

    @GET("ems/api/receipts")
    fun getReceipts(@Query("type") type: String, @Query("page") page: Int = 0, @Query("size") size: Int = 20): Single<ReceiptItemList>

    /**
     * This uses the same endpoint as getReceipts. The defaults ask for one UNASSIGNED receipt on
     * page 0, and the body is read as ExpenseCount instead of ReceiptItemList.
     */
    @GET("ems/api/receipts")
    fun getExpenseCount(@Query("type") type: String = "UNASSIGNED" , @Query("page") page: Int = 0, @Query("size") size: Int = 1): Single<ExpenseCount>

    /**
     * Retrofit repeats ids once per list element, so [4, 9] becomes ids=4&ids=9. An empty list
     * sends no ids parameter at all.
     */
    @DELETE("ems/api/receipts")
    fun deleteReceipts(@Query("ids") receiptIds:List<Int>): Completable

    @Multipart
    @POST("ems/api/receipts")
    fun uploadImage(@Part image: MultipartBody.Part): Single<Receipt>

    /**
     * As in deleteReceipts, every id in the list becomes its own ids query parameter.
     */
    @GET("ems/api/expenses")
    fun getExpensesById(@Query("ids") listOfIds:List<Int>): Single<ExpenseItemList>

    @GET("ems/api/expenses/centrally-paid/{tripId}")
    fun getCentrallyPaidItems(@Path("tripId") tripId:String): Single<List<ExpenseItem>>

    @GET("bos-report-service/api/reports/logical-trips/{tripuuid}/dbis")
    fun getCustomFieldsForTrip(@Path("tripuuid") tripId:String): Single<List<TaskState.CustomField>>

    @POST("ems/api/reports")
    fun saveReport(@Body report: Report): Completable

    /**
     * Unlike saveReport, this returns the Report as the server holds it after the allowance
     * update.
     */
    @PUT("ems/api/reports/{id}/allowance")
    fun saveAllowance(@Path("id")id: Int, @Body report: Report): Single<Report>

    // The custom field, or JsonNull for none: Retrofit takes no null body.
    @PUT("ems/api/reports/{id}/submit")
    fun submitReport(@Path("id") reportId:String, @Body customField: Any): Completable

    @POST("ems/api/currency/rates")
    fun convertCurrencies(@Body currencyConverter: CurrencyConverter):Single<CurrencyConverter>

    @POST("ems/api/reports/{id}/expenses")
    fun saveExpensesToReport(@Path("id") reportId: Int,@Body expenses:ArrayList<ExpenseItem>,):Completable

    /**
     * This and getUpcomingItinerary hit the same endpoint and differ only in the default interval.
     * With pageIndex 0 and pageSize 10, they fetch the first ten entries.
     */
    @GET("bos-report-service/api/users/current/reports/itinerary/v2")
    fun getPreviousItinerary(
        @Query("interval") interval:String = "PREVIOUS",
        @Query("pageIndex") pageIndex:Int = 0,
        @Query("pageSize") pageSize:Int = 10
    ): Single<Itinerary>

    @GET("bos-report-service/api/users/current/reports/itinerary/v2")
    fun getUpcomingItinerary(
        @Query("interval") interval:String = "UPCOMING",
        @Query("pageIndex") pageIndex:Int = 0,
        @Query("pageSize") pageSize:Int = 10
    ): Single<Itinerary>

    @GET("rhs/api/station")
    fun getTrainStations(@Query("name") name:String): Single<TrainSearchData>

    @POST("tp/api/trains/availability/")
    fun getTrains(@Body search: TrainSearch):Single<TrainContainer>

    /**
     * Null map values are allowed in the body. The response is parsed by the
     * LoyaltyCheckDeserializer registered in create(), not by Gson's reflective mapping.
     */
    @POST("tp/api/trains/loyalties")
    fun checkLoyalties(@Body mapping:Map<String, String?>):Single<LoyaltyCheckResponse>

    @POST("backend/api/trains/railhub")
    fun requestTrainSelection(@Body request:TrainSelectionRequest):Completable

    @POST("backend/api/train/task/select")
    fun selectTrainWidgetWithCF(@Body selectCFBody:SelectCFBody):Completable

    @POST("backend/api/flight/task/select")
    fun selectFlightWidgetWithCF(@Body selectCFBody:SelectCFBody):Completable

    /**
     * A null aggregator leaves the aggregator query parameter out. The same applies to the other
     * flight calls that take one.
     */
    @POST("backend/api/flight/task/select/v2")
    fun selectFlight(
        @Body selectFlight: SelectFlight,
        @Query("aggregator") aggregator: FlightAggregator? = null
    ):Completable

    @POST("tp/api/flight/search/outbounds")
    fun searchOutboundFlights(
        @Body flightRequest: FlightRequest,
        @Query("aggregator") aggregator: FlightAggregator? = null
    ): Single<FlightResponse>

    @GET("tp/api/flight/search/inbounds")
    fun searchInboundFlights(
        @Query("sessionId")sessionId:String,
        @Query("searchResponseId") searchResponseId: String,
        @Query("outboundId") outboundId:String
    ):Single<List<ResultFlightPart>>

    /**
     * The absolute URL replaces the base URL for this call; its host is in TOKEN_HOSTS, so the
     * bearer token is still attached. Path values are filled by name, so parameter order need not
     * match the path. Null orderBy, minPrice, maxPrice, hotelId or minRating are omitted from the
     * query. skip defaults to 0 and take to 5.
     */
    @GET("https://travel-platform.travelapp.example/api/hotel/all-options/{startDate}/{endDate}/{noOfTravelers}")
    fun searchHotels(
        @Path("noOfTravelers")noOfTravelers:String,
        @Path("startDate")startDate:String,
        @Path("endDate")endDate:String,
        @Query("passengersEmails")email:String,
        @Query("passengers")passengersIds:String,
        @Query("bookerEmail") bookerEmail:String,
        @Query("searchArea")searchArea:String,
        @Query("city")city:String,
        @Query("orderBy")orderBy:String?,
        @Query("country")country:String,
        @Query("currency")currency:String = "EUR",
        @Query("skip")page:Int = 0,
        @Query("minPrice")minPrice :Int?,
        @Query("maxPrice")maxPrice:Int?,
        @Query("hotelId")hotelId:String?,
        @Query("minRating")minRating:Int?,
        @Query("filterApprovalNeeded")approvalNeeded:Boolean,
        @Query("take")itemCount : Int = 5
    ):Single<HotelsAreaList>

    /**
     * The Kotlin parameters skip and take are sent under the query keys page and size.
     */
    @GET("backend/api/hotel/bookingcom")
    fun getHotels(
        @Query("searchText")hotelInput:String,
        @Query("page")skip:Int = 0,
        @Query("size")take:Int = 3
    ): Single<List<Hotel>>

    /**
     * This also uses an absolute URL on a token host. hotelId fills {id}, and a null email drops
     * passengersEmails from the query.
     */
    @GET("https://travel-platform.travelapp.example/api/hotel/all-offers/{id}/{startDate}/{endDate}/{noOfTravelers}")
    fun getHotel(
        @Path("noOfTravelers") noOfTravelers: String,
        @Path("id") hotelId:Int,
        @Path("startDate") startDate: String,
        @Path("endDate") endDate: String,
        @Query("passengersEmails") email: String?,
        @Query("passengers") passengersIds: String,
        @Query("bookerEmail") bookerEmail: String,
        @Query("city") city: String,
        @Query("country") country: String
    ): Single<HotelItem>

    @POST("backend/api/hotel/task/select")
    fun selectHotelWidgetWithCF(@Body selectCFBody: SelectCFBody):Completable

    @POST("backend/api/car/task/select")
    fun selectCarWidgetWithCF(@Body selectCFBody: SelectCFBody):Completable

    @POST("tp/api/flight/pricing/upsells")
    fun getUpsellPricing(
        @Body upsellRequest:UpsellRequest,
        @Query("aggregator") aggregator: FlightAggregator? = null
    ):Single<UpsellContainer>

    @POST("tp/api/flight/pricing/update")
    fun verifyUpsellPrice(@Body verifyPrice:VerifyPrice):Single<YpsilonUpsellResponse>

    @GET
    fun downloadFile(@Url fileUrl: String): Single<ResponseBody>

    /**
     * The three legal-agreement calls share the type filter. The first lists the latest
     * agreements, the second reads the current user's accepted ones, and the POST is sent to the
     * user-side path with no body.
     */
    @GET("backend/api/legal-agreements/latest")
    fun getLegalAgreements(@Query("type") type: LegalAgreementType): Single<List<LegalAgreementData>>

    @GET("backend/api/users/legal-agreements/latest")
    fun getAcceptedLegalAgreements(
        @Query("type") type: LegalAgreementType
    ): Single<List<AcceptedLegalAgreementData>>

    @POST("backend/api/users/legal-agreements/latest")
    fun acceptLegalAgreement(@Query("type") type: LegalAgreementType): Completable

    @GET("backend/android/minimum-version")
    fun getAndroidVersion(): Single<AndroidVersion>

    /**
     * The response body is read as a bare Boolean rather than an object.
     */
    @PUT("backend/api/devices")
    fun registerDevice(@Body notificationToken: NotificationToken): Single<Boolean>

    /**
     * Device removal posts to backend/api/logout, a different path from auth/logout used by
     * logout().
     */
    @POST("backend/api/logout")
    fun removeDevice(@Body removeDeviceRequest: RemoveDeviceRequest): Completable

    @PUT("nps/api/nps")
    fun sendSurvey(@Body survey: Survey): Completable

    @GET("nps/api/nps/{uuid}")
    fun getStatus(@Path("uuid") uuid: String): Single<SurveyData>

    /**
     * This returns the same CustomField type as getCustomFieldsForTrip, but without a trip.
     */
    @GET("backend/api/profiles/company-custom-fields")
    fun getCustomFields(): Single<List<TaskState.CustomField>>

    /**
     * userIds travels as one string. The response goes through ApproversDeserializer, registered
     * in create().
     */
    @GET("backend/api/approval/summary")
    fun getApprovalSummary(
        @Query("userIds") userIds: String,
        @Query("approvalNeeded") approvalNeeded: Boolean
    ): Single<ApprovalSummary>

    @GET("backend/api/users/company-traveller")
    fun getTravelers(
        @Query("name") name: String,
        @Query("firstTravellerId") id: String?,
        @Query("travelOptionType") type: String
    ): Single<List<InstantOptions.Travelers>>

    @POST("backend/api/automation/flights/instant-options")
    fun instantFlight(
        @Body flightRequest: FlightRequest,
        @Query("aggregator") aggregator: FlightAggregator? = null
    ): Completable

    @POST("backend/api/hotel/task/select-offer")
    fun selectOffer(@Body request: HotelRequestV2): Completable

    @POST("backend/api/automation/flights/instant-options/v2")
    fun sendFlightMessageToChat(@Body chatMessage: MessageToChat): Completable

    @POST("backend/api/automation/trains/instant-options")
    fun sendTrainMessageToChat(@Body chatMessage: MessageToChat): Completable

    @POST("backend/api/automation/hotels/instant-options")
    fun instantHotel(@Body hotelRequest: HotelRequest): Completable

    /**
     * This posts to the same endpoint as changePassword, but ConfirmPassword carries only
     * newPassword and no old password.
     */
    @POST("backend/api/account/change_password/mobile")
    fun storeNewPassword(@Body password: ConfirmPassword): Completable

    companion object {

        /**
         * The value is in seconds and applies to the connect, read and write timeouts separately,
         * so one call can run longer than 180 seconds in total.
         */
        private const val TIMEOUT = 180L
        /**
         * This bearer token is shared by every client create() builds and is guarded by the
         * companion's monitor. Null means not loaded yet, which triggers a read from
         * LocalDataSource on the next request.
         */
        private var token: String? = null
        /**
         * A request whose full URL contains this text is sent without the token, whatever its
         * host.
         */
        private const val SENDBIRD_URL_REQUEST = "amazon"
        /**
         * As a getter, the set is rebuilt on each access and picks up the current
         * ServerAddress.localHost(). setOfNotNull drops that entry when it is null, leaving the
         * two fixed hosts.
         */
        private val TOKEN_HOSTS get() = setOfNotNull(ServerAddress.localHost(),
            "gateway.travelapp.example",
            "travel-platform.travelapp.example"
        )

        /**
         * Here this is the companion object, the same monitor AuthenticationInterceptor locks, so
         * a clear cannot interleave with a reload. The next authenticated request reads the token
         * from storage again.
         */
        fun clearToken() {
            synchronized(this) { token = null }
        }

        /**
         * Each call builds a new OkHttpClient and proxy, while the token cache stays
         * companion-wide and is shared across them.
         */
        fun create(): VoyaService {
            val httpBuilder = OkHttpClient.Builder()
            // As a network interceptor, this runs after the application interceptors added below
            // and once per actual network request, including redirects. So the host it checks is
            // the one the request really goes to.
            httpBuilder.addNetworkInterceptor(
                AuthenticationInterceptor()
            )
            // Application interceptors run in the order added, so AuditInterceptor sets its
            // headers before ServerAddress receives the request.
            httpBuilder.addInterceptor(
                AuditInterceptor()
            )

            httpBuilder.addInterceptor(ServerAddress())
            httpBuilder.connectTimeout(TIMEOUT, TimeUnit.SECONDS)
            httpBuilder.readTimeout(TIMEOUT, TimeUnit.SECONDS)
            httpBuilder.writeTimeout(TIMEOUT, TimeUnit.SECONDS)


            // These deserializers replace Gson's reflective mapping for the four types wherever
            // they appear, including inside lists such as the List<ApprovalData> returned by
            // getApprovals.
            val gsonBuilder = GsonBuilder()
            gsonBuilder.registerTypeAdapter(
                ApprovalData::class.java,
                ApprovalDataDeserializer()
            )
            gsonBuilder.registerTypeAdapter(
                ApprovalSummary::class.java,
                ApproversDeserializer()
            )
            gsonBuilder.registerTypeAdapter(
                LoyaltyCheckResponse::class.java,
                LoyaltyCheckDeserializer()
            )
            gsonBuilder.registerTypeAdapter(
                Itinerary::class.java,
                ItineraryDeserializer()
            )
            // serializeNulls() changes the shared builder itself, so regularGson, created
            // afterwards, also writes null fields.
            val okGson = gsonBuilder.serializeNulls().create()
            val regularGson = gsonBuilder.create()

            // Retrofit asks converter factories in the order added and uses the first one that
            // returns a converter. GsonConverterFactory returns one for any type, so
            // NullOnEmptyConverterFactory must stay ahead of it to get its chance.
            return Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(httpBuilder.build())
                .baseUrl("https://gateway.travelapp.example/")
                .addConverterFactory(NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(regularGson))
                .addConverterFactory(GsonConverterFactory.create(okGson))
                .addConverterFactory(EnumConverterFactory())
                .build()
                .create(VoyaService::class.java)
        }

        /**
         * This attaches the cached bearer token to outgoing requests, loading the token from
         * LocalDataSource on first need.
         */
        private class AuthenticationInterceptor : Interceptor {

            override fun intercept(chain: Interceptor.Chain): Response {
                val original = chain.request()

                // blockingFirst blocks the OkHttp thread while the lock is held, so concurrent
                // requests wait for the first storage read. If storage holds no token, token stays
                // null and the read repeats on the next request.
                val currentToken = synchronized(VoyaService) {
                    if (token == null) {
                        token = LocalDataSource.getInstance().getToken().blockingFirst().toNullable()
                    }
                    token
                }

                // Adds the bearer token to requests for the service's own hosts, except to Sendbird file requests
                return if (currentToken.isNullOrEmpty()
                    || original.url().toString().contains(SENDBIRD_URL_REQUEST)
                    || original.url().host() !in TOKEN_HOSTS
                ) {
                    // The request goes out unchanged when the token is null or empty, the URL
                    // contains the marker, or the host is outside TOKEN_HOSTS. For example, a
                    // downloadFile URL on another host carries no Authorization header.
                    chain.proceed(original)
                } else {
                    // header() replaces any existing Authorization value rather than adding a
                    // second one.
                    val authorized = original.newBuilder()
                        .header(Header.TOKEN.headerName, "Bearer $currentToken")
                        .build()

                    chain.proceed(authorized)
                }
            }
        }

        /**
         * This stamps every request, whatever its host, with the platform and app-version headers.
         */
        private class AuditInterceptor : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val originalRequest = chain.request()

                // Because header() overwrites, each request carries exactly one of each header
                // even if the caller already set them.
                val requestWithUserAgent = originalRequest.newBuilder()
                    .header(Header.APP_PLATFORM.headerName, "android")
                    .header(Header.APP_VERSION.headerName, "27676626")
                    .build()

                return chain.proceed(requestWithUserAgent)
            }
        }
    }

    /**
     * This unwraps the MessageSurvey found under the response's data key.
     */
    data class SurveyData(
        @SerializedName("data") val data: MessageSurvey
    )

    /**
     * Both Gson instances serialize nulls, so a null comment is sent as an explicit JSON null.
     */
    data class Survey(
        @SerializedName("uuid") val uuid: String,
        @SerializedName("rating") val rating: Int,
        @SerializedName("comment") val comment: String?
    )

    /**
     * This wraps the station list that getTrainStations receives under the data key.
     */
    data class TrainSearchData(@SerializedName("data") val data: List<TrainStation>)

    data class TrainStation(
        @SerializedName("code") val code: String,
        @SerializedName("name") val name: String
    )

    /**
     * ApproversDeserializer builds this type, so the Kotlin defaults apply only if that
     * deserializer calls the constructor without those arguments.
     */
    data class ApprovalSummary(
        val approverList: List<Approvers>?,
        val message: String? = null,
        val approvalProcessTriggered: Boolean = false
    )

    data class Approvers(@SerializedName("fullName") val fullName: String)

    /**
     * The interceptors read the wire names of these headers through headerName.
     */
    enum class Header(val headerName: String) {
        APP_PLATFORM("x-app-platform"),
        APP_VERSION("x-version"),
        TOKEN("Authorization");
    }

    data class NotificationToken(@SerializedName("token") val token: String)

    data class AndroidVersion(@SerializedName("value") val value: String)

    /**
     * None of the properties are annotated, so JSON keys match the property names. The var fields
     * can be changed after construction.
     */
    data class Metadata(
        val sessionId: Long?,
        val findTaskId: Long?,
        var approvalTaskId: Long?,
        val bookTaskId: Long?,
        val fileVersion: String?,
        val widgetVersion: Int,
        val metadataVersion: Int?,
        var travelOptionStatus: HashMap<String, String>,
        var bookingReference: String?,
        var device: String?,
        var messageSubTypes: ArrayList<String>
    )

    /**
     * The JSON keys match the property names, and both old and new passwords are sent.
     */
    data class NewPassword(
        @SerializedName("oldPassword")
        val oldPassword: String,
        @SerializedName("newPassword")
        val newPassword: String
    )

    /**
     * Each policy type carries a list of attributes, and each attribute carries its own list of
     * allowed values.
     */
    data class Policies(
        @SerializedName("type") val type: String,
        @SerializedName("attributes") val attributes: List<PolicyAttribute>
    )

    data class PolicyAttribute(
        @SerializedName("code") val code: String,
        @SerializedName("id") val id: Int,
        @SerializedName("valueObject") val valueObject: Int?,
        @SerializedName("attributeValues") val attributeValues: List<AttributeValue>
    )

    data class AttributeValue(
        @SerializedName("id") val id: Int,
        @SerializedName("code") val code: String
    )

    /**
     * The property is email, but it is serialized under the key mail.
     */
    data class Email(
        @SerializedName("mail")
        val email: String
    )

    /**
     * This has no annotations, so Gson uses the property names as keys, and validity is sent as a
     * plain string.
     */
    data class CreateLoyalty(
        val programId: Int,
        val loyaltyNumber: String,
        val validity: String
    )

    /**
     * Serializable lets instances go through Java serialization. Lists of these arrive inside
     * LoyaltyCheckResponse via LoyaltyCheckDeserializer.
     */
    data class LoyaltyCheck(
        val id: String,
        val loyalty: String,
        val isCompatible: Boolean
    ):Serializable

    /**
     * The property is password, but it is serialized under the key newPassword.
     */
    data class ConfirmPassword(
        @SerializedName("newPassword")
        val password: String
    )

    /**
     * The registered LoyaltyCheckDeserializer produces this type rather than Gson's default
     * mapping.
     */
    data class LoyaltyCheckResponse(val checks: List<LoyaltyCheck>)

    /**
     * The same enum is used as a query filter in requests and as a field type in the agreement
     * responses.
     */
    enum class LegalAgreementType { PRIVACY_POLICY, PACKAGE_TRAVEL_DIRECTIVE }

    /**
     * Without a no-arg constructor, Gson creates these instances without running the constructor.
     * A field missing from the JSON can therefore be null despite its non-null Kotlin type.
     */
    data class LegalAgreementData(
        val id: Int,
        val type: LegalAgreementType,
        val titleEn: String,
        val contentEn: String,
        val urlEn: String,
        val titleDe: String,
        val contentDe: String,
        val urlDe: String,
        val active: Boolean,
        val locked: Boolean,
        val createdDate: String
    )

    /**
     * Each record links a user to an accepted agreement, and acceptedDate is kept as the raw
     * string from the JSON.
     */
    data class AcceptedLegalAgreementData(
        val id: Int,
        val userId: Int,
        val legalAgreementId: Int,
        val legalAgreementType: LegalAgreementType,
        val acceptedDate: String
    )
}

package com.teldano.android.chat

import android.net.Uri
import com.teldano.android.chat.base.mvp.BasePresenter
import com.teldano.android.chat.base.mvp.BaseView
import com.teldano.android.instant_options.PopUpExpressOptions
import com.teldano.android.sendbird.room.SendBirdMessage
import com.teldano.android.wallet_boarding_passes.pass_details.PkPass

/**
 * Pairs one View with one Presenter; View extends BaseView<Presenter>, so a chat view's presenter
 * type is fixed to this interface.
 */
interface ChatContract {
    /**
     * Consisting the actions needed to be supplied by the persenter to the User Interface.
     * Most of description will consist on task/tickets as the ëxpected for the user.
     */
    interface View : BaseView<Presenter> {

        fun dismissRefresh()

        /**
         * Open task with given taskId
         * @param taskId task ID
         */
        fun openApprovalTask(taskId: Long)

        /**
         * Display menu item for approval tickets.
         * @param enable boolean value for enable approvals menu item.
         */
        fun enableApprovalMenu(enable: Boolean)

        fun displayApprovalCountIndicator(count: Int)

        /**
         * Apply details of the use account based on the registered device token.
         * @param userName the name to display
         * @param channelAlias the registered channel.
         * @param accessToken the user session id.
         */
        fun loginToSendBird(userName: String, channelAlias: String, accessToken: String)

        /**
         * Allert the user within the activity with the current message.
         * @param message message String.
         */
        fun onNewMessageReceivedChatNotification(message: String?)

        /**
         * Allert the user with the notificaiton with the message resource.
         * @param messageId String Resource ID, pointing to string resource to be allerted.
         */
        fun onNewMessageReceivedChatNotification(messageId: Int)

        fun showConsentView()

        fun onDeclineNewsletter()

        /**
         * @param message New Message to be displayed.
         */
        fun addMessagesToList(message: List<SendBirdMessage>)

        fun showBoardingPass(pkPass: PkPass)
        fun scrollToBottom()
        fun showErrorBoardingPass()
        fun displayLearnMoreBanner(bannerText: String)
        fun notifyWidgetUpdate(messageId: Int)
        fun hideLearnMoreBanner()
        fun displayErrorBanner(error: String)
        fun hideErrorBanner()
        fun hideIndicator()
        fun onNewsletterSubscriptionSuccessful()
        fun showLegalAgreements()
        fun onNameGet(name: String)
        /**
         * stringResource and closeBtnImageDrawableRes are both plain Int ids, so swapping them
         * still compiles; keep the string first, then the drawable.
         */
        fun displayExpressOptionsPopUp(
            stringResource: Int,
            closeBtnImageDrawableRes: Int,
            popUpType: PopUpExpressOptions.PopUpType
        )

        fun hideExpressOptionsPopUp()
        fun startPkPassDetailsActivity(pkPass: PkPass, tripExpiration: Uri)

        // region Survey
        fun onSurveyStatusReceived(tripNumber: String,  status: String)
        fun surveyError()
        fun onSurveySentSuccessful(tripNumber: String)
        fun showErrorDownloadingItem(fileLink: String)

    }

    /**
     * Presenter is in charge of fetching data with the api, 1st meaning the manager of all api requests.
     * The presenter implemention is being seen as the API Service Provider for [View] which is the [BasePresenter]
     * package extended.
     * The presenter implemented interface should control the calibration of data with the api, in situation
     * where database is being implemented the presenter is responsible for the data availability.
     *
     */
    interface Presenter : BasePresenter {

        /**
         * Base scenario require checking if the user can use the Widget service,
         * for example consent from the user is needed therefore the Presenter should
         * have the option to detect if the widgets are recheable.
         */
        fun checkConsent()

        /**
         * Upon returning from a widget select flow, the approval task id needed will be fetched
         * from the SelectFlowActivity. To determine if it needs approval the presenter will need to check and provide
         * the response to make sure of the requirement.
         */
        fun checkIfUserIsApprover(taskId: Long?)

        fun getChatConfiguration()

        /**
         * UUID is always given per a widget, the presenter could be manager of saving and vanishing
         * it when needed.
         */
        fun storeCurrentUUID(uuid: String)

        fun getBanner()

        fun getApprovalCount()

        /**
         * To conclude set protocols manage over the users account,
         * we will need an action to logout of the session and camera back
         * to authentication scenario.
         */
        fun logout()

        /**
         * The presenter receives only the raw bytes; the View offers showBoardingPass and
         * showErrorBoardingPass to receive the outcome.
         */
        fun onParseDataAndOpenBoardingPass(bytes: ByteArray?)
        /**
         * uuid is an Int here, while storeCurrentUUID takes a String, so the two values need
         * converting to pass between them.
         */
        fun reloadWidget(uuid: Int, message: SendBirdMessage)
        fun parseTextInput(inputText: String?)
        fun sendMessage(message: String)
        fun setupDeviceToken(token: String)
        fun approveNewsletter()
        fun declineNewsletter()
        fun fetchInitialMessages()
        /**
         * fetchNext and fetchPrevious both take a timestamp, so paging is anchored on message time
         * rather than on list position.
         */
        fun fetchNext(timeStamp: Long)
        fun fetchPrevious(timeStamp: Long)

        /**
         * At the time a message is recieved (last message in list, not receiving data), one is message after the list was inserted.
         * In case there is a need to show it in the adapter notification of update, in case list is opened and at bottom.
         * In case list is scrolled up, those messages should be saved as waterfall model widgets.
         * @param messagesCount Last message position inserted now
         * @param lastInsertedMessagesCount Amount of messages added in the last insertion.
         */
        fun onReceiveNewMessage(
            message: SendBirdMessage,
            messagesCount: Int,
            lastInsertedMessagesCount: Int
        )

        fun onMessageUpdated(message: SendBirdMessage)

        // region Survey
        fun getStatus(tripNumber: String)
        /**
         * tripNumber is an Int here but a String in getStatus and in the View's survey callbacks,
         * so callers convert it at the call site.
         */
        fun sendSurvey(tripNumber: Int, nps: String)
        // endregion
    }
}

/*
 * Packs many unrelated single-method callbacks into one class: the constructors store an owner, a
 * payload and a kind, and the interface method the caller invokes decides how owner and payload
 * are cast and used. run(view) switches on kind to cast the view and presenter. It then builds a
 * Single from the presenter's createSingle() flattened into a request, passes it through
 * wrapSingle, and subscribes a ConsumerSingleObserver whose success and error consumers drive the
 * view. execute() chooses between two ways of recording upload results into an Uploader's private
 * stores, while onComplete, attachCompleter, onShake, create and subscribe ignore kind. The
 * file-level suppression lets the code compile against members the compiler would otherwise report
 * as invisible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.listeners

import app.dispatch.CallbackDispatcher

import android.content.Context
import android.location.Location
import android.os.Trace
import android.util.Patterns

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.DirectExecutor

import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.feature.bottomNav.MainActivityPresenter
import com.app.foodmandu.feature.bottomNav.MainActivityView
import com.app.foodmandu.feature.bottomNav.home.HomePresenter
import com.app.foodmandu.feature.bottomNav.home.HomeView
import com.app.foodmandu.model.forgotPaswordRequest.ForgotPasswordRequest
import com.app.foodmandu.model.request.LogAction
import com.app.foodmandu.model.request.feedback.SendOrderFeedbackRequest
import com.app.foodmandu.model.response.customerFeedback.CustomerFeedBack
import com.app.foodmandu.mvpArch.feature.customLocation.ActionDispatcher as CustomLocationLambda
import com.app.foodmandu.mvpArch.feature.feedback.SendFeedbackPresenter
import com.app.foodmandu.mvpArch.feature.feedback.SendFeedbackView
import com.app.foodmandu.mvpArch.feature.forgotPasswordDialog.ForgotPasswordDialogPresenter
import com.app.foodmandu.mvpArch.feature.forgotPasswordDialog.ForgotPasswordDialogView
import com.app.foodmandu.mvpArch.feature.manageDeliveryAddress.ManageDeliveryAddressPresenter
import com.app.foodmandu.mvpArch.feature.manageDeliveryAddress.ManageDeliveryAddressView
import com.app.foodmandu.mvpArch.feature.notification.NotificationPresenter
import com.app.foodmandu.mvpArch.feature.notification.NotificationView
import com.app.foodmandu.mvpArch.feature.notification.allNotification.AllNotificationPresenter
import com.app.foodmandu.mvpArch.feature.notification.allNotification.AllNotificationView
import com.app.foodmandu.mvpArch.feature.notification.generalNotification.GeneralNotificationPresenter
import com.app.foodmandu.mvpArch.feature.notification.generalNotification.GeneralNotificationView
import com.app.foodmandu.mvpArch.feature.notification.offersNotification.OffersNotificationPresenter
import com.app.foodmandu.mvpArch.feature.notification.offersNotification.OffersNotificationView
import com.app.foodmandu.mvpArch.feature.notification.orderNotification.OrderNotificationPresenter
import com.app.foodmandu.mvpArch.feature.notification.orderNotification.OrderNotificationView
import com.app.foodmandu.mvpArch.feature.repository.DirectionMapRepository
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailPresenter
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailView
import com.app.foodmandu.mvpArch.feature.shared.model.RegisterToken
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.RevampPresenterLambda
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.RevampViewLambda
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.StoreDetailFragmentPresenter
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.StoreDetailFragmentView
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.StoreDetailRevampFragmentPresenter
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.StoreDetailRevampFragmentView
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.CallbackDispatcher as StorePairLambda
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.StorePresenterLambda
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.StoreViewLambda
import com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch.SearchViewLambda
import com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch.UniversalSearchActivity
import com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch.UniversalSearchPresenter
import com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch.UniversalSearchView
import com.app.foodmandu.util.extensions.wrapSingle
import com.facebook.FacebookSdk
import com.facebook.appevents.codeless.CodelessManager
import com.facebook.appevents.codeless.ViewIndexingTrigger
import com.facebook.appevents.internal.FileDownloadTask
import com.facebook.appevents.ml.Model
import com.facebook.appevents.ml.ModelManager
import com.facebook.internal.FetchedAppSettings
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import com.synevik.library.repository.storage.database.dao.DaoLambdaDispatcher

import consumers.DeliveryAddressViewLambda

import dialogs.DialogViewLambda

import home.HomeViewLambda

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.ConsumerSingleObserver

import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean

import main.MainPresenterLambda
import main.MainViewLambda


import app.dispatch.ActionDispatcher

import pairs.PairLambda

import app.privomex.callbacks.LambdaDispatcher
import requests.EmitterLambda

import restaurants.RestaurantViewLambda

import stateless.StatelessLambda


import triples.TripleLambda

/**
 * Shared callback whose behaviour is chosen by [kind]; [owner] and [payload] are the captured values.
 */
class TaskDispatcher(owner: Any?, payload: Any?, kind: Int) :
    MvpBasePresenter.ViewAction<MvpView>,
    CallbackToFutureAdapter.Resolver<Any?>,
    ViewIndexingTrigger.OnShakeListener,
    SynchronizationGuard.CriticalSection<Any?>,
    FileDownloadTask.Callback,
    SingleOnSubscribe<Any>,
    ComponentFactory<Any?> {
    /**
     * Selects the branch in run and execute. In run, kinds 0, 1, 2, 5, 6, 7, 8, 9, 10, 15, 17 to
     * 21, 23 and 25 to 28 have their own branches, and any other value falls into the final branch
     * that expects a HomePresenter and a Location. In execute, 13 is the only value with its own
     * branch.
     */
    val kind: Int
    /**
     * Its expected type depends on the callback and kind: a String, a request object, a Context, a
     * Model, a Function0, a map or a CompositeDisposable. Each method casts it on use, so a wrong
     * type fails with ClassCastException at that cast.
     */
    val payload: Any?
    val owner: Any?

    init {
        // Values are assigned once here and the fields are read-only, so every call on the same
        // instance sees the same owner, payload and kind.
        this.owner = owner
        this.payload = payload
        this.kind = kind
    }

    /**
     * Swaps the argument order so that name becomes the payload. For example, TaskDispatcher("db",
     * 3, component) stores owner = component, payload = "db" and kind = 3. That is the layout
     * create() reads: the payload as the trace section name and the owner as a Component. onShake
     * reads the same layout, with a String payload and a FetchedAppSettings owner.
     */
    constructor(name: String, kind: Int, owner: Any?) : this(owner, name, kind)

    /**
     * Stores the executor as owner and the block as payload with kind 4, the layout
     * attachCompleter casts them back from.
     */
    constructor(executor: ExecutorService, block: Function0<*>) : this(executor, block, 4)

    override fun onComplete(file: File) {
        // The owner must be a ModelManager.TaskHandler and the payload a Model. A wrong type
        // throws here, before either field is written.
        val handler = owner as ModelManager.TaskHandler
        // model and ruleFile are assigned before onPostExecute runs, so it sees this model and file.
        // If onPostExecute is null, the values are stored and nothing runs. The handler keeps
        // onPostExecute private, so it is read by reflection.
        handler.model = payload as Model
        handler.ruleFile = file
        (ModelManager.TaskHandler::class.java.getDeclaredField("onPostExecute").apply { isAccessible = true }.get(handler) as Runnable?)?.run()
    }

    /**
     * Runs the block held in payload on the executor held in owner, and settles the future with
     * the block's return value or with whatever it throws. The cancellation listener is registered
     * first so that a cancel arriving before the task starts is recorded.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        // Despite its name, this flag records cancellation rather than a result. It starts false,
        // and only the listener below sets it to true.
        val future = AtomicBoolean(false)
        // Runs on whichever thread cancels, because DirectExecutor runs the listener inline.
        val cancelListener = Runnable { future.set(true) }
        // The listener is attached before the task is queued.
        completer.addCancellationListener(cancelListener, DirectExecutor.INSTANCE)
        (owner as ExecutorService).execute(
            Runnable {
                // A cancel that happened before the task started skips the block entirely. A
                // cancel that arrives after this check does not stop the block, which still runs
                // to the end.
                if (future.get()) return@Runnable
                try {
                    // The block's return value, null included, becomes the future's value. The
                    // block runs on the executor's thread, not the caller's.
                    completer.set((payload as Function0<*>)())
                } catch (t: Throwable) {
                    // Catching Throwable sends errors as well as exceptions to the future, so a
                    // failing block fails the future instead of escaping into the executor thread.
                    completer.setException(t)
                }
            }
        )
        // The future's value comes from the completer, not from this return value.
        return Unit
    }

    override fun onShake() {
        // The payload is cast before the crash-shield check and outside both try blocks. A
        // non-String payload therefore throws here rather than being passed to CrashShieldHandler.
        val taskArgument = payload as String
        // CodelessManager is a Kotlin object, so naming the type yields its single instance. This
        // instance is what the inner crash-shield check and catch use.
        val codelessManager: CodelessManager = CodelessManager
        // The crash-shield check is made against the class here and against the CodelessManager
        // instance below. Each catch reports to the same target its check used.
        if (CrashShieldHandler.isObjectCrashing(CodelessManager::class.java)) {
            return
        }
        // The cast is nullable, so a null owner passes and is treated as disabled below. A
        // non-null owner of another type throws here.
        val settings = owner as FetchedAppSettings?
        try {
            var codelessEventsEnabled = false
            // A null settings object counts as false, so a shake does nothing until settings exist
            // with codelessEventsEnabled set to true.
            if (settings != null && settings.codelessEventsEnabled) {
                codelessEventsEnabled = true
            }
            // Read on every shake that gets past the class check, even when the settings already
            // disabled codeless events.
            val codelessSetupEnabled = FacebookSdk.getCodelessSetupEnabled()
            // Both settings.codelessEventsEnabled and getCodelessSetupEnabled() must be true. If
            // either is false, the method skips posting and raises no error.
            if (codelessEventsEnabled && codelessSetupEnabled) {
                if (CrashShieldHandler.isObjectCrashing(codelessManager)) {
                    return
                }
                try {
                    // The flag is read and then set to true before the task is posted. While it
                    // stays true, every later shake returns here, so the task is posted at most
                    // once. The flag and the session check are private to CodelessManager, so
                    // they are reached by reflection.
                    val checking = CodelessManager::class.java.getDeclaredField("isCheckingSession").apply { isAccessible = true }
                    if (checking.getBoolean(null)) {
                        return
                    }
                    checking.setBoolean(null, true)
                    // The session check runs later on the SDK executor, so the shake callback
                    // returns without waiting for it.
                    FacebookSdk.getExecutor()
                        .execute {
                            // The task body runs later on the executor thread, so the catch blocks
                            // in this method do not cover a failed method lookup or invocation
                            // here. The method name must match the private lambda compiled into
                            // CodelessManager exactly.
                            CodelessManager::class.java.getDeclaredMethod("checkCodelessSession\$lambda-1", String::class.java)
                                .apply { isAccessible = true }.invoke(null, taskArgument)
                        }
                } catch (e: Throwable) {
                    CrashShieldHandler.handleThrowable(e, codelessManager)
                }
            }
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, CodelessManager::class.java)
        }
    }

    /**
     * Wraps the owner component's own factory so that creating the instance shows up as a named
     * section in a system trace. The section name comes from the payload.
     */
    override fun create(container: ComponentContainer): Any? {
        val sectionName = payload as String
        val component = owner as Component<*>
        try {
            // Begun inside the try, so the finally below always pairs it with endSection, whether
            // the factory returns or throws.
            Trace.beginSection(sectionName)
            // The container is passed through unchanged. The result of the wrapped factory is
            // returned as is, null included.
            return component.factory.create(container)
        } finally {
            Trace.endSection()
        }
    }

    /**
     * Each branch casts the view and the owner to the pair its kind expects. It builds the request
     * through createSingle().flatMap(...) and subscribes a ConsumerSingleObserver of a success
     * consumer and an error consumer. Most branches also add that observer to the presenter's
     * disposables. A view or owner of another type throws ClassCastException at the first cast.
     */
    override fun run(view: MvpView) {
        when (kind) {
            // Feedback sent as a plain String payload. Progress is shown before the request is
            // built.
            0 -> {
                view as SendFeedbackView
                view.showProgress()
                val sendFeedbackUseCase = payload as String

                val sendFeedbackPresenter: SendFeedbackPresenter = owner as SendFeedbackPresenter

                val subscriptions =
                    sendFeedbackPresenter.createSingle().flatMap(
                        CallbackDispatcher(
                            PairLambda(sendFeedbackPresenter, sendFeedbackUseCase, 20),
                            26))

                // When wrapSingle returns null, this branch subscribes nothing and adds no
                // observer.
                val single = wrapSingle(subscriptions)
                if (single != null) {
                    val observer = ConsumerSingleObserver(
                        CallbackDispatcher(FeedbackViewLambda(view, 4), 27),
                        CallbackDispatcher(FeedbackViewLambda(view, 5), 28)
                    )
                    single.subscribe(observer)
                    // The observer is added after subscribe has started it. If disposables is
                    // null, the observer stays subscribed but the presenter does not track it.
                    sendFeedbackPresenter.disposables?.add(observer)
                }
            }
            // Same flow as kind 0, but the payload must be a SendOrderFeedbackRequest. The request
            // lambda and the success and error consumers are given their own selector values.
            1 -> {
                view as SendFeedbackView
                view.showProgress()
                val sendFeedbackUseCase = payload as SendOrderFeedbackRequest

                val sendFeedbackPresenter: SendFeedbackPresenter = owner as SendFeedbackPresenter

                val subscriptions =
                    sendFeedbackPresenter.createSingle()
                        .flatMap(
                            CallbackDispatcher(
                                PairLambda(sendFeedbackPresenter, sendFeedbackUseCase, 21),
                                1
                            ))

                val single = wrapSingle(subscriptions)
                if (single != null) {
                    val observer = ConsumerSingleObserver(
                        CallbackDispatcher(FeedbackViewLambda(view, 0), 21),
                        CallbackDispatcher(FeedbackViewLambda(view, 1), 22)
                    )
                    single.subscribe(observer)
                    sendFeedbackPresenter.disposables?.add(observer)
                }
            }

            // Same flow again, with a CustomerFeedBack payload. The three feedback kinds differ
            // only in payload type and selector values.
            2 -> {
                view as SendFeedbackView
                view.showProgress()
                val sendFeedbackUseCase = payload as CustomerFeedBack

                val sendFeedbackPresenter: SendFeedbackPresenter = owner as SendFeedbackPresenter

                val subscriptions = sendFeedbackPresenter.createSingle()
                    .flatMap(
                        CallbackDispatcher(
                            PairLambda(sendFeedbackPresenter, sendFeedbackUseCase, 19),
                            23))

                val single = wrapSingle(subscriptions)
                if (single != null) {
                    val observer = ConsumerSingleObserver(
                        CallbackDispatcher(FeedbackViewLambda(view, 2), 24),
                        CallbackDispatcher(FeedbackViewLambda(view, 3), 25)
                    )
                    single.subscribe(observer)
                    sendFeedbackPresenter.disposables?.add(observer)
                }
            }
            5 -> {
                view as ForgotPasswordDialogView
                // Cast as nullable, so a null payload reaches the empty-email error instead of
                // throwing.
                val email = payload as String?
                if (email.isNullOrEmpty()) {
                    view.showEmptyEmailError()
                } else {
                    val forgotPasswordDialogPresenter =
                        owner as ForgotPasswordDialogPresenter
                    if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                        val forgotPasswordRequest = ForgotPasswordRequest(email)
                        // Sends the request through a new instance of kind 6 via ifViewAttached
                        // rather than calling it directly, so the request runs against whatever
                        // view the presenter has attached at that moment.
                        forgotPasswordDialogPresenter.ifViewAttached(
                            TaskDispatcher(
                                forgotPasswordDialogPresenter,
                                forgotPasswordRequest,
                                6
                            )
                        )
                    } else {
                        view.showInvalidEmailError()
                    }
                }
            }
            // Reached through kind 5 with an already validated ForgotPasswordRequest. Progress is
            // shown before the Single is built.
            6 -> {
                view as ForgotPasswordDialogView
                view.showProgress()
                val sendforgotPasswordUseCase = payload as ForgotPasswordRequest
                val forgotPasswordDialogPresenter: ForgotPasswordDialogPresenter =
                    owner as ForgotPasswordDialogPresenter

                val subscriptions =
                    forgotPasswordDialogPresenter.createSingle()
                        .flatMap(
                            CallbackDispatcher(
                                PairLambda(forgotPasswordDialogPresenter, sendforgotPasswordUseCase, 22),
                                4))
                val single = wrapSingle(subscriptions)
                if (single != null) {
                    val observer = ConsumerSingleObserver(
                        CallbackDispatcher(DialogViewLambda(view, 0), 5),
                        CallbackDispatcher(DialogViewLambda(view, 1), 6)
                    )
                    single.subscribe(observer)
                    forgotPasswordDialogPresenter.disposables?.add(observer)
                }
            }
            // The flatMap lambda receives only the presenter. The Context payload is handed to the
            // success consumer and is not used by the request.
            7 -> {
                view as StoreDetailFragmentView
                view.showProgress()
                val storeDetailFragmentPresenter: StoreDetailFragmentPresenter =
                    owner as StoreDetailFragmentPresenter
                val subscriptions =
                    storeDetailFragmentPresenter.createSingle()
                        .flatMap(
                            CallbackDispatcher(StorePresenterLambda(storeDetailFragmentPresenter, 2), 18))

                val single = wrapSingle(subscriptions)
                if (single != null) {
                    val observer = ConsumerSingleObserver(
                        CallbackDispatcher(
                            PairLambda(payload as Context, storeDetailFragmentPresenter, 29),
                            19
                        ),
                        CallbackDispatcher(StoreViewLambda(view, 12), 20)
                    )
                    single.subscribe(observer)
                    storeDetailFragmentPresenter.disposables?.add(observer)
                }
            }
            // Nothing happens at all when canLoad() is false. This branch shows no progress before
            // loading the place with the String payload.
            8 -> {
                view as StoreDetailFragmentView
                if (view.canLoad()) {
                    val storeDetailFragmentPresenter: StoreDetailFragmentPresenter =
                        owner as StoreDetailFragmentPresenter
                    val placeId = payload as String
                    val subscriptions =
                        storeDetailFragmentPresenter.createSingle()
                            .flatMap(
                                CallbackDispatcher(
                                    PairLambda(storeDetailFragmentPresenter, placeId, 28),
                                    15))

                    val single = wrapSingle(subscriptions)
                    if (single != null) {
                        val observer = ConsumerSingleObserver(
                            CallbackDispatcher(StoreViewLambda(view, 10), 16),
                            CallbackDispatcher(StoreViewLambda(view, 11), 17)
                        )
                        single.subscribe(observer)
                        storeDetailFragmentPresenter.disposables?.add(observer)
                    }
                }
            }
            // Revamped store detail. As in kind 7, the Context payload goes only to the success
            // consumer.
            9 -> {
                view as StoreDetailRevampFragmentView
                view.showProgress()
                val storeDetailRevampFragmentPresenter: StoreDetailRevampFragmentPresenter =
                    owner as StoreDetailRevampFragmentPresenter
                val subscriptions =
                    storeDetailRevampFragmentPresenter.createSingle()
                        .flatMap(
                            CallbackDispatcher(
                                RevampPresenterLambda(storeDetailRevampFragmentPresenter, 0),
                                23))

                val single = wrapSingle(subscriptions)
                if (single != null) {
                    val observer = ConsumerSingleObserver(
                        CallbackDispatcher(
                            StorePairLambda(payload as Context,
                                storeDetailRevampFragmentPresenter, 1),
                            24
                        ),
                        CallbackDispatcher(
                            RevampViewLambda(view, 0), 25
                        )
                    )
                    single.subscribe(observer)
                    storeDetailRevampFragmentPresenter.disposables?.add(observer)
                }
            }
            // The payload must be a UniversalSearchActivity, not just any Context, because it is
            // cast to that type for the success consumer.
            10 -> {
                view as UniversalSearchView
                view.showProgress()
                val universalSearchPresenter = owner as UniversalSearchPresenter
                val subscriptions =
                    universalSearchPresenter.createSingle()
                        .flatMap(
                            CallbackDispatcher(
                                CustomLocationLambda(universalSearchPresenter, 6),
                                28)
                        )
                val single = wrapSingle(subscriptions)
                if (single != null) {
                    val observer = ConsumerSingleObserver(
                        CallbackDispatcher(
                            StorePairLambda(payload as UniversalSearchActivity,
                                universalSearchPresenter, 5),
                            29
                        ),
                        CallbackDispatcher(
                            SearchViewLambda(view, 3), 0
                        )
                    )
                    single.subscribe(observer)
                    universalSearchPresenter.disposables?.add(observer)
                }
            }
            // The String payload is passed into the request lambda together with the presenter,
            // and progress is shown first.
            15 -> {
                view as ManageDeliveryAddressView
                view.showProgress()
                val manageDeliveryAddressPresenter: ManageDeliveryAddressPresenter =
                    owner as ManageDeliveryAddressPresenter

                val subscriptions =
                    manageDeliveryAddressPresenter.createSingle()
                        .flatMap(CallbackDispatcher(StorePairLambda(
                            manageDeliveryAddressPresenter,
                            payload as String, 11
                        ), 22))

                val single = wrapSingle(subscriptions)
                if (single != null) {
                    val observer = ConsumerSingleObserver(
                        CallbackDispatcher(DeliveryAddressViewLambda(view, 1), 23),
                        CallbackDispatcher(DeliveryAddressViewLambda(view, 2), 24)
                    )
                    single.subscribe(observer)
                    manageDeliveryAddressPresenter.disposables?.add(observer)
                }
            }
            // Logs a LogAction. Results go to consumers that are not given the view. The observer
            // is not added to disposables, so disposing the presenter's disposables does not
            // cancel this subscription.
            17 -> {
                view as NotificationView
                val notificationPresenter =
                    owner as NotificationPresenter
                val subscriptions =
                    notificationPresenter.createSingle()
                        .flatMap(
                            CallbackDispatcher(StorePairLambda(
                                notificationPresenter,
                                payload as LogAction, 14), 9)
                        )
                val single = wrapSingle(subscriptions)
                if (single != null) {
                    single.subscribe(
                        ConsumerSingleObserver(
                            CallbackDispatcher(DaoLambdaDispatcher(14), 4),
                            CallbackDispatcher(DaoLambdaDispatcher(15), 5)
                        ))
                }
            }
            // Kinds 18 to 21 share one shape with no progress call: the request uses only the
            // presenter. The success consumer receives the Context payload, the presenter and the
            // view, and the error consumer receives the view.
            18 -> {
                view as AllNotificationView
                val allNotificationPresenter = owner as AllNotificationPresenter
                val subscriptions = allNotificationPresenter.createSingle()
                    .flatMap(
                        CallbackDispatcher(CustomLocationLambda(
                            allNotificationPresenter,
                            22), 15)
                    )
                val single = wrapSingle(subscriptions)
                if (single != null) {
                    val observer = ConsumerSingleObserver(
                        CallbackDispatcher(TripleLambda(payload as Context,
                            15, allNotificationPresenter, view), 10),
                        CallbackDispatcher(CustomLocationLambda(view,
                            21), 11)
                    )
                    single.subscribe(observer)
                    allNotificationPresenter.disposables?.add(observer)
                }
            }
            // General notifications. Same shape as kind 18, with different selector values.
            19 -> {
                view as GeneralNotificationView
                val generalNotificationPresenter =
                    owner as GeneralNotificationPresenter
                val subscriptions =
                    generalNotificationPresenter.createSingle()
                        .flatMap(
                            CallbackDispatcher(CustomLocationLambda(
                                generalNotificationPresenter,
                                25), 21)
                        )
                val single = wrapSingle(subscriptions)
                if (single != null) {
                    val observer = ConsumerSingleObserver(
                        CallbackDispatcher(TripleLambda(payload as Context,
                            17, generalNotificationPresenter, view), 16),
                        CallbackDispatcher(CustomLocationLambda(view,
                            24), 17)
                    )
                    single.subscribe(observer)
                    generalNotificationPresenter.disposables?.add(observer)
                }
            }
            // Offers notifications. Same shape as kind 18, with different selector values.
            20 -> {
                view as OffersNotificationView
                val offersNotificationPresenter =
                    owner as OffersNotificationPresenter
                val subscriptions =
                    offersNotificationPresenter.createSingle()
                        .flatMap(
                            CallbackDispatcher(CustomLocationLambda(
                                offersNotificationPresenter,
                                29), 27)
                        )
                val single = wrapSingle(subscriptions)
                if (single != null) {
                    val observer = ConsumerSingleObserver(
                        CallbackDispatcher(TripleLambda(payload as Context, 19,
                            offersNotificationPresenter, view), 22),
                        CallbackDispatcher(CustomLocationLambda(view,
                            28), 23)
                    )
                    single.subscribe(observer)
                    offersNotificationPresenter.disposables?.add(observer)
                }
            }
            // Order notifications. Same shape, but the request and error lambdas are
            // ActionDispatcher instances.
            21 -> {
                view as OrderNotificationView
                val orderNotificationPresenter =
                    owner as OrderNotificationPresenter
                val subscriptions =
                    orderNotificationPresenter.createSingle()
                        .flatMap(
                            CallbackDispatcher(
                                ActionDispatcher(
                                    orderNotificationPresenter, 2), 3)
                        )
                val single = wrapSingle(subscriptions)
                if (single != null) {
                    val observer = ConsumerSingleObserver(
                        CallbackDispatcher(
                            TripleLambda(payload as Context, 21,
                                orderNotificationPresenter, view),
                            28
                        ),
                        CallbackDispatcher(ActionDispatcher(view, 1), 29)
                    )
                    single.subscribe(observer)
                    orderNotificationPresenter.disposables?.add(observer)
                }
            }
            // The canLoad() guard comes before showProgress, so a view that cannot load shows no
            // progress and sends no request. The payload is a String passed into the request.
            23 -> {
                view as RestaurantDetailView
                if (view.canLoad()) {
                    view.showProgress()
                    val restaurantDetailPresenter: RestaurantDetailPresenter =
                        owner as RestaurantDetailPresenter
                    val subscriptions =
                        restaurantDetailPresenter.createSingle().flatMap(
                            CallbackDispatcher(
                                LambdaDispatcher(
                                    restaurantDetailPresenter,
                                    payload as String, 3), 19))

                    val single = wrapSingle(subscriptions)
                    if (single != null) {
                        val observer = ConsumerSingleObserver(
                            CallbackDispatcher(
                                RestaurantViewLambda(view, 7),
                                20
                            ),
                            CallbackDispatcher(
                                RestaurantViewLambda(view, 8), 21
                            )
                        )
                        single.subscribe(observer)
                        restaurantDetailPresenter.disposables?.add(observer)
                    }
                }
            }
            // Wraps the String payload as a RegisterToken with "android" as its second argument.
            // For example, a payload of "abc" becomes RegisterToken("abc", "android"). Neither
            // consumer is given the view.
            25 -> {
                view as MainActivityView
                val registerToken: RegisterToken = RegisterToken(payload as String, "android")
                val mainActivityPresenter: MainActivityPresenter =
                    owner as MainActivityPresenter
                val subscriptions =
                    mainActivityPresenter.createSingle().flatMap(CallbackDispatcher(
                        LambdaDispatcher(mainActivityPresenter, registerToken, 8), 12)
                    )
                val single = wrapSingle(subscriptions)
                if (single != null) {
                    val observer = ConsumerSingleObserver(
                        CallbackDispatcher(StatelessLambda(7),
                            15), CallbackDispatcher(StatelessLambda(8), 13))
                    single.subscribe(observer)
                    mainActivityPresenter.disposables?.add(observer)
                }
            }
            // The request uses only the presenter. The MainActivity payload, the presenter and the
            // view go to the success consumer.
            26 -> {
                view as MainActivityView
                val mainActivityPresenter: MainActivityPresenter =
                    owner as MainActivityPresenter
                val subscriptions =
                    mainActivityPresenter.createSingle().flatMap(
                        CallbackDispatcher(MainPresenterLambda(mainActivityPresenter, 0), 6))

                val single = wrapSingle(subscriptions)
                if (single != null) {
                    val observer = ConsumerSingleObserver(
                        CallbackDispatcher(TripleLambda(
                            payload as MainActivity, 24, mainActivityPresenter, view), 7),
                        CallbackDispatcher(
                            MainViewLambda(view, 0), 8)
                    )
                    single.subscribe(observer)
                    mainActivityPresenter.disposables?.add(observer)
                }
            }

            // Logs a LogAction through the main presenter. As with kind 17, the observer is
            // subscribed without being added to disposables.
            27 -> {
                view as MainActivityView
                val mainActivityPresenter: MainActivityPresenter =
                    owner as MainActivityPresenter
                val subscriptions =
                    mainActivityPresenter.createSingle()
                        .flatMap(
                            CallbackDispatcher(
                                LambdaDispatcher(mainActivityPresenter, payload as LogAction, 9), 17))

                val single = wrapSingle(subscriptions)
                if (single != null) {
                    single.subscribe(
                        ConsumerSingleObserver(
                            CallbackDispatcher(StatelessLambda(9), 18), CallbackDispatcher(StatelessLambda(10), 19)
                        ))
                }
            }
            // The same LogAction flow as kind 27, routed through HomePresenter instead.
            28 -> {
                view as HomeView
                val homePresenter: HomePresenter = owner as HomePresenter
                val subscriptions =
                    homePresenter.createSingle()
                        .flatMap(
                            CallbackDispatcher(
                                LambdaDispatcher(homePresenter, payload as LogAction, 12),
                                0
                            ))

                val single = wrapSingle(subscriptions)
                if (single != null) {
                    single.subscribe(
                        ConsumerSingleObserver(
                            CallbackDispatcher(
                                StatelessLambda(24), 1
                            ),
                            CallbackDispatcher(
                                StatelessLambda(25), 2
                            )
                        ))
                }
            }
            else -> {
                // Reached by any kind not listed above. The owner must be a HomePresenter and the
                // payload a Location, which is passed into the request. The error consumer is not
                // given the view.
                view as HomeView
                val homePresenter: HomePresenter = owner as HomePresenter
                val subscriptions =
                    homePresenter.createSingle().flatMap(
                        CallbackDispatcher(LambdaDispatcher(homePresenter, payload as Location, 11), 23)
                    )
                val single = wrapSingle(subscriptions)
                if (single != null) {
                    val observer = ConsumerSingleObserver(
                        CallbackDispatcher(HomeViewLambda(view, 1), 24),
                        CallbackDispatcher(StatelessLambda(22), 25)
                    )
                    single.subscribe(observer)
                    homePresenter.disposables?.add(observer)
                }
            }
        }
    }

    /**
     * Runs as the critical section of a SynchronizationGuard, so both branches write to the stores
     * inside that guard. Both branches return null as the section's result.
     */
    override fun execute(): Any? {
        when (kind) {
            // Kind 13 passes the payload straight to recordSuccess. Every other kind treats the
            // payload as a map of counts.
            13 -> {
                // The uploader keeps its stores private, so they are read by reflection.
                val eventStore = Uploader::class.java.getDeclaredField("eventStore").apply { isAccessible = true }
                    .get(owner as Uploader) as EventStore
                // The unchecked cast means the payload's element type is not checked here, so the
                // store receives whatever the Iterable holds.
                @Suppress("UNCHECKED_CAST")
                eventStore.recordSuccess(payload as Iterable<Nothing>)
                return null
            }
            else -> {
                val metrics = Uploader::class.java.getDeclaredField("clientHealthMetricsStore").apply { isAccessible = true }
                    .get(owner as Uploader) as ClientHealthMetricsStore
                // Each map entry is read as a String key with an Int count. For example, {"src" to
                // 3} records 3L dropped events for "src". An empty map records nothing, and a Long
                // count fails the Int cast.
                for (next in (payload as HashMap<*, *>).entries) {
                    metrics.recordLogEventDropped(
                        (next.value as Int).toLong(),
                        LogEventDropped.Reason.INVALID_PAYLOD,
                        next.key as String)
                }
                return null
            }
        }
    }

    /**
     * Feeds the city list from the repository's API into the emitter of the Single being created.
     * The success lambda receives the emitter and the repository, and the error lambda receives
     * the emitter.
     */
    override fun subscribe(emitter: SingleEmitter<Any>) {
        val repository = owner as DirectionMapRepository
        val apiInterface = repository.apiInterface
        // The safe call passes null to wrapSingle when the repository has no apiInterface.
        val single = wrapSingle(apiInterface?.getCityList())
        if (single != null) {
            val observer = ConsumerSingleObserver(
                CallbackDispatcher(LambdaDispatcher(emitter, repository, 0), 4),
                CallbackDispatcher(EmitterLambda(emitter, 11), 5)
            )
            // The observer is added after subscription starts. When the payload is a
            // CompositeDisposable, disposing it cancels this request, and a null payload leaves
            // the observer untracked.
            single.subscribe(observer)
            (payload as CompositeDisposable?)?.add(observer)
        }
    }
}

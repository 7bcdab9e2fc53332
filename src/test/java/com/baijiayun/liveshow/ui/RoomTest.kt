/*
 * Base for Robolectric UI tests of the live-show screen. Each test seeds the room, enters it
 * through the launch path a host app uses, and then drives the activity while the main looper is
 * idled by hand. Static hooks are cleared before each test and Rx plugins are reset after, so
 * state set by one test never reaches the next. useClock must run before entering whenever a test
 * depends on timed Rx.
 */
package com.baijiayun.liveshow.ui

import android.app.Activity
import android.os.Looper
import com.baijiayun.livecore.RoomSeed
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.livecore.models.LPJoinCodeEnterRoomModel
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import io.reactivex.subjects.Subject
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.util.concurrent.TimeUnit

/** Enters the stand-in room the way a host app does: enterRoom, then the activity it starts. */
@RunWith(RobolectricTestRunner::class)
abstract class RoomTest {

    /**
     * Plain activity whose only job is to call enterRoom, so the live-show activity is started the
     * way a host starts it.
     */
    class HostActivity : Activity()

    /**
     * Set by enter and kept so a test can later drive the lifecycle, for example destroying the
     * activity.
     */
    lateinit var controller: ActivityController<LiveShowActivity>

    /**
     * The activity keeps these hooks in static fields, so without clearing them a callback
     * registered by an earlier test would still fire here.
     */
    @Before
    fun resetRoom() {
        RoomSeed.reset()
        LiveShowActivity.roomExitListener = null
        LiveShowActivity.enterRoomConflictListener = null
        LiveShowActivity.liveShowShopFragment = null
        LiveShowActivity.LPNewRoomGiftClickListener = null
        LiveShowActivity.LPRoomCashClickListener = null
        LiveShowActivity.lPShopProductCallback = null
        LiveShowActivity.setLiveRoomMarqueeTape(null)
    }

    fun host(): HostActivity = Robolectric.buildActivity(HostActivity::class.java).setup().get()

    /** Enters with a join code; the seed decides the room. */
    fun enter(name: String = "观众", code: String = "123456"): LiveShowActivity {
        val host = host()
        LiveShowSDKWithUI.enterRoom(host, LPJoinCodeEnterRoomModel(code, name))
        // enterRoom only starts the activity through the host. The started Intent is taken from
        // the host's shadow and used to build and set up the real activity.
        controller = Robolectric.buildActivity(LiveShowActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        idle()
        return controller.get()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    val clock = TestScheduler()

    /** Timed Rx (intervals, throttles) runs on [clock]; call before the timer or throttle is made. */
    fun useClock() = RxJavaPlugins.setComputationSchedulerHandler { clock }

    fun tick(ms: Long) = clock.advanceTimeBy(ms, TimeUnit.MILLISECONDS).also { idle() }

    @After
    fun resetRx() = RxJavaPlugins.reset()

    /** Pushes an event where the server would: the room's observables are subjects. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> Any.push(value: T) = (this as Subject<T>).onNext(value).also { idle() }

    val LiveShowActivity.room: LiveRoom get() = liveShowRouterViewModel.liveRoom
}

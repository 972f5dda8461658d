/*
 * Hosts the report screens as fragments stacked in one root container: it picks the first screen
 * from the launching intent and opens the rest through the ShakeScreenNavigator callbacks. Each
 * show method first pops the top back-stack entry if it already has the target tag, then adds a
 * new fragment under that tag with a back-stack entry of the same name, so the top entry's name
 * identifies the current screen. The session, timer and recorder are read from ShakeProvider once,
 * when the activity is built, and are shared by the close, capture and back paths. The close paths
 * hide the UI through ShakeReportState, release and end the session, and notify the dismiss
 * listener before finishing.
 */
package com.syvinor.shake.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Y_2
import com.syvinor.shake.R
import com.syvinor.shake.internal.ActivityHistoryDetailFragment
import com.syvinor.shake.internal.ActivityHistoryFragment
import com.syvinor.shake.internal.ChatFragment
import com.syvinor.shake.internal.HomeFragment
import com.syvinor.shake.internal.InspectFragment
import com.syvinor.shake.internal.NewChatFragment
import com.syvinor.shake.internal.NewTicketFragment
import com.syvinor.shake.internal.ShakeBackHandler
import com.syvinor.shake.internal.ShakeLogger
import com.syvinor.shake.internal.ShakeProvider
import com.syvinor.shake.internal.ShakeReportState
import com.syvinor.shake.internal.ShakeScreenNavigator
import com.syvinor.shake.internal.ShakeScreenRecorder
import com.syvinor.shake.internal.ShakeSession
import com.syvinor.shake.internal.TicketMarkFragment
import com.syvinor.shake.internal.domain.models.Attachment
import com.syvinor.shake.ui.base.LoggerActivity
import java.util.ArrayList

internal class ShakeActivity : LoggerActivity(R.layout.shake_sdk_activity), ShakeScreenNavigator {

    /**
     * Captured at construction and possibly null; every use is a safe call, so a missing value
     * just skips that step.
     */
    private var session: ShakeSession? = ShakeProvider.getSession()
    private var sessionTimer: Y_2? = ShakeProvider.getSessionTimer()
    private var screenRecorder: ShakeScreenRecorder? = ShakeProvider.getScreenRecorder()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ShakeLogger.logInfo("Shake opened.")

        // Only a fresh start reads the intent; after recreation the fragment manager restores the
        // back stack, and handling the intent again would stack a duplicate screen.
        if (savedInstanceState == null) {
            handleIntent(intent)
        }

        applyTheme()
    }

    /**
     * A new intent for the running activity pushes the requested screen on top of the existing
     * stack instead of starting over.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    // Opens the screen requested by the "shakeScreen" extra; unknown values close the activity
    private fun handleIntent(intent: Intent) {
        // A missing extra defaults to 0 and opens home; 3 opens chat with the "ticketId" extra; 2
        // or any other unlisted value finishes the activity.
        when (intent.getIntExtra("shakeScreen", 0)) {
            0 -> showHomeScreen()
            1 -> showNewTicketScreen()
            3 -> showChatScreen(
                intent.getStringExtra("ticketId") ?: ""
            )
            99 -> showNewChatScreen()
            else -> finish()
        }
    }

    /**
     * Without a theme loader the default colors stay. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed
     * for statusBarColor to take effect.
     */
    private fun applyTheme() {
        val loader = ShakeProvider.getThemeLoader() ?: return
        window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = loader.backgroundColor
        }
        findViewById<View>(R.id.shake_sdk_root_view)
            ?.setBackgroundColor(loader.backgroundColor)
    }

    fun showHomeScreen() {
        ShakeLogger.log("Home screen displayed")

        // Popping a same-tag top entry keeps a screen from stacking on itself: opening home twice
        // leaves one "c3" entry, not two.
        if (getCurrentScreenTag() == "c3") {
            supportFragmentManager.popBackStackImmediate()
        }

        val fragment = HomeFragment()
        // add rather than replace keeps the screens beneath in the container. The back-stack name
        // equals the tag, which getCurrentScreenTag and onBackPressed read.
        supportFragmentManager
            .beginTransaction()
            .add(
                R.id.shake_sdk_root_view,
                fragment,
                "c3"
            )
            .addToBackStack("c3")
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .commit()
    }

    override fun showNewTicketScreen() {
        ShakeLogger.log("NewTicket screen displayed")

        if (getCurrentScreenTag() == "y4") {
            supportFragmentManager.popBackStackImmediate()
        }

        val fragment = NewTicketFragment()
        supportFragmentManager
            .beginTransaction()
            .add(
                R.id.shake_sdk_root_view,
                fragment,
                "y4"
            )
            .addToBackStack("y4")
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .commit()
    }

    override fun showChatScreen(ticketId: String) {
        ShakeLogger.log("Chat screen displayed")

        // A chat or new-chat screen on top is replaced by this chat, so going back from chat skips
        // the new-chat form.
        if (getCurrentScreenTag() == "e0" ||
            getCurrentScreenTag() == "t4"
        ) {
            supportFragmentManager.popBackStackImmediate()
        }

        val bundle = Bundle().apply {
            putSerializable("ticketId", ticketId)
        }

        val fragment = ChatFragment().apply {
            arguments = bundle
        }
        supportFragmentManager
            .beginTransaction()
            .add(
                R.id.shake_sdk_root_view,
                fragment,
                "e0"
            )
            .addToBackStack("e0")
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .commit()
    }

    override fun showNewChatScreen() {
        ShakeLogger.log("New chat screen displayed")

        if (getCurrentScreenTag() == "t4") {
            supportFragmentManager.popBackStackImmediate()
        }

        val fragment = NewChatFragment()
        supportFragmentManager
            .beginTransaction()
            .add(
                R.id.shake_sdk_root_view,
                fragment,
                "t4"
            )
            .addToBackStack("t4")
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .commit()
    }

    override fun showTicketMarkScreen(attachment: Attachment) {
        ShakeLogger.log("TicketMark screen displayed")

        if (getCurrentScreenTag() == "k9") {
            supportFragmentManager.popBackStackImmediate()
        }

        val bundle = Bundle().apply {
            // Only the attachment's id goes into the arguments, not the Attachment itself.
            putSerializable("attachmentId", attachment.id)
        }

        val fragment = TicketMarkFragment().apply {
            arguments = bundle
        }
        supportFragmentManager
            .beginTransaction()
            .add(
                R.id.shake_sdk_root_view,
                fragment,
                "k9"
            )
            .addToBackStack("k9")
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .commit()
    }

    override fun showActivityHistoryScreen() {
        ShakeLogger.log("Activity history screen displayed")

        if (getCurrentScreenTag() == "i") {
            supportFragmentManager.popBackStackImmediate()
        }

        val fragment = ActivityHistoryFragment()
        supportFragmentManager
            .beginTransaction()
            .add(
                R.id.shake_sdk_root_view,
                fragment,
                "i"
            )
            .addToBackStack("i")
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .commit()
    }

    override fun showActivityHistoryDetailScreen(titleRes: Int, items: ArrayList<*>) {
        ShakeLogger.log("Activity history detail screen displayed")

        if (getCurrentScreenTag() == "g") {
            supportFragmentManager.popBackStackImmediate()
        }

        val bundle = Bundle().apply {
            // The list is stored as Serializable, so its elements must also be serializable when
            // the bundle is saved.
            putSerializable("detailFragment", items)
            putInt("detailFragmentTitle", titleRes)
        }

        val fragment = ActivityHistoryDetailFragment().apply {
            arguments = bundle
        }
        supportFragmentManager
            .beginTransaction()
            .add(
                R.id.shake_sdk_root_view,
                fragment,
                "g"
            )
            .addToBackStack("g")
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .commit()
    }

    /**
     * Ends the session with false, and stops the recorder only when this activity is not the root
     * of its task.
     */
    override fun closeShakeAndFinish() {
        ShakeLogger.logInfo("Shake closed")

        ShakeReportState.setShakeVisible(false)
        releaseResources()

        session?.end(false)
        ShakeReportState.configuration?.shakeDismissListener?.onShakeDismiss()

        if (!isTaskRoot) {
            screenRecorder?.stop()
        }
        finish()
    }

    override fun closeShakeAndNotify() {
        ShakeLogger.logInfo("Shake closed")

        ShakeReportState.setShakeVisible(false)
        releaseResources()

        // Unlike closeShakeAndFinish, passes true to end and never touches the screen recorder.
        session?.end(true)
        ShakeReportState.configuration?.shakeDismissListener?.onShakeDismiss()

        finish()
    }

    override fun showInspectScreen() {
        ShakeLogger.log("Inspect screen displayed")

        if (getCurrentScreenTag() == "l3") {
            supportFragmentManager.popBackStackImmediate()
        }

        val fragment = InspectFragment()
        supportFragmentManager
            .beginTransaction()
            .add(
                R.id.shake_sdk_root_view,
                fragment,
                "l3"
            )
            .addToBackStack("l3")
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .commit()
    }

    /**
     * Leaves the screenshot request flagged in ShakeReportState and finishes without releasing or
     * ending the session.
     */
    override fun grabScreenshot() {
        ShakeLogger.log("Grab screenshot pressed")

        ShakeReportState.setShakeVisible(false)
        ShakeReportState.setScreenshotRequested(true)

        finish()
    }

    override fun recordVideo() {
        ShakeLogger.log("Record video pressed")

        ShakeReportState.setShakeVisible(false)
        ShakeReportState.setVideoRequested(true)

        // Recording starts before the activity finishes; the session is neither released nor ended
        // here.
        screenRecorder?.start()

        finish()
    }

    /**
     * Navigator-driven back follows the same path as the system back press.
     */
    override fun goBack() {
        onBackPressed()
    }

    override fun onBackPressed() {
        ShakeLogger.log("Navigated back")
        // ShakeBackHandler is notified on every back press, before the stack is inspected.
        ShakeBackHandler.onBack(this)

        val backStackEntryCount = supportFragmentManager.backStackEntryCount

        val topFragment = supportFragmentManager.getBackStackEntryAt(backStackEntryCount - 1)

        // Leaving the new-ticket screen releases the session and timer, whether or not it is the
        // last entry.
        if (topFragment.name == "y4") {
            releaseResources()
        }

        // With more than one entry, default handling pops the top and reveals the screen beneath;
        // the branches below run only for the last entry.
        if (backStackEntryCount != 1) {
            super.onBackPressed()
            return
        }

        // On the last screen, ticket and chat screens fall back to home; anything else closes Shake
        if (topFragment.name == "y4" ||
            topFragment.name == "e0" ||
            topFragment.name == "t4"
        ) {
            // Example: opened straight to a new ticket (stack "y4"), back pops it and shows home
            // (stack "c3"); back again on home closes.
            supportFragmentManager.popBackStackImmediate()
            showHomeScreen()
        } else {
            closeShakeAndFinish()
        }
    }

    /**
     * Shared by both close paths and by leaving the new-ticket screen; null session or timer
     * values are skipped.
     */
    private fun releaseResources() {
        session?.release()
        sessionTimer?.a()
    }

    /**
     * An empty back stack yields an empty name, which matches no screen tag, so the show methods
     * pop nothing.
     */
    private fun getCurrentScreenTag(): String {
        val backstackCount = supportFragmentManager.backStackEntryCount
        val currentFragment =
            if (backstackCount > 0)
                supportFragmentManager.getBackStackEntryAt(backstackCount - 1)
            else
                null

        return currentFragment?.name ?: ""
    }

}

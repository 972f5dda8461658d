/*
 * Checks the notification prompt state of the PushRegistrationListener taken from Koin. A denial
 * through PermissionResultHandler turns the state off, and it stays off for a newly built
 * PushPermissionRepositoryImpl. A POST_NOTIFICATIONS grant that is seen on attach also turns it
 * off.
 */
package app.push

import android.Manifest
import app.push2.PushRegistrationListener
import app.qrcode.PermissionResultHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushPermissionTest {
    private val permission = GlobalContext.get().get<PushRegistrationListener>()

    @Test
    fun aDeniedPromptIsNotOfferedAgainAfterARestart() {
        assertTrue(permission.getState().value)
        val answers = mutableListOf<String>()
        // Invoking the handler with false takes the denied branch, so only the denied callback
        // runs.
        PermissionResultHandler(permission, { answers += "granted" }, { answers += "denied" })(false)

        assertEquals(listOf("denied"), answers)
        assertFalse(permission.getState().value)
        // The next start of the app builds the permission state again from what was stored.
        assertFalse(PushPermissionRepositoryImpl(RuntimeEnvironment.getApplication(), GlobalContext.get().get()).getState().value)
    }

    @Test
    fun aPermissionGrantedInTheSystemSettingsEndsThePrompt() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The permission is granted on the shadow application first, so onAttach finds it already
        // granted.
        permission.onAttach(app)

        assertFalse(permission.getState().value)
    }
}

/*
 * Writes a ShakeLogger entry from seven lifecycle callbacks, each after the superclass call. The
 * layout id goes to the AppCompatActivity constructor, so subclasses get their content view
 * without calling setContentView.
 */
package com.syvinor.shake.ui.base

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import com.syvinor.shake.internal.ShakeLogger

/**
 * An activity which logs most of its lifecycle methods.
 */
internal open class LoggerActivity(@LayoutRes layoutId: Int) : AppCompatActivity(layoutId) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every message names ShakeActivity, whichever subclass is running.
        ShakeLogger.log("ShakeActivity onCreate called")
    }

    override fun onStart() {
        super.onStart()
        ShakeLogger.log("ShakeActivity onStart called")
    }

    override fun onResume() {
        super.onResume()
        ShakeLogger.log("ShakeActivity onResume called")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        ShakeLogger.log("ShakeActivity onSaveInstanceState called")
    }

    override fun onPause() {
        super.onPause()
        ShakeLogger.log("ShakeActivity onPause called")
    }

    override fun onStop() {
        super.onStop()
        ShakeLogger.log("ShakeActivity onStop called")
    }

    override fun onDestroy() {
        super.onDestroy()
        ShakeLogger.log("ShakeActivity onDestroy called")
    }
}

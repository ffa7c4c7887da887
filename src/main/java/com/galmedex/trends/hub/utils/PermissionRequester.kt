/*
 * Requests runtime permissions through a short-lived fragment. If every permission is already
 * held, onGranted runs at once. Otherwise a RequestFragment carrying both callbacks is added; it
 * asks the system in onCreate, removes itself when the answer comes, and calls onGranted only when
 * every result is granted.
 */
package com.galmedex.trends.hub.utils

import android.content.Context
import android.content.pm.PackageManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Asks the system for permissions and calls onGranted or onDenied with its answer. A headless
 * fragment receives the answer, so the calling activity needs no callback of its own.
 */
object PermissionRequester {
    private const val TAG = "PermissionRequester"

    fun requestPermission(
        activity: FragmentActivity, context: Context,
        onGranted: () -> Unit, onDenied: () -> Unit, vararg permissions: String
    ) {
        if (permissions.all { PermissionUtils.hasPermission(context, it) }) {
            onGranted()
            return
        }
        val fragment = RequestFragment()
        fragment.onGranted = onGranted
        fragment.onDenied = onDenied
        fragment.permissions = arrayOf(*permissions)
        // commitNow adds the fragment at once, not on a later pass of the main thread.
        activity.supportFragmentManager.beginTransaction().add(fragment, TAG).commitNow()
    }

    class RequestFragment : Fragment() {
        var onGranted: () -> Unit = {}
        var onDenied: () -> Unit = {}
        var permissions: Array<String> = emptyArray()

        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            super.onCreate(savedInstanceState)
            requestPermissions(permissions, 1)
        }

        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            requireFragmentManager().beginTransaction().remove(this).commit()
            // An empty result array, which the framework gives when the request is interrupted,
            // counts as denied.
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                onGranted()
            } else {
                onDenied()
            }
        }
    }
}

/*
 * Asks for the record-audio permission through a dialog, then closes itself. If the permission is
 * already granted, the activity finishes at once. Otherwise a non-cancelable dialog offers Cancel,
 * which dismisses and finishes, or Allow, which hands the request to PermissionRequester. Both
 * callbacks passed with that request dismiss the dialog and finish, so the activity closes after
 * either outcome.
 */
package com.galmedex.trends.hub.view_pro.activities

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import com.galmedex.R
import com.galmedex.trends.hub.utils.PermissionRequester
import com.galmedex.trends.hub.utils.PermissionUtils

class PermissonActivity : FragmentActivity() {
    private var mainLayout: RelativeLayout? = null



    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.permission_activity)


        // finish() here does not stop onCreate, so the layout lookup and click listener below
        // still run when the permission is already held.
        checkAudioPermission()
        mainLayout = findViewById<View>(R.id.main_layout) as RelativeLayout

        // consume clicks on the background
        mainLayout!!.setOnClickListener { }
    }
    private fun checkAudioPermission() {
        if (!PermissionUtils.hasPermission(this@PermissonActivity, Manifest.permission.RECORD_AUDIO)) {
            val dialogMessage =
                resources.getString(R.string.audio_permission_dialoug_message)
            // The second argument is not read by showPermissionDialog.
            showPermissionDialog(dialogMessage, false)
        } else {
            finish()
        }
    }

    private fun showPermissionDialog(message: String, showDisableOption: Boolean) {
        val permissionDialog = AlertDialog.Builder(this@PermissonActivity).create()
        permissionDialog.setTitle("Alert")
        // Back presses and outside touches do not close the dialog, so only its two buttons end
        // it.
        permissionDialog.setCancelable(false)
        permissionDialog.setMessage(message)
        permissionDialog.setButton(
            AlertDialog.BUTTON_NEGATIVE,
            "Cancel",
            DialogInterface.OnClickListener { dialogInterface, i ->
                dialogInterface.dismiss()
                finish()
            })
        permissionDialog.setButton(
            AlertDialog.BUTTON_POSITIVE,
            "Allow",
            DialogInterface.OnClickListener { dialogInterface, i ->
                PermissionRequester.requestPermission(this, this,
                    {
                        dialogInterface.dismiss()
                        finish()
                    },
                    {
                        dialogInterface.dismiss()
                        finish()
                    }, Manifest.permission.RECORD_AUDIO
                )
            })

        permissionDialog.show()
    }
}

package com.galmedex.trends.hub.view_pro.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.galmedex.R

/**
 * Asks whether to leave. Leaving closes the app; staying reopens the screen named by the "name"
 * extra ("Main" is MainActivity).
 */
class ExitActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exit)
        findViewById<View>(R.id.btnExitLeave).setOnClickListener { finishAffinity() }
        findViewById<View>(R.id.btnExitStay).setOnClickListener {
            if (intent.getStringExtra("name") == "Main") {
                startActivity(Intent(this, MainActivity::class.java))
            }
            finish()
        }
    }
}

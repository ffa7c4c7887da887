// Stand-in for the app's Firebase push-messaging service (com.notifications.firebase), which is not
// served: there is no push server here, so initialising only keeps the application context.
package com.notifications.firebase.services

import android.content.Context

class MessagingService {
    companion object {
        /** The application context push messaging was initialised with; null until then. */
        var context: Context? = null
            private set

        fun initialize(context: Context) {
            this.context = context.applicationContext
        }
    }
}

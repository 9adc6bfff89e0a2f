/*
 * Posts promotional notifications built from a message data map and stores update-prompt settings.
 * showAppPromotion reads the payload and checks whether the target package is installed and the
 * user is premium. It then posts showNotification to the main thread. showNotification builds one
 * custom RemoteViews layout for both the collapsed and expanded views and posts it with text only.
 * Picasso then loads the icon and feature images into that same layout and reposts under the same
 * id. saveUpdateSettings writes three preference values.
 */
package app.notify

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.notifications.firebase.services.MessagingService
import app.callbacks2.PreferenceStore
import com.squareup.picasso.Picasso

object NotificationHelper {

    private const val PROMOTION_CHANNEL_ID = "app_promotion"

    /**
     * Tapping opens redirect_url with ACTION_VIEW. notificationId ties the first post and both
     * image reposts to one notification.
     */
    fun showNotification(
        redirect_url: String,
        context: Context,
        title: String,
        shortDesc: String,
        longDesc: String?,
        notificationId: Int,
        icon: String,
        feature: String
    ) {
        // Intent to open when the notification is clicked

        val appNotURI: Uri = Uri.parse(redirect_url)

        val appIntent = Intent(Intent.ACTION_VIEW, appNotURI)

        // Android 12 and later require an explicit mutability flag on PendingIntents, which
        // FLAG_IMMUTABLE supplies here.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            appIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Custom layout used for both the collapsed and the expanded notification
        val adaptiveContentView = RemoteViews(context.packageName, R.layout.notification_app).apply {
            setTextViewText(R.id.tv_title, title)
            setTextViewText(R.id.tv_short_desc, shortDesc)
            setTextViewText(R.id.tv_long_desc, longDesc)
            // A null or empty long description is hidden rather than shown as a blank line.
            setViewVisibility(R.id.tv_long_desc, if (longDesc.isNullOrEmpty()) View.GONE else View.VISIBLE)
        }


        // Build the notification
        val builder = NotificationCompat.Builder(context, PROMOTION_CHANNEL_ID)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setSmallIcon(R.drawable.ic_ad_small)
            .setContentIntent(pendingIntent)
            .setOnlyAlertOnce(true)
            .setAutoCancel(true)
            .setCustomContentView(adaptiveContentView)
            .setCustomBigContentView(adaptiveContentView)


        // Display the notification

        val notificationManager =  context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from API 26. Creating a channel that already exists
        // leaves it as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                PROMOTION_CHANNEL_ID,
                "Channel human readable title",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(channel)
        }

        // Shows the text right away. The images appear later, when each Picasso load finishes and
        // updates this same notification.
        notificationManager.notify(notificationId, builder.build())

        // load image from url
        Picasso.get()
            .load(icon)
            .into(adaptiveContentView, R.id.iv_icon, notificationId, builder.build())

        // load image from url
        Picasso.get()
            .load(feature)
            .into(adaptiveContentView, R.id.iv_feature, notificationId, builder.build())


    }

    fun showAppPromotion(context: Context?, data: Map<String, String>) {

        // Without a context nothing is shown.
        if (context == null) return
        // Extract notification data from the payload
        val icon = data["icon"]
        val title = data["title"]
        val shortDesc = data["short_desc"]
        val longDesc = data["long_desc"]
        val feature = data["feature"]
        val appUrl = data["app_url"]
        // The counter advances even when the payload turns out incomplete and nothing is posted.
        val notificationId = MessagingService.notificationIdCounter.incrementAndGet()

        // Show the notification if essential data is present
        if (icon != null && title != null && shortDesc != null && feature != null && appUrl != null) {
            try {
                // Drops the first 46 characters of app_url. A shorter URL throws, the outer catch
                // takes it, and nothing is shown.
                val packageName = appUrl.substring(46) // Extract package name from the URL
                val packageManager = context.packageManager
                var isInstalled = false

                try {
                    // Check if the package is already installed
                    val applicationInfo = packageManager.getApplicationInfo(packageName, 0)
                    // A package that is installed but disabled counts as not installed, so the
                    // promotion still shows.
                    isInstalled = applicationInfo.enabled
                } catch (e: PackageManager.NameNotFoundException) {
                    // Package not found
                    isInstalled = false
                }

                if (!isInstalled && !PreferenceStore.getInstance(context).isPremium()) {
                    // If the app is not installed and the user hasn't taken premium, show the notification
                    Handler(context.mainLooper).post {
                        showNotification(
                            appUrl,
                            context,
                            title,
                            shortDesc,
                            longDesc,
                            notificationId,
                            icon,
                            feature
                        )
                    }
                }

            } catch (e: Exception) {
            }
        }

    }

     /**
      * is_cancelable is true only for the text "true" in any case. A missing or other value gives
      * false.
      */
     fun saveUpdateSettings(tinyDB: PreferenceStore, data: Map<String, String>) {

        val appUrlS = data["app_url"]
        val updateMsg = data["update_msg"]
        val cancelable = data["is_cancelable"]?.toBoolean() ?: false


        // Without both the message and the URL, no preference is changed.
        if (updateMsg == null || appUrlS == null) return

        tinyDB.sharedPref.edit().putBoolean("is_cancelable", cancelable).apply()
        // Each value gets its own edit; nothing is saved when update_msg or app_url is missing.
        tinyDB.sharedPref.edit().putString("update_msg", updateMsg!!).apply()
        // apply writes to disk in the background, but reads in this process see the new values at
        // once.
        tinyDB.sharedPref.edit().putString("app_url", appUrlS!!).apply()

    }

}

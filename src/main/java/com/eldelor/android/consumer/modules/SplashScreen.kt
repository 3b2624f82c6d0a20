/*
 * Shows a non-cancelable splash dialog over the current activity and lets JavaScript show it, hide
 * it and relaunch the React context behind it. The dialog can show an alternate image whose URL
 * comes from remote config, but only inside a configured date window and only from Picasso's
 * cache. forceDownloadImage fills that cache, while onCreate and preloadImage read it without
 * network access. The companion holds the single dialog reference that show and hide share, and
 * both post their work to the UI queue thread in call order.
 */
package com.eldelor.android.consumer.modules

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.ImageView
import com.eldelor.android.consumer.R
import com.facebook.react.ReactApplication
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.squareup.picasso.Callback
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class SplashScreen(private val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {
    companion object {
        /**
         * Weak, so a dialog left behind by a finished activity can still be collected; hide
         * ignores a cleared reference.
         */
        private var launchScreenReference: WeakReference<Dialog>? = null
        const val REACT_CLASS = "SplashScreen"
        /**
         * Set true when a dialog is shown and set false only by hide, not when the dialog goes
         * away some other way.
         */
        var isShowing = false

        fun onCreate(activity: Activity) {
            if (activity.isFinishing) {
                return
            }
            val launchScreenDialog =
                Dialog(
                    activity,
                    R.style.SplashScreenTheme,
                )
            launchScreenDialog.setContentView(R.layout.launch_screen)
            launchScreenDialog.setCancelable(false)

            // If no URL applies, no callback fires and the image keeps the visibility the layout
            // gives it.
            val imageView = launchScreenDialog.findViewById<ImageView>(R.id.alternate_image)
            loadAlternateSplashImage(imageView, activity)

            launchScreenDialog.show()
            launchScreenReference = WeakReference(launchScreenDialog)
            isShowing = true
        }

        private fun getCacheImageUrl(context: Context): String? {
            if (!isAlternateSplashScreenEnabled(context)) {
                return null
            }
            return getCacheUrl(context)
        }

        // The URL that JavaScript hands to forceDownloadImage, published under splash_image_url
        private fun getCacheUrl(context: Context): String? =
            FeatureHelper.getRemoteConfig().getStringValue(context.getString(R.string.splash_image_url), "")
                .ifEmpty { null }

        private fun loadImage(
            context: Context,
            imageView: ImageView? = null,
            callback: Callback? = null,
        ) {
            getCacheImageUrl(context)?.also {
                // With no target view, a throwaway ImageView receives the image, which is how
                // preloadImage reads the cached file without displaying it.
                Picasso.with(context)
                    .load(it)
                    // Only use what is already cached; downloading is done by downloadImage.
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(imageView ?: ImageView(context), callback)
            }
        }

        private fun loadAlternateSplashImage(
            imageView: ImageView,
            activity: Activity,
        ) {
            loadImage(
                context = activity,
                imageView = imageView,
                callback =
                    object : Callback {
                        override fun onSuccess() {
                            imageView.visibility = View.VISIBLE
                        }

                        override fun onError() {
                            imageView.visibility = View.GONE
                        }
                    },
            )
        }

        fun preloadImage(context: Context) {
            loadImage(context)
        }

        suspend fun downloadImage(
            url: String,
            context: Activity,
        ) {
            withContext(
                Dispatchers.Main.immediate,
            ) {
                // fetch downloads into Picasso's cache without a target, so a later offline load
                // can find the file.
                Picasso.with(context).load(url).fetch()
            }
        }

        private fun isAlternateSplashScreenEnabled(context: Context): Boolean {
            val startDateStr =
                FeatureHelper.getRemoteConfig().getStringValue(context.getString(R.string.splash_start_date), "0")
            val endDateStr =
                FeatureHelper.getRemoteConfig().getStringValue(context.getString(R.string.splash_end_date), "0")

            // "0" is the default for a missing key, so if either date is unset the image is
            // disabled.
            if (startDateStr == "0" || endDateStr == "0") return false

            // Both bounds parse to local midnight and the comparisons are strict, so the image is
            // on from the start day and off for the whole end day.
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

            try {
                val startDate = sdf.parse(startDateStr)
                val endDate = sdf.parse(endDateStr)
                val currentDate = Date()

                return currentDate.after(startDate) && currentDate.before(endDate)
            } catch (e: Exception) {
                // A date that fails to parse disables the image instead of failing the splash.
                return false
            }
        }
    }

    override fun getName(): String {
        return REACT_CLASS
    }

    @ReactMethod
    fun relaunch() {
        val application =
            currentActivity?.application as? ReactApplication
                ?: return
        // Recreating the React context is posted to the UI queue thread; if the activity's
        // application is not a ReactApplication, the call does nothing.
        reactApplicationContext.runOnUiQueueThread {
            application.reactNativeHost.reactInstanceManager.recreateReactContextInBackground()
        }
    }

    @ReactMethod
    fun relaunchAndShowSplashScreen() {
        show()
        relaunch()
    }

    @ReactMethod
    fun show() {
        // The dismissal queued here runs before the queued onCreate, so it clears the old
        // reference rather than the new one.
        hide()
        reactApplicationContext.runOnUiQueueThread {
            currentActivity?.also { onCreate(it) }
        }
    }

    @ReactMethod
    fun hide() {
        // Only a dialog that still exists and is showing is dismissed; otherwise the reference and
        // the flag are left as they are.
        launchScreenReference?.get()?.takeIf { it.isShowing }?.also { launchScreenDialog ->
            reactApplicationContext.runOnUiQueueThread {
                launchScreenDialog.dismiss()
                launchScreenReference = null
                isShowing = false
            }
        }
    }

    @ReactMethod
    fun displayIAMIfRequired() {
        // Lifts the suppression of Firebase in-app messages so they can be displayed again.
        runBlocking {
            FirebaseInAppMessaging.getInstance().setMessagesSuppressed(false)
        }
    }

    @ReactMethod
    fun forceDownloadImage(url: String) {
        with(reactContext) {
            currentActivity?.also {
                // Blocks the calling thread until fetch has been called on the main thread;
                // without a current activity nothing is downloaded.
                runBlocking {
                    downloadImage(url, it)
                }
            }
        }
    }
}

/*
 * Hands a stored refresh token to JavaScript once. It finds the account entry that matches the
 * session's saved user and the given country, then resolves the promise with that entry's token,
 * deletes the account and clears the session preferences. Every path resolves the promise, with
 * null whenever the user, the account or the token is missing. Nothing is removed in those cases.
 */
package com.eldelor.android.consumer.modules.accounts

import android.os.Build
import android.content.Context
import androidx.core.content.edit
import com.eldelor.android.consumer.R
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import java.util.Locale
import org.json.JSONObject

class AccountManager(val context: ReactApplicationContext) :
    ReactContextBaseJavaModule(context) {
    override fun getName(): String {
        return "AccountManager"
    }

    @ReactMethod
    fun getRefreshToken(
        country: String,
        promise: Promise,
    ) {
        val sessionPreferences =
            context.getSharedPreferences(
                context.getString(R.string.session_preferences_file),
                Context.MODE_PRIVATE,
            )
        val accountManager = android.accounts.AccountManager.get(this.context)
        if (!sessionPreferences.contains("user")) {
            promise.resolve(null)
            return
        }
        sessionPreferences.getString("user", null)?.also { json ->
            val jsonObject = JSONObject(json)
            val username = jsonObject.getString("username") ?: run { promise.resolve(null); return }
            val accounts =
                accountManager.getAccountsByType(context.getString(R.string.account_type))
            val account =
                accounts.firstOrNull {
                    // Account names are the upper-cased country followed by the username in
                    // parentheses, so country "us" with username "abc" matches "US(abc)".
                    it.name == String.format("%s(%s)", country.uppercase(Locale.ROOT), username)
                }
            val refreshToken =
                if (account != null) {
                    // An empty token counts as missing.
                    accountManager.getUserData(account, "REFRESH_TOKEN")?.ifEmpty { null }
                } else {
                    null
                } ?: run {
                    promise.resolve(null)
                    return
                }
            // Removing the account makes the handoff one-shot: a second call finds no account and
            // resolves null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                accountManager.removeAccountExplicitly(account)
            } else {
                @Suppress("DEPRECATION")
                accountManager.removeAccount(account, null, null)
            }
            // Clears every key in the session file, not just "user".
            sessionPreferences.edit {
                clear()
            }
            promise.resolve(refreshToken)
        } ?: run {
            promise.resolve(null)
            return
        }
    }
}

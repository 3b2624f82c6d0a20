/*
 * Checks getRefreshToken against Android accounts of the app's type and the session preferences: a
 * matching non-empty token is handed over once, then the account and session are removed; any
 * missing piece resolves null and removes nothing.
 */
package com.eldelor.android.consumer.modules.accounts

import android.accounts.Account
import android.content.Context
import com.eldelor.android.consumer.AppTest
import com.eldelor.android.consumer.R
import com.eldelor.android.consumer.TestPromise
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AccountManagerTest : AppTest() {
  private val accounts get() = android.accounts.AccountManager.get(app)
  private val accountType get() = app.getString(R.string.account_type)
  private val session get() = app.getSharedPreferences(app.getString(R.string.session_preferences_file), Context.MODE_PRIVATE)

  /**
   * Names follow REGION(username): for "sg" and user1 the match is SG(user1), as the tests below
   * use.
   */
  private fun addAccount(name: String, refreshToken: String) = Account(name, accountType).also {
    accounts.addAccountExplicitly(it, null, null)
    accounts.setUserData(it, "REFRESH_TOKEN", refreshToken)
  }

  /**
   * commit() writes synchronously, so the session is there before the module reads it.
   */
  private fun startSession() = session.edit().putString("user", """{"username": "user1"}""").commit()

  @Test
  fun refreshTokenIsHandedOnceThenTheAccountAndSessionAreGone() {
    launch()
    addAccount("SG(user1)", "refresh-1")
    startSession()
    val promise = TestPromise()

    module<AccountManager>().getRefreshToken("sg", promise)
    // The first call removed the account, so this one finds none and resolves null.
    module<AccountManager>().getRefreshToken("sg", promise)

    assertEquals(listOf("refresh-1", null), promise.values)
    assertEquals(0, accounts.getAccountsByType(accountType).size)
    assertTrue(session.all.isEmpty())
  }

  @Test
  fun noSessionNoMatchingAccountOrAnEmptyTokenResolveNullAndKeepBoth() {
    launch()
    val promise = TestPromise()

    module<AccountManager>().getRefreshToken("sg", promise)
    startSession()
    addAccount("MY(user1)", "refresh-1")
    // MY(user1) doesn't match region sg.
    module<AccountManager>().getRefreshToken("sg", promise)
    // A matching account with an empty token still counts as none.
    addAccount("SG(user1)", "")
    module<AccountManager>().getRefreshToken("sg", promise)

    assertEquals(listOf(null, null, null), promise.values)
    assertEquals(2, accounts.getAccountsByType(accountType).size)
    assertTrue(session.contains("user"))
  }
}

/*
 * Checks ApiCaller.apiCall's branches and DataStoreUtil's reads and writes directly, feeding
 * apiCall hand-built retrofit Responses instead of network calls. The tests cover data reaching
 * the success callback, the body reaching the failure callback, HTTP errors and exceptions turned
 * into text, silence on cancellation, the tested server codes posted as LevelInfo toast events on
 * LiveDataHub, and a code-1004 profile being stored. The storage tests use the single
 * DataStoreUtil instance shared with the app, and settle runs after each test.
 */
package com.zaltavio.chat

import app.intimacy.model.LevelInfo
import com.google.gson.Gson
import com.zaltavio.base.net.ApiCaller
import com.zaltavio.base.net.BaseResponse
import com.zaltavio.base.net.UserProfile
import com.zaltavio.base.util.DataStoreUtil
import com.zaltavio.base.util.LiveDataHub
import android.os.Looper
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import org.robolectric.Shadows.shadowOf
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response

/** The rules that every screen stands on: apiCall's branches and the stored values. */
@RunWith(RobolectricTestRunner::class)
class CoreTest {
    @After
    fun settleApp() = settle()

    /**
     * Wraps a body in a successful 200 Response so only apiCall's body-level branches are
     * exercised.
     */
    private fun <T> ok(body: BaseResponse<T>): Response<BaseResponse<T>> = Response.success(body)

    @Test
    fun apiCallHandsTypedDataOnSuccessAndTheBodyOnFailure() = runBlocking {
        var data: Int? = null
        ApiCaller.apiCall({ ok(BaseResponse(true, "", 0, 7)) }, { data = it })
        assertEquals(7, data)

        var failed: BaseResponse<Int>? = null
        // With success false the success lambda must not run, so data stays 7 rather than -1, and
        // the failure lambda receives the body with its message.
        ApiCaller.apiCall({ ok(BaseResponse(false, "bad code", 4002, 0)) }, { data = -1 }, { failed = it })
        assertEquals("bad code", failed?.message)
        assertEquals(7, data)
    }

    @Test
    fun apiCallReportsHttpErrorsAndExceptionsAsText() = runBlocking {
        val errors = mutableListOf<String>()
        // A 500 with an empty body is reported with its status code, and a thrown IOException with
        // its message; both reach onException in call order.
        ApiCaller.apiCall<Int>({ Response.error(500, "".toResponseBody()) }, {}, onException = { errors += it })
        ApiCaller.apiCall<Int>({ throw java.io.IOException("down") }, {}, onException = { errors += it })
        assertEquals(listOf("请求失败: 500", "网络异常: down"), errors)
    }

    @Test
    fun aCallWhoseScopeIsCancelledIsNotReportedAsANetworkError() = runBlocking {
        val errors = mutableListOf<String>()
        val call = launch {
            // The request delays 10 s, so it is still suspended when its coroutine is cancelled.
            ApiCaller.apiCall({ delay(10_000); ok(BaseResponse(true, "", 0, 1)) }, {}, onException = { errors += it })
        }
        // yield lets the launched coroutine start and suspend in delay before cancelAndJoin.
        yield()
        call.cancelAndJoin()
        assertTrue(call.isCancelled)
        // The cancellation must not reach onException as a network error.
        assertEquals(emptyList<String>(), errors)
    }

    @Test
    fun serverCodes1000To1005BecomeToastEvents() {
        for (code in listOf(1000, 1004, 1005)) {
            // The third callback throws, so the test fails if any of these codes reaches it
            // instead of becoming a toast event.
            runBlocking { ApiCaller.apiCall({ ok(BaseResponse(false, "code $code", code, 0)) }, {}, { throw AssertionError() }) }
            // The event is posted later, so the loop waits for a LevelInfo whose level equals the
            // code; its title must then be the body's message.
            waitUntil { (LiveDataHub.toastEvent.value as? LevelInfo)?.level == code }
            assertEquals("code $code", (LiveDataHub.toastEvent.value as LevelInfo).title)
        }
    }

    @Test
    fun frozenSignInStoresTheTokenAndProfileAndReportsTheCode() = runBlocking {
        val profile = Gson().fromJson("""{"token":"t-1","userSig":"s"}""", UserProfile::class.java)
        var code = 0
        // Even with success true, code 1004 is passed to onFailed, and the profile in the body is
        // still stored.
        ApiCaller.apiCall({ ok(BaseResponse(true, "frozen", 1004, profile)) }, {}, onFailed = { code = it })
        assertEquals(1004, code)
        val store = DataStoreUtil.instance!!
        // Both the plain token key and the token inside the stored user_info object must hold the
        // body's token.
        assertEquals("t-1", store.getStringSync("token"))
        assertEquals("t-1", store.getObject<UserProfile>("user_info")?.token)
    }

    @Test
    fun storageReadsGiveDefaultsForMissingOrBrokenValues() = runBlocking {
        val store = DataStoreUtil.instance!!
        // A key never written reads false.
        assertFalse(store.getBoolean("unset_flag"))
        store.putBooleanSync("unset_flag", true)
        assertTrue(store.getBoolean("unset_flag"))
        // A missing key returns the default given.
        assertEquals("none", store.get("unset_text", "none"))
        // Non-JSON text under user_info makes getObject return null rather than throw.
        store.putString("user_info", "{broken")
        assertNull(store.getObject<UserProfile>("user_info"))
    }

    @Test
    fun aBlockingWriteOnTheMainThreadDoesNotWaitForAnEditBegunThere() {
        val store = DataStoreUtil.instance!!
        store.putStringSync("main_edit", "0")
        // The suspending write is launched on the main scope, so it runs only when the main looper
        // does.
        MainScope().launch { store.putString("main_edit", "1") }
        // Running the main looper begins that edit.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(500)
        // The blocking write from the test thread must finish within 5 s, and the final read shows
        // the last write wins.
        runBlocking { withTimeout(5000) { store.putString("main_edit", "2") } }
        assertEquals("2", store.getStringSync("main_edit"))
    }
}

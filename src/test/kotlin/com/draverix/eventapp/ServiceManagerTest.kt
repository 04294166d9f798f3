package com.draverix.eventapp

import com.draverix.eventapp.model.data.User
import com.draverix.eventapp.model.data.jsonrpc.response.RpcResponse
import com.draverix.eventapp.model.service.managers.ServiceManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ServiceManagerTest {

    @Before
    fun setUp() {
        TestHost.startBackend()
    }

    @Test
    fun registeredUserLogsInAndWrongPasswordIsAnError() {
        val email = "sm${System.nanoTime()}@example.com"
        var login: RpcResponse<User>? = null
        var wrong: RpcResponse<User>? = null
        ServiceManager.register("Ann", email, "secret1", {
            ServiceManager.login(email, "secret1", { login = it }, { throw it })
            ServiceManager.login(email, "secret2", { wrong = it }, { throw it })
        }, { throw it })
        TestHost.waitFor("both logins") { login != null && wrong != null }

        assertTrue(login!!.isSuccess())
        assertFalse(login!!.result().accessToken.isBlank())
        assertFalse(wrong!!.isSuccess())
    }
}

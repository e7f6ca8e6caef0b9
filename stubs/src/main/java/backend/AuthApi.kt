// Stand-in for the app's server: signing in and out, and the password calls.
package backend

import java.util.UUID

internal fun Router.authApi(state: State) {
    // Credentials {username, password} -> AuthenticateResult. A failed login answers 500, which
    // LoginPresenter shows as bad credentials.
    post("auth/login", public = true) { call ->
        val body = call.json()
        val user = state.userByLogin(body.string("username"))
        if (user == null || user.password != body.string("password")) {
            throw ApiError(500, 5001, "Bad credentials", "BadCredentialsException")
        }
        val session = state.signIn(user)
        mapOf(
            "access_token" to session.token,
            "expires_in" to State.TOKEN_SECONDS,
            "refresh_token" to session.refresh,
            "refreshExpires" to State.REFRESH_SECONDS
        )
    }

    // Ends the session: its token is refused from now on.
    post("auth/logout") { call ->
        state.sessions.remove(call.token)
        Unit
    }

    // RemoveDeviceRequest {deviceToken, identifier}: the device gets no more pushes. The app sends
    // it before auth/logout, so the session stays.
    post("backend/api/logout") { call ->
        call.json().string("deviceToken")?.let { call.user.devices.remove(it) }
        Unit
    }

    // Email {mail}: starts a reset (the key a reset mail would carry); an unknown address is a 400.
    post("backend/api/account/reset_password/init", public = true) { call ->
        val user = state.userByLogin(call.json().string("mail"))
            ?: throw badRequest("Email address isn't registered", 4002)
        user.resetKey = UUID.randomUUID().toString()
        Unit
    }

    // NewPassword {oldPassword, newPassword} from the settings, or ConfirmPassword {newPassword}
    // from the first-login setup, which only a generated password may skip the old one for.
    post("backend/api/account/change_password/mobile") { call ->
        val body = call.json()
        val user = call.user
        val newPassword = body.string("newPassword")
        if (newPassword.isNullOrBlank() || newPassword.length < MIN_PASSWORD_LENGTH) {
            throw badRequest("The new password needs at least $MIN_PASSWORD_LENGTH characters", 4003)
        }
        val oldPassword = body.string("oldPassword")
        if (oldPassword == null && !user.generatedPassword) throw badRequest("The current password is required", 4004)
        if (oldPassword != null && oldPassword != user.password) throw badRequest("The current password is wrong", 4005)
        user.password = newPassword
        user.generatedPassword = false
        user.resetKey = null
        Unit
    }
}

private const val MIN_PASSWORD_LENGTH = 5

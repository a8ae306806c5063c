package nu.veldezo.sportid.login
class LoginActivity : android.app.Activity()

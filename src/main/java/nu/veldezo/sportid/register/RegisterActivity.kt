package nu.veldezo.sportid.register
class RegisterActivity : android.app.Activity()

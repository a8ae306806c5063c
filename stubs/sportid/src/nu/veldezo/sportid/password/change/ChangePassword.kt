// Stand-in for the sign-in SDK's (nu.veldezo.sportid) change-password screens.
package nu.veldezo.sportid.password.change

import account.PasswordChangeModel
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import app.listeners.ClickDispatcher
import app.listeners.LiveDataObserver
import app.observer.FragmentActionObserver
import app.observer.FragmentObserver
import events.tracx.halvemarathonrotterdam.R
import nu.veldezo.sportid.SportIdActivity
import nu.veldezo.sportid.SportIdFragment
import nu.veldezo.sportid.databinding.SportidChangePasswordMaterialBinding
import nu.veldezo.sportid.databinding.SportidChangePasswordVeldezoBinding

/** Changes the signed-in account's password. */
class ChangePasswordActivity : SportIdActivity() {
    val viewModel: PasswordChangeModel by viewModels()

    override fun screen(material: Boolean) = if (material) MaterialChangePasswordFragment() else VeldezoChangePasswordFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.saveClicked.observe(this, FragmentObserver(this, 9))
        viewModel.changed.observe(this, FragmentActionObserver(this, 9))
    }
}

class MaterialChangePasswordFragment : SportIdFragment<SportidChangePasswordMaterialBinding, PasswordChangeModel>(
    R.layout.sportid_change_password_material, SportidChangePasswordMaterialBinding::bind, PasswordChangeModel::class.java
) {
    override fun wire() {
        binding.currentPasswordInput.editText!!.doAfterTextChanged { viewModel.currentPassword = it.toString() }
        binding.passwordInput.editText!!.doAfterTextChanged { viewModel.newPassword = it.toString() }
        binding.saveButton.setOnClickListener { viewModel.saveClicked.value = true }
        binding.close.setOnClickListener(ClickDispatcher(this, 3))
        viewModel.currentPasswordError.observe(viewLifecycleOwner) { binding.currentPasswordInput.error = it?.let(::getString) }
        viewModel.newPasswordError.observe(viewLifecycleOwner, LiveDataObserver(this, 4))
    }
}

class VeldezoChangePasswordFragment : SportIdFragment<SportidChangePasswordVeldezoBinding, PasswordChangeModel>(
    R.layout.sportid_change_password_veldezo, SportidChangePasswordVeldezoBinding::bind, PasswordChangeModel::class.java
) {
    override fun wire() {
        binding.currentPasswordInput.editText.doAfterTextChanged { viewModel.currentPassword = it.toString() }
        binding.newPasswordInput.editText.doAfterTextChanged { viewModel.newPassword = it.toString() }
        binding.saveButton.setOnClickListener { viewModel.saveClicked.value = true }
        viewModel.saving.observe(viewLifecycleOwner, LiveDataObserver(this, 5))
        viewModel.currentPasswordError.observe(viewLifecycleOwner, FragmentObserver(this, 10))
        viewModel.newPasswordError.observe(viewLifecycleOwner, FragmentActionObserver(this, 10))
    }
}

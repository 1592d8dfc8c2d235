/*
 * Builds a two-button sign-in screen in code: back hands its click to an ActionDispatcher built on
 * this fragment, and forgot password opens the reset dialog.
 */
package com.app.foodmandu.mvpArch.feature.login.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.privomex.R
import com.app.foodmandu.mvpArch.feature.customLocation.ActionDispatcher
import com.app.foodmandu.mvpArch.feature.forgotPasswordDialog.ForgotPasswordDialogFragment

/** The sign-in screen; its back action leaves through the activity, and a forgotten password is reset from it. */
class LoginFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val back = Button(context).apply { setText(R.string.back) }
        // The clicked button itself is passed on, with the fixed action 16.
        back.setOnClickListener { ActionDispatcher(this, 16).invoke(it) }
        val forgotPassword = Button(context).apply { setText(R.string.forgot_password) }
        // Shown on the child fragment manager, so the dialog belongs to this screen and goes away
        // with it.
        forgotPassword.setOnClickListener { ForgotPasswordDialogFragment().show(childFragmentManager, null) }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(back)
            addView(forgotPassword)
        }
    }
}

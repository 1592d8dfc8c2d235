/*
 * Builds the reset dialog in code: an e-mail field, a send button and an answer line. The button
 * passes the field's text to the presenter, which is attached while the view exists and answers
 * through the show methods, each writing into the answer line or the progress dialog.
 */
package com.app.foodmandu.mvpArch.feature.forgotPasswordDialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.privomex.R
import com.app.foodmandu.util.Util

/** Asks for the account's e-mail and sends it a password-reset link; the answer or the error shows below. */
class ForgotPasswordDialogFragment : DialogFragment(), ForgotPasswordDialogView {
    val presenter = ForgotPasswordDialogPresenter()
    private var email: EditText? = null
    private var answer: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        email = EditText(context).apply { setHint(R.string.email) }
        answer = TextView(context)
        val send = Button(context).apply { setText(R.string.send) }
        // Read at tap time and passed as typed, untrimmed; checking it is left to the presenter.
        send.setOnClickListener { presenter.sendResetLink(email?.text?.toString()) }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(email)
            addView(send)
            addView(answer)
        }
    }

    /**
     * Attached only after the views exist, so answers have a line to write into; detached again in
     * onDestroyView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = presenter.attachView(this)

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The presenter outlives view recreation and is released only with the fragment.
        presenter.destroy()
        super.onDestroy()
    }

    override fun showEmptyEmailError() {
        answer?.setText(R.string.email_empty)
    }

    override fun showInvalidEmailError() {
        answer?.setText(R.string.email_invalid)
    }

    override fun showProgress() = Util.showProgressDialog(requireContext())

    override fun hideProgress() = Util.hideProgressDialog()

    override fun showResetLinkSent(message: String?) {
        answer?.text = message
    }

    override fun showError(message: String?) {
        answer?.text = message
    }
}

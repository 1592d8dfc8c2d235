package com.app.foodmandu.mvpArch.feature.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.listeners.FeedbackClickListener
import com.activeandroid.query.Select
import com.app.foodmandu.databinding.FragmentSendFeedbackBinding
import com.app.foodmandu.feature.base.BaseMvpFragment
import com.app.foodmandu.model.QaFeedback
import com.app.foodmandu.model.UserInfo
import com.app.foodmandu.model.request.feedback.SendOrderFeedbackRequest
import com.app.foodmandu.model.response.customerFeedback.CustomerFeedBack
import com.app.foodmandu.mvpArch.feature.shared.adapter.feedback.FeedbackGetImagesAdapter
import com.app.foodmandu.mvpArch.feature.shared.adapter.vendorRating.VendorRatingImagesAdapter
import com.app.foodmandu.util.Util

/**
 * The feedback form; the user may send it anonymously, shown with a hint of their name. Opened for
 * an order ([ARG_ORDER_ID]) it rates that order, 1 to 5, with the text as comment; otherwise a
 * picked question of the stored questionnaire is answered with the text, or the text is sent.
 */
class SendFeedbackFragment : BaseMvpFragment<SendFeedbackView, SendFeedbackPresenter>(), SendFeedbackView {
    var binding: FragmentSendFeedbackBinding? = null

    /** The stored profile's user name. */
    var userName: String? = null

    /** The picked rating, or the picked questionnaire question. */
    var rating: Int? = null
    var question: QaFeedback? = null

    override fun createPresenter() = SendFeedbackPresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentSendFeedbackBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        userName = Select().from(UserInfo::class.java).execute<UserInfo>().firstOrNull()?.userName
        binding?.anonymousCheck?.setOnClickListener(FeedbackClickListener(this, 0))
        binding?.back?.setOnClickListener(FeedbackClickListener(this, 1))
        val orderId = arguments?.getInt(ARG_ORDER_ID)
        val questions = Select().from(QaFeedback::class.java).execute<QaFeedback>()
        binding?.choices?.layoutManager = LinearLayoutManager(view.context)
        binding?.choices?.adapter = if (orderId != null) VendorRatingImagesAdapter({ rating = it + 1 }, (1..5).map { "★".repeat(it) })
        else FeedbackGetImagesAdapter({ question = questions[it] }, questions.map { it.title })
        binding?.send?.setOnClickListener {
            val text = binding?.message?.text.toString()
            when {
                orderId != null -> presenter.sendOrderFeedback(SendOrderFeedbackRequest(orderId, rating, text))
                question != null -> presenter.sendCustomerFeedback(CustomerFeedBack(question?.questionId?.toIntOrNull(), text))
                else -> presenter.sendFeedback(text)
            }
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun showProgress() = Util.showProgressDialog(requireContext())

    override fun hideProgress() = Util.hideProgressDialog()

    override fun showFeedbackSent(message: String?) {
        binding?.answer?.text = message
    }

    override fun showError(message: String?) {
        binding?.answer?.text = message
    }

    companion object {
        const val ARG_ORDER_ID = "orderId"

        /** The form for rating the order [orderId]. */
        fun forOrder(orderId: Int) = SendFeedbackFragment().apply { arguments = bundleOf(ARG_ORDER_ID to orderId) }
    }
}

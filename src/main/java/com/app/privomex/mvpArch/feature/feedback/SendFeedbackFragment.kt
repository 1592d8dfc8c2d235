package com.app.foodmandu.mvpArch.feature.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.listeners.FeedbackClickListener
import com.activeandroid.query.Select
import com.app.foodmandu.databinding.FragmentSendFeedbackBinding
import com.app.foodmandu.model.UserInfo

/** The feedback form; the user may send it anonymously, shown with a hint of their name. */
class SendFeedbackFragment : Fragment() {
    var binding: FragmentSendFeedbackBinding? = null

    /** The stored profile's user name. */
    var userName: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentSendFeedbackBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        userName = Select().from(UserInfo::class.java).execute<UserInfo>().firstOrNull()?.userName
        binding?.anonymousCheck?.setOnClickListener(FeedbackClickListener(this, 0))
        binding?.back?.setOnClickListener(FeedbackClickListener(this, 1))
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}

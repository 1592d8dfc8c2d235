package com.app.foodmandu.mvpArch.feature.customLocation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.app.foodmandu.databinding.FragmentDirectionMapBinding
import com.app.foodmandu.model.City

/** The map screen's city list; the user picks one city. */
class DirectionMapFragment : Fragment() {
    var binding: FragmentDirectionMapBinding? = null

    var cities: ArrayList<City>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentDirectionMapBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}

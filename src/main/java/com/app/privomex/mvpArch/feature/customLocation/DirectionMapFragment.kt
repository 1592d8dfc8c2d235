/*
 * Lists the map screen's cities: the presenter is attached at creation and asked for the cities
 * once the view exists, and showCities keeps the list and redraws the rows. Each row is built from
 * that kept list when drawn, and a tap passes the row's position to an ActionDispatcher built on
 * this screen.
 */
package com.app.foodmandu.mvpArch.feature.customLocation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.foodmandu.mvpArch.feature.shared.adapter.TextRowAdapter
import com.app.foodmandu.databinding.FragmentDirectionMapBinding
import com.app.foodmandu.model.City
import com.app.foodmandu.util.Util

/** The map screen's city list, fetched when it opens; the user picks one city with a tap (✓). */
class DirectionMapFragment : Fragment(), DirectionMapView {
    var binding: FragmentDirectionMapBinding? = null

    /**
     * Null until the first load arrives; the rows treat null as no cities.
     */
    var cities: ArrayList<City>? = null

    val presenter = DirectionMapPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.attachView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentDirectionMapBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.recyclerView.layoutManager = LinearLayoutManager(inflater.context)
        binding.recyclerView.adapter = object : TextRowAdapter() {
            // A getter, so each redraw reads the current list; a selected city named X is drawn as
            // "✓ X", any other by its name alone.
            override val rows get() = cities.orEmpty().map { if (it.isSelected == true) "✓ ${it.name}" else it.name }

            override fun onRowClick(position: Int) {
                ActionDispatcher(this@DirectionMapFragment, 0).invoke(position)
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = presenter.loadCities()

    override fun onDestroyView() {
        // Cleared so that a result arriving later only stores the list and touches no old views.
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        presenter.detachView()
        presenter.destroy()
        super.onDestroy()
    }

    override fun showLoading() = Util.showProgressDialog(requireContext())

    override fun showCities(cities: ArrayList<City>) {
        this.cities = cities
        binding?.recyclerView?.adapter?.notifyDataSetChanged()
    }

    override fun showError(message: String?) = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
}

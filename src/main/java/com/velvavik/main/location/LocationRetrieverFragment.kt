/*
 * Shows a dialog with one button. Pressing it makes sure coarse location permission is held, picks
 * the freshest cached position and saves its reverse-geocoded city, region and country to the
 * signed-in user's profile. Control runs from the button, through the permission launcher when
 * needed, to retrieveLocation, then the geocode callback, then saveLocation, then the
 * profile-update callback. Every failure goes through handleError, which reports the reason to
 * analytics and closes the dialog. Success also reports and closes, so every outcome that reaches
 * a callback ends the dialog.
 */
package com.velvavik.main.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.velvavik.VpmApplication
import com.velvavik.databinding.FragmentLocationRetrieverDialogBinding
import com.velvavik.model.network.NetworkController
import com.velvavik.model.session.SessionController

/**
 * Asks a user whose home town is unknown to share their location once. The device's last known
 * position is reverse geocoded and the first match is saved as the profile's home town.
 */
class LocationRetrieverFragment : DialogFragment() {

    private var _binding: FragmentLocationRetrieverDialogBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Registered as a property initializer so the launcher exists before the fragment starts,
     * which registerForActivityResult requires. A denial ends the dialog through handleError.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) {
            retrieveLocation()
        } else {
            handleError("Location permission denied")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLocationRetrieverDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.locationButton.setOnClickListener {
            VpmApplication.analyticsController.locationDataRetrieverStart()
            // Disabled so a second tap cannot start a parallel lookup. It is never re-enabled,
            // because each handled outcome dismisses the dialog.
            binding.locationButton.isEnabled = false

            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                retrieveLocation()
            } else {
                permissionLauncher.launch(Manifest.permission.ACCESS_COARSE_LOCATION)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Takes the newest last known fix of any enabled provider; no fresh fix is requested.
     */
    @SuppressLint("MissingPermission")
    private fun retrieveLocation() {
        val locationManager = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        var bestLocation: Location? = null
        // getProviders(true) lists only enabled providers. A provider that throws
        // SecurityException or has no cached fix is skipped. Among the rest, the fix with the
        // largest time wins; for example, fixes at 1000 and 5000 ms keep the 5000 one.
        for (provider in locationManager.getProviders(true)) {
            val location = try {
                locationManager.getLastKnownLocation(provider)
            } catch (e: SecurityException) {
                null
            } ?: continue
            if (bestLocation == null || location.time > bestLocation.time) {
                bestLocation = location
            }
        }

        if (bestLocation == null) {
            handleError("Location unavailable")
            return
        }

        // Only the first geocoder match is used, and an empty list ends in handleError.
        NetworkController.sharedController().requestLocationGeocode(bestLocation) { locations ->
            if (locations.isEmpty()) {
                handleError("No address found for location")
                return@requestLocationGeocode
            }
            saveLocation(locations[0].city, locations[0].region, locations[0].country)
        }
    }

    private fun saveLocation(city: String, state: String, country: String) {
        val user = SessionController.sharedController().user
        if (user == null) {
            handleError("No user")
            return
        }

        // The email is sent alongside the hometown fields, and the state field receives the
        // geocoder's region.
        val profile = HashMap<String, String>()
        profile["email"] = user.email
        profile["hometown_location_city"] = city
        profile["hometown_location_state"] = state
        profile["hometown_location_country"] = country

        NetworkController.sharedController().requestUserProfileUpdate(user, profile) { error ->
            if (error == null) {
                VpmApplication.analyticsController.locationDataRetrieverSuccess(city, state)
                // dismissAllowingStateLoss lets the dialog close even when the callback arrives
                // after the host's state was saved, where dismiss would throw.
                dismissAllowingStateLoss()
            } else {
                handleError(error.message)
            }
        }
    }

    /**
     * Reports the reason to analytics and closes the dialog; the user sees no message.
     */
    private fun handleError(error: String) {
        VpmApplication.analyticsController.locationDataRetrieverError(error)
        dismissAllowingStateLoss()
    }

    companion object {
        fun newInstance(): LocationRetrieverFragment {
            return LocationRetrieverFragment()
        }
    }
}

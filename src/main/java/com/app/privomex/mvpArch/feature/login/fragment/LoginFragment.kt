package com.app.foodmandu.mvpArch.feature.login.fragment

import androidx.fragment.app.Fragment

/** The sign-in screen; its back action leaves through the activity. */
class LoginFragment : Fragment()

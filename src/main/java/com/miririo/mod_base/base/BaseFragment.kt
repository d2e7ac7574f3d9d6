package com.miririo.mod_base.base

import androidx.fragment.app.Fragment

/** A page of the app's screens. */
abstract class BaseFragment : Fragment()

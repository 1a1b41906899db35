/*
 * Common parent of the app's fragments; it adds nothing to Fragment.
 */
package com.bridetor.fitnessplan.ui.fragment;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
}

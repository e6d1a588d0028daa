package com.talriza.menu;

/**
 * Menu fragment of theme 2. The reside menu itself is built by ResideMenuStyleTwo on the
 * activity, so this fragment adds nothing to BaseFragment.
 */
public class ResideMenuFragment extends BaseFragment {
}

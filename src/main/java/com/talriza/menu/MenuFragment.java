/*
 * Chooses one menu fragment from a theme number and hands back that same instance on every
 * request. Theme 1 maps to StyleOneMenuFragment and theme 2 to ResideMenuFragment. Theme 3, theme
 * 4 and any other value all map to ThreeLevelFragment. onBackPressed returns true for every theme.
 */
package com.talriza.menu;

import android.support.v4.app.Fragment;

public class MenuFragment {

    private StyleOneMenuFragment styleOneMenuFragment;
    private ThreeLevelFragment threeLevelFragment;
    private ResideMenuFragment resideMenuFragment;
    /**
     * The theme is fixed at construction. Both switches read it, so getMenuFragment always returns
     * the field the constructor filled.
     */
    private int menuTheme;


    /**
     * The fragment is created once, here. An unlisted theme such as 7 falls to default and builds
     * ThreeLevelFragment.
     */
    public MenuFragment(int menu_theme) {
        this.menuTheme = menu_theme;
        switch (menuTheme) {
            case 1:
                styleOneMenuFragment = new StyleOneMenuFragment();
                break;
            case 2:
                resideMenuFragment = new ResideMenuFragment();
                break;
            case 3:
                threeLevelFragment = new ThreeLevelFragment();
                break;
            case 4:
                threeLevelFragment = new ThreeLevelFragment();
                break;
            default:
                threeLevelFragment = new ThreeLevelFragment();
                break;
        }
    }

    public Fragment getMenuFragment() {
        Fragment fragment;
        switch (menuTheme) {
            case 1:
                fragment = styleOneMenuFragment;
                break;
            case 2:
                fragment = resideMenuFragment;
                break;
            case 3:
                fragment = threeLevelFragment;
                break;
            case 4:
                fragment = threeLevelFragment;
                break;
            default:
                fragment = threeLevelFragment;
                break;
        }
        return fragment;
    }

    /**
     * Every case leaves backPressedStatus at true, so the method returns true whatever the theme.
     */
    public boolean onBackPressed() {
        int id = menuTheme;
        boolean backPressedStatus = true;
        switch (id) {
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                break;
            default:
                break;
        }

        return backPressedStatus;
    }
}

/*
 * Turns a numeric animation setting into the entry-animation resource id that AppStyle pairs with
 * an exit animation.
 */
package com.syrofen.theme.wrapper;

import com.syrofen.megopublish.R;

public class AnimationWrapper {
    /**
     * Only the exact strings "1" to "12" pick their own animation, and any other value falls back
     * to slideinleft, the same as "1". For example, "13", "0", " 3" with a space, or "" all give
     * slideinleft. A null argument throws NullPointerException. Because only digits are compared,
     * equalsIgnoreCase acts here like plain equals.
     */
    public static int getAnimationType(String appanim) {
        int appAnimationType;
        if (appanim.equalsIgnoreCase("1")) {
            appAnimationType = R.anim.megopublish_anim_slideinleft;

        } else if (appanim.equalsIgnoreCase("2")) {
            appAnimationType = R.anim.megopublish_anim_slideinright;

        } else if (appanim.equalsIgnoreCase("3")) {
            appAnimationType = R.anim.megopublish_anim_slideintop;

        } else if (appanim.equalsIgnoreCase("4")) {
            appAnimationType = R.anim.megopublish_anim_slideinbottom;

        } else if (appanim.equalsIgnoreCase("5")) {
            appAnimationType = R.anim.megopublish_anim_zoom_in;
        }
        else if (appanim.equalsIgnoreCase("6")) {
            appAnimationType = R.anim.megopublish_anim_righttoleft;
        }
        else if (appanim.equalsIgnoreCase("7")) {
            appAnimationType = R.anim.megopublish_anim_bottomtotop;
        }
        else if (appanim.equalsIgnoreCase("8")) {
            appAnimationType = R.anim.megopublish_anim_test1;
        }
        else if (appanim.equalsIgnoreCase("9")) {
            appAnimationType = R.anim.megopublish_anim_open_next;
        }
        else if (appanim.equalsIgnoreCase("10")) {
            appAnimationType = R.anim.megopublish_anim_bottomtotop10;
        }
        else if (appanim.equalsIgnoreCase("11")) {
            appAnimationType = R.anim.megopublish_anim_fadein;
        }
        else if (appanim.equalsIgnoreCase("12")) {
            appAnimationType = R.anim.megopublish_anim_bottom_top;
        }

        else {
            appAnimationType = R.anim.megopublish_anim_slideinleft;

        }
        return appAnimationType;

    }
}

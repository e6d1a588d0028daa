/*
 * Builds a side menu by inserting itself between an activity's window and its content.
 * attachToActivity must run before openMenu, closeMenu or any touch handling, because those use
 * the moved content view. Menu rows go into two vertical columns inside scroll views that stay
 * hidden until openMenu. openMenu shows one column, raises it above the content and scales the
 * content around a pivot outside the screen, so it slides toward the other edge. The side opened
 * is recorded so touch handling knows which column overlaps the shrunken content.
 */
package com.special.ResideMenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Side menu that wraps the activity's content. attachToActivity moves the window's content into
 * this layout; openMenu scales that content down and slides it aside to show the menu column
 * behind it, closeMenu brings it back. Touches reach the content through dispatchTouchEvent; while
 * the menu is open a tap on the content closes it.
 */
public class ResideMenu extends FrameLayout {
    public static final int DIRECTION_LEFT = 0;
    public static final int DIRECTION_RIGHT = 1;
    private static final int ANIMATION_DURATION = 250;

    private ViewGroup viewDecor;
    private View viewActivity;
    private NestedScrollView scrollViewLeftMenu;
    private NestedScrollView scrollViewRightMenu;
    private LinearLayout layoutLeftMenu;
    private LinearLayout layoutRightMenu;
    private OnMenuListener menuListener;
    /**
     * Directions are appended on each call, so the same direction can appear more than once.
     */
    private List<Integer> disabledSwipeDirection = new ArrayList<Integer>();
    private boolean isOpened;
    private boolean use3D;
    private boolean shadowVisible = true;
    /**
     * Scale the content shrinks to when open; 0.5 halves its width and height.
     */
    private float scaleValue = 0.5f;
    /**
     * Remembered by openMenu so isOnContent tests against the column that is actually showing.
     */
    private int openedDirection = DIRECTION_LEFT;

    public ResideMenu(Context context) {
        super(context);
        scrollViewLeftMenu = new NestedScrollView(context);
        layoutLeftMenu = new LinearLayout(context);
        layoutLeftMenu.setOrientation(LinearLayout.VERTICAL);
        layoutLeftMenu.setGravity(Gravity.CENTER_VERTICAL);
        scrollViewLeftMenu.addView(layoutLeftMenu);
        scrollViewRightMenu = new NestedScrollView(context);
        layoutRightMenu = new LinearLayout(context);
        layoutRightMenu.setOrientation(LinearLayout.VERTICAL);
        layoutRightMenu.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        scrollViewRightMenu.addView(layoutRightMenu);
        FrameLayout.LayoutParams left = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.LEFT);
        FrameLayout.LayoutParams right = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.RIGHT);
        addView(scrollViewLeftMenu, left);
        addView(scrollViewRightMenu, right);
        // Both columns start hidden, so only the content shows until a menu is opened.
        scrollViewLeftMenu.setVisibility(GONE);
        scrollViewRightMenu.setVisibility(GONE);
    }

    /**
     * Puts the menu under the activity: the window's content view moves into this layout, on top
     * of the menu columns.
     */
    public void attachToActivity(Activity activity) {
        viewDecor = (ViewGroup) activity.getWindow().getDecorView();
        // Child 0 of the decor view is taken as the content; the decor must already have it, so
        // this runs after the activity's views exist.
        viewActivity = viewDecor.getChildAt(0);
        // A view can have only one parent, so it must leave the decor before addView puts it here;
        // the reverse order would throw.
        viewDecor.removeViewAt(0);
        // Added after the menu columns, so the content draws on top of them until a menu is
        // brought to the front.
        addView(viewActivity, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Inserted at index 0 so this layout takes the place the content held in the decor.
        viewDecor.addView(this, 0, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMenuListener(OnMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    public void setUse3D(boolean use3D) {
        this.use3D = use3D;
    }

    public void setShadowVisible(boolean isVisible) {
        shadowVisible = isVisible;
    }

    public void setScaleValue(float scaleValue) {
        this.scaleValue = scaleValue;
    }

    public void setSwipeDirectionDisable(int direction) {
        disabledSwipeDirection.add(direction);
    }

    public void addMenuItem(ResideMenuItem menuItem) {
        // Items always go into the left column, whatever side is opened later.
        layoutLeftMenu.addView(menuItem);
    }

    public void addMenuItemwatermark(ResideWaterMark waterMark, int direction) {
        getMenuLayout(direction).addView(waterMark);
    }

    public void addMenuItemStyleTwo(View view, int direction) {
        getMenuLayout(direction).addView(view);
    }

    private LinearLayout getMenuLayout(int direction) {
        // Any value other than DIRECTION_LEFT selects the right column.
        return direction == DIRECTION_LEFT ? layoutLeftMenu : layoutRightMenu;
    }

    public boolean isOpened() {
        return isOpened;
    }

    /**
     * Shows the menu of the given side: the content shrinks to scaleValue and slides toward the
     * other side.
     */
    public void openMenu(int direction) {
        openedDirection = direction;
        isOpened = true;
        NestedScrollView menu = direction == DIRECTION_LEFT ? scrollViewLeftMenu : scrollViewRightMenu;
        menu.setVisibility(VISIBLE);
        // Moves the column to the end of the child list so it draws over the content and receives
        // touches first.
        menu.bringToFront();
        menu.setAlpha(0f);
        menu.animate().alpha(1f).setDuration(ANIMATION_DURATION);
        // Pivot for a 480-pixel-wide layout at scale 0.5: opening left puts it at 720, so the
        // content maps to 360..600 and the left side clears; opening right puts it at -240, so the
        // content maps to -120..120 and the right side clears. If the layout has not been
        // measured, width is 0 and the pivot is 0.
        viewActivity.setPivotX(direction == DIRECTION_LEFT ? getWidth() * 1.5f : -getWidth() * 0.5f);
        viewActivity.setPivotY(getHeight() * 0.5f);
        viewActivity.animate().scaleX(scaleValue).scaleY(scaleValue).setDuration(ANIMATION_DURATION);
        if (use3D) {
            // Only the 3D mode adds rotation; closeMenu resets rotationY whatever mode is set.
            viewActivity.animate().rotationY(direction == DIRECTION_LEFT ? -10 : 10);
        }
        if (shadowVisible) {
            viewActivity.setElevation(16);
        }
        if (menuListener != null) {
            menuListener.openMenu();
        }
    }

    public void closeMenu() {
        isOpened = false;
        scrollViewLeftMenu.setVisibility(GONE);
        scrollViewRightMenu.setVisibility(GONE);
        // Puts the content back above the columns so it gets touches again.
        viewActivity.bringToFront();
        viewActivity.animate().scaleX(1f).scaleY(1f).rotationY(0).setDuration(ANIMATION_DURATION);
        viewActivity.setElevation(0);
        if (menuListener != null) {
            menuListener.closeMenu();
        }
    }

    /**
     * Hands the touch on to the content and the menu. While the menu is open, a tap that ends on
     * the shrunken content closes the menu instead of reaching the content.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The whole gesture on the content is consumed while open, so the content never sees the
        // down or move events of that tap.
        if (isOpened && viewActivity != null && isOnContent(ev)) {
            if (ev.getAction() == MotionEvent.ACTION_UP) {
                closeMenu();
            }
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isOnContent(MotionEvent ev) {
        Rect rect = new Rect();
        // getHitRect reflects the view's scale, so this is the shrunken on-screen area, in this
        // layout's coordinates like the event.
        viewActivity.getHitRect(rect);
        NestedScrollView menu = openedDirection == DIRECTION_LEFT ? scrollViewLeftMenu : scrollViewRightMenu;
        Rect menuRect = new Rect();
        menu.getHitRect(menuRect);
        // The raised menu column may overlap the content; a touch there is left for the menu
        // instead of closing it.
        boolean onMenu = menuRect.contains((int) ev.getX(), (int) ev.getY());
        return !onMenu && rect.contains((int) ev.getX(), (int) ev.getY());
    }

    public interface OnMenuListener {
        void openMenu();

        void closeMenu();
    }
}

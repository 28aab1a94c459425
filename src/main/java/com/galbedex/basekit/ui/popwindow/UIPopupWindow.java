/*
 * Extends the platform PopupWindow so that every constructor, after the superclass constructor
 * returns, runs one private setup step that stores the instance's toString text in tagName.
 * className holds the runtime class's fully qualified name, so a subclass such as the spinner
 * popup reports its own name. The show overrides pass their arguments straight to PopupWindow,
 * giving subclasses single methods to override for anchored or positioned display.
 */
package com.galbedex.basekit.ui.popwindow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

public abstract class UIPopupWindow extends PopupWindow {

    /**
     * Field initializers run after super() returns, and getClass() gives the concrete subclass
     * rather than this base type.
     */
    protected String className = this.getClass().getName();
    protected String tagName;

    public UIPopupWindow() {
        super();
        // Constructors that receive no Context pass null; the setup step does not read its
        // argument.
        onCreate(null);
    }

    public UIPopupWindow(int width, int height) {
        super(width, height);
        onCreate(null);
    }

    public UIPopupWindow(Context context) {
        super(context);
        onCreate(context);
    }

    public UIPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        onCreate(context);
    }

    public UIPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onCreate(context);
    }

    public UIPopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        onCreate(context);
    }

    public UIPopupWindow(View contentView) {
        super(contentView);
        onCreate(null);
    }

    public UIPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
        onCreate(null);
    }

    public UIPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        onCreate(null);
    }

    private void onCreate(Context context) {
        // This runs inside the base constructor, so a subclass that overrides toString would run
        // that override before its own fields are initialized.
        tagName = this.toString();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }
}

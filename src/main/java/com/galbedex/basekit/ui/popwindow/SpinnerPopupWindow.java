/*
 * A spinner-style popup that adds no behaviour to its base popup.
 */
package com.galbedex.basekit.ui.popwindow;

public class SpinnerPopupWindow extends UIPopupWindow {
}

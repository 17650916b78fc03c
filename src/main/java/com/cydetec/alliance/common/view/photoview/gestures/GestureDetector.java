/*
 * Feeds MotionEvents in through onTouchEvent and reports the gestures it recognises to the
 * OnGestureListener set on it.
 */
package com.cydetec.alliance.common.view.photoview.gestures;

import android.view.MotionEvent;

public interface GestureDetector {

    boolean onTouchEvent(MotionEvent ev);

    boolean isScaling();

    void setOnGestureListener(OnGestureListener listener);
}

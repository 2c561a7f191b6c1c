/*
 * Touch interceptor for BasePopup windows. When outside touches are enabled, a touch outside the
 * window dismisses it and is consumed; every other event returns false so normal handling
 * continues.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

class PopupTouchInterceptor implements View.OnTouchListener {
	final BasePopup popup;
	PopupTouchInterceptor(BasePopup p) {
		popup = p;
	}
	
    @Override
    public boolean onTouch( View v, MotionEvent evt )
    {
        if ( popup.outsideTouchable )
        {
            if ( evt.getAction() ==  MotionEvent.ACTION_OUTSIDE)
            {
                popup.popupWindow.dismiss();
                return true;
            }
        }
        return false;
    } 	
}

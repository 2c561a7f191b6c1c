package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Wraps a PopupWindow. Subclasses set a content view, may override prepare() and onDismiss(), and
 * call buildPopup() before showing.
 */
public class BasePopup
{
    protected Context context;
    protected PopupWindow popupWindow;
    protected WindowManager windowManager;
    protected Drawable background = null;
    protected View contentView;
    protected boolean focusable = false;
    protected boolean outsideTouchable = false;

    public BasePopup(Context context, boolean focusable, boolean outsideTouchable)
    {
        this.context = context;
        popupWindow = new PopupWindow(context);
        this.focusable = focusable;
        this.outsideTouchable = outsideTouchable;
        // The interceptor reads outsideTouchable at touch time, so later changes to the field take
        // effect.
        popupWindow.setTouchInterceptor(new PopupTouchInterceptor(this));
        this.windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * On dismiss
     */
    protected void onDismiss()
    {
    }

    /**
     * Called before the popup window is set up
     */
    protected void prepare()
    {
    }

    /**
     * Setup the PopupWindow with this view etc
     */
    protected void buildPopup()
    {
        // buildPopup() requires a content view and throws if none has been set.
        if (this.contentView == null) {
            throw new IllegalStateException("setContentView was not called with a view to display.");
        }

        // prepare() runs before any window settings, so a subclass can still change background,
        // focusable or outsideTouchable here.
        prepare();

        // See if we need to reset the background
        if (background != null) {
            popupWindow.setBackgroundDrawable(background);
        } else {
            // Falls back to an empty BitmapDrawable so the window always has a background.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
        }

        // Wrap the content in both directions
        popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(focusable);
        popupWindow.setOutsideTouchable(outsideTouchable);

        // Set the contents view
        popupWindow.setContentView(this.contentView);
    }

    /**
     * Set the background Drawable of the PopupWindow.
     */
    public void setBackground(Drawable background)
    {
        this.background = background;
    }

    /**
     * Also keeps the view so that buildPopup() can set it on the window again.
     */
    public void setContentView(View view)
    {
    	this.contentView = view;
    	popupWindow.setContentView(view);
    }

    /**
     * Dismiss the popup window.
     */
    public void dismiss()
    {
        popupWindow.dismiss();
    }
}

/*
 * Builds and positions a popup that lists quick-action rows. setLayout inflates the popup layout
 * and finds its tracks group, where addItem inserts each row ahead of any views the layout already
 * holds, and its container, whose height show may cap. addItem binds either a text row or a
 * three-icon row, chosen by layout id, and attaches click listeners that report to actionListener
 * and may dismiss the popup. show measures the content, places it around the anchor, shrinks the
 * container when it would not fit, then applies offsets and an animation style. itemCount is both
 * the next insert index and the position reported for text rows, which is why clearItems resets
 * it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obbetro.voicesearcher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Popup window for QuickAction
 *
 */
public class QuickActionPopup
    extends BasePopup implements PopupWindow.OnDismissListener
{
    /**
     * ActionItem objects in insertion order, read by getItemTitle; their views live in
     * tracksLayout.
     */
    private List items = new ArrayList();
    private LayoutInflater inflater;
    /**
     * When true, show subtracts the horizontal offset instead of adding it.
     */
    private boolean mirrored = false;
    protected ViewGroup tracksLayout;
    /**
     * Called from PopupDismissListener, and from onDismiss unless ignoreDismiss is set.
     */
    PopupDismissCallback dismissListener;
    protected ViewGroup container;
    QuickActionListener actionListener;
    /**
     * Selects the style in applyAnimationStyle; the constructor sets it to 4.
     */
    private int animationMode;
    /**
     * Reset to false on every show; while true, onDismiss skips the callback.
     */
    private boolean ignoreDismiss;
    /**
     * Rows added since the last clear; used as the insert index in tracksLayout and as the
     * position for text rows.
     */
    private int itemCount;

    public QuickActionPopup(Context context, int popupLayout, boolean mirrored, boolean focusable, boolean outsideTouchable)
    {
        // The superclass creates popupWindow, which the dismiss listener below is attached to.
        super(context,focusable,outsideTouchable);
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mirrored = mirrored;
        this.offsets = new PopupOffsets(this);
        // setLayout inflates with the inflater, so the inflater has to be fetched first.
        setLayout(popupLayout);
        this.animationMode = 4;
        this.itemCount = 0;
        popupWindow.setOnDismissListener(new PopupDismissListener(this));
    }

    protected PopupOffsets offsets;

    /**
     * Find the top level tracks layout
     */
    public void setLayout(int popupLayout)
    {
        // The inflated root must be a ViewGroup, or this cast throws ClassCastException.
        contentView = (ViewGroup)inflater.inflate(popupLayout, null);

        // We need a tracks respository
        tracksLayout = (ViewGroup)contentView.findViewById(R.id.tracks);

        // The track layout must be set up at WC x WC
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Find the outer container
        container = (ViewGroup)contentView.findViewById(R.id.container);
        // Stores the root and hands it to the PopupWindow; buildPopup sets it again before each
        // show.
        setContentView( contentView );
        // Default background
        setBackground( new BitmapDrawable() );
    }

    /**
     * Add a QuickAction item
     */
    public View addItem(ActionItem item, int layout)
    {
        items.add(item);
        View view = inflater.inflate(layout, null);
        // Binding runs before itemCount is incremented, so a text row's position equals its index
        // in items, for example 0 for the first row.
        bindItemView(item, view, layout);

        // If we are disabled - gray out control;
        if ( item.isDisabled())
        {
        	// A disabled row is dimmed to half opacity by a zero-length alpha animation kept after
        	// it ends.
        	final float amount = 0.5F;
            Animation anim = new AlphaAnimation(amount,amount);
            anim.setDuration(0);
            anim.setFillAfter(true);
            view.startAnimation(anim);
            view.setFocusable(false);
            // This comes after binding, because setOnClickListener has already turned clickable on
            // and this turns it back off.
            view.setClickable(false);
        }
        else
        {
            view.setFocusable(true);
            view.setClickable(true);
        }
        // Inserting at itemCount keeps rows in insertion order and ahead of the views that came
        // with the layout.
        tracksLayout.addView(view,itemCount);
        itemCount++;
        return view;
    }

    private void bindItemView(ActionItem item, View view,  int layout)
    {
        switch (layout)
        {
        // Only this layout id gets the three-icon binding; any other layout is bound as a text
        // row, and its item must be a TextActionItem or the cast below throws.
        case R.layout.quick_action_mul_horizontal_items:
        	bindMultiIconItem(item,view);
            break;
        default:
        	bindActionItem(item,view);
            break;
        }
    }

    private void bindActionItem(ActionItem item, View view)
    {
        TextActionItem actionItem = (TextActionItem)item;
        String title = actionItem.getTitle();
        Drawable icon = actionItem.getIcon();
        ImageView img = (ImageView)view.findViewById(R.id.iv_icon);
        TextView text = (TextView)view.findViewById(R.id.tv_title);

        if (img != null)
        {
            if (icon != null)
            {
                img.setImageDrawable(icon);
            }
            else
            {
                // With no icon the image view is removed from layout, so the row shows text only.
                img.setVisibility(View.GONE);
            }

            // Check for custom icon size
            if ( actionItem.getIconSize() > 0 )
            {
                // A positive size sets both width and height in pixels; zero keeps the size from
                // the layout.
                ViewGroup.LayoutParams layout = img.getLayoutParams();
                layout.width = actionItem.getIconSize();
                layout.height = actionItem.getIconSize();
                img.setLayoutParams(layout);
            }
        }
        if (text != null)
        {
            if (title != null)
            {
                text.setText(title);
            }
            else
            {
                // With no title the text view is removed from layout.
                text.setVisibility(View.GONE);
            }
        }
        // itemCount has not been incremented for this item yet, so it is the new row's zero-based
        // position.
        int position = itemCount;
        int actionId = item.getId();
        // The item id is passed in the iconIndex argument that onItemSelected receives.
        view.setOnClickListener(new ItemClickListener(this,position, actionId));
    }

    private void bindMultiIconItem(ActionItem item, View view)
    {
        MultiIconActionItem multiItem = (MultiIconActionItem) item;
        //Deactivate the root view;
        view.setClickable( false );
        // The row itself takes no clicks; each icon layout below gets its own listener.
        view.setFocusable( false );
        View icon1Layout = view.findViewById(R.id.icon1Layout);
        View icon2Layout = view.findViewById(R.id.icon2Layout);
        View icon3Layout = view.findViewById(R.id.icon3Layout);
        ImageView img1 = (ImageView)view.findViewById(R.id.iv_icon1);
        ImageView img2 = (ImageView)view.findViewById(R.id.iv_icon2);
        ImageView img3 = (ImageView)view.findViewById(R.id.iv_icon3);
        // Slots 0 to 2 map to the item's first three entries; later entries are not shown.
        bindIcon(multiItem, icon1Layout,img1,0);
        bindIcon(multiItem, icon2Layout , img2, 1);
        bindIcon(multiItem, icon3Layout, img3, 2);
    }

    private void bindIcon(MultiIconActionItem item, View iconLayout, ImageView icon, int index)
    {
        //Check if we have this Icon
        int iconRes = item.getIconResource( index );
        Animation anim;
        // Resource 0 marks an absent icon, and its layout is hidden.
        if ( iconRes != 0)
        {
            iconLayout.setVisibility(View.VISIBLE);
            // The icon is set as the view's background, not as its image.
            icon.setBackgroundResource(iconRes);
            if ( !item.isIconEnabled(index))
            {
            	// A disabled icon is dimmed the same way and loses focus and clicks, and no
            	// listener is attached.
            	final float amount = 0.5F;
	            anim = new AlphaAnimation(amount,amount);
	            anim.setDuration(0);
	            anim.setFillAfter(true);
	            icon.startAnimation(anim);
	            iconLayout.setFocusable(false);
	            iconLayout.setClickable(false);
            }
            else
            {
                //Add a click listener to the layout.
                setIconClickListener(iconLayout,iconRes);
            }
        }
        else
        {
            iconLayout.setVisibility(View.GONE);
        }
    }

    private void setIconClickListener(View iconLayout,int iconRes)
    {
    	// The resource id, not the slot number, goes in as the index and reaches onItemSelected as
    	// iconIndex.
    	iconLayout.setOnClickListener(new IconClickListener(this,iconLayout,iconRes));
    }

    public void clearItems()
    {
        // Removes only the item views, ahead of the layout's own, and resets the count so that new
        // items start again at position 0.
        items.clear();
        tracksLayout.removeViews(0, itemCount);
        itemCount = 0;
    }

    public void setActionListener(QuickActionListener listener)
    {
        // The listener is read when a click happens and again when the posted runnable runs.
        actionListener = listener;
    }


    /**
     * Shows the popup next to the anchor view.
     */
    public void show(View anchor, View anchor2, PopupPlacement placement, boolean fullWidth, boolean alignRight)
    {
        // buildPopup throws IllegalStateException without a content view, and on each show it
        // resets the background, wrap-content size and touch flags.
        buildPopup();

        int[] location = new int[2];

        // densityDpi / 160 turns dp offsets into pixels; at 320 dpi the factor is 2.0, so an
        // offset of 8 becomes 16 px.
        float density = anchor.getContext().getResources().getDisplayMetrics().densityDpi / 160.0F;
        int horizontalOffset = (int)(offsets.horizontalOffset * density);
        int verticalOffset = (int)(offsets.verticalOffset * density);
        int xPos, yPos;

        ignoreDismiss = false;
        anchor.getLocationOnScreen(location);

        if ( fullWidth )
        {
            // In full-width mode the container is as wide as anchor2.
            container.getLayoutParams().width = anchor2.getWidth();
        }
        // The rectangle takes its left and top from the anchor's screen position, its width from
        // anchor and its height from anchor2.
        Rect anchorRect = new Rect(location[0], location[1], location[0] + anchor.getWidth(), location[1] + anchor2.getHeight());

        // An earlier show may have shrunk the container, so it wraps its content again first.
        container.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Measure specs of 0 mean UNSPECIFIED, so the measured size is the content's natural size.
        contentView.measure(0, 0);

        int rootWidth = contentView.getMeasuredWidth();
        int rootHeight = contentView.getMeasuredHeight();
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        int screenHeight = windowManager.getDefaultDisplay().getHeight();

        //automatically get X coord of popup (top left)
        if ((anchorRect.left + rootWidth) > screenWidth)
        {
        	// When the popup would pass the right edge, its right edge lines up with the anchor's,
        	// clamped at 0. Example: screen 1080, anchor left 900 and width 100, popup 400: 900 +
        	// 400 > 1080, so x = 900 - 300 = 600.
        	xPos = anchorRect.left - (rootWidth - anchor.getWidth());
            if (xPos < 0)
            {
            	xPos = 0;
            }
        }
        else
        {
            if (alignRight)
            {
            	// Lines the popup's right edge up with the anchor's right edge.
            	xPos = anchorRect.right - rootWidth;
            }
            else
            {
                if (anchor.getWidth() > rootWidth)
                {
                	// An anchor wider than the popup centers it: anchor 100..600 has center 350,
                	// so a 200-wide popup starts at 250.
                	xPos = anchorRect.centerX() - (rootWidth / 2);
                }
                else
                {
                	xPos = anchorRect.left;
                }
            }
        }
        int dyTop = anchorRect.top;
        int dyBottom = screenHeight  - anchorRect.bottom;
        // The side with more room wins by default, and a tie goes below.
        boolean onTop = dyTop > dyBottom;
        // An explicit placement overrides the automatic choice.
        if ( placement == PopupPlacement.SHOW_BELOW_ANCHOR)
        {
        	onTop = false;
        }
        else if ( placement == PopupPlacement.SHOW_ABOVE_ANCHOR)
        {
        	onTop = true;
        }
        if ( onTop )
        {
            if (rootHeight > dyTop)
            {
            	// Too tall for the space above: y becomes anchor2's height and the container is
            	// capped. Example: dyTop 500, anchor2 height 100, popup 700 give y = 100 and a
            	// container height of 400.
            	yPos = anchor2.getHeight();
                ViewGroup.LayoutParams l = container.getLayoutParams();
                l.height = dyTop - anchor2.getHeight();
            }
            else
            {
            	// It fits above, so the popup's bottom edge meets the anchor's top.
            	yPos = anchorRect.top - rootHeight;
            }
        }
        else
        {
        	// Below the anchor, the container is capped to the remaining space. In portrait
        	// another eighth of the screen height is removed, for example 1920 / 8 = 240 px, down to 0.
        	yPos = anchorRect.bottom;
            if (rootHeight > dyBottom)
            {
                ViewGroup.LayoutParams l = container.getLayoutParams();
                l.height = dyBottom;
                if ( screenWidth < screenHeight ) //Portrait
                {
                	l.height = Math.max(0, l.height - screenHeight / 8);
                }
            }
        }
        if ( mirrored )
        {
	        xPos = xPos - horizontalOffset;
        }
        else
        {
	        xPos = xPos + horizontalOffset;
        }
        // The vertical offset is added whether the popup is mirrored or not.
        yPos = yPos + verticalOffset;
        // The background set in buildPopup is replaced here by an empty BitmapDrawable built with
        // the app's resources.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources()));
        // With NO_GRAVITY, x and y place the popup's top-left corner.
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xPos, yPos);
        // The style is set after showing, so update() below is needed to apply it to the visible
        // window.
        applyAnimationStyle(screenWidth, anchorRect.centerX(), onTop);
        popupWindow.update();
    }

    public boolean isShowing()
    {
    	return popupWindow.isShowing();
    }

    protected void applyAnimationStyle(int screenWidth, int anchorX, boolean onTop)
    {
        int animStyle;
        // Modes: 1 grows from the left, 2 and 4 from the right, 3 from the center
        switch (animationMode)
        {
            case 1:
                animStyle = (onTop) ? R.style.Animations_PopUpMenu_Left : R.style.Animations_PopDownMenu_Left;
                break;

            case 2:
                animStyle = (onTop) ? R.style.Animations_PopUpMenu_Right : R.style.Animations_PopDownMenu_Right;
                break;

            case 3:
                animStyle = (onTop) ? R.style.Animations_PopUpMenu_Center : R.style.Animations_PopDownMenu_Center;
                break;

            case 4:
                animStyle = (onTop) ? R.style.Animations_PopUpMenu_Right : R.style.Animations_PopDownMenu_Right;
                break;

            default:
                // Any other mode leaves the window's current animation style unchanged.
                return;
        }
        popupWindow.setAnimationStyle(animStyle);
    }

    @Override
    public void onDismiss()
    {
        // ignoreDismiss lets a dismiss pass without notifying the callback.
        if (!ignoreDismiss && dismissListener != null)
        {
            dismissListener.onPopupDismissed();
        }
    }

    public static ActionItem createItem(Context context, String title, int id,int icon)
    {
        TextActionItem item = new TextActionItem();
        item.setTitle(title);
        item.setId(id);
        // getDrawable throws Resources.NotFoundException if icon is not a valid drawable resource
        // id.
        item.setIcon(context.getResources().getDrawable(icon));
        return item;
    }

    /**
     * Returns the item label
     */
    public String getItemTitle(int index)
    {
        // An index out of range or a row that is not a TextActionItem gives "" after printing the
        // stack trace; a null title returns null.
        String tmp = "";
        try
        {
            TextActionItem item = (TextActionItem)items.get(index);
            tmp = item.getTitle();
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
        return tmp;
    }

    public View getContentView()
    {
    	return contentView;
    }
}

/*
 * Movement method for a TextView that highlights a link on touch down and runs it on touch up. A
 * tap outside any link instead toggles the expanded state of the list item held by the view holder
 * passed to the constructor, which is kept in callback.
 */
package app.text2;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.setup.lights.LightListItem;
import app.setup.lights.LightViewHolder;

public class LinkMovementHandler extends BaseMovementMethod
{
	@Override
	public boolean canSelectArbitrarily()
	{
		return false;
	}

	@Override
	public void initialize(TextView widget, Spannable text)
	{
		Selection.removeSelection(text);
	}

	@Override
	public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event)
	{
		int action = event.getActionMasked();

		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN)
		{
			int x = (int) event.getX();
			int y = (int) event.getY();

			// Converts the touch point into layout coordinates by removing padding and adding
			// scroll, so the line and offset lookups match the text.
			x -= widget.getTotalPaddingLeft();
			y -= widget.getTotalPaddingTop();

			x += widget.getScrollX();
			y += widget.getScrollY();

			Layout layout = widget.getLayout();
			int line = layout.getLineForVertical(y);
			int off = layout.getOffsetForHorizontal(line, x);

			// Only the first span found at the offset is used.
			ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
		
			if (link.length > 0)
			{
				if (action == MotionEvent.ACTION_UP)
					link[0].onClick(widget);
				else
					Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));
				// Returns true so the touch counts as handled.
				return true;
			}
			else
			{
				Selection.removeSelection(buffer);
				
				// a tap outside any link toggles the item's expanded state
				if (action == MotionEvent.ACTION_UP) {
					LightViewHolder holder = (LightViewHolder) callback;
					LightListItem item = holder.item;
					if (item != null) {
						item.expanded = !item.expanded;
						holder.updateCollapseState();
					}
				}
			}
		}
		// Other actions and taps outside links return false, leaving the event unconsumed.
		return false;
	}

	public ViewBinder callback;
	public View widget;
	
	public interface ViewBinder {
	}
	
	public LinkMovementHandler(ViewBinder bind, View wid) {
		this.callback = bind;
		this.widget = null;
	}
}

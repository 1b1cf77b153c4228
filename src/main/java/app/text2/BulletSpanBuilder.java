/*
 * Converts HTML that uses custom list tags into styled text. The constructor runs Html.fromHtml
 * with this object as the tag handler, and handleTag adds bullet or numbered-image margin spans to
 * the output as each item closes. The tagStack and itemCount fields carry list state between
 * handleTag calls, so one instance serves one parse. getText and formatText then pass a copy of
 * the parsed text through WifiUtils.formatSpannable.
 */
package app.text2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.DrawableMarginSpan;

import app.settings.base.WifiUtils;

import com.bt.btserviceapp.R;

import java.util.Vector;

import org.xml.sax.XMLReader;

public class BulletSpanBuilder implements Html.TagHandler {
	
	/**
	 * Loaded on the first bulleted item, then reused for every later one, so all bullets share one
	 * drawable and its bounds.
	 */
	public Drawable bulletDrawable;
	
	/**
	 * Cycled by item number for ordered lists; when null, ordered items fall back to the bullet
	 * drawable.
	 */
	public int[] numberResIds;
	/**
	 * Zero selects the default bullet drawable; the numbered constructor leaves it at zero.
	 */
	public int bulletResId;
	public Context context;
	public int margin;
	
	/**
	 * Names of the list tags now open, innermost last; the last element decides how a closing item
	 * is drawn.
	 */
	public Vector<String> tagStack = new Vector<>();
	/**
	 * One-based count of items in the current list, reset whenever any list tag opens or closes,
	 * so numbering restarts after a nested list.
	 */
	public int itemCount = 0;
	
	public SpannableStringBuilder text;
	
	public BulletSpanBuilder(Context context, String rawText, int margin, int bulletResId) {
		this.context = context;
		this.margin = margin;
		this.bulletResId = bulletResId;
		// Html.fromHtml calls handleTag during this call, so context, margin and the resource ids
		// must already be set on the line before it.
		this.text = new SpannableStringBuilder(Html.fromHtml(rawText, null, this));
	}
	
	public BulletSpanBuilder(Context context, String rawText, int margin, int[] numberResIds) {
		this.context = context;
		this.margin = margin;
		this.numberResIds = numberResIds;
		this.text = new SpannableStringBuilder(Html.fromHtml(rawText, null, this));
	}
	
	public SpannableStringBuilder getText() {
		return formatText(10);
	}
	
	public SpannableStringBuilder formatText(int margin) {
		
		// Works on a SpannableString copy of the parsed text, not on text itself.
		return new SpannableStringBuilder(WifiUtils.formatSpannable(new SpannableString(this.text), margin));
	}
	
	@Override
	public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
		final String ORDERED = "customol";
		final String UNORDERED = "customul";
		final String ITEM = "customli";
		final String BREAK = "custombr";
		final String DOUBLE_BREAK = "\n\n";
		final String BREAK_REPLACE = "[CUSTOM-BRK]";
		
		this.handleCustomTag(opening, tag, output, ORDERED, UNORDERED, ITEM, BREAK, DOUBLE_BREAK, BREAK_REPLACE);
	}
	
	private void handleCustomTag(boolean opening, String tag, Editable output, 
			String ORDERED, String UNORDERED, String ITEM, String BREAK, String DOUBLE_BREAK, String BREAK_REPLACE) {
		if (tag.equals(ORDERED) || tag.equals(UNORDERED)) {
			if (opening) {
				tagStack.add(tag);
				
				// Separates a new list from earlier text with a blank line, skipped when nothing
				// has been written yet.
				if ((tagStack.lastElement().equals(ORDERED) || tagStack.lastElement().equals(UNORDERED)) && output.length() > 0)
					output.append(DOUBLE_BREAK);
			} else {
				tagStack.remove(tag);
			}
			
			this.itemCount = 0;
		} else if (tag.equals(ITEM) && !opening) {
			// An item outside any list gets no span and no newline.
			if (tagStack.isEmpty())
				return;
			
			itemCount++;
			output.append("\n");
			
			String[] parts = output.toString().split("\n");
			// Split drops trailing empty strings, so after the appended newline the last part is
			// the item's own text. For example "abc\nitem\n" has length 9, the last part is
			// "item", and 9 - 4 - 1 = 4, the index where the item starts.
			int endOfLastLine = output.length() - parts[(parts.length - 1)].length() - 1;
			
			Object replace = null;
			
			if (tagStack.lastElement().equals(ORDERED) && this.numberResIds != null) {
				// Wraps with modulo: with three drawables, the fourth item uses the first one
				// again.
				Drawable draw = context.getResources().getDrawable(this.numberResIds[(itemCount - 1) % this.numberResIds.length]);
				draw.setBounds(0, 0, draw.getIntrinsicWidth(), draw.getIntrinsicHeight());
				replace = new DrawableMarginSpan(draw, this.margin);
			} else if (tagStack.lastElement().equals(UNORDERED) || tagStack.lastElement().equals(ORDERED)) {
				if (bulletDrawable == null) {
					if (this.bulletResId == 0)
						bulletDrawable = context.getResources().getDrawable(R.drawable.ic_bullet_default); //default bullet
					else					
						bulletDrawable = context.getResources().getDrawable(this.bulletResId);
					bulletDrawable.setBounds(0, 0, bulletDrawable.getIntrinsicWidth(), bulletDrawable.getIntrinsicHeight());
				}
				
				replace = new DrawableMarginSpan(bulletDrawable, this.margin);
			}
			
			// line breaks inside an item are kept as placeholders until the item closes
			int breakPos = output.toString().substring(endOfLastLine).indexOf(BREAK_REPLACE);
			// Breaks stay as placeholders until here because a real newline would have made the
			// split above find only the item's last line. Each pass rescans from the item start
			// and replaces one placeholder.
			while (breakPos > -1) {
				int arrayIndex = endOfLastLine + breakPos;
				output.replace(arrayIndex, arrayIndex + BREAK_REPLACE.length(), "\n");
				breakPos = output.toString().substring(endOfLastLine).indexOf(BREAK_REPLACE);
			}
			
			// The span runs from the item's start through its trailing newline, so the drawable
			// margin sits beside the item text.
			output.setSpan(replace, endOfLastLine, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			
			// This second newline leaves a blank line between items.
			output.append("\n");
			
			
		} else if (tag.equals(BREAK) && opening) {
			// Marks a break inside an item; it turns into a newline when the item closes.
			output.append(BREAK_REPLACE);
		}
	}
}

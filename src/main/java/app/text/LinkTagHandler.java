/*
 * Turns HTML that contains custom click tags into styled text in which each click region can be
 * tapped and reports its text and a sequence id to a ClickListener. build parses html with
 * Html.fromHtml, passing this object as the tag handler, so handleTag is called when each click
 * tag opens and closes. Opening records the current output offset; closing applies the clickable
 * span, plus any optional colour with underline, bold or size spans, from that offset to the
 * current end. All regions share the same styling options. build appends to the shared builder, so
 * each call adds another copy.
 */
package app.text;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.Vector;

import org.xml.sax.XMLReader;

public class LinkTagHandler implements Html.TagHandler {
    public String html;
    /**
     * A zero value skips the underline as well as the colour, since both spans are added in the
     * same branch.
     */
    public int linkColor;
    /**
     * Incremented before each click span is created, so the first region gets id 1, the second
     * gets id 2, and so on.
     */
    public int spanId;
    public ClickListener listener;

    public SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * Holds open click tags; a close only styles text when the most recent element is "click".
     */
    public Vector<String> tagStack = new Vector<>();
    /**
     * Output offset where the open click region began, reset to -1 after the region is styled.
     */
    public int clickStart = -1;
    public boolean bold = false;
    public boolean large = false;
    /**
     * Used only when large is true.
     */
    public float relativeSize = 1;

    @SuppressWarnings("unused")
    public LinkTagHandler(final ClickListener listener, final String html, final int linkColor) {
        this.listener = listener;
        this.html = html;
        this.linkColor = linkColor; //pass zero to disable coloring
    }

    @SuppressWarnings("unused")
    public LinkTagHandler(final ClickListener listener, String html, int linkColor, boolean large, float relativeSize, boolean bold) {
        this.listener = listener;
        this.html = html;
        this.linkColor = linkColor; //pass zero to disable coloring
        this.large = large;
        this.relativeSize = relativeSize;
        this.bold = bold;
    }

    public SpannableStringBuilder build() {
        builder.append(Html.fromHtml(html, null, this));
        return builder;
    }


    @Override
    public void handleTag(final boolean opening, final String tag, final Editable output, final XMLReader xmlReader) {
        // Tags other than "click" are ignored by this handler.
        if (tag.equals("click")) {
            if (opening) {
                tagStack.add(tag);
                clickStart = output.length();
            } else {
                if (!tagStack.isEmpty()) {
                    if (tagStack.lastElement().equals("click")) {
                        // For output "Tap here" with the click tags around "here", clickStart is 4
                        // and the length is 8, so the span covers 4..8 and reports the text
                        // "here". The exclusive-exclusive flags keep text inserted at either edge
                        // outside the span.
                        output.setSpan(new ClickSpan(listener, output.subSequence(clickStart, output.length()).toString(), ++spanId), clickStart, output.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        if (linkColor != 0) {
                            output.setSpan(new ForegroundColorSpan(linkColor), clickStart, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            output.setSpan(new UnderlineSpan(), clickStart, output.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        if (bold) {
                            TypefaceSpan boldSpan = null;
                            try {
                                // If creating the typeface span throws, it is skipped, and the
                                // bold StyleSpan below is still applied.
                                boldSpan = new TypefaceSpan("bt_font_regular");
                            } catch (Exception ignored) {
                            }
                            if (boldSpan != null) {
                                output.setSpan(boldSpan, clickStart, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            output.setSpan(new StyleSpan(Typeface.BOLD), clickStart, output.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //bold style
                        }
                        if (large) {
                            output.setSpan(new RelativeSizeSpan(relativeSize), clickStart, output.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        clickStart = -1;
                    }
                }
                // Removes the first matching entry; a close tag with no matching open is a no-op
                // here.
                tagStack.remove(tag);
            }
        }
    }

    /**
     * Inner class, so onClick reports through the enclosing handler's listener field; the span
     * keeps the region text and its id.
     */
    public class ClickSpan extends ClickableSpan {
        public String text;
        public int id;

        public ClickSpan(final ClickListener listener, final String text, int id) {
            this.text = text;
            this.id = id;
        }

        @Override
        public void onClick(@NonNull final View widget) {
            listener.onLinkClick(text, id);
        }
    }

    /**
     * Receives the tapped region's text and its 1-based id.
     */
    public interface ClickListener {
        void onLinkClick(String text, int id);
    }
}

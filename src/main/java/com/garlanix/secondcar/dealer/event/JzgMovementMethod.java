/*
 * Scrolling movement method for TextViews that also handles links. Touch events find the
 * JzgClickableSpan under the finger: it is pressed on down, clicked on up, and reset on cancel or
 * when the finger leaves it. Touches elsewhere scroll as usual. Arrow keys move the selection
 * between ClickableSpans on the visible lines through action, and Enter or D-pad centre clicks the
 * selected one. getInstance hands out one shared instance, so touchSpan is shared by every
 * TextView that uses it.
 */
package com.garlanix.secondcar.dealer.event;

import android.text.Layout;
import android.text.NoCopySpan;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.MovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 监听JzgClickableSpan点击事件
 */

public class JzgMovementMethod extends ScrollingMovementMethod {
    /**
     * The span pressed by the last ACTION_DOWN. It is cleared on release or cancel, and kept until
     * then so its colour can be reset if the finger moves off.
     */
    JzgClickableSpan touchSpan;

    /**
     * Only a first, unmodified key-down on Enter or D-pad centre tries a click; repeats and all
     * other keys go to scrolling.
     */
    @Override
    protected boolean handleMovementKey(
            TextView widget, Spannable buffer, int keyCode, int movementMetaState, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                if (KeyEvent.metaStateHasNoModifiers(movementMetaState)) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN &&
                            event.getRepeatCount() == 0 && action(CLICK, widget, buffer)) {
                        return true;
                    }
                }
                break;
        }
        return super.handleMovementKey(widget, buffer, keyCode, movementMetaState, event);
    }

    /**
     * up and left both step to the previous link, while down and right step to the next; returning
     * true stops the default scroll.
     */
    @Override
    protected boolean up(TextView widget, Spannable buffer) {
        if (action(UP, widget, buffer)) {
            return true;
        }
        return super.up(widget, buffer);
    }

    @Override
    protected boolean down(TextView widget, Spannable buffer) {
        if (action(DOWN, widget, buffer)) {
            return true;
        }
        return super.down(widget, buffer);
    }

    @Override
    protected boolean left(TextView widget, Spannable buffer) {
        if (action(UP, widget, buffer)) {
            return true;
        }
        return super.left(widget, buffer);
    }

    @Override
    protected boolean right(TextView widget, Spannable buffer) {
        if (action(DOWN, widget, buffer)) {
            return true;
        }
        return super.right(widget, buffer);
    }

    /**
     * Action codes for action(); their values only need to differ from each other.
     */
    private static final int UP = 2;
    private static final int DOWN = 3;
    private static final int CLICK = 1;

    /**
     * Works only on spans inside the visible text range. UP and DOWN return true when a candidate
     * link exists, which stops the default scroll. The selection is moved onto that link.
     */
    private boolean action(int what, TextView widget, Spannable buffer) {
        Layout layout = widget.getLayout();

        // Visible text area in scrolled layout coordinates; for example, scrollY 200, height 500
        // and padding 40 give 200 to 660.
        int padding = widget.getTotalPaddingTop() + widget.getTotalPaddingBottom();
        int areaTop = widget.getScrollY();
        int areaBot = areaTop + widget.getHeight() - padding;

        int lineTop = layout.getLineForVertical(areaTop);
        int lineBot = layout.getLineForVertical(areaBot);

        // The offsets of the first and last visible lines bound the candidate spans.
        int first = layout.getLineStart(lineTop);
        int last = layout.getLineEnd(lineBot);

        ClickableSpan[] candidates = buffer.getSpans(first, last, ClickableSpan.class);

        int a = Selection.getSelectionStart(buffer);
        int b = Selection.getSelectionEnd(buffer);

        int selStart = Math.min(a, b);
        int selEnd = Math.max(a, b);

        // If there is no selection and focus arrived from below, the cursor is treated as being at
        // the text end, so UP picks the last visible link.
        if (selStart < 0) {
            if (buffer.getSpanStart(FROM_BELOW) >= 0) {
                selEnd = selStart = buffer.length();
            }
        }

        // A selection beyond or before the visible lines is collapsed to an empty one, so UP or
        // DOWN then chooses from the visible links.
        if (selStart > last) {
            selEnd = selStart = Integer.MAX_VALUE;
        }
        if (selEnd < first) {
            selEnd = selStart = -1;
        }

        switch (what) {
            case CLICK:
                // A click needs a non-empty selection that covers exactly one span.
                if (selStart == selEnd) {
                    return false;
                }

                ClickableSpan[] link = buffer.getSpans(selStart, selEnd, ClickableSpan.class);

                if (link.length != 1)
                    return false;

                link[0].onClick(widget);
                break;
            // UP picks the candidate with the largest end before the selection end, or any
            // candidate when the selection is empty. With links at 10–20 and 30–40 and 30–40
            // selected, it selects 10–20, anchored at its end.
            case UP: {
                int bestStart = -1;
                int bestEnd = -1;
                for (int i = 0; i < candidates.length; i++) {
                    int end = buffer.getSpanEnd(candidates[i]);

                    if (end < selEnd || selStart == selEnd) {
                        if (end > bestEnd) {
                            bestStart = buffer.getSpanStart(candidates[i]);
                            bestEnd = end;
                        }
                    }
                }
                if (bestStart >= 0) {
                    Selection.setSelection(buffer, bestEnd, bestStart);
                    return true;
                }
            }
            break;
            // DOWN picks the candidate with the smallest start after the selection start; with
            // links at 10–20 and 30–40 and 10–20 selected, it moves to 30–40.
            case DOWN: {
                int bestStart = Integer.MAX_VALUE;
                int bestEnd = Integer.MAX_VALUE;
                for (int i = 0; i < candidates.length; i++) {
                    int start = buffer.getSpanStart(candidates[i]);
                    if (start > selStart || selStart == selEnd) {
                        if (start < bestStart) {
                            bestStart = start;
                            bestEnd = buffer.getSpanEnd(candidates[i]);
                        }
                    }
                }
                if (bestEnd < Integer.MAX_VALUE) {
                    Selection.setSelection(buffer, bestStart, bestEnd);
                    return true;
                }
            }
            break;
            default:
                break;
        }
        // This line is also reached after a click, so the key is then passed on to the default
        // handler.
        return false;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_CANCEL ||
                action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            // Converts the touch point to layout coordinates; for example, x 120 with 16 pixels of
            // left padding and no scroll is looked up at 104.
            int x = (int) event.getX();
            int y = (int) event.getY();
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();
            x += widget.getScrollX();
            y += widget.getScrollY();
            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            // Only JzgClickableSpan is looked up, so other ClickableSpans get no touch clicks
            // here.
            JzgClickableSpan[] links = buffer.getSpans(off, off, JzgClickableSpan.class);
            if (links.length != 0) {
                // Release restores the colour and then clicks; press records the span and
                // highlights it; cancel restores the colour.
                if (action == MotionEvent.ACTION_UP) {
                    links[0].updateTouchState(widget, action);
                    links[0].onClick(widget);
                    touchSpan = null;

                } else if (action == MotionEvent.ACTION_DOWN) {
                    touchSpan = links[0];
                    touchSpan.updateTouchState(widget, action);
                } else {
                    links[0].updateTouchState(widget, MotionEvent.ACTION_CANCEL);
                    touchSpan = null;
                }

                // Touches on a link are consumed and never scroll.
                return true;
            } else {
                // When the finger is off every link, the span pressed earlier is un-pressed and
                // the selection is dropped before scrolling.
                if (touchSpan != null) {
                    touchSpan.updateTouchState(widget, MotionEvent.ACTION_CANCEL);
                    touchSpan = null;
                }
                Selection.removeSelection(buffer);
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    @Override
    public void initialize(TextView widget, Spannable text) {
        // New text starts with no selection and no from-below marker.
        Selection.removeSelection(text);
        text.removeSpan(FROM_BELOW);
    }

    @Override
    public void onTakeFocus(TextView view, Spannable text, int dir) {
        Selection.removeSelection(text);

        // Backward focus marks the text with FROM_BELOW so the next UP starts from the end;
        // forward focus clears the marker.
        if ((dir & View.FOCUS_BACKWARD) != 0) {
            text.setSpan(FROM_BELOW, 0, 0, Spannable.SPAN_POINT_POINT);
        } else {
            text.removeSpan(FROM_BELOW);
        }
    }

    /**
     * Lazily creates the single shared instance on the first call.
     */
    public static MovementMethod getInstance() {
        if (sInstance == null)
            sInstance = new JzgMovementMethod();

        return sInstance;
    }

    /**
     * A NoCopySpan marker, so it is not carried over when the text is copied.
     */
    private static Object FROM_BELOW = new NoCopySpan.Concrete();
    private static JzgMovementMethod sInstance;

    /**
     * Lets action move the selection onto links.
     */
    @Override
    public boolean canSelectArbitrarily() {
        return true;
    }
}

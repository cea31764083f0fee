/*
 * Swaps the system soft keyboard for a CustomKeyBoardView on an EditText. initKeyBoard creates the
 * view, adds it hidden at the bottom of the given container, then installs focus and touch
 * listeners. A touch-down shows the custom keyboard and cycles focus so that the focus listener
 * hides the system keyboard. Losing focus hides the custom one. The two listeners share the
 * EditText's tag as a Boolean flag.
 */
package com.garlanix.secondcar.dealer.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garlanix.secondcar.dealer.widget.CustomKeyBoardView;

public class KeyBoardUtils {
    /**
     * 隐藏软键盘
     */
    public static void hideSoftInput(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the system keyboard only while the input method is serving this EditText.
        if (imm != null && imm.isActive(editText)) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * 增加键盘view
     *
     * @param viewGroup
     * @param customKeyBoardView
     */
    private static void addKeyBoardView(ViewGroup viewGroup, CustomKeyBoardView customKeyBoardView) {
        // Only RelativeLayout, FrameLayout and LinearLayout containers get the keyboard. Any other
        // ViewGroup leaves it unattached, though its listeners are still installed.
        if (viewGroup instanceof RelativeLayout) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            customKeyBoardView.setVisibility(View.GONE);
            viewGroup.addView(customKeyBoardView, layoutParams);
        } else if (viewGroup instanceof FrameLayout) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.BOTTOM;
            customKeyBoardView.setVisibility(View.GONE);
            viewGroup.addView(customKeyBoardView, layoutParams);
        } else if (viewGroup instanceof LinearLayout) {
            customKeyBoardView.setVisibility(View.GONE);
            // With no explicit layout params, the keyboard is appended as the LinearLayout's last
            // child.
            viewGroup.addView(customKeyBoardView);
        }
    }

    /**
     * 给特定viewGroup内的某个view绑定自定义键盘
     *
     * @param viewGroup
     * @param editText
     */
    public static void initKeyBoard(ViewGroup viewGroup, EditText editText) {
        CustomKeyBoardView customKeyBoardView = new CustomKeyBoardView(viewGroup.getContext());
        addKeyBoardView(viewGroup, customKeyBoardView);
        keyBoardListener(editText, customKeyBoardView);
    }

    /**
     * 键盘的触摸和请求焦点监听器
     *
     * @param editText
     * @param customKeyBoardView
     */
    private static void keyBoardListener(EditText editText, CustomKeyBoardView customKeyBoardView) {
        try {
            // This replaces any focus listener already set on the EditText. A null or non-Boolean
            // tag is treated as true, so the focus change is handled.
            editText.setOnFocusChangeListener((v, hasFocus) -> {
                //tag为false时不处理此次焦点变化
                Object tag = v.getTag();
                if (tag != null && tag instanceof Boolean) {
                    if (!((Boolean) tag)) {
                        return;
                    }
                }

                if (hasFocus) {
                    //有焦点就让它请求屏蔽软键盘
                    hideSoftInput(editText);
                } else {//失去焦点就隐藏
                    customKeyBoardView.hideKeyboard();
                }
            });

            editText.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    customKeyBoardView.showKeyboard(editText, customKeyBoardView);
                    // Setting the tag to false makes clearFocus skip the focus listener, so the
                    // keyboard just shown is not hidden. The tag is set back to true before
                    // requestFocus, so regaining focus runs hideSoftInput.
                    editText.setTag(false);

                    editText.clearFocus();
                    editText.requestFocus();
                    editText.setTag(true);
                    hideSoftInput(editText);

                }
                // Returning false leaves the touch unconsumed, so the EditText still handles it
                // normally, for example placing the cursor.
                return false;
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}

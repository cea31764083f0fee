/*
 * An in-app keyboard panel that types into one EditText at a time in place of the system keyboard.
 * showKeyboard must be called before any key is pressed: it binds the target field that onKey
 * edits, suppresses the system soft input for that field by reflection and slides the panel up;
 * the close button or hideKeyboard slides it down. Keys come from the R.xml.keyboard layout
 * through a KeyboardView that reports them to this class as its OnKeyboardActionListener, and
 * onKey inserts characters at the cursor or handles delete, paste and cursor movement. The I, O
 * and Q keys are drawn pressed and insert nothing.
 */
package com.garlanix.secondcar.dealer.widget;

import android.content.ClipboardManager;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.garlanix.secondcar.dealer.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class CustomKeyBoardView extends LinearLayout implements View.OnClickListener, KeyboardView.OnKeyboardActionListener {

    private Context mContext;
    /**
     * Built in initKeyView from the XML key layout; qioCase then changes the pressed state of some
     * of its keys.
     */
    Keyboard mKeyboard;
    LinearLayout llKeyBoard;
    /**
     * 收起键盘
     */
    Button closeKeyBoard;

    /**
     * 键盘
     */
    KeyboardView keyboardView;
    /**
     * Target of every key press; it stays null until showKeyboard, so a key event before that
     * throws NullPointerException in onKey.
     */
    EditText mEditText;

    /**
     * 动画显示时间 单位：毫秒
     */
    private final int KEYBOARD_DURATION = 150;

    private final int MOVE_LEFT = 57419;  //方向左键
    private final int MOVE_RIGHT = 57421; //方向右键
    private final int PASTE = -6; //粘贴

    public CustomKeyBoardView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public CustomKeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public CustomKeyBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        View v = LayoutInflater.from(mContext).inflate(R.layout.custom_keyboard, null);

        llKeyBoard = v.findViewById(R.id.llKeyBoard);
        closeKeyBoard = v.findViewById(R.id.closeKeyBoard);
        keyboardView = v.findViewById(R.id.keyboard_view);

        // The panel listens to its own close button, and onClick routes the click by view id.
        closeKeyBoard.setOnClickListener(this);

        // Inflating without a parent ignores the root's layout attributes, so full-width,
        // wrap-content params are set here before addView.
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(v);
        initKeyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closeKeyBoard:
                hideKeyboard();
                break;

            default:
                break;
        }
    }

    /**
     * 显示键盘
     *
     * @param editText
     */
    public void showKeyboard(EditText editText, CustomKeyBoardView view) {
        // Stored first so every later key event goes to this field.
        mEditText = editText;

        setSystemInputGone(editText);

        // Animates the view passed in, which need not be this panel, while hideKeyboard always
        // animates this panel.
        show(view);
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        hide(this);
    }

    /**
     * 显示键盘
     *
     * @param view
     */
    private void show(final CustomKeyBoardView view) {
        final int visibility = view.getVisibility();
        // A panel that is already visible is left alone, so repeated calls do not restart the
        // slide.
        if (visibility == GONE || visibility == INVISIBLE) {
            Animation animation = translateAnimationOut(KEYBOARD_DURATION);
            // Visibility is set before the animation starts so the slide is drawn.
            view.setVisibility(VISIBLE);
            view.startAnimation(animation);
            animation.setAnimationListener(new AnimationListener() {

                @Override
                public void onAnimationEnd(Animation animation) {
                    super.onAnimationEnd(animation);
                    view.clearAnimation();
                }
            });
        }
    }

    /**
     * 隐藏键盘
     *
     * @param view
     */
    private void hide(final LinearLayout view) {
        if (view == null) {
            return;
        }
        if (view.getVisibility() == VISIBLE) {
            Animation animation = translateAnimationIn(KEYBOARD_DURATION);
            view.startAnimation(animation);
            animation.setAnimationListener(new AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    super.onAnimationEnd(animation);
                    view.clearAnimation();
                }
            });
            view.setVisibility(GONE);
        }
    }

    /**
     * 初始化键盘布局
     */
    private void initKeyView() {
        mKeyboard = new Keyboard(mContext, R.xml.keyboard);
        keyboardView.setKeyboard(mKeyboard);
        keyboardView.setPreviewEnabled(true);
        keyboardView.setOnKeyboardActionListener(this);

        qioCase();
    }

    /**
     * 将 I、O、Q 键设为按下状态
     */
    private void qioCase() {
        // Each key is identified by its first code; onPressed flips the key's pressed flag, so
        // these three start and stay drawn as held down.
        List<Keyboard.Key> keylist = mKeyboard.getKeys();
        for (Keyboard.Key key : keylist) {
            //查找 I、O、Q 键
            if (key.codes[0] == 73 || key.codes[0] == 79 ||
                    key.codes[0] == 81) {
                key.onPressed();
            }
        }
    }

    /**
     * 键盘点击事件
     *
     * @param primaryCode
     * @param keyCodes
     */
    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        // Editing happens at the selection start; a selected range is neither replaced nor
        // removed.
        Editable editable = mEditText.getText();
        int start = mEditText.getSelectionStart();
        switch (primaryCode) {
            case Keyboard.KEYCODE_DELETE:// 回退
                // Deletes one character before the cursor and nothing at position 0; for example
                // "AB|C" with start 2 becomes "A|C".
                if (editable != null && editable.length() > 0) {
                    if (start > 0) {
                        editable.delete(start - 1, start);
                    }
                }
                break;
            case PASTE:
                // Blank clipboards are skipped because pasteText trims its result; the clipboard
                // is read a second time for the insert.
                if (!TextUtils.isEmpty(pasteText())) {
                    editable.insert(start, pasteText());
                }

                break;
            case MOVE_LEFT:
                // Cursor moves stay within 0..length; for example with length 3 and the cursor at
                // 3, MOVE_RIGHT does nothing.
                if (start > 0) {
                    mEditText.setSelection(start - 1);
                }
                break;
            case MOVE_RIGHT:
                if (start < mEditText.length()) {
                    mEditText.setSelection(start + 1);
                }
                break;

            // The I, O and Q codes insert nothing, matching their pressed look from qioCase.
            case 73:
            case 79:
            case 81:

                break;
            default:
                // Any other code is cast to a char and inserted at the cursor.
                editable.insert(start, Character.toString((char) primaryCode));
                break;
        }
    }

    private String pasteText() {
        try {
            // Uses the text-only android.content.ClipboardManager API; returns trimmed text, or
            // null for an empty clipboard or any exception.
            ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            return cmb.getText() != null ? cmb.getText().toString().trim() : null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    @Override
    public void onPress(int primaryCode) {
        // The preview setting is shared by the whole KeyboardView, so it is turned off for the
        // inert I, O, Q keys and the cancel key and turned back on for every other press.
        switch (primaryCode) {
            case 73:
            case 79:
            case 81:
            case Keyboard.KEYCODE_CANCEL:
                keyboardView.setPreviewEnabled(false);
                break;
            default:
                keyboardView.setPreviewEnabled(true);
                break;
        }

    }

    /**
     * The remaining callbacks are required by the interface; releases, text bursts and swipes
     * cause no edit.
     */
    @Override
    public void onRelease(int primaryCode) {

    }

    @Override
    public void onText(CharSequence text) {

    }

    @Override
    public void swipeLeft() {

    }

    @Override
    public void swipeRight() {

    }

    @Override
    public void swipeDown() {

    }

    @Override
    public void swipeUp() {

    }


    /**
     * 禁止弹出系统键盘
     *
     * @param editText
     */
    public void setSystemInputGone(EditText editText) {
        // Picks the EditText method by API level: setShowSoftInputOnFocus from Jelly Bean on,
        // setSoftInputShownOnFocus on Ice Cream Sandwich, and none below that.
        String methodName = "";
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            methodName = "setShowSoftInputOnFocus";
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            methodName = "setSoftInputShownOnFocus";
        }
        // With no method name, TYPE_NULL stops the system keyboard but also drops the field's own
        // input type.
        if (TextUtils.isEmpty(methodName)) {
            editText.setInputType(InputType.TYPE_NULL);
        } else {
            try {
                Method setShowSoftInputOnFocus = EditText.class.getMethod(methodName,
                        boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                // Passing false keeps the field focusable with a cursor while stopping focus from
                // opening the system keyboard.
                setShowSoftInputOnFocus.invoke(editText, false);
            } catch (NoSuchMethodException e) {
                editText.setInputType(InputType.TYPE_NULL);
                e.printStackTrace();
            } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 向下滑出动画
     *
     * @param duration
     * @return
     */
    public Animation translateAnimationIn(long duration) {
        // Moves from the panel's place down by its own height; fillAfter is not set, so the
        // transformation is dropped when the animation ends.
        Animation translateAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        translateAnimation.setDuration(duration);
        return translateAnimation;
    }

    /**
     * 从下方滑入动画
     *
     * @param duration
     * @return
     */
    public Animation translateAnimationOut(long duration) {
        // Starts one own height below and ends in place; fillAfter holds the final frame until the
        // listener in show clears the animation.
        Animation translateAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0.0f);
        translateAnimation.setDuration(duration);
        translateAnimation.setFillAfter(true);
        return translateAnimation;
    }

    /**
     * No-op implementation of Animation.AnimationListener, so show and hide override only
     * onAnimationEnd; the super calls there do nothing.
     */
    private class AnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}

/*
 * A form row that lists several chosen values as tags in a TagFlowLayout under a title, with an
 * arrow and a text line for opening a picker. It reads the same styleable attributes as
 * CustomJumpItemView and applies them through the same setters; the attribute constructor then
 * gives the flow layout an adapter backed by mVals. setTagFlowLayoutList replaces the tags by
 * refilling that list and asking the adapter to redraw. setState toggles the arrow, text and
 * clickability, and setOnClickListener registers a listener only in the clickable states.
 */
package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选条目视图
 */
public class CustomJumpMultiCheckItemView extends CustomBaseItemView {

    private TagFlowLayout tagFlowLayout;
    private TextView tvTitle;
    private TextView tvText;
    private ImageView ivArrow;
    private View line;
    private View wideLine;
    private String customTitle;
    private String customText;
    private String customTextHint;
    private boolean customLineIsVisible;
    private boolean customWideLineIsVisible;
    private int state;//视图的状态
    /**
     * One list instance for the object's whole life: the adapter receives it in the constructor,
     * so it is refilled in place and never reassigned.
     */
    private List<String> mVals = new ArrayList<>();


    public CustomJumpMultiCheckItemView(Context context) {
        super(context);
        initView(LayoutInflater.from(context).inflate(R.layout.view_custom_multi_check_jump_item_layout, this, true));
    }

    public CustomJumpMultiCheckItemView(final Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        initView(layoutInflater.inflate(R.layout.view_custom_multi_check_jump_item_layout, this, true));

        // attribute
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomJumpItemView);
        // title
        customTitle = typedArray.getString(5);
        customText = typedArray.getString(3);
        customTextHint = typedArray.getString(4);
        customLineIsVisible = typedArray.getBoolean(1, false);
        customWideLineIsVisible = typedArray.getBoolean(6, false);
        isRequired = typedArray.getBoolean(0, false);
        state = typedArray.getInteger(2, 0);
        typedArray.recycle();
        setState(state);
        // line
        if (customLineIsVisible) {
            setVisibleLine(VISIBLE);
        } else {
            setVisibleLine(GONE);
        }
        if (customWideLineIsVisible) {
            setVisibleWideLine(VISIBLE);
        } else {
            setVisibleWideLine(GONE);
        }
        // title
        setTitle(customTitle);
        setText(customText);
        setTextHint(customTextHint);
        //flow select

        tagFlowLayout.setAdapter(new TagAdapter<String>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflated with the flow layout as parent for its layout params, but attachToRoot
                // is false so the view is returned rather than added here; the layout's root must
                // be a TextView for the cast.
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.list_item_text_view_other,
                        tagFlowLayout, false);
                tv.setText(s);
                return tv;
            }
        });
    }

    public void setTagFlowLayoutList(List<String> list) {
        // Clearing and refilling instead of assigning a new list keeps the adapter's reference
        // valid. A null argument makes addAll throw NullPointerException, and passing mVals itself
        // empties it before anything is copied.
        mVals.clear();
        mVals.addAll(list);
        // The null check covers rows from the one-argument constructor, which never get an
        // adapter.
        if (tagFlowLayout.getAdapter() != null) {
            tagFlowLayout.getAdapter().notifyDataChanged();
        }
    }

    public int getTagFlowLayoutListSize() {
        // Counts stored values, which equals the number of shown tags only when an adapter is set.
        return mVals.size();
    }

    private void initView(View view) {
        tagFlowLayout = view.findViewById(R.id.mtag_flowLayout);
        tvTitle = view.findViewById(R.id.tv_title);
        tvText = view.findViewById(R.id.tv_text);
        ivArrow = view.findViewById(R.id.iv_arrow);
        wideLine = view.findViewById(R.id.wide_line);
        line = view.findViewById(R.id.line);
        initListener();
    }

    public void initListener() {

    }

    @Override
    public int getState() {
        return state;
    }

    /**
     * State 1 hides the hint text and arrow, while the tag list stays visible. States 0 and 2
     * show them and make the item clickable again.
     */
    @Override
    public void setState(int state) {
        // Unknown values are stored without changing any view, and a registered click listener is
        // neither added nor removed.
        this.state = state;
        switch (state) {
            case STATE_EDIT:
                ivArrow.setVisibility(VISIBLE);
                setClickable(true);
                tvText.setVisibility(VISIBLE);
                break;
            case STATE_SHOW:
                ivArrow.setVisibility(GONE);
                setClickable(false);
                tvText.setVisibility(GONE);
                break;
            case STATE_EDIT_AND_SHOW:
                ivArrow.setVisibility(VISIBLE);
                setClickable(true);
                tvText.setVisibility(VISIBLE);
                break;
        }
    }

    @Override
    public String getTitle() {
        return tvTitle.getText().toString();
    }

    @Override
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    @Override
    public void setText(String value) {
        // Sets only the text line beside the arrow; the tags are managed separately through
        // setTagFlowLayoutList, and getText likewise never returns them.
        tvText.setText(value);

    }


    public void setTextHint(String hint) {
        tvText.setHint(hint);
    }

    @Override
    public String getText() {
        return tvText.getText().toString();
    }

    public void setText(CharSequence value) {
        tvText.setText(value);
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        // The state is checked only now: in the read-only state, or an unknown one, the listener
        // is discarded and a later setState does not bring it back.
        switch (state) {
            case STATE_EDIT:
                super.setOnClickListener(onClickListener);
                break;
            case STATE_SHOW:

                break;
            case STATE_EDIT_AND_SHOW:
                super.setOnClickListener(onClickListener);
                break;
        }

    }

    @Override
    public void setVisibleLine(int visibility) {
        line.setVisibility(visibility);
    }

    public void setVisibleWideLine(int visibility) {
        wideLine.setVisibility(visibility);
    }


}

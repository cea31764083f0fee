/*
 * A selectable option card showing a name and a status icon. It carries a PolicyPackage, which is
 * handed to an IDataChangeable listener when the card becomes checked. Tapping the card only
 * checks it. Unchecking happens through setChecked(false) called from outside, which repaints the
 * card without notifying the listener. updateStatus derives the frame, text color and icon from
 * isChecked, so state changes made through setChecked repaint the card.
 */
package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.AgentOrder.PolicyPackage;

public class CheckServiceRadioButton extends RelativeLayout implements Checkable {

    /**
     * Starts false, but the unchecked look is not applied until the first setChecked call, so
     * until then the layout's own appearance shows.
     */
    boolean isChecked=false;
    RelativeLayout relTop;
    TextView txtName;
    ImageView imgStatus;
    IDataChangeable iDataChangeable;
    PolicyPackage setMealBean;

    /**
     * Whether the icon is hidden or shown, this also widens the label to full width and centers
     * its text.
     */
    public void setImgVisible(boolean visible){
        imgStatus.setVisibility(visible?VISIBLE:GONE);
        setViewCenter(true);
    }
    /**
     * Only true has an effect. false leaves the label's layout untouched.
     */
    public void setViewCenter(boolean isViewCenter){
        if(isViewCenter){
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            txtName.setLayoutParams(params);
            txtName.setGravity(Gravity.CENTER);
        }
    }

    public CheckServiceRadioButton(Context context) {
        super(context);
        initView();
    }

    public CheckServiceRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CheckServiceRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.check_service_radio_button,this);
        relTop = (RelativeLayout) findViewById(R.id.relTop);
        txtName = (TextView) findViewById(R.id.txtName);
        imgStatus = (ImageView) findViewById(R.id.imgStatus);
        // A tap on an already checked card still calls setChecked(true), so the listener is
        // notified again with the same package.
        relTop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setChecked(true);
            }
        });
    }

    public void setDataChangeable(IDataChangeable dataChangeable){
        iDataChangeable = dataChangeable;
    }
    public void setshowName(String name){
        txtName.setText(name);
    }

    public void setData(PolicyPackage setMealBean){
        this.setMealBean = setMealBean;
    }

    public PolicyPackage getData(){
        return setMealBean;
    }

    private void updateStatus(){
        if(isChecked){
            relTop.setBackgroundResource(R.drawable.sel_stroke_blue_radius3);
            txtName.setTextColor(getResources().getColor(R.color.light_blue));
            imgStatus.setImageResource(R.drawable.fill_shanc_click);
        }else {
            relTop.setBackgroundResource(R.drawable.sel_stroke_gray_radius3);
            txtName.setTextColor(getResources().getColor(R.color.black_grey));
            imgStatus.setImageResource(R.drawable.fill_shanc_default);
        }
    }
    /**
     * Notifies only when checked is true and a listener is set. The package passed is null if
     * setData was never called.
     */
    @Override
    public void setChecked(boolean checked) {
        isChecked=checked;
        updateStatus();
        if(checked&&iDataChangeable!=null){
            iDataChangeable.onDataChange(setMealBean);
        }
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void toggle() {

    }

    public interface IDataChangeable {
        void onDataChange(PolicyPackage setMealBean);
    }
}

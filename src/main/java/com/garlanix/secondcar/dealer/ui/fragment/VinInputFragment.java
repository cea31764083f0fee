/*
 * Lets the user enter a 17-character VIN, plus an optional licence plate, and hands the VIN to the
 * host activity when Query is pressed. The VIN can also come from a driving-licence photo, taken
 * with the camera or picked from the album. The photo is compressed and copied to a fixed file,
 * then passed to the presenter for recognition; a valid result is written back into the VIN field.
 * Text-change and checkbox streams recompute whether the Query button is enabled. Validation on
 * click uses the plate regexes and CarVINCheck.
 */
package com.garlanix.secondcar.dealer.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.utils.FileUtils;
import com.jakewharton.rxbinding.widget.RxCompoundButton;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.garlanix.lib.slp.activity.SelectPhotoActivity;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.base.BaseMVPFragment;
import com.garlanix.secondcar.dealer.bean.LicenseBean;
import com.garlanix.secondcar.dealer.bean.SelectLocalPhotoExtra;
import com.garlanix.secondcar.dealer.bean.valuation.WebViewBean;
import com.garlanix.secondcar.dealer.presenter.VinInputPresenter;
import com.garlanix.secondcar.dealer.ui.activity.WebViewActivity;
import com.garlanix.secondcar.dealer.ui.camera.VehicleLicenseCameraActivity;
import com.garlanix.secondcar.dealer.utils.CarVINCheck;
import com.garlanix.secondcar.dealer.utils.CheckPermissionUtils;
import com.garlanix.secondcar.dealer.utils.ImageCompressor;
import com.garlanix.secondcar.dealer.utils.InputLowerToUpper;
import com.garlanix.secondcar.dealer.utils.MyToast;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.utils.UIUtils;
import com.garlanix.secondcar.dealer.view.IVinInputView;
import com.garlanix.secondcar.dealer.widget.ActionSheet;
import com.garlanix.secondcar.dealer.widget.SelectRegion;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Pattern;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * The host activity must implement QueryClickListener; onAttach enforces this, and onClick relies
 * on it for both the query and the agreement URL.
 */
public class VinInputFragment extends BaseMVPFragment<IVinInputView, VinInputPresenter> implements IVinInputView, View.OnClickListener {

    LinearLayout llPlateNo;
    LinearLayout llUserAgreement;
    TextView tvRegion;
    EditText etPlateNo;
    EditText etVin;
    TextView tvVinHint;
    CheckBox checkbox;
    Button btnQuery;

    private CarVINCheck carVINCheck;
    private QueryClickListener queryClickListener;

    /**
     * Full plate length including the region character, which is shown in tvRegion rather than
     * typed into etPlateNo.
     */
    private final int PLATE_LENGTH = 7;
    private final int VIN_LENGTH = 17;//国标17位

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof QueryClickListener) {
            queryClickListener = (QueryClickListener) getActivity();
        } else
            throw new NullPointerException("must set queryClickListener!");
    }

    @Override
    protected VinInputPresenter createPresenter() {
        return new VinInputPresenter(this);
    }

    @Override
    protected void initAfterOnCreate() {
        carVINCheck = CarVINCheck.getInstance();
        // A transformation method changes only how the text is displayed, not the stored text, so
        // the VIN and plate are upper-cased again in onClick and getPlateNo.
        etVin.setTransformationMethod(new InputLowerToUpper());
        etPlateNo.setTransformationMethod(new InputLowerToUpper());
        RxTextView.textChanges(etPlateNo).subscribe((input) ->
                btnQuery.setEnabled(validateQueryButtonEnabled()));

        // Each edit checks the ninth character first; the hint and button state are updated only
        // when that check passes.
        RxTextView.textChanges(etVin).subscribe((CharSequence input) -> {
            int inputLength = input.length();
            // Example: typing "ABCDEFGHJ" gives a ninth character of 'J', so the field is cut back
            // to "ABCDEFGH" with the cursor at 8. That setText fires this subscriber again with 8
            // characters, which then updates the hint and button, so returning here skips nothing.
            if (inputLength >= 9) {
                char ninthChar = input.charAt(8);
                boolean isNinthCharValid = (ninthChar >= '0' && ninthChar <= '9') || ninthChar == 'x' || ninthChar == 'X';
                if (!isNinthCharValid) {
                    MyToast.showShort("第9位只能输入数字或X");
                    etVin.setText(input.subSequence(0, 8));
                    etVin.setSelection(8);
                    return;
                }
            }

            // The hint shows the characters typed and the characters still needed; for 10 typed it
            // shows 10 and 7.
            tvVinHint.setText(String.format(UIUtils.getString(R.string.vin_hint), inputLength, VIN_LENGTH - inputLength));
            btnQuery.setEnabled(validateQueryButtonEnabled());
        });

        //同意用户协议
        RxCompoundButton.checkedChanges(checkbox).subscribe((x) ->
                btnQuery.setEnabled(validateQueryButtonEnabled()));
    }

    /**
     * Requires at least 17 VIN characters and a checked agreement box, even when llUserAgreement
     * is hidden. The plate may be empty or at least 6 characters, because tvRegion supplies the
     * seventh.
     */
    private boolean validateQueryButtonEnabled() {
        return !TextUtils.isEmpty(etVin.getText().toString()) &&
                etVin.getText().toString().length() >= VIN_LENGTH &&
                (TextUtils.isEmpty(etPlateNo.getText().toString()) || etPlateNo.getText().toString().length() >= PLATE_LENGTH - 1) &&
                checkbox.isChecked();
    }

    private boolean checkParams() {
        // The plate is validated only when its row has been shown and something was typed, so an
        // empty plate never blocks the query.
        if (llPlateNo.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(etPlateNo.getText().toString())) {
            if (!isLicencePlate(getPlateNo())) {
                MyToast.showShort("请输入正确的车牌号");
                return false;
            }
        }
        if (!carVINCheck.isVINValid(etVin.getText().toString())) {
            MyToast.showShort("车架号(VIN码)输入错误");
            return false;
        }
        return true;
    }

    private boolean isLicencePlate(String licence) {
        // 车牌：7位
        String regex1 = "^[\u4e00-\u9fa5][A-HJ-NP-Z][A-HJ-NP-Z0-9]{5}$";
        // 车牌：8位
        String regex2 = "^[\u4e00-\u9fa5][A-HJ-NP-Z][A-HJ-NP-Z0-9]{6}$";
        Pattern pattern1 = Pattern.compile(regex1);
        Pattern pattern2 = Pattern.compile(regex2);
        return pattern1.matcher(licence).matches() || pattern2.matcher(licence).matches();
    }

    public void setVin(String vin) {
        etVin.setText(vin);
    }

    public void showPlateNo() {
        llPlateNo.setVisibility(View.VISIBLE);
    }

    /**
     * Joins the region prefix and the upper-cased typed plate, which is the form isLicencePlate
     * expects.
     */
    public String getPlateNo() {
        return tvRegion.getText().toString() + etPlateNo.getText().toString().toUpperCase();
    }

    public EditText getVinEditView() {
        return etVin;
    }


    public void setUserAgreement(boolean show) {
        llUserAgreement.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnQuery:
                // The VIN is upper-cased here because the field may hold lower-case text that is
                // only displayed in upper case.
                if (checkParams()) {
                    String vin = etVin.getText().toString().toUpperCase();
                    queryClickListener.onQueryClick(vin);
                }
                break;
            case R.id.ivCapture:
                // Clears focus from the VIN field before the action sheet opens over it.
                etVin.clearFocus();

                ActionSheet.createBuilder(getActivity(), getActivity().getSupportFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles("拍照", "从相册选择")
                        .setCancelableOnTouchOutside(false).setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        CheckPermissionUtils.checkPhotoPermissions(getActivity(), new Action0() {
                            @Override
                            public void call() {
                                // Index 0 is the first extra button (take photo) and index 1 the
                                // second (choose from album); either runs only after the photo
                                // permission check calls back.
                                if (index == 0) {
                                    toCamera();
                                } else if (index == 1) {
                                    photo();
                                }
                            }
                        });
                    }

                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                    }
                }).show();



                break;
            case R.id.tvRegion:
                SelectRegion.createBuilder(getActivity(), getActivity().getSupportFragmentManager()).setCancelableOnTouchOutside(true).setListener(new SelectRegion.OnItemSelectedListener() {
                    @Override
                    public void selectRegion(String region) {
                        tvRegion.setText(region);
                    }
                }).show();
                break;
            case R.id.tvUserAgreement:
                String url = queryClickListener.getAgreementUrl();
                WebViewBean webViewBean = new WebViewBean();
                webViewBean.title = "用户使用协议";
                webViewBean.url = url;
                webViewBean.isShowShare = false;
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("get_webViewBean", webViewBean);
                startActivity(intent);
                break;
        }
    }

    /**
     * 拍照扫描
     */
    private final int REQUEST_CAPTURE = 1024;
    /**
     * Distinct request codes let onActivityResult tell camera results from album results.
     */
    private final int REQUEST_SLIP_LOCAL_PHOTO = 1025;//选择本地图片信息

    /**
     * 拍照扫描
     */
    public void toCamera() {
        Intent i = new Intent(getActivity(), VehicleLicenseCameraActivity.class);
        startActivityForResult(i, REQUEST_CAPTURE);
    }

    /**
     * 从相册选择证件照片
     */
    private void photo() {
        Intent LocalPhotoIntent = new Intent(getActivity(), SelectPhotoActivity.class);
        LocalPhotoIntent.putExtra("localPhotosTitle", "行驶证");
        LocalPhotoIntent.putExtra("isLockPhotoSample", true);//查看大图时锁定缩略图
        LocalPhotoIntent.putExtra("selectPhotoExtra", new SelectLocalPhotoExtra(18, 0, true));
        startActivityForResult(LocalPhotoIntent, REQUEST_SLIP_LOCAL_PHOTO);
        // Applied right after starting the picker so the picker opens with these animations.
        getActivity().overridePendingTransition(R.anim.activity_top_open, R.anim.activity_stay);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored silently.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAPTURE:
                    if (data == null)
                        return;
                    // The camera screen returns the image path under "imgPath"; a missing or empty
                    // path does nothing, and a path whose file is gone shows a retake message.
                    String path = data.getStringExtra("imgPath");
                    if (!TextUtils.isEmpty(path)) {
                        if (!FileUtils.isFileExists(path)) {
                            MyToast.showShort("拍摄的图片不存在，请重新拍摄");
                            return;
                        }
                        compressImage(path);
                    }
                    break;
                case REQUEST_SLIP_LOCAL_PHOTO:
                    if (data == null)
                        return;
                    ArrayList<String> list_path = data.getStringArrayListExtra("localPhotos");
                    if (list_path == null || list_path.size() == 0)
                        return;
                    // Only the first picked photo is used, even if the list holds several.
                    String photoPath = list_path.get(0);
                    if (photoPath != null && !"".equals(photoPath)) {
                        compressImage(photoPath);
                    }
                    break;
            }
        }
    }

    private void compressImage(String path) {
        ImageCompressor.get(getActivity())
                .load(new File(path))
                .putGear(3)
                .setCompressListener(new ImageCompressor.OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Each result overwrites the same file. The old copy is deleted first, and
                        // the presenter always reads from this one path.
                        String newPath = DealerApp.getAppContext().ROOT_PATH + File.separator + "DrivingLicense.jpg";
                        FileUtils.deleteFile(newPath);
                        FileUtils.copyFile(file.getAbsolutePath(), newPath);
                        drivingLicenseOCR(newPath);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Compression failures are only logged, so the user sees no message.
                        e.printStackTrace();

                    }
                }).launch();
    }

    private void drivingLicenseOCR(String path) {
        mPresenter.drivingLicenseOCR(path);
    }

    @Override
    public void ocrSuccessfully(LicenseBean bean) {
        // An empty or invalid recognized VIN gives the same failure toast and leaves the field
        // unchanged. A valid one goes through setText, which runs the ninth-character check, the
        // hint update and the button check.
        if (TextUtils.isEmpty(bean.vIN)) {
            ToastUtil.show(getContext(), "车架号(VIN码)识别失败");
        } else if (!CarVINCheck.getInstance().isVINValid(bean.vIN)) {
            ToastUtil.show(getContext(), "车架号(VIN码)识别失败");
        } else {
            etVin.setText(bean.vIN);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_input_vin;
    }


    /**
     * Implemented by the host activity. onQueryClick gets the upper-cased VIN after checkParams
     * passes, and getAgreementUrl supplies the page opened from tvUserAgreement.
     */
    public interface QueryClickListener {
        void onQueryClick(String vin);

        String getAgreementUrl();
    }
}

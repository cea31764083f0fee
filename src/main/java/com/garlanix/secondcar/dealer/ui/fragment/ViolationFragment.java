/*
 * Collects a licence plate, VIN and engine number for a violation query and hands them to the
 * hosting ViolationHomeActivity. Reactive listeners on each input and on the agreement checkbox
 * recompute whether the query button is enabled, all through one shared validation method. The
 * capture icon offers camera or album behind a photo-permission check. Whichever image comes back
 * is compressed, copied to a fixed file and passed to the host for licence OCR.
 */
package com.garlanix.secondcar.dealer.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.utils.EmptyUtils;
import com.blankj.utilcode.utils.FileUtils;
import com.jakewharton.rxbinding.widget.RxCompoundButton;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.garlanix.lib.slp.activity.SelectPhotoActivity;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.base.BaseMVPFragment;
import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.bean.SelectLocalPhotoExtra;
import com.garlanix.secondcar.dealer.bean.valuation.WebViewBean;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.ui.activity.WebViewActivity;
import com.garlanix.secondcar.dealer.ui.activity.tools.ViolationHomeActivity;
import com.garlanix.secondcar.dealer.ui.camera.VehicleLicenseCameraActivity;
import com.garlanix.secondcar.dealer.utils.BusinessHelper;
import com.garlanix.secondcar.dealer.utils.CarVINCheck;
import com.garlanix.secondcar.dealer.utils.CheckPermissionUtils;
import com.garlanix.secondcar.dealer.utils.ImageCompressor;
import com.garlanix.secondcar.dealer.utils.InputLowerToUpper;
import com.garlanix.secondcar.dealer.utils.MyToast;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.widget.ActionSheet;
import com.garlanix.secondcar.dealer.widget.SelectRegion;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import rx.functions.Action0;
import rx.functions.Action1;

public class ViolationFragment extends BaseMVPFragment
{

  /**
   * Package-private so ViolationFragment_ViewBinding can assign them; they are null again after
   * its unbind runs.
   */
  TextView tvRegion;
  EditText etPlateNo;
  LinearLayout llPlateNo;
  EditText etVin;
  ImageView ivCapture;
  EditText edtFDJ;
  TextView tvVinHint;
  Button btnQuery;
  CheckBox checkbox;
  TextView tvUserAgreement;
  LinearLayout llUserAgreement;
  @Override protected BasePresenter createPresenter() {
    return null;
  }

  private final int PLATE_LENGTH = 7;
  /**
   * Full VIN length, used both for the length hint and to decide when a complete VIN is checked
   * and reported.
   */
  private final int VIN_LENGTH = 17;
  private CarVINCheck carVINCheck;

  @Override protected int getLayoutId() {
    return R.layout.fragment_input_violation;
  }

  /**
   * Order matters: the checkbox and carVINCheck are set before the subscriptions because RxBinding
   * emits the current value on subscribe. Each listener therefore runs once at once, and
   * validateQueryButtonEnabled would otherwise read a null checker.
   */
  @Override protected void initAfterOnCreate() {
    checkbox.setChecked(true);
    carVINCheck = CarVINCheck.getInstance();
    // A transformation method changes only the displayed text, so the stored text can still be
    // lowercase; that is why values are upper-cased again where they are read.
    etVin.setTransformationMethod(new InputLowerToUpper());
    etPlateNo.setTransformationMethod(new InputLowerToUpper());

    RxTextView.textChanges(etPlateNo).subscribe(new Action1<CharSequence>() {
      @Override public void call(CharSequence charSequence) {
        String plateNo = getPlateNo();
        // The length includes the region prefix, so a one-character region plus 6 typed characters
        // gives 7. Only at 7 or 8 is a failing regex reported with a toast; shorter input is
        // judged silently by the shared check.
        if (plateNo.length() == 7 || plateNo.length() == 8) {
          if (BusinessHelper.CarPlateRegx(plateNo)) {
            btnQuery.setEnabled(validateQueryButtonEnabled());
          } else {
            ToastUtil.show(getActivity(), "车牌号输入错误");
            btnQuery.setEnabled(false);
          }
        } else {
          btnQuery.setEnabled(validateQueryButtonEnabled());
        }
      }
    });

    RxTextView.textChanges(etVin).subscribe(new Action1<CharSequence>() {
      @Override public void call(CharSequence charSequence) {
        // Index 8 is the ninth character; the rule applies only once at least 9 characters exist.
        final int ninth_pos = 8;
        int length = charSequence.length();
        if (length >= ninth_pos + 1) {
          //the ninth char must be a digit or X
          final char aChar = charSequence.charAt(ninth_pos);
          // 48 to 57 are the ASCII codes of '0' to '9'; any other character except x or X is
          // rejected.
          if (aChar < 48 || aChar > 57) {
            if (aChar != 'x' && aChar != 'X') {
              MyToast.showShort("第9位只能输入数字或X");
              // Truncating to the first 8 characters fires this listener again with a valid
              // length, which then updates the hint and button, so returning here avoids working
              // on the rejected text. Anything typed or pasted after the bad character is
              // discarded as well.
              etVin.setText(charSequence.subSequence(0, ninth_pos));
              etVin.setSelection(ninth_pos);
              return;
            }
          }
        }
        // Shows the typed count over the remaining count: with 10 characters it reads 10/7.
        tvVinHint.setText(String.format("%d/%d", length, VIN_LENGTH - length));

        // The VIN error toast appears only at exactly 17 characters, so partial input gives no
        // message, while the button state is still computed on every change.
        if (length == VIN_LENGTH) {
          if (!carVINCheck.isVINValid(charSequence.toString())) {
            ToastUtil.show(getActivity(), "车架号(VIN码)输入错误");
          }
        }
        btnQuery.setEnabled(validateQueryButtonEnabled());
      }
    });

    RxCompoundButton.checkedChanges(checkbox).subscribe(new Action1<Boolean>() {
      @Override public void call(Boolean isCheck) {
        btnQuery.setEnabled(validateQueryButtonEnabled());
      }
    });

    RxTextView.textChanges(edtFDJ).subscribe(new Action1<CharSequence>() {
      @Override public void call(CharSequence charSequence) {
        btnQuery.setEnabled(validateQueryButtonEnabled());
      }
    });
  }

  /**
   * The plate regex counts only while the plate row is visible and is treated as passed otherwise.
   * The VIN must pass CarVINCheck, the agreement must be checked, and the engine number must
   * satisfy isFDJValid.
   */
  private boolean validateQueryButtonEnabled() {
    boolean isPlateNoLengthCorrect = true;
    if (llPlateNo.getVisibility() == View.VISIBLE) {

      isPlateNoLengthCorrect = BusinessHelper.CarPlateRegx(getPlateNo());
    }
    boolean isVINLengthCorrect = carVINCheck.isVINValid(etVin.getText().toString());

    boolean isCheck = checkbox.isChecked();
    return isPlateNoLengthCorrect && isVINLengthCorrect && isCheck && isFDJValid(edtFDJ);
  }

  public EditText getVinEdt() {
    return etVin;
  }

  /**
   * Only length is checked: any non-empty text of up to 25 characters passes, so a 26-character
   * value fails.
   */
  private boolean isFDJValid(EditText edt) {
    String text = edt.getText().toString();
    if (EmptyUtils.isEmpty(text)) {
      return false;
    }

    if (text.length() > 25) {
      return false;
    }
    return true;
  }

  private void testData() {
    etVin.setText("LSGGF53W9EH302054");
    etPlateNo.setText("C9C212");
    edtFDJ.setText("142771150");
    tvRegion.setText("赣");
  }

  /**
   * Only the typed part is upper-cased; region text "A" with plate "b1" gives "AB1".
   */
  public String getPlateNo() {
    return tvRegion.getText().toString() + etPlateNo.getText().toString().toUpperCase();
  }

  /**
   * Click entry point for the four views wired in ViolationFragment_ViewBinding.
   */
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ivCapture:
        etVin.clearFocus();
        ActionSheet.createBuilder(getActivity(), getActivity().getSupportFragmentManager())
            .setCancelButtonTitle("取消")
            .setOtherButtonTitles("拍照", "从相册选择")
            .setCancelableOnTouchOutside(false)
            .setListener(new ActionSheet.ActionSheetListener() {
              @Override public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
              }

              // Index 0 is the first other-button title (camera) and 1 the second (album). The
              // chosen action is deferred into the callback given to checkPhotoPermissions.
              @Override public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                CheckPermissionUtils.checkPhotoPermissions(getActivity(), new Action0() {
                  @Override public void call() {
                    if (index == 0) {
                      toCamera();
                    } else if (index == 1) {
                      photo();
                    }
                  }
                });
              }
            })
            .show();

        break;
      case R.id.tvRegion:
        SelectRegion.createBuilder(getActivity(), getActivity().getSupportFragmentManager())
            .setCancelableOnTouchOutside(true)
            .setListener(new SelectRegion.OnItemSelectedListener() {
              // tvRegion is not observed, so picking a region does not recompute the button state
              // until another field changes.
              @Override public void selectRegion(String text) {
                tvRegion.setText(text);
              }
            })
            .show();
        break;
      case R.id.tvUserAgreement:
        // Opens the agreement page in WebViewActivity with sharing turned off, passing the bean
        // under the key get_webViewBean.
        WebViewBean webViewBean = new WebViewBean();
        webViewBean.title = "用户使用协议";
        webViewBean.url = "https://dealer-portal.example/userAgreementWzcx";
        webViewBean.isShowShare = false;
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("get_webViewBean", webViewBean);
        startActivity(intent);
        break;

      case R.id.btnQuery:
        // Unlike getPlateNo, the whole combined string, region included, is upper-cased. The cast
        // below requires ViolationHomeActivity as host; any other host throws ClassCastException.
        String carPlate = tvRegion.getText().toString() + etPlateNo.getText().toString();
        Map<String, String> map = RequestParameterBuilder.builder()
            .putParameter("goodsId", 15)
            .putParameter("plateNumber", carPlate.toUpperCase())
            .putParameter("vinCode", etVin.getText().toString().toUpperCase())
            .putParameter("engineNum", edtFDJ.getText().toString().toUpperCase())
            .build();
        ((ViolationHomeActivity) getActivity()).createOrder(map);
        break;
      default:
        break;
    }
  }

  /**
   * Setting the text fires the VIN listener, so a VIN filled in from outside gets the same
   * ninth-character rule, hint and button update as typed input.
   */
  public void setEdtVIN(String vin) {
    etVin.setText(vin);
  }

  /**
   * 照相获取图片
   */
  public void toCamera() {
    // Request code 1024 routes the result to the camera branch of onActivityResult.
    Intent intent = new Intent(getActivity(), VehicleLicenseCameraActivity.class);
    startActivityForResult(intent, 1024);
  }

  /**
   * 选择图片
   */
  private void photo() {
    // Request code 1025 routes the result to the album branch; the transition animates the picker
    // opening from the top while this screen stays.
    Intent intent = new Intent(getActivity(), SelectPhotoActivity.class);
    intent.putExtra("localPhotosTitle", "行驶证");
    intent.putExtra("isLockPhotoSample", true);
    intent.putExtra("selectPhotoExtra", new SelectLocalPhotoExtra(18, 0, true));
    startActivityForResult(intent, 1025);
    getActivity().overridePendingTransition(R.anim.activity_top_open, R.anim.activity_stay);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Non-OK results are ignored. Both branches end in compressImage; missing data or an empty
    // path return silently, and only a missing camera file is reported to the user.
    if (resultCode == Activity.RESULT_OK) {
      if (requestCode == 1024) {
        if (data == null) {
          return;
        }
        String imgPath = data.getStringExtra("imgPath");
        if (TextUtils.isEmpty(imgPath)) {
          return;
        }
        if (!FileUtils.isFileExists(imgPath)) {
          MyToast.showShort("拍摄的图片不存在，请重新拍摄");
          return;
        }
        compressImage(imgPath);
      } else if (requestCode == 1025) {
        if (data != null) {
          ArrayList<String> mLocalPhotos = data.getStringArrayListExtra("localPhotos");
          if (mLocalPhotos == null || mLocalPhotos.size() == 0) {
            return;
          }
          // Only the first selected photo is used.
          final String path = mLocalPhotos.get(0);
          if (path == null || "".equals(path)) {
            return;
          }
          compressImage(path);
        }
      }
    }
  }



  /**
   * Errors are only printed, so a failed compression shows the user nothing and no OCR call
   * follows.
   */
  private void compressImage(String imgPath) {
    ImageCompressor.get(getActivity())
        .load(new File(imgPath))
        .putGear(3)
        .setCompressListener(new ImageCompressor.OnCompressListener() {
          @Override public void onStart() {
          }

          @Override public void onSuccess(File file) {
            // Every result goes to the same DrivingLicense.jpg under ROOT_PATH, and the old copy
            // is deleted first so the host's OCR reads the newest image.
            String lastImgRealPath =
                DealerApp.getAppContext().ROOT_PATH + File.separator + "DrivingLicense.jpg";
            FileUtils.deleteFile(lastImgRealPath);
            FileUtils.copyFile(file.getAbsolutePath(), lastImgRealPath);
            ((ViolationHomeActivity) getActivity()).drivingLicenseOCR(lastImgRealPath);
          }

          @Override public void onError(Throwable e) {
            e.printStackTrace();
          }
        })
        .launch();
  }
}

/*
 * Runs a car-dealer authentication form of five text fields and one photo, whose submit button is
 * enabled only while every field is non-empty and a photo is available. When the host activity's
 * getParam() is not -1, an existing record is fetched and filled in, and its ID number counts as
 * already checked. Photos come back from a camera or gallery screen through onActivityResult and
 * are compressed into mImgPath. Submitting checks the company name, verifies the ID number with
 * the server unless mIdCardFormat is already true, validates everything, then uploads a multipart
 * request answered in this fragment's onSuccess or onFailure.
 */
package com.garlanix.secondcar.dealer.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.utils.FileUtils;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.garlanix.lib.slp.activity.SelectPhotoActivity;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.base.BaseMVPFragment;
import com.garlanix.secondcar.dealer.bean.AuthCarDealerBean;
import com.garlanix.secondcar.dealer.bean.AuthResultBean;
import com.garlanix.secondcar.dealer.dialog.ShowMsgDialog;
import com.garlanix.secondcar.dealer.event.GetCityInfoEvent;
import com.garlanix.secondcar.dealer.event.JzgClickableSpan;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.network.RxThreadUtil;
import com.garlanix.secondcar.dealer.presenter.AuthCarDealerPresenter;
import com.garlanix.secondcar.dealer.tools.filter.IdCardInputFilter;
import com.garlanix.secondcar.dealer.tools.filter.TextInputFilter;
import com.garlanix.secondcar.dealer.ui.activity.AuthCarDealerActivity;
import com.garlanix.secondcar.dealer.ui.camera.SingleShotCameraActivity;
import com.garlanix.secondcar.dealer.utils.CheckPermissionUtils;
import com.garlanix.secondcar.dealer.utils.ImageCompressor;
import com.garlanix.secondcar.dealer.utils.InputFilterUtil;
import com.garlanix.secondcar.dealer.utils.LocationUtil;
import com.garlanix.secondcar.dealer.utils.MyToast;
import com.garlanix.secondcar.dealer.utils.RegexUtils;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.view.ACommonView;
import com.garlanix.secondcar.dealer.view.ICommonView;
import com.garlanix.secondcar.dealer.widget.ActionSheet;
import com.garlanix.secondcar.dealer.widget.JzgDraweeView;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 车商认证
 */
public class AuthCarDealerFragment extends BaseMVPFragment<ICommonView<Integer, AuthResultBean>, AuthCarDealerPresenter<AuthResultBean>> implements ICommonView<Integer, AuthResultBean>, View.OnFocusChangeListener, TextWatcher {

    /**
     * Local path of the photo to upload: either the compressed camera or gallery image, or the
     * cached file of a loaded record's image that updateCommitBtnState adopts. verificationParams
     * refuses to submit while it is empty, and requestAuthentication reads the file from it.
     */
    String mImgPath;
    /**
     * Remote image URL from a loaded record; while mImgPath is empty, updateCommitBtnState looks
     * this URL up in Fresco's main disk cache to find a file to use.
     */
    String mImgUrl;
    TextView mTitle;
    ViewGroup imgContainer;
    JzgDraweeView imgIV;
    ViewGroup imgAddContainer;

    EditText nameET;
    EditText idCardInfoET;
    EditText companyNameET;
    EditText companyPhoneET;
    EditText companyAddressET;
    Button commitBtn;
    /**
     * Status panel holding the reason text; it is made visible only after an existing record has
     * been loaded.
     */
    ViewGroup idCardError;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_auth_car_dealer;
    }

    /**
     * Sets up filters, watchers and initial focus, then chooses between an empty form and loading
     * an existing record.
     */
    @Override
    public void initAfterOnCreate() {
        mTitle.setText("认证车商");
        imgContainer.setVisibility(View.GONE);

        // Name, company name and address go through TextInputFilter with 10, 50 and 50; the phone
        // is capped at 20 characters by the platform LengthFilter.
        InputFilterUtil.setInputFilters(nameET, new TextInputFilter(10));
        InputFilterUtil.setInputFilters(idCardInfoET, new IdCardInputFilter());
        InputFilterUtil.setInputFilters(companyNameET, new TextInputFilter(50));
        InputFilterUtil.setInputFilters(companyPhoneET, new InputFilter.LengthFilter(20));
        InputFilterUtil.setInputFilters(companyAddressET, new TextInputFilter(50));

        // One watcher serves all five fields, so any edit re-runs updateCommitBtnState, and edits
        // to the ID field can clear mIdCardFormat.
        nameET.addTextChangedListener(this);
        idCardInfoET.addTextChangedListener(this);
        companyNameET.addTextChangedListener(this);
        companyPhoneET.addTextChangedListener(this);
        companyAddressET.addTextChangedListener(this);

        // Starts disabled; only updateCommitBtnState turns it on.
        commitBtn.setEnabled(false);

        // For a logged-in account the phone field is prefilled with the stored userName, which
        // also fires afterTextChanged.
        if (null != getAccountHelper() && getAccountHelper().isLoginFromLocal(getActivity())) {
            companyPhoneET.setText(getAccountHelper().getUserInfo(getActivity()).userName);
        }
        // With -1 the form starts empty and the ID counts as unchecked. Any other value loads the
        // existing record, and mIdCardFormat is set true at once, before that reply arrives, so
        // the ID is treated as checked in the meantime.
        if (((AuthCarDealerActivity) getActivity()).getParam() != -1) {
            requestQueryAuthentication();
            mIdCardFormat = true;
            idCardInfoET.requestFocus();
        } else {
            nameET.requestFocus();
            mIdCardFormat = false;
        }

        // Attached after the requestFocus calls above, so that initial focus move runs no
        // validation toasts.
        setOnFocusChangeListener(this);
    }

    /**
     * Installs the same focus listener on all five fields; goBack passes null to detach it while
     * leaving, and the cancel button of its dialog passes this fragment to reattach it.
     */
    private void setOnFocusChangeListener(View.OnFocusChangeListener l) {
        nameET.setOnFocusChangeListener(l);
        idCardInfoET.setOnFocusChangeListener(l);
        companyNameET.setOnFocusChangeListener(l);
        companyPhoneET.setOnFocusChangeListener(l);
        companyAddressET.setOnFocusChangeListener(l);
    }

    /**
     * This fragment is the view of the main presenter, which carries only the final submission;
     * the record, ID and company-name queries each use a fresh presenter with an anonymous
     * ACommonView.
     */
    @Override
    public AuthCarDealerPresenter<AuthResultBean> createPresenter() {
        return new AuthCarDealerPresenter<>(this);
    }

    @SuppressWarnings("ConstantConditions")
    protected void onClick(View v) {
        // Clicks can land after the fragment is detached, when getActivity() would be null.
        if (!isAdded()) {
            return;
        }
        switch (v.getId()) {
            case R.id.title_left:
                goBack(false);
                break;
            case R.id.img:
            case R.id.img_add_container:
                selectImg();
                break;
            // Removing the photo clears mImgPath, so updateCommitBtnState counts the image as
            // missing and disables submit unless a cached remote image is found.
            case R.id.img_clear:
                imgIV.setImageDrawable(null);
                imgContainer.setVisibility(View.GONE);
                mImgPath = null;
                updateCommitBtnState();
                break;
            case R.id.location:
                goLocation();
                break;
            case R.id.commit:
                // Submit goes through the company-name step with commit set, which only checks
                // that the name is non-empty before the ID check and upload.
                requestQueryCompanyName(true);
                break;
        }
    }

    /**
     * Asks for fine and coarse location; when granted it starts LocationUtil and subscribes to
     * GetCityInfoEvent, whose code 1 fills the address field while any other code shows a failure
     * toast. The subscription is added to getSubscription().
     */
    private void goLocation() {
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions
                .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .compose(RxThreadUtil.<Boolean>networkSchedulers())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        // Permission and location results arrive asynchronously and may come after
                        // the fragment is detached.
                        if (!isAdded()) {
                            return;
                        }
                        if (granted) {
                            new LocationUtil(getActivity()).startLocation();
                            getSubscription().add(toSubscription(GetCityInfoEvent.class, new Action1<GetCityInfoEvent>() {
                                @Override
                                public void call(GetCityInfoEvent event) {
                                    if (!isAdded()) {
                                        return;
                                    }
                                    if (event.getCode() == 1) {
                                        String address = event.getAddress();
                                        companyAddressET.setText(address);
                                        ToastUtil.show(getActivity(), "定位成功");
                                    } else {
                                        ToastUtil.show(getActivity(), "定位失败");
                                    }
                                }
                            }));
                        } else {
                            ToastUtil.show(getActivity(), "此功能需要开启位置权限，请在设置-权限管理中开启!");
                        }
                    }
                });
    }

    /**
     * Shows a sheet with camera at index 0 and album at index 1; the choice runs inside the
     * Action0 given to CheckPermissionUtils.checkPhotoPermissions.
     */
    private void selectImg() {
        if (!isAdded()) {
            return;
        }
        ActionSheet.createBuilder(getActivity(), getActivity().getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("拍照", "从相册选择")
                .setCancelableOnTouchOutside(false)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, final int index) {
                        CheckPermissionUtils.checkPhotoPermissions(getActivity(), new Action0() {
                            @Override
                            public void call() {//是否有存储和相机权限
                                if (index == 0) {
                                    take();
                                } else if (index == 1) {
                                    photo();
                                }
                            }
                        });
                    }

                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancle) {
                    }
                })
                .show();
    }

    private void take() {
        if (!isAdded()) {
            return;
        }
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        // RxPermissions emits one Boolean for the whole request, true only when both camera and
        // storage are granted.
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            toCamera();
                        } else {
                            MyToast.showShort("此功能需要开启相机和读写SD卡授权，请在设置-权限管理中开启!");
                        }
                    }
                });
    }

    /**
     * Opens the single-shot camera with request code 1024; onActivityResult reads the shot's file
     * path from the imgPath extra.
     */
    public void toCamera() {
        if (!isAdded()) {
            return;
        }
        Intent intent = new Intent(getActivity(), SingleShotCameraActivity.class);
        intent.putExtra("position", 0);
        intent.putExtra("photoType", 3);
        intent.putExtra("taskType", 0);
        startActivityForResult(intent, 1024);
    }

    /**
     * Opens the album picker with request code 1025; its reply lists paths under localPhotos.
     */
    private void photo() {
        if (!isAdded()) {
            return;
        }
        @SuppressWarnings("ConstantConditions")
        Intent intent = new Intent(getActivity(), SelectPhotoActivity.class);
        intent.putExtra("localPhotosTitle", "相册");
        startActivityForResult(intent, 1025);
        getActivity().overridePendingTransition(R.anim.activity_top_open, R.anim.activity_stay);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled screens and empty replies leave the current photo untouched.
        if (resultCode != Activity.RESULT_OK || null == data) {
            return;
        }
        switch (requestCode) {
            case 1024:
                Intent intent = data;
                if (intent == null) {
                    return;
                }

                String tmp = intent.getStringExtra("imgPath");
                if (TextUtils.isEmpty(tmp)) {
                    return;
                }

                // A path that points to no file gets a retake prompt instead of being compressed.
                if (!FileUtils.isFileExists(tmp)) {
                    MyToast.showShort("拍摄的图片不存在，请重新拍摄");
                    return;
                }

                compressImage(tmp);
                break;
            case 1025:
                intent = data;
                if (intent != null) {
                    ArrayList<String> paths = intent.getStringArrayListExtra("localPhotos");
                    if (paths == null || paths.size() == 0) {
                        return;
                    }
                    // Only the first selected photo is used; an empty or null path is ignored
                    // without a message.
                    String path = paths.get(0);
                    if (path != null && !"".equals(path)) {
                        compressImage(path);
                    }
                }
                break;
        }
    }

    /**
     * Compresses the picked image asynchronously and, on success, makes the compressed file both
     * the upload photo and the preview. On error mImgPath keeps its earlier value, so a previously
     * chosen photo stays.
     */
    private void compressImage(String path) {
        if (!isAdded()) {
            return;
        }
        ImageCompressor.get(getActivity())
                .load(new File(path))
                .putGear(3)
                .setCompressListener(new ImageCompressor.OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        mImgPath = file.getAbsolutePath();
                        imgContainer.setVisibility(View.VISIBLE);
                        imgIV.setImageURI(Uri.parse("file://" + mImgPath));
                        updateCommitBtnState();
                    }

                    @Override
                    public void onError(Throwable e) {
                        updateCommitBtnState();
                    }
                }).launch();
    }

    /**
     * Fetches the current user's existing authentication record and fills the form with it. If the
     * parameter builder returns null, nothing is requested and nothing is shown.
     */
    private void requestQueryAuthentication() {
        Map<String, String> params = RequestParameterBuilder.builder().build();
        if (null == params) {
            return;
        }
        new AuthCarDealerPresenter<>(new ACommonView<Integer, AuthCarDealerBean>(this) {

            @Override
            public void onSuccess(Integer integer, AuthCarDealerBean authResultBean) {
                nameET.setText(authResultBean.getName());
                idCardInfoET.setText(authResultBean.getIdcard());
                // The setText above already ran afterTextChanged while mCheckedIdCard did not yet
                // match, which cleared mIdCardFormat; recording the loaded number and setting the
                // flag again marks it as checked.
                mCheckedIdCard = idCardInfoET.getText().toString().trim();
                mIdCardFormat = true;
                companyNameET.setText(authResultBean.getCompanyName());
                companyPhoneET.setText(authResultBean.getCompanyPhone());
                companyAddressET.setText(authResultBean.getCompanyAddress());
                // The ID photo is preferred; the store photo is the fallback when the ID photo URL
                // is empty.
                String url = authResultBean.getIdcardImg();
                if (TextUtils.isEmpty(url)) {
                    url = authResultBean.getStoreImg();
                }
                if (!TextUtils.isEmpty(url)) {
                    imgContainer.setVisibility(View.VISIBLE);
                    imgIV.setImageURI(url);
                    mImgUrl = url;

                    Uri uri = null;
                    if (null != url) {
                        uri = Uri.parse(url);
                    }

                    // The controller listener re-runs updateCommitBtnState once the final image is
                    // set, at which point the URL is looked up in Fresco's disk cache to fill
                    // mImgPath.
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                            .setControllerListener(getControllerListener())
                            .setUri(uri)
                            .build();
                    imgIV.setController(controller);
                } else {
                    imgContainer.setVisibility(View.GONE);
                }

                idCardError.setVisibility(View.VISIBLE);
                String hintText = "";
                // Status 0 shows the pending prefix, 1 the passed prefix, and any other value the
                // failure-reason prefix; for status 2 with reason R the panel reads 失败原因：R.
                if (authResultBean.getStatus() == 0) {
                    hintText = "待审核：";
                } else if (authResultBean.getStatus() == 1) {
                    hintText = "通过：";
                } else {
                    hintText = "失败原因：";
                }

                TextView tv = (TextView) idCardError.findViewById(R.id.reason);
                tv.setText(hintText + authResultBean.getReason());
            }

            @Override
            public void onFailure(Integer integer, String str) {
                showError(str);
            }
        }).requestQueryAuthentication(params);
    }

    /**
     * Only a final image with non-null info triggers updateCommitBtnState; failures and
     * intermediate images do nothing.
     */
    private ControllerListener getControllerListener() {
        ControllerListener listener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFailure(String id, Throwable throwable) {
            }

            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                if (imageInfo == null) {
                    return;
                }

                updateCommitBtnState();
            }

            @Override
            public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {

            }
        };

        return listener;
    }

    /**
     * Builds the multipart upload from the fields as typed, untrimmed, plus the token, the sign
     * from an empty parameter set, and the photo at mImgPath as image/jpeg. It must run only after
     * verificationParams has passed, since a null mImgPath would throw in new File. The result
     * comes back to this fragment's onSuccess or onFailure.
     */
    private void requestAuthentication() {
        Map<String, String> params = RequestParameterBuilder.createEmptyParameter();
        Map<String, RequestBody> paramsT = new HashMap<>();
        RequestBody token = RequestBody.create(MediaType.parse("text/plain"), DealerApp.getUserInfo().getToken());
        RequestBody name = RequestBody.create(MediaType.parse("text/plain"), nameET.getText().toString());
        RequestBody idCard = RequestBody.create(MediaType.parse("text/plain"), idCardInfoET.getText().toString());
        RequestBody companyName = RequestBody.create(MediaType.parse("text/plain"), companyNameET.getText().toString());
        RequestBody companyPhone = RequestBody.create(MediaType.parse("text/plain"), companyPhoneET.getText().toString());
        RequestBody companyAddress = RequestBody.create(MediaType.parse("text/plain"), companyAddressET.getText().toString());
        RequestBody sign = RequestBody.create(MediaType.parse("text/plain"), params.get("sign"));
        RequestBody image = RequestBody.create(MediaType.parse("image/jpeg"), new File(mImgPath));

        paramsT.put("token", token);
        paramsT.put("name", name);
        paramsT.put("idcard", idCard);
        paramsT.put("companyName", companyName);
        paramsT.put("companyPhone", companyPhone);
        paramsT.put("companyAddress", companyAddress);
        paramsT.put("sign", sign);
        // The key closes the name quote and appends a second name and a filename, so a header
        // written as name="key" becomes name="image"; name="idcordImg"; filename="photo.jpg" for a
        // file named photo.jpg.
        paramsT.put("image\"; name=\"idcordImg\"; filename=\"" + FileUtils.getFileName(mImgPath), image);

        mPresenter.requestAuthentication(paramsT);
    }

    /**
     * True when the ID number in the field was accepted by the server check or came from a loaded
     * record; while true, submit skips the server check. It is cleared by requestIdCard before
     * each check, by a failed check and by editing the ID away from mCheckedIdCard.
     */
    boolean mIdCardFormat;

    /**
     * The ID number that mIdCardFormat was set for. Editing the ID field away from it clears the flag.
     */
    String mCheckedIdCard;

    /**
     * Asks the server whether the typed ID number may be used. applyNow is true only on the submit
     * path, where an accepted number goes straight to validation and upload.
     */
    private void requestIdCard(final boolean applyNow) {
        if (!isAdded()) {
            return;
        }
        // Cleared first so the number counts as unchecked until the reply; idcard captures the
        // number actually sent, so mCheckedIdCard records that one even if the field changes
        // meanwhile.
        mIdCardFormat = false;
        final String idcard = idCardInfoET.getText().toString().trim();
        Map<String, String> params = RequestParameterBuilder.builder().putParameter("idcard", idCardInfoET.getText().toString().trim()).build();
        if (null == params) {
            return;
        }
        new AuthCarDealerPresenter<>(new ACommonView<Integer, AuthResultBean>(this) {

            @Override
            public void onSuccess(Integer integer, AuthResultBean authResultBean) {
                if (authResultBean.result) {
                    mIdCardFormat = true;
                    mCheckedIdCard = idcard;
                    // On the submit path nothing besides the company name has been validated yet,
                    // so all fields and the photo are checked here before uploading.
                    if (applyNow && verificationParams()) {
                        requestAuthentication();
                    }
                } else {
                    mIdCardFormat = false;
                    // An empty reason means a format rejection, reported through this view's
                    // onFailure, which also clears the flag.
                    if (TextUtils.isEmpty(authResultBean.reason)) {
                        onFailure(integer, getString(R.string.error_idcard_format));
                    } else {
                        // A non-empty reason is placed in an already-authenticated message; the
                        // last four characters, 联系客服, become a tappable span that opens the
                        // dialer.
                        String appendReason = "身份证已被" + authResultBean.reason + "用户认证\n如有问题请联系客服";
                        SpannableString ss = getRefundingSpannableText(appendReason, appendReason.length() - 4, appendReason.length());
                        ShowMsgDialog.showAlert2Btn(getActivity(), true, "提示", ss, "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    }
                }
                // Runs for both accepted and rejected numbers; request failures handled in
                // onFailure below do not reach it.
                updateCommitBtnState();
            }

            @Override
            public void onFailure(Integer integer, String str) {
                mIdCardFormat = false;
                showError(str);
            }

            // Colours and links the range from start up to end; an empty or inverted range returns
            // the plain text.
            protected SpannableString getRefundingSpannableText(String string, int start, int end) {
                SpannableString ss = new SpannableString(string);
                if (end > start) {
                    ss.setSpan(new JzgClickableSpan(getResources().getColorStateList(R.color.sel_blue_grey4)) {
                        @Override
                        public void onClick(View widget) {
                            call("000-00000000");
                        }
                    }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                return ss;
            }

            private void call(String phoneNum) {
                if (!isAdded()) {
                    return;
                }
                // ACTION_DIAL only opens the dialer with the number filled in; resolveActivity
                // guards against devices with no app for it, where startActivity would throw.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    ToastUtil.show(getActivity(), "请先安装拨号器！");
                }
            }
        }).requestQueryIdcard(params);
    }

    /**
     * With commit true this is the submit path: after the non-empty company name check it submits
     * directly when mIdCardFormat is true, otherwise it verifies the ID first with applyNow set.
     * With commit false, called when the company field loses focus, it asks the server whether the
     * name already exists and warns in a dialog if so.
     */
    private void requestQueryCompanyName(final boolean commit) {
        if (!isAdded()) {
            return;
        }
        if (!verificationCompany()) {
            return;
        }
        if (commit) {
            if (mIdCardFormat) {
                if (verificationParams()) {
                    requestAuthentication();
                }
            } else {
                requestIdCard(true);
            }
            return;
        }
        //焦点离开
        Map<String, String> params = RequestParameterBuilder.builder().putParameter("companyName", companyNameET.getText().toString()).build();
        if (null == params) {
            return;
        }
        new AuthCarDealerPresenter<>(new ACommonView<Integer, Boolean>(this) {
            @Override
            public void onSuccess(Integer integer, Boolean exists) {
                if (exists) {
                    ShowMsgDialog.showAlert2Btn(getActivity(), true, "提示", "店铺名称已经存在，是否继续提交?",
                            "取消", "继续提交", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                }
            }

            @Override
            public void onFailure(Integer integer, String str) {
                showError(str);
            }
        }).requestQueryCompanyName(0, params);
    }

    /**
     * The photo is checked first, then the fields in order; && stops at the first failure, so only
     * one toast appears. The ID is checked only for format here, not against the server.
     */
    private boolean verificationParams() {
        if (TextUtils.isEmpty(mImgPath)) {
            ToastUtil.show(getActivity(), "请选择图片");
            return false;
        }
        return verificationName() && verificationIdCardInfo() && verificationCompany() && verificationCompanyPhone() && verificationCompanyAddress();
    }

    /**
     * Result of the final submission from the main presenter: true hands control to the activity's
     * onSuccess, false shows the server's reason, and a null bean is ignored.
     */
    @Override
    public void onSuccess(Integer arg1, AuthResultBean authResultBean) {
        if (authResultBean != null) {
            if (authResultBean.result) {
                //通过，返回
                ((AuthCarDealerActivity) getActivity()).onSuccess();
            } else {
                onFailure(arg1, authResultBean.reason);
            }
        }
    }

    @Override
    public void onFailure(Integer arg1, String str) {
        showError(str);
    }

    /**
     * Validates only the field that lost focus, showing its toast on failure; a non-empty company
     * name also triggers the server duplicate check. The submit button is refreshed after any
     * blur.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!isAdded()) {
            return;
        }
        if (!hasFocus) {
            if (v == nameET) {
                verificationName();
            } else if (v == idCardInfoET) {
                verificationIdCardInfo();
            } else if (v == companyNameET) {
                if (verificationCompany()) {
                    requestQueryCompanyName(false);
                }
            } else if (v == companyPhoneET) {
                verificationCompanyPhone();
            } else if (v == companyAddressET) {
                verificationCompanyAddress();
            }

            updateCommitBtnState();
        }
    }

    private boolean verificationCompanyAddress() {
        String tmp = companyAddressET.getText().toString().trim();
        if (TextUtils.isEmpty(tmp)) {
            ToastUtil.show(getActivity(), "请输入联系地址");
            return false;
        }
        return true;
    }

    /**
     * Accepts digits and hyphens, with no hyphen first or last. The scan runs on the untrimmed
     * text, so surrounding spaces fail: 010-12345678 passes, -12345 and 123- fail, 12a fails, and
     * 12--34 passes.
     */
    private boolean verificationCompanyPhone() {
        String tmp = companyPhoneET.getText().toString().trim();
        if (TextUtils.isEmpty(tmp)) {
            ToastUtil.show(getActivity(), "请输入联系电话");
            return false;
        } else {
            String phone = companyPhoneET.getText().toString();
            boolean error = false;
            for (int i = 0; i < phone.length(); i++) {
                char ch = phone.charAt(i);
                // only digits and inner '-' are allowed
                if ((ch < '0' || ch > '9') && ch != '-' || ch == '-' && (i == 0 || i == phone.length() - 1)) {
                    error = true;
                    break;
                }
            }
            if (error) {
                ToastUtil.show(getActivity(), "联系电话错误");
                return false;
            }
        }
        return true;
    }

    private boolean verificationCompany() {
        String tmp = companyNameET.getText().toString().trim();
        if (TextUtils.isEmpty(tmp)) {
            ToastUtil.show(getActivity(), "请输入名称");
            return false;
        }
        return true;
    }

    /**
     * Empty input and numbers that RegexUtils.is18ByteIdCard rejects each get their own toast.
     */
    private boolean verificationIdCardInfo() {
        String idcard = idCardInfoET.getText().toString().trim();
        if (TextUtils.isEmpty(idcard)) {
            ToastUtil.show(getActivity(), "请输入身份证号");
            return false;
        } else if (!RegexUtils.is18ByteIdCard(idcard)) {
            ToastUtil.show(getActivity(), "身份证号格式错误");
            return false;
        }
        return true;
    }

    private boolean verificationName() {
        String tmp = nameET.getText().toString().trim();
        if (TextUtils.isEmpty(tmp)) {
            ToastUtil.show(getActivity(), "请输入姓名");
            return false;
        }
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }


    /**
     * The identity check picks out the ID field's Editable among the five watched fields. Any
     * trimmed text that differs from mCheckedIdCard clears the flag, and nothing here sets it
     * again: deleting the last digit of a checked number and typing it back leaves the flag false
     * until the next server check.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (s == idCardInfoET.getText() && !TextUtils.equals(s.toString().trim(), mCheckedIdCard)) {
            mIdCardFormat = false;
        }
        updateCommitBtnState();
    }

    /**
     * Counts missing inputs, each empty field and a missing photo adding one, and enables submit
     * only at zero. Emptiness is tested on untrimmed text, so a field of spaces counts as filled
     * here and is rejected later by the verification methods.
     */
    private void updateCommitBtnState() {
        int count = 0;
        if (TextUtils.isEmpty(nameET.getText().toString())) {
            count += 1;
        }

        if (TextUtils.isEmpty(idCardInfoET.getText().toString())) {
            count += 1;
        }

        if (TextUtils.isEmpty(companyNameET.getText().toString())) {
            count += 1;
        }

        if (TextUtils.isEmpty(companyPhoneET.getText().toString())) {
            count += 1;
        }

        if (TextUtils.isEmpty(companyAddressET.getText().toString())) {
            count += 1;
        }

        boolean hasImg = false;
        if (!TextUtils.isEmpty(mImgPath)) {
            hasImg = true;
        } else if (!TextUtils.isEmpty(mImgUrl)) {
            // With no local file, the loaded record's URL is looked up in Fresco's main disk cache
            // and a cached file found there becomes mImgPath so it can be uploaded. Any exception
            // in the lookup, such as a ClassCastException when the resource is not a
            // FileBinaryResource, is swallowed and leaves hasImg false.
            try {
                //加载照片
                FileBinaryResource resource = (FileBinaryResource) Fresco.getImagePipelineFactory().getMainFileCache().getResource(new SimpleCacheKey(mImgUrl));
                if (resource != null) {
                    File file = resource.getFile();
                    if (null != file && file.exists()) {
                        mImgPath = file.getAbsolutePath();
                        hasImg = true;
                    }
                }
            } catch (Exception e) {
            }
        }

        if (!hasImg) {
            count += 1;
        }

        commitBtn.setEnabled(count == 0);
    }

    /**
     * On the back key, leaving ends in the activity's onSuperBackPressed rather than finish().
     */
    public void onBackPressed() {
        goBack(true);
    }

    /**
     * Leaves the screen; isBackKey chooses between the activity's onSuperBackPressed and the
     * title-arrow exit, which opens the main screen when getParam() is -2 and the user is logged
     * in, and otherwise finishes the activity.
     */
    public void goBack(final boolean isBackKey) {
        if (!isAdded()) {
            return;
        }
        // Focus listeners are detached so fields losing focus while leaving run no validation
        // toasts; only the dialog's cancel button reattaches them.
        setOnFocusChangeListener(null);

        final int param = ((AuthCarDealerActivity) getActivity()).getParam();
        // A loaded record is left without any confirmation.
        if (param != -1) {
            if (isBackKey) {
                ((AuthCarDealerActivity) getActivity()).onSuperBackPressed();
            } else {
                //车商返回首页
                if (param == -2 && getAccountHelper().isLoginFromLocal(getActivity())) {
                    getAccountHelper().goMainActivity(getActivity());
                } else {
                    getActivity().finish();
                }
            }
            return;
        }

        // A new form is left without a prompt only when name, ID, company name and address are
        // blank and no photo is set; the phone is not checked, so a prefilled phone alone does not
        // trigger the prompt.
        if (TextUtils.isEmpty(nameET.getText().toString().trim()) &&
                TextUtils.isEmpty(idCardInfoET.getText().toString().trim()) &&
                TextUtils.isEmpty(companyNameET.getText().toString().trim()) &&
                TextUtils.isEmpty(companyAddressET.getText().toString().trim()) &&
                TextUtils.isEmpty(mImgPath)) {
            if (isBackKey) {
                ((AuthCarDealerActivity) getActivity()).onSuperBackPressed();
            } else {
                if (param == -2 && getAccountHelper().isLoginFromLocal(getActivity())) {
                    getAccountHelper().goMainActivity(getActivity());
                } else {
                    getActivity().finish();
                }
            }
            return;
        }

        ShowMsgDialog.showAlert2Btn(getActivity(), false, "提示", "您确定返回吗？返回后已填写数据将丢失", "取消", "放弃认证", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                setOnFocusChangeListener(AuthCarDealerFragment.this);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The dialog can be answered after the fragment is detached, when getActivity()
                // would be null.
                if (!isAdded()) {
                    return;
                }
                if (isBackKey) {
                    ((AuthCarDealerActivity) getActivity()).onSuperBackPressed();
                } else {
                    if (((AuthCarDealerActivity) getActivity()).getParam() == -2 && getAccountHelper().isLoginFromLocal(getActivity())) {
                        getAccountHelper().goMainActivity(getActivity());
                    } else {
                        getActivity().finish();
                    }
                }
            }
        });
    }
}

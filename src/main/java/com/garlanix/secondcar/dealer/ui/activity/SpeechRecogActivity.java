/*
 * Runs a voice search for a car model: it records speech with the iFlytek recognizer, joins the
 * partial transcripts, sends the text to the presenter as a model-name query, and then shows the
 * matches or hands one back to the calling screen. Listening starts after the microphone
 * permission is granted, or right away below Android M, and after that the vAnchors button toggles
 * it through startSpeech and stopSpeech. Recognizer callbacks fill mIatResults and speechConent,
 * and the last fragment triggers request(). The presenter's answer arrives in onSuccess, and
 * recogniteSuccess then fills the shared data list that backs the RecyclerView adapter. Choosing a
 * row, or getting exactly one match, ends the screen with RESULT_OK and the chosen bean stored
 * under the key obj.
 */
package com.garlanix.secondcar.dealer.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.utils.EmptyUtils;
import com.blankj.utilcode.utils.SizeUtils;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseMVPActivity;
import com.garlanix.secondcar.dealer.bean.JsonParser;
import com.garlanix.secondcar.dealer.bean.SpeechCarBrandBean;
import com.garlanix.secondcar.dealer.bean.SpeechCarBrandResult;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.presenter.SpeechRecogPresenter;
import com.garlanix.secondcar.dealer.ui.adapter.SpeechCarBrandAdapter;
import com.garlanix.secondcar.dealer.utils.LogUtil;
import com.garlanix.secondcar.dealer.utils.MyToast;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.view.ICommonView;
import com.garlanix.secondcar.dealer.widget.SpaceItemDecoration;
import com.garlanix.secondcar.dealer.widget.WaveView;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.zhy.base.adapter.recyclerview.OnItemClickListener;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * The activity serves as its own MVP view, so the presenter reports query results through the
 * ICommonView callbacks below.
 */
public class SpeechRecogActivity extends BaseMVPActivity<ICommonView<Number, SpeechCarBrandResult>,
        SpeechRecogPresenter<SpeechCarBrandResult>> implements ICommonView<Number, SpeechCarBrandResult> {
    @Override
    public int getLayoutId() {
        return R.layout.activity_speech_recog;
    }

    @Override
    public SpeechRecogPresenter<SpeechCarBrandResult> createPresenter()
    {
        return new SpeechRecogPresenter<>(this);
    }

    @Override
    public void onSuccess(Number processCode, SpeechCarBrandResult carBrandResultResult)
    {
        // processCode is ignored, so every successful answer goes to the same match-handling path.
        recogniteSuccess(carBrandResultResult);
    }

    @Override
    public void onFailure(Number processCode, String msg)
    {

    }


    AppCompatTextView titleMiddle;
    WaveView waveView;
    TextView txtResult;
    TextView tvTips;
    TextView txtGuideTips;
    TextView txtResultTips;
    RecyclerView recyResult;

    /**
     * Intent extra key under which returnData stores the chosen SpeechCarBrandBean; the caller
     * reads the result with this same key.
     */
    public static String obj = "speechResult";

    SpeechCarBrandAdapter adapter;
    /**
     * Backing list shared with the adapter; every change to it is followed by notifyDataSetChanged
     * so the list on screen matches it.
     */
    List<SpeechCarBrandBean> data = new ArrayList<>();

    /**
     * True between startSpeech and stopSpeech; onViewClicked uses it to decide whether a tap on
     * vAnchors stops or starts listening.
     */
    private boolean speeching = false;

    private SpeechRecognizer mIat;
    /**
     * Maps each result fragment's sn to its text; the LinkedHashMap keeps insertion order, so the
     * fragments are joined in the order they arrived.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();

    private String mEngineType = SpeechConstant.TYPE_CLOUD;
    private static final String TIMEOUT = "30000";

    /**
     * Joined transcript, rebuilt by printResult on every fragment; request() queries with it and
     * the failure messages quote it back to the user.
     */
    private String speechConent = "";

    /**
     * The recognizer is created before requestPermissions because below Android M startSpeech runs
     * at once and uses mIat; initRecyList comes after that call, which is why the adapter null
     * checks are needed.
     */
    @Override
    public void initAfterOnCreate() {
        titleMiddle.setText("车型语音");
        // mInitListener is a field initialiser, so it is already set when this runs.
        mIat = SpeechRecognizer.createRecognizer(this, mInitListener);
        requestPermissions();
        initRecyList();
        resetShow();
    }
    /**
     * 动态权限申请
     */
    private void requestPermissions()
    {
        // Below Android M, permissions are granted at install time, so listening starts with no
        // prompt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            new RxPermissions(this).requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.RECORD_AUDIO)
                    .subscribe(new Action1<Permission>() {
                        @Override
                        public void call(Permission permission) {
                            LogUtil.e(TAG,permission.name + ":" + permission.granted);
                            // Denying the microphone or storage permission closes the screen,
                            // because setParam saves the audio under external storage; a denied
                            // read permission is not checked.
                            if(permission.name.equals(Manifest.permission.RECORD_AUDIO) && (!(permission.granted)))
                            {
                                MyToast.showLong("请授予使用麦克风权限后重试");
                                finish();
                                return;
                            }
                            if(permission.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && (!(permission.granted)))
                            {
                                MyToast.showLong("请授予存储空间读写权限后重试");
                                finish();
                                return;
                            }
                            // One answer comes per permission, in the order asked, so listening
                            // starts once, on the microphone's answer, unless a denial has
                            // already closed the screen.
                            if (permission.name.equals(Manifest.permission.RECORD_AUDIO) && !isFinishing()) {
                                startSpeech();
                            }
                        }
                    });
        }
        else
        {
            startSpeech();
        }
    }

    /**
     * 参数设置
     */
    public void setParam() {
        // 清空参数
        mIat.setParameter(SpeechConstant.PARAMS, null);

        // 设置识别引擎
        mIat.setParameter(SpeechConstant.ENGINE_TYPE, mEngineType);

        // 设置返回结果格式
        mIat.setParameter(SpeechConstant.RESULT_TYPE, "json");

        // 设置语言
        mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        // 设置语言区域
        mIat.setParameter(SpeechConstant.ACCENT, "mandarin");

        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter(SpeechConstant.VAD_BOS, "5000");

        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        mIat.setParameter(SpeechConstant.VAD_EOS, "1800");

        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIat.setParameter(SpeechConstant.ASR_PTT, "0");

        // 设置vad超时时间
        mIat.setParameter(SpeechConstant.SPEECH_TIMEOUT, TIMEOUT);

        // 设置音频保存格式
        mIat.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");

        // 设置音频保存路径，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
        mIat.setParameter(SpeechConstant.ASR_AUDIO_PATH, Environment.getExternalStorageDirectory() + "/msc/iat.wav");
    }
    /**
     * Clears the fragments of the previous session and reapplies every parameter, since setParam
     * first resets them all, and only then starts listening; a non-success return code is shown as
     * a toast.
     */
    public void onXfRecognise() {
        mIatResults.clear();

        setParam();

        errorCode = mIat.startListening(mRecognizerListener);
        LogUtil.e(TAG, "errorCode:" + errorCode);
        if (errorCode != ErrorCode.SUCCESS)
        {
            MyToast.showLong("听写失败,错误码：" + errorCode);
        }
    }
    /**
     * Only reports a failed engine initialisation; nothing retries it.
     */
    private InitListener mInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            Log.e(TAG, "SpeechRecognizer init() code = " + code);
            if (code != ErrorCode.SUCCESS) {
                MyToast.showLong("初始化失败，错误码：" + code);
            }
        }
    };
    /**
     * Holds the last return code of startListening, which is used only for logging and the toast.
     */
    int errorCode = 0;
    /**
     * 听写监听器。
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {

        @Override
        public void onBeginOfSpeech()
        {
            // 此回调表示：sdk内部录音机已经准备好了，用户可以开始语音输入
            LogUtil.e(TAG, "开始说话");
        }

        // Each branch updates the tip views in its own way, then stopSpeech always runs so the
        // flag, the wave animation and the button text go back to idle.
        @Override
        public void onError(SpeechError error) {
            /**
             * 识别返回出错的原因,其中10118为没有听见用户说话
             * */
            if(error.getErrorCode() == ErrorCode.MSP_ERROR_NO_DATA)
            {
                // A null guide text hides the guide line, leaving only the no-speech message.
                recongniteFailed(null,"你好像没有说话哦");
            }
            else if(error.getErrorCode() == 20001)
            {
                ToastUtil.show(SpeechRecogActivity.this, R.string.no_network);
                resetShow();
            }
            else
            {
                MyToast.showLong(error.getPlainDescription(true));
                resetShow();
            }
            LogUtil.e(TAG, "SpeechError:" + error.getErrorCode());
            stopSpeech();
        }

        @Override
        public void onEndOfSpeech() {
            // 此回调表示：检测到了语音的尾端点，已经进入识别过程，不再接受语音输入
            LogUtil.e(TAG, "结束说话");
        }

        // Every fragment updates speechConent, but only the final one stops listening and sends
        // the query; the checked exceptions that request() declares are caught here so the
        // callback does not throw.
        @Override
        public void onResult(RecognizerResult results, boolean isLast) {

            printResult(results);
            LogUtil.e(TAG, "isLast:" + isLast);
            if (isLast) {
                LogUtil.e(TAG, "结束了");
                stopSpeech();
                try {
                    request();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {

        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            LogUtil.e(TAG, "onEvent：eventType=" + eventType);
        }
    };


    /**
     * The list uses a vertical layout with 15dp horizontal and 10dp vertical spacing between
     * items, and it renders the shared data list.
     */
    private void initRecyList() {
        LinearLayoutManager layoutManager= new LinearLayoutManager(this);
        recyResult.setLayoutManager(layoutManager);
        /**
         * 增加分割线
         */
        int hspace = SizeUtils.dp2px(15);
        int vspace = SizeUtils.dp2px(10);
        recyResult.addItemDecoration(new SpaceItemDecoration(hspace, vspace));
        adapter = new SpeechCarBrandAdapter(this, R.layout.speech_carbrand_list_item, data);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, Object o, int i) {
                // The bounds check skips a click whose position no longer exists in data, for
                // example after data was cleared.
                if (i >= 0 && i < data.size()) {
                    // The bean is marked selected before it is returned, so the caller receives it
                    // with that flag set.
                    data.get(i).setSelected(true);
                    adapter.notifyDataSetChanged();
                    returnData(data.get(i));
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, Object o, int i) {
                return false;
            }
        });
        recyResult.setAdapter(adapter);
    }

    /**
     * Stores the bean as an extra, which requires SpeechCarBrandBean to be Serializable or
     * Parcelable, then closes the screen with RESULT_OK.
     */
    private void returnData(SpeechCarBrandBean bean) {
        Intent intent = new Intent();
        intent.putExtra(obj, bean);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Chooses the outcome from the match count and getMaxShow: with a maximum of 5, six matches
     * give the too-many message, three fill the list, one returns at once, and zero gives the
     * not-found message; the too-many test comes first, so a maximum of 0 with one match still
     * reports too many.
     */
    private void recogniteSuccess(SpeechCarBrandResult carBrandResult) {

        //最多显示数量
        int maxCount = carBrandResult.getMaxShow();

        List<SpeechCarBrandBean> list = carBrandResult.getList();

        int size = list.size();

        // Cleared before branching, so the list shows rows only when there are between two and
        // maxCount matches.
        data.clear();
        //当用户语音中匹配到的车型数量大于最多显示数量,显示失败提示
        if(size > maxCount)
        {
            recongniteFailed("你说的是:\"" + speechConent + "\"","识别出的车型过多，请提供更详细的信息");
        }
        else if(size > 1)
        {
            data.addAll(list);
            txtGuideTips.setText("识别出以下车型，请选择");
            txtResultTips.setTextColor(getResources().getColor(R.color.black_grey));
            txtResultTips.setTextSize(18);
            txtGuideTips.setGravity(Gravity.CENTER_HORIZONTAL);
            // The result tips are hidden so the list of matches takes their place under the guide
            // text.
            txtResultTips.setVisibility(View.GONE);
            tvTips.setText("点击重试");
        }
        else if(size > 0)
        {
            data.addAll(list);
            // A single match is returned without asking the user and the screen finishes.
            returnData(data.get(0));
        }
        else
        {
            recongniteFailed("你说的是:\"" + speechConent + "\"","没有找到你说的车型，请提供更详细的信息");
        }
        // Runs after every branch, including the failure branches, which clear data.
        adapter.notifyDataSetChanged();
    }

    /**
     * 显示识别失败的消息
     * @param guideTips
     * @param resultTips
     */
    private void recongniteFailed(String guideTips, String resultTips)
    {
        // A null or empty guide text hides the guide line; this is the case where nothing was
        // heard.
        if(EmptyUtils.isEmpty(guideTips))
        {
            txtGuideTips.setVisibility(View.GONE);
        }
        else
        {
            txtGuideTips.setVisibility(View.VISIBLE);
            txtGuideTips.setText(guideTips);
            txtGuideTips.setTextSize(16);
            txtGuideTips.setTextColor(getResources().getColor(R.color.text_color_tab_grey));
            txtGuideTips.setGravity(Gravity.LEFT);
        }

        txtResultTips.setVisibility(View.VISIBLE);
        txtResultTips.setText(resultTips);
        txtResultTips.setTextSize(16);
        // The top padding is 15dp here, against 30dp in resetShow, so the failure text sits closer
        // to the guide line.
        txtResultTips.setPadding(SizeUtils.dp2px(15),SizeUtils.dp2px(15),SizeUtils.dp2px(15),0);

        data.clear();

        // The adapter can still be null when this runs before initRecyList.
        if(adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets the flag and resets the hint views first, then starts the wave animation and the
     * recognizer, and finally empties any earlier list of matches.
     */
    private void startSpeech()
    {
        speeching = true;
        resetShow();
        waveView.start();
        tvTips.setText("点击停止");
        onXfRecognise();
        data.clear();
        if(adapter != null)
        {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The isListening check lets this run after the recognizer has already ended the session, as
     * happens when it is called from onError and onResult.
     */
    private void stopSpeech()
    {
        speeching = false;
        if(null != mIat)
        {
            if(mIat.isListening())
            {
                mIat.stopListening();
            }
        }
        waveView.stop();
        tvTips.setText("点击重试");
    }
    /**
     * Brings back the idle hint layout: a centred guide line above the example phrases, with 30dp
     * top padding.
     */
    private void resetShow()
    {
        txtGuideTips.setVisibility(View.VISIBLE);
        txtGuideTips.setText("你可以这样说");
        txtGuideTips.setTextColor(getResources().getColor(R.color.black_grey));
        txtGuideTips.setTextSize(18);
        txtGuideTips.setGravity(Gravity.CENTER_HORIZONTAL);
        txtResultTips.setText(getString(R.string.speech_example));
        txtResultTips.setTextSize(16);
        txtResultTips.setVisibility(View.VISIBLE);
        /**
         * 文字内边距
         */
        int padding_top = SizeUtils.dp2px(30);
        int padding = SizeUtils.dp2px(15);
        txtResultTips.setPadding(padding, padding_top, padding, padding);
    }
    /**
     * The view binding wires this to title_left, which closes the screen, and to vAnchors, which
     * toggles listening according to speeching.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.vAnchors:
                if(speeching)
                {
                    stopSpeech();
                }
                else
                {
                    startSpeech();
                }
        }
    }
    /**
     * Each fragment is stored under its sn, so a repeated sn replaces the earlier text instead of
     * adding to it; for example, sn 1 "ab" and then sn 2 "cd" give "abcd". If the JSON fails to
     * parse, sn stays null and the text is stored under the null key, which LinkedHashMap allows.
     */
    private void printResult(RecognizerResult results) {
        String text = JsonParser.parseIatResult(results.getResultString());

        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        mIatResults.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }

        speechConent = resultBuffer.toString();
        LogUtil.e("语音解析结果",speechConent);
    }

    /**
     * Cancels any session in progress and then destroys the recognizer, so it is released when the
     * screen closes.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 退出时释放连接
        if (null != mIat) {
            mIat.cancel();
            mIat.destroy();
        }
    }

    /**
     * The query is sent only when the transcript has at least two characters; a one-character
     * transcript is quoted back with the not-found message, and an empty one shows the no-speech
     * message. The text goes to the presenter as the trimName parameter.
     */
    private void request() throws NoSuchPaddingException, BadPaddingException, NoSuchAlgorithmException, IllegalBlockSizeException, UnsupportedEncodingException, InvalidKeyException, InvalidKeySpecException {
        //传递识别出的车型名称
        if(!TextUtils.isEmpty(speechConent) && speechConent.length() >= 2)
        {
            mPresenter.queryStyleByName(RequestParameterBuilder.builder()
                .putParameter("trimName", speechConent)
                .build()
            );
        }
        else
        {
            if(EmptyUtils.isNotEmpty(speechConent))
            {
                recongniteFailed("你说的是:\"" + speechConent + "\"","没有找到你说的车型，请提供更详细的信息");
            }
            else
            {
                recongniteFailed(null,"你好像没有说话哦");
            }
        }
    }
}

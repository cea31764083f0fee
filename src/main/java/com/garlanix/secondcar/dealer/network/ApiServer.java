/*
 * Declares the Retrofit contract between the dealer app and its backend: each method maps one
 * server path to an HTTP request and names the type the JSON reply is read into. Most calls are
 * form-encoded POSTs whose parameters come from a String map the caller builds. A few send
 * multipart bodies made of RequestBody parts, and one streams a GET from an absolute URL. Methods
 * return RxJava 1 Observables, so a request goes out only when something subscribes. The interface
 * holds no state and imposes no call order.
 */
package com.garlanix.secondcar.dealer.network;

import com.garlanix.secondcar.dealer.bean.ActivityInfoBean;
import com.garlanix.secondcar.dealer.bean.AdvertBean;
import com.garlanix.secondcar.dealer.bean.AgentOrder.AgentOrderBean;
import com.garlanix.secondcar.dealer.bean.AgentOrder.ConditionAddBean;
import com.garlanix.secondcar.dealer.bean.AgentOrder.ExtendedWarrantyDetailBean;
import com.garlanix.secondcar.dealer.bean.AgentOrder.PolicyPackage;
import com.garlanix.secondcar.dealer.bean.AgentOrder.PolicyPackageConfigBean;
import com.garlanix.secondcar.dealer.bean.AgentOrder.SearchVinBean;
import com.garlanix.secondcar.dealer.bean.AgentOrder.TwoCheckOrderBean;
import com.garlanix.secondcar.dealer.bean.AuthCarDealerBean;
import com.garlanix.secondcar.dealer.bean.AuthResultBean;
import com.garlanix.secondcar.dealer.bean.AuthSameCarSourceBean;
import com.garlanix.secondcar.dealer.bean.BaseRecordBean;
import com.garlanix.secondcar.dealer.bean.BuyCarBean;
import com.garlanix.secondcar.dealer.bean.BuyCarDetailBean;
import com.garlanix.secondcar.dealer.bean.CarDetailsBean;
import com.garlanix.secondcar.dealer.bean.CarDetailsEditBean;
import com.garlanix.secondcar.dealer.bean.CarMarketFiltBean;
import com.garlanix.secondcar.dealer.bean.CarOfferListBean;
import com.garlanix.secondcar.dealer.bean.CarResouceDetailResponse;
import com.garlanix.secondcar.dealer.bean.CheckRecordBean;
import com.garlanix.secondcar.dealer.bean.ChooseCarMake;
import com.garlanix.secondcar.dealer.bean.ClueRecordBean;
import com.garlanix.secondcar.dealer.bean.DrivingLicenseDetail;
import com.garlanix.secondcar.dealer.bean.FastNeedCityBean;
import com.garlanix.secondcar.dealer.bean.HedgeRatioResultModels;
import com.garlanix.secondcar.dealer.bean.HomeDataBean;
import com.garlanix.secondcar.dealer.bean.InsuranceBean;
import com.garlanix.secondcar.dealer.bean.InsuranceOrderDetail;
import com.garlanix.secondcar.dealer.bean.LicenseBean;
import com.garlanix.secondcar.dealer.bean.MaintenanceBean;
import com.garlanix.secondcar.dealer.bean.MarketingBean;
import com.garlanix.secondcar.dealer.bean.MessageCenterResult;
import com.garlanix.secondcar.dealer.bean.MessageDetailBean;
import com.garlanix.secondcar.dealer.bean.OrderNoBean;
import com.garlanix.secondcar.dealer.bean.PlatformCarResouceBean;
import com.garlanix.secondcar.dealer.bean.ReponseKeyWord;
import com.garlanix.secondcar.dealer.bean.ReponseSellAndBuyClue;
import com.garlanix.secondcar.dealer.bean.SimilarCarConfigModel;
import com.garlanix.secondcar.dealer.bean.SimilarModel;
import com.garlanix.secondcar.dealer.bean.SpeechCarBrandResult;
import com.garlanix.secondcar.dealer.bean.UpdateAppBean;
import com.garlanix.secondcar.dealer.bean.UploadPhotoBean;
import com.garlanix.secondcar.dealer.bean.UserInfo;
import com.garlanix.secondcar.dealer.bean.VinQueryBean;
import com.garlanix.secondcar.dealer.bean.VinQueryReportBean;
import com.garlanix.secondcar.dealer.bean.ViolationReportBean;
import com.garlanix.secondcar.dealer.bean.choosecity.ChooseCity;
import com.garlanix.secondcar.dealer.bean.choosestyle.CarStyleChooseItemModel;
import com.garlanix.secondcar.dealer.bean.choosestyle.ChooseStyleMakeResult;
import com.garlanix.secondcar.dealer.bean.choosestyle.ChooseStyleModeResult;
import com.garlanix.secondcar.dealer.bean.choosestyle.ChooseStyleResult;
import com.garlanix.secondcar.dealer.bean.common.CityBean;
import com.garlanix.secondcar.dealer.bean.common.CityGroupBean;
import com.garlanix.secondcar.dealer.bean.common.ProvinceGroupBean;
import com.garlanix.secondcar.dealer.bean.pay.AdvanceOrderBean;
import com.garlanix.secondcar.dealer.bean.pay.ConfirmQueryResult;
import com.garlanix.secondcar.dealer.bean.pay.JBEnterpriseEditionBean;
import com.garlanix.secondcar.dealer.bean.pay.JBRechargeResult;
import com.garlanix.secondcar.dealer.bean.pay.JBRecordBean;
import com.garlanix.secondcar.dealer.bean.pay.OrderStatusBean;
import com.garlanix.secondcar.dealer.bean.pay.RechargeZFBResult;
import com.garlanix.secondcar.dealer.bean.pay.VipInfoResult;
import com.garlanix.secondcar.dealer.bean.pay.VipOrderBean;
import com.garlanix.secondcar.dealer.bean.record.CouponBean;
import com.garlanix.secondcar.dealer.bean.record.ViolationListBean;
import com.garlanix.secondcar.dealer.bean.saleinventory.SaleDetailBean;
import com.garlanix.secondcar.dealer.bean.saleinventory.SaleStockBean;
import com.garlanix.secondcar.dealer.bean.saleinventory.StockDetailBean;
import com.garlanix.secondcar.dealer.bean.valuation.AccurateValuationRecordBean;
import com.garlanix.secondcar.dealer.bean.valuation.FreeValuationModel;
import com.garlanix.secondcar.dealer.bean.valuation.FreeValuationRecordBean;
import com.garlanix.secondcar.dealer.bean.valuation.HistoryValuationModel;
import com.garlanix.secondcar.dealer.bean.valuation.HistoryValuationPriceBean;
import com.garlanix.secondcar.dealer.bean.valuation.InsuranceItem;
import com.garlanix.secondcar.dealer.bean.valuation.LevelDescModel;
import com.garlanix.secondcar.dealer.bean.valuation.MemberPrivilegeBean;
import com.garlanix.secondcar.dealer.bean.valuation.OnlyBoolReqResult;
import com.garlanix.secondcar.dealer.bean.valuation.PreciseValuationModel;
import com.garlanix.secondcar.dealer.bean.valuation.QuickValuationModel;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

public interface ApiServer {

    //发送短信
    @FormUrlEncoded
    @POST("/smsCode")
    Observable<BaseResponse<String>> smsCode(@FieldMap Map<String, String> fMap);

    //登陆接口
    @FormUrlEncoded
    @POST("/registerLogin")
    Observable<BaseResponse<UserInfo>> registerLogin(@FieldMap Map<String, String> fMap);

    /**
     * Posts to its own login path but returns the same BaseResponse<UserInfo> as registerLogin, so
     * both login routes can feed one result handler. Which fields the map must carry is decided by
     * the server; the signature does not constrain it.
     */
    @FormUrlEncoded
    @POST("/registerLoginByPass")
    Observable<BaseResponse<UserInfo>> registerLoginByPass(@FieldMap Map<String, String> fMap);

    //车况描述
    @FormUrlEncoded
    @POST(" /appraise/carConditionDesc")
    Observable<BaseResponse<LevelDescModel>> carConditionDesc(@FieldMap Map<String, String> fMap);

    //获取同款车源
    @FormUrlEncoded
    @POST("/authCarsouce/getTuiJianAuthCarSource")
    Observable<BaseResponse<AuthSameCarSourceBean>> getRecommendAuthCarResource(@FieldMap Map<String, String> fMap);

    // 新车行情
    @FormUrlEncoded
    @POST("/market/getMarketList")
    Observable<BaseListResponse<CarMarketFiltBean>> getMarketList(@FieldMap Map<String, String> fMap);


    //快速评估下单
    @FormUrlEncoded
    @POST("/order/saveOrder")
    Observable<BaseResponse<AdvanceOrderBean>> createOrder(@FieldMap Map<String, String> fMap);

    //精确评估
    @FormUrlEncoded
    @POST("/appraise/accurateAppraise")
    Observable<BaseResponse<PreciseValuationModel>> getAccurateAppraise(@FieldMap Map<String, String> fMap);

    //获取会员数的信息
    @FormUrlEncoded
    @POST("/memberCard/getMemberCardList")
    Observable<BaseResponse<VipInfoResult>> getVipInfo(@FieldMap Map<String, String> fMap);


    //检测账户是否已登录
    @FormUrlEncoded
    @POST("/isLogin")
    Observable<BaseResponse<Boolean>> isLogin(@FieldMap Map<String, String> fMap);


    //发送短信
    @FormUrlEncoded
    @POST("/smsCodeByPayPassword")
    Observable<BaseResponse<String>> smsCodeSetPaypassword(@FieldMap Map<String, String> fMap);

    //支付接口获取支付ID
    @FormUrlEncoded
    @POST("/memberCard/saveConfirmBuy")
    Observable<RechargeZFBResult> submitZFBBuyVipInfo(@FieldMap Map<String, String> fMap);


    //微信支付获取支付ID
    @FormUrlEncoded
    @POST("/memberCard/saveConfirmBuy")
    Observable<BaseResponse<VipOrderBean>> submitWXBuyVipInfo(@FieldMap Map<String, String> fMap);


    //微信支付获取充值回调信息
    @FormUrlEncoded
    @POST("/recharge/confirmRecharge")
    Observable<BaseResponse<VipOrderBean>> submitWXRechargeInfo(@FieldMap Map<String, String> fMap);


    //支付宝押金充值
    @FormUrlEncoded
    @POST("/recharge/confirmRecharge")
    Observable<RechargeZFBResult> submitZFBRechargeInfo(@FieldMap Map<String, String> fMap);


    //获取认证状态
    @FormUrlEncoded
    @POST("/authentication/queryAuthentication")
    Observable<BaseResponse<AuthCarDealerBean>> queryAuthentication(@FieldMap Map<String, String> fMap);


    //提交认证信息到服务器
    @Multipart
    @POST("/authentication/setAuthentication")
    Observable<BaseResponse<AuthResultBean>> setAuthentication(@PartMap Map<String, RequestBody> fMap);


    //获取金币兑换商品列表
    @FormUrlEncoded
    @POST("/goodsList")
    Observable<BaseResponse<JBEnterpriseEditionBean>> goodsList(@FieldMap Map<String, String> fMap);

    //获取金币交易记录
    @FormUrlEncoded
    @POST("/goldBalanceRecord/getPageList")
    Observable<BaseListResponse<JBRecordBean>> goldBalanceRecord(@FieldMap Map<String, String> fMap);

    //获取全国广告
    @FormUrlEncoded
    @POST("/adprice/getADs")
    Observable<BaseListResponse<AdvertBean>> getADs(@FieldMap Map<String, String> fMap);

    //根据车型id，城市id获取广告
    @FormUrlEncoded
    @POST("/adprice/getprices")
    Observable<BaseResponse<HistoryValuationPriceBean>> getGoodsPrice(@FieldMap Map<String, String> fMap);

    //保存提车查询信息
    @FormUrlEncoded
    @POST("/addUpdateVinRecord")
    Observable<BaseResponse<String>> saveSelectResult(@FieldMap Map<String, String> fMap);

    /**
     * Posts to a different path from saveSelectResult just above, yet also answers with
     * BaseResponse<String>. The reply therefore carries only a String payload and no bean, and the
     * map is the only place the submitted values travel.
     */
    @FormUrlEncoded
    @POST("/setVinAllInfo")
    Observable<BaseResponse<String>> setUnselectedInfo(@FieldMap Map<String, String> fMap);

    //获取广告主页
    @FormUrlEncoded
    @POST("/index")
    Observable<BaseResponse<HomeDataBean>> getIndex(@FieldMap Map<String, String> fMap);

    //获取个人设置，
    @FormUrlEncoded
    @POST("/getpersonal")
    Observable<BaseResponse<UserInfo>> getpersonal(@FieldMap Map<String, String> fMap);

    //个人信息
    @FormUrlEncoded
    @POST("/getPersonalForIndex")
    Observable<BaseResponse<UserInfo>> getPersonalForIndex(@FieldMap Map<String, String> fMap);


    //意见反馈
    @FormUrlEncoded
    @POST("/feedback/setFeedback")
    Observable<BaseResponse<String>> feedback(@FieldMap Map<String, String> fMap);

    //关闭订单
    @FormUrlEncoded
    @POST("/order/closeOrder")
    Observable<BaseResponse<Boolean>> closeOrder(@FieldMap Map<String, String> fMap);

    //推送开关
    @FormUrlEncoded
    @POST("/modifyPushStatus")
    Observable<BaseResponse<Integer>> modifyPushStatus(@FieldMap Map<String, String> fMap);

    //下载app
    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);

    @FormUrlEncoded
    @POST("/appVersion/getAppVersionInfo")
    Observable<BaseResponse<UpdateAppBean>> updateApp(@FieldMap Map<String, String> fMap);

    // 获取省级city列表
    @FormUrlEncoded
    @POST("/area/getProvinceGroupList")
    Observable<BaseListResponse<ProvinceGroupBean>> getProvinceGroupList(@FieldMap Map<String, String> fMap);

    // 获取城市列表
    @FormUrlEncoded
    @POST("/area/getCityListByProvId")
    Observable<BaseResponse<CityGroupBean>> getCityListByProvId(@FieldMap Map<String, String> fMap);

    // 获取城市定位信息
    @FormUrlEncoded
    @POST("/area/getAreaCityByCityName")
    Observable<BaseResponse<CityBean>> getAreaCityByCityName(@FieldMap Map<String, String> fMap);

    /**
     * Reads the grouped city list into a ChooseCity bean. getCityListByProvId instead returns one
     * CityGroupBean, and getCityGroupList returns CityGroupBean items, so each city call needs its
     * own unwrapping even where the server data looks alike.
     */
    @FormUrlEncoded
    @POST("/area/getCityGroupList")
    Observable<BaseResponse<ChooseCity>> getCityInfo(@FieldMap Map<String, String> fMap);

    // 消息列表
    @FormUrlEncoded
    @POST("/messageCenter/getMessageList")
    Observable<BaseResponse<MessageCenterResult>> getMessageList(@FieldMap Map<String, String> fMap);

    //更新消息状态
    @FormUrlEncoded
    @POST("/messageCenter/updateMessageRead")
    Observable<ResponseJson> updateMessageStatu(@FieldMap Map<String, String> fMap);

    //删除消息
    @FormUrlEncoded
    @POST("/messageCenter/deleteMessage")
    Observable<ResponseJson> deleteMessage(@FieldMap Map<String, String> fMap);

    //查询消息状态
    @FormUrlEncoded
    @POST("messageCenter/getMessageStatus")
    Observable<OnlyBoolReqResult> getUnReadMessage(@FieldMap Map<String, String> fMap);

    // 消息详情
    @FormUrlEncoded
    @POST("/messageCenter/getMessageInfo")
    Observable<BaseResponse<MessageDetailBean>> getMessageDetail(@FieldMap Map<String, String> fMap);


    /**
     * Returns ChooseStyleMakeResult. Together with getStyleInfo and getStyleModelInfo below, it
     * covers three /carStyle list levels, each with its own result bean. None of the three takes
     * typed parameters, so any id linking one level to another travels only as a map entry.
     */
    @FormUrlEncoded
    @POST("/carStyle/getMakeGroupList")
    Observable<BaseResponse<ChooseStyleMakeResult>> getMakeGroupInfo(@FieldMap Map<String, String> fMap);


    /**
     * Middle of the three /carStyle list calls. Its reply is read as ChooseStyleResult, a
     * different class from both the make-group and model results, so a picker moving between
     * levels switches result types.
     */
    @FormUrlEncoded
    @POST("/carStyle/getStyleList")
    Observable<BaseResponse<ChooseStyleResult>> getStyleInfo(@FieldMap Map<String, String> fMap);


    /**
     * Model list read as ChooseStyleModeResult. Like its two neighbours, it wraps the result in
     * BaseResponse rather than BaseListResponse, so any list sits inside the bean rather than in
     * the wrapper.
     */
    @FormUrlEncoded
    @POST("/carStyle/getModelList")
    Observable<BaseResponse<ChooseStyleModeResult>> getStyleModelInfo(@FieldMap Map<String, String> fMap);

    //发送检测二维码
    @FormUrlEncoded
    @POST("/placeOrder/confirmQuery")
    Observable<BaseResponse<ConfirmQueryResult>> getPayQRcode(@FieldMap Map<String, String> fMap);

    // 搜索
    @FormUrlEncoded
    @POST("/carStyle/getMakeOrModelSearch")
    Observable<BaseListResponse<CarStyleChooseItemModel>> getSearchList(@FieldMap Map<String, String> fMap);

    // 查询订单状态
    @FormUrlEncoded
    @POST("/order/getOrderStatus")
    Observable<BaseResponse<OrderStatusBean>> getOrderStatus(@FieldMap Map<String, String> fMap);

    // 查询订单详情
    @FormUrlEncoded
    @POST("/order/getOrderParams")
    Observable<BaseResponse<TwoCheckOrderBean>> getOrderParams(@FieldMap Map<String, String> fMap);

    // 更新订单支付信息
    @FormUrlEncoded
    @POST("/order/orderPayMode")
    Observable<BaseResponse<AdvanceOrderBean>> UpdateOrderPayInfo(@FieldMap Map<String, String> fMap);

    // 询价反馈
    @FormUrlEncoded
    @POST("/appraise/appraiseFeedback")
    Observable<BaseResponse<Boolean>> submitPriceFeedbackInfo(@FieldMap Map<String, String> fMap);

    // 车主询价列表
    @FormUrlEncoded
    @POST("/appraise/getDealerList")
    Observable<BaseResponse<CarOfferListBean>> getCarOfferList(@FieldMap Map<String, String> fMap);

    // 保值率排行
    @FormUrlEncoded
    @POST("/appraise/getAppraiseRankingList")
    Observable<BaseResponse<HedgeRatioResultModels>> getAppraiseRanking(@FieldMap Map<String, String> fMap);

    // 获取在售车源详情
    @FormUrlEncoded
    @POST("/freeTool/getOnSale")
    Observable<BaseResponse<List<SaleDetailBean>>> getSaleDetailInfo(@FieldMap Map<String, String> fMap);

    //获取车源列表
    @FormUrlEncoded
    @POST("/carSource/getPageList")
    Observable<BaseResponse<PlatformCarResouceBean>> getPageList(@FieldMap Map<String, String> fMap);

    //获取未售车源总数
    @FormUrlEncoded
    @POST("/carSource/getTotalList")
    Observable<BaseResponse<Integer>> getTotalList(@FieldMap Map<String, String> fMap);

    //获取车源详情
    @FormUrlEncoded
    @POST("/carSource/detail")
    Observable<BaseResponse<CarResouceDetailResponse>> getCarResouceDetail(@FieldMap Map<String, String> fMap);

    //发布车源询价
    @FormUrlEncoded
    @POST("/authCarsouce/getPageList")
    Observable<BaseResponse<PlatformCarResouceBean>> getAuthCarSourcePageList(@FieldMap Map<String, String> fMap);

    //车源询价条数
    @FormUrlEncoded
    @POST("/authCarsouce/getTotalList")
    Observable<BaseResponse<Integer>> getAuthCarSourceTotalList(@FieldMap Map<String, String> fMap);

    //我要卖车，需求集合
    @FormUrlEncoded
    @POST("/fastsell/getPageList")
    Observable<BaseResponse<PlatformCarResouceBean>> getSellPageList(@FieldMap Map<String, String> fMap);

    //我要买车，销售填写的需求
    @FormUrlEncoded
    @POST("/fastneed/getPageList")
    Observable<BaseResponse<BuyCarBean>> getBuyPageList(@FieldMap Map<String, String> fMap);

    //我要买车，客户填写的需求+销售发布的需求
    @FormUrlEncoded
    @POST("/fastneed/getCustomerPageList")
    Observable<BaseResponse<BuyCarBean>> getBuyCustomerPageList(@FieldMap Map<String, String> fMap);

    //我要卖车，客户正常流程
    @FormUrlEncoded
    @POST("/fastsell/getCustomerPageList")
    Observable<BaseResponse<PlatformCarResouceBean>> getSellCustomerPageList(@FieldMap Map<String, String> fMap);

    //按名称查询车型
    @FormUrlEncoded
    @POST("/common/style/queryStyleByName")
    Observable<BaseResponse<SpeechCarBrandResult>> queryStyleByName(@FieldMap Map<String, String> fMap);

    //我要买车，需求总数
    @FormUrlEncoded
    @POST("/fastneed/getTotalFastNeed")
    Observable<BaseResponse<Integer>> getTotalListForBuy(@FieldMap Map<String, String> fMap);

    //我要卖车，需求总数
    @FormUrlEncoded
    @POST("/fastsell/getTotalList")
    Observable<BaseResponse<Integer>> getTotalListForSell(@FieldMap Map<String, String> fMap);

    //积分充值
    @FormUrlEncoded
    @POST("/recharge/buyRechargeCard")
    Observable<BaseResponse<JBRechargeResult>>
    getRechargeInfoList(@FieldMap Map<String, String> fMap);

    //密码 是否强制设置
    @FormUrlEncoded
    @POST("/getOrgOrderPerm")
    Observable<BaseResponse<Boolean>>
    getOrgOrderPerm(@FieldMap Map<String, String> fMap);


    /**
     * Unlike most calls here, the reply is parsed as ResponseJson rather than a BaseResponse
     * wrapper. Result handling written against BaseResponse therefore does not apply to this
     * method.
     */
    @FormUrlEncoded
    @POST("/setPayPassword ")
    Observable<ResponseJson>
    setPayPassword(@FieldMap Map<String, String> fMap);

    //打底金支付后确认是否需要再发起打底金支付
    @FormUrlEncoded
    @POST("/order/confirmQueryV2")
    Observable<BaseResponse<ConfirmQueryResult>> confirmPayInfo(@FieldMap Map<String, String> fMap);

    //获取热门关键词
    @FormUrlEncoded
    @POST("/carSource/getKeyWordsList")
    Observable<BaseResponse<ReponseKeyWord>> getKeyWordsList(@FieldMap Map<String, String> fMap);

    //收藏车源
    @FormUrlEncoded
    @POST("/carSource/saveCollect")
    Observable<BaseResponse>
    saveCollectCar(@FieldMap Map<String, String> fMap);

    //取消收藏车源
    @FormUrlEncoded
    @POST("/carSource/delCollect")
    Observable<BaseResponse>
    delCollectCar(@FieldMap Map<String, String> fMap);


    //收藏登记的车源(我要卖车)
    @FormUrlEncoded
    @POST("fastsell/saveCollect")
    Observable<BaseResponse>
    saveCollect(@FieldMap Map<String, String> fMap);

    //取消收藏登记的车源(我要卖车)
    @FormUrlEncoded
    @POST("/fastsell/delCollect")
    Observable<BaseResponse>
    delCollect(@FieldMap Map<String, String> fMap);

    //收藏买车需求
    @FormUrlEncoded
    @POST("/fastneed/saveCollect")
    Observable<BaseResponse>
    saveFastNeedCollect(@FieldMap Map<String, String> fMap);

    //事故车查询
    @FormUrlEncoded
    @POST("/freeTool/getTianjinCar")
    Observable<BaseResponse<Boolean>>
    queryAccidentVehicle(@FieldMap Map<String, String> fMap);

    //车源收藏列表
    @FormUrlEncoded
    @POST("/carSource/getCollectPageList")
    Observable<BaseListResponse<PlatformCarResouceBean.ListBean>>
    getSourceCarCollections(@FieldMap Map<String, String> fMap);

    //我要买车收藏列表
    @FormUrlEncoded
    @POST("/fastneed/getCollectPageList")
    Observable<BaseListResponse<BuyCarBean.BuyCar>>
    getBuyCarCollections(@FieldMap Map<String, String> fMap);

    //我要卖车收藏列表
    @FormUrlEncoded
    @POST("/fastsell/getCollectPageList")
    Observable<BaseListResponse<PlatformCarResouceBean.ListBean>>
    getSaleCarCollections(@FieldMap Map<String, String> fMap);

    //查询在售库存
    @FormUrlEncoded
    @POST("/freeTool/getOnSaleStock")
    Observable<BaseResponse<SaleStockBean>>
    queryCurrentSale(@FieldMap Map<String, String> fMap);

    //市场
    @FormUrlEncoded
    @POST("/freeTool/getStockSaleInfo")
    Observable<BaseResponse<List<StockDetailBean>>>
    queryStockSaleInfo(@FieldMap Map<String, String> fMap);

    //排行榜信息
    @FormUrlEncoded
    @POST("/freeTool/getStockTopTen")
    Observable<BaseResponse<List<StockDetailBean>>>
    queryTopSale(@FieldMap Map<String, String> fMap);


    //删除紧急买车记录
    @FormUrlEncoded
    @POST("/fastneed/delFastNeed")
    Observable<BaseResponse>
    delFastNeed(@FieldMap Map<String, String> fMap);

    //删除紧急买车收藏
    @FormUrlEncoded
    @POST("/fastneed/delCollect")
    Observable<BaseResponse>
    delBuyCarCollections(@FieldMap Map<String, String> fMap);

    //删除紧急卖车记录
    @FormUrlEncoded
    @POST("/fastsell/delFastSell")
    Observable<BaseResponse>
    delFastSell(@FieldMap Map<String, String> fMap);

    //删除车源查看记录
    @FormUrlEncoded
    @POST("/carSource/delLookRecord")
    Observable<BaseResponse>
    delCarSourceCollections(@FieldMap Map<String, String> fMap);

    //上架车源
    @FormUrlEncoded
    @POST("/fastsell/sendVincode")
    Observable<BaseResponse<Boolean>>
    sendVincode(@FieldMap Map<String, String> fMap);

    //上架车源中的 保存草稿
    @FormUrlEncoded
    @POST("/fastsell/saveOrUpdateFastSell")
    Observable<BaseResponse>
    saveOrUpdateFastSell(@FieldMap Map<String, String> fMap);


    //上架车源啊 保存草稿和 上架
    @FormUrlEncoded
    @POST("/fastsell/saveFastSell")
    Observable<BaseResponse>
    saveFastSell(@FieldMap Map<String, String> fMap);

    //获取车源信息（上架车源回显）
    @FormUrlEncoded
    @POST("/fastsell/getFastSellEcho")
    Observable<BaseResponse<CarDetailsEditBean>>
    getFastSellEcho(@FieldMap Map<String, String> fMap);

    //上架车源中的图片上传
    @Headers({"Accept:application/json,text/xml,text/json"})//设置请求标头就是Accept:application/json,
    // text/xml,text/json
    @Multipart
    @POST("/fastsell/uploadImg")
    Observable<BaseListResponse<UploadPhotoBean>>
    uploadImg(@PartMap Map<String, okhttp3.RequestBody> photos);

    //上架车源中的删除图片
    @FormUrlEncoded
    @POST("/fastsell/delFastSellImg")
    Observable<BaseResponse<Boolean>>
    delFastSellImg(@FieldMap Map<String, String> fMap);

    //买车需求通知
    @FormUrlEncoded
    @POST("/fastneed/saveFastNeedNotify")
    Observable<BaseResponse<Boolean>>
    saveFastNeedNotify(@FieldMap Map<String, String> fMap);

    //查看车源的查看记录
    @FormUrlEncoded
    @POST("/carSource/getAuthCarRecordPageList")
    Observable<BaseListResponse<PlatformCarResouceBean.ListBean>>
    getLookRecordPageList(@FieldMap Map<String, String> fMap);

    //车源查看记录
    @FormUrlEncoded
    @POST("/carSource/saveLookRecord")
    Observable<BaseResponse>
    saveLookRecordCar(@FieldMap Map<String, String> fMap);

    //卖车查看记录
    @FormUrlEncoded
    @POST("/fastsell/saveLookRecord")
    Observable<BaseResponse>
    fastSellSaveLookRecord(@FieldMap Map<String, String> fMap);

    //权益有效
    @FormUrlEncoded
    @POST("/clueLookRecord/isValid")
    Observable<BaseResponse>
    isValid(@FieldMap Map<String, String> fMap);

    //授权
    @FormUrlEncoded
    @POST("/carSource/saveAuthCarRecord")
    Observable<BaseResponse>
    saveLookAuthenticationRecordCar(@FieldMap Map<String, String> fMap);


    //查看是否联系
    @FormUrlEncoded
    @POST("/clueLookRecord/isContacted")
    Observable<BaseResponse>
    isContacted(@FieldMap Map<String, String> fMap);

    //是否提交 （客户展示）
    @FormUrlEncoded
    @POST("/clue/saveLookRecord")
    Observable<BaseResponse>
    saveLookRecord(@FieldMap Map<String, String> fMap);

    //删除客户
    @FormUrlEncoded
    @POST("/delCustomer")
    Observable<BaseResponse<Boolean>>
    delCustomer(@FieldMap Map<String, String> fMap);

    // 过车记录
    @FormUrlEncoded
    @POST("/getVinRecordlist")
    Observable<BaseListResponse<BaseRecordBean>> getVinRecordlist(@FieldMap Map<String, String> fMap);

    // 维保记录
    @FormUrlEncoded
    @POST("/getMaintainRecordlist")
    Observable<BaseListResponse<BaseRecordBean>> getMaintainRecordlist(@FieldMap Map<String, String> fMap);

    /**
     * Claim-history list read as BaseListResponse<BaseRecordBean>. getVinRecordlist and
     * getMaintainRecordlist above use the same element type, so one list model can hold any of the
     * three record lists.
     */
    @FormUrlEncoded
    @POST("/getClaimHistoryRecordList")
    Observable<BaseListResponse<BaseRecordBean>> getClaimHistoryRecordList(@FieldMap Map<String, String> fMap);

    /**
     * Fetches one report through /getVinRecordByOrderNo. The order number has no typed parameter,
     * so the key the server expects must be put in the map by the caller. The result is a single
     * VinQueryReportBean, not a list.
     */
    @FormUrlEncoded
    @POST("/getVinRecordByOrderNo")
    Observable<BaseResponse<VinQueryReportBean>> getVinRecognitionReport(@FieldMap Map<String, String> fMap);

    // 维保记录 详情
    @FormUrlEncoded
    @POST("/getMaintainRecordByOrderNo")
    Observable<BaseListResponse<BaseRecordBean>> getMaintainRecordByOrderNo(@FieldMap Map<String, String> fMap);

    /**
     * Uses the same server path as getInsuranceReport further down. This method reads the reply as
     * a list of BaseRecordBean, while that one reads it as a single InsuranceBean, so the two
     * differ only in how the same JSON is deserialized.
     */
    @FormUrlEncoded
    @POST("/getClaimHistoryRecordByOrderNo")
    Observable<BaseListResponse<BaseRecordBean>> getClaimHistoryRecordByOrderNo(@FieldMap Map<String, String> fMap);

    /**
     * Lists entries from /trafficPeccancy/getTrafficPeccancyList as ViolationListBean items.
     * findDrivingLicenseList and findInsuranceList below use the same element type for their own
     * paths. The per-order report comes from getReportByOrderNo as ViolationReportBean.
     */
    @FormUrlEncoded
    @POST("/trafficPeccancy/getTrafficPeccancyList")
    Observable<BaseListResponse<ViolationListBean>> getMargetTrafficPeccancyListketList(@FieldMap Map<String, String> fMap);

    // vin
    @FormUrlEncoded
    @POST("/querybyvin")
    Observable<BaseResponse<VinQueryBean>> vinRecognition(@FieldMap Map<String, String> fMap);

    //保险理赔
    @FormUrlEncoded
    @POST("/queryClaimHistory")
    Observable<BaseResponse<InsuranceBean>> insuranceClaims(@FieldMap Map<String, String> params);

    // 维保
    @FormUrlEncoded
    @POST("/getResultByCallbackUrl")
    Observable<BaseResponse<MaintenanceBean>> queryMaintenance(@FieldMap Map<String, String> params);

    // 维保
    @FormUrlEncoded
    @POST("/queryOrderNobyVin")
    Observable<BaseResponse<OrderNoBean>> getOrderNoByVin(@FieldMap Map<String, String> params);

    /**
     * Shares /getMaintainRecordByOrderNo with getMaintainRecordByOrderNo above, which reads the
     * reply as a list of BaseRecordBean. Here the reply is read as one MaintenanceBean, the same
     * type that queryMaintenance and getVinIsMaintain return.
     */
    @FormUrlEncoded
    @POST("/getMaintainRecordByOrderNo")
    Observable<BaseResponse<MaintenanceBean>> getMaintenanceReport(@FieldMap Map<String, String> params);

    // 保险理赔2.0
    @FormUrlEncoded
    @POST("/getClaimHistoryRecordByOrderNo")
    Observable<BaseResponse<InsuranceBean>> getInsuranceReport(@FieldMap Map<String, String> params);

    /**
     * Returns the same PreciseValuationModel as getAccurateAppraise. Report display can therefore
     * reuse the model a new accurate appraisal produces, though the two calls post to different
     * /appraise paths.
     */
    @FormUrlEncoded
    @POST("/appraise/getAccurateAppraiseReport")
    Observable<BaseResponse<PreciseValuationModel>> getAccurateAppraiseReport(@FieldMap Map<String, String> fMap);

    /**
     * Reads SimilarModel items through BaseListResponse. getSimilarCarStyleConfig just below
     * returns a single SimilarCarConfigModel from a sibling /appraise path, so list and config
     * results are unwrapped differently.
     */
    @FormUrlEncoded
    @POST("/appraise/getSimilarCarStyleList")
    Observable<BaseListResponse<SimilarModel>> getSimilarCarStyleList(@FieldMap Map<String, String> fMap);

    /**
     * Returns one SimilarCarConfigModel rather than a list, unlike getSimilarCarStyleList above.
     * Whatever selects the style travels only in the map, since the signature carries no typed id.
     */
    @FormUrlEncoded
    @POST("/appraise/getSimilarCarStyleConfig")
    Observable<BaseResponse<SimilarCarConfigModel>> getSimilarCarStyleConfig(@FieldMap Map<String, String> fMap);

    //快速评估返回数据
    @FormUrlEncoded
    @POST("/fastAppraise/getResultByOrderNo")
    Observable<BaseResponse<QuickValuationModel>> getQuickValuaionInfo(@FieldMap Map<String, String> fMap);

    //免费估价
    @FormUrlEncoded
    @POST("/appraise/freeAppraise")
    Observable<BaseResponse<FreeValuationModel>> getFreeValuaionInfo(@FieldMap Map<String, String> fMap);

    //精确估价记录
    @FormUrlEncoded
    @POST("/appraise/getAccurateAppraiseRecord")
    Observable<BaseListResponse<AccurateValuationRecordBean>> getAccurateAppraiseRecord(@FieldMap Map<String, String> params);

    /**
     * Paged history whose items are FreeValuationRecordBean, the same element type that
     * getFastAppraiseRecord below uses. Both histories can therefore share one item model even
     * though they come from /appraise and /fastAppraise respectively.
     */
    @FormUrlEncoded
    @POST("/appraise/getAppriseHistoryPageList")
    Observable<BaseListResponse<FreeValuationRecordBean>> getAppriseHistoryPageList(@FieldMap Map<String, String> params);

    /**
     * Reads the list from a /fastAppraise path rather than /appraise, but with
     * FreeValuationRecordBean items, the same as getAppriseHistoryPageList. The matching single
     * result comes from getQuickValuaionInfo as QuickValuationModel.
     */
    @FormUrlEncoded
    @POST("/fastAppraise/getFastAppraiseList")
    Observable<BaseListResponse<FreeValuationRecordBean>> getFastAppraiseRecord(@FieldMap Map<String, String> params);


    //删除免费估价历史记录
    @FormUrlEncoded
    @POST("/appraise/delHistoryAppraiseHistory")
    Observable<BaseResponse<Boolean>> delHistoryAppraiseHistory(@FieldMap Map<String, String> params);


    //删除所有估价记录
    @FormUrlEncoded
    @POST("/appraise/delAppraiseHistory")
    Observable<BaseResponse<Boolean>> delAppraiseHistory(@FieldMap Map<String, String> params);


    //删除精确估价历史记录
    @FormUrlEncoded
    @POST("/appraise/delAccurateAppraiseHistory")
    Observable<BaseResponse<Boolean>> delAccurateAppraiseHistory(@FieldMap Map<String, String> params);

    //获取历史估价报告^detail
    @FormUrlEncoded
    @POST("/appraise/getHistoryAppraiseReport")
    Observable<BaseResponse<HistoryValuationModel>> getHistoryAppraiseReport(@FieldMap Map<String, String> fMap);


    //获取免费估价报告
    @FormUrlEncoded
    @POST("/appraise/getFreeAppraiseReport")
    Observable<BaseResponse<FreeValuationModel>> getFreeAppraiseReport(@FieldMap Map<String, String> params);

    //获取历史估价记录
    @FormUrlEncoded
    @POST("/appraise/getHistoryAppraiseRecord")
    Observable<BaseListResponse<BaseRecordBean>> getHistoryAppraiseRecord(@FieldMap Map<String, String> params);

    //获取活动列表
    @FormUrlEncoded
    @POST("/activity/getActivityList")
    Observable<BaseListResponse<MarketingBean>> getActivities(@FieldMap Map<String, String> params);
    //获取活动详情
    @FormUrlEncoded
    @POST("/activity/getActivity")
    Observable<BaseResponse<ActivityInfoBean>> getActivity(@FieldMap Map<String, String> params);


    /**
     * Returns ConfirmQueryResult, the type that getPayQRcode and confirmPayInfo also return. Code
     * handling payment confirmation can therefore treat this /placeOrder/payUnderLine path with
     * the same result model.
     */
    @FormUrlEncoded
    @POST("/placeOrder/payUnderLine")
    Observable<BaseResponse<ConfirmQueryResult>> confirmOfflinePay(@FieldMap Map<String, String> params);

    //代办下单
    @FormUrlEncoded
    @POST("/placeOrder/saveOrder")
    Observable<BaseResponse<AgentOrderBean>> agentSaveOrder(@FieldMap Map<String, String> params);

    //get order vins for acceptInsurance
    @FormUrlEncoded
    @POST("/acceptInsuranceOrder/getCheckOrderVins")
    Observable<BaseResponse<List<SearchVinBean>>>
    getCheckOrderVins(@FieldMap Map<String, String> fMap);

    //get package for acceptInsurance
    @FormUrlEncoded
    @POST("/acceptInsuranceOrder/getAcceptInsurancePackage")
    Observable<BaseResponse<List<PolicyPackage>>>
    getAcceptInsurancePackage(@FieldMap Map<String, String> fMap);

    //get condition for acceptInsurance
    @FormUrlEncoded
    @POST("/acceptInsuranceOrder/selectPolicyConfigList")
    Observable<BaseResponse<List<ConditionAddBean>>>
    selectPolicyConfigList(@FieldMap Map<String, String> fMap);

    //get order vins for saleAppraise
    @FormUrlEncoded
    @POST("/checkRecord/getOnceCheckVin")
    Observable<BaseResponse<List<SearchVinBean>>>
    getOnceCheckVin(@FieldMap Map<String, String> fMap);

    /**
     * Despite the "Is" in its name, the reply is read as a MaintenanceBean, not a Boolean. It is
     * the same model that queryMaintenance and getMaintenanceReport return, here fetched from a
     * /fastsell path.
     */
    @FormUrlEncoded
    @POST("/fastsell/getVinIsMaintain")
    Observable<BaseResponse<MaintenanceBean>>
    getVinIsMaintain(@FieldMap Map<String, String> fMap);

    /**
     * Returns a single PolicyPackageConfigBean for the /policyOrder paths. Package lists come
     * instead as List<PolicyPackage> from four methods: getPolicyListByCity,
     * getAcceptInsurancePackage, queryPackageList and getPolicyPackage.
     */
    @FormUrlEncoded
    @POST("/policyOrder/getPolicyConfigInfo")
    Observable<BaseResponse<PolicyPackageConfigBean>>
    getPolicyConfigInfo(@FieldMap Map<String, String> fMap);

    /**
     * Returns the /policyOrder city list as a plain List<CityGroupBean> inside BaseResponse.
     * getCityGroupList delivers CityGroupBean items through BaseListResponse, and
     * getCityListByProvId a single CityGroupBean. All three share an element type but need
     * different unwrapping.
     */
    @FormUrlEncoded
    @POST("/policyOrder/getCityList")
    Observable<BaseResponse<List<CityGroupBean>>>
    getYbCityList(@FieldMap Map<String, String> fMap);

    /**
     * Reads the detail for one /policyOrder order as ExtendedWarrantyDetailBean. The order id goes
     * in the map, because nothing in the signature types it.
     */
    @FormUrlEncoded
    @POST("/policyOrder/getDetailByOrderId")
    Observable<BaseResponse<ExtendedWarrantyDetailBean>>
    getDetailByOrderId(@FieldMap Map<String, String> fMap);

    /**
     * Paged InsuranceItem list delivered through BaseListResponse. getCBJCPolicyList below yields
     * the same element type from /policyCheck/recordList, so both can feed one list model.
     */
    @FormUrlEncoded
    @POST("/policyOrder/getPolicyList")
    Observable<BaseListResponse<InsuranceItem>>
    getPolicyList(@FieldMap Map<String, String> fMap);

    /**
     * Unlike getPolicyList just above, this returns PolicyPackage objects in a plain List inside
     * BaseResponse, not InsuranceItem entries in a paged BaseListResponse.
     */
    @FormUrlEncoded
    @POST("/policyOrder/getPolicyListByCity")
    Observable<BaseResponse<List<PolicyPackage>>>
    getPolicyListByCity(@FieldMap Map<String, String> fMap);

    /**
     * Reads /policyCheck/recordList as InsuranceItem elements, the same type getPolicyList
     * returns, though the two use different server paths.
     */
    @FormUrlEncoded
    @POST("/policyCheck/recordList")
    Observable<BaseListResponse<InsuranceItem>>
    getCBJCPolicyList(@FieldMap Map<String, String> fMap);

    /**
     * Paged CheckRecordBean list from /checkRecord/orderList. requestCancelOrder below posts to
     * /checkRecord/closeOrder, which is a different path from the /order/closeOrder that
     * closeOrder uses.
     */
    @FormUrlEncoded
    @POST("/checkRecord/orderList")
    Observable<BaseListResponse<CheckRecordBean>>
    getCheckRecordList(@FieldMap Map<String, String> fMap);

    /**
     * The method name differs from its path, /area/getSpecifyCityGroupList. Elements are
     * CityGroupBean, delivered through BaseListResponse rather than inside a bean.
     */
    @FormUrlEncoded
    @POST("/area/getSpecifyCityGroupList")
    Observable<BaseListResponse<CityGroupBean>>
    getCityGroupList(@FieldMap Map<String, String> fMap);

    /**
     * Declares a raw BaseResponse with no payload type, so callers can rely only on the wrapper's
     * own fields. The similarly named closeOrder targets /order/closeOrder and returns
     * BaseResponse<Boolean> instead.
     */
    @FormUrlEncoded
    @POST("/checkRecord/closeOrder")
    Observable<BaseResponse>
    requestCancelOrder(@FieldMap Map<String, String> fMap);

    /**
     * Lists /drivingOrder records as ViolationListBean elements, the element type also used by
     * findInsuranceList and getMargetTrafficPeccancyListketList. The detail for one order comes
     * from getDrivingLicenseByOrderNo.
     */
    @FormUrlEncoded
    @POST("/drivingOrder/findDrivingLicenseList")
    Observable<BaseListResponse<ViolationListBean>>
    findDrivingLicenseList(@FieldMap Map<String, String> fMap);

    /**
     * Uses the same ViolationListBean element type as findDrivingLicenseList, but for a
     * /insuranceOrder path. Detail for one order comes from getInsuranceByOrderNo as
     * InsuranceOrderDetail.
     */
    @FormUrlEncoded
    @POST("/insuranceOrder/findInsuranceList")
    Observable<BaseListResponse<ViolationListBean>>
    findInsuranceList(@FieldMap Map<String, String> fMap);

    /**
     * A second make list under /carStyle. This one returns ChooseCarMake, while getMakeGroupInfo
     * returns ChooseStyleMakeResult from /carStyle/getMakeGroupList, so the two cannot share a
     * result handler.
     */
    @FormUrlEncoded
    @POST("/carStyle/getMakeList")
    Observable<BaseResponse<ChooseCarMake>>
    getChooseCarMakeList(@FieldMap Map<String, String> fMap);

    /**
     * Returns a DrivingLicenseDetail from the same /drivingOrder prefix as findDrivingLicenseList.
     * The order number is passed only as a map entry.
     */
    @FormUrlEncoded
    @POST("/drivingOrder/getDrivingLicenseByOrderNo")
    Observable<BaseResponse<DrivingLicenseDetail>>
    getDrivingLicenseByOrderNo(@FieldMap Map<String, String> fMap);

    /**
     * Detail for one /insuranceOrder entry as InsuranceOrderDetail. It is distinct from
     * getInsuranceReport, which reads InsuranceBean from a different path.
     */
    @FormUrlEncoded
    @POST("/insuranceOrder/getInsuranceByOrderNo")
    Observable<BaseResponse<InsuranceOrderDetail>>
    getInsuranceByOrderNo(@FieldMap Map<String, String> fMap);

    /**
     * Returns /fastneed city entries as a plain List<FastNeedCityBean> inside BaseResponse, not as
     * a paged BaseListResponse.
     */
    @FormUrlEncoded
    @POST("/fastneed/getFastNeedCity")
    Observable<BaseResponse<List<FastNeedCityBean>>>
    getFastNeedCity(@FieldMap Map<String, String> fMap);

    /**
     * Paged ClueRecordBean list from /clue/getLookRecordPageList. deleteBuyCarClueRecord below
     * removes entries through /clueLookRecord/delete, which uses a different path prefix.
     */
    @FormUrlEncoded
    @POST("/clue/getLookRecordPageList")
    Observable<BaseListResponse<ClueRecordBean>>
    getBuyCarClueRecordList(@FieldMap Map<String, String> fMap);

    /**
     * The reply is read as ResponseJson rather than a BaseResponse wrapper. Four methods here do
     * this: updateMessageStatu, deleteMessage, setPayPassword and this one.
     */
    @FormUrlEncoded
    @POST("/clueLookRecord/delete")
    Observable<ResponseJson>
    deleteBuyCarClueRecord(@FieldMap Map<String, String> fMap);

    /**
     * Reads one /fastneed detail as BuyCarDetailBean. The /fastneed page-list calls return
     * BuyCarBean instead, so list and detail use separate classes.
     */
    @FormUrlEncoded
    @POST("/fastneed/detail")
    Observable<BaseResponse<BuyCarDetailBean>>
    getFastNeedDetail(@FieldMap Map<String, String> fMap);

    /**
     * Coupon list as a plain List<CouponBean> inside BaseResponse. queryCouponUseList further down
     * returns the same type from /goodsCoupon/queryCouponUseList.
     */
    @FormUrlEncoded
    @POST("/goodsCoupon/queryCouponList")
    Observable<BaseResponse<List<CouponBean>>>
    getCouponList(@FieldMap Map<String, String> fMap);


    /**
     * Returns CarDetailsBean, whereas getFastSellEcho returns CarDetailsEditBean from
     * /fastsell/getFastSellEcho. These two /fastsell detail calls read into different classes.
     */
    @FormUrlEncoded
    @POST("/fastsell/getMyFastSellDetail")
    Observable<BaseResponse<CarDetailsBean>>
    getFastSellDetail(@FieldMap Map<String, String> fMap);

    /**
     * Despite the generic method name, the path is under /trafficPeccancy. The reply is one
     * ViolationReportBean for the order number sent in the map.
     */
    @FormUrlEncoded
    @POST("/trafficPeccancy/getReportByOrderNo")
    Observable<BaseResponse<ViolationReportBean>>
    getReportByOrderNo(@FieldMap Map<String, String> fMap);

    /**
     * Uses the same result type as getAuthCarSourcePageList, PlatformCarResouceBean, but reads it
     * from the sibling path /authCarsouce/getPageMarketList.
     */
    @FormUrlEncoded
    @POST("/authCarsouce/getPageMarketList")
    Observable<BaseResponse<PlatformCarResouceBean>>
    getMarketCarSourceList(@FieldMap Map<String, String> fMap);

    /**
     * Returns only a count, as BaseResponse<Integer>. It pairs by path with getMarketCarSourceList
     * the same way getAuthCarSourceTotalList pairs with getAuthCarSourcePageList.
     */
    @FormUrlEncoded
    @POST("/authCarsouce/getTotalMarketList")
    Observable<BaseResponse<Integer>>
    getMarketCarSourceTotalList(@FieldMap Map<String, String> fMap);

    /**
     * This method and getPolicyPackage below both return List<PolicyPackage> from /placeOrder
     * paths, so results from either can fill the same package list.
     */
    @FormUrlEncoded
    @POST("/placeOrder/queryPackageList")
    Observable<BaseResponse<List<PolicyPackage>>>
    queryPackageList(@FieldMap Map<String, String> fMap);


    /**
     * Same List<PolicyPackage> result as queryPackageList above. Only the /placeOrder path and
     * whatever the caller puts in the map differ.
     */
    @FormUrlEncoded
    @POST("/placeOrder/getPolicyPackage")
    Observable<BaseResponse<List<PolicyPackage>>>
    getPolicyPackage(@FieldMap Map<String, String> fMap);


    /**
     * Reads the whole /clue page as ReponseSellAndBuyClue inside BaseResponse, not
     * BaseListResponse, so any paging data must live in that bean.
     */
    @FormUrlEncoded
    @POST("/clue/getPageList")
    Observable<BaseResponse<ReponseSellAndBuyClue>>
    getSellAndBuyPageList(@FieldMap Map<String, String> fMap);

    /**
     * Reads MemberPrivilegeBean from /member/memberPrivilege. Member card data comes from a
     * separate call, getVipInfo, as VipInfoResult.
     */
    @FormUrlEncoded
    @POST("/member/memberPrivilege")
    Observable<BaseResponse<MemberPrivilegeBean>>
    getMemberPrivilegeInfo(@FieldMap Map<String, String> fMap);

    /**
     * Bulk delete under /order. This method and the three record deletes after it all answer with
     * BaseResponse<Boolean>, and which records are removed is set only by map entries.
     */
    @FormUrlEncoded
    @POST("/order/deleteRecords")
    Observable<BaseResponse<Boolean>>
    deleteRecords(@FieldMap Map<String, String> fMap);

    /**
     * Root-path delete returning BaseResponse<Boolean>, like deleteMaintainRecords and
     * deleteClaimHistoryRecords just after it. The Boolean is the only result, and no updated list
     * comes back.
     */
    @FormUrlEncoded
    @POST("/deleteVinRecords")
    Observable<BaseResponse<Boolean>>
    deleteVinRecords(@FieldMap Map<String, String> fMap);

    /**
     * Returns BaseResponse<Boolean>, the same as its neighbouring deletes. Showing the remaining
     * records needs another list call such as getMaintainRecordlist.
     */
    @FormUrlEncoded
    @POST("/deleteMaintainRecords")
    Observable<BaseResponse<Boolean>>
    deleteMaintainRecords(@FieldMap Map<String, String> fMap);

    /**
     * Returns BaseResponse<Boolean> with no records. getClaimHistoryRecordList is the list call
     * that reads claim-history records from the server.
     */
    @FormUrlEncoded
    @POST("/deleteClaimHistoryRecords")
    Observable<BaseResponse<Boolean>>
    deleteClaimHistoryRecords(@FieldMap Map<String, String> fMap);

    /**
     * Multipart upload: each map key becomes a part name, and its RequestBody becomes the part
     * content with that body's own media type. The reply is one LicenseBean. setAuthentication and
     * uploadImg send their parts the same way.
     */
    @Multipart
    @POST("/queryVINByPicture")
    Observable<BaseResponse<LicenseBean>> drivingLicenseOCR(@PartMap Map<String, RequestBody> params);

    /**
     * Answers with AuthResultBean, the same type setAuthentication returns. This call uses a
     * form-encoded POST, while setAuthentication sends multipart parts.
     */
    @FormUrlEncoded
    @POST("/authentication/queryIdcard")
    Observable<BaseResponse<AuthResultBean>>
    queryIdcard(@FieldMap Map<String, String> fMap);

    /**
     * Returns only a Boolean. The name to check is sent as a map entry, since the signature has no
     * typed field for it.
     */
    @FormUrlEncoded
    @POST("/authentication/queryCompanyName")
    Observable<BaseResponse<Boolean>>
    queryCompanyName(@FieldMap Map<String, String> fMap);

    /**
     * Same List<CouponBean> result as getCouponList, read from /goodsCoupon/queryCouponUseList.
     */
    @FormUrlEncoded
    @POST("/goodsCoupon/queryCouponUseList")
    Observable<BaseResponse<List<CouponBean>>>
    queryCouponUseList(@FieldMap Map<String, String> fMap);

    /**
     * Creates a /fastneed entry and returns only a Boolean, with no record. Showing the stored
     * values needs another call such as getFastNeedDetail.
     */
    @FormUrlEncoded
    @POST("/fastneed/saveFastNeed")
    Observable<BaseResponse<Boolean>>
    saveFastNeed(@FieldMap Map<String, String> fMap);

    /**
     * Posts to its own path rather than saveFastNeed's. Like saveFastNeed, it returns only a
     * Boolean, so any record id the server needs must be a map entry.
     */
    @FormUrlEncoded
    @POST("/fastneed/updateFastNeed")
    Observable<BaseResponse<Boolean>>
    updateFastNeed(@FieldMap Map<String, String> fMap);
}

/*
 * Declares the app's HTTP API as a Retrofit service and hands out one shared instance of it. Each
 * method describes one POST, which Retrofit turns into a cold rx Observable: nothing is sent until
 * something subscribes, and the subscriber then gets one Response or an error. Gson parses each
 * body into the type the method declares, mostly the TopResponse envelope. An endpoint shared by
 * several methods, such as search_more, is therefore read in the shape of whichever method the
 * caller picks. Relative paths resolve against getServer, and the one absolute address is
 * redirected by an interceptor to getImageTagUrl. Creator builds the service on the first get()
 * and reuses it.
 */
package com.peldetia.www.top6000;

import com.tencent.mm.opensdk.modelpay.PayReq;
import org.wb.frame.config.NetConfig;
import com.peldetia.www.top6000.config.TopResponse;
import com.peldetia.www.top6000.config.TxResponse;
import com.peldetia.www.top6000.model.Announce;
import com.peldetia.www.top6000.model.Banner;
import com.peldetia.www.top6000.model.Comment;
import com.peldetia.www.top6000.model.Competition;
import com.peldetia.www.top6000.model.Discovery;
import com.peldetia.www.top6000.model.Dynamic;
import com.peldetia.www.top6000.model.FavoriteModel;
import com.peldetia.www.top6000.model.Find;
import com.peldetia.www.top6000.model.Goods;
import com.peldetia.www.top6000.model.HarvestAddress;
import com.peldetia.www.top6000.model.IsReadCount;
import com.peldetia.www.top6000.model.Magazine;
import com.peldetia.www.top6000.model.MessageList;
import com.peldetia.www.top6000.model.Moment;
import com.peldetia.www.top6000.model.Music;
import com.peldetia.www.top6000.model.Opus;
import com.peldetia.www.top6000.model.Order;
import com.peldetia.www.top6000.model.PraiseList;
import com.peldetia.www.top6000.model.Purse;
import com.peldetia.www.top6000.model.Ranking;
import com.peldetia.www.top6000.model.SearchResult;
import com.peldetia.www.top6000.model.SelFavorite;
import com.peldetia.www.top6000.model.SerchName;
import com.peldetia.www.top6000.model.ShareImage;
import com.peldetia.www.top6000.model.Tag;
import com.peldetia.www.top6000.model.Tour;
import com.peldetia.www.top6000.model.TourOrder;
import com.peldetia.www.top6000.model.TxTagList;
import com.peldetia.www.top6000.model.Type;
import com.peldetia.www.top6000.model.User;
import com.peldetia.www.top6000.model.UserCard;
import com.peldetia.www.top6000.model.Version;
import com.peldetia.www.top6000.model.VipPrice;
import com.peldetia.www.top6000.oss.UploadFile;
import com.peldetia.www.top6000.ui.main.Tab1Model;
import com.peldetia.www.top6000.ui.user.WalletActivity;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface ApiService {

	// 格式说明：
	//没有以http开头的接口，全部都是相对于【域名】的 MobileAppv2/ 路径

	// 公共接口

	//检测APP是否有新版本
	@FormUrlEncoded
	@POST("MobileAppv2/app_version")
	Observable<Response<TopResponse<Version>>> checkAppVersion(
			@Field("version") int version);

	// 登录注册接口

	//检测用户是否已经登录
	@POST("MobileAppv2/is_login")
	Observable<Response<TopResponse<Boolean>>> checkUserIsLogin();

	//注册新用户
	@FormUrlEncoded
	@POST("MobileAppv2/regedit")
	Observable<Response<TopResponse<User>>> regist(
			@Field("account") String account,
			@Field("password") String password,
			@Field("code") String code);

	//用户登录
	@FormUrlEncoded
	@POST("MobileAppv2/login")
	Observable<Response<TopResponse<User>>> login(
			@Field("account") String account,
			@Field("password") String password,
			@Field("push") String push,
			@Field("device_id") String deviceId);

	//新版绑定手机
	@FormUrlEncoded
	@POST("MobileAppv2/bind_tel")
	Observable<Response<TopResponse<Void>>> bindTel(@Field("account") String account,
	                                                @Field("code") String code);

	//第三方登录/注册
	@FormUrlEncoded
	@POST("MobileAppv2/third_login")
	Observable<Response<TopResponse<User>>> loginByThird(@FieldMap Map<String, String> map);

	//将第三方账号与已绑定的手机账号关联
	@FormUrlEncoded
	@POST("MobileAppv2/merge_account")
	Observable<Response<TopResponse<Void>>> mergeAccount_new(
			@Field("user_id") String user_id,
			@Field("tag") String tag);


	// 首页接口

	// 获取首页顶部banner
	@POST("MobileAppv2/advert")
	Observable<Response<TopResponse<Banner>>> getAd();

	// 获取首页顶部的最新、最火、最美
	@FormUrlEncoded
	@POST("MobileAppv2/new_home")
	Observable<Response<TopResponse<List<Moment>>>> getHome(
			@Field("type") int type,
			@Field("offset") int offset);

	// 获取首页底部精选图库的数据
	@FormUrlEncoded
	@POST("MobileAppv2/index_bottom_discovery")
	Observable<Response<TopResponse<List<Opus>>>> getOpus(
			@Field("id") long id,
			@Field("offset") int offset,
			@Field("size") int size);

	// 获取发现页的内容
	@POST("MobileAppv2/find_list")
	Observable<Response<TopResponse<Discovery>>> getDiscovery();

	// 绑定第三方账号
	@FormUrlEncoded
	@POST("MobileAppv2/bind_third_account")
	Observable<Response<TopResponse<Void>>> bindThirdAccount_new(
			@Field("token") String token,
			@Field("uid") String uid,
			@Field("type") String type,
			@Field("username") String username);

	// 每日签到
	@POST("MobileAppv2/sign")
	Observable<Response<TopResponse<Integer>>> sign();


	// 发现页接口

	// 获取摄影达人的全部数据
	@FormUrlEncoded
	@POST("MobileAppv2/special_user")
	Observable<Response<TopResponse<List<Opus>>>> getPhotographer(
			@Field("offset") int offset,
			@Field("size") int size);

	// 获取当前所有游记分类的标签
	@POST("MobileAppv2/user_magazine_tags")
	Observable<Response<TopResponse<Tag>>> getMagazineTags();

	// 获取清晰度分类
	@POST("MobileAppv2/clarity")
	Observable<Response<TopResponse<List<Type>>>> clarity();

	// 创建一个新游记期
	@FormUrlEncoded
	@POST("MobileAppv2/photoMagazine_release")
	Observable<Response<TopResponse<Void>>> postYK(@FieldMap Map<String, String> map);

	// 获取用户发表的全部期刊
	@FormUrlEncoded
	@POST("MobileAppv2/photoMagazine_list")
	Observable<Response<TopResponse<List<Magazine>>>> getUserMagazine(
			@Field("user_id") long user_id,
			@Field("offset") int offset,
			@Field("size") int size
	);

	// 获取指定分类下的全部期刊
	@FormUrlEncoded
	@POST("MobileAppv2/photoMagazine_list")
	Observable<Response<TopResponse<List<Magazine>>>> getAllMagazine(
			@Field("id") long tag_id,
			@Field("offset") int offset,
			@Field("size") int size
	);

	// 获取推荐期刊的数据
	@FormUrlEncoded
	@POST("MobileAppv2/photoMagazine_tui")
	Observable<Response<TopResponse<List<Magazine>>>> getRecommendMagazine(
			@Field("offset") int offset,
			@Field("size") int size);

	// 获取期刊的期刊详情
	@FormUrlEncoded
	@POST("MobileAppv2/photoMagazine_detail")
	Observable<Response<TopResponse<Magazine>>> getMagazineDetails(@Field("id") long id);

	// 获取期刊的评论
	@FormUrlEncoded
	@POST("MobileAppv2/photoMagazine_ping")
	Observable<Response<TopResponse<List<Comment>>>> getMagazineComment(
			@Field("id") long id,
			@Field("offset") int offset,
			@Field("size") int size);

	// 收藏期刊
	@FormUrlEncoded
	@POST("MobileAppv2/photoMagazine_cang")
	Observable<Response<TopResponse<Boolean>>> cangMagazine(@Field("id") long id);

	// 给期刊点赞
	@FormUrlEncoded
	@POST("MobileAppv2/photoMagazine_zang")
	Observable<Response<TopResponse<Boolean>>> praiseMagazine(@Field("id") long id);

	// 删除期刊评论
	@FormUrlEncoded
	@POST("MobileAppv2/photoMagazine_ping_del")
	Observable<Response<TopResponse<Void>>> deleteMagaPin(@Field("id") String id,
	                                                      @Field("yingkan_id") String yingkan_id);

	// 提交期刊评论
	@FormUrlEncoded
	@POST("MobileAppv2/photoMagazine_ping_add")
	Observable<Response<TopResponse<Void>>> submitMagazineComment(
			@Field("id") long id,
			@Field("pid") long pid,
			@Field("content") String content);

	// 删除期刊
	@FormUrlEncoded
	@POST("MobileAppv2/photoMagazine_del")
	Observable<Response<TopResponse<Void>>> delMagazine(@Field("id") long id);

	// 获取点赞列表
	@FormUrlEncoded
	@POST("MobileAppv2/photoMagazine_praise")
	Observable<Response<TopResponse<List<PraiseList>>>> getMagazinePraiseList(
			@Field("id") long id,
			@Field("offset") int offset,
			@Field("size") int size);

	// 创建图册
	@FormUrlEncoded
	@POST("MobileAppv2/upload_img")
	Observable<Response<TopResponse<Map<String, Integer>>>> publishOpus(@FieldMap Map<String, String> map);

	// 获取当前所有图册分类的标签
	@POST("MobileAppv2/user_tags")
	Observable<Response<TopResponse<Tag>>> getOpusTags();

	// 获取图册分类
	@POST("MobileAppv2/cp_type")
	Observable<Response<TopResponse<List<Type>>>> getOpusType();

	// 获取指定分类下的全部图册
	@FormUrlEncoded
	@POST("MobileAppv2/img_list")
	Observable<Response<TopResponse<List<Opus>>>> getOpusList(
			@Field("id") long tagId,
			@Field("offset") int offset,
			@Field("size") int size);

	//批量增加图册图片的清晰度
	@FormUrlEncoded
	@POST("MobileAppv2/img_clarity")
	Observable<Response<TopResponse<Void>>> imgClarity(@Field("clarity") int clarity);


	// 图册相关接口

	//错误举报
	@FormUrlEncoded
	@POST("MobileAppv2/report")
	Observable<Response<TopResponse<Void>>> report(@Field("type") int type,
	                                               @Field("id") long id,
	                                               @Field("name") String name);

	//按md5检查图片是否已在图册中
	@FormUrlEncoded
	@POST("MobileAppv2/get_is_cp")
	Observable<Response<TopResponse<Boolean>>> isExistInOpus(@Field("md5") String md5);

	// 获取图册详情
	@FormUrlEncoded
	@POST("MobileAppv2/get_img_info")
	Observable<Response<TopResponse<Opus>>> getOpusInfo(@Field("id") long id);

	// 获取图册评论列表
	@FormUrlEncoded
	@POST("MobileAppv2/img_ping")
	Observable<Response<TopResponse<List<Comment>>>> getCommentList(
			@Field("id") long cId,
			@Field("offset") int offset);

	// 删除图册评论
	@FormUrlEncoded
	@POST("MobileAppv2/img_ping_del")
	Observable<Response<TopResponse<Void>>> deletping(@Field("id") String id,
	                                                  @Field("cp_id") String cp_id);

	// 提交评论，接口路径由调用方指定
	@FormUrlEncoded
	@POST("MobileAppv2/{path}")
	Observable<Response<TopResponse<Comment>>> submitComment(
			@Path("path") String path,
			@Field("id") long id,
			@Field("pid") long pid,
			@Field("content") String content);

	// 给图册点赞
	@FormUrlEncoded
	@POST("MobileAppv2/img_zang")
	Observable<Response<TopResponse<Boolean>>> praiseOpus(@Field("id") long id);

	// 获取点赞列表
	@FormUrlEncoded
	@POST("MobileAppv2/img_praise")
	Observable<Response<TopResponse<List<PraiseList>>>> getPraiseList(@Field("id") long id, @Field("offset") int offset, @Field("size") int size);

	// 收藏图册
	@FormUrlEncoded
	@POST("MobileAppv2/img_cang")
	Observable<Response<TopResponse<Boolean>>> cangOpus(@Field("id") long id);

	// 删除图册中的图片
	@FormUrlEncoded
	@POST("MobileAppv2/del_img")
	Observable<Response<TopResponse<Void>>> delPicFormOpus(@Field("id") long id);

	// 获取用户的信息
	@FormUrlEncoded
	@POST("MobileAppv2/get_user_info")
	Observable<Response<TopResponse<User>>> getUserInfo(@Field("user_id") long id);

	// 关注用户
	@FormUrlEncoded
	@POST("MobileAppv2/new_user_guan")
	Observable<Response<TopResponse<Integer>>> followUser(@Field("user_id") long uid);

	// 获取推荐用户列表
	@FormUrlEncoded
	@POST("MobileAppv2/user_tui")
	Observable<Response<TopResponse<List<User>>>> getRecommendUser(
			@Field("offset") int offset,
			@Field("size") int size);

	// 获取用户关注列表
	@FormUrlEncoded
	@POST("MobileAppv2/user_guan_list")
	Observable<Response<TopResponse<List<User>>>> getMyFollow(
			@Field("user_id") long id,
			@Field("offset") int offset,
			@Field("size") int size);

	// 获取用户粉丝列表
	@FormUrlEncoded
	@POST("MobileAppv2/user_fans_list")
	Observable<Response<TopResponse<List<User>>>> getMyFans(
			@Field("user_id") long id,
			@Field("offset") int offset,
			@Field("size") int size);

	//将用户加入黑名单
	@FormUrlEncoded
	@POST("MobileAppv2/blacklist_add")
	Observable<Response<TopResponse<Void>>> addBlackList(@Field("user_id") long user_id);

	//将用户从黑名单中删除
	@FormUrlEncoded
	@POST("MobileAppv2/blacklist_remove")
	Observable<Response<TopResponse<Void>>> removeBlackList(@Field("user_id") long user_id);

	//获取用户的黑名单列表
	@FormUrlEncoded
	@POST("MobileAppv2/blacklist")
	Observable<Response<TopResponse<List<User>>>> getBlackList(@Field("user_id") long user_id);

	// 获取动态消息列表
	@FormUrlEncoded
	@POST("MobileAppv2/dongtai")
	Observable<Response<TopResponse<List<MessageList>>>> DyList(
			@Field("type") String type,
			@Field("offset") int offset,
			@Field("size") int size);

	// 获取用户收藏的游记、图册、摄影邀请
	@FormUrlEncoded
	@POST("MobileAppv2/user_cang")
	Observable<Response<TopResponse<List<FavoriteModel>>>> getUserFavorite(
			@Field("type") int type,
			@Field("user_id") long id,
			@Field("offset") int offset,
			@Field("size") int size);


	// 获取系统消息列表
	@FormUrlEncoded
	@POST("MobileAppv2/xitong")
	Observable<Response<TopResponse<List<MessageList>>>> SysList(@Field("offset") int offset,
	                                                             @Field("size") int size);



	// 标记系统消息已读
	@FormUrlEncoded
	@POST("MobileAppv2/read_system_message")
	Observable<Response<TopResponse<Void>>> setReadSys(
			@Field("id") String id);



	// 标记动态消息已读
	@FormUrlEncoded
	@POST("MobileAppv2/read_user_message")
	Observable<Response<TopResponse<Void>>> setReadDy(
			@Field("id") String id);



	// 清空系统消息
	@POST("MobileAppv2/clear_system_message")
	Observable<Response<TopResponse<Void>>> clearSys();



	// 清空动态消息
	@FormUrlEncoded
	@POST("MobileAppv2/clear_user_message")
	Observable<Response<TopResponse<Void>>> clearDy(@Field("type") String type);



	// 获取未读消息数
	@POST("MobileAppv2/unread")
	Observable<Response<TopResponse<IsReadCount>>> isReadCount();

	// 编辑保存当前登录用户信息
	@FormUrlEncoded
	@POST("MobileAppv2/user_update")
	Observable<Response<TopResponse<User>>> userUpdate(@FieldMap Map<String, String> map);


	// 保存订阅的标签
	@FormUrlEncoded
	@POST("MobileAppv2/save_tags")
	Observable<Response<TopResponse<Void>>> saveSubscription(@Field("id") String id);


	// 设置推送开关
	@FormUrlEncoded
	@POST("MobileAppv2/set_push")
	Observable<Response<TopResponse<Void>>> setPushOpen(@Field("information") String information);


	// 获取融云token
	@POST("MobileAppv2/get_ry_token")
	Observable<Response<TopResponse<String>>> getRongToken();

	// 检查验证码是否正确
	@FormUrlEncoded
	@POST("MobileAppv2/send_verify")
	Observable<Response<TopResponse<Void>>> verifyCode(
			@Field("account") String account,
			@Field("code") String code);

	// 修改密码
	@FormUrlEncoded
	@POST("MobileAppv2/new_pwd_update")
	Observable<Response<TopResponse<User>>> upDatePwd(
			@Field("account") String account,
			@Field("password") String password,
			@Field("code") String code);

	// 发送短信验证码
	@FormUrlEncoded
	@POST("MobileAppv2/new_tel_send")
	Observable<Response<TopResponse<Void>>> sendMsgCode(@Field("account") String account,
	                                                    @Field("type") String type);

	//发送通话验证码
	@FormUrlEncoded
	@POST("MobileAppv2/new_voice_send")
	Observable<Response<TopResponse<Void>>> sendVoiceMsgCode(@Field("account") String account,
	                                                         @Field("type") String type);

	//第三方发送通话验证码
	@FormUrlEncoded
	@POST("MobileAppv2/{path}")
	Observable<Response<TopResponse<Void>>> sendVoiceCode(@Path("path") String path,
	                                                      @Field("account") String account);

	// 验证如果要绑定的手机号码已经被使用了，那么进行提示
	@FormUrlEncoded
	@POST("MobileAppv2/send_pwd")
	Observable<Response<TopResponse<Void>>> checkPwd(@Field("account") String account,
	                                                 @Field("password") String password);

	//验证原手机号码是否正确
	@FormUrlEncoded
	@POST("MobileAppv2/old_tel")
	Observable<Response<TopResponse<Void>>> unbindTel(@Field("account") String account,
	                                                  @Field("code") String code);
	//绑定新手机号码
	@FormUrlEncoded
	@POST("MobileAppv2/new_bind_tel")
	Observable<Response<TopResponse<Void>>> newBindTel(@Field("account") String account,
	                                                   @Field("password") String password,
	                                                   @Field("code") String code);

	// 分享
	@FormUrlEncoded
	@POST("MobileAppv2/share")
	Observable<Response<TopResponse<Void>>> share(@Field("id") String id,
	                                              @Field("tag") String tag);

	// 获取分享到平台的分享内容
	@FormUrlEncoded
	@POST("MobileAppv2/share_img")
	Observable<Response<TopResponse<ShareImage>>> shareperson(@Field("user_id") String user_id);

	// 大赛相关接口

	// 上传比赛作品
	@FormUrlEncoded
	@POST("MobileAppv2/upload_game")
	Observable<Response<TopResponse<Map<String, Integer>>>> publishCompetition(@FieldMap Map<String, String> map);

	// 获取全部比赛
	@FormUrlEncoded
	@POST("MobileAppv2/games")
	Observable<Response<TopResponse<List<Competition>>>> getAllCompetition(
			@Field("offset") int offset,
			@Field("size") int size);

	//获取比赛的详情
	@FormUrlEncoded
	@POST("MobileAppv2/games_detail")
	Observable<Response<TopResponse<Competition>>> getCompetitionDetails(@Field("id") long id);

	// 获取比赛作品
	@FormUrlEncoded
	@POST("MobileAppv2/games_imgs")
	Observable<Response<TopResponse<List<Opus>>>> getCompetitionOpus(
			@Field("id") long id,
			@Field("offset") int offset,
			@Field("size") int size);

	// 获取指定奖项下的获奖比赛作品
	@FormUrlEncoded
	@POST("MobileAppv2/games_imgs")
	Observable<Response<TopResponse<List<Opus>>>> getCompetitionPrizeOpus(
			@Field("id") long id,
			@Field("prize_name") String name,
			@Field("offset") int offset,
			@Field("size") int size);


	// 排行榜接口

	// 获取排行榜的数据
	@FormUrlEncoded
	@POST("MobileAppv2/leaderboards")
	Observable<Response<TopResponse<List<Ranking>>>> getRanking(@Field("type") int type);

	// 搜索接口

	// 获取搜索界面的热门搜索
	@POST("MobileAppv2/search_hot")
	Observable<Response<TopResponse<List<SerchName>>>> getSerchHot();

	// 搜索
	@FormUrlEncoded
	@POST("MobileAppv2/search")
	Observable<Response<TopResponse<SearchResult>>> getSerchResult(@Field("search") String name);

	// 按类型搜索更多
	@FormUrlEncoded
	@POST("MobileAppv2/search_more")
	Observable<Response<TopResponse<SearchResult>>> getSerchMore(
			@Field("search") String name,
			@Field("type") String type);

	// 搜索全部用户
	@FormUrlEncoded
	@POST("MobileAppv2/search_more")
	Observable<Response<TopResponse<List<User>>>> getSerchMoreUser(
			@Field("search") String name,
			@Field("type") String type,
			@Field("offset") int offset,
			@Field("size") int size);

	// 搜索全部图册
	@FormUrlEncoded
	@POST("MobileAppv2/search_more")
	Observable<Response<TopResponse<List<Opus>>>> getSerchMoreOpus(
			@Field("search") String name,
			@Field("type") String type,
			@Field("offset") int offset,
			@Field("size") int size);

	// 搜索全部期刊
	@FormUrlEncoded
	@POST("MobileAppv2/search_more")
	Observable<Response<TopResponse<List<Magazine>>>> getSerchMoreMaza(
			@Field("search") String name,
			@Field("type") String type,
			@Field("offset") int offset,
			@Field("size") int size);

	// 搜索全部比赛
	@FormUrlEncoded
	@POST("MobileAppv2/search_more")
	Observable<Response<TopResponse<List<Competition>>>> getSerchMoreGame(
			@Field("search") String name,
			@Field("type") String type,
			@Field("offset") int offset,
			@Field("size") int size);

	// 游学接口

	// 获取游学界面推荐的全部数据
	@POST("MobileAppv2/xingshe_tuijian")
	Observable<Response<TopResponse<List<Tour>>>> getRecommendTour();

	// 搜索全部同游
	@FormUrlEncoded
	@POST("MobileAppv2/search_more")
	Observable<Response<TopResponse<List<Tour>>>> getSerchMoreTour(
			@Field("search") String name,
			@Field("type") String type,
			@Field("offset") int offset,
			@Field("size") int size);

	// 获取全部游学的列表
	@FormUrlEncoded
	@POST("MobileAppv2/xingshe_list")
	Observable<Response<TopResponse<List<Tour>>>> getAllTour(
			@Field("type") long id,
			@Field("offset") int offset,
			@Field("size") int size);

	// 获取当前登录用户预定的同游列表
	@FormUrlEncoded
	@POST("MobileAppv2/my_xingshe")
	Observable<Response<TopResponse<List<TourOrder>>>> getUserOrders(
			@Field("offset") int offset,
			@Field("size") int size);

	// 预定同游
	@FormUrlEncoded
	@POST("MobileAppv2/add_ding")
	Observable<Response<TopResponse<TourOrder>>> addTourOrder(
			@Field("id") long aid,
			@Field("name") String name,
			@Field("tel") String tel,
			@Field("card") String card,
			@Field("num") int num);

	// 删除当前用户的预定列表中指定的某一个预定
	@FormUrlEncoded
	@POST("MobileAppv2/del_ding")
	Observable<Response<TopResponse<Void>>> delTourOrder(@Field("numbers") String numbers);

	// 取消预定
	@FormUrlEncoded
	@POST("MobileAppv2/cancel_order")
	Observable<Response<TopResponse<Void>>> cancelTourOrder(@Field("numbers") String numbers);

	// 获取同游活动的信息
	@FormUrlEncoded
	@POST("MobileAppv2/ding_info")
	Observable<Response<TopResponse<TourOrder>>> getTourOrder(@Field("id") long aid);

	// 获取某一个预定的详情
	@FormUrlEncoded
	@POST("MobileAppv2/my_activity_info")
	Observable<Response<TopResponse<TourOrder>>> getTourOrderDetails(@Field("numbers") String numbers);

	// 支付遊學
	@FormUrlEncoded
	@POST("MobileAppv2/weixin_pay")
	Observable<Response<TopResponse<PayReq>>> getWechatPay(
			@Field("numbers") String numbers,
			@Field("usetop") int usetop);

	// 支付宝支付
	@FormUrlEncoded
	@POST("MobileAppv2/ali_pay")
	Observable<Response<TopResponse<String>>> getAliPay(
			@Field("numbers") String numbers,
			@Field("usetop") int usetop);

	// 绑定钱包
	@FormUrlEncoded
	@POST("MobileAppv2/bind_purse")
	Observable<Response<TopResponse<Void>>> bindPurse(@Field("tel") String tel,
	                                                  @Field("purse") String purse);

	// 获取当前登录用户的钱包信息
	@POST("MobileAppv2/purse")
	Observable<Response<TopResponse<Purse>>> getPurse();

	// 提现
	@FormUrlEncoded
	@POST("MobileAppv2/duihuan")
	Observable<Response<TopResponse<Void>>> exchange(@Field("money") long money);


	// 获取用户二维码图片
	@FormUrlEncoded
	@POST("MobileAppv2/my_qrcode")
	Observable<ResponseBody> getQRCode(@Field("user_id") String user_id);


	// 获取音乐列表
	@POST("MobileAppv2/music_list")
	Observable<Response<Music>> musicList();

	// 断点续传相关接口

	// 查询断点续传的id
	@FormUrlEncoded
	@POST("MobileAppv2/get_token")
	Observable<Response<TopResponse<UploadFile>>> gUploadFile(@Field("md5") String md5);

	// 主版本界面用到的接口

	// 推荐模特
	@POST("MobileAppv2/model_tui")
	Observable<Response<TopResponse<List<User>>>> getUserList();

	// 摄影师(type 1)/模特(type 2)列表
	@FormUrlEncoded
	@POST("MobileAppv2/user_list")
	Observable<Response<TopResponse<List<User>>>> getUserList(@Field("type") int type,
	                                                          @Field("offset") int offset);

	// 发现列表(id 0 最近, 1 推荐)
	@FormUrlEncoded
	@POST("MobileAppv2/find_list")
	Observable<Response<TopResponse<List<Find>>>> findList(@Field("id") long id,
	                                                       @Field("offset") int offset);

	// 首页数据
	@POST("MobileAppv2/index")
	Observable<Response<TopResponse<Tab1Model>>> getTab1Model();

	// 动态列表(type 0 全部, 1 好友, 2 某用户的, id 为用户id)
	@FormUrlEncoded
	@POST("MobileAppv2/friend_list")
	Observable<Response<TopResponse<List<Dynamic>>>> getDynamicList(@Field("type") int type,
	                                                                @Field("id") long id,
	                                                                @Field("offset") int offset);

	// 发布动态
	@FormUrlEncoded
	@POST("MobileAppv2/friend_release")
	Observable<Response<TopResponse<Map<String, Integer>>>> publishDynamic(@FieldMap Map<String, String> map);

	// 给动态点赞/取消点赞
	@FormUrlEncoded
	@POST("MobileAppv2/friend_zang")
	Observable<Response<TopResponse<Boolean>>> praiseDynamic(@Field("id") long id);

	// 收藏/取消收藏动态中的图片
	@FormUrlEncoded
	@POST("MobileAppv2/friend_cang")
	Observable<Response<TopResponse<Boolean>>> cangFriendImg(@Field("id") long id);

	// 通告列表
	@FormUrlEncoded
	@POST("MobileAppv2/notice_list")
	Observable<Response<TopResponse<List<Announce>>>> getAnnounceList(@Field("offset") int offset);

	// 我发布的通告
	@FormUrlEncoded
	@POST("MobileAppv2/my_notice")
	Observable<Response<TopResponse<List<Announce>>>> getMyNotice(@Field("offset") int offset);

	// 我报名的通告
	@POST("MobileAppv2/my_notice_join")
	Observable<Response<TopResponse<List<Announce>>>> getAnnouncementISignedUp();

	// 发布通告
	@FormUrlEncoded
	@POST("MobileAppv2/notice_release")
	Observable<Response<TopResponse<Void>>> publishAnnounce(@FieldMap Map<String, String> map);

	// 报名通告
	@FormUrlEncoded
	@POST("MobileAppv2/notice_join")
	Observable<Response<TopResponse<Void>>> signInAnnounce(@FieldMap Map<String, String> map);

	// 停止报名
	@FormUrlEncoded
	@POST("MobileAppv2/notice_stop")
	Observable<Response<TopResponse<Void>>> stopSign(@Field("id") String id);

	// 报名通告时发送验证码
	@FormUrlEncoded
	@POST("MobileAppv2/{path}")
	Observable<Response<TopResponse<Void>>> sendMsgCode(@Path("path") String path,
	                                                    @Field("account") String account,
	                                                    @Field("nid") long nid);

	// 注册(regedit)/找回密码(find_pwd)
	@FormUrlEncoded
	@POST("MobileAppv2/{path}")
	Observable<Response<TopResponse<User>>> resetPassword(@Path("path") String path,
	                                                      @Field("account") String account,
	                                                      @Field("password") String password,
	                                                      @Field("code") String code);

	// 我的关注
	@FormUrlEncoded
	@POST("MobileAppv2/user_guan_list")
	Observable<Response<TopResponse<List<User>>>> getMyFollow(@Field("user_id") long user_id,
	                                                          @Field("offset") int offset);

	// 我的粉丝
	@FormUrlEncoded
	@POST("MobileAppv2/user_fans_list")
	Observable<Response<TopResponse<List<User>>>> getMyFans(@Field("user_id") long user_id,
	                                                        @Field("offset") int offset);

	// 评论列表(img_ping 图册, friend_ping 动态)
	@FormUrlEncoded
	@POST("MobileAppv2/{path}")
	Observable<Response<TopResponse<List<Comment>>>> getCommentList(@Path("path") String path,
	                                                                @Field("id") long id,
	                                                                @Field("offset") int offset);

	// 图册列表(img_list 某用户的, index_bottom 某分类的)
	@FormUrlEncoded
	@POST("MobileAppv2/{path}")
	Observable<Response<TopResponse<List<Opus>>>> getOpusList(@Path("path") String path,
	                                                          @Field("id") long id,
	                                                          @Field("offset") int offset);

	// 我的钱包
	@POST("MobileAppv2/my_wallet")
	Observable<Response<TopResponse<WalletActivity.Wallet>>> getMyWalletInfo();

	// 我的TOP钻余额
	@POST("MobileAppv2/my_diamond")
	Observable<Response<TopResponse<Integer>>> getMyDiamond();

	// TOP钻账单(type 0 充值, 1 收到打赏, 2 消费)
	@FormUrlEncoded
	@POST("MobileAppv2/diamond_bill")
	Observable<Response<TopResponse<List<Map<String, String>>>>> getDiamondBill(@Field("type") int type,
	                                                                            @Field("offset") int offset);

	// 打赏(type 1 动态, 2 用户, 3 图册)
	@FormUrlEncoded
	@POST("MobileAppv2/reward")
	Observable<Response<TopResponse<Void>>> reward(@Field("type") int type,
	                                               @Field("id") long id,
	                                               @Field("money") int money,
	                                               @Field("content") String content);

	// 充值TOP钻,返回订单号
	@FormUrlEncoded
	@POST("MobileAppv2/recharge")
	Observable<Response<TopResponse<String>>> getOrderId(@Field("money") int money);

	// 购物车下单,返回订单号
	@FormUrlEncoded
	@POST("MobileAppv2/make_order")
	Observable<Response<TopResponse<String>>> getOrderId(@FieldMap Map<String, String> map);

	// 订单信息
	@FormUrlEncoded
	@POST("MobileAppv2/order_info")
	Observable<Response<TopResponse<Order>>> getOrder(@Field("cid") String cid);

	// 订单微信支付
	@FormUrlEncoded
	@POST("MobileAppv2/order_wx_pay")
	Observable<Response<TopResponse<PayReq>>> getWxPay(@Field("numbers") String numbers);

	// 订单支付宝支付
	@FormUrlEncoded
	@POST("MobileAppv2/order_ali_pay")
	Observable<Response<TopResponse<String>>> getAliSign(@Field("numbers") String numbers);

	// 我的订单(type 0 待付款, 1 已完成)
	@FormUrlEncoded
	@POST("MobileAppv2/my_order")
	Observable<Response<TopResponse<List<Order>>>> getOrderList(@Field("type") int type,
	                                                            @Field("offset") int offset);

	// 取消订单
	@FormUrlEncoded
	@POST("MobileAppv2/order_del")
	Observable<Response<TopResponse<Void>>> deleteOrder(@Field("id") String id);

	// 评价订单
	@FormUrlEncoded
	@POST("MobileAppv2/order_ping")
	Observable<Response<TopResponse<Void>>> commentOrder(@Field("id") String id,
	                                                     @Field("score") int score,
	                                                     @Field("content") String content);

	// 购物车
	@POST("MobileAppv2/shop_car")
	Observable<Response<TopResponse<List<Goods>>>> getMyGoodsList();

	// 修改购物车商品数量
	@FormUrlEncoded
	@POST("MobileAppv2/shop_car_num")
	Observable<Response<TopResponse<Void>>> updataGoodsCount(@Field("num") int num,
	                                                         @Field("cid") long cid);

	// 删除购物车商品
	@FormUrlEncoded
	@POST("MobileAppv2/shop_car_del")
	Observable<Response<TopResponse<Void>>> deleteShopping(@Field("cid") long cid);

	// 收货地址列表
	@POST("MobileAppv2/address_list")
	Observable<Response<TopResponse<List<HarvestAddress>>>> getHarvestAddress();

	// 新增收货地址
	@FormUrlEncoded
	@POST("MobileAppv2/address_add")
	Observable<Response<TopResponse<Void>>> submitAddres(@FieldMap Map<String, String> map);

	// 修改收货地址
	@FormUrlEncoded
	@POST("MobileAppv2/address_update")
	Observable<Response<TopResponse<Void>>> updataAddres(@FieldMap Map<String, String> map);

	// 删除收货地址
	@FormUrlEncoded
	@POST("MobileAppv2/address_del")
	Observable<Response<TopResponse<Void>>> deleteAddres(@Field("id") String id);

	// 设为默认收货地址
	@FormUrlEncoded
	@POST("MobileAppv2/address_update")
	Observable<Response<TopResponse<Void>>> setDefaultAdd(@FieldMap Map<String, String> map);

	// VIP价格列表
	@POST("MobileAppv2/vip_price")
	Observable<Response<TopResponse<VipPrice>>> viPriceList();

	// 购买VIP,返回订单号
	@FormUrlEncoded
	@POST("MobileAppv2/vip_buy")
	Observable<Response<TopResponse<VipPrice>>> vipBuy(@Field("id") long id);

	// TOP金兑换VIP的价格和余额
	@FormUrlEncoded
	@POST("MobileAppv2/vip_top")
	Observable<Response<TopResponse<VipPrice>>> vipTop(@Field("id") long id);

	// 用TOP金兑换VIP
	@FormUrlEncoded
	@POST("MobileAppv2/vip_top_buy")
	Observable<Response<TopResponse<Void>>> vipTopBuy(@Field("id") long id);

	// 用户资料卡
	@FormUrlEncoded
	@POST("MobileAppv2/user_card")
	Observable<Response<TopResponse<UserCard>>> getUserCard(@Field("user_id") long user_id);

	// 提交资料卡
	@FormUrlEncoded
	@POST("MobileAppv2/user_card_add")
	Observable<Response<TopResponse<Void>>> submitUserCard(@FieldMap Map<String, String> map);

	// 注册后完善资料
	@FormUrlEncoded
	@POST("MobileAppv2/user_info_add")
	Observable<Response<TopResponse<User>>> commitUserInfo(@FieldMap Map<String, String> map);

	// 修改更多资料
	@FormUrlEncoded
	@POST("MobileAppv2/user_update")
	Observable<Response<TopResponse<User>>> userMoreUpdate(@FieldMap Map<String, String> map);

	// 意见反馈
	@FormUrlEncoded
	@POST("MobileAppv2/feedback")
	Observable<Response<TopResponse<Void>>> feedback(@FieldMap Map<String, String> map);

	// 我的收藏(type 0 图册图片, 1 动态图片)
	@FormUrlEncoded
	@POST("MobileAppv2/user_cang")
	Observable<Response<TopResponse<List<SelFavorite>>>> getMyFavorite(@Field("type") int type,
	                                                                   @Field("offset") int offset);

	// 搜索图册(type 0)
	@FormUrlEncoded
	@POST("MobileAppv2/search_more")
	Observable<Response<TopResponse<List<Opus>>>> searchOpus(@Field("type") int type,
	                                                         @Field("search") String search,
	                                                         @Field("offset") int offset);

	// 搜索用户(type 1)
	@FormUrlEncoded
	@POST("MobileAppv2/search_more")
	Observable<Response<TopResponse<List<User>>>> searchUser(@Field("type") int type,
	                                                         @Field("search") String search,
	                                                         @Field("offset") int offset);

	// 注册(reg_tel_send)/找回(find_tel_send)时发送短信验证码
	@FormUrlEncoded
	@POST("MobileAppv2/{path}")
	Observable<Response<TopResponse<Void>>> sendCode(@Path("path") String path,
	                                                 @Field("account") String account);


	//======================以下为腾讯AI开放平台的接口=======================//

	// 图像标签
	@FormUrlEncoded
	@POST("https://api.ai.qq.com/fcgi-bin/image/image_tag")
	Observable<Response<TxResponse<TxTagList>>> getImageTag(@Field("app_id") String app_id,
	                                                        @Field("image") String image,
	                                                        @Field("time_stamp") String time_stamp,
	                                                        @Field("nonce_str") String nonce_str,
	                                                        @Field("sign") String sign);


	//=======================如下为内部类=======================//
	class Creator {

		/** Address of the image-tag service as declared on getImageTag. */
		private static final String IMAGE_TAG_URL = "https://api.ai.qq.com/fcgi-bin/image/image_tag";

		/**
		 * The server's address: system property top6000.server, by default the product's own,
		 * always ending with a slash. It is read here only; ApiUrls builds on it.
		 */
		public static String getServer() {
			// The property is read each time this runs, but the service built by get() keeps the
			// address it saw on its first build, so setting the property later does not move calls
			// made through that cached instance.
			String server = System.getProperty("top6000.server", "https://api.photoapp.example/");
			return server.endsWith("/") ? server : server + "/";
		}

		/** The image-tag service: system property top6000.imagetag, by default the declared one. */
		public static String getImageTagUrl() {
			// Unlike the server address, this is read by the interceptor on every image-tag
			// request, so a new property value applies to the next request even after the service
			// exists. With the property unset, the rewrite yields the same address it replaces.
			return System.getProperty("top6000.imagetag", IMAGE_TAG_URL);
		}

		/**
		 * Null until the first successful create(). If building throws, it stays null and the next
		 * get() tries again; once set, it is never replaced, so the base URL, client and
		 * converters stay fixed from then on.
		 */
		private static ApiService apiService;

		/**
		 * Returns the cached service and builds it on first use. Checking the field before calling
		 * create() keeps every later call off the class lock.
		 */
		public static ApiService get() {
			if (apiService == null) {
				// Two threads can both see null here; the re-check inside create() decides which
				// one builds.
				create();
			}
			// An exception from building, such as a rejected base URL, propagates to the caller
			// rather than producing a null return.
			return apiService;
		}

		/**
		 * A static synchronized method locks on the Creator class, so the check and build below
		 * run for one thread at a time.
		 */
		private synchronized static void create() {
			// A thread that waited on the lock while another thread built the service finds the
			// field set and returns without building a second Retrofit and client.
			if (apiService == null) {
				// Retrofit.create returns a proxy. Each method's annotations are parsed when that
				// method is first invoked, so a malformed declaration fails then and not here.
				apiService = getRetrofit().create(ApiService.class);
			}
		}

		/**
		 * Builds a Retrofit from four parts: the base URL from getServer, an OkHttp client derived
		 * from NetConfig's with one extra interceptor, a Gson converter using NetConfig's Gson,
		 * and an adapter that turns calls into rx Observables. It is called only from create, so
		 * it runs once unless a build fails.
		 */
		private static Retrofit getRetrofit() {
			// newBuilder() copies the NetConfig client's settings and interceptors and shares its
			// connection pool and dispatcher, leaving that client unchanged.
			// RxJavaCallAdapterFactory.create() executes the request on the subscribing thread, so
			// callers need subscribeOn to keep network work off Android's main thread.
			return new Retrofit.Builder()
					.baseUrl(getServer())
					.client(NetConfig.getInstance().getClient().newBuilder().addInterceptor(new Interceptor() {
						// The interceptor is added after the ones already on NetConfig's client,
						// so those see the original image-tag address before this one rewrites it.
						// As an application interceptor it runs once per call and receives the
						// request as Retrofit built it, form body included.
						@Override
						public okhttp3.Response intercept(Chain chain) throws IOException {
							// getImageTag is declared with the service's own address; the call
							// goes to the address set for it.
							Request request = chain.request();
							// The whole URL must match exactly, and getImageTag sends its fields
							// in the body, so there is no query string to spoil the match. Every
							// MobileAppv2 request fails this test and passes through unchanged.
							if (request.url().toString().equals(IMAGE_TAG_URL)) {
								// newBuilder keeps the method, headers and form body (app_id,
								// image, time_stamp, nonce_str, sign) and replaces only the
								// address. A property value that is not an http or https URL makes
								// url(String) throw IllegalArgumentException, which fails that
								// call.
								request = request.newBuilder().url(getImageTagUrl()).build();
							}
							// Passes the request, rewritten or not, down the chain and returns the
							// response untouched, so the TxResponse parser sees the body exactly
							// as the service sent it.
							return chain.proceed(request);
						}
					}).build())
					.addConverterFactory(GsonConverterFactory.create(NetConfig.getInstance().getGson()))
					.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
					.build();
		}

	}


}

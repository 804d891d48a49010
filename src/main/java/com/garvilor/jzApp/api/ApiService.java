/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Retrofit turns each method into a
 * request against its base URL, and each method returns the raw response body as a String inside
 * an RxJava 1 Observable that sends nothing until subscribed. The callback subscribers in this
 * package take such strings, parse them as JSON and split them into success or failure. Two kinds
 * of endpoint sit side by side: legacy app/index.php actions chosen by query parameters, and
 * REST-style api/... paths.
 */
package com.garvilor.jzApp.api;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

public interface ApiService {

    /**
     * Posts to the legacy app/index.php entry with every map entry as a query parameter and no
     * body, so the map alone carries the request's arguments; the other two baseQuest overloads
     * are told apart by their parameter types.
     */
    @POST("app/index.php?")
    Observable<String> baseQuest(@QueryMap Map<String, Object> map);


    /**
     * 文件上传
     */
    @Multipart
    @POST("api/media/upload/picupload")
    Observable<String> uploadPic(@QueryMap Map<String, String> map, @Part MultipartBody.Part file);

    /**
     * 使用POST提交多项内容
     */
    @POST
    Observable<String> baseQuest(@Url String url, @Body RequestBody requestBody);

    /**
     * 使用GET提交数据
     */
    @GET
    Observable<String> baseQuest(@Url String url, @QueryMap Map<String, Object> map);

    /**
     * Same endpoint and shape as the first baseQuest, but the map is typed String to String.
     */
    @POST("app/index.php?")
    Observable<String> checkSign(@QueryMap Map<String, String> map);

    @GET("api/usercenter/member/app/query/list/type?type=activity_spec")
    Observable<String> getSpecialities();

    /**
     * Sends the registration fields as query parameters, while the other register overload posts
     * them as a request body to the same path without the trailing question mark.
     */
    @POST("api/usercenter/member/app/regist?")
    Observable<String> register(@QueryMap Map<String, Object> map);

    @POST("api/usercenter/member/app/regist")
    Observable<String> register(@Body RequestBody body);

    /**
     * Retrofit merges the fixed type=1 with the phone argument, giving a query like
     * type=1&phone=13800000000.
     */
    @GET("api/usercenter/member/app/check/phone?type=1")
    Observable<String> isPhoneRegistered(@Query("phone") String phone);

    /**
     * Posts with no body to whatever URL is passed; Retrofit resolves a relative url against the
     * base URL and uses an absolute one as is.
     */
    @POST
    Observable<String> getChildTab(@Url String url);

    /**
     * FormUrlEncoded puts the three fields in a form body such as username=a&password=b&status=1,
     * so none of them appear in the URL.
     */
    @FormUrlEncoded
    @POST("api/usercenter/member/app/login")
    Observable<String> login(@Field("username") String username, @Field("password") String password, @Field("status") String status);


    /**
     * 请求后台返回原始数据
     */
    @GET
    Observable<String> normalQuest(@Url String url);

    @POST("app/index.php?id=xuanzefenleiss")
    Observable<String> getVillageList();

    @POST("app/index.php?id=kecheng")
    Observable<String> getCourse(@Query("pageid") Integer pageId);

    @GET("api/usercenter/dept/select")
    Observable<String> getAllStation();

    @GET("api/usercenter/dept/count/office")
    Observable<String> getAllTownship();

    @GET("api/usercenter/dept/select/instaShots")
    Observable<String> selDepts();

    @GET("api/usercenter/dept/query/team/info")
    Observable<String> getAllTeam();

    @GET
    Observable<String> getHdDetail(@Url String url);


    @POST("app/index.php?id=xuanzefenleiss&cate=huodongs")
    Observable<String> getCondition();

    @GET("api/activity/peopleOrder/getImportIntegralServiceTypeToAPP")
    Observable<String> getSMPointsList(@QueryMap Map<String, Object> map);

    /**
     * The fixed desc and sortBy parameters stay in the path and id, page and rows are appended
     * after them. A null argument is left out of the query.
     */
    @GET("api/activity/query/app/list?desc=true&sortBy=update_time")
    Observable<String> getActivityNotice(@Query("id") String id,
                                         @Query("page") Integer page,
                                         @Query("rows") Integer rows);

    /**
     * Overload for a caller-supplied URL, with the map's entries appended as query parameters.
     */
    @GET
    Observable<String> getActivityNotice(@Url String url, @QueryMap Map<String, Object> map);

    @GET
    Observable<String> getServiceType(@Url String url);

    /**
     * pageid is appended to the query string of the passed URL, after any parameters that URL
     * already has.
     */
    @POST
    Observable<String> getHomeChildNews(@Url String url, @Query("pageid") Integer pageid);


    @GET
    Observable<String> getActivityNews(@Url String url, @Query("pageid") Integer pageid);

    /**
     * Each null argument is omitted from the query string, so callers can filter by parent or
     * child column alone.
     */
    @POST("api/contribution/contributionOther/getContributionByColomnId")
    Observable<String> getCommonNews(@Query("pId") Integer pId,
                                     @Query("cId") Integer cId,
                                     @Query("pSign") String pSign,
                                     @Query("cSign") String cSign,
                                     @Query("pageid") Integer pageid);

    /**
     * The id replaces {memberId} in the path, and Retrofit URL-encodes it as a path segment.
     */
    @GET("api/usercenter/member/app/info/{memberId}")
    Observable<String> getUserInfo(@Path("memberId") String id);

    /**
     * Sends a fastjson JSONObject as the body, so the Retrofit converter must be able to serialize
     * that type.
     */
    @POST("api/usercenter/member/app/add/sign")
    Observable<String> punchClock(@Body JSONObject body);

    @GET("api/usercenter/member/app/query/sign/info")
    Observable<String> isSign(@Query("memberId") String id,@Query("activityId") String activityId);

    @POST("api/usercenter/member/app/updateInfo")
    Observable<String> updateUserInfo(@Body RequestBody body);

    @GET("api/usercenter/member/app/query/score/info/{memberId}")
    Observable<String> getCovertList(@Path("memberId") String id,
                                     @Query("page") Integer page,
                                     @Query("rows") Integer rows);

    @GET("api/contribution/ContributionOperation/browsAddScore")
    Observable<String> readToGetPoints(@QueryMap Map<String, Object> map);

    @GET("api/activity/peopleOrder/peopleOrderByMine")
    Observable<String> getMyOrders(@Query("peopleId") String id,@Query("page") Integer page);

    /**
     * The member id travels in the query string and the items to delete travel in the body.
     */
    @POST("api/activity/instaShot/deleteAll")
    Observable<String> delInstaShot(@Query("memberId") String memberId,@Body RequestBody body);


    /**
     * Same endpoint as getAllInstaShotList except for my=true in the query; both list newest first
     * by create_time.
     */
    @POST("api/activity/instaShot/selectInstaShot?sortBy=create_time&desc=true&my=true")
    Observable<String> getInstaShotList(@Body RequestBody body, @Query("page") Integer pageId);

    @POST("api/activity/instaShot/selectInstaShot?sortBy=create_time&desc=true")
    Observable<String> getAllInstaShotList(@Body RequestBody body, @Query("page") Integer pageId);

    @GET("api/activity/instaShot/selectId")
    Observable<String> getInstaShotDetails(@Query("memberId") String memberId,@Query("id") Integer id);

    @GET("api/activity/instaShot/selectUser")
    Observable<String> selInstaShotUser(@Query("uId") String memberId);

    @GET("api/activity/instaShot/selectType")
    Observable<String> getReportCateList();

    /**
     * The memberId argument is sent under the query name id, and the status and dustbin values go
     * beside it.
     */
    @POST("api/activity/instaShot/updateInstaShot")
    Observable<String> applyForWithdraw(@Query("status") Integer status,
                                        @Query("id") String memberId,
                                        @Query("dustbin") String dustbin,
                                        @Body RequestBody body);


    @POST("api/activity/instaShot/addSaveOrUpdate")
    Observable<String> addSaveOrUpdateInstaShot(@Body RequestBody body,@Query("id") String id, @Query("dustbin") String dustbin);

    @POST("api/usercenter/member/app/forgot/password")
    Observable<String> forgetPassword(@Body RequestBody body);

    @POST("api/activity/instaShot/selectInstaShotUser?my=true&sortBy=create_time&desc=true&desc")
    Observable<String> selInstaShotUserList(@Query("page") Integer page,@Body RequestBody body);


    @POST("api/usercenter/member/app/add/score")
    Observable<String> sign(@Body RequestBody body);

    @GET("api/mmall/product/getProductInfoToAPP")
    Observable<String> getGoodsDetail(@Query("productId") String productId);

    @GET("api/activity/query/regist/page")
    Observable<String> getZmList(@Query("userId") String userId, @Query("page") Integer page);

    @POST("api/mmall/order/addOrderFromCart")
    Observable<String> questOrder(@Body JSONObject body);

    @POST("api/usercenter/member/app/update/machinecode")
    Observable<String> updateMachineCode(@QueryMap Map<String, Object> map);

    /**
     * The query map and the JSON body go out together on a single POST.
     */
    @POST("api/mmall/product/selectProductPageAPP")
    Observable<String> getGoodsList(@QueryMap Map<String, Object> map, @Body JSONObject body);

    @GET("api/usercenter/member/app/query/score/leaderboard")
    Observable<String> getPointRankList(@QueryMap Map<String, Object> map);

    @POST("api/mmall/order/selectUserOrder")
    Observable<String> getOrderList(@QueryMap Map<String, Object> map, @Body JSONObject body);

    @POST("api/mmall/order/showSettlement")
    Observable<String> addToMine(@Body JSONObject body);

    /**
     * Posts the body to the passed URL, so the caller chooses the order endpoint.
     */
    @POST
    Observable<String> commitOrder(@Url String url, @Body RequestBody body);

    @GET("api/mmall/order/getOrderCountApp")
    Observable<String> getOrderNum(@QueryMap Map<String, Object> map);

    @GET
    Observable<String> allOrderList(@Url String url,@QueryMap Map<String, Object> map);

    @GET
    Observable<String> updateVersion(@Url String url);

    /**
     * Deletion is a POST with the member id in the path and no body.
     */
    @POST("api/usercenter/member/app/del/{memberId}")
    Observable<String> delUser(@Path("memberId") String memberId);

    @POST("api/mmall/order/orderIsPay")
    Observable<String> covert(@Body JSONObject body);

}

/*
 * Declares the backend's HTTP endpoints as Retrofit suspend functions, each path resolved against
 * the base URL of the Retrofit instance that creates this interface. Every call returns a Response
 * wrapping a BaseResponse envelope. A caller checks the HTTP status on the Response first, then
 * reads the typed payload inside the envelope. Non-2xx codes come back as a Response rather than
 * an exception, while network and conversion failures are thrown from the suspending call itself.
 */
package com.zaltavio.base.net

import com.lxj.xpopupext.bean.City
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.QueryMap

interface ApiService {
    @GET("api/nono/common/release-version")
    suspend fun getReleaseVersion(): Response<BaseResponse<VersionCurr>>

    @GET("api/member/my")
    suspend fun getMyProfile(): Response<BaseResponse<MemberProfile>>

    @GET("api/rights/my-assets")
    suspend fun getMyAssets(): Response<BaseResponse<RestCoins>>

    @POST("api/member/update")
    suspend fun updateMember(@Body body: UpdateUserRequest): Response<BaseResponse<MemberProfile>>

    @POST("api/nono/smscode")
    suspend fun sendSmsCode(@Body body: SmsCodeRequest): Response<BaseResponse<String>>

    /**
     * Returns the City class from the xpopupext library directly, so the JSON must match that
     * class's field layout.
     */
    @GET("api/nono/common/city")
    suspend fun getCities(): Response<BaseResponse<MutableList<City>>>

    @Multipart
    @POST("api/upload/file")
    suspend fun uploadFile(
        @Part multipartBody: MultipartBody.Part, @Part("field") field: RequestBody
    ): Response<BaseResponse<UploadFile>>

    @POST("api/nono/login")
    suspend fun login(@Body body: LoginRequest): Response<BaseResponse<UserProfile>>

    @GET("api/member/new")
    suspend fun getNewMembers(): Response<BaseResponse<MutableList<MemberProfile>>>

    @GET("api/spark/find-spark")
    suspend fun findSpark(): Response<BaseResponse<Bottle>>

    /**
     * Each map entry becomes one query parameter, and Retrofit rejects null keys or values, so
     * every filter value must be non-null before the call.
     */
    @GET("api/spark/spark-square")
    suspend fun getSparkSquare(@QueryMap params: Map<String, String>): Response<BaseResponse<StarList>>

    @POST("api/po/publish")
    suspend fun publishPo(@Body body: CommitPoRequest): Response<BaseResponse<String>>

    @POST("api/spark/publish")
    suspend fun publishBottle(@Body body: CommitBottleRequest): Response<BaseResponse<String>>

    @GET("api/po/list")
    suspend fun getPoList(@QueryMap params: Map<String, String>): Response<BaseResponse<PoList>>

    /**
     * Long values are written in their string form, so mapOf("id" to 42L) adds ?id=42 to the
     * request.
     */
    @GET("api/member/profile")
    suspend fun getMemberProfile(@QueryMap params: Map<String, Long>): Response<BaseResponse<MemberProfile>>

    @POST("api/po/thumbsUp")
    suspend fun thumbsUpPo(@Body body: ThumbsUpRequest): Response<BaseResponse<String>>

    @GET("api/member/recommend/list")
    suspend fun getRecommendList(): Response<BaseResponse<MutableList<MemberProfile>>>

    @POST("api/po/delete")
    suspend fun deletePo(@Body body: DelPoRequest): Response<BaseResponse<String>>

    /**
     * Reuses the thumbs-up request body but returns a Flower payload instead of a plain string.
     */
    @POST("api/po/sendFlower")
    suspend fun sendFlower(@Body body: ThumbsUpRequest): Response<BaseResponse<Flower>>

    @GET("api/top-up/rules")
    suspend fun getTopUpRules(): Response<BaseResponse<List<Price>>>

    @POST("api/top-up/buy/coins")
    suspend fun buyCoins(@Body body: OrderRequest): Response<BaseResponse<OrderInfo>>

    /**
     * Coin and diamond histories share the FlowList shape, so one parser or list view can handle
     * both.
     */
    @GET("api/rights/coin-flow")
    suspend fun getCoinFlow(@QueryMap params: Map<String, String>): Response<BaseResponse<FlowList>>

    @GET("api/rights/diamond-flow")
    suspend fun getDiamondFlow(@QueryMap params: Map<String, String>): Response<BaseResponse<FlowList>>

    @GET("api/top-up/order-status")
    suspend fun getOrderStatus(@QueryMap params: Map<String, String>): Response<BaseResponse<OrderStatus>>

    @POST("api/trtc/before-check")
    suspend fun checkCanCall(@Body body: CanCallRequest): Response<BaseResponse<Boolean>>

    @POST("api/trtc/record")
    suspend fun recordVideoCall(@Body body: TrtcRecordRequest): Response<BaseResponse<VideoCall>>

    @GET("api/assist/bad-guys")
    suspend fun getBadGuys(@QueryMap params: Map<String, String>): Response<BaseResponse<BadList>>

    @POST("api/rights/diamonds-to-coins")
    suspend fun convertDiamondsToCoins(@Body body: DiaCountRequest): Response<BaseResponse<String>>

    @GET("api/nono/common/config")
    suspend fun getCommonConfig(): Response<BaseResponse<CommonConfig>>

    @GET("api/cash-back/rules")
    suspend fun getCashBackRules(): Response<BaseResponse<CashRulesInfos>>

    @POST("api/member/report")
    suspend fun reportMember(@Body body: ReportRequest): Response<BaseResponse<String>>

    @POST("api/member/apply")
    suspend fun applyMember(@Body body: ApplyRequest): Response<BaseResponse<String>>

    @POST("api/cash-back/apply")
    suspend fun applyCashBack(@Body body: CashRuleIdRequest): Response<BaseResponse<String>>

    @GET("api/spark/spark-record")
    suspend fun getSparkRecord(@QueryMap params: Map<String, String>): Response<BaseResponse<FollowList>>

    @POST("api/member/flow")
    suspend fun getMemberFlow(@Body body: MemberIdRequest): Response<BaseResponse<String>>

    @POST("api/member/certification")
    suspend fun submitCertification(@Body body: CertificationRequest): Response<BaseResponse<String>>

    @POST("api/nono/system/notice")
    suspend fun getSysNotice(): Response<BaseResponse<SysNotice>>

    @GET("api/spark/recent-broadcasts")
    suspend fun getRecentBroadcasts(): Response<BaseResponse<List<Event>>>

    @GET("api/member/fansOrConcerns")
    suspend fun getFansOrConcerns(@QueryMap params: Map<String, String>): Response<BaseResponse<FollowList>>

    @GET("api/nono/system/config")
    suspend fun getSysConfig(): Response<BaseResponse<SysConfig>>

    /**
     * The same path serves both directions: it is read here with query parameters and written
     * below with an ImSettingRequest body.
     */
    @GET("api/im/setting")
    suspend fun getChatSetting(@QueryMap params: Map<String, String>): Response<BaseResponse<ChatSetting>>

    @POST("api/im/setting")
    suspend fun updateChatSetting(@Body body: ImSettingRequest): Response<BaseResponse<String>>

    /**
     * The payload is typed as Any, so callers get no typed fields and can only act on the
     * envelope.
     */
    @POST("api/im/greet")
    suspend fun greet(): Response<BaseResponse<Any>>

    /**
     * The reward comes back as a bare Int inside the envelope.
     */
    @GET("api/trtc/my-reward")
    suspend fun getMyReward(@QueryMap params: Map<String, String>): Response<BaseResponse<Int>>

    @POST("api/im/intimacy/confirm")
    suspend fun confirmIntimacy(@Body body: ConformLoveRequest): Response<BaseResponse<String>>


    /**
     * Paging fields and the entries for the requested page arrive together in VisitList.
     */
    @GET("api/member/visitors")
    suspend fun getVisitors(@QueryMap params: Map<String, String>): Response<BaseResponse<VisitList>>

}

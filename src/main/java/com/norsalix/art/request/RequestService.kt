package com.norsalix.art.request

import com.norsalix.art.model.DailyItem
import com.norsalix.art.model.Module
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.Achievement
import com.norsalix.art.model.EventItem
import com.norsalix.art.model.BadgeEventInfo
import com.norsalix.art.model.CardEventInfo
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.model.Theme
import com.norsalix.art.model.RankingItem
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The game server's HTTP interface.
 */
interface RequestService {
    @GET("tasks")
    fun getTaskList(@Query("offset") offset: Int, @Query("limit") limit: Int): Call<ResultData<List<PaintingTaskBrief>>>

    /** A named task list (a theme, event or ranking); an unknown key answers an empty list. */
    @GET("list")
    fun getKeyedTaskList(@Query("key") key: String, @Query("offset") offset: Int, @Query("limit") limit: Int): Call<ResultData<List<PaintingTaskBrief>>>

    /** A task's painting data: its sections with their colour groups, the colours and the line image. */
    @GET("task")
    fun getPaintingTask(@Query("id") id: String): Call<ResultData<PaintingTask>>

    /** A theme's title, banner, days and rewards; its pictures are the named list under its id. */
    @GET("theme")
    fun getTheme(@Query("id") id: String): Call<ResultData<Theme>>

    /** The daily cards; each card's pictures are the named list under its key. */
    @GET("daily")
    fun getDailyItems(@Query("offset") offset: Int, @Query("limit") limit: Int): Call<ResultData<List<DailyItem>>>

    /** The library's modules; each module's pictures are the named list under its id. */
    @GET("modules")
    fun getModules(@Query("offset") offset: Int, @Query("limit") limit: Int): Call<ResultData<List<Module>>>

    /** Likes (1) or takes back a like (-1) of a user picture. */
    @POST("ugc/like")
    fun likeUgc(@Query("id") id: String, @Query("value") value: Int): Call<ResultData<String>>

    /** Reports a user picture to the moderators. */
    @POST("ugc/report")
    fun reportUgc(@Query("id") id: String): Call<ResultData<String>>

    /** Deletes the user's own picture. */
    @POST("ugc/delete")
    fun deleteUgc(@Query("id") id: String): Call<ResultData<String>>

    /** What the cloud holds for the signed-in user: whether it has data, from which device, when. */
    @GET("cloud/device")
    fun getCloudDeviceInfo(@Query("uid") uid: String, @Query("device") device: String): Call<ResultData<CloudDeviceInfo>>

    /** Stores this device's data in the user's cloud copy; answers the sync time. */
    @POST("cloud/upload")
    fun uploadCloudData(@Query("uid") uid: String, @Query("device") device: String, @Body data: CloudData): Call<ResultData<Long>>

    /** The user's cloud copy. */
    @GET("cloud/download")
    fun downloadCloudData(@Query("uid") uid: String): Call<ResultData<CloudData>>

    /** The rankings: each one's key names its task list (getKeyedTaskList). */
    @GET("rankings")
    fun getRankingList(): Call<ResultData<List<RankingItem>>>

    /** The events running now. */
    @GET("events")
    fun getEventList(): Call<ResultData<List<EventItem>>>

    @GET("card_event")
    fun getCardEvent(@Query("id") id: String): Call<ResultData<CardEventInfo>>

    /** A badge event: its tasks and the images of its screen. */
    @GET("badge_event")
    fun getBadgeEvent(@Query("id") id: String): Call<ResultData<BadgeEventInfo>>

    /** The achievements and the goals of their stars. */
    @GET("achievements")
    fun getAchievementList(): Call<ResultData<List<Achievement>>>
}

package com.norsalix.art.request

import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief
import retrofit2.Call
import retrofit2.http.GET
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
}

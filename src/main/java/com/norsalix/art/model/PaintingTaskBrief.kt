package com.norsalix.art.model

import com.norsalix.art.PaintingApplication
import com.norsalix.art.request.RequestManager
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One task (picture) as the server lists it. Image fields hold server paths (file names under
 * files/ or full URLs); getPreview(square, clean) gives the URL to load. executeStatus and
 * flipped are this device's state, not sent by the server.
 */
class PaintingTaskBrief(
    var id: String = "",
    var title: String? = null,
    var preview: String? = null,
    /** 0 for a picture, 1 for a wallpaper. */
    var taskType: Int = 0,
    /** 1 when the painting screen offers the gray highlight. */
    var showGray: Int = 0,
    /** URL of the music played while painting, or null. */
    var music: String? = null,
    /** The library category the task is listed under. */
    var category: String? = null,
    var description: String? = null,
    var designer: Designer? = null,
    var designerName: String? = null,
    /** Diamonds that unlock the task; 0 when it is not sold for diamonds. */
    var diamondPrice: Int = 0,
    var gifPreview: String? = null,
    var isJigsaw: Boolean = false,
    var jigsawIsLandscape: Boolean = false,
    var moduleKey: String? = null,
    var previewClean: String? = null,
    var previewFinish: String? = null,
    var previewSquare: String? = null,
    var previewAnimation: String? = null,
    var animUrl: String? = null,
    var url: String? = null,
    var socialUrl: String? = null,
    /** The corner mark of the task (lock kinds: 6 is the ad-unlocked special card). */
    @SerializedName("sub_script")
    var subScript: Int = 0,
    var subNew: Int = 0,
    var themeBrief: String? = null,
    var themeKey: String? = null,
    var themeName: String? = null,
    var themePreview: String? = null,
    var finish: Int = 0,
    var blind: Int = 0,
    var block: Int = 0,
    var date: String? = null,
    /** Upload time of a user picture, in milliseconds. */
    var createdAt: Long = 0,
    var likes: Int = 0,
    var owner: Owner? = null,
    var ugcLiked: Boolean = false,
    var ugcOwn: Boolean = false,
    var ugcReported: Boolean = false,
    /** 1 when the user collected the task. */
    private var collect: Int = 0,
    /** When the task was collected, in milliseconds. */
    var collectTime: Long = 0,
    /** A rare card in the lucky flop. */
    private var rare: Boolean = false
) : Serializable {

    /** The task's designer, when the server names one. */
    class Designer(var name: String? = null, var avatar: String? = null, var info: String? = null) : Serializable

    @Transient
    private var status: ExecuteStatus? = null

    /** How far this device has painted the task. */
    var executeStatus: ExecuteStatus
        get() = status ?: ExecuteStatus.None
        set(value) {
            status = value
        }

    /** Whether the lucky-flop card of this task is turned face up. */
    @Transient
    var isFlipped: Boolean = false

    /** A wallpaper (taskType 1) rather than a picture. */
    fun isWallPaper(): Boolean = taskType == 1

    fun getSub_script(): Int = subScript

    fun isCollect(): Int = collect

    fun setCollect(collect: Int) {
        this.collect = collect
        collectTime = if (collect == 1) System.currentTimeMillis() else 0
    }

    fun isRare(): Boolean = rare

    /** A task that plays as an animation when finished. */
    fun isAnimTask(): Boolean = !animUrl.isNullOrEmpty() || !previewAnimation.isNullOrEmpty()

    /** Whether the task belongs to the named theme or module (for example a season's pack). */
    fun isCertainTask(name: String?): Boolean =
        name != null && (name.equals(themeKey, true) || name.equals(themeName, true) || name.equals(moduleKey, true))

    /**
     * The URL of the picture to show: the square crop or the clean (number-free) picture when asked
     * for and present, else the plain preview.
     */
    fun getPreview(square: Boolean, clean: Boolean): String? {
        val path = when {
            square && !previewSquare.isNullOrEmpty() -> previewSquare
            clean && !previewClean.isNullOrEmpty() -> previewClean
            else -> preview
        }
        return RequestManager.fileUrl(PaintingApplication.instance, path)
    }

    /** The upload date of a user picture, as year-month-day. */
    fun getCreatedTimeFormattedString(): CharSequence =
        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(createdAt))
}

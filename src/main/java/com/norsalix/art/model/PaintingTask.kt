package com.norsalix.art.model

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import com.ixvonix.lib.GroupIdItem
import java.io.File
import kotlin.random.Random

/**
 * A task's painting data, as the game server sends it (GET task?id=...): the picture's size in
 * task pixels, its line image, the colour of each numbered group and the regions (sections). Each
 * section is a polygon in task pixels with the number of its colour group. The progress (which
 * sections are painted, the active group) is kept beside it by the store.
 */
class PaintingTask(
    var id: String = "",
    var width: Int = 0,
    var height: Int = 0,
    /** File name of the line image on the server (served under files/). */
    var lineImage: String? = null,
    /** Colour of each group as "#RRGGBB": group n is at index n - 1. */
    var colors: List<String> = emptyList(),
    var sections: List<Section> = emptyList(),
    /** When true, picking another colour first asks for the unlock-colour ad. */
    var lockColor: Boolean = false
) {

    /** One region: its polygon (x0, y0, x1, y1, ... in task pixels) and its colour group. */
    class Section(var id: Int = 0, var group: Int = 0, var points: IntArray = IntArray(0)) {
        @Transient
        var executed: Boolean = false

        /** Where the group number is drawn: the middle of the polygon's corners. */
        val labelPos: Point
            get() {
                val n = points.size / 2
                if (n == 0) return Point()
                var sx = 0L
                var sy = 0L
                for (i in 0 until n) {
                    sx += points[2 * i]
                    sy += points[2 * i + 1]
                }
                return Point((sx / n).toInt(), (sy / n).toInt())
            }

        /** Even-odd ray test of the point (task pixels) against the polygon. */
        fun contains(x: Float, y: Float): Boolean {
            val n = points.size / 2
            var inside = false
            var j = n - 1
            for (i in 0 until n) {
                val xi = points[2 * i].toFloat()
                val yi = points[2 * i + 1].toFloat()
                val xj = points[2 * j].toFloat()
                val yj = points[2 * j + 1].toFloat()
                if ((yi > y) != (yj > y) && x < (xj - xi) * (y - yi) / (yj - yi) + xi) {
                    inside = !inside
                }
                j = i
            }
            return inside
        }

        fun toPath(): Path {
            val path = Path()
            val n = points.size / 2
            for (i in 0 until n) {
                val x = points[2 * i].toFloat()
                val y = points[2 * i + 1].toFloat()
                if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
            }
            path.close()
            return path
        }
    }

    /** Told when the active group changes; isChanged is true when the pick must unlock the colour first. */
    interface OnActivatedGroupChangedListener {
        fun onActivatedGroupChanged(groupId: Int, isChanged: Boolean)
    }

    @Transient
    var onActivatedGroupChangedListener: OnActivatedGroupChangedListener? = null

    /** The colour group being painted, -1 for none. */
    @Transient
    var activatedGroup: Int = -1
        set(value) {
            val changed = field != value
            field = value
            if (value != -1) {
                onActivatedGroupChangedListener?.onActivatedGroupChanged(value, changed && lockColor)
            }
        }

    fun setNeedLockColor(needLock: Boolean) {
        lockColor = needLock
    }

    val sectionCount: Int
        get() = sections.size

    val executedSectionCount: Int
        get() = sections.count { it.executed }

    val executeStatus: ExecuteStatus
        get() = when (executedSectionCount) {
            0 -> ExecuteStatus.None
            sectionCount -> ExecuteStatus.Done
            else -> ExecuteStatus.Processing
        }

    fun getGroupSectionCount(groupId: Int): Int = sections.count { it.group == groupId }

    fun getGroupExecutedCount(groupId: Int): Int = sections.count { it.group == groupId && it.executed }

    /** The groups that still have unpainted sections, by number. */
    val groupList: List<GroupIdItem>
        get() = sections.map { it.group }.distinct().sorted()
            .map { GroupIdItem(it, getGroupColor(it), getGroupSectionCount(it), getGroupExecutedCount(it)) }
            .filter { it.executedCount < it.sectionCount }

    fun getGroupColor(groupId: Int): Int =
        colors.getOrNull(groupId - 1)?.let { Color.parseColor(it) } ?: Color.GRAY

    /** The section under a point in task pixels, or null. */
    fun findSection(x: Float, y: Float): Section? = sections.lastOrNull { it.contains(x, y) }

    /**
     * Paints the section when it belongs to the active group and is not painted yet. Returns
     * whether it was painted.
     */
    fun executeSection(section: Section): Boolean {
        if (section.executed || section.group != activatedGroup) return false
        section.executed = true
        return true
    }

    /** A random unpainted section, preferring the active group; null when all are painted. */
    fun randomlySelectUnexecutedSection(): Section? {
        val left = sections.filter { !it.executed }
        if (left.isEmpty()) return null
        val inGroup = left.filter { it.group == activatedGroup }
        val pool = inGroup.ifEmpty { left }
        return pool[Random.nextInt(pool.size)]
    }

    /** The painted sections' ids, as the store saves them. */
    val executedSectionIds: List<Int>
        get() = sections.filter { it.executed }.map { it.id }

    fun applyExecutedSectionIds(ids: Collection<Int>) {
        sections.forEach { it.executed = it.id in ids }
    }

    /**
     * Draws the picture as painted so far: white ground, painted sections in their colours and
     * the line image on top. With all sections painted this is the finished picture.
     */
    fun drawPicture(canvas: Canvas, line: Bitmap?) {
        canvas.drawColor(Color.WHITE)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.style = Paint.Style.FILL
        for (section in sections) {
            if (!section.executed) continue
            paint.color = getGroupColor(section.group)
            canvas.drawPath(section.toPath(), paint)
        }
        if (line != null) {
            canvas.drawBitmap(line, null, android.graphics.Rect(0, 0, width, height), null)
        }
    }

    fun createPicture(context: Context): Bitmap {
        val bitmap = Bitmap.createBitmap(maxOf(width, 1), maxOf(height, 1), Bitmap.Config.ARGB_8888)
        val line = getContourImagePath(context, id)?.let { BitmapFactory.decodeFile(it) }
        drawPicture(Canvas(bitmap), line)
        return bitmap
    }

    /** The finished picture: every section in its colour under the line image. */
    fun getFinishImage(context: Context): Bitmap {
        val done = executedSectionIds
        sections.forEach { it.executed = true }
        val bitmap = createPicture(context)
        applyExecutedSectionIds(done)
        return bitmap
    }

    companion object {
        @JvmStatic
        fun previewFile(context: Context, id: String?): File = File(File(context.filesDir, "preview"), "$id.png")

        @JvmStatic
        fun contourFile(context: Context, id: String?): File = File(File(context.filesDir, "contour"), "$id.png")

        /** The saved picture of a started task, or null when it was never saved. */
        @JvmStatic
        fun getPreviewPath(context: Context, id: String?): String? =
            previewFile(context, id).takeIf { it.isFile }?.absolutePath

        /** The downloaded line image of a task, or null when it was never loaded. */
        @JvmStatic
        fun getContourImagePath(context: Context, id: String?): String? =
            contourFile(context, id).takeIf { it.isFile }?.absolutePath
    }
}

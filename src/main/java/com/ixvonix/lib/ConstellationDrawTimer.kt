package com.ixvonix.lib

import android.os.CountDownTimer
import com.norsalix.art.activity.fragment.ConstellationsFragment
import com.norsalix.art.model.ConstellationInfo

/**
 * The constellations draw: for two seconds the highlight hops over the constellations still to
 * win, then one of them is picked at random, redeemed, lit, and its reward overlay shown.
 */
class ConstellationDrawTimer(
    private val fragment: ConstellationsFragment,
    private val candidates: List<Constellation>
) : CountDownTimer(DRAW_MILLIS, STEP_MILLIS) {
    private var current: Constellation? = null

    override fun onTick(millisUntilFinished: Long) {
        if (!fragment.isAdded) {
            cancel()
            return
        }
        current?.let { fragment.getConstellationView(it.ordinal)?.updateState(0) }
        val next = candidates.filter { it != current }.ifEmpty { candidates }.random()
        fragment.getConstellationView(next.ordinal)?.updateState(1)
        current = next
    }

    override fun onFinish() {
        current?.let { fragment.getConstellationView(it.ordinal)?.updateState(0) }
        if (!fragment.isAdded) return
        val constellation = candidates.random()
        ConstellationInfo.constellationInfo.redeem(constellation)
        fragment.showRewardAnimation(constellation)
        fragment.getConstellationView(constellation.ordinal)?.updateState(2)
        fragment.updateGetMoreStarsHint()
    }

    private companion object {
        const val DRAW_MILLIS = 2000L
        const val STEP_MILLIS = 150L
    }
}

package com.zaltavio.chat.ui.view

import kotlin.random.Random

/**
 * Re-posts itself every frame through the view's handler. Clearing avatarView.isOrbiting ends the
 * loop at the next run.
 */
class OrbitAvatarAnimator(val avatarView: OrbitAvatarView) : Runnable {
    override fun run() {
        if (!avatarView.isOrbiting) {
            return
        }
        avatarView.orbits.forEach { strands ->
            strands.forEach { strand ->
                strand.angle = (strand.angle + strand.speed) % 360f
                if (!strand.flipping) {
                    // Check if current angle is beyond flip range
                    val deltaAngle = (strand.angle - strand.startAngle + 360) % 360
                    val flipRange = strand.endAngle - strand.startAngle
                    if (deltaAngle >= flipRange) {
                        strand.flipping = true
                        // Select a next bitmap different from current and from those currently displayed in any ring
                        val displayed = avatarView.orbits.flatMap { s -> s.map { it.bitmap } }
                        strand.nextBitmap = avatarView.avatarBitmaps
                            .filter { it != strand.bitmap && !displayed.contains(it) }
                            .randomOrNull() ?: strand.bitmap
                        strand.alpha = 1f
                    }
                }
                if (strand.flipping) {
                    // Fades 0.05 per frame, so a flip takes 20 frames to go from 1 to 0.
                    strand.alpha -= 0.05f
                    if (strand.alpha <= 0f) {
                        // nextBitmap is assigned wherever this loop sets flipping to true.
                        strand.bitmap = strand.nextBitmap!!
                        strand.flipping = false
                        strand.alpha = 1f
                        // New flip range for next flip
                        strand.startAngle = strand.angle
                        // The next flip fires after the strand travels another 120–180 degrees
                        // from its current angle.
                        strand.endAngle = Random.nextFloat() * 60f + 120f + strand.startAngle // end after moving 120–180 degrees
                    }
                }
            }
        }
        val centerX = avatarView.center.x.toInt()
        val centerY = avatarView.center.y.toInt()
        val orbitRadius = avatarView.orbitExtent.toInt()
        avatarView.postInvalidateOnAnimation(centerX - orbitRadius, centerY - orbitRadius, centerX + orbitRadius, centerY + orbitRadius)
        avatarView.orbitHandler.postDelayed(this, avatarView.frameDelayMs)
    }
}

package com.zaltavio.chat.ui.view

import kotlin.random.Random

/**
 * Brings an [OrbitAvatarView] to life: places avatars on each orbit, evenly spaced, each orbit at
 * its own speed, then starts the frame loop.
 */
object LifeEngine {
    private val strandsPerOrbit = intArrayOf(4, 6, 8)
    private val speeds = floatArrayOf(0.4f, 0.3f, 0.2f)

    fun activate(view: OrbitAvatarView) {
        if (view.orbits.isEmpty() && view.avatarBitmaps.isNotEmpty()) {
            val pool = view.avatarBitmaps.shuffled().toMutableList()
            view.orbitRadii.indices.forEach { ring ->
                val count = strandsPerOrbit.getOrElse(ring) { 6 }
                view.orbits.add(List(count) { i ->
                    val angle = 360f / count * i
                    // Each avatar flips to another one after travelling 120–180 degrees.
                    OrbitAvatarView.Strand(
                        pool.removeFirstOrNull() ?: view.avatarBitmaps.random(),
                        angle,
                        speeds.getOrElse(ring) { 0.3f },
                        angle,
                        angle + Random.nextFloat() * 60f + 120f
                    )
                })
            }
        }
        view.resume()
    }
}

// Stand-in for the room engine's TUIVideoView, written for this app: only the type that
// androidx/camera/core/processing/e.java (case 22, never used) casts to.
package com.tencent.cloud.tuikit.engine.common;

public class TUIVideoView {
}

// Stand-in for the listener that TUIChat's TUIC2CChatFragment (this app's fork) gives the intimacy popup, written for
// this app: app/intimacy/popup/IntimacyBottomPopup.java holds one and calls onClickRuler / onConfirm. The stand-in has
// no chat fragment behind it, so both do nothing.
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

public class TUIC2CChatFragment$popLove$2 {
    public void onClickRuler() {
    }

    public void onConfirm(int level) {
    }
}

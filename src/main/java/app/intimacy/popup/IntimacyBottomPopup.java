/*
 * Shows a bottom sheet, at most 70% of the screen tall, that lists the intimacy levels between the
 * current user and the other member. The caller stores a ChatSetting through setData before the
 * popup is created. onCreate then calls bindViews, which reads that setting to fill the header,
 * two circular avatars loaded with Glide, and one inflated row per level. Row buttons send taps to
 * ActionClickListener2. The close view and the ruler link go through PopupClickListener, which
 * reads the public listener field when the tap happens.
 */
package app.intimacy.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zaltavio.base.net.ChatSetting;
import com.zaltavio.base.net.IntimacyLevel;
import com.zaltavio.base.net.Member;
import com.zaltavio.chat.ui.adapter.ActionClickListener2;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import app.intimacy.callback.IntimacyListener;
import app.resids.DrawableRes;
import app.resids.IdRes;
import app.resids.LayoutRes;

public final class IntimacyBottomPopup extends BottomPopupView {
    /**
     * PopupClickListener reads this when the ruler link is tapped; if it is still null then, that
     * tap does nothing.
     */
    public IntimacyListener listener;
    /**
     * Set through setData; bindViews reads it when onCreate runs, so it must be stored before the
     * popup is created.
     */
    public ChatSetting chatSetting;
    public TextView nowText;

    public IntimacyBottomPopup(Context context) {
        super(context);
    }

    public void setData(ChatSetting chatSetting) {
        this.chatSetting = chatSetting;
    }

    @Override
    public int getImplLayoutId() {
        return LayoutRes.pop_love;
    }

    @Override
    public final void onDismiss() {
    }

    @Override
    public int getMaxHeight() {
        // Caps the sheet at 70% of the screen height, truncated to whole pixels: a 2400 px screen
        // gives 1680.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * 0.7F);
    }

    @Override
    public final boolean onBackPressed() {
        // Reports each back press as handled by this popup rather than passing it on.
        return true;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        bindViews();
    }

    /**
     * Binds from chatSetting in a fixed order: the header, then the avatars, then the level rows,
     * then the ruler link.
     */
    public final void bindViews() {
        nowText = findViewById(IdRes.tvNow);
        // Action 0 makes PopupClickListener dismiss the popup with no further checks.
        findViewById(IdRes.vClose).setOnClickListener(new PopupClickListener(this, 0));
        // The close view is already wired at this point. With no data, the header, avatars, rows
        // and ruler link are all left unbound, and the ruler link gets no listener.
        if (chatSetting == null) return;
        // The header shows the current level title, then "current intimacy is" followed by the raw
        // intimacy number.
        nowText.setText(chatSetting.getMemberIntimacy().getCurrentLevelTitle());
        ((TextView) findViewById(IdRes.tvInfo)).setText("当前亲密度为" + chatSetting.getMemberIntimacy().getIntimacyNum());

        Member memberA = chatSetting.getMemberIntimacy().getMemberA();
        Member memberB = chatSetting.getMemberIntimacy().getMemberB();

        Member me, you;
        // getCurrentMember() == 1 on memberA marks A as the viewer, giving me = A and you = B. Any
        // other value swaps them, so memberB's own flag is never read.
        me = memberA.getCurrentMember() == 1 ? memberA : memberB;
        you = memberA.getCurrentMember() == 1 ? memberB : memberA;

        // Both avatars are loaded with a circle crop, into ivMe and ivYou.
        Glide.with(getContext()).load(me.getAvatar()).apply(RequestOptions.circleCropTransform())
                .into((ImageView) findViewById(IdRes.ivMe));
        Glide.with(getContext()).load(you.getAvatar()).apply(RequestOptions.circleCropTransform())
                .into((ImageView) findViewById(IdRes.ivYou));

        LinearLayout llHolder = findViewById(IdRes.llHolder);
        // The holder is cleared first, so calling bindViews again replaces the rows instead of
        // adding a second set.
        llHolder.removeAllViews();
        int i = 0;
        // Rows follow the order of getIntimacy(), and i counts the row index.
        for (IntimacyLevel it : chatSetting.getMemberIntimacy().getIntimacy()) {
            View inflate = View.inflate(getContext(), LayoutRes.item_love, null);
            TextView tvNum = inflate.findViewById(IdRes.tvNum);
            TextView tvLevel = inflate.findViewById(IdRes.tvLevel);
            TextView tvBtn = inflate.findViewById(IdRes.tvBtn);
            // Only the last row hides vLine: with four levels, that is the row at i == 3.
            if (i == chatSetting.getMemberIntimacy().getIntimacy().size() - 1) inflate.findViewById(IdRes.vLine).setVisibility(View.INVISIBLE);
            tvNum.setText(it.getLevSymbol());
            tvLevel.setText(it.getLevelTitle());
            // The button starts out with the privilege text; the upgrade branch below may replace
            // it.
            tvBtn.setText(it.getLevelPrivilege());
            // completed == 1 gets the selected number background, a black bold title and a white
            // number. Any other value gets the normal background, a grey regular title and a
            // lighter grey number.
            if (it.getCompleted() == 1) {
                tvNum.setBackgroundResource(DrawableRes.bg_num_select);
                tvLevel.setTextColor(Color.parseColor("#000000"));
                tvNum.setTextColor(Color.parseColor("#ffffff"));
                tvLevel.getPaint().setFakeBoldText(true);
            } else {
                tvNum.setBackgroundResource(DrawableRes.bg_num_normal);
                tvLevel.setTextColor(Color.parseColor("#666666"));
                tvNum.setTextColor(Color.parseColor("#999999"));
                tvLevel.getPaint().setFakeBoldText(false);
            }
            // Only levels with allowUpgrade == 1 change the button. Status 0 or 2 shows "open
            // <privilege>" in black on the normal button and makes it tappable. Status 1 shows
            // "awaiting the other party's confirmation" with no listener. Any other status keeps
            // the plain privilege text.
            if (it.getAllowUpgrade() == 1) {
                if (it.getIntimacyStatus() == 0 || it.getIntimacyStatus() == 2) {
                    tvBtn.setTextColor(Color.parseColor("#000000"));
                    tvBtn.setBackgroundResource(DrawableRes.bg_button_normal);
                    tvBtn.setText("开启" + it.getLevelPrivilege());
                    // The tap goes to ActionClickListener2 with this popup, the level and the
                    // action code 14.
                    tvBtn.setOnClickListener(new ActionClickListener2(this, it, 14));
                } else if (it.getIntimacyStatus() == 1) {
                    tvBtn.setText("待对方确认");
                }
            }
            llHolder.addView(inflate);
            i++;
        }
        // PopupClickListener treats any non-zero action like 1: it dismisses the popup and
        // forwards to listener.onClickRuler.
        findViewById(IdRes.tvRuler).setOnClickListener(new PopupClickListener(this, 1));
    }

}

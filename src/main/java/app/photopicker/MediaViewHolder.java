/*
 * Looks up the thumbnail, delete icon and duration label once per inflated cell so that binding
 * reuses them. The same holder serves both the add cell and the media cells of MediaAdapter.
 */
package app.photopicker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltavio.chat.Id;

public final class MediaViewHolder extends RecyclerView.ViewHolder {
    public final ImageView deleteView;
    public final TextView durationView;
    public final ImageView thumbnail;

    public MediaViewHolder(View itemView) {
        super(itemView);
        this.thumbnail = itemView.findViewById(Id.fiv);
        this.deleteView = itemView.findViewById(Id.iv_del);
        this.durationView = itemView.findViewById(Id.tv_duration);
    }
}

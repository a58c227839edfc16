/*
 * Adapter for a grid of picked media that appends an add cell while fewer than maxCount items are
 * held. Both cell kinds use MediaViewHolder. Binding either wires the add cell to
 * OpenGalleryClickListener or shows a thumbnail with delete, tap and long-press handlers. Taps and
 * the gallery launch depend on callback, and long presses on itemListener, and both are read at
 * bind time, so cells bound before assignment lack them.
 */
package app.photopicker;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zaltavio.chat.ColorRes;
import com.zaltavio.chat.DrawableRes;
import com.zaltavio.chat.Layout;
import com.luck.picture.lib.R;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DateUtils;

import java.util.ArrayList;

import callbacks.SwitchDelegate;

public final class MediaAdapter extends RecyclerView.Adapter {
    /**
     * Receiver of item taps, and also the route by which the add cell reaches the picker; while it
     * is null, neither a tap nor the add cell opens anything.
     */
    public PhotoPickerListener callback;
    public final LayoutInflater inflater;
    /**
     * Long-press receiver: a_2 calls its onItemLongClick(holder, position, view) and reports the
     * press as handled.
     */
    public  SwitchDelegate itemListener;
    /**
     * Owned list; the constructor copies the entries in, so later changes to the caller's list are
     * not seen here, though the LocalMedia objects are shared.
     */
    public final ArrayList<LocalMedia> items = new ArrayList<>();
    /**
     * Cap that hides the add cell: at the default of 9, nine items give nine cells and no add
     * button.
     */
    public int maxCount = 9;

    public MediaAdapter(Context context, ArrayList<LocalMedia> items) {
        this.inflater = LayoutInflater.from(context);
        this.items.addAll(items);
    }

    @Override
    public int getItemCount() {
        // Reserves one extra slot for the add cell below the cap: with 3 items and maxCount 9 the
        // count is 4, and an empty list still yields 1 cell, the add button alone.
        int size = this.items.size();
        if(size < this.maxCount){
            return this.items.size() + 1;
        }else{
            return this.items.size();
        }
    }

    // The trailing cell after the last item is the add button (type 1).
    @Override
    public int getItemViewType(int position) {
        // Once items reach maxCount the count equals items.size(), so no position equals it and
        // every cell is type 2.
        if(position==this.items.size()){
            return 1;
        }else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int addType = 1;
        MediaViewHolder holder2 = (MediaViewHolder)holder;
        int type = this.getItemViewType(position);
        if(type == addType){
            holder2.thumbnail.setImageResource(DrawableRes.ic_add);
            OpenGalleryClickListener listener = new OpenGalleryClickListener(this);
            holder2.thumbnail.setOnClickListener(listener);
            // INVISIBLE keeps the space the delete icon takes, unlike GONE. Holders are recycled
            // between both kinds, so visibility is reset on every bind.
            holder2.deleteView.setVisibility(View.INVISIBLE);
        }else {
            holder2.deleteView.setVisibility(View.VISIBLE);
            // The last argument, 0 here and 1 for the cell tap below, is what separates the two
            // uses of PhotoItemClickListener.
            PhotoItemClickListener listener = new PhotoItemClickListener(this, holder2, 0);
            holder2.deleteView.setOnClickListener(listener);
            Object object = this.items.get(position);
            LocalMedia localMedia = (LocalMedia) object;
            int chooseModel = localMedia.getChooseModel();
            String path = localMedia.getAvailablePath();
            long duration = localMedia.getDuration();
            boolean isHasVideo = PictureMimeType.isHasVideo(localMedia.getMimeType());
            TextView tvDuration = holder2.durationView;
            // 0 is View.VISIBLE: the duration shows for video MIME types and is hidden otherwise,
            // and audio then forces it visible below.
            tvDuration.setVisibility(isHasVideo ? 0 : View.GONE);
            int audioTag = SelectMimeType.ofAudio();
            // Audio is detected from the choose mode, not the MIME type, so the icon and the
            // placeholder follow the mode the item was picked in.
            if (chooseModel == audioTag) {
                tvDuration.setVisibility(View.VISIBLE);
                tvDuration.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ps_ic_audio, 0, 0, 0);
            } else {
                tvDuration.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ps_ic_video, 0, 0, 0);
            }
            tvDuration.setText(DateUtils.formatDurationTime(duration));
            audioTag = SelectMimeType.ofAudio();
            if (chooseModel == audioTag) {
                holder2.thumbnail.setImageResource(R.drawable.ps_audio_placeholder);
            } else {
                RequestManager with = Glide.with(holder2.itemView.getContext());
                boolean hasContent = PictureMimeType.isContent(path);
                // A content path is parsed to a Uri unless the item was cut or compressed; any
                // other path, or an edited item, goes to Glide as the string itself. For example,
                // an uncut, uncompressed content path becomes a Uri, while the same path on a
                // compressed item stays a String.
                Object paramString = (!hasContent || localMedia.isCut() || localMedia.isCompressed())? path : Uri.parse(path);
                RequestBuilder<Drawable> load = with.load(paramString);
                RequestBuilder<Drawable> requestBuilder = load.centerCrop();
                requestBuilder = requestBuilder.placeholder(ColorRes.app_color_f6);
                // ALL stores both the source data and the transformed image in Glide's disk cache.
                requestBuilder = requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL);
                ImageView ivThumb = holder2.thumbnail;
                requestBuilder.into(ivThumb);
            }
            // Taps are wired only when a callback exists; without one, this bind sets no click
            // listener on the cell.
            if (callback != null) {
                PhotoItemClickListener listener2 = new PhotoItemClickListener(this, holder2, 1);
                holder2.itemView.setOnClickListener(listener2);
            }
            if (itemListener != null) {
                com.lxj.easyadapter.a_2 listener3 = new com.lxj.easyadapter.a_2(this, holder2, 1);
                holder2.itemView.setOnLongClickListener(listener3);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same layout; the add cell differs only in what
        // onBindViewHolder writes into it.
        int layoutId = Layout.gv_filter_image;
        View view = inflater.inflate((int)layoutId, (ViewGroup)parent, false);
        MediaViewHolder holder = new MediaViewHolder(view);
        return holder;
    }
}

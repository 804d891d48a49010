/*
 * Lists comments (Comment_info.TContent.TRslist) in a RecyclerView of item_comment_layout rows.
 * CommentHolder finds the avatar, nickname, content and time views once. onBindViewHolder loads
 * the avatar through GlideUtil, sets the alias and content, and formats addtime with
 * DateUtils.timeStampDate_minute. Row taps go to the optional ItemClick callback with the row's
 * position; when no callback is set, taps do nothing.
 */
package com.garvilor.jzApp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvilor.jzApp.R;
import com.garvilor.jzApp.ui.bean.Comment_info;
import com.garvilor.jzApp.utils.DateUtils;
import com.garvilor.jzApp.utils.GlideUtil;
import com.gcssloop.widget.RCImageView;

import java.util.List;

public class CommentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private List<Comment_info.TContent.TRslist> comments;
    private Context mContext;
    /**
     * This can be set at any time, because the tap listener reads it when the tap happens, not
     * when the row is bound.
     */
    private ItemClick itemClick;

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public CommentListAdapter(Context mContext, List<Comment_info.TContent.TRslist> comments) {
        this.mContext = mContext;
        this.comments = comments;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getView(R.layout.item_comment_layout);

        return new CommentHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The listener reports the position captured at bind time, so the index matches the
        // comment list as it was at the last bind.
        holder.itemView.setOnClickListener(view -> {
            if (itemClick != null) {
                itemClick.itemClick(position);
            }
        });

        Comment_info.TContent.TRslist comment = comments.get(position);

        GlideUtil.load(mContext,comment.getAvatar(),((CommentHolder)holder).ivHead);
        ((CommentHolder)holder).nickName.setText(comment.getAlias());
        ((CommentHolder)holder).content.setText(comment.getContent());
        ((CommentHolder)holder).date.setText(DateUtils.timeStampDate_minute(comment.getAddtime()));

    }






    @Override
    public int getItemCount() {
        return comments.size();
    }

    public static class CommentHolder extends RecyclerView.ViewHolder {

        RCImageView ivHead;
        TextView nickName;
        TextView content;
        TextView date;

        public CommentHolder(View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.iv_comment_head);
             nickName = itemView.findViewById(R.id.tv_comment_nickname);
             content = itemView.findViewById(R.id.tv_comment_content);
             date = itemView.findViewById(R.id.tv_comment_time);

        }
    }

    private View getView(int layoutId) {
        View view = View.inflate(mContext, layoutId, null);
        return view;
    }

    /**
     * Callback for row taps; it receives the index into the comment list.
     */
    public interface ItemClick{
         void  itemClick(int position);
    }
}

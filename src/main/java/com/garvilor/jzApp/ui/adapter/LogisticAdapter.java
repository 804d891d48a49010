/*
 * A RecyclerView adapter that inflates item_trace for each entry in the list. It caches the time,
 * station, dot, timeline and divider views in TraceViewHolder. The item count follows the list
 * size, while onBindViewHolder sets no view content, so each row shows the layout as inflated.
 */
package com.garvilor.jzApp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvilor.jzApp.R;
import com.garvilor.jzApp.ui.bean.CovertRecordBean;

import java.util.List;

public class LogisticAdapter extends RecyclerView.Adapter<LogisticAdapter.TraceViewHolder> {

  private Context mContext;
  /**
   * Must be non-null, because getItemCount calls size on it directly.
   */
  private List<CovertRecordBean> list;

  public LogisticAdapter(Context context, List<CovertRecordBean> list) {
    this.mContext = context;
    this.list = list;
  }

  @Override
  public TraceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = getView(parent, R.layout.item_trace);
    return new TraceViewHolder(view);
  }

  @Override
  public void onBindViewHolder(TraceViewHolder holder, int position) {
  }

  @Override
  public int getItemCount() {
    return list.size();
  }

  private View getView(ViewGroup parent, int layoutId) {
    // The parent supplies layout parameters while attachToRoot stays false, because RecyclerView
    // attaches the item view itself.
    return LayoutInflater.from(mContext)
        .inflate(layoutId, parent, false);
  }

  public class TraceViewHolder extends RecyclerView.ViewHolder {
    public TextView acceptTimeTv;
    public TextView acceptStationTv;
    public ImageView dotIv;
    public View timeLineView;
    public View dividerLineView;

    /**
     * Each view is looked up once per holder so later binds can reuse the references.
     */
    public TraceViewHolder(View itemView) {
      super(itemView);
      acceptTimeTv = itemView.findViewById(R.id.accept_time_tv);
      acceptStationTv = itemView.findViewById(R.id.accept_station_tv);
      dotIv = itemView.findViewById(R.id.dot_iv);
      dividerLineView = itemView.findViewById(R.id.divider_line_view);
      timeLineView = itemView.findViewById(R.id.time_line_view);
    }
  }
}

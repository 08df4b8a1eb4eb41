package com.lannevan.expand.xrecyclerview.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over one List<T>: each row's holder comes from loadView() and is given its item
 * through BaseViewHolder.bean before prepareData().
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * The adapter's data. setList keeps the list it is given, not a copy, and getList returns
     * this same list.
     */
    protected List<T> list = new ArrayList<>();
    private Activity activity;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Creates the holder of one row; context is the RecyclerView's.
     */
    protected abstract BaseViewHolder loadView(Context context, int viewType);

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    //替换数据，null视为空列表
    public void setList(List<T> list) {
        // The given list is kept, so changing it from outside needs another notify before it
        // shows.
        this.list = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    //追加数据
    public void addList(List<T> list) {
        if (list != null) {
            // Adds into the current list, which after setList is the caller's own list. Notifies
            // even when list is null.
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return list;
    }

    /**
     * Applies to rows bound after this call.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return loadView(parent.getContext(), viewType);
    }

    /**
     * Unchecked because the holders are raw BaseViewHolder; the bean's type is not checked at
     * bind.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
        // Both are set before prepareData(), which reads them.
        holder.bean = list.get(position);
        holder.position = position;
        holder.prepareData();
        if (onItemClickListener != null) {
            // A rebound row gets a new click handler each time; the position reported is the one
            // this row was bound with.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Counts the list only; no header or footer rows are added.
        return list.size();
    }
}

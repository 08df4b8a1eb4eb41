package com.lannevan.expand.xrecyclerview.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lannevan.expand.xrecyclerview.bean.BaseFootBean;
import com.lannevan.expand.xrecyclerview.bean.BaseHeadBean;

/**
 * Row holder of BaseRecyclerAdapter. The adapter fills bean and position before each
 * prepareData() call.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    //当前行数据
    protected T bean;
    //当前行在数据列表中的下标
    protected int position;

    /**
     * reflectionView runs inside this constructor, before the subclass's field initializers, so a
     * bound field given an initializer would be reset after binding.
     */
    public BaseViewHolder(View itemView) {
        super(itemView);
        // Subclasses bind their view fields here, so they are set before the first prepareData().
        reflectionView(itemView);
    }

    /**
     * Finds the row's child views (the subclasses bind them with ButterKnife).
     */
    protected abstract void reflectionView(View itemView);

    /**
     * Fills a header row from its BaseHeadBean. The rows of BaseRecyclerAdapter all come from its
     * list, so it never calls this.
     */
    protected abstract void initHead(BaseHeadBean headBean);

    /**
     * Fills a footer row from its BaseFootBean. The rows of BaseRecyclerAdapter all come from its
     * list, so it never calls this.
     */
    protected abstract void initFoot(BaseFootBean footBean);

    /**
     * Shows bean in the row's views.
     */
    protected abstract void prepareData();
}

/*
 * Combines a vertically laid-out RecyclerView with an adapter base whose rows are driven by
 * GroupPresenter objects. A subclass supplies one presenter per view type, and the adapter wraps
 * that presenter's view in a ViewHolder. The adapter passes the item at each position to the
 * presenter's bind and calls unBind when the row is recycled. The data list lives in the adapter,
 * and each mutator pairs its change with the matching notify call.
 */
package com.caldazo.walkr.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldazo.walkr.presenter.GroupPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical list whose rows are bound by GroupPresenters.
 */
public class WalkrRecyclerView extends RecyclerView {

    public WalkrRecyclerView(Context context) {
        this(context, null);
    }

    public WalkrRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept with the holder so that binding and recycling reach the same presenter that owns
         * the row view.
         */
        final GroupPresenter presenter;

        ViewHolder(GroupPresenter presenter) {
            super(presenter.getView());
            this.presenter = presenter;
        }
    }

    /**
     * Keeps the data list; each mutator notifies the list. A row is re-bound (after an unBind) on
     * every notify and unBound when recycled.
     */
    public abstract static class Adapter<T> extends RecyclerView.Adapter<ViewHolder> {
        private final List<T> data = new ArrayList<>();

        /**
         * May return null for a view type with no card. onCreateViewHolder then substitutes a
         * presenter wrapped around a plain View.
         */
        protected abstract GroupPresenter onCreateViewPresenter(ViewGroup parent, int viewType);

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            GroupPresenter presenter = onCreateViewPresenter(parent, viewType);
            if (presenter == null) {
                // a type without a card shows an empty row
                presenter = new GroupPresenter(new View(parent.getContext()));
            }
            return new ViewHolder(presenter);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.presenter.bind(data.get(position));
        }

        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            holder.presenter.unBind();
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        /**
         * Throws IndexOutOfBoundsException for a position outside the list.
         */
        public T getData(int position) {
            return data.get(position);
        }

        /**
         * Replaces all items and redraws every row, since no finer-grained change is reported.
         */
        public void setData(List<T> list) {
            data.clear();
            data.addAll(list);
            notifyDataSetChanged();
        }

        public void appendData(List<T> list) {
            // start is taken before adding: with 5 items and 3 appended, rows 5..7 are reported as
            // inserted.
            int start = data.size();
            data.addAll(list);
            notifyItemRangeInserted(start, list.size());
        }

        /**
         * position may equal the current size, which appends. A larger position throws before any
         * notify.
         */
        public void insertData(int position, T item) {
            data.add(position, item);
            notifyItemInserted(position);
        }

        public void removeData(int position) {
            data.remove(position);
            notifyItemRemoved(position);
        }

        public void removeData(int start, int count) {
            // Clearing the subList view removes from the backing list: start 2 with count 3 drops
            // indices 2, 3 and 4.
            data.subList(start, start + count).clear();
            notifyItemRangeRemoved(start, count);
        }
    }
}

/*
 * Shows the scanned tools in a RecyclerView through data binding. A long press on a row starts a
 * drag. The listener is told the row's adapter position just before the drag begins, since the
 * drag itself carries no data naming the tool.
 */
package com.elbenia.ueihub.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elbenia.ueihub.databinding.AdapterSeparateNearbyBinding;
import com.elbenia.ueihub.models.Tool;
import com.elbenia.ueihub.views.MyDragShadowBuilder;

import java.util.List;

/**
 * Rows of the scanned tools. The list is the caller's own, refilled in place before each
 * notifyDataSetChanged. A long press on a row starts dragging that tool onto a slot.
 */
public class SeparateNearByDeviceAdapter extends RecyclerView.Adapter<SeparateNearByDeviceAdapter.ViewHolder> {
    private final Context mContext;
    /**
     * Shared with the caller and not copied; the caller's changes show once it notifies.
     */
    private final List<Tool> mToolList;
    private final DragPositionListener mDragPositionListener;

    public SeparateNearByDeviceAdapter(Context context, List<Tool> toolList, DragPositionListener dragPositionListener) {
        mContext = context;
        mToolList = toolList;
        mDragPositionListener = dragPositionListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(AdapterSeparateNearbyBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Bound at once: a pending pass without a Tool would look up drawable 0.
        holder.binding.setToolData(mToolList.get(position));
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return mToolList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the model number, so a tool keeps its id when the list is refilled in
        // another order. Different model numbers can still share a hash.
        return mToolList.get(position).getModelNumber().hashCode();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final AdapterSeparateNearbyBinding binding;

        ViewHolder(AdapterSeparateNearbyBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnLongClickListener(view -> {
                // getAdapterPosition is NO_POSITION (-1) while the row is being laid out or
                // removed, and the listener then gets -1.
                mDragPositionListener.setDragPosition(getAdapterPosition());
                // Passes no clip data or local state. The result tells whether the drag started,
                // and that value also consumes the long press.
                return view.startDragAndDrop(null, new MyDragShadowBuilder(view), null, 0);
            });
        }
    }

    public interface DragPositionListener {
        void setDragPosition(int position);
    }
}

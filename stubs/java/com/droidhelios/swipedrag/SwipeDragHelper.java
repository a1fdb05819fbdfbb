package com.droidhelios.swipedrag;

import android.content.Context;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the SwipeDragHelper library (not served): drags list rows up and down with
 * AndroidX's ItemTouchHelper, tells the listener of each move, shakes a view, and keeps a saved
 * order of the list in the app's preferences ({@link ListUtil}).
 */
public class SwipeDragHelper extends ItemTouchHelper.Callback {
    private final ActionListener actionListener;
    private final ListUtil listUtil;
    private ItemTouchHelper touchHelper;

    public interface ActionListener {
        void onViewSwiped(int position);

        void onViewMoved(RecyclerView.ViewHolder viewHolder, int oldPosition, int newPosition);

        void onStateChanged(RecyclerView.ViewHolder viewHolder, int actionState);
    }

    public SwipeDragHelper(Context context, ActionListener actionListener) {
        this.actionListener = actionListener;
        this.listUtil = new ListUtil(context);
    }

    public ListUtil getListUtil() {
        return listUtil;
    }

    public ItemTouchHelper getTouchHelper() {
        if (touchHelper == null) {
            touchHelper = new ItemTouchHelper(this);
        }
        return touchHelper;
    }

    /**
     * Moves the view sideways by offset pixels, back and forth, for duration milliseconds.
     */
    public void makeMeShake(View view, int duration, int offset) {
        TranslateAnimation animation = new TranslateAnimation(-offset, offset, 0, 0);
        animation.setDuration(duration);
        animation.setInterpolator(new CycleInterpolator(5));
        view.startAnimation(animation);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        actionListener.onViewMoved(viewHolder, viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        actionListener.onViewSwiped(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        actionListener.onStateChanged(viewHolder, actionState);
    }
}

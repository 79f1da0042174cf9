/*
 * Binds a list of TestCat entries to RecyclerView rows, each showing the name, a tag icon tinted
 * with the entry's color, and a drag handle. setUserList gives the adapter the list it reads and
 * edits in place. setTouchHelper provides the ItemTouchHelper that the handle's touch listener
 * starts drags on. When SwipeAndDragHelper reports a move, onViewMoved reorders that list and
 * tells the RecyclerView which row moved.
 */
package taltelin.msugar.helpers.sort;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import taltelin.msugar.R;

public class SortTagListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SwipeAndDragHelper.ActionCompletionContract {
    private static final int USER_TYPE = 1;
    /**
     * Stays null, and the adapter shows zero rows, until setUserList runs; onViewMoved and
     * onViewSwiped modify this exact list.
     */
    private List<TestCat> usersList;
    /**
     * Has to be assigned before a row's handle receives a touch, because the listener dereferences
     * it to call startDrag.
     */
    private ItemTouchHelper touchHelper;


    @Override
    public int getItemCount() {
        if (usersList == null) {
            return 0;
        }
        return usersList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return USER_TYPE;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == USER_TYPE) {
            final SortListViewHolder userViewHolder = (SortListViewHolder) holder;
            userViewHolder.lsoName.setText(usersList.get(position).name);
            userViewHolder.lsoColor.setImageResource(R.drawable.ic_tag_filled);
            // Calling mutate() first confines the SRC_ATOP tint to this row's drawable, so other
            // rows using the same icon keep their own color.
            userViewHolder.lsoColor.getDrawable().mutate().setColorFilter(usersList.get(position).color, PorterDuff.Mode.SRC_ATOP);
            // Long-press drag is disabled in SwipeAndDragHelper, so a drag starts only from this
            // ACTION_DOWN; returning false does not consume the touch.
            userViewHolder.lsoSorter.setOnTouchListener((view, motionEvent) -> {
                if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    touchHelper.startDrag(holder);
                }
                return false;
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SortListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_sort, parent, false));
    }

    @Override
    public void onViewMoved(int oldPosition, int newPosition) {
        // The entry is removed and a copy is inserted at the new index; with [A,B,C] and a move
        // from 2 to 0, the result is [C,A,B].
        TestCat targetUser = usersList.get(oldPosition);
        TestCat myUser = new TestCat(targetUser);
        usersList.remove(oldPosition);
        usersList.add(newPosition, myUser);
        notifyItemMoved(oldPosition, newPosition);
    }

    @Override
    public void onViewSwiped(int position) {
        usersList.remove(position);
        notifyItemRemoved(position);
    }

    public void setTouchHelper(ItemTouchHelper touchHelper) {
        this.touchHelper = touchHelper;
    }

    public class SortListViewHolder extends RecyclerView.ViewHolder {
        ImageView lsoColor, lsoSorter;
        TextView lsoName;
        public SortListViewHolder(View itemView) {
            super(itemView);
            lsoColor = itemView.findViewById(R.id.lsoColor);
            lsoSorter = itemView.findViewById(R.id.lsoSorter);
            lsoName = itemView.findViewById(R.id.lsoName);
        }
    }
    public void setUserList(List<TestCat> userList) {
        this.usersList = userList;
        notifyDataSetChanged();
    }
}

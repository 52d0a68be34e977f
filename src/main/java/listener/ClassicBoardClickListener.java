/*
 * Forwards a click on one ClassicActivity cell to makeMove, with the clicked view and the index
 * fixed at construction.
 */
package listener;

import android.view.View;
import android.widget.ImageView;

import com.alsavex.tictactoe.ClassicActivity;

/**
 * A cell of ClassicActivity's board; index is its 0-based board index.
 */
public final class ClassicBoardClickListener implements View.OnClickListener {

    private final ClassicActivity activity;
    private final int index;

    public ClassicBoardClickListener(ClassicActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        // The cast assumes the listener sits on an ImageView; any other view throws
        // ClassCastException.
        activity.makeMove((ImageView) view, index);
    }
}

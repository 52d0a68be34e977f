/*
 * Forwards a click on one MainActivity cell to makeMove, with the clicked view and its fixed
 * index.
 */
package listener;

import android.view.View;
import android.widget.ImageView;

import com.alsavex.tictactoe.MainActivity;

/**
 * A cell of MainActivity's board; index is its 0-based board index.
 */
public final class MainBoardClickListener implements View.OnClickListener {

    private final MainActivity activity;
    private final int index;

    public MainBoardClickListener(MainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        // The cast assumes an ImageView cell, and the index is passed on unchecked.
        activity.makeMove((ImageView) view, index);
    }
}

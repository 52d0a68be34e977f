/*
 * Does the same dispatch for ComputerModeActivity: finish for the back button, otherwise
 * playerMove with the cell view.
 */
package listener;

import android.view.View;
import android.widget.ImageView;

import com.alsavex.tictactoe.ComputerModeActivity;

/**
 * ComputerModeActivity's back button (0) and cells (1 to 9, board index n - 1).
 */
public final class ComputerBoardClickListener implements View.OnClickListener {

    private final ComputerModeActivity activity;
    private final int n;

    public ComputerBoardClickListener(ComputerModeActivity activity, int n) {
        this.activity = activity;
        this.n = n;
    }

    @Override
    public final void onClick(View view) {
        if (n == 0) {
            activity.finish();
        } else {
            // Cells carry n from 1, so n = 1 plays index 0; the cast assumes an ImageView.
            activity.playerMove((ImageView) view, n - 1);
        }
    }
}

/*
 * Reads both name fields when clicked and starts the chosen two-player game with them as extras.
 */
package listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alsavex.tictactoe.ClassicActivity;
import com.alsavex.tictactoe.MainActivity;

/**
 * The start button of both add-players screens: 0 opens MainActivity, 1 ClassicActivity, with
 * the two names as the extras "playerOne" and "playerTwo".
 */
public final class StartGameClickListener implements View.OnClickListener {

    private final Activity activity;
    private final EditText playerOne;
    private final EditText playerTwo;
    private final int mode;

    public StartGameClickListener(Activity activity, EditText playerOne, EditText playerTwo, int mode) {
        this.activity = activity;
        this.playerOne = playerOne;
        this.playerTwo = playerTwo;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        // Only mode 0 picks MainActivity; 1, or any other value, picks ClassicActivity.
        Intent intent = new Intent(activity, mode == 0 ? MainActivity.class : ClassicActivity.class);
        // The text is read at click time, so the names are whatever the fields hold then; an empty
        // field sends an empty string, not null.
        intent.putExtra("playerOne", playerOne.getText().toString());
        intent.putExtra("playerTwo", playerTwo.getText().toString());
        activity.startActivity(intent);
    }
}

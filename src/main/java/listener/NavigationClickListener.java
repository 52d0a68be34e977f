/*
 * Routes a click by the type fixed at construction. Types 0 to 3 start a new screen from the
 * owning activity, and types 4 and 5 close that activity. A type outside 0 to 5 matches no case,
 * so the click does nothing.
 */
package listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alsavex.tictactoe.AddPlayers;
import com.alsavex.tictactoe.AddPlayersClassic;
import com.alsavex.tictactoe.ClassicComputerMode;
import com.alsavex.tictactoe.ComputerModeActivity;

/**
 * Click listener shared by several screens; the case number picks what a click does, and the
 * activity is the screen that owns the button.
 */
public final class NavigationClickListener implements View.OnClickListener {

    private final int type;
    private final Activity activity;

    public NavigationClickListener(int type, Activity activity) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            // 0 to 3: the home screen's buttons open the four modes.
            case 0:
                // These intents carry no extras, so the started screen gets no names from here.
                activity.startActivity(new Intent(activity, AddPlayers.class));
                break;
            case 1:
                activity.startActivity(new Intent(activity, AddPlayersClassic.class));
                break;
            case 2:
                activity.startActivity(new Intent(activity, ComputerModeActivity.class));
                break;
            case 3:
                activity.startActivity(new Intent(activity, ClassicComputerMode.class));
                break;
            // 4 is ClassicActivity's back button and 5 MainActivity's: both leave the game screen.
            case 4:
            // Case 4 falls through to 5, so both call finish on the owning activity.
            case 5:
                activity.finish();
                break;
        }
    }
}

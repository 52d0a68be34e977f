/*
 * Wraps one inflated activity_game layout, looking up each view once and exposing it as a final
 * field; cell1 to cell9 stand for board indices 0 to 8. Game screens get an instance only through
 * the two factory methods. Both share inflate and differ only in which turn label starts with
 * light_border and which with red_border.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsavex.tictactoe.R;

/**
 * The views of the game layout that all four game screens touch.
 */
public final class ActivityGameBinding {

    public final View root;
    public final TextView playerOneName;
    public final TextView playerTwoName;
    public final TextView playerOneScore;
    public final TextView playerTwoScore;
    public final LinearLayout playerOneTurn;
    public final LinearLayout playerTwoTurn;
    public final ImageView cell1;
    public final ImageView cell2;
    public final ImageView cell3;
    public final ImageView cell4;
    public final ImageView cell5;
    public final ImageView cell6;
    public final ImageView cell7;
    public final ImageView cell8;
    public final ImageView cell9;

    /**
     * Private, so every instance comes from inflate and has both turn backgrounds set.
     */
    private ActivityGameBinding(View root) {
        this.root = root;
        // Each lookup needs the matching id in activity_game; a missing id leaves the field null,
        // and later calls on it fail.
        playerOneName = root.findViewById(R.id.playerOneName);
        playerTwoName = root.findViewById(R.id.playerTwoName);
        playerOneScore = root.findViewById(R.id.playerOneScore);
        playerTwoScore = root.findViewById(R.id.playerTwoScore);
        playerOneTurn = root.findViewById(R.id.playerOneTurn);
        playerTwoTurn = root.findViewById(R.id.playerTwoTurn);
        cell1 = root.findViewById(R.id.cell1);
        cell2 = root.findViewById(R.id.cell2);
        cell3 = root.findViewById(R.id.cell3);
        cell4 = root.findViewById(R.id.cell4);
        cell5 = root.findViewById(R.id.cell5);
        cell6 = root.findViewById(R.id.cell6);
        cell7 = root.findViewById(R.id.cell7);
        cell8 = root.findViewById(R.id.cell8);
        cell9 = root.findViewById(R.id.cell9);
    }

    // Player one moves first; the two-player screens' highlightTurn() gives its label light_border.
    public static ActivityGameBinding inflateTwoPlayerGame(LayoutInflater inflater) {
        return inflate(inflater, R.drawable.light_border, R.drawable.red_border);
    }

    // The computer screens' highlightTurn() does the reverse for player one.
    public static ActivityGameBinding inflateComputerGame(LayoutInflater inflater) {
        return inflate(inflater, R.drawable.red_border, R.drawable.light_border);
    }

    private static ActivityGameBinding inflate(LayoutInflater inflater, int playerOneTurn, int playerTwoTurn) {
        // The layout is inflated with no parent and not attached, so root sits in no window until
        // the caller places it.
        ActivityGameBinding binding = new ActivityGameBinding(inflater.inflate(R.layout.activity_game, null, false));
        // The two ints are drawable resource ids set as the labels' backgrounds; the tests read
        // them back from playerOneTurn.
        binding.playerOneTurn.setBackgroundResource(playerOneTurn);
        binding.playerTwoTurn.setBackgroundResource(playerTwoTurn);
        return binding;
    }
}

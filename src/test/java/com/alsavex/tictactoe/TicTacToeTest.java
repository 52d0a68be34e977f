/*
 * Plays the app through real clicks under Robolectric. openFromHome clicks a home button, and
 * startGame types Ann and Ben into an add-players screen and clicks start; next then builds the
 * screen that click asked for from its recorded intent. play clicks cells by 0-based index, and
 * results are read from the latest dialog and the score labels. The computer tests write the board
 * and both move lists directly to reach a position, so the two must agree, with each list running
 * oldest mark first. Score text reads wins over decided rounds, and a draw leaves 0/0.
 */
package com.alsavex.tictactoe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import databinding.ActivityGameBinding;

@RunWith(RobolectricTestRunner.class)
public class TicTacToeTest {

    private static final int X = R.drawable.x_icon;
    private static final int O = R.drawable.o_icon;
    /**
     * red_border is the image ResultDialog.clearBoard puts on each cell, so here it stands for an
     * empty cell.
     */
    private static final int EMPTY = R.drawable.red_border;

    // Starts the screen that `from` last asked for, with the intent it sent.
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Each call consumes one recorded intent, so each click yields one screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building from the recorded intent keeps its extras, so the game screen sees the typed
        // names.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static <T extends Activity> T openFromHome(int button, Class<T> screen) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The click runs at once; Robolectric records the intent instead of showing the screen.
        home.findViewById(button).performClick();
        return next(home, screen);
    }

    private static <T extends Activity> T startGame(Activity addPlayers, Class<T> screen) {
        ((EditText) addPlayers.findViewById(R.id.playerOneName)).setText("Ann");
        ((EditText) addPlayers.findViewById(R.id.playerTwoName)).setText("Ben");
        addPlayers.findViewById(R.id.start_game).performClick();
        return next(addPlayers, screen);
    }

    private static ImageView[] cells(ActivityGameBinding binding) {
        return new ImageView[]{binding.cell1, binding.cell2, binding.cell3, binding.cell4, binding.cell5, binding.cell6, binding.cell7, binding.cell8, binding.cell9};
    }

    // Clicks the cells of the given 0-based board indices in turn.
    private static void play(ActivityGameBinding binding, int... indices) {
        for (int index : indices) {
            // cellN holds board index N - 1, so index 8 clicks cell9.
            cells(binding)[index].performClick();
        }
    }

    private static int shown(ImageView cell) {
        // Reads the resource id the drawable was created from, the kind of value X, O and EMPTY
        // hold.
        return shadowOf(cell.getDrawable()).getCreatedFromResId();
    }

    private static void assertResult(String message, ActivityGameBinding binding, String playerOneScore, String playerTwoScore) {
        // The latest dialog is the ResultDialog shown by the move just played.
        assertEquals(message, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
        assertEquals(playerOneScore, binding.playerOneScore.getText().toString());
        assertEquals(playerTwoScore, binding.playerTwoScore.getText().toString());
    }

    private static void newRound() {
        ShadowDialog.getLatestDialog().findViewById(R.id.new_round).performClick();
    }

    @Test
    public void launcherOpensHomeWhoseButtonsOpenTheFourModes() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        // HomeActivity must be the manifest's launcher entry.
        assertEquals(HomeActivity.class.getName(), info.activityInfo.name);

        openFromHome(R.id.two_players, AddPlayers.class);
        openFromHome(R.id.two_players_classic, AddPlayersClassic.class);
        openFromHome(R.id.computer, ComputerModeActivity.class);
        openFromHome(R.id.computer_classic, ClassicComputerMode.class);
    }

    @Test
    public void threeMarksGameDropsOldestMarkAndScoresWin() {
        MainActivity game = startGame(openFromHome(R.id.two_players, AddPlayers.class), MainActivity.class);
        ActivityGameBinding binding = game.binding;
        assertEquals("Ann", binding.playerOneName.getText().toString());
        assertEquals("Ben", binding.playerTwoName.getText().toString());
        // Two-player screens start with light_border on player one's label.
        assertEquals(R.drawable.light_border, shadowOf(binding.playerOneTurn.getBackground()).getCreatedFromResId());

        // The second click on cell 8 is ignored, so O takes cell 0.
        play(binding, 8, 8, 0);
        assertEquals(X, shown(binding.cell9));
        assertEquals(O, shown(binding.cell1));

        // X's fourth mark drops its oldest (8) and wins with 1, 4 and 7.
        play(binding, 1, 3, 4, 2, 7);
        assertEquals(EMPTY, shown(binding.cell9));
        // Dropping a mark clears both its image and its board entry.
        assertEquals(0, game.board[8]);
        assertResult("Ann is the Winner!", binding, "1/1", "0/1");

        // The back button closes the game.
        game.findViewById(R.id.back_button).performClick();
        assertTrue(game.isFinishing());
    }

    @Test
    public void newRoundEmptiesBoardAndKeepsScores() {
        MainActivity game = startGame(openFromHome(R.id.two_players, AddPlayers.class), MainActivity.class);
        ActivityGameBinding binding = game.binding;
        // X takes 0, 1 and 2, the top row, while O holds 3 and 4.
        play(binding, 0, 3, 1, 4, 2);
        assertResult("Ann is the Winner!", binding, "1/1", "0/1");

        newRound();
        assertArrayEquals(new int[9], game.board);
        for (ImageView cell : cells(binding)) {
            assertEquals(EMPTY, shown(cell));
        }

        // X moves first in the new round, whoever won before.
        play(binding, 4);
        assertEquals(X, shown(binding.cell5));
        // O takes 0, X takes 1, O takes 2 and X takes 7, so X holds the column 1, 4, 7 and Ann's
        // score goes to 2 of 2 rounds.
        play(binding, 0, 1, 2, 7);
        assertResult("Ann is the Winner!", binding, "2/2", "0/2");
    }

    @Test
    public void classicGameDrawsOnFullBoardAndWinsOnNinthMove() {
        ClassicActivity game = startGame(openFromHome(R.id.two_players_classic, AddPlayersClassic.class), ClassicActivity.class);
        ActivityGameBinding binding = game.binding;
        // X ends with 0, 2, 3, 7, 8 and O with 1, 4, 5, 6, so no line is complete and neither
        // score moves.
        play(binding, 0, 1, 2, 4, 3, 5, 7, 6, 8);
        assertResult("It's a Draw!", binding, "0/0", "0/0");

        // The ninth mark completes 0, 4, 8: a win, not a draw.
        newRound();
        play(binding, 0, 1, 5, 2, 7, 3, 8, 6, 4);
        assertResult("Ann is the Winner!", binding, "1/1", "0/1");
    }

    @Test
    public void computerWithThreeMarksBlocksWinsAndDropsOldestMarks() {
        ComputerModeActivity game = openFromHome(R.id.computer, ComputerModeActivity.class);
        ActivityGameBinding binding = game.binding;
        // Computer screens start with red_border on player one's label, the reverse of the
        // two-player screens.
        assertEquals(R.drawable.red_border, shadowOf(binding.playerOneTurn.getBackground()).getCreatedFromResId());
        // 1 is X, 2 is O and 0 is empty; the lists below hold the same cells, oldest first.
        game.board = new int[]{1, 1, 2, 2, 1, 2, 0, 0, 0};
        game.playerMoves.addAll(List.of(0, 1, 4));
        game.computerMoves.addAll(List.of(2, 3, 5));

        // X's fourth mark drops 0; O blocks 1, 4, 7 and drops 2.
        play(binding, 8);
        assertEquals(EMPTY, shown(binding.cell1));
        assertEquals(O, shown(binding.cell8));
        assertEquals(EMPTY, shown(binding.cell3));
        // The list stays oldest first after 2 is dropped.
        assertEquals(List.of(3, 5, 7), game.computerMoves);

        // X's 1 is dropped, leaving the diagonal 0, 4, 8.
        play(binding, 0);
        assertResult("You is the Winner!", binding, "1/1", "0/1");

        // With a line of its own open, O takes it rather than block X's 0, 1, 2.
        newRound();
        // O holds 3 and 4, so taking 5 completes its row, while X's 0 and 1 need 2.
        game.board = new int[]{1, 1, 0, 2, 2, 0, 0, 0, 0};
        game.playerMoves.addAll(List.of(0, 1));
        game.computerMoves.addAll(List.of(3, 4));
        play(binding, 8);
        assertEquals(O, shown(binding.cell6));
        // The computer's win makes two decided rounds, so each side has 1 of 2.
        assertResult("Computer is the Winner!", binding, "1/2", "1/2");
    }

    @Test
    public void classicComputerWinsBlocksDrawsAndStopsAfterResult() {
        ClassicComputerMode game = openFromHome(R.id.computer_classic, ClassicComputerMode.class);
        ActivityGameBinding binding = game.binding;
        game.board = new int[]{1, 1, 0, 2, 2, 0, 0, 0, 0};
        game.playerMoves.addAll(List.of(0, 1));
        game.computerMoves.addAll(List.of(3, 4));
        play(binding, 8);
        assertEquals(O, shown(binding.cell6));
        // cell3, index 2, stays empty: O took its own line instead of blocking.
        assertEquals(EMPTY, shown(binding.cell3));
        assertResult("Computer is the Winner!", binding, "0/1", "1/1");

        // Once the result is shown, a click on index 6 places nothing.
        play(binding, 6);
        assertEquals(EMPTY, shown(binding.cell7));
        assertEquals(0, game.board[6]);

        // After a new round play goes on; O blocks X's 0, 1, 2.
        newRound();
        // Here O has no line to finish, so it takes 2.
        game.board = new int[]{1, 1, 0, 0, 2, 0, 0, 0, 0};
        game.playerMoves.addAll(List.of(0, 1));
        game.computerMoves.add(4);
        play(binding, 8);
        assertEquals(X, shown(binding.cell9));
        assertEquals(O, shown(binding.cell3));

        // X's fifth mark fills the board with no line.
        game = openFromHome(R.id.computer_classic, ClassicComputerMode.class);
        // X holds 0, 2, 3, 7 and O holds 1, 4, 5, 6; index 8 is the only empty cell.
        game.board = new int[]{1, 2, 1, 1, 2, 2, 2, 1, 0};
        game.playerMoves.addAll(List.of(0, 2, 3, 7));
        game.computerMoves.addAll(List.of(1, 4, 5, 6));
        play(game.binding, 8);
        assertResult("It's a Draw!", game.binding, "0/0", "0/0");
    }
}

/*
 * Builds a dialog from dialog_result with a given message and keeps the game activity that showed
 * it. A click on new_round finds the activity's concrete class and passes that screen's board and
 * its two move lists to clearBoard. It then sets currentPlayer to 1, repaints the turn labels and
 * closes the dialog. The dialog writes straight into the screens' fields, so a change to binding,
 * board or the move lists on any screen must be matched here.
 */
package com.alsavex.tictactoe;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import databinding.ActivityGameBinding;

/**
 * Shows a round's result on a game screen. Its button starts a new round on the same screen: the
 * board, both move lists and the cells are emptied and player one moves; the scores stay.
 */
public class ResultDialog extends Dialog implements View.OnClickListener {

    private final Activity activity;

    public ResultDialog(Context context, String message, Activity activity) {
        super(context);
        this.activity = activity;
        // Content must be set before the findViewById calls below, which search only this dialog's
        // views.
        setContentView(R.layout.dialog_result);

        TextView messageView = findViewById(R.id.message);
        messageView.setText(message);
        findViewById(R.id.new_round).setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // An activity of none of these classes is left as it is, but the dialog still closes.
        if (activity instanceof MainActivity) {
            MainActivity game = (MainActivity) activity;
            clearBoard(game.binding, game.board, game.playerOneMoves, game.playerTwoMoves);
            // currentPlayer goes to 1 before highlightTurn, so the labels show player one to move.
            game.currentPlayer = 1;
            game.highlightTurn();
        } else if (activity instanceof ClassicActivity) {
            ClassicActivity game = (ClassicActivity) activity;
            clearBoard(game.binding, game.board, game.playerOneMoves, game.playerTwoMoves);
            game.currentPlayer = 1;
            game.highlightTurn();
        } else if (activity instanceof ComputerModeActivity) {
            ComputerModeActivity game = (ComputerModeActivity) activity;
            clearBoard(game.binding, game.board, game.playerMoves, game.computerMoves);
            game.currentPlayer = 1;
            game.highlightTurn();
        } else if (activity instanceof ClassicComputerMode) {
            ClassicComputerMode game = (ClassicComputerMode) activity;
            clearBoard(game.binding, game.board, game.playerMoves, game.computerMoves);
            game.currentPlayer = 1;
            game.highlightTurn();
            // Only this screen's flag is cleared; the tests show its cells ignore clicks after a
            // result until this point.
            game.gameOver = false;
        }
        dismiss();
    }

    private static void clearBoard(ActivityGameBinding binding, int[] board, ArrayList<Integer> firstMoves, ArrayList<Integer> secondMoves) {
        // Zero marks an empty cell; the tests expect the board to equal new int[9] after this.
        Arrays.fill(board, 0);
        firstMoves.clear();
        secondMoves.clear();

        ImageView[] cells = {binding.cell1, binding.cell2, binding.cell3, binding.cell4, binding.cell5, binding.cell6, binding.cell7, binding.cell8, binding.cell9};
        for (ImageView cell : cells) {
            // red_border is the empty-cell image, the one the tests compare as EMPTY.
            cell.setImageResource(R.drawable.red_border);
        }
    }
}

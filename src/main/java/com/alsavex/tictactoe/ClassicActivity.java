package com.alsavex.tictactoe;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import java.util.ArrayList;

import listener.NavigationClickListener;
import listener.ClassicBoardClickListener;

import databinding.ActivityGameBinding;

/**
 * Two-player game with no limit on marks. It checks for a win after each move, and for a draw once
 * all nine cells hold a mark.
 */
public class ClassicActivity extends Activity {

    public ActivityGameBinding binding;
    public final ArrayList<int[]> winningLines = new ArrayList<>();
    /**
     * Cells are indexed 0 to 8 row by row. 0 marks an empty cell, 1 player one and 2 player two.
     */
    public int[] board = {0, 0, 0, 0, 0, 0, 0, 0, 0};
    public final ArrayList<Integer> playerOneMoves = new ArrayList<>();
    public final ArrayList<Integer> playerTwoMoves = new ArrayList<>();
    public int currentPlayer = 1;
    public static final int gameOver = 0;
    public int playerOneWins = 0;
    public int playerTwoWins = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGameBinding.inflateTwoPlayerGame(getLayoutInflater());
        setContentView(binding.root);

        Button back_button = findViewById(R.id.back_button);

        back_button.setOnClickListener(new NavigationClickListener(4, this));

        // Three rows, three columns and two diagonals; every win check depends on these eight
        // index triples.
        winningLines.add(new int[]{0, 1, 2});
        winningLines.add(new int[]{3, 4, 5});
        winningLines.add(new int[]{6, 7, 8});
        winningLines.add(new int[]{0, 3, 6});
        winningLines.add(new int[]{1, 4, 7});
        winningLines.add(new int[]{2, 5, 8});
        winningLines.add(new int[]{2, 4, 6});
        winningLines.add(new int[]{0, 4, 8});


        // Get player names from the intent and display them on UI elements
        String playerOne = getIntent().getStringExtra("playerOne");
        String playerTwo = getIntent().getStringExtra("playerTwo");

        binding.playerOneName.setText(playerOne);
        binding.playerTwoName.setText(playerTwo);

        // Each cell passes its 0-based board index, so cell1 maps to board[0] and cell9 to
        // board[8].
        binding.cell1.setOnClickListener(new ClassicBoardClickListener(this, 0));
        binding.cell2.setOnClickListener(new ClassicBoardClickListener(this, 1));
        binding.cell3.setOnClickListener(new ClassicBoardClickListener(this, 2));
        binding.cell4.setOnClickListener(new ClassicBoardClickListener(this, 3));
        binding.cell5.setOnClickListener(new ClassicBoardClickListener(this, 4));
        binding.cell6.setOnClickListener(new ClassicBoardClickListener(this, 5));
        binding.cell7.setOnClickListener(new ClassicBoardClickListener(this, 6));
        binding.cell8.setOnClickListener(new ClassicBoardClickListener(this, 7));
        binding.cell9.setOnClickListener(new ClassicBoardClickListener(this, 8));

    }

    // Make a move and check for a win condition
    public final void makeMove(ImageView imageView, final int index) {
        // A click on an occupied cell changes nothing, so a mark is never overwritten.
        if (board[index] == 0) {
            // Mark the cell on the board and assign the appropriate "X" or "O" image.
            board[index] = currentPlayer;
            if (board[index] == 1) {
                playerOneMoves.add(index);
                // Set the "X" image as the cell's image.
                imageView.setImageResource(R.drawable.x_icon);
            } else {
                playerTwoMoves.add(index);
                // Set the "O" image as the cell's image.
                imageView.setImageResource(R.drawable.o_icon);
            }

            // Check for a winning condition after the move.
            ArrayList<Integer> currentPlayerMoves = (currentPlayer == 1) ? playerOneMoves : playerTwoMoves;
            // Fewer than three marks cannot fill a line, so the search is skipped until then.
            if (currentPlayerMoves.size() >= 3 && searchForCombination(currentPlayerMoves)) {
                String player = currentPlayer == 1 ? binding.playerOneName.getText().toString() : binding.playerTwoName.getText().toString();

                // Show a dialog announcing the winner.
                ResultDialog resultDialog = new ResultDialog(ClassicActivity.this, player + " is the Winner!", ClassicActivity.this);
                resultDialog.setCancelable(false);
                resultDialog.show();

                if (currentPlayer == 1) {
                    playerOneWins += 1;
                } else {
                    playerTwoWins += 1;
                }

                // Scores show wins out of games won so far, and draws are not added to the total.
                // For example, 2 and 1 wins show "2/3" and "1/3".
                binding.playerOneScore.setText(String.valueOf(playerOneWins) + "/" + String.valueOf(playerOneWins + playerTwoWins));
                binding.playerTwoScore.setText(String.valueOf(playerTwoWins) + "/" + String.valueOf(playerOneWins + playerTwoWins));

            } else {
                // If there's no winner, check if the board is full (draw).
                boolean full = true;
                // Only reached when the move did not win, so a ninth move that completes a line is
                // reported as a win, not a draw.
                for (int i : board) {
                    if (i == 0) {
                        full = false;
                        break;
                    }
                }

                if (full) {
                    // Show a dialog indicating that it's a draw.
                    ResultDialog resultDialog = new ResultDialog(ClassicActivity.this, "It's a Draw!", ClassicActivity.this);
                    resultDialog.setCancelable(false);
                    resultDialog.show();
                } else {
                    // Switch to the other player and highlight their turn.
                    currentPlayer = (currentPlayer == 1) ? 2 : 1;
                    highlightTurn();
                }
            }
        }
    }

    // Search the player's moves for a winning combination
    private boolean searchForCombination(ArrayList<Integer> chosenMoves) {
        // Iterate through all winning combinations and check if any of them exist
        for (int[] winningCombination : winningLines) {
            // All three indices of a line must be present; the order in which they were played
            // does not matter.
            if (chosenMoves.contains(winningCombination[0]) && chosenMoves.contains(winningCombination[1]) && chosenMoves.contains(winningCombination[2])) {
                return true;
            }
        }

        return false;
    }

    // Highlight the current player's turn
    public final void highlightTurn() {

        // The current player's label gets light_border and the other label gets red_border.
        if (currentPlayer == 1) {

            binding.playerOneTurn.setBackgroundResource(R.drawable.light_border);
            binding.playerTwoTurn.setBackgroundResource(R.drawable.red_border);

        } else {

            binding.playerTwoTurn.setBackgroundResource(R.drawable.light_border);
            binding.playerOneTurn.setBackgroundResource(R.drawable.red_border);

        }
    }
}

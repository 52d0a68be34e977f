/*
 * Runs a two-player tic-tac-toe game on one device where each player keeps at most three marks. A
 * fourth mark removes that player's oldest one from board and from the screen. onCreate shows the
 * names passed in the starting intent and wires each cell to a listener with its 0-based index.
 * The listener leads to makeMove, which marks the cell and evicts a mark if needed. It then either
 * announces a winner and updates both scores, or passes the turn and calls highlightTurn. board,
 * both move lists and currentPlayer are the state shared between these methods.
 */
package com.alsavex.tictactoe;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import java.util.ArrayList;

import listener.NavigationClickListener;
import listener.MainBoardClickListener;

import databinding.ActivityGameBinding;

public class MainActivity extends Activity {

    public ActivityGameBinding binding;
    public final ArrayList<int[]> winningLines = new ArrayList<>();
    /**
     * Each cell holds 0 when empty, 1 for player one and 2 for player two, indexed 0 to 8 row by
     * row. An evicted mark resets its cell to 0.
     */
    public int[] board = {0, 0, 0, 0, 0, 0, 0, 0, 0};
    public final ArrayList<Integer> playerOneMoves = new ArrayList<>();
    public final ArrayList<Integer> playerTwoMoves = new ArrayList<>();
    /**
     * Alternates between 1 and 2 after each non-winning move. makeMove writes it into board to
     * mark the tapped cell.
     */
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

        back_button.setOnClickListener(new NavigationClickListener(5, this));

        // The eight winning lines are three rows, three columns and two diagonals.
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

        // The listener indexes 0 to 8 match board positions and the clearCell cases.
        binding.cell1.setOnClickListener(new MainBoardClickListener(this, 0));
        binding.cell2.setOnClickListener(new MainBoardClickListener(this, 1));
        binding.cell3.setOnClickListener(new MainBoardClickListener(this, 2));
        binding.cell4.setOnClickListener(new MainBoardClickListener(this, 3));
        binding.cell5.setOnClickListener(new MainBoardClickListener(this, 4));
        binding.cell6.setOnClickListener(new MainBoardClickListener(this, 5));
        binding.cell7.setOnClickListener(new MainBoardClickListener(this, 6));
        binding.cell8.setOnClickListener(new MainBoardClickListener(this, 7));
        binding.cell9.setOnClickListener(new MainBoardClickListener(this, 8));

    }

    // Make a move and check for a win condition
    public final void makeMove(ImageView imageView, final int index) {
        // Taps on occupied cells are ignored. Nothing stops moves after a win is shown.
        if (board[index] == 0) {
            // Mark the cell on the board and assign the appropriate "X" or "O" image.
            board[index] = currentPlayer;

            if (board[index] == 1) {
                playerOneMoves.add(index);
                // Example: playerOneMoves [0,1,5] plus 2 becomes [1,5,2]. board[0] returns to 0
                // and cell1 is redrawn, so 0-1-2 is not a win.
                if (playerOneMoves.size() > 3) {
                    int oldestMove = playerOneMoves.remove(0);
                    board[oldestMove] = 0;  // Clear the cell on the board for the forgotten move
                    clearCell(oldestMove);  // Clear the cell visually
                }
                // Set the "X" image as the cell's image.
                imageView.setImageResource(R.drawable.x_icon);
            } else {
                playerTwoMoves.add(index);
                if (playerTwoMoves.size() > 3) {
                    int oldestMove = playerTwoMoves.remove(0);
                    board[oldestMove] = 0;  // Clear the cell on the board for the forgotten move
                    clearCell(oldestMove);  // Clear the cell visually
                }
                // Draws O for player two's mark.
                imageView.setImageResource(R.drawable.o_icon);
            }

            // Check for a winning condition after the move.
            ArrayList<Integer> currentPlayerMoves = (currentPlayer == 1) ? playerOneMoves : playerTwoMoves;
            // Eviction already ran, so a list here holds at most three marks. A win therefore
            // needs all of that player's current marks.
            if (currentPlayerMoves.size() >= 3 && searchForCombination(currentPlayerMoves)) {
                // The winner's name is read back from the label that onCreate filled from the
                // intent.
                String player = currentPlayer == 1 ? binding.playerOneName.getText().toString() : binding.playerTwoName.getText().toString();

                // Show a dialog announcing the winner.
                ResultDialog resultDialog = new ResultDialog(MainActivity.this, player + " is the Winner!", MainActivity.this);
                resultDialog.setCancelable(false);
                resultDialog.show();

                if (currentPlayer == 1) {
                    playerOneWins += 1;
                }
                else {
                    playerTwoWins +=1;
                }

                // Example: 2 and 1 wins give "2/3" and "1/3".
                binding.playerOneScore.setText(String.valueOf(playerOneWins) + "/" + String.valueOf(playerOneWins+playerTwoWins));
                binding.playerTwoScore.setText(String.valueOf(playerTwoWins) + "/" + String.valueOf(playerOneWins+playerTwoWins));

            } else {
                // Switch to the other player and highlight their turn.
                currentPlayer = (currentPlayer == 1) ? 2 : 1;
                // No draw check is needed here. At most six of the nine cells are ever filled, so
                // the board can never run out of empty cells.
                highlightTurn();
            }
        }
    }

    // Search the player's moves for a winning combination
    private boolean searchForCombination(ArrayList<Integer> chosenMoves) {
        // Iterate through all winning combinations and check if any of them exist
        for (int[] winningCombination : winningLines) {
            // The int cell is boxed, so contains compares values with equals.
            if (chosenMoves.contains(winningCombination[0]) && chosenMoves.contains(winningCombination[1]) && chosenMoves.contains(winningCombination[2])) {
                return true;
            }
        }

        return false;
    }

    // Clear the cell of a forgotten move visually
    public final void clearCell(int cell) {

        // Marks the evicted cell by setting red_border as its image. Index 0 maps to cell1,
        // through 8 to cell9.
        switch (cell) {

            case 0:
                binding.cell1.setImageResource(R.drawable.red_border);
                break;
            case 1:
                binding.cell2.setImageResource(R.drawable.red_border);
                break;
            case 2:
                binding.cell3.setImageResource(R.drawable.red_border);
                break;
            case 3:
                binding.cell4.setImageResource(R.drawable.red_border);
                break;
            case 4:
                binding.cell5.setImageResource(R.drawable.red_border);
                break;
            case 5:
                binding.cell6.setImageResource(R.drawable.red_border);
                break;
            case 6:
                binding.cell7.setImageResource(R.drawable.red_border);
                break;
            case 7:
                binding.cell8.setImageResource(R.drawable.red_border);
                break;
            case 8:
                binding.cell9.setImageResource(R.drawable.red_border);
                break;

        }
    }

    // Highlight the current player's turn
    public final void highlightTurn() {

        // Whichever side currentPlayer names gets light_border, and the other side gets
        // red_border.
        if (currentPlayer == 1) {

            binding.playerOneTurn.setBackgroundResource(R.drawable.light_border);
            binding.playerTwoTurn.setBackgroundResource(R.drawable.red_border);

        } else {

            binding.playerTwoTurn.setBackgroundResource(R.drawable.light_border);
            binding.playerOneTurn.setBackgroundResource(R.drawable.red_border);

        }
    }
}

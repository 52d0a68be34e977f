/*
 * Runs a one-player tic-tac-toe game against a computer where each side keeps at most three marks.
 * A fourth mark removes that side's oldest one from board and from the screen. A cell tap reaches
 * playerMove, which records an X, drops the oldest X if needed and checks hasWon. If the player
 * has not won, it picks a reply (a computer win, then a block, then a random cell) for
 * placeComputerMove, which applies the same three-mark rule. board, the two move lists and
 * currentPlayer are shared and changed by both move methods. No flag records a finished game.
 */
package com.alsavex.tictactoe;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import java.util.ArrayList;

import listener.ComputerBoardClickListener;

import databinding.ActivityGameBinding;

public class ComputerModeActivity extends Activity {

    public ActivityGameBinding binding;
    public final ArrayList<int[]> winningLines = new ArrayList<>();
    /**
     * Each cell holds 0 when empty, 1 for the player and 2 for the computer. Cells are indexed 0
     * to 8 row by row. A cell returns to 0 when its mark is evicted.
     */
    public int[] board = {0, 0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * Oldest mark first. Capping the list at three by removing index 0 keeps it in the same order
     * as the marks on the board.
     */
    public final ArrayList<Integer> playerMoves = new ArrayList<>();
    public final ArrayList<Integer> computerMoves = new ArrayList<>();
    /**
     * 1 means the player and 2 means the computer. It must be 2 when placeComputerMove runs,
     * because that value is written into board.
     */
    public int currentPlayer = 1;
    public static final int gameOver = 0;
    public int playerWins = 0;
    public int computerWins = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGameBinding.inflateComputerGame(getLayoutInflater());
        setContentView(binding.root);

        Button back_button = findViewById(R.id.back_button);

        back_button.setOnClickListener(new ComputerBoardClickListener(this, 0));

        // Rows, columns and two diagonals. findWinningCell takes the first line that qualifies, in
        // this order.
        winningLines.add(new int[]{0, 1, 2});
        winningLines.add(new int[]{3, 4, 5});
        winningLines.add(new int[]{6, 7, 8});
        winningLines.add(new int[]{0, 3, 6});
        winningLines.add(new int[]{1, 4, 7});
        winningLines.add(new int[]{2, 5, 8});
        winningLines.add(new int[]{2, 4, 6});
        winningLines.add(new int[]{0, 4, 8});

        binding.playerOneName.setText("You");
        binding.playerTwoName.setText("Computer");

        binding.cell1.setOnClickListener(new ComputerBoardClickListener(this, 1));
        binding.cell2.setOnClickListener(new ComputerBoardClickListener(this, 2));
        binding.cell3.setOnClickListener(new ComputerBoardClickListener(this, 3));
        binding.cell4.setOnClickListener(new ComputerBoardClickListener(this, 4));
        binding.cell5.setOnClickListener(new ComputerBoardClickListener(this, 5));
        binding.cell6.setOnClickListener(new ComputerBoardClickListener(this, 6));
        binding.cell7.setOnClickListener(new ComputerBoardClickListener(this, 7));
        binding.cell8.setOnClickListener(new ComputerBoardClickListener(this, 8));
        binding.cell9.setOnClickListener(new ComputerBoardClickListener(this, 9));

    }

    // Search the player's moves for a winning combination
    public final boolean hasWon(ArrayList<Integer> chosenMoves) {

        // At least three marks are needed to fill a line. Since each list is capped at three, a
        // win needs all of a side's current marks.
        if (chosenMoves.size() < 3) return false;

        // Iterate through all winning combinations and check if any of them exist
        for (int[] winningCombination : winningLines) {
            // The int index is boxed, so contains compares values with equals.
            if (chosenMoves.contains(winningCombination[0]) && chosenMoves.contains(winningCombination[1])
                    && chosenMoves.contains(winningCombination[2])) {

                return true;
            }
        }

        return false;
    }

    // Find an empty cell that completes a line already holding two of the given player's marks
    public final int[] findWinningCell(int player) {
        // Reads only the marks currently on board, so evicted marks no longer count. Example for
        // player 1: board[3]=1, board[4]=1 and board[5]=0 gives {5}. A line whose third cell
        // belongs to the opponent is skipped because emptyCell stays -1.
        for (int[] line : winningLines) {
            int count = 0;
            int emptyCell = -1;
            for (int cell : line) {
                if (board[cell] == player) {
                    count++;
                } else if (board[cell] == 0) {
                    emptyCell = cell;
                }
            }
            if (count == 2 && emptyCell != -1) {
                return new int[]{emptyCell};
            }
        }
        // Null means no line has two of the player's marks plus an empty third cell.
        return null;
    }

    /**
     * Shows a non-cancelable dialog and updates the scores. It changes no board state, so the
     * board keeps its current marks. The labels read wins over total games: 1 and 3 give "1/4" and
     * "3/4".
     */
    public final void showWinner(String winner) {
        ResultDialog resultDialog = new ResultDialog(ComputerModeActivity.this, winner + " is the Winner!", ComputerModeActivity.this);
        resultDialog.setCancelable(false);
        resultDialog.show();

        // Only the exact text "You" is credited to the player. Any other name counts for the
        // computer.
        if (winner.equals("You")) {

            playerWins++;

        } else {

            computerWins++;

        }

        binding.playerOneScore.setText(String.valueOf(playerWins) + "/" + String.valueOf(playerWins + computerWins));
        binding.playerTwoScore.setText(String.valueOf(computerWins) + "/" + String.valueOf(playerWins + computerWins));
    }

    // Helper method to place the computer's move on the board
    public final void placeComputerMove(int cell) {
        // The computer's mark is 2, because playerMove switched currentPlayer before calling here.
        board[cell] = currentPlayer;

        computerMoves.add(cell);

        // Example: computerMoves [0,4,8] plus the new cell 2 becomes [4,8,2]. board[0] is reset to
        // 0 and cell1 is redrawn.
        if (computerMoves.size() > 3) {
            // With an int argument, ArrayList.remove removes by position. It returns the removed
            // Integer, which is unboxed here.
            int oldestMove = computerMoves.remove(0);
            board[oldestMove] = 0;  // Clear the cell on the board for the forgotten move
            clearCell(oldestMove);  // Clear the cell visually
        }

        // The new cell was empty before placement, so it can never be the evicted cell. Drawing O
        // here does not conflict with clearCell.
        switch (cell) {

            case 0:
                binding.cell1.setImageResource(R.drawable.o_icon);
                break;
            case 1:
                binding.cell2.setImageResource(R.drawable.o_icon);
                break;
            case 2:
                binding.cell3.setImageResource(R.drawable.o_icon);
                break;
            case 3:
                binding.cell4.setImageResource(R.drawable.o_icon);
                break;
            case 4:
                binding.cell5.setImageResource(R.drawable.o_icon);
                break;
            case 5:
                binding.cell6.setImageResource(R.drawable.o_icon);
                break;
            case 6:
                binding.cell7.setImageResource(R.drawable.o_icon);
                break;
            case 7:
                binding.cell8.setImageResource(R.drawable.o_icon);
                break;
            case 8:
                binding.cell9.setImageResource(R.drawable.o_icon);
                break;

        }

        // Only the three kept marks are tested, so a line that depended on an evicted mark no
        // longer counts.
        if (hasWon(computerMoves)) {
            showWinner("Computer");
        } else {
            // Switch back to the player
            currentPlayer = (currentPlayer == 1) ? 2 : 1;
            highlightTurn();
        }
    }

    // Handle the player's move
    public final void playerMove(ImageView imageView, final int index) {
        // Taps on occupied cells do nothing. This is the only guard, because this mode has no
        // game-over check.
        if (board[index] == 0) {
            // Mark the cell on the board and show the "X" image
            board[index] = currentPlayer;
            playerMoves.add(index);

            // The eviction happens before the win test, so the win is judged on the player's
            // latest three marks only.
            if (playerMoves.size() > 3) {
                int oldestMove = playerMoves.remove(0);
                board[oldestMove] = 0;  // Clear the cell on the board for the forgotten move
                clearCell(oldestMove);  // Clear the cell visually
            }

            // The tapped cell was empty, so it can never be the evicted cell. Drawing X after
            // clearCell is safe to do in this order.
            imageView.setImageResource(R.drawable.x_icon);

            // Check for a winning condition after the move
            if (hasWon(playerMoves)) {

                showWinner("You");

            } else {
                // Switch to the other player and highlight their turn
                currentPlayer = (currentPlayer == 1) ? 2 : 1;
                // The indicator moves to the computer first, and placeComputerMove flips it back
                // after the reply.
                highlightTurn();

                // Check if the computer has an immediate winning move
                int[] winningMove = findWinningCell(2);
                if (winningMove != null) {
                    // Computer has an immediate winning move, place its symbol
                    placeComputerMove(winningMove[0]);
                } else {
                    // If there's no immediate winning move, check if the player can win and block them
                    int[] playerWinningMove = findWinningCell(1);
                    if (playerWinningMove != null) {
                        placeComputerMove(playerWinningMove[0]);
                    } else {
                        // If there's no winning move for either player, make a random move
                        ArrayList<Integer> emptyCells = new ArrayList<>();

                        // Each side holds at most three marks, so at most six cells are filled and
                        // at least three empty cells are always collected here.
                        for (int i = 0; i < board.length; i++) {
                            if (board[i] == 0) {
                                emptyCells.add(i);
                            }
                        }

                        if (!emptyCells.isEmpty()) {
                            // Math.random() is in [0,1). Scaling by the size and truncating gives
                            // an index from 0 to size-1: with 3 cells, 0.9 becomes 2.7, which
                            // gives 2.
                            int randomCell = emptyCells.get((int) (Math.random() * emptyCells.size()));
                            placeComputerMove(randomCell);
                        }
                    }

                }
            }
        }
    }

    // Helper method to clear the cell visually
    public final void clearCell(int cell) {

        // Redraws an evicted cell by setting red_border as its image. Index 0 maps to cell1,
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
        // Whichever side currentPlayer names gets red_border, and the other side gets
        // light_border.
        if (currentPlayer == 1) {
            binding.playerTwoTurn.setBackgroundResource(R.drawable.light_border);
            binding.playerOneTurn.setBackgroundResource(R.drawable.red_border);
        } else {
            binding.playerOneTurn.setBackgroundResource(R.drawable.light_border);
            binding.playerTwoTurn.setBackgroundResource(R.drawable.red_border);
        }
    }
}

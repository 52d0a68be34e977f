/*
 * Runs a one-player tic-tac-toe game against a computer on a nine-cell board. A cell tap reaches
 * playerMove, which records an X and checks hasWon. If the player has not won, it picks a reply
 * and hands it to placeComputerMove: first a cell that completes a computer line, then one that
 * blocks a player line, otherwise a random empty cell. Both move methods share board, the two move
 * lists, currentPlayer and gameOver. showWinner or either draw check sets gameOver, and after that
 * playerMove ignores taps.
 */
package com.alsavex.tictactoe;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import java.util.ArrayList;

import listener.ClassicComputerBoardClickListener;

import databinding.ActivityGameBinding;

public class ClassicComputerMode extends Activity {

    public ActivityGameBinding binding;
    public final ArrayList<int[]> winningLines = new ArrayList<>();
    /**
     * Each cell holds 0 when empty, 1 for the player's X and 2 for the computer's O. Indexes 0 to
     * 8 run row by row, as the row lines in winningLines show.
     */
    public int[] board = {0, 0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * Cell indexes in the order they were played. Marks are never removed in this mode.
     */
    public final ArrayList<Integer> playerMoves = new ArrayList<>();
    public final ArrayList<Integer> computerMoves = new ArrayList<>();
    /**
     * 1 means the player and 2 means the computer. Both move methods write this value into board,
     * so it must be 2 whenever placeComputerMove runs.
     */
    public int currentPlayer = 1;
    /**
     * Becomes true on a win or a draw. Once it is true, playerMove returns without doing anything.
     */
    public boolean gameOver = false;
    public int playerWins = 0;
    public int computerWins = 0;
    public static final int gameOver2 = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGameBinding.inflateComputerGame(getLayoutInflater());
        setContentView(binding.root);

        Button back_button = findViewById(R.id.back_button);

        back_button.setOnClickListener(new ClassicComputerBoardClickListener(this, 0));

        // The eight lines are three rows, three columns and two diagonals. findWinningCell returns
        // the first line that qualifies, so this order decides which cell it picks when several
        // would do.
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

        binding.cell1.setOnClickListener(new ClassicComputerBoardClickListener(this, 1));
        binding.cell2.setOnClickListener(new ClassicComputerBoardClickListener(this, 2));
        binding.cell3.setOnClickListener(new ClassicComputerBoardClickListener(this, 3));
        binding.cell4.setOnClickListener(new ClassicComputerBoardClickListener(this, 4));
        binding.cell5.setOnClickListener(new ClassicComputerBoardClickListener(this, 5));
        binding.cell6.setOnClickListener(new ClassicComputerBoardClickListener(this, 6));
        binding.cell7.setOnClickListener(new ClassicComputerBoardClickListener(this, 7));
        binding.cell8.setOnClickListener(new ClassicComputerBoardClickListener(this, 8));
        binding.cell9.setOnClickListener(new ClassicComputerBoardClickListener(this, 9));

    }

    // Search the player's moves for a winning combination
    public final boolean hasWon(ArrayList<Integer> chosenMoves) {

        // Fewer than three marks cannot fill a three-cell line, so the scan is skipped.
        if (chosenMoves.size() < 3) return false;

        // Iterate through all winning combinations and check if any of them exist
        for (int[] winningCombination : winningLines) {
            // The int index is boxed to an Integer, so contains(Object) compares values with
            // equals.
            if (chosenMoves.contains(winningCombination[0]) && chosenMoves.contains(winningCombination[1])
                    && chosenMoves.contains(winningCombination[2])) {

                return true;
            }
        }

        return false;
    }

    // Find an empty cell that completes a line already holding two of the given player's marks
    public final int[] findWinningCell(int player) {
        // Example for player 2: if board[0]=2, board[1]=2 and board[2]=0, the count is 2 and the
        // empty cell is 2, so {2} is returned. If the third cell holds the opponent's mark,
        // emptyCell stays -1 and the line is skipped.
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
                // The cell is wrapped in a one-element array so that null can mean no such cell.
                // Callers read element [0].
                return new int[]{emptyCell};
            }
        }
        return null;
    }

    /**
     * Shows a non-cancelable result dialog and credits the win. Both score labels are then
     * rewritten as wins over total games: with playerWins=2 and computerWins=1 they read "2/3" and
     * "1/3". Finally it sets gameOver.
     */
    public final void showWinner(String winner) {

        ResultDialog resultDialog = new ResultDialog(ClassicComputerMode.this, winner + " is the Winner!", ClassicComputerMode.this);
        resultDialog.setCancelable(false);
        resultDialog.show();

        // Only the exact text "You" counts for the player. Any other name is credited to the
        // computer.
        if (winner.equals("You")) {
            playerWins += 1;
        } else {
            computerWins += 1;
        }

        binding.playerOneScore.setText(String.valueOf(playerWins) + "/" + String.valueOf(playerWins + computerWins));
        binding.playerTwoScore.setText(String.valueOf(computerWins) + "/" + String.valueOf(playerWins + computerWins));

        gameOver = true;
    }

    // Helper method to place the computer's move on the board
    public final void placeComputerMove(int cell) {

        // playerMove has already switched currentPlayer to 2 before calling here, so the
        // computer's mark is stored as 2.
        board[cell] = currentPlayer;
        computerMoves.add(cell);

        // Maps the 0-based index to the binding fields: 0 to cell1, through 8 to cell9.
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

        // After a computer win, currentPlayer stays 2. Otherwise it flips back to 1, ready for the
        // player's next tap.
        if (hasWon(computerMoves)) {
            showWinner("Computer");
        } else {
            currentPlayer = (currentPlayer == 1) ? 2 : 1;
            highlightTurn();
        }

        // The draw check runs only when there is no win, so a ninth mark that completes a line is
        // reported as a win, not a draw.
        if (!gameOver) {

            // This counts marks placed; 9 means every cell is filled.
            int moves = playerMoves.size() + computerMoves.size();

            // Example: 5 player marks plus 4 computer marks makes 9.
            if (moves == 9) {
                ResultDialog resultDialog = new ResultDialog(ClassicComputerMode.this, "It's a Draw!", ClassicComputerMode.this);
                resultDialog.setCancelable(false);
                resultDialog.show();
                gameOver = true;
            }
        }
    }

    // Handle the player's move
    public final void playerMove(ImageView imageView, final int index) {

        // Taps after the game ends are ignored, and so are taps on cells that are already marked.
        if (!gameOver) {
            if (board[index] == 0) {
                // Mark the cell on the board and show the "X" image
                board[index] = currentPlayer;
                playerMoves.add(index);

                imageView.setImageResource(R.drawable.x_icon);

                // Check for a winning condition after the move
                if (hasWon(playerMoves)) {
                    // showWinner sets gameOver, so the computer makes no reply after the player
                    // wins.
                    showWinner("You");
                } else {
                    // Switch to the other player and highlight their turn
                    currentPlayer = (currentPlayer == 1) ? 2 : 1;
                    // The turn indicator moves to the computer before its reply is placed.
                    // placeComputerMove then flips it back.
                    highlightTurn();

                    // Check if the computer has an immediate winning move
                    int[] winningMove = findWinningCell(2);
                    // Reply priority is an immediate computer win, then a block of the player's
                    // two-in-a-line, then a random cell.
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

                            for (int i = 0; i < board.length; i++) {
                                if (board[i] == 0) {
                                    emptyCells.add(i);
                                }
                            }

                            // The list is empty only when the player's mark filled the last cell.
                            // Then the computer makes no move, and the draw check below handles
                            // the full board.
                            if (!emptyCells.isEmpty()) {
                                // Math.random() gives a value in [0,1). Multiplying by the size
                                // and truncating gives an index from 0 to size-1: with 4 empty
                                // cells, 0.6 becomes 2.4, which gives index 2.
                                int randomCell = emptyCells.get((int) (Math.random() * emptyCells.size()));
                                placeComputerMove(randomCell);
                            }
                        }
                    }

                }
                // This second draw check covers the player filling the ninth cell. In that case
                // placeComputerMove never runs, so its own check never fires.
                if (!gameOver) {
                    int moves = playerMoves.size() + computerMoves.size();

                    if (moves == 9) {
                        ResultDialog resultDialog = new ResultDialog(ClassicComputerMode.this, "It's a Draw!", ClassicComputerMode.this);
                        resultDialog.setCancelable(false);
                        resultDialog.show();
                        gameOver = true;
                    }
                }
            }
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

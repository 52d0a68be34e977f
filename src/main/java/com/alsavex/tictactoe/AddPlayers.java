/*
 * Builds the player-name entry screen for one game mode. It finds the two name fields and the
 * start button, and hands all three to a StartGameClickListener.
 */
package com.alsavex.tictactoe;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import listener.StartGameClickListener;

public class AddPlayers extends Activity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_players);

        EditText playerOne = findViewById(R.id.playerOneName);
        EditText playerTwo = findViewById(R.id.playerTwoName);
        Button start_game = findViewById(R.id.start_game);

        // The listener gets this activity and both fields, and the final argument 0. The classic
        // entry screen passes 1 in that slot instead.
        start_game.setOnClickListener(new StartGameClickListener(this, playerOne, playerTwo, 0));
    }
}

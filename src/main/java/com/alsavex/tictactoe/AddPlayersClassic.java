/*
 * Builds the player-name entry screen for the classic mode. It finds the two name fields and the
 * start button, and hands all three to a StartGameClickListener.
 */
package com.alsavex.tictactoe;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import listener.StartGameClickListener;

public class AddPlayersClassic extends Activity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_players_classic);

        EditText playerOne = findViewById(R.id.playerOneName);
        EditText playerTwo = findViewById(R.id.playerTwoName);
        Button start_game = findViewById(R.id.start_game);

        // The last argument is 1 here, where the other entry screen passes 0. That value is the
        // only difference in how the two screens set up the listener.
        start_game.setOnClickListener(new StartGameClickListener(this, playerOne, playerTwo, 1));
    }
}

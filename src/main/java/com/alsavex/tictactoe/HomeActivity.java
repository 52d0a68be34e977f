/*
 * Shows the home layout and gives each of its four mode buttons a NavigationClickListener whose
 * case number, 0 to 3, picks the screen a click starts.
 */
package com.alsavex.tictactoe;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import listener.NavigationClickListener;

/**
 * The launcher screen: one button for each of the four modes.
 */
public class HomeActivity extends Activity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        Button two_players = findViewById(R.id.two_players);
        Button two_players_classic = findViewById(R.id.two_players_classic);
        Button computer = findViewById(R.id.computer);
        Button computer_classic = findViewById(R.id.computer_classic);

        // The numbers must match the switch in NavigationClickListener: 0 and 1 open the
        // add-players screens, while 2 and 3 open the computer games directly, so those games
        // start with no names passed in.
        two_players.setOnClickListener(new NavigationClickListener(0, this));
        two_players_classic.setOnClickListener(new NavigationClickListener(1, this));
        computer.setOnClickListener(new NavigationClickListener(2, this));
        computer_classic.setOnClickListener(new NavigationClickListener(3, this));
    }
}

package com.cyrario.sangam.indianrail2.Activity;

import com.cyrario.sangam.indianrail2.R;

/**
 * Opens the games site in a WebView.
 */
public class PlayGames extends Book_via_Irctc_Site {

    @Override
    protected int pageTitle() {
        return R.string.dash_games;
    }

    @Override
    protected int pageUrl() {
        return R.string.games_url;
    }
}

/*
 * Opens the achievements screen when run. If the shared client is not signed in, it sets a flag
 * and starts sign-in instead; otherwise it launches the achievements intent for a result.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.games.Games;

class AchievementsLauncher implements Runnable {

    final AchievementManager helper;

    AchievementsLauncher(AchievementManager helper) {

        this.helper = helper;
    }

    @Override
    public void run() {

        if (!helper.client.isSignedIn()) {
            // Sign in first; the achievements UI is shown afterwards.
            helper.showAchievementsOnSignIn = true;
            helper.client.signIn();

        } else {
            helper.activity.startActivityForResult(
                    Games.Achievements.getAchievementsIntent(helper.client.getApiClient()),
                    19771);
        }
    }
}

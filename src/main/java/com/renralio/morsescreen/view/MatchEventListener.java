/*
 * Told by MatchStateListener when a round on the match view matched.
 */
package com.renralio.morsescreen.view;

public interface MatchEventListener
{
	void onMatchSuccess();
}

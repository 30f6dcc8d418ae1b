/*
 * Sends the match view's reset button to restartMatching, the call MatchStateListener makes after
 * every round.
 */
package com.renralio.morsescreen.view;

import android.view.View;

public class MatchResetClickListener implements View.OnClickListener
{
	private ViewMorseCodeMatch view = null;
	
	public MatchResetClickListener(ViewMorseCodeMatch view)
	{
		this.view = view;
	}
	
	public void onClick(View button)
	{
		this.view.restartMatching();
	}
}

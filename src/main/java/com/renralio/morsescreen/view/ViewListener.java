/*
 * Told by SenderListener whether the repeat on the set view matched.
 */
package com.renralio.morsescreen.view;

public interface ViewListener
{
	void onSendFinished(boolean matched);
}

/*
 * Receives each matching round's verdict from PasswordManager.onSendFinished.
 */
package com.renralio.morsescreen.logic.core;

public interface PasswordMatchListener
{
	void onMatchFinished(boolean matched);
}

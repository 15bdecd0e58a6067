/*
 * Shows a message as a long Toast, printing any exception instead of throwing it.
 */
package com.belveno.Utils;

import android.content.Context;
import android.widget.Toast;

public class DialogueManager
{
	public static void showDialogue(Context context, String strMsg)
	{
		try {
			Toast.makeText(context, strMsg, Toast.LENGTH_LONG).show();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}

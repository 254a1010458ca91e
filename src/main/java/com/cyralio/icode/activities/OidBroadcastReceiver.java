/*
 * On each broadcast, stores the given context and starts GetMatchListTask and ParamentTask with
 * this receiver; getContext gives code holding the receiver the last context stored.
 */
package com.cyralio.icode.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.GetMatchListTask;
import unnamed.ParamentTask;

public class OidBroadcastReceiver extends BroadcastReceiver{
	private Context context;

	public static Context getContext(OidBroadcastReceiver receiver) {
		return receiver.context;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context=context;
		new GetMatchListTask(this, null).execute( null );
		new ParamentTask(this, null).execute( null );
		
	}	
	
}

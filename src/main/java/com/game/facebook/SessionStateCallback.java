/*
 * Forwards each Facebook session status change to FacebookHelper. The new state is stored first,
 * so onSessionStateChanged already sees it. The exception argument is ignored.
 */
package com.game.facebook;

import com.facebook.Session;
import com.facebook.SessionState;

public final class SessionStateCallback implements Session.StatusCallback {

        final FacebookHelper owner;
        
        public SessionStateCallback(FacebookHelper owner) {
        	super();
        	this.owner = owner;
        }
	
	@Override
	public final void call(final Session session, final SessionState state, final Exception exception) {
		this.owner.sessionState = state;
		this.owner.onSessionStateChanged();
	}
}

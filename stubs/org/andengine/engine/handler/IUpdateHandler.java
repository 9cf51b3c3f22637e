// Stand-in for AndEngine's IUpdateHandler: called with the seconds since the last update.
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}

// Stand-in for AndEngine's ease functions: the share of the change done after pSecondsElapsed of pDuration, 0 at the start and 1 at the end.
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
	float getPercentage(float pSecondsElapsed, float pDuration);
}

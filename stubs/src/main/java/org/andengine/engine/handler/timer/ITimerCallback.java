// Stand-in for the AndEngine engine: what a TimerHandler calls back.
package org.andengine.engine.handler.timer;

public interface ITimerCallback {
	void onTimePassed(TimerHandler pTimerHandler);
}

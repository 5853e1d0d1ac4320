/*
 * Gives empty bodies to every TransitionListener callback except onTransitionEnd, which stays
 * abstract, so a subclass implements only that one.
 */
package app.transitions;

import android.transition.Transition;

/**
 * A transition listener that only hears the end of the transition.
 */
public abstract class TransitionEndListener implements Transition.TransitionListener {

    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}

/*
 * Two transition handlers for an adventure flow machine's ActiveState, chosen per object by
 * switchId: handler 0 leaves the state unchanged, while handler 1 reports the event and moves to
 * FinishedState. Both take the state and a FlowEvent and return the transition that capturedSecond
 * builds.
 */
package unnamed;

import app.flow.adventure.events.data.FlowEvent;
import app.flow.adventure.states.ActiveState;
import app.flow.adventure.states.FinishedState;
import app.flow.adventure.ui.machine.ActiveStateRules;
import app.flow.adventure.ui.machine.actions.MachineActions;
import app.flow.machine.dsl.TransitionBuilder;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AdventureDismissLambda extends Lambda<Object> implements Function2<Object, Object, Object> {
    /**
     * Fixed at construction; 0 or 1 selects the handler, and any other value makes invoke throw a
     * NullPointerException.
     */
    public final int switchId;
    /**
     * Must be an ActiveStateRules; its owner's this$0 is the object the actions run on.
     */
    public final Object capturedFirst;
    /**
     * Must be the TransitionBuilder that creates the returned transition.
     */
    public final Object capturedSecond;

    @Override
    public final Object invoke(Object stateArg, Object eventArg) {
      switch(this.switchId) {
         case 0: {
            ActiveState state = (ActiveState)stateArg;
            FlowEvent event = (FlowEvent)eventArg;
            // A null state or event ends in an exception before any action runs.
            if (state == null) {
               Intrinsics.checkNotNullParameter(null, "");
               throw null;
            } else if (event == null) {
               Intrinsics.checkNotNullParameter(null, "");
               throw null;
            } else {
               MachineActions.handleUnchanged(((ActiveStateRules)this.capturedFirst).owner.this$0);
               return TransitionBuilder.stay((TransitionBuilder)this.capturedSecond, state, null, 1);
            }
         }
         case 1: {
            ActiveState state = (ActiveState)stateArg;
            FlowEvent event = (FlowEvent)eventArg;
            if (state == null) {
               Intrinsics.checkNotNullParameter(null, "");
               throw null;
            } else if (event == null) {
               Intrinsics.checkNotNullParameter(null, "");
               throw null;
            } else {
               ((ActiveStateRules)this.capturedFirst).owner.this$0.onActive(state, event.value);
               // onActive receives the state and the event's value before the move to the single
               // FinishedState instance is built.
               return TransitionBuilder.moveTo((TransitionBuilder)this.capturedSecond, state, FinishedState.INSTANCE, null, 2);
            }
         }
         default:
            throw null;
      }
   }

   public AdventureDismissLambda(int switchId, Object capturedFirst, Object capturedSecond) {
      // Declares an arity of two, matching invoke's state and event parameters.
      super(2);
      this.switchId = switchId;
      this.capturedFirst = capturedFirst;
      this.capturedSecond = capturedSecond;
   }
}

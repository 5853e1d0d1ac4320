/*
 * Two transition handlers for an adventure flow machine's PendingState, chosen per object by
 * switchId: handler 0 builds a payload and moves to a new LoadedState, while handler 1 leaves the
 * state unchanged. Both take the state and a FlowEvent and return the transition that
 * capturedSecond builds.
 */
package unnamed;

import app.flow.adventure.StatePayload;
import app.flow.adventure.events.data.FlowEvent;
import app.flow.adventure.states.LoadedState;
import app.flow.adventure.states.PendingState;
import app.flow.adventure.ui.machine.PendingStateRules;
import app.flow.adventure.ui.machine.actions.MachineActions;
import app.flow.machine.dsl.TransitionBuilder;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AdventureEndLambda extends Lambda<Object> implements Function2<Object, Object, Object> {
    /**
     * Fixed at construction; 0 or 1 selects the handler, and any other value makes invoke throw a
     * NullPointerException.
     */
    public final int switchId;
    /**
     * Must be a PendingStateRules; its owner's this$0 is the object the actions run on.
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
            PendingState state = (PendingState)stateArg;
            FlowEvent event = (FlowEvent)eventArg;
            // A null state or event ends in an exception before any action runs.
            if (state == null) {
               Intrinsics.checkNotNullParameter(null, "");
               throw null;
            } else if (event == null) {
               Intrinsics.checkNotNullParameter(null, "");
               throw null;
            } else {
               // The payload comes from the machine's current data and is wrapped in a fresh
               // LoadedState that becomes the move's target.
               StatePayload payload = MachineActions.buildPayload(((PendingStateRules)this.capturedFirst).owner.this$0);
               return TransitionBuilder.moveTo((TransitionBuilder)this.capturedSecond, state, new LoadedState(payload, 0), null, 2);
            }
         }
         case 1: {
            PendingState state = (PendingState)stateArg;
            FlowEvent event = (FlowEvent)eventArg;
            if (state == null) {
               Intrinsics.checkNotNullParameter(null, "");
               throw null;
            } else if (event == null) {
               Intrinsics.checkNotNullParameter(null, "");
               throw null;
            } else {
               MachineActions.handleUnchanged(((PendingStateRules)this.capturedFirst).owner.this$0);
               return TransitionBuilder.stay((TransitionBuilder)this.capturedSecond, state, null, 1);
            }
         }
         default:
            throw null;
      }
   }

   public AdventureEndLambda(int switchId, Object capturedFirst, Object capturedSecond) {
      // Declares an arity of two, matching invoke's state and event parameters.
      super(2);
      this.switchId = switchId;
      this.capturedFirst = capturedFirst;
      this.capturedSecond = capturedSecond;
   }
}

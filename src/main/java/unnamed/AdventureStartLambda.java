package unnamed;

import app.flow.adventure.events.data.FlowEvent;
import app.flow.adventure.states.InitialState;
import app.flow.adventure.states.PendingState;
import app.flow.adventure.ui.machine.InitialStateRules;
import app.flow.adventure.ui.machine.actions.MachineActions;
import app.flow.machine.dsl.TransitionBuilder;

import q.q.b.c;
import q.q.c.i_2;
import q.q.c.j_2;

public final class AdventureStartLambda extends j_2 implements c {
    public final int switchId;
    public final Object capturedFirst;
    public final Object capturedSecond;

    @Override
    public final Object invoke(Object stateArg, Object eventArg) {
      switch(this.switchId) {
         case 0: {
            InitialState state = (InitialState)stateArg;
            FlowEvent event = (FlowEvent)eventArg;
            if (state == null) {
               i_2.a("");
               throw null;
            } else if (event == null) {
               i_2.a("");
               throw null;
            } else {
               MachineActions.handleUnchanged(((InitialStateRules)this.capturedFirst).owner.this$0);
               return TransitionBuilder.stay((TransitionBuilder)this.capturedSecond, state, null, 1);
            }
         }
         case 1: {
            InitialState state = (InitialState)stateArg;
            FlowEvent event = (FlowEvent)eventArg;
            if (state == null) {
               i_2.a("");
               throw null;
            } else if (event == null) {
               i_2.a("");
               throw null;
            } else {
               MachineActions.handleInitial(((InitialStateRules)this.capturedFirst).owner.this$0, state);
               return TransitionBuilder.moveTo((TransitionBuilder)this.capturedSecond, state, PendingState.INSTANCE, null, 2);
            }
         }
         default:
            throw null;
      }
   }

   public AdventureStartLambda(int switchId, Object capturedFirst, Object capturedSecond) {
      super(2);
      this.switchId = switchId;
      this.capturedFirst = capturedFirst;
      this.capturedSecond = capturedSecond;
   }
}

package com.evrolia.game.controller;

/**
 * Retrieves actions from the queue one at a time and execute them.
 * Some actions wait while a flag of the controller is set.
 */
class ActionQueueRunner implements Runnable {

	final ActionScheduler scheduler;

	/**
	 * Constructor.
	 * @param scheduler ActionScheduler.
	 */
	ActionQueueRunner(ActionScheduler scheduler){
		this.scheduler = scheduler;
	}

	@Override
	public void run() {
		try {
			// Actions run strictly in queue order. A blocked action at the head ends this pass, so
			// later actions never overtake it.
			while (scheduler.controller.messageQueue.size() > 0) {
				GameAction action = scheduler.controller.messageQueue.get(0);
				if (action instanceof EffectRestAction || action instanceof EffectTake2Action
						|| action instanceof EndTurnAction){
					// Rest, take-2 and end-turn actions wait until the current play has finished.
					if (scheduler.controller.playInProgress) {
						/* Not ready yet: the queue is retried later. */
						scheduler.schedule();
						break;
					} else {
						action.execute();
						// The action is removed only after execute returns. If execute throws, it
						// stays at the head of the queue.
						scheduler.controller.messageQueue.remove(action);
					}
				} else if (action instanceof DrawCardAction){
					if (scheduler.controller.drawingCard) {
						/* Not ready yet: the queue is retried later. */
						scheduler.schedule();
						break;
					} else {
						action.execute();
						scheduler.controller.messageQueue.remove(action);
					}
				} else if (action instanceof PlayAction){
					if (scheduler.controller.playInProgress) {
						/* Not ready yet: the queue is retried later. */
						scheduler.schedule();
						break;
					} else {
						action.execute();
						scheduler.controller.messageQueue.remove(action);
					}
				} else {
					action.execute();
					scheduler.controller.messageQueue.remove(action);
				}
			}
		} catch (Exception e){
			// Any exception ends this pass. The failing action remains queued.
			scheduler.controller.handleError(e);
		}
	}
}

/*
 * Drains the controller's action queue from the head, running each action and removing it only
 * after it has executed. Play, draw, effect and end-turn actions may not run while a play or a
 * draw is in progress. When that happens the task reposts itself through the scheduler and stops,
 * which keeps the blocked action at the head and preserves the order. Any exception stops the
 * drain and is passed to the controller's handleError.
 */
package com.evrolia.hezjouj.controller;

class ActionQueueTask implements Runnable {
final ActionScheduler scheduler;

	ActionQueueTask(ActionScheduler s) {
		scheduler = s; 
	}

	@Override
	public void run() {
		try {
			while (scheduler.controller.actionQueue.size() > 0) {
				final GameAction action = scheduler.controller.actionQueue.get(0);
				// Rest, take-two and end-turn actions wait only on playInProgress; an ongoing draw
				// does not hold them.
				if (action instanceof EffectRestAction || action instanceof EffectTake2Action || action instanceof EndTurnAction) {
					if (scheduler.controller.playInProgress) {
						scheduler.schedule();
						break;
					} else {
						action.execute();
						scheduler.controller.actionQueue.remove(action);
					}
				} else if (action instanceof DrawCardAction) {
					if (scheduler.controller.drawingCard || scheduler.controller.playInProgress) {
						scheduler.schedule();
						break;
					} else {
						action.execute();
						scheduler.controller.actionQueue.remove(action);
					}
				} else if (action instanceof PlayCardAction) {
					if (scheduler.controller.playInProgress || scheduler.controller.drawingCard) {
						scheduler.schedule();
						break;
					} else {
						action.execute();
						scheduler.controller.actionQueue.remove(action);
					}
				} else if (action instanceof EffectJudgeAction) {
					if (scheduler.controller.playInProgress) {
						scheduler.schedule();
						break;
					} else {
						action.execute();
						scheduler.controller.actionQueue.remove(action);
					}
				} else {
					action.execute();
					scheduler.controller.actionQueue.remove(action);
				}
			}
		} catch (Exception ex) {
			scheduler.controller.handleError(ex);
		}
	}
}

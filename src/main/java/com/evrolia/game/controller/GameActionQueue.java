/*
 * List of game actions that asks the controller's scheduler to run again each time an action is
 * added.
 */
package com.evrolia.game.controller;

import java.util.ArrayList;

// Action list with updates
	class GameActionQueue extends ArrayList{
		final GameBluetoothController controller;
		GameActionQueue(GameBluetoothController controller){
			this.controller = controller;
		}
		
		public boolean addAndNotify(GameAction action){
			boolean added = super.add(action);
			controller.scheduler.schedule();
			return added;
		}
		@Override
		public boolean add(Object e){
			// Adding an element that is not a GameAction fails this cast.
			return addAndNotify((GameAction)e);
		}		
		
	}

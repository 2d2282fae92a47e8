package com.evrolia.game.controller;

import java.util.ArrayList;

// Action list with updates
	class GameActionQueue extends ArrayList{
		final GameBluetoothController controller;
		GameActionQueue(GameBluetoothController controller){
			this.controller = controller;
		}
		
		public boolean addAndNotify(GameAction a){
			boolean b = super.add(a);
			controller.scheduler.schedule();
			return b;
		}
		@Override
		public boolean add(Object e){
			return addAndNotify((GameAction)e);
		}		
		
	}

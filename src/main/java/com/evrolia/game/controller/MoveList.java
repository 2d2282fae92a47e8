package com.evrolia.game.controller;

import java.util.ArrayList;

// Action list with updates
	class MoveList extends ArrayList{
		final GameBluetoothController controller;
		MoveList(GameBluetoothController controller){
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

/*
 * Game controller that replays a stored match instead of playing a new one. The starting player,
 * each player's moves and the drawn card come from the static fields replayMatch, userMoves and
 * opponentMoves, which must be set before the activity starts. Each player's card is taken from
 * its own move list at its move index, and the match and move save hooks are overridden so nothing
 * is stored. The replay dialog asks whether to watch the match again or quit.
 */
package com.evrolia.game.controller;

import android.os.Bundle;
import android.util.Log;

import com.evrolia.hezjouj.R;
import com.evrolia.hezjouj.card.Card;
import com.evrolia.hezjouj.card.Effect;
import com.evrolia.hezjouj.domain.model.Match;
import com.evrolia.hezjouj.domain.model.Move;
import com.evrolia.hezjouj.ui.dialog.NewMatchDialog;
import com.evrolia.hezjouj.ui.player.BasePlayer;
import com.evrolia.hezjouj.util.CardAnimations;

import java.util.List;

public class ReplayModeController extends GameController {

	private static final String TAG = ReplayModeController.class.getSimpleName() ;
	protected static Match replayMatch ;
	protected static List<Move> userMoves , opponentMoves ;
	
	private static boolean noSave = false ;
	
	@Override
	protected void onGameStart() {

	}

	@Override
	public boolean isReplayMode() {

		return true;
	}

	@Override
	protected int getStartingPlayer() {

		return replayMatch.getWhoStarts();
	}

	@Override
	protected Card nextCard() {
		// Reads the move at the current player's index and advances that index by one; with index
		// 2, move 2 is returned and the index becomes 3.
		int moveIndex = turnManager.getCurrentPlayer()
				.getMoveIndex();
		Move move = turnManager.getCurrentPlayer().getMoves()
				.get(moveIndex);
		turnManager.getCurrentPlayer().setMoveIndex(moveIndex + 1);
		return deckManager
				.getCard(move.getCardNumber(), move.getCardType());

	}

	@Override
	protected Card drawReplayCard(Effect newH, Effect newWh, Effect newCo) {

		// The three effects are not used; the card recorded on the match itself is returned.
		return deckManager
				.getCard(replayMatch.getCardNumber(),
						replayMatch.getCardType()) ;

	}
	
	@Override
	protected void restoreRound(int save)
	{
		 // Player 0 receives the user's moves and player 1 the opponent's, and player 1 takes the
		 // stored opponent's name.
		 turnManager.init(save, null) ;
			
		 
		 turnManager.getPlayer(0)
		 .setMoves(userMoves) ;
		 
		 turnManager.getPlayer(1)
		 .setMoves(opponentMoves) ;

		 
		turnManager.getPlayer(1).getPlayer().setName(replayMatch.getOppo().getName());
		
		 
		 // The winner's score text shows 1, matching the stored result.
		 if(replayMatch.isUserWin())
		 {
			 userScoreText.setText("1");
		 }
		 else
		 {
			 oppoScoreText.setText("1");
		 }
	}

	@Override
	public void setMatch(Match match) {
		// Disable Save For History Replay

		if(noSave)
		{
			Log.i(TAG, "Replay Mode No Save") ;
		}
	}

	@Override
	public void addMove(Move move) {
		// Disable Save For History Replay
		
		if(noSave)
		{
			Log.i(TAG, "Replay Mode No Save") ;
		}

	}
	
	@Override
	protected void startPlayer(BasePlayer player)
	{
		// Each player, the user included, plays its turn directly, so the replay runs without user
		// input.
		player.playTurn() ;
	}
	
	@Override
	protected void showReplayDialog()
	{

		NewMatchDialog dialog = new NewMatchDialog(this);
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.dialog_alert);
		
		String sTitle = getString(R.string.revoir_le_match) ;
		String sMessage = getString(R.string.voulez_vous_revoir_le_match_) ;
		
		dialog.setTitleText(sTitle);
		dialog.setBodyText(sMessage);
		
		// The dialog cannot be cancelled, so the user must pick continue or quit.
		dialog.getYesButton().setOnClickListener(new ReplayContinueClickListener(this, dialog));
		dialog.getNoButton().setOnClickListener(new ReplayQuitClickListener(this, dialog));
		dialog.showDelayed(300L);

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// Assigned before super.onCreate so the replay layout is in place during the parent's
		// setup.
		contentLayoutId = R.layout.controller_game_replay;
		
		super.onCreate(savedInstanceState);
		
		// CardAnimations.duration is static, so this value also holds for later screens until
		// something changes it.
		CardAnimations.duration = 500;
		// Sets History as this controller's launchTarget.
		this.launchTarget =  History.class ;
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Each resume calls startGame, so the game is started anew from the stored moves.
		startGame();

	}

}
